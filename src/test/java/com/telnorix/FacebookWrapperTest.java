/*
 * Drives FacebookWrapper the way a game script would and checks what the game is told, read back
 * from the messages logged under the "Unity" tag. Each test starts from an activity built in
 * launch. play runs initialise and login with facebook.user chosen per call. received returns the
 * logged messages as strings, and lastJson returns the JSON payload of the newest message of one
 * kind. The Facebook stub's token, score and post stores are static, so they live through the
 * whole run.
 */
package com.telnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.DialogError;
import com.facebook.FacebookError;
import com.facebook.telnorix.Interface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// The jobs that a Unity game's scripts call on FacebookWrapper, each app id its own, as the stand-in service keeps its data.
@RunWith(RobolectricTestRunner.class)
public class FacebookWrapperTest
{
	TelnoRixActivity activity;
	FacebookWrapper facebook = new FacebookWrapper();

	@Before
	public void launch()
	{
		// Building the activity runs onCreate, which stores it in TelnoRixActivity's static field;
		// openPageStartsAViewIntentForTheUrl reads the intent it started from this same instance.
		activity = Robolectric.buildActivity(TelnoRixActivity.class).setup().get();
	}

	// A fresh session of the game: initialise, then login as user (null: nobody signs in)
	void play(String app, String user)
	{
		Interface.setFacebook(null);
		// The Facebook stub's authorize reads facebook.user only when login runs, so the property
		// must be set or cleared first; cleared or empty, the stub cancels the login.
		if (user == null)
		{
			System.clearProperty("facebook.user");
		}
		else
		{
			System.setProperty("facebook.user", user);
		}
		facebook.initialise("Game", app, "secret");
		facebook.login();
	}

	// What the game received, as object.method(message), in order
	List<String> received()
	{
		List<String> messages = new ArrayList<String>();
		// The list keeps every message logged so far in the test, including those from earlier
		// play calls, so later plays only add to it.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	JSONObject lastJson(String call) throws Exception
	{
		String last = null;
		for (String message : received())
		{
			// A later matching message replaces an earlier one, so the newest wins; the "(" in the
			// prefix keeps a call such as Game.onRequestComplete from matching a longer method
			// name.
			last = message.startsWith(call + "(") ? message : last;
		}
		// Strips the call name, the "(" and the final ")": for "Game.onRequestComplete({...})",
		// the call is 22 characters, so the substring runs from index 23 to one before the end and
		// gives {...}; with no match, last stays null and this throws.
		return new JSONObject(last.substring(call.length() + 1, last.length() - 1));
	}

	@Test
	public void loginSucceedsForAUserAndFailsWhenCancelled()
	{
		play("login-app", "ann");
		// Checked before the second play, because once the cancelled login is logged the failure
		// stays in the list.
		assertTrue(received().contains("Game.onLoginSuccess(success)"));
		assertFalse(received().contains("Game.onLoginFail(Login cancelled)"));
		play("login-app", null);
		assertTrue(received().contains("Game.onLoginFail(Login cancelled)"));
	}

	@Test
	public void postScoreCompletes()
	{
		play("score-app", "sam");
		facebook.postScore(300);
		// The score stub only accepts a POST made with an app token, which it issues for
		// oauth/access_token given an app id and secret, and answers it with true.
		assertTrue(received().contains("Game.onRequestComplete(true)"));
	}

	@Test
	public void friendScoresListEveryUserHighestFirst() throws Exception
	{
		play("friends-app", "alice");
		facebook.postScore(50);
		// Both plays use the same app id, so bob's score joins alice's in the static score map and
		// the GET lists both users.
		play("friends-app", "bob");
		facebook.postScore(70);
		facebook.getFriendScores();
		JSONObject scores = lastJson("Game.onScoresRecieved");
		// The same scores JSON must reach the game both as onScoresRecieved and as
		// onRequestComplete.
		assertEquals(lastJson("Game.onRequestComplete").toString(), scores.toString());
		JSONArray data = scores.getJSONArray("data");
		assertEquals(2, data.length());
		// Bob comes first because the stub sorts scores highest first: 70 before 50.
		assertEquals("bob", data.getJSONObject(0).getJSONObject("user").getString("id"));
		assertEquals(70, data.getJSONObject(0).getInt("score"));
		assertEquals("alice", data.getJSONObject(1).getJSONObject("user").getString("id"));
		assertEquals(50, data.getJSONObject(1).getInt("score"));
	}

	@Test
	public void wallPostKeepsTheGivenFieldsWithOrWithoutALink() throws Exception
	{
		play("wall-app", "walt");
		// The stub copies every parameter it is sent into the post, so the missing name ("") and
		// description (null) show that empty and null fields are never sent.
		facebook.postToWall("Hello", "", "https://example.com", "Caption", null, "https://example.com/p.png");
		JSONObject post = lastJson("Game.onRequestComplete");
		// The stub's post id is the user, "_" and the count of stored posts plus one, and that
		// static count grows across tests, so only the prefix is checked.
		assertTrue(post.getString("id").startsWith("walt_"));
		assertEquals("Hello", post.getString("message"));
		assertEquals("https://example.com", post.getString("link"));
		assertEquals("https://example.com/p.png", post.getString("picture"));
		assertEquals("Caption", post.getString("caption"));
		assertFalse(post.has("name") || post.has("description"));
		facebook.postToWall("Hi", "Name", "", "Caption", "Text", "");
		post = lastJson("Game.onRequestComplete");
		assertEquals("Name", post.getString("name"));
		assertEquals("Caption", post.getString("caption"));
		assertEquals("Text", post.getString("description"));
		// The empty link and picture are dropped in the same way, while the other fields still
		// arrive without a link.
		assertFalse(post.has("link") || post.has("picture"));
	}

	@Test
	public void setListenerSendsLaterMessagesToTheNewName()
	{
		play("listener-app", "lee");
		// Messages after this call go to Other instead of the object name given to initialise.
		facebook.setListener("Other");
		facebook.postScore(1);
		assertTrue(received().contains("Other.onRequestComplete(true)"));
	}

	@Test
	public void refusedRequestReportsTheServiceText()
	{
		Interface.setFacebook(null);
		facebook.initialise("Game", "error-app", "secret");
		// No login has run, so the request carries no token the stub issued for error-app and the
		// stub throws a FacebookError; the game gets that error's text.
		facebook.postScore(5);
		List<String> messages = received();
		// Exactly one message shows that initialise and the failed request sent nothing else to
		// the game.
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).startsWith("Game.onRequestFacebookError(No valid access token of app error-app for "));
	}

	@Test
	public void dialogCallbacksReachTheGame()
	{
		facebook.setListener("Game");
		FacebookDialogListener listener = new FacebookDialogListener();
		listener.onComplete(new Bundle());
		listener.onFacebookError(new FacebookError("bad"));
		listener.onError(new DialogError("broken"));
		listener.onCancel();
		// The list order matches the call order, so each callback reaches the game as soon as it
		// is called; a cancel always sends the fixed text Cancel.
		assertEquals(List.of("Game.onDialogComplete()", "Game.onDialogFacebookError(bad)", "Game.onDialogError(broken)", "Game.onDialogCancel(Cancel)"), received());
	}

	@Test
	public void openPageStartsAViewIntentForTheUrl()
	{
		facebook.openPage("https://example.com/page");
		// Robolectric records the intent instead of opening a browser; this returns null if
		// openPage started nothing.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/page"), intent.getData());
	}
}

/*
 * Runs a whole game session as one Robolectric test and prints each message the game receives to
 * standard output. System properties can replace the app id, secret, score, wall message, link and
 * page. facebook.user picks who signs in; if it is unset, the login is cancelled and later
 * requests have no user token.
 */
package com.telnorix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The README's example: plays a Unity game's script against the plug-in, on the stand-ins in stubs/.
// mvn -q test -Dtest=UnityHostExample -Dfacebook.user=alice -Dscore=1200
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void play()
	{
		// Set before anything is logged, so every message is also printed as it is written.
		ShadowLog.stream = System.out;
		TelnoRixActivity activity = Robolectric.buildActivity(TelnoRixActivity.class).setup().get();
		FacebookWrapper facebook = new FacebookWrapper();
		facebook.initialise("FacebookListener", System.getProperty("app.id", "game-app"), System.getProperty("app.secret", "game-secret"));
		facebook.login();
		// A score property that is not an integer makes parseInt throw before any request is made.
		facebook.postScore(Integer.parseInt(System.getProperty("score", "100")));
		facebook.getFriendScores();
		facebook.postToWall(System.getProperty("message", "I played!"), "Telnorix", System.getProperty("link", "https://example.com/game"), "", "A Unity game", "");
		facebook.openPage(System.getProperty("page", "https://example.com/page"));
		// This is null if openPage started no activity, and the next line would then throw.
		Intent page = shadowOf(activity).getNextStartedActivity();
		System.out.println("openPage started " + page.getAction() + " " + page.getData());
	}
}

/*
 * Keeps one Facebook session and one async request runner as static state and issues Graph API
 * calls on them. init must run first, since it builds mAsyncRunner. getCurrentUserId and
 * getAppAccessToken fill UserId, UserToken and AppToken. The post and score methods read those
 * values, each switching the session's access token to the one its call needs.
 */
package com.facebook.telnorix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AsyncFacebookRunner;
import com.facebook.Facebook;
import com.facebook.FacebookError;
import com.facebook.Util;

import org.json.JSONException;

public class Interface 
{
	public static Facebook facebook = null;
	
	// App strings
	static String AppId = "YOUR_APP_ID";
	static String AppSecret = "YOUR_APP_SECRET";
	
	// App user
	static String UserToken = "";
	static String AppToken = "";
	static String UserId = ""; 
	
	/**
	 * Resets only the static tokens, so creating any instance clears them for all callers; UserId,
	 * facebook and mAsyncRunner are kept.
	 */
	public Interface()
	{
		UserToken = "";
		AppToken = "";
	}
	
	public static void setFacebook(Facebook facebook_in)
	{
		facebook = facebook_in;
	}
	
	public static Facebook init(final String id, final String secret)
	{				
		AppId = id;
		AppSecret = secret;		
		
		// An instance passed earlier to setFacebook is reused and only given the new app id; a
		// fresh runner is built on every call.
		if (facebook == null)
		{
			facebook = new Facebook(AppId);	
		}				
							
		facebook.setAppId(AppId);
		
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		
		return facebook;
	}
	
	static String[] permissions = new String[] 
	{ 													    		  
			"publish_stream" ,		
			"publish_actions" 			
	};
	
	public static void login(Activity activity)
	{	
		authorize(activity);
	}
	
	public static void authorize(Activity activity)
	{
		// Does nothing when init has not run or the session is already valid, so no login callback
		// fires in either case.
		if (facebook != null && !facebook.isSessionValid())
		{
			facebook.authorize(activity, permissions, new LoginDialogListener());				
		}	
	}
	
	static AsyncFacebookRunner mAsyncRunner = null;
	
	public static void getCurrentUserId(final AsyncFacebookRunner.RequestListener app_listener)
	{		
		NestedRequestListener listener = new NestedRequestListener(app_listener){
			@Override
			public void onComplete(String response, Object state) {
				// process app specific response handling logic
				try {
					// A parse failure leaves UserId at its old value, yet the token is still
					// copied and the outer listener is still told of success.
					UserId = Util.parseJson(response).getString("id");
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (FacebookError e) {
					e.printStackTrace();
				}
				UserToken = facebook.getAccessToken();
				super.onComplete(response, state);
			}
		};		
		mAsyncRunner.request("me", listener);	
	}
	
	public static void getAppAccessToken(final AsyncFacebookRunner.RequestListener app_listener)
	{
		Bundle params = new Bundle();		
		params.putString("client_id", AppId);
		params.putString("client_secret", AppSecret);
		params.putString("grant_type", "client_credentials");
		
		NestedRequestListener listener = new NestedRequestListener(app_listener){
			@Override
			public void onComplete(String response, Object state) {
				// process app specific response handling logic
				AppToken = response.replace("access_token=", "");
				// AppToken is the raw reply with the prefix deleted, e.g. "access_token=abc" gives
				// "abc". It is set before super so the outer listener can already use it.
				super.onComplete(response, state);
						
			}
		};		

		mAsyncRunner.request("oauth/access_token", params, listener);	
	}
	
	public static void postScore(int score, final AsyncFacebookRunner.RequestListener app_listener ) 
	{
		if (facebook != null)
		{
			Bundle params = new Bundle();
			String graphPath = UserId + "/scores";
			// Score posts run under the app token, so getAppAccessToken must have completed; that
			// token stays set on the shared session afterwards.
			facebook.setAccessToken(AppToken);
						
			params.putString("score", String.valueOf(score));
			
			mAsyncRunner.request(graphPath, params, "POST",
					app_listener, null);
		}
	}
	
	public static void postToWall(final String message, final String name, final String link, final String caption, final String description, final String picture_url, final AsyncFacebookRunner.RequestListener app_listener ) 
	{
		if (facebook != null)
		{
			Bundle params = new Bundle();
			String graphPath = UserId + "/feed";
						
			// Null or empty fields are left out of the request rather than sent blank.
			if (message != null && !message.isEmpty())
			{
				params.putString("message", message);
			}
			
			if (name != null && !name.isEmpty())
			{
				params.putString("name", name);
			}
						
			if (link != null && !link.isEmpty())
			{
				params.putString("link", link);
			}
			
			if (caption != null && !caption.isEmpty())
			{
				params.putString("caption", caption);
			}

			if (description != null && !description.isEmpty())
			{
				params.putString("description", description);
			}
			
			if (picture_url != null && !picture_url.isEmpty())
			{
				params.putString("picture", picture_url);
			}
			
			// Wall posts and score reads use the user token, undoing any switch made by postScore.
			facebook.setAccessToken(UserToken);
						
			mAsyncRunner.request(graphPath, params, "POST",
					app_listener, null);
		}
	}
	
	public static void postLike(Activity activity, String URL)
	{
		// Only opens the URL with a view intent; no Graph request is made.
		Uri webpage = Uri.parse(URL);
		Intent like = new Intent(Intent.ACTION_VIEW, webpage);		
		activity.startActivity(like);
		
	}
	
	public static void getFriendScores(final AsyncFacebookRunner.RequestListener app_listener)
	{
		String graphPath = AppId + "/scores";
						
		facebook.setAccessToken(UserToken);
		mAsyncRunner.request(graphPath, app_listener);		
	}

}

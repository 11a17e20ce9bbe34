// Stand-in for the Facebook SDK's Facebook class: the Facebook service and its login dialog are not rebuilt here.
// It keeps the session's token and plays the login dialog in memory, on the caller's thread:
// the person who signs in is named by the system property facebook.user; unset, the login is cancelled.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Facebook
{
	public interface DialogListener
	{
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	// Every token the service handed out: token -> { user (null for an app token), app }
	static Map<String, String[]> tokens = new HashMap<String, String[]>();

	String appId;
	String accessToken = null;

	public Facebook(String appId)
	{
		this.appId = appId;
	}

	static String issueToken(String user, String app)
	{
		String token = UUID.randomUUID().toString();
		tokens.put(token, new String[] { user, app });
		return token;
	}

	public void setAppId(String appId)
	{
		this.appId = appId;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public void setAccessToken(String token)
	{
		accessToken = token;
	}

	/**
	 * No expiry check, unlike the SDK.
	 */
	public boolean isSessionValid()
	{
		return accessToken != null && !accessToken.isEmpty();
	}

	/**
	 * The activity and permissions are ignored here, while the SDK uses them to start its login
	 * dialog or single sign-on.
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener)
	{
		String user = System.getProperty("facebook.user");
		if (user == null || user.isEmpty())
		{
			listener.onCancel();
			return;
		}
		accessToken = issueToken(user, appId);
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}
}

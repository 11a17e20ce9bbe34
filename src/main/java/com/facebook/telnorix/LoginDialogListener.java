/*
 * Reacts to the Facebook login dialog. On completion it asks Interface for the current user id
 * through a UserRequestListener. A Facebook error, a dialog error or a cancel is passed to
 * SessionEvents as a login failure with its message.
 */
package com.facebook.telnorix;

import android.os.Bundle;

import com.facebook.DialogError;
import com.facebook.Facebook;
import com.facebook.FacebookError;
import com.facebook.SessionEvents;

public class LoginDialogListener implements Facebook.DialogListener
{
	@Override
	public void onComplete(Bundle values)
	{
		Interface.getCurrentUserId(new UserRequestListener());
	}

	@Override
	public void onFacebookError(FacebookError e)
	{
		SessionEvents.onLoginError(e.getMessage());
	}

	@Override
	public void onError(DialogError e)
	{
		SessionEvents.onLoginError(e.getMessage());
	}

	@Override
	public void onCancel()
	{
		SessionEvents.onLoginError("Login cancelled");
	}
}

/*
 * Middle step of the login chain. When the user request it listens to succeeds, it starts the app
 * access token request, whose result AppTokenRequestListener reports. Any failure is reported as a
 * login error with the exception message.
 */
package com.facebook.telnorix;

import com.facebook.AsyncFacebookRunner;
import com.facebook.FacebookError;
import com.facebook.SessionEvents;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class UserRequestListener implements AsyncFacebookRunner.RequestListener
{
	@Override
	public void onComplete(String response, Object state)
	{
		// The response itself is ignored here.
		Interface.getAppAccessToken(new AppTokenRequestListener());
	}

	@Override
	public void onIOException(IOException e, Object state) 
	{
		SessionEvents.onLoginError(e.getMessage());
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e, Object state) 
	{
		SessionEvents.onLoginError(e.getMessage());
	}

	@Override
	public void onMalformedURLException(MalformedURLException e, Object state) 
	{
		SessionEvents.onLoginError(e.getMessage());
	}

	@Override
	public void onFacebookError(FacebookError e, Object state) 
	{
		SessionEvents.onLoginError(e.getMessage());
	}
}

/*
 * Base listener that forwards every request callback to an optional outer listener and then logs
 * it under the "Facebook" tag, with a stack trace for failures. Subclasses override onComplete to
 * record results first and then call super, so the outer listener sees the updated state.
 */
package com.facebook.telnorix;

import android.util.Log;

import com.facebook.AsyncFacebookRunner;
import com.facebook.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class NestedRequestListener implements AsyncFacebookRunner.RequestListener 
{

	AsyncFacebookRunner.RequestListener outer_listener = null;
	
	public NestedRequestListener(AsyncFacebookRunner.RequestListener listener)
	{
		// May be null, in which case each callback only logs.
		outer_listener = listener;
	}
	
	@Override
	public void onComplete(String response, Object state) 
	{	
		if (outer_listener != null)
		{
			// The outer listener runs before logging, so an exception thrown there skips the log
			// line.
			outer_listener.onComplete(response, state);
		}
		
		Log.e("Facebook", response);
	}

	@Override
	public void onFacebookError(FacebookError e, Object state) 
	{
		if (outer_listener != null)
		{
			outer_listener.onFacebookError(e, state);
		}
		
		// String.valueOf turns a null message into the text "null".
		Log.e("Facebook", String.valueOf(e.getMessage()));
		e.printStackTrace();
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e, Object state) 
	{
		if (outer_listener != null)
		{
			outer_listener.onFileNotFoundException(e, state);
		}
		
		Log.e("Facebook", String.valueOf(e.getMessage()));
		e.printStackTrace();
	}

	@Override
	public void onIOException(IOException e, Object state) 
	{
		if (outer_listener != null)
		{
			outer_listener.onIOException(e, state);
		}
		
		Log.e("Facebook", String.valueOf(e.getMessage()));
		e.printStackTrace();
	}

	@Override
	public void onMalformedURLException(MalformedURLException e, Object state) 
	{
		if (outer_listener != null)
		{
			outer_listener.onMalformedURLException(e, state);
		}
		
		Log.e("Facebook", String.valueOf(e.getMessage()));
		e.printStackTrace();
	}
}

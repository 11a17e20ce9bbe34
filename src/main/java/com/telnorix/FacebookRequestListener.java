/*
 * Relays Graph request outcomes to Unity, sending the raw response text on success or just the
 * exception message for each failure kind. Messages go to the object named by
 * FacebookWrapper.ListenerName, under one method name per outcome. Every message is posted to the
 * activity's UI thread, and the request state argument is ignored.
 */
package com.telnorix;

import com.facebook.AsyncFacebookRunner;
import com.facebook.FacebookError;
import com.unity3d.player.UnityPlayer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class FacebookRequestListener implements AsyncFacebookRunner.RequestListener 
{
	/**
	 * Parameters are final so the anonymous Runnable can capture them.
	 */
	@Override
	public void onComplete(final String response, Object state) 
	{	
		TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
		{
		    public void run() 
		    {
		    	// The response is passed unparsed; FacebookWrapper.getFriendScores subclasses this
		    	// listener and sends the same text again under a second method name.
		    	UnityPlayer.UnitySendMessage(FacebookWrapper.ListenerName, "onRequestComplete", response);	    	
		    }
		});    
		
		
	}

	@Override
	public void onIOException(final IOException e, Object state) 
	{
		TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
		{
		    public void run() 
		    {
		    	UnityPlayer.UnitySendMessage(FacebookWrapper.ListenerName, "onRequestIOException", e.getMessage());		    	
		    }
		});    
	}

	@Override
	public void onFileNotFoundException(final FileNotFoundException e, Object state) 
	{
		TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
		{
		    public void run() 
		    {
		    	UnityPlayer.UnitySendMessage(FacebookWrapper.ListenerName, "onRequestFileNotFoundException", e.getMessage());	    	
		    }
		});    
	}

	@Override
	public void onMalformedURLException(final MalformedURLException e, Object state) 
	{
		TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
		{
		    public void run() 
		    {
		    	UnityPlayer.UnitySendMessage(FacebookWrapper.ListenerName, "onRequestMalformedURLException", e.getMessage());	    	
		    }
		});    
	}

	@Override
	public void onFacebookError(final FacebookError e, Object state) 
	{
		TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
		{
		    public void run() 
		    {
		    	UnityPlayer.UnitySendMessage(FacebookWrapper.ListenerName, "onRequestFacebookError", e.getMessage());	
		    }
		});    
	}		
}

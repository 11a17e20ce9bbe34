/*
 * Relays dialog outcomes to the Unity object named by FacebookWrapper.ListenerName, using one
 * message method per outcome, each posted to the UI thread of TelnoRixActivity's activity. The
 * result Bundle is dropped, so onDialogComplete carries an empty string. Errors carry their
 * message, and a cancel sends "Cancel".
 */
package com.telnorix;

import android.os.Bundle;

import com.facebook.DialogError;
import com.facebook.Facebook;
import com.facebook.FacebookError;
import com.unity3d.player.UnityPlayer;

public class FacebookDialogListener implements Facebook.DialogListener
{
	@Override
	public void onComplete(Bundle values)
	{
		TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
		{
		    public void run() 
		    {
		    	// ListenerName is read when the Runnable runs, not when the callback fires, so a
		    	// setListener call in between redirects the message.
		    	UnityPlayer.UnitySendMessage(FacebookWrapper.ListenerName, "onDialogComplete", "");	    	
		    }
		});    
	}

	@Override
	public void onFacebookError(final FacebookError e)
	{
		TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
		{
		    public void run() 
		    {
		    	UnityPlayer.UnitySendMessage(FacebookWrapper.ListenerName, "onDialogFacebookError", e.getMessage());	    	
		    }
		});    
	}

	@Override
	public void onError(final DialogError e)
	{
		TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
		{
		    public void run() 
		    {
		    	UnityPlayer.UnitySendMessage(FacebookWrapper.ListenerName, "onDialogError", e.getMessage());	    	
		    }
		});    
	}

	@Override
	public void onCancel()
	{
		TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
		{
		    public void run() 
		    {
		    	UnityPlayer.UnitySendMessage(FacebookWrapper.ListenerName, "onDialogCancel", "Cancel");	    	
		    }
		});    
	}
}

/*
 * Forwards Unity-side calls into Interface and routes results back through
 * UnityPlayer.UnitySendMessage. initialise must be called first: it records the target object
 * name, sets up the session via Interface.init and registers LoginListener for auth events.
 * ListenerName is static, so every listener in the package sends to the latest name set by
 * initialise or setListener.
 */
package com.telnorix;

import com.facebook.SessionEvents;
import com.facebook.telnorix.Interface;
import com.unity3d.player.UnityPlayer;

public class FacebookWrapper
{
	static public String ListenerName;
	
	public void initialise(final String listenerObjectName, final String id, final String secret)
	{				
		ListenerName = listenerObjectName;
		
		Interface.init(id, secret);
		
		SessionEvents.addAuthListener(new LoginListener());
	}
	
	/**
	 * Turns SessionEvents auth outcomes into onLoginSuccess or onLoginFail messages on the UI
	 * thread.
	 */
	public class LoginListener implements SessionEvents.AuthListener {    
	    public void onAuthSucceed() 
	    {   	   
	    	TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
			{
			    public void run() 
			    {
			    	UnityPlayer.UnitySendMessage(ListenerName, "onLoginSuccess", "success");	    	
			    }
			});    
		}
	
	    public void onAuthFail(final String error) 
	    {   	
	    	TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
			{
			    public void run() 
			    {
			    	UnityPlayer.UnitySendMessage(ListenerName, "onLoginFail", error);	    	
			    }
			});    
	    	
		}
	}
	
	public void login()
	{
		Interface.login(TelnoRixActivity.getActivity());
	}
	
	public void setListener(final String name)
	{
		ListenerName = name;
	}
	
	public void postToWall(final String message, final String name, final String link, final String caption, final String description, final String picture_url)
	{
		Interface.postToWall(message,
							name,
							link, 
							caption, 
							description,
							picture_url,
							new FacebookRequestListener());
	} 
	
	public void postScore(int score)
	{
		// Each call gets its own listener, though all of them share the static ListenerName.
		Interface.postScore(score, new FacebookRequestListener());
	} 
	
	public void openPage(final String url)
	{
		Interface.postLike(TelnoRixActivity.getActivity(), url);
	}
	
	public void getFriendScores()
	{
		FacebookRequestListener listener = new FacebookRequestListener()
		{
			@Override
			public void onComplete(final String response, Object state) {
				// The parent first sends onRequestComplete, then this adds onScoresRecieved with
				// the same response, so Unity gets both messages in that order.
				super.onComplete(response, state);
				
				TelnoRixActivity.getActivity().runOnUiThread(new Runnable() 	
				{
				    public void run() 
				    {
				    	UnityPlayer.UnitySendMessage(ListenerName, "onScoresRecieved", response);	    	
				    }
				});    
			}
		};	
		  
		
		Interface.getFriendScores(listener);
	}
}

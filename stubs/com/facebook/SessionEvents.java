// Stand-in for SessionEvents, the Facebook login events helper: it hands each login result to every AuthListener added.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class SessionEvents
{
	public interface AuthListener
	{
		void onAuthSucceed();

		void onAuthFail(String error);
	}

	static List<AuthListener> authListeners = new ArrayList<AuthListener>();

	public static void addAuthListener(AuthListener listener)
	{
		authListeners.add(listener);
	}

	public static void onLoginSuccess()
	{
		for (AuthListener listener : authListeners)
		{
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error)
	{
		for (AuthListener listener : authListeners)
		{
			listener.onAuthFail(error);
		}
	}
}

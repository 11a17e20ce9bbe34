// Stand-in for the Facebook SDK's DialogError: an error of a dialog, with its message.
package com.facebook;

public class DialogError extends Exception
{
	/**
	 * The SDK's constructor also takes an error code and a failing URL.
	 */
	public DialogError(String message)
	{
		super(message);
	}
}

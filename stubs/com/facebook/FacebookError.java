// Stand-in for the Facebook SDK's FacebookError: an unchecked error with the service's message.
package com.facebook;

public class FacebookError extends RuntimeException
{
	public FacebookError(String message)
	{
		super(message);
	}
}

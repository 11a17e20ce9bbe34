// Stand-in for the Facebook SDK's Util: parseJson reads a response as org.json's JSONObject.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class Util
{
	/**
	 * Unlike the SDK's, never throws FacebookError for error responses.
	 */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError
	{
		return new JSONObject(response);
	}
}

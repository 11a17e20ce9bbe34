// Stand-in for the Facebook SDK's AsyncFacebookRunner: the Graph API service is not rebuilt here.
// It answers the requests that this project makes from an in-memory store, each read with the
// session's current token, on the caller's thread.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AsyncFacebookRunner
{
	public interface RequestListener
	{
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	// app -> user -> score
	static Map<String, Map<String, Integer>> scores = new HashMap<String, Map<String, Integer>>();
	static List<JSONObject> posts = new ArrayList<JSONObject>();

	Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook)
	{
		this.facebook = facebook;
	}

	public void request(String graphPath, RequestListener listener)
	{
		request(graphPath, new Bundle(), "GET", listener, null);
	}

	public void request(String graphPath, Bundle parameters, RequestListener listener)
	{
		request(graphPath, parameters, "GET", listener, null);
	}

	/**
	 * Answers at once and only ever calls onComplete or onFacebookError, whereas the SDK can also
	 * report IO, file-not-found and malformed-URL exceptions.
	 */
	public void request(String graphPath, Bundle parameters, String httpMethod, RequestListener listener, Object state)
	{
		String response;
		try
		{
			// Any method other than POST is answered as a GET.
			response = answer(graphPath, parameters, "POST".equals(httpMethod));
		}
		catch (FacebookError e)
		{
			listener.onFacebookError(e, state);
			return;
		}
		listener.onComplete(response, state);
	}

	String answer(String path, Bundle parameters, boolean post)
	{
		if (path.equals("oauth/access_token"))
		{
			String app = parameters.getString("client_id");
			if (app == null || parameters.getString("client_secret") == null)
			{
				throw new FacebookError("oauth/access_token needs a client_id and a client_secret");
			}
			return "access_token=" + Facebook.issueToken(null, app);
		}
		String[] holder = Facebook.tokens.get(facebook.getAccessToken());
		if (holder == null || !holder[1].equals(facebook.appId))
		{
			throw new FacebookError("No valid access token of app " + facebook.appId + " for " + path);
		}
		String user = holder[0];
		String[] parts = path.split("/", -1);
		String edge = parts.length == 2 ? parts[1] : "";
		if (path.equals("me") && !post && user != null)
		{
			return new JSONObject(Map.of("id", user)).toString();
		}
		if (edge.equals("scores") && post && user == null && !parts[0].isEmpty())
		{
			scores.computeIfAbsent(holder[1], k -> new HashMap<String, Integer>()).put(parts[0], Integer.valueOf(parameters.getString("score")));
			return "true";
		}
		if (edge.equals("scores") && !post && user != null && parts[0].equals(holder[1]))
		{
			List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(scores.getOrDefault(holder[1], Map.of()).entrySet());
			entries.sort(Map.Entry.comparingByValue((a, b) -> b - a));
			List<Object> data = new ArrayList<Object>();
			for (Map.Entry<String, Integer> entry : entries)
			{
				data.add(Map.of("user", Map.of("id", entry.getKey()), "score", entry.getValue()));
			}
			return new JSONObject(Map.of("data", data)).toString();
		}
		if (edge.equals("feed") && post && parts[0].equals(user))
		{
			Map<String, Object> fields = new LinkedHashMap<String, Object>();
			fields.put("id", user + "_" + (posts.size() + 1));
			for (String key : parameters.keySet())
			{
				fields.put(key, parameters.getString(key));
			}
			JSONObject kept = new JSONObject(fields);
			posts.add(kept);
			return kept.toString();
		}
		throw new FacebookError("Unknown request or wrong access token: " + (post ? "POST " : "GET ") + path);
	}
}

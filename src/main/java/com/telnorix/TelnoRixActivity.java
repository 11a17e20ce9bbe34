/*
 * Unity's host activity, which records itself on creation so static code can reach it.
 */
package com.telnorix;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class TelnoRixActivity extends UnityPlayerActivity
{
	/**
	 * Null until the first onCreate, and each new instance replaces it.
	 */
	static Activity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
	}

	public static Activity getActivity()
	{
		return activity;
	}
}

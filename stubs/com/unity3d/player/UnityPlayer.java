// Stand-in for Unity's engine class UnityPlayer: the engine is not rebuilt here.
// UnitySendMessage logs object.method(message) under the tag "Unity", as the game would receive it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	public static void UnitySendMessage(String object, String method, String message)
	{
		Log.i("Unity", object + "." + method + "(" + message + ")");
	}
}

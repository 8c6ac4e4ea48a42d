package com.obnenor.helper;

import android.util.Log;

public class MMCommon {
	private static final String TAG = "MMCommon";

	/**
	 * Logs only in test mode (MMConfig.DEBUG), which is off in a release.
	 */
	public static void log(String msg)
	{
		if (MMConfig.DEBUG)
		{
			Log.d(TAG, msg);
		}
	}
}

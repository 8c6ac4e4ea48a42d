/*
 * Returns the package name of the given context.
 */
package com.obnenor.helper;

import android.content.Context;

public class AppUtils {

	public static String getPackageName(Context context)
	{
		return context.getPackageName();
	}
}

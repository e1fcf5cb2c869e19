/*
 * Forwards messages to Android's Log at debug, verbose, info or error level only while the
 * GlobalAccess singleton reports debugging as on; otherwise each call does nothing.
 */
package com.pelnelio.enstar.application.Utility;

import android.util.Log;

import com.pelnelio.enstar.utilities.GlobalAccess;

public class SLog
{

	public static void d(String tag, String message)
	{
		// The flag is read on every call, so a change to it takes effect at the next message.
		if( GlobalAccess.getInstance().getDebuggingStatus() )
			Log.d(tag, message);
	}

	public static void v(String tag, String message)
	{
		if( GlobalAccess.getInstance().getDebuggingStatus() )
			Log.v(tag, message);
	}

	public static void i(String tag, String message)
	{
		if( GlobalAccess.getInstance().getDebuggingStatus() )
			Log.i(tag, message);
	}

	public static void e(String tag, String message)
	{
		if( GlobalAccess.getInstance().getDebuggingStatus() )
			Log.e(tag, message);
	}
}

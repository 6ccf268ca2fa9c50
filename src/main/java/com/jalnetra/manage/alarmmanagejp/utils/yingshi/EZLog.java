/*
 * Wraps android.util.Log so that a call writes only while the static DEBUG flag is true; with
 * DEBUG at its default false, every method does nothing. Each long-named method has a short alias
 * that behaves the same way, e.g. errorLog and e both call Log.e.
 */
package com.jalnetra.manage.alarmmanagejp.utils.yingshi;

import android.util.Log;

public class EZLog {
	/**
	 * Static and unsynchronized, so one assignment switches logging for the whole process.
	 */
	public static boolean DEBUG;
	
	/**
	 * Despite its name, this logs at info level through Log.i, as does the two-argument d.
	 */
	public static void debugLog(String tag, String msg) {
		if(DEBUG) {
			Log.i(tag, msg);
		}
	}
	
	public static void errorLog(String tag, String msg) {
		if(DEBUG) {
			Log.e(tag, msg);
		}
	}
	
	public static void infoLog(String tag, String msg) {
		if(DEBUG) {
			Log.i(tag, msg);
		}
	}
	
	public static void verboseLog(String tag, String msg) {
		if(DEBUG) {
			Log.v(tag, msg);
		}
	}
	
	public static void warnLog(String tag, String msg) {
		if(DEBUG) {
			Log.w(tag, msg);
		}
	}
	
	/**
	 * With an Exception, debug output goes to Log.d, unlike the two-argument debugLog and d, which
	 * use Log.i.
	 */
	public static void debugLog(String tag, String msg, Exception e) {
		if(DEBUG) {
			Log.d(tag, msg, e);
		}
	}
	
	public static void errorLog(String tag, String msg, Exception e) {
		if(DEBUG) {
			Log.e(tag, msg, e);
		}
	}
	
	public static void warnLog(String tag, String msg, Exception e) {
		if(DEBUG) {
			Log.w(tag, msg, e);
		}
	}
	
	public static void warnLog(String tag, Exception e) {
		if(DEBUG) {
			Log.w(tag, e);
		}
	}
	
	public static void d(String tag, String msg) {
		if(DEBUG) {
			Log.i(tag, msg);
		}
	}
	
	public static void e(String tag, String msg) {
		if(DEBUG) {
			Log.e(tag, msg);
		}
	}
	
	public static void i(String tag, String msg) {
		if(DEBUG) {
			Log.i(tag, msg);
		}
	}
	
	public static void v(String tag, String msg) {
		if(DEBUG) {
			Log.v(tag, msg);
		}
	}
	
	public static void w(String tag, String msg) {
		if(DEBUG) {
			Log.w(tag, msg);
		}
	}
	
	public static void d(String tag, String msg, Exception e) {
		if(DEBUG) {
			Log.d(tag, msg, e);
		}
	}
	
	public static void e(String tag, String msg, Exception e) {
		if(DEBUG) {
			Log.e(tag, msg, e);
		}
	}
	
	public static void w(String tag, String msg, Exception e) {
		if(DEBUG) {
			Log.w(tag, msg, e);
		}
	}
	
	public static void w(String tag, Exception e) {
		if(DEBUG) {
			Log.w(tag, e);
		}
	}
}

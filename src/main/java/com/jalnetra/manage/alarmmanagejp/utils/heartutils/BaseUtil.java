/*
 * Converts between fixed-width byte fields and strings: decoding cuts a field at a tag byte, and
 * encoding pads with zero bytes up to a width.
 */
package com.jalnetra.manage.alarmmanagejp.utils.heartutils;

import java.io.UnsupportedEncodingException;

public class BaseUtil {
	// 当整个bytes为空时，tag就无效，如果trim，也只是去掉空格，还是空
	public static String getStr(byte[] bytes, byte tag) {
		// The first tag byte and every byte after it are zeroed in the caller's own array. trim()
		// then strips those zeros, and the result is decoded in the platform charset, so
		// {'a','b',tag,'c'} gives "ab".
		boolean isTag = false;
		for (int i = 0; i < bytes.length; i++) {
			if (bytes[i] == tag || isTag ==true) {
				bytes[i] = 0;
				isTag = true;
			}
		}
		return new String(bytes).trim();
	}
	
	

	public static String getStr(byte[] bytes, byte tag,String charset) {
		// Cuts the field the same way as the method above, but decodes with the named charset and
		// returns null if that charset is unknown.
		boolean isTag = false;
		for (int i = 0; i < bytes.length; i++) {
			if (bytes[i] == tag || isTag ==true) {
				bytes[i] = 0;
				isTag = true;
			}
		}
		try {
			return new String(bytes,charset).trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}
	

	public static byte[] getByteArr(String src, byte tag, int length) {
		if (src == null) {
			return new byte[length];
		}
		byte[] t = src.getBytes();
		// Input at or over the width is returned whole, not cut down: "abcdef" with length 4 gives
		// all six bytes.
		if(t.length >= length) {
			return t;
		}else {
			// Shorter input is zero-padded, so "ab" with length 4 gives {'a','b',0,0}.
			byte[] result = new byte[length];
			for (int i = 0; i < result.length; i++) {
				if (i < t.length) {
					result[i] = t[i];
				}
			}
			return result;
		}
		
	}
	
	public static byte[] getByteArr(String src, byte tag, int length,String charset) {
		if (src == null) {
			return new byte[length];
		}
		byte[] t;
		try {
			t = src.getBytes(charset);
			if(t.length >= length) {
				return t;
			}else {
				byte[] result = new byte[length];
				for (int i = 0; i < result.length; i++) {
					if (i < t.length) {
						result[i] = t[i];
					}
				}
				return result;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// An unknown charset gives an all-zero array of the requested width.
			return new byte[length];
		}
		
	}
}

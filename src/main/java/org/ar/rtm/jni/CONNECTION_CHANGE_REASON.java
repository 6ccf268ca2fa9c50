/*
 * Defines the closed set of CONNECTION_CHANGE_REASON constants, each an int code with a printable
 * name, and looks constants up by code. LOGIN is fixed at 1 and each later constant takes the next
 * code from the counter, so the eight constants hold 1 to 8 in declaration order. An unknown code
 * raises IllegalArgumentException instead of yielding null.
 */
package org.ar.rtm.jni;

public final class CONNECTION_CHANGE_REASON
{
	public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGIN = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGIN", 1);
	public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGIN_SUCCESS");
	public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGIN_FAILURE = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGIN_FAILURE");
	public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT");
	public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_INTERRUPTED = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_INTERRUPTED");
	public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_LOGOUT = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_LOGOUT");
	public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_BANNED_BY_SERVER = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_BANNED_BY_SERVER");
	public final static CONNECTION_CHANGE_REASON CONNECTION_CHANGE_REASON_REMOTE_LOGIN = new CONNECTION_CHANGE_REASON("CONNECTION_CHANGE_REASON_REMOTE_LOGIN");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * Because codes start at 1, slot i holds code i+1, so the direct check never matches and every
	 * lookup falls through to the scan. For 3, slot 3 holds LOGIN_TIMEOUT with code 4, and the
	 * scan then returns LOGIN_FAILURE from slot 2.
	 */
	public static CONNECTION_CHANGE_REASON swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && 
				swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		// Reached for any code outside 1 to 8, for example 0 or 9.
		throw new IllegalArgumentException("No enum " + CONNECTION_CHANGE_REASON.class + " with value " + swigValue);
	}

	private CONNECTION_CHANGE_REASON(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	/**
	 * Used for LOGIN, this sets the counter to 2, which gives LOGIN_SUCCESS code 2 and each
	 * following constant one more.
	 */
	private CONNECTION_CHANGE_REASON(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private CONNECTION_CHANGE_REASON(String swigName, CONNECTION_CHANGE_REASON swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	private static CONNECTION_CHANGE_REASON[] swigValues = { CONNECTION_CHANGE_REASON_LOGIN, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS, CONNECTION_CHANGE_REASON_LOGIN_FAILURE, CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT, CONNECTION_CHANGE_REASON_INTERRUPTED, CONNECTION_CHANGE_REASON_LOGOUT, CONNECTION_CHANGE_REASON_BANNED_BY_SERVER, CONNECTION_CHANGE_REASON_REMOTE_LOGIN };
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}

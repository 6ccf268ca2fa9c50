/*
 * Defines the five CONNECTION_STATE constants, each an int code with a printable name, and maps a
 * code back to its constant. DISCONNECTED is fixed at 1 and the rest follow from the counter,
 * giving CONNECTING 2, CONNECTED 3, RECONNECTING 4 and ABORTED 5.
 */
package org.ar.rtm.jni;

public final class CONNECTION_STATE
{
	public final static CONNECTION_STATE CONNECTION_STATE_DISCONNECTED = new CONNECTION_STATE("CONNECTION_STATE_DISCONNECTED", 1);
	public final static CONNECTION_STATE CONNECTION_STATE_CONNECTING = new CONNECTION_STATE("CONNECTION_STATE_CONNECTING");
	public final static CONNECTION_STATE CONNECTION_STATE_CONNECTED = new CONNECTION_STATE("CONNECTION_STATE_CONNECTED");
	public final static CONNECTION_STATE CONNECTION_STATE_RECONNECTING = new CONNECTION_STATE("CONNECTION_STATE_RECONNECTING");
	public final static CONNECTION_STATE CONNECTION_STATE_ABORTED = new CONNECTION_STATE("CONNECTION_STATE_ABORTED");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * Since each code is one more than its slot, lookups go through the scan. Code 5 lies past the
	 * 5-slot array and is found in slot 4, while 0 or 6 reaches the exception.
	 */
	public static CONNECTION_STATE swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && 
				swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + CONNECTION_STATE.class + " with value " + swigValue);
	}

	private CONNECTION_STATE(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	private CONNECTION_STATE(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private CONNECTION_STATE(String swigName, CONNECTION_STATE swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	/**
	 * Declared after the constants so it holds the built instances rather than nulls.
	 */
	private static CONNECTION_STATE[] swigValues = { CONNECTION_STATE_DISCONNECTED, CONNECTION_STATE_CONNECTING, CONNECTION_STATE_CONNECTED, CONNECTION_STATE_RECONNECTING, CONNECTION_STATE_ABORTED };
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}

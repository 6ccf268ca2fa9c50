/*
 * Defines a closed set of ATTRIBUTE_OPERATION_ERR constants, each pairing a printable name with an
 * int code, and maps a code back to its constant. Codes are assigned as the constants are built in
 * declaration order. OK through TIMEOUT take 0 to 7 from a shared counter, then NOT_INITIALIZED
 * and USER_NOT_LOGGED_IN are fixed at 101 and 102. The private constructors mean these static
 * fields are the only instances, so constants can be compared by identity.
 */
package org.ar.rtm.jni;

public final class ATTRIBUTE_OPERATION_ERR
{
	public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_OK = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_OK");
	public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_NOT_READY = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_NOT_READY");
	public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_FAILURE = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_FAILURE");
	public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT");
	public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_SIZE_OVERFLOW = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_SIZE_OVERFLOW");
	public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_TOO_OFTEN = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_TOO_OFTEN");
	public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_USER_NOT_FOUND = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_USER_NOT_FOUND");
	public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_TIMEOUT = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_TIMEOUT");
	public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_NOT_INITIALIZED = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_NOT_INITIALIZED", 101);
	public final static ATTRIBUTE_OPERATION_ERR ATTRIBUTE_OPERATION_ERR_USER_NOT_LOGGED_IN = new ATTRIBUTE_OPERATION_ERR("ATTRIBUTE_OPERATION_ERR_USER_NOT_LOGGED_IN", 102);

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * First tries the array slot whose index equals the code, and accepts it only if that constant
	 * carries the same code; otherwise it scans every constant. For 3 the slot matches at once.
	 * For 101, which is past the 10-slot array, the scan finds slot 8. For 8, slot 8 holds 101,
	 * the scan finds nothing and null is returned.
	 */
	public static ATTRIBUTE_OPERATION_ERR swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && 
				swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		return null;
	}

	private ATTRIBUTE_OPERATION_ERR(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	/**
	 * Fixing a code also moves the counter, so a following one-argument constant would continue
	 * from the next number, for example 102 after 101.
	 */
	private ATTRIBUTE_OPERATION_ERR(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private ATTRIBUTE_OPERATION_ERR(String swigName, ATTRIBUTE_OPERATION_ERR swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	/**
	 * This field must stay below the constants: static fields initialize in textual order, so
	 * declared earlier it would be filled with nulls. Its element order matches declaration order,
	 * which is what lets the direct slot check in swigToEnum succeed for codes 0 to 7.
	 */
	private static ATTRIBUTE_OPERATION_ERR[] swigValues = { ATTRIBUTE_OPERATION_ERR_OK, ATTRIBUTE_OPERATION_ERR_NOT_READY, ATTRIBUTE_OPERATION_ERR_FAILURE, ATTRIBUTE_OPERATION_ERR_INVALID_ARGUMENT, ATTRIBUTE_OPERATION_ERR_SIZE_OVERFLOW, ATTRIBUTE_OPERATION_ERR_TOO_OFTEN, ATTRIBUTE_OPERATION_ERR_USER_NOT_FOUND, ATTRIBUTE_OPERATION_ERR_TIMEOUT, ATTRIBUTE_OPERATION_ERR_NOT_INITIALIZED, ATTRIBUTE_OPERATION_ERR_USER_NOT_LOGGED_IN };
	/**
	 * This initializer runs only after every constant is built. During construction the counter
	 * still holds its default 0, which is why OK gets 0.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}

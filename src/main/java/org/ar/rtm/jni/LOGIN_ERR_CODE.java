/*
 * Maps each login result name to an int code and back, using a fixed set of singleton instances
 * behind private constructors. The first eleven constants take codes 0 to 10 from the shared
 * swigNext counter in declaration order, and LOGIN_ERR_NOT_INITIALIZED jumps to 101. swigToEnum
 * turns an int into the matching constant, swigValue() gives the int back, and toString() gives
 * the name.
 */
package org.ar.rtm.jni;

public final class LOGIN_ERR_CODE {
  public final static LOGIN_ERR_CODE LOGIN_ERR_OK = new LOGIN_ERR_CODE("LOGIN_ERR_OK");
  public final static LOGIN_ERR_CODE LOGIN_ERR_UNKNOWN = new LOGIN_ERR_CODE("LOGIN_ERR_UNKNOWN");
  public final static LOGIN_ERR_CODE LOGIN_ERR_REJECTED = new LOGIN_ERR_CODE("LOGIN_ERR_REJECTED");
  public final static LOGIN_ERR_CODE LOGIN_ERR_INVALID_ARGUMENT = new LOGIN_ERR_CODE("LOGIN_ERR_INVALID_ARGUMENT");
  public final static LOGIN_ERR_CODE LOGIN_ERR_INVALID_APP_ID = new LOGIN_ERR_CODE("LOGIN_ERR_INVALID_APP_ID");
  public final static LOGIN_ERR_CODE LOGIN_ERR_INVALID_TOKEN = new LOGIN_ERR_CODE("LOGIN_ERR_INVALID_TOKEN");
  public final static LOGIN_ERR_CODE LOGIN_ERR_TOKEN_EXPIRED = new LOGIN_ERR_CODE("LOGIN_ERR_TOKEN_EXPIRED");
  public final static LOGIN_ERR_CODE LOGIN_ERR_NOT_AUTHORIZED = new LOGIN_ERR_CODE("LOGIN_ERR_NOT_AUTHORIZED");
  public final static LOGIN_ERR_CODE LOGIN_ERR_ALREADY_LOGGED_IN = new LOGIN_ERR_CODE("LOGIN_ERR_ALREADY_LOGGED_IN");
  public final static LOGIN_ERR_CODE LOGIN_ERR_TIMEOUT = new LOGIN_ERR_CODE("LOGIN_ERR_TIMEOUT");
  public final static LOGIN_ERR_CODE LOGIN_ERR_TOO_OFTEN = new LOGIN_ERR_CODE("LOGIN_ERR_TOO_OFTEN");
  public final static LOGIN_ERR_CODE LOGIN_ERR_NOT_INITIALIZED = new LOGIN_ERR_CODE("LOGIN_ERR_NOT_INITIALIZED", 101);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A code equal to its array index is found directly: 5 gives swigValues[5], which is
   * LOGIN_ERR_INVALID_TOKEN. 101 is past the end of the 12-entry array, so the scan finds it. A
   * code with no constant, such as 11, yields a new "UNKNOW" instance on each call, and that
   * instance is never == to another. Building it through the int constructor also sets the static
   * swigNext to 12.
   */
  public static LOGIN_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    return new LOGIN_ERR_CODE("UNKNOW", swigValue);
  }

  private LOGIN_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private LOGIN_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private LOGIN_ERR_CODE(String swigName, LOGIN_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  private static LOGIN_ERR_CODE[] swigValues = {
    LOGIN_ERR_OK,
    LOGIN_ERR_UNKNOWN,
    LOGIN_ERR_REJECTED,
    LOGIN_ERR_INVALID_ARGUMENT,
    LOGIN_ERR_INVALID_APP_ID,
    LOGIN_ERR_INVALID_TOKEN,
    LOGIN_ERR_TOKEN_EXPIRED,
    LOGIN_ERR_NOT_AUTHORIZED,
    LOGIN_ERR_ALREADY_LOGGED_IN,
    LOGIN_ERR_TIMEOUT,
    LOGIN_ERR_TOO_OFTEN,
    LOGIN_ERR_NOT_INITIALIZED
  };
}

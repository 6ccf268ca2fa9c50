/*
 * Maps each peer-message send result to an int code and back through fixed singleton constants.
 * The first nine constants take 0 to 8 from the shared swigNext counter in declaration order.
 * PEER_MESSAGE_ERR_NOT_INITIALIZED and PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN are pinned to 101 and
 * 102. swigToEnum reverses swigValue(), and toString() gives the constant's name.
 */
package org.ar.rtm.jni;

public final class PEER_MESSAGE_ERR_CODE {
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_OK = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_OK");
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_FAILURE = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_FAILURE");
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_SENT_TIMEOUT = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_SENT_TIMEOUT");
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_PEER_UNREACHABLE = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_PEER_UNREACHABLE");
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_CACHED_BY_SERVER = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_CACHED_BY_SERVER");
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_TOO_OFTEN = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_TOO_OFTEN");
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_INVALID_USERID = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_INVALID_USERID");
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_INVALID_MESSAGE = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_INVALID_MESSAGE");
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_IMCOMPATIBLE_MESSAGE = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_IMCOMPATIBLE_MESSAGE");
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_NOT_INITIALIZED = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_NOT_INITIALIZED", 101);
  public final static PEER_MESSAGE_ERR_CODE PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN = new PEER_MESSAGE_ERR_CODE("PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes 0 to 8 sit at their own index in the 11-entry swigValues array and are found directly.
   * 101 and 102 fail the length check and are found by the linear scan. A code with no constant
   * returns null: for 9, swigValues[9] holds 101 and the scan finds nothing.
   */
  public static PEER_MESSAGE_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    return null;
  }

  private PEER_MESSAGE_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Pins the value and makes swigNext continue from value+1. A plain constant declared after this
   * one would therefore take the next code, for example 103 after 102.
   */
  private PEER_MESSAGE_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PEER_MESSAGE_ERR_CODE(String swigName, PEER_MESSAGE_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  private static PEER_MESSAGE_ERR_CODE[] swigValues = {
    PEER_MESSAGE_ERR_OK,
    PEER_MESSAGE_ERR_FAILURE,
    PEER_MESSAGE_ERR_SENT_TIMEOUT,
    PEER_MESSAGE_ERR_PEER_UNREACHABLE,
    PEER_MESSAGE_ERR_CACHED_BY_SERVER,
    PEER_MESSAGE_ERR_TOO_OFTEN,
    PEER_MESSAGE_ERR_INVALID_USERID,
    PEER_MESSAGE_ERR_INVALID_MESSAGE,
    PEER_MESSAGE_ERR_IMCOMPATIBLE_MESSAGE,
    PEER_MESSAGE_ERR_NOT_INITIALIZED,
    PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN
  };
}

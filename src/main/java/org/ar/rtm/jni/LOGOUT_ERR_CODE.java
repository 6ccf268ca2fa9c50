/*
 * Maps each logout result to an int code and back through fixed singleton constants. LOGOUT_ERR_OK
 * and LOGOUT_ERR_REJECTED take 0 and 1 from the counter, and the other two are pinned to 101 and
 * 102.
 */
package org.ar.rtm.jni;

public final class LOGOUT_ERR_CODE {
  public final static LOGOUT_ERR_CODE LOGOUT_ERR_OK = new LOGOUT_ERR_CODE("LOGOUT_ERR_OK");
  public final static LOGOUT_ERR_CODE LOGOUT_ERR_REJECTED = new LOGOUT_ERR_CODE("LOGOUT_ERR_REJECTED");
  public final static LOGOUT_ERR_CODE LOGOUT_ERR_NOT_INITIALIZED = new LOGOUT_ERR_CODE("LOGOUT_ERR_NOT_INITIALIZED", 101);
  public final static LOGOUT_ERR_CODE LOGOUT_ERR_USER_NOT_LOGGED_IN = new LOGOUT_ERR_CODE("LOGOUT_ERR_USER_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For 0 or 1 the index check hits directly, while 101 and 102 exceed the 4-entry array and are
   * found by the scan. Any other code returns null. For example, with 2, swigValues[2] holds 101
   * and the scan also fails, so callers must check for null.
   */
  public static LOGOUT_ERR_CODE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    return null;
  }

  private LOGOUT_ERR_CODE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private LOGOUT_ERR_CODE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private LOGOUT_ERR_CODE(String swigName, LOGOUT_ERR_CODE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  private static LOGOUT_ERR_CODE[] swigValues = {
    LOGOUT_ERR_OK,
    LOGOUT_ERR_REJECTED,
    LOGOUT_ERR_NOT_INITIALIZED,
    LOGOUT_ERR_USER_NOT_LOGGED_IN
  };
}

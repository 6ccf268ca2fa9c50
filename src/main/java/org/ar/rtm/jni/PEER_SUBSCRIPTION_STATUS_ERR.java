/*
 * Maps each peer subscription-status result to an int code and back through fixed singleton
 * constants. The first seven constants take 0 to 6 from the shared swigNext counter in declaration
 * order. The not-initialized and not-logged-in constants are pinned to 101 and 102. swigToEnum
 * reverses swigValue(), and toString() gives the constant's name.
 */
package org.ar.rtm.jni;

public final class PEER_SUBSCRIPTION_STATUS_ERR {
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_OK = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_OK");
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_FAILURE = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_FAILURE");
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_INVALID_ARGUMENT = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_INVALID_ARGUMENT");
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_REJECTED = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_REJECTED");
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_TIMEOUT = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_TIMEOUT");
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_TOO_OFTEN = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_TOO_OFTEN");
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_OVERFLOW = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_OVERFLOW");
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_NOT_INITIALIZED = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_NOT_INITIALIZED", 101);
  public final static PEER_SUBSCRIPTION_STATUS_ERR PEER_SUBSCRIPTION_STATUS_ERR_USER_NOT_LOGGED_IN = new PEER_SUBSCRIPTION_STATUS_ERR("PEER_SUBSCRIPTION_STATUS_ERR_USER_NOT_LOGGED_IN", 102);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes 0 to 6 equal their index in the 9-entry array and are returned directly. 101 and 102
   * fail the length check and are found by the scan. The bounds checks come before the array read,
   * so a negative code goes to the scan without indexing. Any unmatched code throws
   * IllegalArgumentException; for example, with 7, swigValues[7] holds 101 and the scan finds
   * nothing.
   */
  public static PEER_SUBSCRIPTION_STATUS_ERR swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PEER_SUBSCRIPTION_STATUS_ERR.class + " with value " + swigValue);
  }

  private PEER_SUBSCRIPTION_STATUS_ERR(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private PEER_SUBSCRIPTION_STATUS_ERR(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PEER_SUBSCRIPTION_STATUS_ERR(String swigName, PEER_SUBSCRIPTION_STATUS_ERR swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static counter shared by every constructor. The constants above are built while it still holds
   * its default 0, and then its own initializer sets it to 0 again.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  /**
   * Kept in declaration order, which puts each sequentially numbered constant at the index equal
   * to its code.
   */
  private static PEER_SUBSCRIPTION_STATUS_ERR[] swigValues = {
    PEER_SUBSCRIPTION_STATUS_ERR_OK,
    PEER_SUBSCRIPTION_STATUS_ERR_FAILURE,
    PEER_SUBSCRIPTION_STATUS_ERR_INVALID_ARGUMENT,
    PEER_SUBSCRIPTION_STATUS_ERR_REJECTED,
    PEER_SUBSCRIPTION_STATUS_ERR_TIMEOUT,
    PEER_SUBSCRIPTION_STATUS_ERR_TOO_OFTEN,
    PEER_SUBSCRIPTION_STATUS_ERR_OVERFLOW,
    PEER_SUBSCRIPTION_STATUS_ERR_NOT_INITIALIZED,
    PEER_SUBSCRIPTION_STATUS_ERR_USER_NOT_LOGGED_IN
  };
}

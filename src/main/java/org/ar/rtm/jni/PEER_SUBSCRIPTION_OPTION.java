/*
 * Wraps the single subscription option as a singleton constant with code 0, and converts between
 * that code and the constant.
 */
package org.ar.rtm.jni;

public final class PEER_SUBSCRIPTION_OPTION {
  public final static PEER_SUBSCRIPTION_OPTION PEER_SUBSCRIPTION_OPTION_ONLINE_STATUS = new PEER_SUBSCRIPTION_OPTION("PEER_SUBSCRIPTION_OPTION_ONLINE_STATUS");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Only 0 passes the index check, since swigValues holds one entry. Every other code, negative or
   * positive, also fails the scan and throws IllegalArgumentException.
   */
  public static PEER_SUBSCRIPTION_OPTION swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PEER_SUBSCRIPTION_OPTION.class + " with value " + swigValue);
  }

  private PEER_SUBSCRIPTION_OPTION(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private PEER_SUBSCRIPTION_OPTION(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives a new constant the same code as an existing one and continues the counter after it.
   */
  private PEER_SUBSCRIPTION_OPTION(String swigName, PEER_SUBSCRIPTION_OPTION swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  private static PEER_SUBSCRIPTION_OPTION[] swigValues = {
    PEER_SUBSCRIPTION_OPTION_ONLINE_STATUS
  };
}

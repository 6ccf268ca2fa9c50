/*
 * Maps the five message kinds to the int codes 0 to 4 and back, using singleton constants numbered
 * in declaration order. Every code here equals its position in swigValues, so swigToEnum finds
 * each valid code by direct indexing.
 */
package org.ar.rtm.jni;

public final class MESSAGE_TYPE {
  public final static MESSAGE_TYPE MESSAGE_TYPE_UNDEFINED = new MESSAGE_TYPE("MESSAGE_TYPE_UNDEFINED");
  public final static MESSAGE_TYPE MESSAGE_TYPE_TEXT = new MESSAGE_TYPE("MESSAGE_TYPE_TEXT");
  public final static MESSAGE_TYPE MESSAGE_TYPE_RAW = new MESSAGE_TYPE("MESSAGE_TYPE_RAW");
  public final static MESSAGE_TYPE MESSAGE_TYPE_FILE = new MESSAGE_TYPE("MESSAGE_TYPE_FILE");
  public final static MESSAGE_TYPE MESSAGE_TYPE_IMAGE = new MESSAGE_TYPE("MESSAGE_TYPE_IMAGE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * An unmatched code such as 5 or -1 fails both the index check and the scan. Instead of
   * returning null, it throws IllegalArgumentException naming this class and the value.
   */
  public static MESSAGE_TYPE swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MESSAGE_TYPE.class + " with value " + swigValue);
  }

  private MESSAGE_TYPE(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MESSAGE_TYPE(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MESSAGE_TYPE(String swigName, MESSAGE_TYPE swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * This counter holds its default 0 while the constants above are built, because its initializer
   * runs after them in textual order.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  private static MESSAGE_TYPE[] swigValues = {
    MESSAGE_TYPE_UNDEFINED,
    MESSAGE_TYPE_TEXT,
    MESSAGE_TYPE_RAW,
    MESSAGE_TYPE_FILE,
    MESSAGE_TYPE_IMAGE
  };
}

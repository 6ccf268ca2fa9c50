/*
 * Abstract message trailer, written to and read back from a ByteBuffer.
 */
package com.jalnetra.manage.alarmmanagejp.utils.heartutils;

import java.nio.ByteBuffer;

public abstract class BaseFoot {

	public abstract ByteBuffer getBuffer();

	public abstract void parse(ByteBuffer byteBuffer);

}

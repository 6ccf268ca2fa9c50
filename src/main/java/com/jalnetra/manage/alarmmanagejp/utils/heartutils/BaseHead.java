/*
 * Abstract message header, written to and read back from a ByteBuffer.
 */
package com.jalnetra.manage.alarmmanagejp.utils.heartutils;

import java.nio.ByteBuffer;

/**
 * 消息头
 *
 *
 */
public abstract class BaseHead {

	public abstract ByteBuffer getBuffer();
	public abstract void parse(ByteBuffer byteBuffer);


}

/*
 * Two-byte message trailer that holds a single short end marker.
 */
package com.jalnetra.manage.alarmmanagejp.utils.heartutils;

import java.nio.ByteBuffer;

public class Foot extends BaseFoot {
	private short endByte;

	public short getEndByte() {
		return endByte;
	}

	public void setEndByte(short endByte) {
		this.endByte = endByte;
	}



	/**
	 * Returns a flipped 2-byte buffer, ready to read or to put() into a frame.
	 */
	public ByteBuffer getBuffer() {
		ByteBuffer bf = ByteBuffer.allocate(2);
		bf.putShort(endByte);
		bf.flip();
		return bf;
	}

	/**
	 * Consumes exactly two bytes, in the buffer's byte order.
	 */
	public void parse(ByteBuffer byteBuffer) {
		this.setEndByte(byteBuffer.getShort());
	}

	@Override
	public String toString() {
		return "Foot [endByte=" + endByte + "]";
	}

}

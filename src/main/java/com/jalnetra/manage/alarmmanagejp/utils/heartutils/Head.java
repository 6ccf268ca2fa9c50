/*
 * Fixed 19-byte message header made of six fields. getBuffer writes them and parse reads them in
 * the same order, so a header written by one is read back by the other.
 */
package com.jalnetra.manage.alarmmanagejp.utils.heartutils;

import java.nio.ByteBuffer;

public class Head extends BaseHead {
	private short startByte;
	private short agreementType;
	private short command;
	private byte dataType;
	private int bodyLen;
	private long timestamp;


	public short getStartByte() {
		return startByte;
	}


	public void setStartByte(short startByte) {
		this.startByte = startByte;
	}


	public short getAgreementType() {
		return agreementType;
	}


	public void setAgreementType(short agreementType) {
		this.agreementType = agreementType;
	}


	public short getCommand() {
		return command;
	}


	public void setCommand(short command) {
		this.command = command;
	}


	public byte getDataType() {
		return dataType;
	}


	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}


	public int getBodyLen() {
		return bodyLen;
	}


	public void setBodyLen(int bodyLen) {
		this.bodyLen = bodyLen;
	}


	public long getTimestamp() {
		return timestamp;
	}


	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}


	public ByteBuffer getBuffer() {
		// 19 = 2+2+2+1+4+8, the sizes of the six fields, so adding or resizing a field means
		// changing this size too.
		ByteBuffer bf = ByteBuffer.allocate(19);
		bf.putShort(startByte); // 2 占两个字节
		bf.putShort(agreementType);// 2 占两个字节
		bf.putShort(command); // 2 占两个字节
		bf.put(dataType); // 1占一个字节
		bf.putInt(bodyLen); // 4占4个字节
		bf.putLong(timestamp); // 8占8个字节
		// flip() sets the limit to 19 and the position to 0, so callers read the header from its
		// start.
		bf.flip();
		return bf;
	}

	/**
	 * Consumes 19 bytes. The fields must be read in exactly the order getBuffer writes them, or
	 * every later value is misaligned.
	 */
	public void parse(ByteBuffer byteBuffer) {
		this.setStartByte(byteBuffer.getShort());
		this.setAgreementType(byteBuffer.getShort());
		this.setCommand(byteBuffer.getShort());
		this.setDataType(byteBuffer.get());
		this.setBodyLen(byteBuffer.getInt());
		this.setTimestamp(byteBuffer.getLong());
	}


	@Override
	public String toString() {
		return "Head [startByte=" + startByte + ", agreementType="
				+ agreementType + ", command=" + command + ", dataType="
				+ dataType + ", bodyLen=" + bodyLen + ", timestamp="
				+ timestamp + "]";
	}

	
}

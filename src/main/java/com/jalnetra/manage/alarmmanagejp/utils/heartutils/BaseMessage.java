/*
 * Base for head-body-foot messages: subclasses encode the body and assemble the full frame, while
 * this class holds the head and foot. Parsing stores an already parsed head first, then passes the
 * rest of the buffer to the subclass body parser.
 */
package com.jalnetra.manage.alarmmanagejp.utils.heartutils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 通信部分最基础的父类，这个类针对的是 头+体+尾巴 的消息类型
 *
 *
 */
public abstract class BaseMessage {

	protected BaseHead head;

	protected BaseFoot foot;

	/**
	 * 返回 消息， ByteBuffer 对象
	 */
	public abstract ByteBuffer getBuffer();

	public abstract ByteBuffer getByteBuffer();

	public void setHead(BaseHead head) {
		this.head = head;
	}

	public BaseHead getHead() {
		return this.head;
	}

	public BaseFoot getFoot() {
		return foot;
	}

	public void setFoot(BaseFoot foot) {
		this.foot = foot;
	}

	/**
	 * 解析消息体，子类要覆盖此方法。
	 *
	 * @param byteBuffer
	 * @throws IOException
	 */
	public abstract void parseBody(ByteBuffer byteBuffer) throws IOException;

	public void parse(BaseHead baseHead, ByteBuffer byteBuffer)
			throws IOException {
		setHead(baseHead);
		parseBody(byteBuffer);
	}

	/**
	 * Counts remaining bytes, so it equals the body length only while the body buffer's position
	 * has not been moved.
	 */
	public int getBodyLen() {
		return this.getByteBuffer().remaining();
	}

}

/*
 * Message whose body is a single 8-byte inspect value, framed as head, body and foot. Parsing
 * reads that long and then the foot.
 */
package com.jalnetra.manage.alarmmanagejp.utils.heartutils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 查岗消息
 *
 */
public class SnapshotMessage extends BaseMessage {

    private ByteBuffer bodyBuffer = null;

    public static final short CMD = 1;

    /**
     * 巡检ID
     */
    private long inspect;

    public long getInspect() {
        return inspect;
    }

    public void setInspect(long inspect) {
        this.inspect = inspect;
    }

    @Override
    public ByteBuffer getBuffer() {
        // With the 19-byte head and the 2-byte foot, a full frame is 19+8+2 = 29 bytes.
        ByteBuffer bf = ByteBuffer.allocate(1024);
        if (head != null) {
            bf.put(head.getBuffer());
        }
        // duplicate() leaves the cached body's position at 0, so repeated calls and getBodyLen
        // still see all 8 bytes.
        bf.put(this.getByteBuffer().duplicate());
        if (foot != null) {
            bf.put(foot.getBuffer());
        }
        bf.flip();
        return bf;
    }

    @Override
    public ByteBuffer getByteBuffer() {
        // Built once: a later setInspect does not change a body that was already built.
        if (bodyBuffer != null) {
            return bodyBuffer;
        }
        bodyBuffer = ByteBuffer.allocate(1024);
        bodyBuffer.putLong(inspect);
        bodyBuffer.flip();
        return bodyBuffer;
    }

    @Override
    public void parseBody(ByteBuffer byteBuffer) throws IOException {
        this.setInspect(byteBuffer.getLong());
        // Creates a Foot when none was set, so the 2-byte trailer can always be read.
        if (foot == null) {
            foot = new Foot();
        }
        foot.parse(byteBuffer);
    }

    @Override
    public String toString() {
        return "SnapshotMessage{" +
                "head=" + head +
                ", inspect=" + inspect +
                "，foot=" + foot +
                '}';
    }
}

/*
 * Heartbeat message whose body is built once from addId, userId, type, longitude and latitude. The
 * frame is then written as head, body and foot, in that order. Parsing reads userId from the body
 * and then the 2-byte foot.
 */
package com.jalnetra.manage.alarmmanagejp.utils.heartutils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 心跳与回复
 *
 *
 */
public class HeartMessage extends BaseMessage {

    /**
     * Cached encoded body, set on the first getByteBuffer call and reused after that, so later
     * setter calls do not change it.
     */
    private ByteBuffer bodyBuffer = null;

    private long userId;//用户ID

    private String addId;//地址ID

    private byte type; //心跳类型

    private double longitude;//经度

    private double latitude;//纬度

    public HeartMessage() {
        super();
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    @Override
    public ByteBuffer getBuffer() {
        // The frame holds at most 1024 bytes, including the 19-byte head and 2-byte foot; a longer
        // frame throws BufferOverflowException.
        ByteBuffer bf = ByteBuffer.allocate(1024);
        if (head != null) {
            bf.put(head.getBuffer());
        }
        // duplicate() copies through a separate position, so the cached body stays fully readable
        // for later calls and for getBodyLen.
        bf.put(this.getByteBuffer().duplicate());
        if (foot != null) {
            bf.put(foot.getBuffer());
        }
        bf.flip();
        return bf;
    }

    @Override
    public ByteBuffer getByteBuffer() {
        if (bodyBuffer != null) {
            return bodyBuffer;
        }
        // The body is addId's bytes in the platform charset plus 8+1+8+8 = 25 bytes, so a 3-byte
        // addId gives a 28-byte body. addId must be set before this runs.
        bodyBuffer = ByteBuffer.allocate(1024);
        bodyBuffer.put(addId.getBytes());
        bodyBuffer.putLong(userId);
        bodyBuffer.put(type);
        bodyBuffer.putDouble(longitude);
        bodyBuffer.putDouble(latitude);
        bodyBuffer.flip();
        return bodyBuffer;
    }


    @Override
    public void parseBody(ByteBuffer byteBuffer) throws IOException {
        this.setUserId(byteBuffer.getLong());

        // A foot is created on demand, so parsing also works on a message that was never given
        // one.
        if (foot == null) {
            foot = new Foot();
        }
        foot.parse(byteBuffer);
    }

    @Override
    public String toString() {
        return "HeartMessage{" +
                "bodyBuffer=" + bodyBuffer +
                ", userId=" + userId +
                ", addId='" + addId + '\'' +
                ", type=" + type +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }
}

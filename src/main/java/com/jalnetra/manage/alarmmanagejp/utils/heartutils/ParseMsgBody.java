/*
 * Extracts the inspect value from a SnapshotMessage; any other message, or null, gives -1.
 */
package com.jalnetra.manage.alarmmanagejp.utils.heartutils;

/**
 * 消息体的解析
 *
 */
public class ParseMsgBody {

    /**
     * 根据传入的消息体的类型，返回不同的内容
     *
     * @param message
     * @return
     */
    public static long parseMsg(BaseMessage message) {

        if (message instanceof SnapshotMessage) { // 查岗消息
            SnapshotMessage snapshotMessage = (SnapshotMessage) message;
            return snapshotMessage.getInspect();
        } else {
            return -1;
        }
    }
}

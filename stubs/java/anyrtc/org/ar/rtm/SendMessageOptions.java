// Stand-in for the anyRTC RTM SDK (not served here): options of a peer message.
package org.ar.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
}

// Stand-in for the anyRTC RTM SDK (not served here): a text message made by RtmClient.
package org.ar.rtm;

public class RtmMessage {
    final String text;

    RtmMessage(String text) {
        this.text = text;
    }
}

// Stand-in for the anyRTC RTM SDK (not served here): an incoming call invitation with the
// caller's content and the callee's response; RtmCallManager accepts or refuses it once.
package org.ar.rtm;

public class RemoteInvitation {
    private final String content;
    private String response;
    boolean answered;

    public RemoteInvitation(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

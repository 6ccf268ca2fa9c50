// Stand-in for the anyRTC RTM SDK (not served here): an outgoing call invitation. The app only
// names the type in call events; nothing here sends one.
package org.ar.rtm;

public interface LocalInvitation {
}

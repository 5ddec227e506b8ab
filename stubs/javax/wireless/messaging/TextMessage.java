/*
 * Stand-in for JSR-120's TextMessage (javax.wireless.messaging), which the host (MicroEmulator) doesn't serve:
 * the interface only, with the member that the programs call.
 */
package javax.wireless.messaging;

/**
 * Lacks JSR-120's getPayloadText.
 */
public interface TextMessage extends Message {
    /** Sets the text of the message. */
    void setPayloadText(String text);
}

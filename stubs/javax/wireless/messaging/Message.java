/*
 * Stand-in for JSR-120's Message (javax.wireless.messaging), which the host (MicroEmulator) doesn't serve: the
 * interface only, with the member that the programs call. org.microemu.cldc.sms.Connection hands out the messages.
 */
package javax.wireless.messaging;

/**
 * Lacks JSR-120's getAddress and getTimestamp.
 */
public interface Message {
    /** Sets the address the message goes to ("sms://number"). */
    void setAddress(String address);
}

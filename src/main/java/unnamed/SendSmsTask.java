/*
 * When run, sends one text message to a fixed address and then calls one of two callbacks with the
 * outcome. The same string is used both to open the connection and as the message address.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import calrarel.CalraRel;

final class SendSmsTask
    implements Runnable
{
    private final String address;
    private final String text;
    private final Action2 onSuccess;
    private final Action2 onFailure;

    SendSmsTask(String to, String body, Action2 whenSent, Action2 whenFailed)
    {
        address = to;
        text = body;
        onSuccess = whenSent;
        onFailure = whenFailed;
    }

    public final void run()
    {
        MessageConnection messageconnection = null;
        try
        {
            TextMessage textmessage = null;
            messageconnection = (MessageConnection)Connector.open(address);
            textmessage = (TextMessage)messageconnection.newMessage("text");
            textmessage.setAddress(address);
            textmessage.setPayloadText(text);
            messageconnection.send(textmessage);
            // Any Exception from the open call onward, including one thrown by onSuccess, goes to
            // onFailure.
            onSuccess.execute();
            return;
        }
        catch(Exception exception)
        {
            onFailure.execute();
        }
        finally
        {
            // The finally block closes the connection even after the early return; errors on close
            // are ignored.
            try
            {
                if(messageconnection != null)
                {
                    messageconnection.close();
                }
            }
            catch(Exception exception) { }
        }
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pk"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pk");
    }
}

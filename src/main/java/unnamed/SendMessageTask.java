/*
 * Action that shows a waiting indicator and passes the text and recipient to
 * GameMidlet2.startTask. It also passes a ShowSuccessTask and a ShowSendFailedTask, which show a
 * success message or a send-failure message when executed.
 */
package unnamed;

import calrarel.CalraRel;

final class SendMessageTask implements Action2 {

    private final String text;

    private final String recipient;

    static {
        CalraRel.classLoaded("mz");
    }

    SendMessageTask(CommandDispatcher dispatcher, String text, String recipient) {
        this.text = text;
        this.recipient = recipient;
    }

    public final void execute() {
        va.showWaiting();
        GameMidlet2.startTask(text, recipient, new ShowSuccessTask(this), new ShowSendFailedTask(this));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mz");
    }

    public static void staticSuperCleaningRoutine() {}
}

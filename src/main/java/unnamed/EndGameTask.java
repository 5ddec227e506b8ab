/*
 * Action that closes the chat it was built with, for any place that expects an Action2 callback.
 */
package unnamed;

import calrarel.CalraRel;

final class EndGameTask implements Action2 {

    private Chat chat;

    static {
        CalraRel.classLoaded("mq");
    }

    EndGameTask(Chat chat) {
        this.chat = chat;
    }

    public final void execute() {
        chat.close();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mq");
    }

    public static void staticSuperCleaningRoutine() {}
}

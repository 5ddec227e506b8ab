/*
 * Action that tells the chat it holds to request greetings when executed; the chat reference is
 * fixed at construction.
 */
package unnamed;

import calrarel.CalraRel;

final class NotifyTask implements Action2 {

    private Chat chat;

    static {
        CalraRel.classLoaded("mm");
    }

    NotifyTask(Chat chat) {
        this.chat = chat;
    }

    public final void execute() {
        chat.requestGreetings();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mm");
    }

    public static void staticSuperCleaningRoutine() {}
}

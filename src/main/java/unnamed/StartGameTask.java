/*
 * Action that opens the edit menu of the chat it was built with when it is executed.
 */
package unnamed;

import calrarel.CalraRel;

final class StartGameTask implements Action2 {

    private Chat chat;

    static {
        CalraRel.classLoaded("mp");
    }

    StartGameTask(Chat chat) {
        this.chat = chat;
    }

    public final void execute() {
        chat.openEditMenu();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mp");
    }

    public static void staticSuperCleaningRoutine() {}
}

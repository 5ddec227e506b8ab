/*
 * Action that redraws the chat it was built with when it is executed.
 */
package unnamed;

import calrarel.CalraRel;

final class UpdateTask implements Action2 {

    private Chat chat;

    static {
        CalraRel.classLoaded("mx");
    }

    UpdateTask(Chat chat) {
        this.chat = chat;
    }

    public final void execute() {
        chat.redraw();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mx");
    }

    public static void staticSuperCleaningRoutine() {}
}

/*
 * Action that marks the chat's profile as changed, sets its gender to 1 and refreshes the chat;
 * SetModeTwoTask2 does the same with 2.
 */
package unnamed;

import calrarel.CalraRel;

final class SetModeOneTask2 implements Action2 {

    private Chat chat;

    static {
        CalraRel.classLoaded("ms");
    }

    SetModeOneTask2(Chat chat) {
        this.chat = chat;
    }

    public final void execute() {
        Chat.setChanged(chat, true);
        chat.profile.gender = 1;
        Chat.refresh(chat);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ms");
    }

    public static void staticSuperCleaningRoutine() {}
}

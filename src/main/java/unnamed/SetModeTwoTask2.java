/*
 * Action that marks the chat's profile as changed, sets its gender to 2 and refreshes the chat;
 * SetModeOneTask2 does the same with 1.
 */
package unnamed;

import calrarel.CalraRel;

final class SetModeTwoTask2 implements Action2 {

    private Chat chat;

    static {
        CalraRel.classLoaded("mr");
    }

    SetModeTwoTask2(Chat chat) {
        this.chat = chat;
    }

    public final void execute() {
        Chat.setChanged(chat, true);
        chat.profile.gender = 2;
        Chat.refresh(chat);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mr");
    }

    public static void staticSuperCleaningRoutine() {}
}

/*
 * Action that saves the chat's edited profile: when Chat.canSave approves it, the profile is sent
 * to the server, and the popup is closed in either case.
 */
package unnamed;

import calrarel.CalraRel;

final class ConfirmTask2 implements Action2 {

    private Chat chat;

    static {
        CalraRel.classLoaded("mn");
    }

    ConfirmTask2(Chat chat) {
        this.chat = chat;
    }

    public final void execute() {
        if (Chat.canSave(chat)) {
            ServerSender.getInstance().sendProfile(chat.profile);
        }
        va.instance.closePopup();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mn");
    }

    public static void staticSuperCleaningRoutine() {}
}

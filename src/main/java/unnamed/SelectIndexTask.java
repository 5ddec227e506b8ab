/*
 * Action bound to one index. It marks the chat's profile as changed, sets the profile's
 * relationship to the Chat.relationships entry at that index, and refreshes the chat. The index
 * must lie within that array.
 */
package unnamed;

import calrarel.CalraRel;

final class SelectIndexTask implements Action2 {

    private Chat chat;

    private final int index;

    static {
        CalraRel.classLoaded("mw");
    }

    SelectIndexTask(Chat chat, int index) {
        this.chat = chat;
        this.index = index;
    }

    public final void execute() {
        Chat.setChanged(chat, true);
        chat.profile.relationship = Chat.relationships[index];
        Chat.refresh(chat);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mw");
    }

    public static void staticSuperCleaningRoutine() {}
}

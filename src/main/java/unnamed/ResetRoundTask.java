/*
 * Action that takes the chat out of editing. It clears the editing flag and the edit in progress,
 * then rebuilds editCommand from the chat in that state, and restores the default top line.
 */
package unnamed;

import calrarel.CalraRel;

final class ResetRoundTask implements Action2 {

    private Chat chat;

    static {
        CalraRel.classLoaded("mv");
    }

    ResetRoundTask(Chat chat) {
        this.chat = chat;
    }

    public final void execute() {
        Chat.setEditing(chat, false);
        chat.editInProgress = null;
        chat.editCommand = Chat.buildEditCommand(chat);
        chat.topLine = chat.defaultTopLine;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mv");
    }

    public static void staticSuperCleaningRoutine() {}
}

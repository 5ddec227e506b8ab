/*
 * Sends the emoticon at the panel's selected index as chat to the current table, then returns to
 * the panel's previous screen.
 */
package unnamed;

import calrarel.CalraRel;

final class ServerSelectAction implements Action2 {
    private EmoticonMenu panel;

    static {
        CalraRel.classLoaded("lr");
    }

    ServerSelectAction(EmoticonMenu panel) {
        this.panel = panel;
    }

    public final void execute() {
        GameActions.currentTable.sendChat(Config.emoticons[EmoticonMenu.getSelected()]);
        panel.previous.show();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lr");
    }

    public static void staticSuperCleaningRoutine() {}
}

/*
 * Action2 that opens the emoticon menu over whatever va.currentScreen is when it runs; the
 * GameScreen passed to the constructor is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class vc implements Action2 {

    static {
        CalraRel.classLoaded("vc");
    }

    vc(GameScreen screen) {
    }

    public final void execute() {
        EmoticonMenu.getInstance().showOver(va.currentScreen);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}

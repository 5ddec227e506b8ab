package unnamed;

import calrarel.CalraRel;

/**
 * Menu action that reloads the ChatState list it was built with by requesting page 0.
 */
final class RefreshAction2 implements Action {

    private ChatState list;

    static {
        CalraRel.classLoaded("im");
    }

    RefreshAction2(ChatState list) {
        this.list = list;
    }

    public final void execute() {
        list.requestPage(0);
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("im");
    }

    public static void staticSuperCleaningRoutine() {
    }
}

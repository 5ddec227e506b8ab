/*
 * Action whose execute clears va.activeOverlay; it holds no state, so any instance can run it more
 * than once.
 */
package unnamed;

import calrarel.CalraRel;

/**
 * Тривиальный класс для очистки переменной экрана диалога
 */
final class ClearDialogAction2 implements Action2 {
    static {
        CalraRel.classLoaded("th");
    }

    public final void execute() {
        va.activeOverlay = null;
    }

    public static void staticClinitSuperClone() {
        // Repeats the static initializer's classLoaded call so it can be made explicitly.
        CalraRel.classLoaded("th");
    }

    public static void staticSuperCleaningRoutine() {}
}

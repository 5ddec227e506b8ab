/*
 * Action whose execute just calls va.closeDialog. It keeps no fields, and its static hooks only
 * report loading.
 */
package unnamed;

import calrarel.CalraRel;

/**
 * Тривиальный класс для закрытия диалога
 */
final class ReloadAction5 implements Action2 {
    static {
        CalraRel.classLoaded("ti");
    }

    public final void execute() {
        va.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ti");
    }

    public static void staticSuperCleaningRoutine() {}
}

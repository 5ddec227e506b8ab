/*
 * Action that only closes the dialog through va.closeDialog. Its static methods repeat the
 * class-load report or do nothing.
 */
package unnamed;

import calrarel.CalraRel;

/**
 * Тривиальный класс для закрытия диалога
 */
final class RedrawAction implements Action2 {
    static {
        CalraRel.classLoaded("tf");
    }

    public final void execute() {
        va.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("tf");
    }

    public static void staticSuperCleaningRoutine() {}
}

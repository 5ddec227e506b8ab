package unnamed;

import calrarel.CalraRel;

/**
 * Класс SelectionResetTask содержит в себе лишь один метод -
 * сбрасывание индекса выбора игрового поля
 */
final class SelectionResetTask implements Action2 {
    private BoardModel screen;

    static {
        CalraRel.classLoaded("te");
    }

    SelectionResetTask(BoardModel screen) {
        this.screen = screen;
    }

    /**
     * Writes the field directly, unlike ConfirmAction2, which uses BoardModel.setSelection;
     * nothing else on the board changes.
     */
    public final void execute() {
        this.screen.selectedIndex = -1;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("te");
    }

    public static void staticSuperCleaningRoutine() {}
}

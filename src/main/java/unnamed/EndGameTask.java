package unnamed;

import calrarel.CalraRel;

final class EndGameTask implements Action2 {

    private Chat screen;

    static {
        CalraRel.classLoaded("mq");
    }

    EndGameTask(Chat screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.close();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mq");
    }

    public static void staticSuperCleaningRoutine() {}
}

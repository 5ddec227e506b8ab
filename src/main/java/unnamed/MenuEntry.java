package unnamed;

import calrarel.CalraRel;

public final class MenuEntry {
	
    public String title;
    public String description;
    public int index;

    static {
        CalraRel.classLoaded("az");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("az");
    }

    public static void staticSuperCleaningRoutine() {}
}

package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class vk implements Action2
{
    final GameScreen room;

    static {
        CalraRel.classLoaded("vk");
    }
    
    vk(final GameScreen room) {
        this.room = room;
    }
    
    public final void execute() {
        final Vector vector = new Vector();
        final Message3 command2 = new Message3("\u0110\u1eb7t ti\u1ec1n c\u01b0\u1ee3c", new vj(this));
        final Message3 command3 = new Message3("\u0110\u1eb7t s\u1ed1 ng\u01b0\u1eddi", new vi(this));
        final Message3 command4 = new Message3("\u0110\u1eb7t m\u1eadt kh\u1ea9u", new CloseRoomAction(this));
        vector.addElement(command2);
        // the player count option is only offered when the mode is non-zero
        if (GameManager.getInstance().mode != 0) {
            vector.addElement(command3);
        }
        vector.addElement(command4);
        vector.addElement(new Message3("B\u1ecf m\u1eadt kh\u1ea9u", new SaveRoomAction(room)));
        va.menu.init(vector, 0);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vk");
    }

    public static void staticSuperCleaningRoutine() {}
}

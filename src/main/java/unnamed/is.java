package unnamed;

import calrarel.CalraRel;

final class is implements Action {

    private ChatState state;

    static {
        CalraRel.classLoaded("is");
    }

    is(ChatState state) {
        this.state = state;
    }

    public final void execute() {
        ChatState chatstate = state;
        if (chatstate.selected >= 0 && chatstate.selected < chatstate.entries.size()) {
            Player2 player = (Player2)chatstate.entries.elementAt(chatstate.selected);
            Bank.getInstance().sendInvite(player.id);
            Game.showMessage((new StringBuffer())
                    .append("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi \u0111\u1ebfn ")
                    .append(player.name).toString());
        }
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("is");
    }

    public static void staticSuperCleaningRoutine() {
    }
}

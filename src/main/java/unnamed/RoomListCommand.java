package unnamed;

import calrarel.CalraRel;

final class RoomListCommand
    implements Action {

    static {
        CalraRel.classLoaded("jt");
    }

    RoomListCommand(ChatState room) {
        this.room = room;
    }

    public final void execute() {
        if (room.mode == 0) {
            Bank.getInstance().refreshRichest(room.listName);
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        if (room.mode == 1) {
            Bank.getInstance().refreshStrongest(room.listName,
                room.listKind);
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        if (room.mode == 4) {
            Bank.getInstance().requestClans();
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        if (room.mode == 3 && room.entries.size() > 0) {
            Player2 player = (Player2) room.entries
                .elementAt(0);
            Bank.getInstance().refreshClanMembers(player.name,
                room.listName);
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("jt");
    }

    public static void staticSuperCleaningRoutine() {
    }

    private ChatState room;
}

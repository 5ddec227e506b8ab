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
        ChatState room1;
        if ((room1 = room).mode == 0) {
            Bank.getInstance().refreshRichest(room.roomName);
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        if (room.mode == 1) {
            Bank.getInstance().refreshStrongest(room.roomName,
                room.roomType);
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        if (room.mode == 4) {
            Bank.getInstance().requestClans();
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        if (room.mode == 3 && room.members.size() > 0) {
            Player2 player = (Player2) room.members
                .elementAt(0);
            Bank.getInstance().refreshClanMembers(player.name,
                room.roomName);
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

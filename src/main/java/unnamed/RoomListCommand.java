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
            Bank.getInstance().requestRooms(room.roomName);
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        if (room.mode == 1) {
            Bank.getInstance().requestRoomsOfType(room.roomName,
                room.roomType);
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        if (room.mode == 4) {
            Bank.getInstance().requestAllRooms();
            Game.showMessage("L\u1EA5y danh s\u00E1ch..");
            return;
        }
        if (room.mode == 3 && room.members.size() > 0) {
            Player2 player = (Player2) room.members
                .elementAt(0);
            Bank.getInstance().requestOwnerRooms(player.name,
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

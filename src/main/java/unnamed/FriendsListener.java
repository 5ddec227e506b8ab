/*
 * Calls va.showWaiting first and then asks the ServerSender singleton for the friend list. The uz
 * constructor argument is not stored.
 */
package unnamed;

import calrarel.CalraRel;

final class FriendsListener implements Action2
{
    static
    {
        CalraRel.classLoaded("oo");
    }

    FriendsListener(uz roomList)
    {
    }

    public final void execute()
    {
        va.showWaiting();
        ServerSender.getInstance().requestFriendList();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("oo");}
    public static void staticSuperCleaningRoutine() {}

}

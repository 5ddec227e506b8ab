package unnamed;

import calrarel.CalraRel;

final class OpenShopAction2 implements Action
{
    static
    {
        CalraRel.classLoaded("ab");
    }
    
    OpenShopAction2(Painter painter) {
    }
    
    public final void execute() {
        GameMidlet.openUrl(new StringBuffer(String.valueOf(TextConstants.emptyText)).append("?provider=").append(0).append("&clientversion=").append("2.1.5").append("&action=shop&username=").append(GameMidlet.localPlayer.name).append("&password=").append(Game.account.password).toString());
    }
    
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ab");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}

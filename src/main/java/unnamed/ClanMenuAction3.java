/*
 * Builds the context menu for the friend list from the list's mode and its selected entry, then
 * opens it in va.menu at index 0. Mode 2 offers the add and chat items, plus invite and remove
 * items when an entry is selected. Every mode except 2 and 4 offers invite and refresh, and mode 0
 * also offers the strongest item. Modes 3 and 4 add guild items that depend on the selected entry.
 * Every mode except 4 ends with a view-info item when an entry is selected.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class ClanMenuAction3 implements Action2 {
  private FriendList friendList;

  public final void execute() {
    FriendList listScreen = this.friendList;
    Vector items = new Vector();
    if(listScreen.mode == 2) {
      items.addElement(listScreen.addFriendItem);
      items.addElement(listScreen.chatItem);
      // Items that need an entry are added only when selected is a valid index into entries.
      if(listScreen.selected >= 0 && listScreen.selected < listScreen.entries.size()) {
        items.addElement(listScreen.inviteFriendItem);
        items.addElement(listScreen.removeItem);
      }
    } else if(listScreen.mode != 4) {
      items.addElement(listScreen.inviteItem);
      items.addElement(listScreen.refreshItem);
      if(listScreen.mode == 0) {
        items.addElement(listScreen.strongestItem);
      }
    }
    if(listScreen.selected >= 0 && listScreen.selected < listScreen.entries.size()) {
      if(listScreen.mode == 3) {
        Player3 member;
        // members of the player's own guild get the guild actions
        if((member = (Player3)listScreen.entries.elementAt(listScreen.selected)).guildEmblem.frameIndex == GameMidlet2.session.guildEmblem.frameIndex) {
          items.addElement(new Message3("G\u1eedi tin nh\u1eafn to\u00e0n bang", new SendGuildMessageAction(listScreen)));
          if(GameMidlet2.session.id != member.id) {
            // Only the guild owner is offered the kick item.
            if(GameMidlet2.session.guildOwner) {
              items.addElement(new Message3("M\u1eddi kh\u1ecfi bang", new KickFromGuildAction(listScreen, member)));
            }

            items.addElement(new Message3("Chuy\u1ec3n ti\u1ec1n", new TransferMoneyTask(listScreen, member)));
          }
        }

        items.addElement(new Message3("Th\u00f4ng tin bang h\u1ed9i", new ResetBetTask(listScreen, member)));
        // The invite button appears only for the owner, and only on a member of the owner's own
        // guild.
        if(GameMidlet2.session.guildOwner && GameMidlet2.session.guildEmblem.frameIndex == member.guildEmblem.frameIndex) {
          items.addElement(GuildScreen.getInstance().inviteButton);
        }
      } else if(listScreen.mode == 4) {
        MatchInfo guild;
        // In mode 4 the entries are MatchInfo objects, not Player3 objects.
        items.addElement(new Message3("Xem th\u00e0nh vi\u00ean", new ShowRoomTask(listScreen, guild = (MatchInfo)listScreen.entries.elementAt(listScreen.selected))));
        items.addElement(new Message3("Th\u00f4ng tin bang h\u1ed9i", new GuildInfoAction(listScreen, guild)));
        items.addElement(GuildScreen.getInstance().infoButton);
      }

      if(listScreen.mode != 4) {
        items.addElement(new Message3("Xem th\u00f4ng tin", new ViewInfoAction2(listScreen)));
      }
    }

    va.menu.init(items, 0);
  }

  ClanMenuAction3(FriendList friendList) {
    this.friendList = friendList;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("tm");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("tm");
  }
}

package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class ClanMenuAction3 implements Action2 {
  private FriendList menuState;

  public final void execute() {
    FriendList state = this.menuState;
    Vector items = new Vector();
    if(state.mode == 2) {
      items.addElement(state.primaryItem);
      items.addElement(state.secondaryItem);
      if(state.selected >= 0 && state.selected < state.entries.size()) {
        items.addElement(state.tertiaryItem);
        items.addElement(state.removeItem);
      }
    } else if(state.mode != 4) {
      items.addElement(state.memberItem);
      items.addElement(state.extraItem);
      if(state.mode == 0) {
        items.addElement(state.strongestItem);
      }
    }
    if(state.selected >= 0 && state.selected < state.entries.size()) {
      if(state.mode == 3) {
        Player3 member;
        // members of the player's own guild get the guild actions
        if((member = (Player3)state.entries.elementAt(state.selected)).guildEmblem.frameIndex == GameMidlet2.session.guildEmblem.frameIndex) {
          items.addElement(new Message3("G\u1eedi tin nh\u1eafn to\u00e0n bang", new SendGuildMessageAction(state)));
          if(GameMidlet2.session.id != member.id) {
            if(GameMidlet2.session.vip) {
              items.addElement(new Message3("M\u1eddi kh\u1ecfi bang", new KickFromGuildAction(state, member)));
            }

            items.addElement(new Message3("Chuy\u1ec3n ti\u1ec1n", new TransferMoneyTask(state, member)));
          }
        }

        items.addElement(new Message3("Th\u00f4ng tin bang h\u1ed9i", new ResetBetTask(state, member)));
        if(GameMidlet2.session.vip && GameMidlet2.session.guildEmblem.frameIndex == member.guildEmblem.frameIndex) {
          items.addElement(GuildScreen.getInstance().inviteButton);
        }
      } else if(state.mode == 4) {
        MatchInfo guild;
        items.addElement(new Message3("Xem th\u00e0nh vi\u00ean", new ShowRoomTask(state, guild = (MatchInfo)state.entries.elementAt(state.selected))));
        items.addElement(new Message3("Th\u00f4ng tin bang h\u1ed9i", new GuildInfoAction(state, guild)));
        items.addElement(GuildScreen.getInstance().infoButton);
      }

      if(state.mode != 4) {
        items.addElement(new Message3("Xem th\u00f4ng tin", new ViewInfoAction2(state)));
      }
    }

    va.menu.init(items, 0);
  }

  ClanMenuAction3(FriendList menuState) {
    this.menuState = menuState;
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

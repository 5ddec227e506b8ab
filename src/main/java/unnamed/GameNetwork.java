/*
 * Receives server and connection events and routes them to the game's screens, dialogs and
 * singletons, mostly through static methods. Two static fields are shared. table is the table
 * screen that in-table events go to, and addressFetched limits the HTTP server-address refresh to
 * one success. selectGameMode picks table and the packet handler for a game type, or onLoggedIn
 * sets table. One of them must run before enterTable and the other table methods, which use table
 * without a null check. The server address is kept as "host:port" text in a record store, read by
 * loadServerAddress and written by saveServerAddress.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;

public final class GameNetwork {
   /**
    * Becomes true only after onConnectFailed has fetched, parsed, saved and dialed a new address.
    * Once it is set, later connection failures skip the fetch. staticSuperCleaningRoutine puts it
    * back to false.
    */
   private static boolean addressFetched;
   /**
    * Current table screen. It stays null until selectGameMode picks a known mode or onLoggedIn
    * finds BattleState.instance set. Only setWaitingPlayers checks it for null.
    */
   public static BaseScreen table;
   static {
      CalraRel.classLoaded("dt");
      // The instance is built and dropped; no reference to it is kept here.
      new GameNetwork();
   }

   /**
    * Returns null when the store or its first record can't be read. Otherwise it returns the bytes
    * saved by saveServerAddress, decoded with the platform default charset.
    */
   public static String loadServerAddress() {
      byte[] data;
      return (data = readRecord("TLIP")) == null?null:new String(data);
   }

   /**
    * Opens the store named "vt" plus the given name without creating it, and reads only record 1.
    * Any exception, such as a missing store, gives null.
    */
   private static byte[] readRecord(String name) {
      try {
         RecordStore store = CalraRel.openRecordStore("vt" + name, false, "dt");
         byte[] record = store.getRecord(1);
         store.closeRecordStore();
         return record;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Writes to the same store name that readRecord uses for "TLIP", creating the store if absent.
    * Record 1 is overwritten when the store holds any record; otherwise a first record is added,
    * which in RMS gets id 1. Every exception is swallowed, so a failed save is silent.
    */
   public static void saveServerAddress(String address) {
      byte[] bytes = address.getBytes();
      // From here the parameter holds the record name; the text to save is already in bytes.
      address = "TLIP";

      try {
         RecordStore store = CalraRel.openRecordStore("vt" + address, true, "dt");
         try {
            if(store.getNumRecords() > 0) {
               store.setRecord(1, bytes, 0, bytes.length);
            } else {
               store.addRecord(bytes, 0, bytes.length);
            }
         } finally {
            // Closing in finally runs even when the write throws, before the outer catch sees the
            // exception.
            store.closeRecordStore();
         }
      } catch (Exception e) {
         ;
      }
   }

   /**
    * On the first failure, while addressFetched is false, this fetches a fresh "host:port" from
    * GameMidlet.addressUrl, stores it in GameMidlet.serverHost and serverPort, saves it and
    * reconnects. Any exception on that path shows the message asking the user to leave and log in
    * later. After a successful refresh, later failures ask about the FAQ when the login screen is
    * retryable, or show that same message.
    */
   public final void onConnectFailed() {
      CalraRel.out.println("connect fail");
      if(!addressFetched) {
         HttpConnection connection = null;
         InputStream stream = null;
         try {
            CalraRel.out.println("doi dia chi");
            // A new one-element array replaces the dialog lines, so index 0 can later be
            // overwritten with the reconnect text.
            Game.messageDialog.lines = null;
            Game.messageDialog.lines = new String[]{"Đổi địa chỉ"};
            connection = (HttpConnection)Connector.open(GameMidlet.addressUrl);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "//text plain");
            connection.setRequestProperty("Connection", "close");
            // Any status other than 200 is turned into an exception, so the catch shows the exit
            // message.
            if(connection.getResponseCode() != 200) {
               throw new IOException();
            }

            String response = "";
            stream = connection.openInputStream();
            int length;
            // The body is read only when its length is known. With -1 the response stays empty,
            // indexOf gives -1 and substring(0, -1) throws, so the catch handles it.
            if((length = (int)connection.getLength()) != -1) {
               byte[] data = new byte[length];
               new DataInputStream(stream).readFully(data);
               response = new String(data);
            }

            // Splits at the first colon, so "h:5000" gives host "h" and port 5000. No colon, or a
            // non-numeric port, throws and ends in the catch.
            int separator = response.indexOf(":");
            String host = response.substring(0, separator);
            String port = response.substring(separator + 1);
            GameMidlet.serverHost = host;
            GameMidlet.serverPort = Integer.parseInt(port);
            // The whole response is saved, so loadServerAddress later returns the same "host:port"
            // text.
            saveServerAddress(response);
            Game.messageDialog.lines[0] = "Kết nối lại..";
            // The existing socket is closed before the new address is dialed.
            GameSocket.getInstance().close();
            GameSocket.getInstance().connect("socket://" + host + ":" + Integer.parseInt(port));
            // Set only after connect returns. If anything before this throws, it stays false and
            // the next failure fetches again.
            addressFetched = true;
            return;
         } catch (Exception e) {
            e.printStackTrace();
            Game.showMessage("Xin hãy thoát game và đăng nhập lại sau.");
         } finally {
            try {
               if(stream != null) {
                  stream.close();
               }
               if(connection != null) {
                  connection.close();
               }
            } catch (IOException e) {
               ;
            }
         }
      } else {
         // Both actions of the question are built with this instance. Without retryable, the plain
         // exit message is shown instead.
         if(Game.loginScreen.retryable) {
            Game.showQuestion("Kết nối thất bại. Bạn muốn xem những câu hỏi thường gặp không ?", new FaqAction(this), new DeclineAction(this));
            return;
         }

         Game.showMessage("Xin hãy thoát game và đăng nhập lại sau.");
      }
   }

   public static void onConnectOk() {
      CalraRel.out.println("connect ok");
   }

   /**
    * Away from the login screen, an error with DisconnectAction is shown; on the login screen,
    * dialogs are only cleared. Either way the menu is deactivated and the profile dropped.
    */
   public final void onDisconnect() {
      CalraRel.out.println("disconnect");
      if(Game.currentScreen != Game.loginScreen) {
         Game.showError("Kết nối thất bại. Xin kiểm tra đường truyền.", new DisconnectAction(this));
      } else {
         Game.clearDialogs();
      }

      Game.menu.active = false;
      Context.getInstance().profile = null;
   }

   public static void showLoginError(String message) {
      Game.showMessage(message, true);
   }

   /**
    * The name is taken from the login field before the screen refresh, then sessionId is bumped
    * and the image cache emptied. Handler, session mode 1 and table are set to the same values
    * selectGameMode uses for mode 3. The main menu opens only if the login screen is still
    * current.
    */
   public static void onLoggedIn() {
      GameMidlet.localPlayer.setName(Game.loginScreen.usernameField.getText());
      Game.loginScreen.refresh();
      Game.sessionId++;
      ImageCache.images.removeAllElements();
      CommandHandler.getInstance().gameHandler = GameMessageHandler.instance;
      GameSession.getInstance().mode = 1;
      if(BattleState.instance != null) {
         table = BattleState.instance;
      }

      if(Game.currentScreen == Game.loginScreen) {
         Game.mainMenu.onShow();
      }

      Game.clearDialogs();
   }

   /**
    * If the room list is already showing, it stays and only its scroll is reset; otherwise onShow
    * opens it.
    */
   public static void showLobbyList(Vector rooms) {
      Game.clearDialogs();
      RoomListScreen.getInstance().setRooms(rooms);
      if(Game.currentScreen != RoomListScreen.getInstance()) {
         RoomListScreen.getInstance().onShow();
      } else {
         RoomListScreen.getInstance().resetScroll();
      }
   }

   /**
    * Room id and tables are stored in the session before widgets are cleared and the session
    * screen is shown.
    */
   public static void showTables(byte roomId, Vector tables) {
      Game.clearDialogs();
      GameSession.getInstance().roomId = roomId;
      GameSession.getInstance().setList(tables);
      BaseWidget.clearWidgets();
      GameSession.getInstance().show();
   }

   /**
    * A non-zero page that comes back empty triggers a request for page 0 instead of an empty list.
    * For example, page 3 with no players calls requestRichest(0). An empty page 0 is shown as is.
    */
   public static void showRichest(int page, Vector players) {
      if(page != 0 && players.size() == 0) {
         Bank.getInstance().requestRichest(0);
      } else {
         Game.clearDialogs();
         Game.listScreen.reset();
         Game.listScreen.page = page;
         // List content kinds used in this class are 0 richest, 1 strongest, 2 friends, 3 clan
         // members and 4 clans. handleAddFriendResult tests listScreen.mode against 2.
         Game.listScreen.setContent(0, players, "", (byte)-1);
         Game.listScreen.enter(Game.currentScreen);
      }
   }

   /**
    * Same empty-page rule as showRichest, keeping the requested kind when falling back to page 0.
    */
   public static void showStrongest(int page, Vector players, byte kind) {
      if(page != 0 && players.size() == 0) {
         Bank.getInstance().requestStrongest(0, kind);
      } else {
         Game.clearDialogs();
         Game.listScreen.reset();
         Game.listScreen.page = page;
         Game.listScreen.setContent(1, players, "", kind);
         Game.listScreen.enter(Game.currentScreen);
      }
   }

   /**
    * The page-0 fallback here goes through listScreen.requestPage rather than Bank.
    */
   public static void showClanMembers(Vector members, String clanName, int page) {
      if(page != 0 && members.size() == 0) {
         Game.listScreen.requestPage(0);
      } else {
         Game.clearDialogs();
         Game.listScreen.reset();
         Game.listScreen.page = page;
         Game.listScreen.setContent(3, members, clanName, (byte)-1);
         Game.listScreen.enter(Game.currentScreen);
      }
   }

   /**
    * An unavailable id shows a message and stops there. Otherwise the login screen continues
    * registration with the id and both texts.
    */
   public static void handleGameIdCheck(String gameId, boolean available, String info, String detail) {
      if(!available) {
         Game.showMessage("Game ID này đã bị người khác sử dụng. Xin chọn Game ID khác.");
      } else {
         Game.loginScreen.continueRegister(gameId, info, detail);
      }
   }

   /**
    * Unlike the paged lists, the list screen is not reset and no page is set before entering.
    */
   public static void showFriends(Vector friends) {
      Game.clearDialogs();
      Game.listScreen.setContent(2, friends, "", (byte)-1);
      Game.listScreen.enter(Game.currentScreen);
   }

   /**
    * Looks for a player whose name equals the text typed in Game.dialog.box, case-sensitively. The
    * first match sends addFriend with that player's id and returns. An empty vector or no match
    * shows the not-found message.
    */
   public static void addFriendFromList(Vector players) {
      if(players.size() > 0) {
         for(int i = 0; i < players.size(); ++i) {
            Player2 player;
            if((player = (Player2)players.elementAt(i)).getName().equals(Game.dialog.box.getText())) {
               Game.showStatus("Đang thêm " + player.getName());
               Bank.getInstance().addFriend(player.id);
               return;
            }
         }
      }

      Game.showMessage("Không tìm thấy nick bạn vừa nhập");
   }

   /**
    * Result 0 means added, 2 means the friend limit was reached, and any other value is reported
    * as already present. The friend list is requested again only when the list screen is current
    * with mode 2.
    */
   public static void handleAddFriendResult(byte result) {
      if(result == 0) {
         Game.showMessage("Đã thêm bạn");
         if(Game.currentScreen == Game.listScreen && Game.listScreen.mode == 2) {
            Bank.getInstance().requestFriendList();
         }
      } else if(result == 2) {
         Game.showMessage("Bạn đã có quá nhiều bạn.");
      } else {
         Game.showMessage("Không thể thêm vì đã có sẵn.");
      }
   }

   /**
    * Only result 0 counts as success; any other value shows the failure message.
    */
   public static void handleRemoveFriendResult(byte result) {
      if(result == 0) {
         Game.showMessage("Xóa bạn thành công.");
         Bank.getInstance().requestFriendList();
      } else {
         Game.showMessage("Không thể xóa người này.");
      }
   }

   /**
    * Outside the ClanService screen the unread count always rises, but the counter is shown only
    * when no ScoreOverlay is among Game.widgets. The message is added to ClanService unless it
    * comes from the local player; when there is no local player, it is added.
    */
   public static void receivePrivateMessage(MenuEntry entry) {
      if(Game.currentScreen != ClanService.getInstance()) {
         Game.counter.unreadCount++;
         boolean overlayShown = false;

         for(int i = 0; i < Game.widgets.size(); ++i) {
            BaseWidget widget;
            if((widget = (BaseWidget)Game.widgets.elementAt(i)) instanceof ScoreOverlay) {
               overlayShown = true;
               break;
            }
         }

         if(!overlayShown) {
            Game.counter.show();
         }
      }

      if(GameMidlet.localPlayer == null || GameMidlet.localPlayer.id != entry.senderId) {
         ClanService.getInstance().addMessage(entry.senderId, entry.senderName, entry.text);
      }

      // From the main menu or the login screen, dialogs are cleared and the main menu is shown
      // again.
      if(Game.currentScreen == Game.mainMenu || Game.currentScreen == Game.loginScreen) {
         Game.clearDialogs();
         Game.mainMenu.onShow();
      }

   }

   /**
    * Kind 1 in ImageCache is used for avatars; storeImage passes any kind through unchanged.
    */
   public static void storeAvatar(DrawableImage image, byte[] data) {
      ImageCache.getInstance().storeImage((byte)1, image, data);
   }

   /**
    * Painter categories are 0 top-up offers, 1 shop items and 2 avatars. handleAvatarPurchase
    * looks items up in categories[2].
    */
   public static void setAvatars(Vector avatars) {
      Painter.getInstance().setItems(avatars, 2);
   }

   public static void setShopItems(Vector items) {
      Painter.getInstance().setItems(items, 1);
   }

   /**
    * Result 0 is failure. Any other value sets the new avatar frame and clears its image. Then 1
    * subtracts moneyPrice through setMoney, 2 subtracts goldPrice from gold, and other values
    * charge nothing.
    */
   public static void handleAvatarPurchase(short avatarId, int result) {
      if(result == 0) {
         Game.showMessage("Mua avatar không thành công.");
      } else {
         Game.showMessage("Đã mua thành công Avatar");
         GameMidlet.localPlayer.avatar.frameId = avatarId;
         GameMidlet.localPlayer.avatar.image = null;
         ItemRecord item = Painter.findItem(avatarId, Painter.categories[2]);
         if(result == 1) {
            GameMidlet.localPlayer.setMoney(GameMidlet.localPlayer.money - item.moneyPrice);
         } else if(result == 2) {
            GameMidlet.localPlayer.gold -= item.goldPrice;
         }

      }
   }

   public static void showTopUpOffers(Vector offers) {
      Painter.getInstance().setItems(offers, 0);
      Painter.getInstance().show();
      Game.clearDialogs();
   }

   /**
    * The text goes to the chat box and also to the ClanService log under the system sender label.
    */
   public static void showSystemMessage(String message) {
      Game.chatBox.addMessage(message);
      ClanService.getInstance().log.addNamedLine("Hệ thống", message);
      Game.chatBox.show();
   }

   public static void showAlert(String message) {
      Game.showMessage(message);
   }

   public final void showInviteDialog(String message, String inviteText, byte inviteType) {
      if(GameMidlet.localPlayer != null && GameMidlet.localPlayer.name != null) {
         inviteText = Fonts.replaceAll(inviteText, "@username", GameMidlet.localPlayer.name);
      }

      InviteConfirmAction confirmAction = new InviteConfirmAction(this, inviteType, inviteText);
      Game.messageDialog.setTextAndButtons(message, new TaskEntry("OK", confirmAction), new TaskEntry("", confirmAction), new TaskEntry("Không", new DeclineAction(this)));
      Game.activeDialog = Game.messageDialog;
   }

   /**
    * Two switches split the modes. Modes 1 and 5 are board games and also set
    * RoomUpdater.gameBoard; modes 2, 3, 6, 7, 9 and 10 are card games. Each case sets the session
    * mode, room-list title, typeIndex, table and packet handler. For example, mode 7 gives session
    * mode 1, typeIndex 1, table PhomBoard.instance and PhomPacketHandler. GameMidlet.gameMode is
    * stored even for an unknown mode.
    */
   public final void selectGameMode(byte mode) {
      GameMidlet.gameMode = mode;
      boolean boardGame;
      switch(mode) {
      case 1:
         // Session mode 0 is used only by the board cases; the card cases use 1 or 2.
         GameSession.getInstance().mode = 0;
         GameSession.getInstance();
         RoomListScreen.getInstance().title = "PHÒNG CARÔ";
         RoomListScreen.getInstance().typeIndex = 2;
         table = fp.instance;
         RoomUpdater.gameBoard = Resources.instance;
         CommandHandler.getInstance().gameHandler = GameMessageHandler2.instance;
         boardGame = true;
         break;
      case 5:
         GameSession.getInstance().mode = 0;
         GameSession.getInstance();
         RoomListScreen.getInstance().title = "PHÒNG CỜ TƯỚNG";
         RoomListScreen.getInstance().typeIndex = 3;
         table = BattleScreen.instance;
         RoomUpdater.gameBoard = GameHelper.instance;
         CommandHandler.getInstance().gameHandler = GameMessageHandler2.instance;
         boardGame = true;
         break;
      default:
         boardGame = false;
         break;
      }

      boolean cardGame;
      switch(mode) {
      case 2:
         GameSession.getInstance().mode = 1;
         GameSession.getInstance();
         RoomListScreen.getInstance().title = "PHÒNG BINH";
         RoomListScreen.getInstance().typeIndex = 6;
         table = PuzzleBoard.instance;
         CommandHandler.getInstance().gameHandler = BinhHandler.instance;
         cardGame = true;
         break;
      case 3:
         GameSession.getInstance().mode = 1;
         GameSession.getInstance();
         RoomListScreen.getInstance().title = "PHÒNG TIẾN LÊN";
         RoomListScreen.getInstance().typeIndex = 0;
         table = BattleState.instance;
         CommandHandler.getInstance().gameHandler = GameMessageHandler.instance;
         cardGame = true;
         break;
      case 6:
         GameSession.getInstance().mode = 2;
         GameSession.getInstance();
         RoomListScreen.getInstance().title = "PHÒNG XÌ TỐ";
         RoomListScreen.getInstance().typeIndex = 7;
         table = jh.instance;
         CommandHandler.getInstance().gameHandler = BinhPacketHandler.instance;
         cardGame = true;
         break;
      case 7:
         GameSession.getInstance().mode = 1;
         GameSession.getInstance();
         RoomListScreen.getInstance().title = "PHÒNG PHỎM";
         RoomListScreen.getInstance().typeIndex = 1;
         table = PhomBoard.instance;
         CommandHandler.getInstance().gameHandler = PhomPacketHandler.instance;
         cardGame = true;
         break;
      case 9:
         GameSession.getInstance().mode = 1;
         GameSession.getInstance();
         RoomListScreen.getInstance().title = "PHÒNG CÀO";
         RoomListScreen.getInstance().typeIndex = 5;
         table = CastleGame.instance;
         CommandHandler.getInstance().gameHandler = BoardPacketHandler.instance;
         cardGame = true;
         break;
      case 10:
         GameSession.getInstance().mode = 2;
         GameSession.getInstance();
         RoomListScreen.getInstance().title = "PHÒNG XÌ DÁCH";
         RoomListScreen.getInstance().typeIndex = 4;
         table = TrickScreen.instance;
         CommandHandler.getInstance().gameHandler = TrickPacketHandler.instance;
         cardGame = true;
         break;
      default:
         cardGame = false;
         break;
      }

      // A mode matched by neither switch returns here, so no room list is requested.
      if(!boardGame && !cardGame) {
         return;
      }

      // The request goes out before the list is reset and the status is shown.
      Bank.getInstance().requestRoomList();
      RoomListScreen.getInstance().reset();
      Game.showStatus("Lấy danh sách phòng..");
   }

   public static void showInfo(String message) {
      Game.showMessage(message, true);
   }

   /**
    * Money is always updated. The text is shown only when it is non-empty and no dialog is already
    * active.
    */
   public static void handleRoomMessage(int money, String message) {
      GameMidlet.localPlayer.setMoney(money);
      if(Game.activeDialog == null && !message.equals("")) {
         Game.showMessage(message);
      }

   }

   /**
    * Uses table as chosen by selectGameMode. Dialogs and widgets are cleared and the round is
    * started with the server values. Then the owner is marked ready and the local player's money
    * is replaced by the server's figure. Only after that is the table shown, set not playing and
    * started.
    */
   public static void enterTable(byte roomId, byte tableId, int ownerId, int stake, Vector players) {
      Game.clearDialogs();
      BaseWidget.clearWidgets();
      CalraRel.out.println("cur: " + table);
      table.startRound(roomId, tableId, ownerId, stake, players);
      table.ready = true;
      table.busy = false;

      for(int i = 0; i < players.size(); ++i) {
         Player2 player;
         if((player = (Player2)players.elementAt(i)).id == ownerId) {
            player.ready = true;
         }

         if(player.id == GameMidlet.localPlayer.id) {
            GameMidlet.localPlayer.setMoney(player.money);
         }
      }

      table.show();
      table.setPlaying(false);
      table.start();
   }

   /**
    * A joining player always starts not ready, and the table is flagged ready as in the other seat
    * events.
    */
   public static void addPlayerToTable(int seat, Player2 player) {
      Game.gameTable.refresh();
      table.ready = true;
      player.ready = false;
      table.addPlayer(seat, player);
   }

   /**
    * The leaving player is removed and the new owner set. If findPlayer still returns that player,
    * its state becomes 3.
    */
   public static void onOwnerLeft(int playerId, int ownerId) {
      Game.gameTable.refresh();
      table.ready = true;
      table.removePlayer(playerId);
      table.setOwner(ownerId);
      Player2 player;
      if((player = BaseScreen.findPlayer(playerId)) != null) {
         player.state = 3;
      }

   }

   /**
    * When the local player leaves, dialogs and the table menu are cleared before BaseScreen
    * handles the departure.
    */
   public static void removePlayer(int playerId, boolean out) {
      Game.gameTable.refresh();
      if(playerId == GameMidlet.localPlayer.id) {
         Game.clearDialogs();
         table.menu = null;
      }

      BaseScreen.onPlayerLeave(playerId, out);
   }

   /**
    * This and the following table events are ignored unless the room and table ids match the
    * current table.
    */
   public static void markPlayerReady(byte roomId, byte tableId, int playerId) {
      Game.gameTable.refresh();
      if(BaseScreen.isCurrentTable(roomId, tableId)) {
         table.markPlayer(playerId);
      }

   }

   public static void handlePlayerMessage(byte roomId, byte tableId, String message, int playerId) {
      if(BaseScreen.isCurrentTable(roomId, tableId)) {
         table.handleMessage(playerId, message);
      }

   }

   /**
    * A kick of the local player shows a dialog whose only button, in the middle slot, runs
    * KickAction.
    */
   public final void handleKickedPlayer(byte roomId, byte tableId, int playerId) {
      if(BaseScreen.isCurrentTable(roomId, tableId)) {
         table.removePlayer(playerId);
         if(playerId == GameMidlet.localPlayer.id) {
            Game.messageDialog.setTextAndButtons("Bạn đã bị kick", null, new TaskEntry("OK", new KickAction(this)), null);
            Game.activeDialog = Game.messageDialog;
         }

      }
   }

   public static void updateTableSettings(int roomId, int tableId, int stake, int seats) {
      if(BaseScreen.isCurrentTable(roomId, tableId)) {
         table.setSettings(stake, seats);
      }

   }

   /**
    * A zero amount is ignored. Otherwise the change applies only to the current table, and only
    * while its screen is shown or when it concerns the local player. For the local player with
    * amount -500, localPlayer money drops by 500, and any matching entry in BaseScreen.players
    * drops by 500 as well.
    */
   public static void handleScoreChange(byte tableId, byte roomId, int playerId, int amount, String message) {
      if(amount == 0) {
         return;
      }
      if(BaseScreen.isCurrentTable(roomId, tableId) && (Game.currentScreen == table || playerId == GameMidlet.localPlayer.id)) {
         String playerName = "";
         if(GameMidlet.localPlayer.id == playerId) {
            GameMidlet.localPlayer.setMoney(GameMidlet.localPlayer.money + amount);
         }

         // The loop does not stop at the first match, so every entry with that id is updated and
         // the last one's name is kept.
         for(int i = 0; i < BaseScreen.players.size(); ++i) {
            Player2 player;
            if((player = (Player2)BaseScreen.players.elementAt(i)).id == playerId) {
               player.setMoney(player.money + amount);
               playerName = player.getName();
            }
         }

         // The message and score display happen only when the id was found in the player list.
         if(!playerName.equals("")) {
            table.handleMessage(playerId, message);
            table.showScoreChange(playerId, amount);
         }

      }
   }

   public static void storeImage(byte kind, DrawableImage image, byte[] data) {
      ImageCache.getInstance().storeImage(kind, image, data);
   }

   /**
    * getInstance runs before the static addItem call.
    */
   public static void addShopItem(short itemId, byte category, String name, int price, String description) {
      Painter.getInstance();
      Painter.addItem(itemId, category, name, price, description);
   }

   public static void showClan(MemberInfo clan) {
      ClanScreen.getInstance();
      ClanScreen.setClanInfo(clan);
      ClanScreen.getInstance().enter(Game.currentScreen);
      Game.clearDialogs();
   }

   /**
    * Three buttons are set: Có, a blank middle one and Không. Each has its own action built from
    * this instance, and the outer two also get the clan and inviter ids.
    */
   public final void showClanInvitation(String message, int clanId, int inviterId) {
      Game.messageDialog.setTextAndButtons(message, new TaskEntry("Có", new fj(this, clanId, inviterId)), new TaskEntry("", new fl(this)), new TaskEntry("Không", new fm(this, clanId, inviterId)));
      Game.activeDialog = Game.messageDialog;
   }

   public static void showClans(Vector clans) {
      Game.clearDialogs();
      Game.listScreen.setContent(4, clans, "", (byte)-1);
      Game.listScreen.enter(Game.currentScreen);
   }

   public static void setOwnItems(Vector items) {
      Context.getInstance().setItems(items);
   }

   /**
    * The level is set to -1 together with the icon reset, before the server's message is shown.
    */
   public static void onClanLeft(String message) {
      GameMidlet.localPlayer.levelInfo.level = -1;
      GameMidlet.localPlayer.clanIcon.frameId = 0; // 80: the clan is left
      Game.showMessage(message);
   }

   /**
    * Dialogs are cleared even when no table has been chosen; the list is passed on only once table
    * is set.
    */
   public static void setWaitingPlayers(Vector players) {
      Game.clearDialogs();
      if(table != null) {
         BaseScreen.setWaitingPlayers(players);
      }

   }

   /**
    * An invitation that arrives while any dialog is active is dropped, not queued.
    */
   public final void showTableInvitation(String message, byte roomId, byte tableId) {
      if(Game.activeDialog != null) {
      } else {
         Game.showConfirm(message, new fk(this, roomId, tableId));
      }
   }

   public static void showProfile(RoomRecord profile, String status) {
      Context.getInstance().setProfile(profile, status);
   }

   /**
    * Money goes through setMoney, while gold is assigned directly.
    */
   public static void updateMoney(int money, int gold) {
      GameMidlet.localPlayer.setMoney(money);
      GameMidlet.localPlayer.gold = gold;
   }

   /**
    * Kind 0 goes to the login screen notice and 1 to the Context notice. Any other value opens
    * FriendScreen with the title passed through Fonts.stripVietnamese.
    */
   public static void showServerText(int kind, String title, String subtitle, String text) {
      if(kind == 0) {
         Game.loginScreen.setNotice(text, title, subtitle);
      } else if(kind == 1) {
         Context.getInstance().showNotice(text, title, subtitle);
      } else {
         FriendScreen.getInstance().setPage(text, Fonts.stripVietnamese(title), subtitle);
         FriendScreen.getInstance().enter(Game.currentScreen);
         Game.clearDialogs();
      }

   }

   /**
    * Repeats the static initializer: the class-load hook and a discarded instance.
    */
   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("dt");
      new GameNetwork();
   }

   /**
    * Returns both static fields to their starting values, so the next connection failure fetches
    * an address again and no table is selected.
    */
   public static void staticSuperCleaningRoutine() {
      addressFetched = false;
      table = null;
   }
}

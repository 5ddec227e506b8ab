/*
 * Decodes each server message by its numeric command code, reading fields from the message stream
 * in a fixed order and turning them into players, rooms, tables, items, clan records or plain
 * text. Each case then passes the result to GameNetwork, Game, Context or a screen, and codes with
 * no case go to gameHandler. The handler is a lazily created singleton; its network field serves
 * the cases that call instance methods instead of static GameNetwork ones. Any exception raised
 * while parsing is printed and dropped, so a short or malformed message stops at the read that
 * failed, and assignments made before that read are kept.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class CommandHandler
{

    /**
     * Used by the kick, invite, game-mode, clan-invitation and table-invitation cases; the other
     * cases call static GameNetwork methods instead.
     */
    public GameNetwork network = new GameNetwork();
    /**
     * Receives every command code the switch does not list. Nothing in this class assigns it, so
     * it must be set from outside before such a code arrives; otherwise the call throws, and the
     * catch below prints the error.
     */
    public MessageHandler gameHandler;

    
    private static CommandHandler instance; 

    /**
     * Unsynchronized lazy creation: the first call builds the handler, and later calls return that
     * same object until staticSuperCleaningRoutine sets it back to null.
     */
    public static CommandHandler getInstance()
    {
        if(instance == null)
            instance = new CommandHandler();
        
        return instance;
    }


    /**
     * Every case must read exactly the fields the server wrote, in the same order, because one
     * missing or extra read shifts every later field. List cases either loop while available() >
     * 0, so the list ends where the payload ends, or they loop over a count read from the stream
     * first.
     */
    public void handleCommand(final Message2 msg)
    {
        // Shared scratch variable that several cases reuse for the player they are building.
        Player2 p;
        try 
		{
            CalraRel.out.println("Cmd " + msg.command);
			
            switch(msg.command)
            {
                // Server-configured names for the two currencies. An empty string keeps the
                // current TextConstants value. The third string is optional and is read only when
                // bytes remain. Later cases that rename "xu" and "lượng" in item text use these
                // values, so they take effect only for messages handled after this one.
                case -2:
                {
                    String unitName = msg.getStream().readUTF();
                    if(!unitName.equals(""))
                        TextConstants.currencyName = unitName;
                    
                    unitName = msg.getStream().readUTF();
                    if(!unitName.equals(""))
                        TextConstants.goldUnitName = unitName;
                    
                        if(msg.getStream().available() > 0)
                        TextConstants.emptyText = msg.getStream().readUTF();
                    break;
                }
                // Login success: replaces the local player with a new Player2 and fills it
                // completely before onLoggedIn runs. updateStars is called only after level and
                // percent have been read.
                case 3:
                {
                    GameMidlet.localPlayer = new Player2();
                    GameMidlet.localPlayer.id = msg.getStream().readInt();
                    GameMidlet.localPlayer.setMoney(msg.getStream().readInt());
                    GameMidlet.localPlayer.avatar.frameId = msg.getStream().readShort();
                    GameMidlet.localPlayer.levelInfo.level = msg.getStream().readByte();
                    GameMidlet.localPlayer.levelInfo.percent = msg.getStream().readByte();
                    GameMidlet.localPlayer.updateStars();
                    GameMidlet.localPlayer.clanIcon.frameId = msg.getStream().readShort();
                    GameMidlet.localPlayer.clanIcon.version = msg.getStream().readByte();
                    GameMidlet.localPlayer.clanLeader = msg.getStream().readBoolean();
                    GameMidlet.localPlayer.gold = msg.getStream().readInt();

                    GameNetwork.onLoggedIn();

                    break;
                }
                case 4:
                {
                    GameNetwork.showLoginError(msg.getStream().readUTF());
                    break;
                }
                
                case 5:
                {
                    MenuEntry entry = new MenuEntry();
                    entry.senderId = msg.getStream().readInt();
                    entry.senderName = msg.getStream().readUTF();
                    entry.text = msg.getStream().readUTF();
                    GameNetwork.receivePrivateMessage(entry);
                    break;
                }
                case 6:
                {
                    // Room records of four bytes each; the third byte is read and discarded so the
                    // next record stays aligned.
                    Vector rooms = new Vector();

                    while (msg.getStream().available() > 0) 
					{
                        TileCoord room = new TileCoord();
                        room.number = msg.getStream().readByte();
                        room.status = msg.getStream().readByte();
                        msg.getStream().readByte();
                        room.type = msg.getStream().readByte();
                        rooms.addElement(room);
                    }

                    GameNetwork.showLobbyList(rooms);

                    break;
                }

                // Table entry: a header of room, table, owner and stake, then seat records until
                // the stream is empty.
                case 8:
                {
                    byte roomId = msg.getStream().readByte();
                    byte tableId = msg.getStream().readByte();
                    int ownerId = msg.getStream().readInt();
                    int stake = msg.getStream().readInt();
                    Vector players = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        Player2 player = new Player2();
                        player.id = msg.getStream().readInt();
                        // An id of -1 marks an empty seat, and no more fields follow it. The seat
                        // gets an empty name, and the next record starts right after the id.
                        if(player.id == -1)
                        {
                            player.setName("");
                        }else
                        {
                            player.setName(msg.getStream().readUTF());
                            player.setMoney(msg.getStream().readInt());
                            player.avatar.frameId = msg.getStream().readShort();
                            player.levelInfo.level = msg.getStream().readByte();
                            player.levelInfo.percent = msg.getStream().readByte();
                            player.updateStars();
                            player.clanIcon.frameId = msg.getStream().readShort();
                            player.clanIcon.version = msg.getStream().readByte();

                            player.ready = msg.getStream().readBoolean();
                            // When a seat belongs to the local player, the local player takes the
                            // seat's levelInfo object itself (the two now share it) and its money.
                            // This relies on code 3 having set GameMidlet.localPlayer first.
                            if(player.id == GameMidlet.localPlayer.id)
                            {
                                    GameMidlet.localPlayer.levelInfo = player.levelInfo;
                                    GameMidlet.localPlayer.setMoney(player.money);
                            }
                        }
                        players.addElement(player);
                    }
                    GameNetwork.enterTable(roomId, tableId, ownerId, stake, players);
                    break;
                }
                case 9:
				{
                    byte roomId = msg.getStream().readByte();
                    byte tableId = msg.getStream().readByte();
                    int playerId = msg.getStream().readInt();

                    GameNetwork.handlePlayerMessage(roomId, tableId, msg.getStream().readUTF(), playerId);
                    break;
                }

                case 10:
                {
                    GameNetwork.showInfo(msg.getStream().readUTF());
                    break;
                }                
                case 11:
                    // Java evaluates arguments left to right, so the stream is read as byte, byte,
                    // int in that order; the same holds for every inline multi-read call below.
                    network.handleKickedPlayer(msg.getStream().readByte(),
                          msg.getStream().readByte()
                    , msg.getStream().readInt());
                    break;

                // A player joining a seat. The seat byte comes before the player id, and the
                // newcomer starts not ready with state -1.
                case 12:
                {
                    p = new Player2();
                    byte seat = msg.getStream().readByte();
                    p.id = msg.getStream().readInt();
                    p.setName(msg.getStream().readUTF());
                    p.setMoney(msg.getStream().readInt());
                    p.avatar.frameId = msg.getStream().readShort();
                    p.levelInfo.level = msg.getStream().readByte();
                    p.levelInfo.percent = msg.getStream().readByte();
                    p.updateStars();
                    p.clanIcon.frameId = msg.getStream().readShort();
                    p.clanIcon.version = msg.getStream().readByte();
                    p.ready = false;
                    p.state = -1;
                    GameNetwork.addPlayerToTable(seat, p);
                    break;
                }

                case 14:
                    GameNetwork.onOwnerLeft(msg.getStream().readInt(),
                        msg.getStream().readInt());
                    break;
                case 16:
                    GameNetwork.removePlayer(msg.getStream().readInt(), msg
                             .getStream().readBoolean());
                    break;

                case 17:
                    GameNetwork.handleRoomMessage(msg.getStream().readInt(), msg.getStream()
                    .readUTF());
                    break;
                
                case 19:
                    // Same left-to-right reading as the kick case: room byte, table byte, then
                    // player id.
                    GameNetwork.markPlayerReady(msg.getStream().readByte(),
                             msg.getStream().readByte()
                    , msg.getStream().readInt());
                    break;

                case 29: // players list
				{
                    // Friend records hold no level fields, unlike codes 30 and 31. The ready flag
                    // is a byte where any nonzero value means true.
                    Vector players = new Vector();
                    while (msg.getStream().available() > 0)
					{
                        p = new Player2();
                        p.id = msg.getStream().readInt();
                        p.setName(msg.getStream().readUTF());
                        p.setMoney(msg.getStream().readInt());
                        p.avatar.frameId = msg.getStream().readShort();
                        p.ready = msg.getStream().readByte() != 0;
                        p.clanIcon.frameId = msg.getStream().readShort();
                        p.clanIcon.version = msg.getStream().readByte();
                        p.info = msg.getStream().readUTF();
                        players.addElement(p);
                    }
                    GameNetwork.showFriends(players);

                    break;
                }
                
                case 30:
				{
                    // After the page and kind header, each record has the same layout as in code
                    // 31: id, name, money, avatar, level and percent, clan icon, a ready byte and
                    // an info string.
                    byte page = msg.getStream().readByte();
                    byte kind = msg.getStream().readByte();

                    Vector players = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        p = new Player2();
                        p.id = msg.getStream().readInt();
                        p.setName(msg.getStream().readUTF());
                        p.setMoney(msg.getStream().readInt());
                        p.avatar.frameId = msg.getStream().readShort();

                        p.levelInfo.level = msg.getStream().readByte();
                        p.levelInfo.percent = msg.getStream().readByte();
                        p.updateStars();
                        
                        p.clanIcon.frameId = msg.getStream().readShort();
                        p.clanIcon.version = msg.getStream().readByte();
                        
                        p.ready = msg.getStream().readByte() != 0;
                        p.info = msg.getStream().readUTF();
                        players.addElement(p);
                    }
                    GameNetwork.showStrongest(page, players, kind);

                    break;
                }
                case 31: 
				{
                    // Only a page byte comes before the records here. The record layout matches
                    // code 30.
                    byte page = msg.getStream().readByte();
                    
                    Vector players = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        p = new Player2();
                        p.id = msg.getStream().readInt();
                        p.setName(msg.getStream().readUTF());
                        p.setMoney(msg.getStream().readInt());
                        p.avatar.frameId = msg.getStream().readShort();
                        
                        p.levelInfo.level = msg.getStream().readByte();
                        p.levelInfo.percent = msg.getStream().readByte();
                        p.updateStars();
                        
                        p.clanIcon.frameId = msg.getStream().readShort();
                        p.clanIcon.version = msg.getStream().readByte();
                        
                        p.ready = msg.getStream().readByte() != 0;
                        p.info = msg.getStream().readUTF();
                        players.addElement(p);
                    }
                    GameNetwork.showRichest(page, players);

                    break;
                }
                case 32:
                    GameNetwork.handleAddFriendResult(msg.getStream().readByte());
                    break;

                case 33:
                    GameNetwork.handleRemoveFriendResult(msg.getStream()
                     .readByte());
                    break;

                case 34: // WatchOneFriendInfo
				{
                    // An id of -1 means the profile cannot be shown, and nothing more is read.
                    // Otherwise the short after money is read and discarded, and a temporary
                    // Player2 only holds the level. Level 5 with percent 40 is shown as "5+40%",
                    // alongside the win, loss, draw and quit counts.
                    int playerId = msg.getStream().readInt();
                    if (playerId == -1)
					{
                        Game.showMessage("Không thể xem thông tin");
                    } else 
					{
                        String name = msg.getStream().readUTF();

                        int money = msg.getStream().readInt();

                        msg.getStream().readShort();

						p = new Player2();
						p.levelInfo.level = msg.getStream().readByte();
						p.levelInfo.percent = msg.getStream().readByte();
						p.updateStars();

                        int win = msg.getStream().readInt();
                        int lost = msg.getStream().readInt();
                        int draw = msg.getStream().readInt();
                        int leave = msg.getStream().readInt();

                        Game.showMessage("Tên: " + name + ". Tiền: " + money
                                + TextConstants.currencyName + ". Level: " + p.levelInfo.level + "+"+p.levelInfo.percent+"%" +
								". Thắng: " + win + ". Thua: " + lost + ". Hòa: " + draw + ". Bỏ cuộc: "
                                + leave);
                    }

                    break;
                }
                case 35:
                    // The four reads run left to right: string, boolean, string, string.
                    GameNetwork.handleGameIdCheck(msg.getStream().readUTF(),
                            msg.getStream().readBoolean(), msg.getStream().readUTF(), msg.getStream().readUTF());
                    break;

                case 36: // AddFriends
				{
                    // Each candidate carries only an id and a name; other Player2 fields keep
                    // their defaults.
                    Vector players = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        p = new Player2();
                        p.id = msg.getStream().readInt();
                        p.setName(msg.getStream().readUTF());
                        players.addElement(p);
                    }
                    GameNetwork.addFriendFromList(players);

                    break;
                }

                case 38: 
				{
                    DrawableImage image = new DrawableImage();
                    image.frameId = msg.getStream().readShort();
                    // The short gives the number of image bytes that follow the frame id.
                    int length = msg.getStream().readShort();
                    byte data[] = new byte[length];

                    msg.getStream().read(data);
                    GameNetwork.storeAvatar(image, data);
                    break;
                }

                case 39:
				{
                    Vector avatars = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        // Catalog avatars are marked with icon kind 1, while shop and owned items
                        // use kind 3.
                        ItemRecord avatar = new ItemRecord();
                        avatar.icon.frameId = msg.getStream().readShort();
                        avatar.icon.kind = 1;
                        avatar.name = msg.getStream().readUTF();
                        avatar.setGoldPrice(msg.getStream().readInt());
                        avatar.setMoneyPrice(msg.getStream().readInt());
                        avatars.addElement(avatar);
                    }
                    GameNetwork.setAvatars(avatars);

                    break;
                }
                case 40: // RoomInformation
				{
                    RoomRecord profile = new RoomRecord();
                    profile.name = msg.getStream().readUTF();
                    profile.relationship = msg.getStream().readByte();
                    profile.gender = msg.getStream().readShort();
                    profile.password = msg.getStream().readUTF();
                    profile.owner = msg.getStream().readUTF();
                    profile.description = msg.getStream().readUTF();

                    // An empty status text is replaced by a fixed Vietnamese prompt before the
                    // profile is shown.
                    String text = msg.getStream().readUTF();
                    if (text.equals("")) text = "Bạn đang nghĩ gì?";
                    GameNetwork.showProfile(profile, text);
                    break;
                }

                case 43: // ** item sold message
				{
                    // Reads a short, then a byte.
                    GameNetwork.handleAvatarPurchase(msg.getStream().readShort(), msg.getStream().readByte());
                    break;
                }

                case 44:
				{
                    Vector offers = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        ChatItem offer = new ChatItem();
                        offer.title = msg.getStream().readUTF();
                        // The words "xu" and "Lượng" in offer titles are replaced by the unit
                        // names from code -2. Codes and numbers are kept exactly as sent.
                        offer.title = Fonts.replaceAll(offer.title, "xu",
                                TextConstants.currencyName);
                        offer.title = Fonts.replaceAll(offer.title, "Lượng",
                                TextConstants.goldUnitName);
                        offer.code = msg.getStream().readUTF();
                        offer.number = msg.getStream().readUTF();
                        offers.addElement(offer);
                    }

                    GameNetwork.showTopUpOffers(offers);
                    
                    break;
                }
                case 45:
                    GameNetwork.showAlert(msg.getStream().readUTF());
                    break;
                	case 46:
                    GameNetwork.showSystemMessage(msg.getStream().readUTF());
                    break;

                case 47:
				{
                    Game.loginScreen.phoneNumber = msg.getStream().readUTF();
                    break;
                }

                case 48:
                    network.showInviteDialog(msg.getStream().readUTF(), msg.
                        getStream().readUTF(), msg.getStream().readByte());
                    break;
                    
	              case 52:
				  {
		  				// The ids are passed as table then room, the reverse of the order in which
		  				// they are read.
		  				byte roomId = msg.getStream().readByte();
		  				byte tableId = msg.getStream().readByte();
		  				int playerId = msg.getStream().readInt();
		  				int amount = msg.getStream().readInt();
		  				String message = msg.getStream().readUTF();
		  				GameNetwork.handleScoreChange(tableId, roomId, playerId, amount, message);
		  				break;
					}

                case 55: {  // Từ khóa loại phòng || Keywords of room type
                    // The count is a signed byte, and exactly that many keyword strings follow it.
                    int count = msg.getStream().readByte();
                    String keywords[] = new String[count];
                    for (int i = 0; i < count; i++) {
                        keywords[i] = msg.getStream().readUTF();
                    }
                    RoomListScreen.getInstance().roomTypes = keywords;
                    break;
                }

                case 61:
                    network.selectGameMode(msg.getStream().readByte());
					break;
                
				case 71:
				{
                    Vector tables = new Vector();
                    // A room byte, then table records until the stream is empty.
                    byte roomId = msg.getStream().readByte();

                    while (msg.getStream().available() > 0) 
					{
						ItemEntry table = new ItemEntry();
						table.number = msg.getStream().readByte();
						// low nibble is the players seated, high nibble the seats
						int counts = msg.getStream().readUnsignedByte();
						// For example, a count byte of 67 gives 67 % 16 = 3 players and 67 / 16 =
						// 4 seats.
						table.players = (byte) (counts % 16);
						table.seats = (byte) (counts / 16);

                        // Bit 0 means locked and bit 1 means playing; a value of 3 sets both.
                        int flags = msg.getStream().readUnsignedByte();
						table.locked = (flags & 1) != 0;
						table.playing = (flags & 2) != 0;
						table.stake = msg.getStream().readInt();

						// The item price is looked up from the stake.
						table.price = Game.lookupItemPrice(table.stake);
						tables.addElement(table);
                    }

                    GameNetwork.showTables(roomId, tables);

                    break;
                }
                case 73:
				{
                    String question = msg.getStream().readUTF();
                    String text = msg.getStream().readUTF();
                    String address = msg.getStream().readUTF();

                    // One task is shared by the OK button and the unlabeled right button, so both
                    // send the given text to the given address; the centre button runs CloseTask.
                    ConfirmSendTask sendTask = new ConfirmSendTask(this, text, address);

                    Game.messageDialog.setTextAndButtons(question, new TaskEntry("OK", sendTask), new TaskEntry("", sendTask),
							new TaskEntry("Đóng", new CloseTask(this)));
                    // Making messageDialog the active dialog is what puts it on screen, after its
                    // text and buttons are set.
                    Game.activeDialog = Game.messageDialog;

                    break;
                }
                case 74: 
                    // Reads byte, byte, int, byte, passed in that same order.
                    GameNetwork.updateTableSettings(msg.getStream().readByte(),msg.getStream().readByte(),msg.getStream().readInt(), msg.getStream().readByte());
                    break;
				
                case 75:
                    Vector shopItems = new Vector();
					// A short count comes first, then that many records. Here the lowercase
					// "lượng" is replaced, while the top-up offers replace the capitalized form.
					int size = msg.getStream().readShort();
                    ItemRecord shopItem;
                    for (int i = 0; i < size; i++) 
					{
						shopItem = new ItemRecord();
                        shopItem.icon.kind = 3;
                        shopItem.icon.frameId = msg.getStream().readShort();
						shopItem.name = msg.getStream().readUTF();
						shopItem.name = Fonts.replaceAll(shopItem.name, "xu",
								TextConstants.currencyName);
						shopItem.name = Fonts.replaceAll(shopItem.name, "lượng",
								TextConstants.goldUnitName);
                        shopItem.setGoldPrice(msg.getStream().readInt());
                        shopItem.setMoneyPrice(msg.getStream().readInt());
						shopItem.quantity = msg.getStream().readShort();
						shopItem.copies = msg.getStream().readShort();
						shopItem.text = msg.getStream().readUTF();
						shopItem.text = Fonts.replaceAll(shopItem.text, "xu",
								TextConstants.currencyName);
						shopItem.text = Fonts.replaceAll(shopItem.text, "lượng",
								TextConstants.goldUnitName);
                        // The icon version comes last in each record, after the description text.
                        shopItem.icon.version = msg.getStream().readByte();
						shopItems.addElement(shopItem);
                    }

                    GameNetwork.setShopItems(shopItems);

                    break;
                
				case 76:
                    // Reads short, byte, string, int, string, left to right.
                    GameNetwork.addShopItem(msg.getStream().readShort(),
                            msg.getStream().readByte(),
                            msg.getStream().readUTF(),
							msg.getStream().readInt(),
                            msg.getStream().readUTF());
                    break;
                case 77:
				{
                    DrawableImage image = new DrawableImage();
                    // Unlike code 38, this image has a kind byte and a size byte before the length
                    // short and the data.
                    byte kind = msg.getStream().readByte();
                    image.frameId = msg.getStream().readShort();
                    image.size = msg.getStream().readByte();
                    int length = msg.getStream().readShort();

                    byte data[] = new byte[length];
                    msg.getStream().read(data);
                    GameNetwork.storeImage(kind, image, data);
                    break;
                }
                case 78: {
                    String question = msg.getStream().readUTF();
                    short clanId = msg.getStream().readShort();
                    int inviterId;
                    inviterId = msg.getStream().readInt();
                    network.showClanInvitation(question, clanId, inviterId);
                    break;
                }
                case 79:
                    Game.showMessage(msg.getStream().readUTF());
                    break;

                case 80:
                    GameNetwork.onClanLeft(msg.getStream().readUTF());
                    break;

                case 81:
				{
                    MemberInfo clan = new MemberInfo();
                    clan.name = msg.getStream().readUTF();
                    // The title is a form of the name converted by Fonts.stripVietnamese. A new
                    // Bunch is created for the level so the record does not reuse any existing
                    // level object.
                    clan.title = Fonts.stripVietnamese(clan.name);
                    clan.clanName = msg.getStream().readUTF();
					clan.owner = msg.getStream().readUTF();
					clan.memberCount = msg.getStream().readShort();
					
					clan.money = msg.getStream().readInt();
					clan.levelInfo = new Bunch();
					clan.levelInfo.level = msg.getStream().readByte();
					clan.levelInfo.percent = msg.getStream().readByte();
					clan.founded = msg.getStream().readUTF();
                    
                    clan.icon.frameId = msg.getStream().readShort();
                    clan.icon.version = msg.getStream().readByte();

                    GameNetwork.showClan(clan);
                    break;
                }
				
                case 82:
				{
                    // The header gives the clan name, leader id and clan icon, and every member
                    // built below copies that icon. The leader flag is true only for the member
                    // whose id equals the leader id. Score is read before updateStars is called.
                    byte page = msg.getStream().readByte();
                    String clanName = msg.getStream().readUTF();
                    int leaderId = msg.getStream().readInt();
                    short iconId = msg.getStream().readShort();
                    byte iconVersion = msg.getStream().readByte();
                    int count = msg.getStream().readShort();
                    Vector members = new Vector();
                    for (int i = 0; i < count; i++) 
					{
                        Player2 member = new Player2();
                        member.id = msg.getStream().readInt();
                        member.clanIcon.frameId = iconId;
                        member.clanIcon.version = iconVersion;
                        if (member.id == leaderId) member.clanLeader = true;
                        else member.clanLeader = false;
                        member.name = msg.getStream().readUTF();
                        member.setMoney(msg.getStream().readInt());
                        member.avatar.frameId = msg.getStream().readShort();
                        
                        member.score = msg.getStream().readInt();
                        member.updateStars();
                        members.addElement(member);
                    }
                    GameNetwork.showClanMembers(members, clanName, page);
                    break;
                }
                case 83: // ** đối thủ
				{
                    Vector clans = new Vector();
                    // A short count, then that many clan summaries, without the clan-name and
                    // founded fields of code 81.
                    int count = msg.getStream().readShort();
                    for (int i = 0; i < count; i++) 
					{
                        MemberInfo clan = new MemberInfo();
                        clan.name = msg.getStream().readUTF();
                        clan.owner = msg.getStream().readUTF();
                        clan.memberCount = msg.getStream().readShort();
                        clan.money = msg.getStream().readInt();
                        clan.levelInfo = new Bunch();
                        clan.levelInfo.level = msg.getStream().readByte();
                        clan.levelInfo.percent = msg.getStream().readByte();
                        clan.icon.frameId = msg.getStream().readShort();
                        clan.icon.version = msg.getStream().readByte();
                        clans.addElement(clan);
                    }
                    GameNetwork.showClans(clans);
                    break;
                }
                case 87:
                {
                    // The leading boolean chooses the layout. True means a count-prefixed list of
                    // waiting players, and the case ends at that break. False means a table
                    // invitation: a text, then room and table ids.
                    if (msg.getStream().readBoolean())
                    {
                        Vector players = new Vector();
                        byte count = msg.getStream().readByte();
                        for (int i = 0; i < count; i++)
                        {
                            p = new Player2();
                            p.name = msg.getStream().readUTF();
                            p.id = msg.getStream().readInt();
                            p.avatar.frameId = msg.getStream().readShort();
                            p.clanIcon.frameId = msg.getStream().readShort();
                            p.clanIcon.version = msg.getStream().readByte();
                            p.money = msg.getStream().readInt();
                            players.addElement(p);
                        }
                        GameNetwork.setWaitingPlayers(players);
                        break;
                    }
                    String text = msg.getStream().readUTF();
                    byte roomId = msg.getStream().readByte();
                    byte tableId = msg.getStream().readByte();
                    network.showTableInvitation(text, roomId, tableId);
                    break;
                }
                case 90:
                    // Adds the line to the chat box, then shows the box.
                    Game.chatBox.addMessage(msg.getStream().readUTF());
                    Game.chatBox.show();
                    break;

                case 92:
                {
                    // the server sends its address as "host:port"
                    String address = msg.getStream().readUTF();
                    // The address is saved before it is parsed, so it is stored even if parsing
                    // fails. The text is split at the first colon: "H:5000" gives host "H" and
                    // port 5000. With no colon, indexOf returns -1, substring throws, and the
                    // catch below prints it.
                    GameNetwork.saveServerAddress(address);
                    int colon = address.indexOf(":");
                    GameMidlet.serverHost = address.substring(0, colon);
                    GameMidlet.serverPort = Integer.parseInt(address.substring(colon + 1));
                    break;
                }
                case 93:
                {
                    // False means a plain greeting with only the text. True adds a short count of
                    // ids, each read as a short, followed by an int amount.
                    boolean hasOptions = msg.getStream().readBoolean();
                    String text = msg.getStream().readUTF();
                    if (!hasOptions)
                    {
                        Context.getInstance().addGreeting(text);
                        break;
                    }
                    short count = msg.getStream().readShort();
                    int[] ids = new int[count];
                    for (int i = 0; i < count; i++)
                    {
                        ids[i] = msg.getStream().readShort();
                    }
                    int amount = msg.getStream().readInt();
                    Context.getInstance().addGreetingFor(ids, amount, text);
                    break;
                }
                case 94:
                {
                    // Owned items. Each record holds icon, name, description, text, quantity and
                    // version.
                    Log.write("on using item");
                    Vector items = new Vector();
                    short count = msg.getStream().readShort();
                    for (int i = 0; i < count; i++)
                    {
                        ItemRecord item = new ItemRecord();
                        item.icon.kind = 3;
                        item.icon.frameId = msg.getStream().readShort();
                        item.name = msg.getStream().readUTF();
                        item.description = msg.getStream().readUTF();
                        item.text = msg.getStream().readUTF();
                        item.quantity = msg.getStream().readShort();
                        item.icon.version = msg.getStream().readByte();
                        items.addElement(item);
                        // one list entry per owned unit
                        if (item.quantity > 0)
                        {
                            // A quantity of 3 adds the record plus 2 copies, so 3 entries in all.
                            // A quantity of 0 or less leaves only the original entry. Copies share
                            // the original's icon object and leave quantity at its default.
                            for (int k = 0; k < item.quantity - 1; k++)
                            {
                                ItemRecord copy = new ItemRecord();
                                copy.icon = item.icon;
                                copy.name = item.name;
                                copy.text = item.text;
                                copy.description = item.description;
                                items.addElement(copy);
                            }
                        }
                    }
                    GameNetwork.setOwnItems(items);
                    break;
                }
                case 95:
                    GameNetwork.showServerText(msg.getStream().readByte(), msg.getStream().readUTF(),
                            msg.getStream().readUTF(), msg.getStream().readUTF());
                    break;

                case 98:
                    // Two ints, passed in read order.
                    GameNetwork.updateMoney(msg.getStream().readInt(), msg.getStream().readInt());
                    break;

                default:
                    gameHandler.handlePacket(msg);
                    break;
			}

		} catch (Exception ex) 
		{
			// Parsing errors are only printed; nothing is sent back and no state is rolled back.
			ex.printStackTrace();
        }
        
    }    
    
    /**
     * Makes the same CalraRel.classLoaded call with the same tag as the static block below.
     */
    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("ff");
    }

    /**
     * Clears the singleton, so the next getInstance builds a new handler with a new GameNetwork
     * and no gameHandler.
     */
    public static void staticSuperCleaningRoutine()
    {
        instance = null;
    }
    
    /**
     * Runs once when the class is initialized, before any getInstance call.
     */
    static
    {
        CalraRel.classLoaded("ff");
    }
}

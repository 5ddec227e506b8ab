package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class CommandHandler
{

    public GameNetwork game = new GameNetwork();
    public MessageHandler ui;

    
    private static CommandHandler instance; 

    public static CommandHandler getInstance()
    {
        if(instance == null)
            instance = new CommandHandler();
        
        return instance;
    }


    public void handleCommand(final Message2 msg)
    {
        Player2 p;
        try 
		{
            CalraRel.out.println("Cmd " + msg.command);
			
            switch(msg.command)
            {
                case -2:
                {
                    String _c = msg.getStream().readUTF();
                    if(!_c.equals(""))
                        TextConstants.currencyName = _c;
                    
                    _c = msg.getStream().readUTF();
                    if(!_c.equals(""))
                        TextConstants.goldUnitName = _c;
                    
                        if(msg.getStream().available() > 0)
                        TextConstants.emptyText = msg.getStream().readUTF();
                    break;
                }
                case 3:
                {
                    GameMidlet.localPlayer = new Player2();
                    GameMidlet.localPlayer.level = msg.getStream().readInt();
                    GameMidlet.localPlayer.setRank(msg.getStream().readInt());
                    GameMidlet.localPlayer.avatar.frameId = msg.getStream().readShort();
                    GameMidlet.localPlayer.levelInfo.level = msg.getStream().readByte();
                    GameMidlet.localPlayer.levelInfo.percent = msg.getStream().readByte();
                    GameMidlet.localPlayer.updateStars();
                    GameMidlet.localPlayer.levelIcon.frameId = msg.getStream().readShort();
                    GameMidlet.localPlayer.levelIcon.layer = msg.getStream().readByte();
                    GameMidlet.localPlayer.self = msg.getStream().readBoolean();
                    GameMidlet.localPlayer.gold = msg.getStream().readInt();

                    GameNetwork.returnToLobby();

                    break;
                }
                case 4:
                {
                    GameNetwork.sendDebugMessage(msg.getStream().readUTF());
                    break;
                }
                
                case 5:
                {
                    MenuEntry t = new MenuEntry();
                    t.index = msg.getStream().readInt();
                    t.title = msg.getStream().readUTF();
                    t.description = msg.getStream().readUTF();
                    GameNetwork.handleRoomUpdate(t);
                    break;
                }
                case 6:
                {
                    Vector vals = new Vector();

                    while (msg.getStream().available() > 0) 
					{
                        TileCoord val = new TileCoord();
                        val.kind = msg.getStream().readByte();
                        val.rotation = msg.getStream().readByte();
                        msg.getStream().readByte();
                        val.value = msg.getStream().readByte();
                        vals.addElement(val);
                    }

                    GameNetwork.showLobbyList(vals);

                    break;
                }

                case 8:
                {
                    byte type = msg.getStream().readByte();
                    byte kind = msg.getStream().readByte();
                    int level = msg.getStream().readInt();
                    int identity = msg.getStream().readInt();
                    Vector vals = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        Player2 player = new Player2();
                        player.level = msg.getStream().readInt();
                        if(player.level == -1)
                        {
                            player.setName("");
                        }else
                        {
                            player.setName(msg.getStream().readUTF());
                            player.setRank(msg.getStream().readInt());
                            player.avatar.frameId = msg.getStream().readShort();
                            player.levelInfo.level = msg.getStream().readByte();
                            player.levelInfo.percent = msg.getStream().readByte();
                            player.updateStars();
                            player.levelIcon.frameId = msg.getStream().readShort();
                            player.levelIcon.layer = msg.getStream().readByte();

                            player.ready = msg.getStream().readBoolean();
                            if(player.level == GameMidlet.localPlayer.level)
                            {
                                    GameMidlet.localPlayer.levelInfo = player.levelInfo;
                                    GameMidlet.localPlayer.setRank(player.rank);
                            }
                        }
                        vals.addElement(player);
                    }
                    GameNetwork.enterRoom(type, kind, level, identity, vals);
                    break;
                }
                case 9:
				{
                    byte type = msg.getStream().readByte();
                    byte kind = msg.getStream().readByte();
                    int level = msg.getStream().readInt();

                    GameNetwork.handlePlayerMessage(type, kind, msg.getStream().readUTF(), level);
                    break;
                }

                case 10:
                {
                    GameNetwork.showInfo(msg.getStream().readUTF());
                    break;
                }                
                case 11:
                    game.handleKickedPlayer(msg.getStream().readByte(),
                          msg.getStream().readByte()
                    , msg.getStream().readInt());
                    break;

                case 12:
                {
                    p = new Player2();
                    byte type = msg.getStream().readByte();
                    p.level = msg.getStream().readInt();
                    p.setName(msg.getStream().readUTF());
                    p.setRank(msg.getStream().readInt());
                    p.avatar.frameId = msg.getStream().readShort();
                    p.levelInfo.level = msg.getStream().readByte();
                    p.levelInfo.percent = msg.getStream().readByte();
                    p.updateStars();
                    p.levelIcon.frameId = msg.getStream().readShort();
                    p.levelIcon.layer = msg.getStream().readByte();
                    p.ready = false;
                    p.state = -1;
                    GameNetwork.addPlayerToTable(type, p);
                    break;
                }

                case 14:
                    GameNetwork.updatePlayerState(msg.getStream().readInt(),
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
                    GameNetwork.markPlayerLeft(msg.getStream().readByte(),
                             msg.getStream().readByte()
                    , msg.getStream().readInt());
                    break;

                case 29: // players list
				{
                    Vector vals = new Vector();
                    while (msg.getStream().available() > 0)
					{
                        p = new Player2();
                        p.level = msg.getStream().readInt();
                        p.setName(msg.getStream().readUTF());
                        p.setRank(msg.getStream().readInt());
                        p.avatar.frameId = msg.getStream().readShort();
                        p.ready = msg.getStream().readByte() != 0;
                        p.levelIcon.frameId = msg.getStream().readShort();
                        p.levelIcon.layer = msg.getStream().readByte();
                        p.info = msg.getStream().readUTF();
                        vals.addElement(p);
                    }
                    GameNetwork.sendListRequest(vals);

                    break;
                }
                
                case 30:
				{
                    byte rule = msg.getStream().readByte();
                    byte j = msg.getStream().readByte();

                    Vector vals = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        p = new Player2();
                        p.level = msg.getStream().readInt();
                        p.setName(msg.getStream().readUTF());
                        p.setRank(msg.getStream().readInt());
                        p.avatar.frameId = msg.getStream().readShort();

                        p.levelInfo.level = msg.getStream().readByte();
                        p.levelInfo.percent = msg.getStream().readByte();
                        p.updateStars();
                        
                        p.levelIcon.frameId = msg.getStream().readShort();
                        p.levelIcon.layer = msg.getStream().readByte();
                        
                        p.ready = msg.getStream().readByte() != 0;
                        p.info = msg.getStream().readUTF();
                        vals.addElement(p);
                    }
                    GameNetwork.sendPacketWithListAndByte(rule, vals, j);

                    break;
                }
                case 31: 
				{
                    byte rule = msg.getStream().readByte();
                    
                    Vector vals = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        p = new Player2();
                        p.level = msg.getStream().readInt();
                        p.setName(msg.getStream().readUTF());
                        p.setRank(msg.getStream().readInt());
                        p.avatar.frameId = msg.getStream().readShort();
                        
                        p.levelInfo.level = msg.getStream().readByte();
                        p.levelInfo.percent = msg.getStream().readByte();
                        p.updateStars();
                        
                        p.levelIcon.frameId = msg.getStream().readShort();
                        p.levelIcon.layer = msg.getStream().readByte();
                        
                        p.ready = msg.getStream().readByte() != 0;
                        p.info = msg.getStream().readUTF();
                        vals.addElement(p);
                    }
                    GameNetwork.sendPacketWithList((int) rule, vals);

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
                    int dd = msg.getStream().readInt();
                    if (dd == -1)
					{
                        Game.showMessage("Không thể xem thông tin");
                    } else 
					{
                        String name = msg.getStream().readUTF();

                        int point = msg.getStream().readInt();

                        msg.getStream().readShort();

						p = new Player2();
						p.levelInfo.level = msg.getStream().readByte();
						p.levelInfo.percent = msg.getStream().readByte();
						p.updateStars();

                        int win = msg.getStream().readInt();
                        int lost = msg.getStream().readInt();
                        int draw = msg.getStream().readInt();
                        int leave = msg.getStream().readInt();

                        Game.showMessage("Tên: " + name + ". Tiền: " + point
                                + TextConstants.currencyName + ". Level: " + p.levelInfo.level + "+"+p.levelInfo.percent+"%" +
								". Thắng: " + win + ". Thua: " + lost + ". Hòa: " + draw + ". Bỏ cuộc: "
                                + leave);
                    }

                    break;
                }
                case 35:
                    GameNetwork.handleGameIdCheck(msg.getStream().readUTF(),
                            msg.getStream().readBoolean(), msg.getStream().readUTF(), msg.getStream().readUTF());
                    break;

                case 36: // AddFriends
				{
                    Vector vals = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        p = new Player2();
                        p.level = msg.getStream().readInt();
                        p.setName(msg.getStream().readUTF());
                        vals.addElement(p);
                    }
                    GameNetwork.addFriendFromList(vals);

                    break;
                }

                case 38: 
				{
                    DrawableImage img = new DrawableImage();
                    img.frameId = msg.getStream().readShort();
                    int len = msg.getStream().readShort();
                    byte buf[] = new byte[len];

                    msg.getStream().read(buf);
                    GameNetwork.sendToRoom(img, buf);
                    break;
                }

                case 39:
				{
                    Vector vals = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        ItemRecord av = new ItemRecord();
                        av.icon.frameId = msg.getStream().readShort();
                        av.icon.posX = 1;
                        av.name = msg.getStream().readUTF();
                        av.setGoldPrice(msg.getStream().readInt());
                        av.setGemPrice(msg.getStream().readInt());
                        vals.addElement(av);
                    }
                    GameNetwork.sendAvatarList(vals);

                    break;
                }
                case 40: // RoomInformation
				{
                    RoomRecord r = new RoomRecord();
                    r.name = msg.getStream().readUTF();
                    r.kind = msg.getStream().readByte();
                    r.level = msg.getStream().readShort();
                    r.password = msg.getStream().readUTF();
                    r.owner = msg.getStream().readUTF();
                    r.description = msg.getStream().readUTF();

                    String text = msg.getStream().readUTF();
                    if (text.equals("")) text = "Bạn đang nghĩ gì?";
                    GameNetwork.sendMessageToPlayer(r, text);
                    break;
                }

                case 43: // ** item sold message
				{
                    GameNetwork.handleAvatarPurchase(msg.getStream().readShort(), msg.getStream().readByte());
                    break;
                }

                case 44:
				{
                    Vector vals = new Vector();
                    while (msg.getStream().available() > 0) 
					{
                        ChatItem val = new ChatItem();
                        val.title = msg.getStream().readUTF();
                        val.title = Fonts.replaceAll(val.title, "xu",
                                TextConstants.currencyName);
                        val.title = Fonts.replaceAll(val.title, "Lượng",
                                TextConstants.goldUnitName);
                        val.url = msg.getStream().readUTF();
                        val.text = msg.getStream().readUTF();
                        vals.addElement(val);
                    }

                    GameNetwork.sendShopList(vals);
                    
                    break;
                }
                case 45:
                    GameNetwork.showAlert(msg.getStream().readUTF());
                    break;
                	case 46:
                    GameNetwork.sendSystemMessage(msg.getStream().readUTF());
                    break;

                case 47:
				{
                    Game.lobby.phoneNumber = msg.getStream().readUTF();
                    break;
                }

                case 48:
                    game.showInviteDialog(msg.getStream().readUTF(), msg.
                        getStream().readUTF(), msg.getStream().readByte());
                    break;
                    
	              case 52:
				  {
		  				byte id = msg.getStream().readByte();
		  				byte win = msg.getStream().readByte();
		  				int bet = msg.getStream().readInt();
		  				int newValue = msg.getStream().readInt();
		  				String info = msg.getStream().readUTF();
		  				GameNetwork.handleScoreChange(win, id, bet, newValue, info);
		  				break;
					}

                case 55: {  // Từ khóa loại phòng || Keywords of room type
                    int len = msg.getStream().readByte();
                    String temp[] = new String[len];
                    for (int i = 0; i < len; i++) {
                        temp[i] = msg.getStream().readUTF();
                    }
                    RoomListScreen.getInstance().roomTypes = temp;
                    break;
                }

                case 61:
                    game.selectGameMode(msg.getStream().readByte());
					break;
                
				case 71:
				{
                    Vector v_avatarServer = new Vector();
                    byte dir = msg.getStream().readByte();

                    while (msg.getStream().available() > 0) 
					{
						ItemEntry a = new ItemEntry();
						a.number = msg.getStream().readByte();
						// low nibble is the players seated, high nibble the seats
						int i = msg.getStream().readUnsignedByte();
						a.players = (byte) (i % 16);
						a.seats = (byte) (i / 16);

                        int p_type = msg.getStream().readUnsignedByte();
						a.locked = (p_type & 1) != 0;
						a.playing = (p_type & 2) != 0;
						a.stake = msg.getStream().readInt();

						a.price = Game.lookupItemPrice(a.stake);
						v_avatarServer.addElement(a);
                    }

                    GameNetwork.applyRoomState(dir, v_avatarServer);

                    break;
                }
                case 73:
				{
                    String question = msg.getStream().readUTF();
                    String text = msg.getStream().readUTF();
                    String address = msg.getStream().readUTF();

                    ConfirmSendTask sendTask = new ConfirmSendTask(this, text, address);

                    Game.messageDialog.setTextAndButtons(question, new TaskEntry("OK", sendTask), new TaskEntry("", sendTask),
							new TaskEntry("Đóng", new CloseTask(this)));
                    Game.activeDialog = Game.messageDialog;

                    break;
                }
                case 74: 
                    GameNetwork.updateScore(msg.getStream().readByte(),msg.getStream().readByte(),msg.getStream().readInt(), msg.getStream().readByte());
                    break;
				
                case 75:
                    Vector vs = new Vector();
					int size = msg.getStream().readShort();
                    ItemRecord t;
                    for (int i = 0; i < size; i++) 
					{
						t = new ItemRecord();
                        t.icon.posX = 3;
                        t.icon.frameId = msg.getStream().readShort();
						t.name = msg.getStream().readUTF();
						t.name = Fonts.replaceAll(t.name, "xu",
								TextConstants.currencyName);
						t.name = Fonts.replaceAll(t.name, "lượng",
								TextConstants.goldUnitName);
                        t.setGoldPrice(msg.getStream().readInt());
                        t.setGemPrice(msg.getStream().readInt());
						t.quantity = msg.getStream().readShort();
						t.copies = msg.getStream().readShort();
						t.text = msg.getStream().readUTF();
						t.text = Fonts.replaceAll(t.text, "xu",
								TextConstants.currencyName);
						t.text = Fonts.replaceAll(t.text, "lượng",
								TextConstants.goldUnitName);
                        t.icon.layer = msg.getStream().readByte();
						vs.addElement(t);
                    }

                    GameNetwork.sendRankList(vs);

                    break;
                
				case 76:
                    GameNetwork.sendPurchase(msg.getStream().readShort(),
                            msg.getStream().readByte(),
                            msg.getStream().readUTF(),
							msg.getStream().readInt(),
                            msg.getStream().readUTF());
                    break;
                case 77:
				{
                    DrawableImage img1 = new DrawableImage();
                    byte dir = msg.getStream().readByte();
                    img1.frameId = msg.getStream().readShort();
                    img1.posY = msg.getStream().readByte();
                    int dt = msg.getStream().readShort();

                    byte buf1[] = new byte[dt];
                    msg.getStream().read(buf1);
                    GameNetwork.sendToRoomBytes(dir, img1, buf1);
                    break;
                }
                case 78: {
                    String target = msg.getStream().readUTF();
                    short price = msg.getStream().readShort();
                    int i;
                    i = msg.getStream().readInt();
                    game.showConfirmDialog(target, price, i);
                    break;
                }
                case 79:
                    Game.showMessage(msg.getStream().readUTF());
                    break;

                case 80:
                    GameNetwork.showMessageAndReset(msg.getStream().readUTF());
                    break;

                case 81:
				{
                    MemberInfo mi = new MemberInfo();
                    mi.name = msg.getStream().readUTF();
                    mi.title = Fonts.stripVietnamese(mi.name);
                    mi.clanName = msg.getStream().readUTF();
					mi.roomName = msg.getStream().readUTF();
					mi.level = msg.getStream().readShort();
					
					mi.exp = msg.getStream().readInt();
					mi.bunch = new Bunch();
					mi.bunch.level = msg.getStream().readByte();
					mi.bunch.percent = msg.getStream().readByte();
					mi.message = msg.getStream().readUTF();
                    
                    mi.icon.frameId = msg.getStream().readShort();
                    mi.icon.layer = msg.getStream().readByte();

                    GameNetwork.handleMatchResult(mi);
                    break;
                }
				
                case 82:
				{
                    byte dir = msg.getStream().readByte();
                    String info1 = msg.getStream().readUTF();
                    int level = msg.getStream().readInt();
                    short avatarid = msg.getStream().readShort();
                    byte avatarset = msg.getStream().readByte();
                    int netinfo = msg.getStream().readShort();
                    Vector vel5687 = new Vector();
                    for (int check = 0; check < netinfo; check++) 
					{
                        Player2 pp = new Player2();
                        pp.level = msg.getStream().readInt();
                        pp.levelIcon.frameId = avatarid;
                        pp.levelIcon.layer = avatarset;
                        if (pp.level == level) pp.self = true;
                        else pp.self = false;
                        pp.name = msg.getStream().readUTF();
                        pp.setRank(msg.getStream().readInt());
                        pp.avatar.frameId = msg.getStream().readShort();
                        
                        pp.score = msg.getStream().readInt();
                        pp.updateStars();
                        vel5687.addElement(pp);
                    }
                    GameNetwork.sendPacketWithText(vel5687, info1, dir);
                    break;
                }
                case 83: // ** đối thủ
				{
                    Vector vs123456 = new Vector();
                    int size2 = msg.getStream().readShort();
                    for (int b1 = 0; b1 < size2; b1++) 
					{
                        MemberInfo mif = new MemberInfo();
                        mif.name = msg.getStream().readUTF();
                        mif.roomName = msg.getStream().readUTF();
                        mif.level = msg.getStream().readShort();
                        mif.exp = msg.getStream().readInt();
                        mif.bunch = new Bunch();
                        mif.bunch.level = msg.getStream().readByte();
                        mif.bunch.percent = msg.getStream().readByte();
                        mif.icon.frameId = msg.getStream().readShort();
                        mif.icon.layer = msg.getStream().readByte();
                        vs123456.addElement(mif);
                    }
                    GameNetwork.sendRoomListUpdate(vs123456);
                    break;
                }
                case 87:
                {
                    if (msg.getStream().readBoolean())
                    {
                        Vector vals = new Vector();
                        byte count = msg.getStream().readByte();
                        for (int i = 0; i < count; i++)
                        {
                            p = new Player2();
                            p.name = msg.getStream().readUTF();
                            p.level = msg.getStream().readInt();
                            p.avatar.frameId = msg.getStream().readShort();
                            p.levelIcon.frameId = msg.getStream().readShort();
                            p.levelIcon.layer = msg.getStream().readByte();
                            p.rank = msg.getStream().readInt();
                            vals.addElement(p);
                        }
                        GameNetwork.updateTableList(vals);
                        break;
                    }
                    String text = msg.getStream().readUTF();
                    byte type = msg.getStream().readByte();
                    byte kind = msg.getStream().readByte();
                    game.showPrompt(text, type, kind);
                    break;
                }
                case 90:
                    Game.chatBox.addMessage(msg.getStream().readUTF());
                    Game.chatBox.show();
                    break;

                case 92:
                {
                    // the server sends its address as "host:port"
                    String address = msg.getStream().readUTF();
                    GameNetwork.saveServerAddress(address);
                    int colon = address.indexOf(":");
                    GameMidlet.serverHost = address.substring(0, colon);
                    GameMidlet.serverPort = Integer.parseInt(address.substring(colon + 1));
                    break;
                }
                case 93:
                {
                    boolean hasOptions = msg.getStream().readBoolean();
                    String text = msg.getStream().readUTF();
                    if (!hasOptions)
                    {
                        Context.getInstance().showMessage(text);
                        break;
                    }
                    short count = msg.getStream().readShort();
                    int[] ids = new int[count];
                    for (int i = 0; i < count; i++)
                    {
                        ids[i] = msg.getStream().readShort();
                    }
                    int amount = msg.getStream().readInt();
                    Context.getInstance().showOptions(ids, amount, text);
                    break;
                }
                case 94:
                {
                    Log.write("on using item");
                    Vector items = new Vector();
                    short count = msg.getStream().readShort();
                    for (int i = 0; i < count; i++)
                    {
                        ItemRecord item = new ItemRecord();
                        item.icon.posX = 3;
                        item.icon.frameId = msg.getStream().readShort();
                        item.name = msg.getStream().readUTF();
                        item.description = msg.getStream().readUTF();
                        item.text = msg.getStream().readUTF();
                        item.quantity = msg.getStream().readShort();
                        item.icon.layer = msg.getStream().readByte();
                        items.addElement(item);
                        // one list entry per owned unit
                        if (item.quantity > 0)
                        {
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
                    GameNetwork.updateFriendList(items);
                    break;
                }
                case 95:
                    GameNetwork.sendChatMessage(msg.getStream().readByte(), msg.getStream().readUTF(),
                            msg.getStream().readUTF(), msg.getStream().readUTF());
                    break;

                case 98:
                    GameNetwork.updatePlayerLevel(msg.getStream().readInt(), msg.getStream().readInt());
                    break;

                default:
                    ui.handlePacket(msg);
                    break;
			}

		} catch (Exception ex) 
		{
			ex.printStackTrace();
        }
        
    }    
    
    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("ff");
    }

    public static void staticSuperCleaningRoutine()
    {
        instance = null;
    }
    
    static
    {
        CalraRel.classLoaded("ff");
    }
}

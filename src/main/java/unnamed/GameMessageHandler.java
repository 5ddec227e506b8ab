package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class GameMessageHandler implements MessageHandler {
	public static GameMessageHandler instance;

	static {
		CalraRel.classLoaded("ki");
	}

	public static void initialize() {
		instance = new GameMessageHandler();
		gameState = new TienLenState();
	}

	public final void handlePacket(Message2 m) {
		try {
			byte roomId = m.getStream().readByte();
			byte action = m.getStream().readByte();
			if (!BaseScreen.isCurrentBoard(roomId, action)) {
				Log.write("Fail roomID or boardID on Tien Len");
				return;
			}
			byte position;
			Vector<Card> cards;
			boolean flag;
			int money;
			int i;
			int i1;
			int i2;
			switch (m.command) {
			case 49:
				money = m.getStream().readInt();
				i1 = m.getStream().readInt();
				flag = m.getStream().readBoolean();
				Game.closeMenu();
				BattleState.instance.passTurn(money, i1, flag);
				break;

			case 20:
				position = m.getStream().readByte();
				cards = new Vector<Card>();
				for (int k = 0; k < 13; k++) {
					cards.addElement(new Card(m.getStream().readByte()));
				}
				money = m.getStream().readInt();
				Game.closeDialog();
				Game.startPlaying();
				if (BaseScreen.isCurrentBoard(roomId, action)) {
					BaseScreen.startGame();
					BattleState.instance.deal(money, position, cards);
					if (CardRules.isWinningHand(cards, BattleState.instance.gameMode)) {
						Message2 reply = new Message2((byte) 53);
						try {
							reply.writer().writeByte(roomId);
							reply.writer().writeByte(action);
						} catch (Exception e) {
						}
						SocialPacketSender.instance.connection.send(reply);
					}
				}
				break;

			case 51:
				money = m.getStream().readInt();
				position = m.getStream().readByte();
				i1 = m.getStream().readInt();
				i2 = m.getStream().readInt();
				BattleState.instance.setResult(money, position, i1, i2);
				break;

			case 21:
				i = m.getStream().readInt();
				byte length = m.getStream().readByte();
				byte[] cardIds = new byte[length];
				for (int j = 0; j < length; j++) {
					cardIds[j] = m.getStream().readByte();
				}
				i1 = m.getStream().readInt();
				Game.closeMenu();
				BattleState.instance.hasPlayed = true;
				BattleState.instance.playCards(i, cardIds, i1);
				break;

			case 53:
				HandInfo mvo = new HandInfo();
				mvo.playerId = m.getStream().readInt();
				mvo.cards = new byte[13];
				try {
					for (int j = 0; j < 13; j++) {
						mvo.cards[j] = m.getStream().readByte();
					}
				} catch (Exception e) {
					mvo.cards = null;
				}
				TienLenState.onHandReceived(mvo);
				break;

			case 54:
				String s = m.getStream().readUTF();
				BattleState.instance.showMessage(s);
				break;

			case 50:
				if (m.getStream().available() > 0) {
					i = m.getStream().readInt();
					i1 = m.getStream().readByte();
					byte[] cards2 = new byte[i1];
					for (i2 = 0; i2 < i1; i2++) {
						cards2[i2] = m.getStream().readByte();
					}
					TienLenState.onCardsReceived(i, cards2);
					return;
				}
				TienLenState.onCardsReceived(-1, null);
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ki");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
		gameState = null;
	}

	private static TienLenState gameState;
}

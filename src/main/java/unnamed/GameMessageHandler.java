/*
 * Decodes Tien Len game packets. Every packet starts with a room byte and a table byte, and
 * packets for any other table are logged and dropped. The command then decides how the rest is
 * read, and the decoded values go to BattleState or TienLenState. Commands not listed are read no
 * further, and any exception while reading is caught and printed.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class GameMessageHandler implements MessageHandler {
	public static GameMessageHandler instance;

	static {
		CalraRel.classLoaded("ki");
	}

	/**
	 * Must run before packets are handled through instance, which stays null until then.
	 */
	public static void initialize() {
		instance = new GameMessageHandler();
		gameState = new TienLenState();
	}

	public final void handlePacket(Message2 m) {
		try {
			byte roomId = m.getStream().readByte();
			byte tableId = m.getStream().readByte();
			if (!BaseScreen.isCurrentTable(roomId, tableId)) {
				Log.write("Fail roomID or boardID on Tien Len");
				return;
			}
			byte seconds;
			Vector cards;
			boolean newRound;
			int playerId;
			int i;
			int next;
			int money;
			byte place;
			int change;
			int count;
			switch (m.command) {
			case 49:
				playerId = m.getStream().readInt();
				next = m.getStream().readInt();
				newRound = m.getStream().readBoolean();
				Game.closeMenu();
				BattleState.instance.passTurn(playerId, next, newRound);
				break;

			// Deal packet: a timer byte, exactly 13 card bytes and a player id. If the dealt hand
			// is an instant win, a command 53 reply carrying the same room and table bytes is sent
			// at once.
			case 20:
				seconds = m.getStream().readByte();
				cards = new Vector();
				for (int k = 0; k < 13; k++) {
					cards.addElement(new Card(m.getStream().readByte()));
				}
				playerId = m.getStream().readInt();
				Game.closeDialog();
				Game.startPlaying();
				if (BaseScreen.isCurrentTable(roomId, tableId)) {
					BaseScreen.startGame();
					BattleState.instance.deal(playerId, seconds, cards);
					if (CardRules.isWinningHand(cards, BattleState.instance.instantWins)) {
						Message2 reply = new Message2((byte) 53);
						try {
							reply.writer().writeByte(roomId);
							reply.writer().writeByte(tableId);
						} catch (Exception e) {
						}
						SocialPacketSender.instance.connection.send(reply);
					}
				}
				break;

			case 51:
				playerId = m.getStream().readInt();
				place = m.getStream().readByte();
				change = m.getStream().readInt();
				money = m.getStream().readInt();
				BattleState.instance.setResult(playerId, place, change, money);
				break;

			// Play packet: the card list is prefixed by a one-byte count, so a count of 3 reads
			// three card bytes before the next player id.
			case 21:
				playerId = m.getStream().readInt();
				byte length = m.getStream().readByte();
				byte[] cardIds = new byte[length];
				for (int j = 0; j < length; j++) {
					cardIds[j] = m.getStream().readByte();
				}
				next = m.getStream().readInt();
				Game.closeMenu();
				BattleState.instance.hasPlayed = true;
				BattleState.instance.playCards(playerId, cardIds, next);
				break;

			case 53:
				HandInfo hand = new HandInfo();
				hand.playerId = m.getStream().readInt();
				hand.cards = new byte[13];
				// A stream that ends before 13 bytes leaves cards null instead of failing the
				// whole packet.
				try {
					for (int j = 0; j < 13; j++) {
						hand.cards[j] = m.getStream().readByte();
					}
				} catch (Exception e) {
					hand.cards = null;
				}
				TienLenState.onHandReceived(hand);
				break;

			case 54:
				String text = m.getStream().readUTF();
				BattleState.instance.showMessage(text);
				break;

			// An empty remainder means no cards were sent, and it is passed on as player -1 with a
			// null array.
			case 50:
				if (m.getStream().available() > 0) {
					playerId = m.getStream().readInt();
					count = m.getStream().readByte();
					byte[] remaining = new byte[count];
					for (i = 0; i < count; i++) {
						remaining[i] = m.getStream().readByte();
					}
					TienLenState.onCardsReceived(playerId, remaining);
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

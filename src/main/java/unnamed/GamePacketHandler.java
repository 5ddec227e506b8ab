/*
 * Decodes incoming table packets. Each packet starts with two bytes that must pass
 * GameScreen.isCurrentTable, and packets that fail are logged and dropped. The body is decoded by
 * command number and passed to TableScreen.instance, and command 51 also calls
 * GameScreen.endRound. Any exception prints its stack trace and abandons the packet.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class GamePacketHandler implements PacketListener {

	public static GamePacketHandler instance;

	static {
		CalraRel.classLoaded("pp");
	}

	public final void handlePacket(Packet msg) {
		try {
			// Java evaluates arguments left to right, so the first byte read is passed first and
			// the second byte second; both are consumed before the switch reads the body.
			if (!GameScreen
					.isCurrentTable(msg.stream().readByte(), msg.stream().readByte())) {
				GameUtil.log("Fail roomId or boardID on Binh");
				return;
			}
			switch (msg.command) {
			case 62:
				byte waitSeconds = msg.stream().readByte();
				TableScreen.instance.beginRound(waitSeconds, 0);
				break;
			case 20:
				byte seconds = msg.stream().readByte();
				Vector cards = new Vector();
				// Command 20 always carries exactly 13 card ids, followed by one int.
				for (int i = 0; i < 13; i++) {
					byte id = msg.stream().readByte();
					cards.addElement(new Card2(id, true));
				}
				int last = msg.stream().readInt();
				TableScreen.instance.startMatch(seconds,
						cards, last);
				break;
			case 21:
				int playerId =  msg.stream().readInt();
				TableScreen.instance.markRevealed(
						playerId);
				break;
			case 51:
				byte i;
				final boolean specialHand = msg.stream().readBoolean();
				// Card slots start at -1, and any slot the packet does not fill stays -1.
				final byte[][] rowResults = new byte[4][3];
				final byte[][] hands = new byte[4][13];
				for (i = 0; i < 4; ++i) {
					for (int j = 0; j < 13; ++j) {
						hands[i][j] = -1;
					}
				}
				final boolean[] busted = new boolean[4];
				final byte[][] handTypes = new byte[4][3];
				final int[][] rowScores = new int[4][3];
				int k;
				byte value;
				byte index;
				if (specialHand) {
					for (k = 0; k < 4; ++k) {
						if ((value = msg.stream().readByte()) != -1) {
							rowResults[k][0] = value;
							handTypes[k][0] = msg.stream().readByte();
							if (handTypes[k][0] > 0) {
								for (index = 0; index < 13; ++index) {
									hands[k][index] = msg.stream().readByte();
								}
							}
						}
					}
				}
				else {
					for (k = 0; k < 4; ++k) {
						busted[k] = msg.stream().readBoolean();
						// A player's cards end at a -1 byte or after 13 cards. A player whose
						// first slot stays -1 sends no row results or hand types.
						for (index = 0; index < 13 && (value = msg.stream().readByte()) != -1; ++index) {
							hands[k][index] = value;
						}
						if (hands[k][0] != -1) {
							for (index = 0; index < 3; ++index) {
								rowResults[k][index] = msg.stream().readByte();
							}
							for (index = 0; index < 3; ++index) {
								handTypes[k][index] = msg.stream().readByte();
							}
						}
					}
				}
				// Twelve ints, three per player, are read and discarded so the stream is
				// positioned at the money fields.
				for (k = 0; k < 4; ++k) {
					for (index = 0; index < 3; ++index) {
						msg.stream().readInt();
					}
				}
				int[] moneyWon = new int[4];
				int won;
				for (k = 0; k < 4; ++k) {
					if ((won = msg.stream().readInt()) != -1) {
						moneyWon[k] = won;
						for (int n = 0; n < 3; ++n) {
							rowScores[k][n] = msg.stream().readInt();
						}
					}
				}
				TableScreen.instance.applyResult(specialHand, rowResults, hands, busted,
						handTypes, rowScores, moneyWon);
				GameScreen.endRound();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("pp");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}

}

/*
 * Draws one playing card from shared static images and moves it towards a target point. A byte
 * kind packs suit as kind % 4 and rank as kind / 4, and kind -1 means a card with no known face,
 * drawn with face image 12. Rank goes through a per-card sequence table to pick a row of layouts,
 * whose triples place pip images relative to the card's top-left corner. The images and layouts
 * are static: the static blocks load them once, staticSuperCleaningRoutine drops them, and
 * staticClinitSuperClone reloads them, which must happen before any card is painted again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class Card {
	/**
	 * Reference point of the card; the wide paint methods put its top-left corner at (posX - 27,
	 * posY - 36) and the narrow ones at (posX - 13, posY - 36).
	 */
	public int posX;
	public int posY;
	/**
	 * Destination that moveStep closes in on; it equals posX, posY when the card is at rest.
	 */
	public int targetX;
	public int targetY;
	/**
	 * Packed card code set through setKind; -1 makes every paint method except paintEmpty draw
	 * face image 12 and skip the suit and rank lookups.
	 */
	public byte kind;
	public byte state;
	public boolean flipped;
	/**
	 * Row of rankImages: 0 for suits 0 and 1, 1 for suits 2 and 3.
	 */
	public int color;

	/**
	 * Maps rank to a row of layouts and rankImages; it is the identity after setKind and shifted
	 * by two in the face-up constructor.
	 */
	private int[] sequence;
	private int suit;
	private int rank;
	// Per rank: triples of face image index and x, y offsets.
	private static int[][] layouts;

	private static Image tableBack;
	private static Image frontBg;
	private static Image highlightBg;
	private static Image emptyImage;
	private static Image[] cardFaces;
	private static Image[][] rankImages;

	static {
		CalraRel.classLoaded("ba");

		// Face images c0 to c13. Indexes 0 to 3 and 4 to 7 are offset by suit when painting, and
		// index 12 stands for kind -1.
		Card.cardFaces = new Image[14];
		Card.rankImages = new Image[2][13];
		// The card pack chosen in settings is opened before the images are read, and the loader
		// cache is cleared after them, so every image of the pack is read between these two calls.
		ResourceLoader.loadResource(Game.settings.getCardPack());
		Card.tableBack = ResourceLoader.loadImage("cardbg");
		Card.frontBg = ResourceLoader.loadImage("cardbg1");
		Card.highlightBg = ResourceLoader.loadImage("cardbg2");
		Card.emptyImage = ResourceLoader.loadImage("c14");
		for (int i = 0; i < 14; ++i) {
			Card.cardFaces[i] = ResourceLoader.loadImage("c" + i);
		}
		for (int i = 0; i < 13; ++i) {
			Card.rankImages[0][i] = ResourceLoader.loadImage("f" + i);
			Card.rankImages[1][i] = ResourceLoader.loadImage("g" + i);
		}

		ResourceLoader.clearCache();
	}

	/**
	 * Runs setKind first, then replaces its identity sequence. Rank 0 maps to layout row 11, rank
	 * 1 to row 12, and rank r from 2 up to row r - 2; for example, kind 9 (suit 1, rank 2) uses
	 * layouts[0].
	 */
	public Card(byte type, boolean faceUp) {
		this(type);
		if (faceUp) {
			sequence = new int[] {
					11,
					12,
					0,
					1,
					2,
					3,
					4,
					5,
					6,
					7,
					8,
					9,
					10,
			};
		}
	}

	public Card(byte kind) {
		this.setKind(kind);
	}

	public final void setPosition(int x, int y) {
		posX = x;
		posY = y;
	}

	public final void setTarget(int x, int y) {
		targetX = x;
		targetY = y;
	}

	public final void paintFaceUp(Graphics g) {
		if (kind == -1) {
			g.drawImage(Card.cardFaces[12], posX - 27, posY - 36, 0);
		}
		else {
			g.drawImage(Card.frontBg, posX - 27, posY - 36, 0);
			for (int i = 0; i < 2; ++i) {
				// The body bumps i as it reads the triple, so with the bound of 2 only the first
				// triple of the row is drawn: the suit image 4 + suit at (6, 17).
				int image = Card.layouts[sequence[rank]][i++];
				// Images 0 and 4 start four consecutive per-suit images, so adding suit picks that
				// suit's one.
				if (image == 0 || image == 4) {
					image += suit;
				}
				if (suit == 0 && sequence[rank] == 11 && image == 0) {
					image = 11;
				}

				int dx = Card.layouts[sequence[rank]][i++];
				int dy = Card.layouts[sequence[rank]][i];
				g.drawImage(Card.cardFaces[image], posX - 27 + dx, posY - 36 + dy, Graphics.HCENTER | Graphics.VCENTER);
			}
			// Rank image centred 5 right and 7 down from the corner, from the colour row chosen by
			// setKind.
			g.drawImage(Card.rankImages[color][sequence[rank]], posX - 27 + 5, posY - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Same drawing as paintFaceUp, but over tableBack instead of frontBg.
	 */
	public final void paintBackground(Graphics g) {
		if (kind == -1) {
			g.drawImage(Card.cardFaces[12], posX - 27, posY - 36, 0);
		}
		else {
			g.drawImage(Card.tableBack, posX - 27, posY - 36, 0);
			for (int i = 0; i < 2; ++i) {
				int image = Card.layouts[sequence[rank]][i++];
				if (image == 0 || image == 4) {
					image += suit;
				}
				if (suit == 0 && sequence[rank] == 11 && image == 0) {
					image = 11;
				}

				int dx = Card.layouts[sequence[rank]][i++];
				int dy = Card.layouts[sequence[rank]][i];
				g.drawImage(Card.cardFaces[image], posX - 27 + dx, posY - 36 + dy, Graphics.HCENTER | Graphics.VCENTER);
			}
			g.drawImage(Card.rankImages[color][sequence[rank]], posX - 27 + 5, posY - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Draws every triple of the layout row on tableBack, then repeats each pip with dy below 30
	 * and the corner rank reflected through the card centre, so the lower half mirrors the upper
	 * half.
	 */
	public final void paintWithReflection(Graphics g) {
		if (kind == -1) {
			g.drawImage(Card.cardFaces[12], posX - 27, posY - 36, 0);
		}
		else {
			g.drawImage(Card.tableBack, posX - 27, posY - 36, 0);
			for (int i = 0; i < Card.layouts[sequence[rank]].length; ++i) {
				int image = Card.layouts[sequence[rank]][i++];
				if (image == 0 || image == 4) {
					image += suit;
				}
				// For suit 0 on layout row 11, the plain suit image is swapped for face image 11;
				// on that row this hits the second triple (0, 27, 36).
				if (suit == 0 && sequence[rank] == 11 && image == 0) {
					image = 11;
				}

				int dx = Card.layouts[sequence[rank]][i++];
				int dy = Card.layouts[sequence[rank]][i];
				g.drawImage(Card.cardFaces[image], posX - 27 + dx, posY - 36 + dy, Graphics.HCENTER | Graphics.VCENTER);
				if (dy < 30) {
					// Transform 1 is the MIDP mirror-rotate-180 transform, a vertical flip. The
					// point (posX + 27 - dx, posY + 36 - dy) is the original reflected through
					// (posX, posY), so a pip at (17, 13) from the corner reappears at (37, 59).
					g.drawRegion(Card.cardFaces[image], 0, 0, Card.cardFaces[image].getWidth(),
							Card.cardFaces[image].getHeight(), 1, posX + 27 - dx, posY + 36 - dy, Graphics.HCENTER | Graphics.VCENTER);
				}
			}
			g.drawImage(Card.rankImages[color][sequence[rank]], posX - 27 + 5, posY - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
			// Transform 3 turns the rank image by 180 degrees and places it at the opposite
			// corner, 5 and 7 in from the bottom-right.
			g.drawRegion(Card.rankImages[color][sequence[rank]], 0, 0,
					Card.rankImages[color][sequence[rank]].getWidth(),
					Card.rankImages[color][sequence[rank]].getHeight(), 3, posX + 27 - 5, posY + 36 - 7, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Narrow form anchored 13 left of posX: background, rank, then the suit images 4 + suit and
	 * suit, with no layout row used.
	 */
	public final void paintCompact(Graphics g) {
		if (kind == -1) {
			g.drawImage(Card.cardFaces[12], posX - 13, posY - 36, 0);
		}
		else {
			g.drawImage(Card.highlightBg, posX - 13, posY - 36, 0);
			g.drawImage(Card.rankImages[color][sequence[rank]], posX - 13 + 6, posY - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(Card.cardFaces[suit + 4], posX - 13 + 6, posY - 36 + 17, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(Card.cardFaces[suit], posX - 13 + 17, posY - 36 + 17, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Draws the c14 image whatever the kind.
	 */
	public final void paintEmpty(Graphics g) {
		g.drawImage(Card.emptyImage, posX - 13, posY - 36, 0);
	}

	/**
	 * Same content as paintCompact, but anchored 27 left of posX like the wide methods.
	 */
	public final void paintHidden(Graphics g) {
		if (kind == -1) {
			g.drawImage(Card.cardFaces[12], posX - 27, posY - 36, 0);
		}
		else {
			g.drawImage(Card.highlightBg, posX - 27, posY - 36, 0);
			g.drawImage(Card.rankImages[color][sequence[rank]], posX - 27 + 6, posY - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(Card.cardFaces[suit + 4], posX - 27 + 6, posY - 36 + 17, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(Card.cardFaces[suit], posX - 27 + 17, posY - 36 + 17, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Halves the remaining gap on each call and snaps once both halved gaps are at most 1. Returns
	 * -1 if the card is already there, 0 on the snapping call and 1 otherwise. From x 0 to 10 it
	 * moves to 5, then 7; then the gap of 3 halves to 1, so it snaps to 10 and returns 0, and the
	 * next call returns -1.
	 */
	public final int moveStep() {
		if (posX == targetX && posY == targetY) {
			return -1;
		}
		if (Math.abs((targetX - posX) / 2) <= 1 && Math.abs((targetY - posY) / 2) <= 1) {
			posX = targetX;
			posY = targetY;
			return 0;
		}
		if (posX != targetX) {
			posX += (targetX - posX) / 2;
		}
		if (posY != targetY) {
			posY += (targetY - posY) / 2;
		}
		return 1;
	}

	/**
	 * Also resets state and restores the identity sequence, undoing any face-up shift. Java %
	 * keeps the sign, so kind -1 gives suit -1 and rank 0; for example, kind 22 gives suit 2, rank
	 * 5 and color 1.
	 */
	public final void setKind(byte kind) {
		this.kind = kind;
		state = 0;
		suit = this.kind % 4;
		rank = this.kind / 4;
		color = ((suit < 2) ? 0 : 1);
		sequence = new int[] {
				0,
				1,
				2,
				3,
				4,
				5,
				6,
				7,
				8,
				9,
				10,
				11,
				12,
		};
	}

	static {
		// This block runs after the first one, in textual order. Rows 8 to 10 follow the suit pip
		// with the single face image 8, 9 or 10 instead of plain pips.
		Card.layouts = new int[][] {
				{ 4, 6, 17, 0, 27, 14, 0, 27, 36 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 27, 36 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36, 0, 27, 30 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 36 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 20 },
				{ 4, 6, 17, 8, 27, 36 },
				{ 4, 6, 17, 9, 27, 36 },
				{ 4, 6, 17, 10, 27, 36 },
				{ 4, 6, 17, 0, 27, 36 },
				{ 4, 6, 17, 0, 27, 14 },
		};
	}

	/**
	 * Repeats both static initialisers: it reloads the images from the card pack currently in
	 * settings and rebuilds layouts.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ba");

		Card.cardFaces = new Image[14];
		Card.rankImages = new Image[2][13];
		ResourceLoader.loadResource(Game.settings.getCardPack());
		Card.tableBack = ResourceLoader.loadImage("cardbg");
		Card.frontBg = ResourceLoader.loadImage("cardbg1");
		Card.highlightBg = ResourceLoader.loadImage("cardbg2");
		Card.emptyImage = ResourceLoader.loadImage("c14");
		for (int i = 0; i < 14; ++i) {
			Card.cardFaces[i] = ResourceLoader.loadImage("c" + i);
		}
		for (int i = 0; i < 13; ++i) {
			Card.rankImages[0][i] = ResourceLoader.loadImage("f" + i);
			Card.rankImages[1][i] = ResourceLoader.loadImage("g" + i);
		}

		ResourceLoader.clearCache();

		Card.layouts = new int[][] {
				{ 4, 6, 17, 0, 27, 14, 0, 27, 36 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 27, 36 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36, 0, 27, 30 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 36 },
				{ 4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 20 },
				{ 4, 6, 17, 8, 27, 36 },
				{ 4, 6, 17, 9, 27, 36 },
				{ 4, 6, 17, 10, 27, 36 },
				{ 4, 6, 17, 0, 27, 36 },
				{ 4, 6, 17, 0, 27, 14 },
		};
	}

	/**
	 * Drops every static image and the layout table; painting needs staticClinitSuperClone first.
	 */
	public static void staticSuperCleaningRoutine() {
		Card.tableBack = null;
		Card.frontBg = null;
		Card.highlightBg = null;
		Card.emptyImage = null;
		Card.cardFaces = null;
		Card.rankImages = null;
		Card.layouts = null;
	}

}

/*
 * Holds one playing card's value and screen position, and draws the card in several styles from
 * images that every card shares. The images and the pip layout table are static and are loaded per
 * class from the card pack selected in va.settings. After staticSuperCleaningRoutine drops them,
 * staticClinitSuperClone must run before any draw method is called. setValue splits the byte into
 * a suit and a rank, and order maps the rank to a layout row and a face image. The draw methods
 * place everything relative to a corner 27 pixels left of and 36 above posX/posY, or 13 pixels
 * left for the narrow styles, and animateStep moves posX/posY halfway toward the target on each
 * call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

public final class Card2 {
   private static Image cardBackground;
   private static Image cardBackground1;
   private static Image cardBackground2;
   private static Image narrowCardBack;
   /**
    * Symbols 0-3 and 4-7 are picked by suit through the layout rule, and 12 is drawn on its own
    * for a card whose id is -1; they are loaded from images c0..c13.
    */
   private static Image[] symbolImages = new Image[14];
   /**
    * The first index is colorIndex and the second is the layout index taken from order; the rows
    * are loaded from the f0..f12 and g0..g12 images.
    */
   private static Image[][] faceImages = new Image[2][13];
   // Triples of (symbol image index, x offset, y offset) per card face; indices 0 and 4 are shifted by the suit
   private static int[][] pipLayouts;
   /**
    * Holds suit + 4 * rank; the value -1 makes every draw method except drawCardBack paint symbol
    * image 12 alone.
    */
   public byte cardId;
   private int suit;
   private int rank;
   /**
    * 0 for suits 0 and 1 and 1 for suits 2 and 3; it selects the row of faceImages.
    */
   public int colorIndex;
   public byte phase;
   public int posX;
   public int posY;
   public int targetX;
   public int targetY;
   public boolean faceUp;
   /**
    * Maps rank to the index used in pipLayouts and faceImages; it is the identity after setValue,
    * or rotated so ranks 0 and 1 map to 11 and 12 and every other rank r maps to r - 2.
    */
   private int[] order;

   /**
    * setValue runs first through this(cardValue) and installs the identity order, so the rotated
    * table has to be assigned after it; calling setValue on such a card later returns it to
    * identity.
    */
   public Card2(byte cardValue, boolean doOrder) {
      this(cardValue);
      if (doOrder) {
         this.order = new int[]{11, 12, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
      }

   }

   public Card2(byte cardValue) {
      this.setValue(cardValue);
   }

   public final void setPosition(int x, int y) {
      this.posX = x;
      this.posY = y;
   }

   public final void setTarget(int x, int y) {
      this.targetX = x;
      this.targetY = y;
   }

   /**
    * Draws the cardbg1 background, only the first (symbol, x, y) triple of the layout, and the
    * face image near the corner. Example: cardId 13 gives suit 1 and rank 3; with identity order,
    * pipLayouts[3] starts with 4, the suit shifts it to symbol 5, and that symbol is drawn at
    * corner + (6, 17).
    */
   public final void drawCard(Graphics g) {
      if(this.cardId == -1) {
         g.drawImage(symbolImages[12], this.posX - 27, this.posY - 36, 0);
      } else {
         g.drawImage(cardBackground1, this.posX - 27, this.posY - 36, 0);
         int i = 0;

         while(i < 2) {
            int v = pipLayouts[order[rank]][i++];
            // Symbols 0 and 4 are bases relative to the suit, so adding suit 0..3 picks symbol
            // 0..3 or 4..7; other numbers such as 8, 9 and 10 are used unchanged.
            if(v == 0 || v == 4) {
               v += suit;
            }
            if(this.suit == 0 && this.order[this.rank] == 11 && v == 0) {
               v = 11;
            }

            int offsetX = pipLayouts[this.order[this.rank]][i++];
            int offsetY = pipLayouts[this.order[this.rank]][i++];
            g.drawImage(symbolImages[v], this.posX - 27 + offsetX, this.posY - 36 + offsetY, Graphics.HCENTER | Graphics.VCENTER);
         }

         g.drawImage(faceImages[this.colorIndex][this.order[this.rank]], this.posX - 27 + 5, this.posY - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
      }
   }

   /**
    * Same steps as drawCard, but on the cardbg background.
    */
   public final void drawCardWithBg(Graphics g) {
      if(this.cardId == -1) {
         g.drawImage(symbolImages[12], this.posX - 27, this.posY - 36, 0);
      } else {
         g.drawImage(cardBackground, this.posX - 27, this.posY - 36, 0);
         int i = 0;

         while(i < 2) {
            int v = pipLayouts[this.order[this.rank]][i++];
            if(v == 0 || v == 4) {
               v += this.suit;
            }
            if(this.suit == 0 && this.order[this.rank] == 11 && v == 0) {
               v = 11;
            }

            int offsetX = pipLayouts[this.order[this.rank]][i++];
            int offsetY = pipLayouts[this.order[this.rank]][i++];
            g.drawImage(symbolImages[v], this.posX - 27 + offsetX, this.posY - 36 + offsetY, Graphics.HCENTER | Graphics.VCENTER);
         }

         g.drawImage(faceImages[this.colorIndex][this.order[this.rank]], this.posX - 27 + 5, this.posY - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
      }
   }

   /**
    * Draws the full layout on cardbg. Any symbol whose y offset is under 30 is also drawn mirrored
    * and rotated at the point reflected through posX/posY. Example: the triple (0, 17, 13) lands
    * at corner + (17, 13) and again at posX + 27 - 17, posY + 36 - 13, which is corner + (37, 59).
    */
   public final void drawCardWithShadow(Graphics g) {
      if(this.cardId == -1) {
         g.drawImage(symbolImages[12], this.posX - 27, this.posY - 36, 0);
      } else {
         g.drawImage(cardBackground, this.posX - 27, this.posY - 36, 0);
         int i = 0;

         // Reads the row three values at a time, so every layout row length must be a multiple of
         // three.
         while(i < pipLayouts[this.order[this.rank]].length) {
            int v = pipLayouts[this.order[this.rank]][i++];
            if(v == 0 || v == 4) {
               v += this.suit;
            }
            // Suit 0 on layout 11 swaps its 0 symbol for image 11. Example: card 0 built with the
            // rotated order has rank 0 and order[0] = 11, so the second triple of pipLayouts[11]
            // draws image 11.
            if(this.suit == 0 && this.order[this.rank] == 11 && v == 0) {
               v = 11;
            }

            int offsetX = pipLayouts[this.order[this.rank]][i++];
            int offsetY = pipLayouts[this.order[this.rank]][i++];
            g.drawImage(symbolImages[v], this.posX - 27 + offsetX, this.posY - 36 + offsetY, Graphics.HCENTER | Graphics.VCENTER);
            if(offsetY < 30) {
               g.drawRegion(symbolImages[v], 0, 0, symbolImages[v].getWidth(), symbolImages[v].getHeight(), Sprite.TRANS_MIRROR_ROT180, this.posX + 27 - offsetX, this.posY + 36 - offsetY, Graphics.HCENTER | Graphics.VCENTER);
            }
         }

         g.drawImage(faceImages[this.colorIndex][this.order[this.rank]], this.posX - 27 + 5, this.posY - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
         // The face image is repeated, rotated 180 degrees, in the opposite corner at (-5, -7)
         // from posX + 27, posY + 36.
         g.drawRegion(faceImages[this.colorIndex][this.order[this.rank]], 0, 0, faceImages[this.colorIndex][this.order[this.rank]].getWidth(), faceImages[this.colorIndex][this.order[this.rank]].getHeight(), Sprite.TRANS_ROT180, this.posX + 27 - 5, this.posY + 36 - 7, Graphics.HCENTER | Graphics.VCENTER);
      }
   }

   /**
    * Narrow style: the corner sits 13 pixels left of posX. On cardbg2 it draws only the face
    * image, the suit + 4 symbol and the suit symbol, at fixed offsets and without pipLayouts.
    */
   public final void drawSpecialCard(Graphics g) {
      if(this.cardId == -1) {
         g.drawImage(symbolImages[12], this.posX - 13, this.posY - 36, 0);
      } else {
         g.drawImage(cardBackground2, this.posX - 13, this.posY - 36, 0);
         g.drawImage(faceImages[this.colorIndex][this.order[this.rank]], this.posX - 13 + 6, this.posY - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
         g.drawImage(symbolImages[this.suit + 4], this.posX - 13 + 6, this.posY - 36 + 17, Graphics.HCENTER | Graphics.VCENTER);
         g.drawImage(symbolImages[this.suit], this.posX - 13 + 17, this.posY - 36 + 17, Graphics.HCENTER | Graphics.VCENTER);
      }
   }

   /**
    * Draws image c14 without checking cardId, so the same picture appears for every value.
    */
   public final void drawCardBack(Graphics g) {
      g.drawImage(narrowCardBack, this.posX - 13, this.posY - 36, 0);
   }

   /**
    * Same content as drawSpecialCard, but at the wide offset of 27 on cardbg2.
    */
   public final void drawHiddenCard(Graphics g) {
      if(this.cardId == -1) {
         g.drawImage(symbolImages[12], this.posX - 27, this.posY - 36, 0);
      } else {
         g.drawImage(cardBackground2, this.posX - 27, this.posY - 36, 0);
         g.drawImage(faceImages[this.colorIndex][this.order[this.rank]], this.posX - 27 + 6, this.posY - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
         g.drawImage(symbolImages[this.suit + 4], this.posX - 27 + 6, this.posY - 36 + 17, Graphics.HCENTER | Graphics.VCENTER);
         g.drawImage(symbolImages[this.suit], this.posX - 27 + 17, this.posY - 36 + 17, Graphics.HCENTER | Graphics.VCENTER);
      }
   }

   /**
    * Returns -1 when the card is already at the target, 0 on the call that snaps onto it, and 1
    * while it is still moving. Each moving call adds half the remaining gap, truncated toward
    * zero. Example: x going from 0 to 10 passes 0, 5, 7 and then snaps to 10, because (10 - 7) / 2
    * is 1.
    */
   public final int animateStep() {
      if(this.posX == this.targetX && this.posY == this.targetY) {
         return -1;
      } else {
         // Without this snap, a gap of 1 would halve to 0 and the card would never arrive.
         if(Math.abs((this.targetX - this.posX) / 2) <= 1 && Math.abs((this.targetY - this.posY) / 2) <= 1) {
            this.posX = this.targetX;
            this.posY = this.targetY;
            return 0;
         } else {
            if(this.posX != this.targetX) {
               this.posX += (this.targetX - this.posX) / 2;
            }

            if(this.posY != this.targetY) {
               this.posY += (this.targetY - this.posY) / 2;
            }

            return 1;
         }
      }
   }

   /**
    * Example: 22 gives suit 2, rank 5 and colorIndex 1. For -1, Java's remainder gives suit -1 and
    * rank 0; the draw methods test cardId == -1 before using them. phase goes back to 0 for each
    * new value.
    */
   public final void setValue(byte value) {
      this.cardId = value;
      this.phase = 0;
      this.suit = this.cardId % 4;
      this.rank = this.cardId / 4;
      this.colorIndex = this.suit < 2?0:1;
      this.order = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
   }

   static {
      // Runs once at class load. It opens the selected card pack, loads the backgrounds, the
      // c0..c14 symbols and the f/g face images, clears ResourceLoader2.folder, then builds the
      // layout rows.
      CalraRel.classLoaded("lu");
      ResourceLoader2.open(va.settings.getCardPack());
      cardBackground = ResourceLoader2.loadImage("cardbg");
      cardBackground1 = ResourceLoader2.loadImage("cardbg1");
      cardBackground2 = ResourceLoader2.loadImage("cardbg2");
      narrowCardBack = ResourceLoader2.loadImage("c14");

      int i;
      for(i = 0; i < 14; ++i) {
         symbolImages[i] = ResourceLoader2.loadImage("c" + i);
      }

      for(i = 0; i < 13; ++i) {
         faceImages[0][i] = ResourceLoader2.loadImage("f" + i);
         faceImages[1][i] = ResourceLoader2.loadImage("g" + i);
      }

      ResourceLoader2.folder = null;

      // Rows 8 to 10 carry symbols 8, 9 and 10, which are not shifted by suit; rows 11 and 12 are
      // the ones the rotated order gives to ranks 0 and 1.
      pipLayouts = new int[13][];
      pipLayouts[0] = new int[]{4, 6, 17, 0, 27, 14, 0, 27, 36};
      pipLayouts[1] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13};
      pipLayouts[2] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 27, 36};
      pipLayouts[3] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36};
      pipLayouts[4] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36, 0, 27, 30};
      pipLayouts[5] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28};
      pipLayouts[6] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 36};
      pipLayouts[7] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 20};
      pipLayouts[8] = new int[]{4, 6, 17, 8, 27, 36};
      pipLayouts[9] = new int[]{4, 6, 17, 9, 27, 36};
      pipLayouts[10] = new int[]{4, 6, 17, 10, 27, 36};
      pipLayouts[11] = new int[]{4, 6, 17, 0, 27, 36};
      pipLayouts[12] = new int[]{4, 6, 17, 0, 27, 14};
   }

   /**
    * Repeats the static initialiser with fresh arrays, so images can be reloaded from the pack
    * selected at that moment after staticSuperCleaningRoutine.
    */
   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("lu");
      symbolImages = new Image[14];
      faceImages = new Image[2][13];
      ResourceLoader2.open(va.settings.getCardPack());
      cardBackground = ResourceLoader2.loadImage("cardbg");
      cardBackground1 = ResourceLoader2.loadImage("cardbg1");
      cardBackground2 = ResourceLoader2.loadImage("cardbg2");
      narrowCardBack = ResourceLoader2.loadImage("c14");

      int i;
      for(i = 0; i < 14; ++i) {
         symbolImages[i] = ResourceLoader2.loadImage("c" + i);
      }

      for(i = 0; i < 13; ++i) {
         faceImages[0][i] = ResourceLoader2.loadImage("f" + i);
         faceImages[1][i] = ResourceLoader2.loadImage("g" + i);
      }

      ResourceLoader2.folder = null;

      pipLayouts = new int[13][];
      pipLayouts[0] = new int[]{4, 6, 17, 0, 27, 14, 0, 27, 36};
      pipLayouts[1] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13};
      pipLayouts[2] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 27, 36};
      pipLayouts[3] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36};
      pipLayouts[4] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 36, 0, 37, 36, 0, 27, 30};
      pipLayouts[5] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28};
      pipLayouts[6] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 36};
      pipLayouts[7] = new int[]{4, 6, 17, 0, 17, 13, 0, 37, 13, 0, 17, 28, 0, 37, 28, 0, 27, 20};
      pipLayouts[8] = new int[]{4, 6, 17, 8, 27, 36};
      pipLayouts[9] = new int[]{4, 6, 17, 9, 27, 36};
      pipLayouts[10] = new int[]{4, 6, 17, 10, 27, 36};
      pipLayouts[11] = new int[]{4, 6, 17, 0, 27, 36};
      pipLayouts[12] = new int[]{4, 6, 17, 0, 27, 14};
   }

   /**
    * Drops every shared image and the layout table; any draw call made before
    * staticClinitSuperClone then fails on a null reference.
    */
   public static void staticSuperCleaningRoutine() {
      cardBackground = null;
      cardBackground1 = null;
      cardBackground2 = null;
      narrowCardBack = null;
      symbolImages = null;
      faceImages = null;
      pipLayouts = null;
   }
}

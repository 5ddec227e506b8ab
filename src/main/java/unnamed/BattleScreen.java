/*
 * Screen for a two-player table. paint draws the background, then the room and table label, the
 * stake and the players, all shifted sideways by shake, and then lists the messages without the
 * shift. tick runs once per frame: it counts countdown and delay down, eases shake back to zero
 * and picks the right soft key, Start for the table owner or a ready toggle for everyone else.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class BattleScreen extends BaseScreen {
   public static BattleScreen instance;
   /**
    * Horizontal paint offset in pixels; set by the shake handlers and halved toward zero in tick.
    */
   private int shake;
   Vector messages = new Vector();
   private int delay = 0;
   private static String pending;

   static {
      CalraRel.classLoaded("ib");
      pending = null;
   }

   public final void onShakeLeft() {
      this.shake = -Game.screenWidth;
   }

   public final void onShakeRight() {
      this.shake = Game.screenWidth << 1;
   }

   public final void removePlayer(int playerId) {
      super.removePlayer(playerId);
      if (Game.currentScreen == GameHelper.instance) {
         this.showMessage("Đối thủ thoát ngang khỏi bàn. Bạn giành chiến thắng");
      }

   }

   public final void startRound(byte room, byte table, int owner, int stake, Vector list) {
      super.startRound(room, table, owner, stake, list);
      this.leftCommand = this.exitCommand;
   }

   public final void paint(Graphics graphics) {
      graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
      Game.renderer.drawBackground(graphics);
      graphics.translate(this.shake, 0);
      Fonts.normalFont.drawString(graphics, new StringBuffer("P ").append(roomId).append(" - B ").append(tableId).toString(), Game.centerX, Game.bottomY - 30, 2);
      Fonts.yellowFont.drawString(graphics, new StringBuffer().append(Game.formatMoney(this.stake)).append("$").toString(), Game.centerX, Game.bottomY - 15, 2);
      this.paintPlayers(graphics);
      // Undoes the shake translation, so the message log is drawn at a fixed position.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
      int y = Game.screenHeight - 65;

      // The newest message, the last element, is drawn lowest at screenHeight - 65, and each older
      // one sits one cellHeight higher.
      for(int index = this.messages.size() - 1; index >= 0; --index) {
         Fonts.normalFont.drawString(graphics, (String)this.messages.elementAt(index), 10, y, 0);
         y -= BaseScreen2.cellHeight;
      }

      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
      super.paintOverlay(graphics);
   }

   public final void onEnter() {
      super.onEnter();
   }

   public final void resetRound() {
      // Clears the message log before the base class resets the round.
      this.messages.removeAllElements();
      super.resetRound();
   }

   public final void tick() {
      if (this.countdown > 0) {
         --this.countdown;
      }

      if (this.delay > 0) {
         --this.delay;
      }

      if (this.shake != 0) {
         // Moves halfway back each frame with an arithmetic shift: 240 becomes 120, 60, 30, 15, 7,
         // 3, 1, 0, while -120 becomes -60, -30, -15, -8, -4, -2, -1.
         this.shake += -this.shake >> 1;
      }

      // -1 does not change under that step, because 1 >> 1 is 0, so it is snapped to 0 here.
      if (this.shake == -1) {
         this.shake = 0;
      }

      if (this.ownerId != GameMidlet.localPlayer.id) {
         this.rightCommand = this.readyCommand;
         this.readyCommand.name = "Sẵn sàng";

         // Scans only the first two seats, so players must hold at least two entries; the local
         // player's ready flag picks the label.
         for(int i = 0; i < 2; ++i) {
            Player2 player;
            if ((player = (Player2)players.elementAt(i)).id == GameMidlet.localPlayer.id) {
               if (!player.ready) {
                  if (Game.frameCounter % 10 > 5) {
                     this.readyCommand.name = "Sẵn sàng";
                  }
               } else {
                  this.readyCommand.name = "Không s.sàng";
                  // Once the player is ready and a countdown is running, the right soft key is
                  // hidden until the countdown reaches zero.
                  if (this.countdown > 0) {
                     this.rightCommand = null;
                  }
               }
            }
         }
      } else {
         this.rightCommand = this.startCommand;
         this.startCommand.name = "Bắt đầu";
      }

      // The center soft key is cleared on every tick, whichever branch ran.
      this.centerCommand = null;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ib");
      pending = null;
   }

   public static void staticSuperCleaningRoutine() {
      instance = null;
      pending = null;
   }
}

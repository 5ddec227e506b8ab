/*
 * Full-screen canvas that shows one of three screens chosen by mode: 0 is a splash with a centred
 * logo and a message followed by cycling dots, 1 paints the shared state's player panel and 2 its
 * list panel, each with the message box drawn on top when visible. When GameState2.rotateScreen is
 * set, panels are painted into an off-screen image with swapped dimensions and copied to the
 * screen turned 90 degrees. The __key methods send keys to the visible message box first,
 * otherwise to a panel picked by mode. A painting flag drops key events that arrive during a
 * paint, and lastKeyCode with keyHeld track the single key currently down.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;
import calrarel.misc.PublicKeys;

public final class MainCanvas extends Canvas implements PublicKeys {
   /**
    * 0 splash, 1 player panel, 2 list panel; other values paint nothing, and in mode 0 or any
    * other value keys reach only the message box.
    */
   public byte mode;
   private GameState2 state;
   /**
    * Code of the key currently held, 0 when none; releases and repeats are matched against it.
    */
   private int lastKeyCode = 0;
   public boolean keyHeld = false;
   private boolean painting;
   private Image buffer;
   private Graphics bufferGraphics;
   private MessageBox overlay;
   private Image logo;
   private Font font;
   private String message;
   private String dots;

   static {
      CalraRel.classLoaded("xo");
   }

   public MainCanvas(GameState2 state) {
      this.state = state;
      this.setFullScreenMode(true);
      // mode starts at 0, so this first releases the not-yet-loaded splash resources and then
      // loads them.
      this.setMode((byte)0);
      this.painting = false;
      this.overlay = new MessageBox();
   }

   public final void paint(Graphics graphics) {
      if(this.isShown() && !this.painting) {
         this.painting = true;
         this.prepareBuffer();
         switch(this.mode) {
         case 0:
            this.paintSplash(graphics);
            break;
         case 1:
            this.paintPlayerPanel(graphics);
            break;
         case 2:
            this.paintListPanel(graphics);
         }

         this.painting = false;
      } else {
         // Reached when hidden or when paint is re-entered during a paint; the rotation buffer is
         // dropped and the next paint recreates it.
         this.releaseBuffers();
      }
   }

   public void keyPressed(int keyCode) {
      CalraRel.globalKeyPressed(this, keyCode);
   }

   public void keyRepeated(int keyCode) {
      CalraRel.globalKeyRepeated(this, keyCode);
   }

   public void keyReleased(int keyCode) {
      CalraRel.globalKeyReleased(this, keyCode);
   }

   public final void setMode(byte newMode) {
      // Leaving the splash frees its logo, font and text; setting 0 while already at 0 frees and
      // reloads them.
      if(this.mode == 0) {
         this.releaseResources();
      }

      if(newMode == 0) {
         this.loadResources();
      }

      this.mode = newMode;
      // Forgetting the held key means its later release no longer matches lastKeyCode, so the new
      // screen gets no release for a key pressed on the old one.
      this.lastKeyCode = 0;
   }

   // The off-screen buffer is only kept while the screen is drawn rotated.
   private void prepareBuffer() {
      if(!GameState2.rotateScreen) {
         if(this.buffer != null) {
            this.bufferGraphics = null;
            this.buffer = null;
         }
      } else if(this.buffer == null) {
         // Dimensions are swapped: with screenWidth 240 and screenHeight 320 the buffer is 320
         // wide and 240 high, and the panel paint methods turn it by 90 degrees back to 240 by
         // 320.
         this.buffer = Image.createImage(GameState2.screenHeight, GameState2.screenWidth);
         this.bufferGraphics = this.buffer.getGraphics();
      }

   }

   public final void releaseBuffers() {
      this.bufferGraphics = null;
      this.buffer = null;
      System.gc();
   }

   private void paintPlayerPanel(Graphics graphics) {
      if(this.state.playerPanel != null) {
         if(!GameState2.rotateScreen) {
            this.state.playerPanel.paint(graphics);
            this.paintOverlay(graphics);
         } else {
            this.state.playerPanel.paint(this.bufferGraphics);
            // The message box is painted into the same buffer so it rotates together with the
            // panel.
            this.paintOverlay(this.bufferGraphics);
            graphics.drawRegion(this.buffer, 0, 0, GameState2.screenHeight, GameState2.screenWidth, Sprite.TRANS_ROT90, 0, 0, 0);
         }
      }

   }

   private void paintListPanel(Graphics graphics) {
      if(this.state.listPanel != null) {
         if(!GameState2.rotateScreen) {
            this.state.listPanel.paint(graphics);
            this.paintOverlay(graphics);
         } else {
            this.state.listPanel.paint(this.bufferGraphics);
            this.paintOverlay(this.bufferGraphics);
            graphics.drawRegion(this.buffer, 0, 0, GameState2.screenHeight, GameState2.screenWidth, Sprite.TRANS_ROT90, 0, 0, 0);
         }
      }

   }

   public final void setOverlayText(String title, String text) {
      this.overlay.show(title, text);
      this.repaint();
   }

   private void paintOverlay(Graphics graphics) {
      if(this.overlay.visible) {
         this.overlay.paint(graphics);
      }

   }

   private void loadResources() {
      try {
         // A missing or unreadable logo leaves logo null and the splash skips it.
         this.logo = CalraRel.createImage("/logo.png", "xo");
      } catch (Exception e) {
         ;
      }

      this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
      // Must be non-null before tickDots runs; releaseResources sets it back to null when leaving
      // the splash.
      this.dots = "";
   }

   private void releaseResources() {
      this.logo = null;
      this.font = null;
      this.message = null;
      this.dots = null;
   }

   private void paintSplash(Graphics graphics) {
      graphics.setColor(16777215);
      graphics.fillRect(0, 0, GameState2.screenWidth, GameState2.screenHeight);
      if(this.logo != null) {
         graphics.drawImage(this.logo, (GameState2.screenWidth - this.logo.getWidth()) / 2, (GameState2.screenHeight - this.logo.getHeight()) / 2, 0);
      }

      if(this.message != null) {
         graphics.setColor(246, 136, 46);
         graphics.setFont(this.font);
         // x centres the message without its dots so the text does not shift as they grow, e.g.
         // screen width 240 and message width 100 give x 70; y leaves 6 pixels between the text
         // and the bottom edge.
         graphics.drawString((new StringBuffer()).append(this.message).append(this.dots).toString(), (GameState2.screenWidth - this.font.stringWidth(this.message)) / 2, GameState2.screenHeight - this.font.getHeight() - 6, 0);
      }

      this.paintOverlay(graphics);
   }

   public final void tickDots() {
      // Cycles the suffix through one, two and three dots and back to empty, one step per call.
      if(this.dots.length() < 3) {
         this.dots = (new StringBuffer()).append(this.dots).append(".").toString();
      } else {
         this.dots = "";
      }

      this.repaint();
   }

   public final void setMessage(String text) {
      this.message = null;
      this.message = text;
      this.repaint();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("xo");
   }

   public void __keyPressed(int keyCode) {
      if(!this.painting) {
         if(this.lastKeyCode != 0) {
            // A new press while another key is still recorded first delivers that key's release,
            // so handlers see at most one held key.
            this.__keyReleased(this.lastKeyCode);
         }

         this.lastKeyCode = keyCode;
         this.keyHeld = true;

         int gameAction;
         try {
            // getGameAction throws IllegalArgumentException for codes that are not valid keys;
            // such keys get game action 0.
            gameAction = this.getGameAction(keyCode);
            // key code 13 acts as FIRE
            if(keyCode == 13) {
               gameAction = Canvas.FIRE;
            }
         } catch (Exception e) {
            gameAction = 0;
         }

         if(this.overlay.visible) {
            // While the message box is visible it takes every key and no panel sees it.
            this.overlay.handleKey(keyCode, gameAction);
         } else {
            switch(this.mode) {
            case 1:
               // In mode 1 the left and right soft keys go to the list panel unless
               // GameState2.swapKeys is nonzero; every other key goes to the player panel.
               if((keyCode != KeyMap.leftSoftKey && keyCode != KeyMap.rightSoftKey) || GameState2.swapKeys != 0) {
                  this.state.playerPanel.onKeyPressed(KeyMap.toGameKey(keyCode), gameAction);
               } else {
                  this.state.listPanel.onKeyPressed(KeyMap.toGameKey(keyCode), gameAction);
               }
               break;
            case 2:
               this.state.listPanel.onKeyPressed(KeyMap.toGameKey(keyCode), gameAction);
            }
         }

         this.repaint();
      }

   }

   public void __keyRepeated(int keyCode) {
      // Only repeats of the key recorded as held are forwarded; repeats arriving during a paint
      // are lost.
      if(!this.painting && this.keyHeld && this.lastKeyCode == keyCode) {
         int gameAction;
         try {
            gameAction = this.getGameAction(keyCode);
            if(keyCode == 13) {
               gameAction = Canvas.FIRE;
            }
         } catch (Exception e) {
            gameAction = 0;
         }

         if(this.overlay.visible) {
            this.overlay.handleKey(keyCode, gameAction);
         } else {
            switch(this.mode) {
            case 1:
               if((keyCode != KeyMap.leftSoftKey && keyCode != KeyMap.rightSoftKey) || GameState2.swapKeys != 0) {
                  this.state.playerPanel.onKeyRepeated(KeyMap.toGameKey(keyCode), gameAction);
               } else {
                  this.state.listPanel.onKeyRepeated(KeyMap.toGameKey(keyCode), gameAction);
               }
               break;
            case 2:
               this.state.listPanel.onKeyRepeated(KeyMap.toGameKey(keyCode), gameAction);
            }
         }

         this.repaint();
      }

   }

   public void __keyReleased(int keyCode) {
      if(!this.painting && this.keyHeld && this.lastKeyCode == keyCode) {
         // A release arriving during a paint is dropped, leaving keyHeld and lastKeyCode set until
         // the next press delivers the release itself.
         this.lastKeyCode = 0;

         int gameAction;
         try {
            gameAction = this.getGameAction(keyCode);
            if(keyCode == 13) {
               gameAction = Canvas.FIRE;
            }
         } catch (Exception e) {
            gameAction = 0;
         }

         if(this.overlay.visible) {
            this.overlay.closeOnKey(keyCode, gameAction);
         } else {
            switch(this.mode) {
            case 1:
               if((keyCode != KeyMap.leftSoftKey && keyCode != KeyMap.rightSoftKey) || GameState2.swapKeys != 0) {
                  this.state.playerPanel.onKeyReleased(KeyMap.toGameKey(keyCode), gameAction);
               } else {
                  this.state.listPanel.onKeyReleased(KeyMap.toGameKey(keyCode), gameAction);
               }
               break;
            case 2:
               this.state.listPanel.onKeyReleased(KeyMap.toGameKey(keyCode), gameAction);
            }
         }

         this.keyHeld = false;
         this.repaint();
      }

   }

   public static void staticSuperCleaningRoutine() {
   }
}

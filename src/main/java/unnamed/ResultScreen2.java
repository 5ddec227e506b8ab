/*
 * Table screen that paints the board image, a room/table label, the stake and the players, with
 * that content slid horizontally by slideOffset. Each tick counts down the ready and message
 * timers and halves the slide offset toward zero. It also picks the centre command: the table
 * owner gets the start command; any other player gets the ready command, whose label depends on
 * their own online flag.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class ResultScreen2 extends GameScreen
{
  public static ResultScreen2 current;
  private int slideOffset;
  private int messageTimer = 0;

  static {
    CalraRel.classLoaded("qn");
  }

  /**
   * Moves the content one screen width to the left; tick then eases it back to zero.
   */
  public final void slideOut()
  {
    slideOffset = (-va.screenWidth);
  }

  /**
   * Moves the content two screen widths to the right, past the right edge, from where tick eases
   * it back.
   */
  public final void slideIn() {
    slideOffset = (va.screenWidth << 1);
  }

  public final void removePlayer(int playerId)
  {
    super.removePlayer(playerId);
    // The win message is shown only while the gomoku screen is the current screen.
    if (va.currentScreen == GomokuScreen.instance) {
      showMessage("Đối thủ thoát ngang khỏi bàn. Bạn giành chiến thắng");
    }
  }

  public final void enterTable(byte roomId, byte tableId, int ownerId, int stake, Vector list)
  {
    super.enterTable(roomId, tableId, ownerId, stake, list);
    leftCommand = defaultLeftCommand;
  }

  public final void paint(Graphics graphics)
  {
    graphics.setClip(0, 0, va.screenWidth, va.screenHeight);
    va.background.drawBackground(graphics);
    graphics.drawImage(GomokuScreen.boardImage, GomokuScreen.viewX, GomokuScreen.viewY, 0);
    // Only the label, stake and players are shifted; the background and board above are drawn
    // unshifted.
    graphics.translate(slideOffset, 0);
    String tableText = "P " + GameScreen.roomId + " - B " + GameScreen.tableId;
    FontRenderer.instance.drawString(graphics, tableText, va.screenCenterX, va.screenCenterY - 30, 2);
    FontRenderer.numberFont.drawString(graphics, va.formatNumber(stake) + "$", va.screenCenterX, va.screenCenterY - 15, 2);
    drawPlayers(graphics);
    // Translating by the negated current translation puts the origin back at zero, so the overlay
    // is drawn unshifted.
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.setClip(0, 0, va.screenWidth, va.screenHeight);
    super.paintOverlay(graphics);
  }

  public final void reset()
  {
    super.reset();
  }

  public final void tick()
  {
    if (readyCooldown > 0) {
      readyCooldown -= 1;
    }
    if (messageTimer > 0) {
      messageTimer -= 1;
    }
    if (slideOffset != 0) {
      // The arithmetic shift rounds toward negative infinity: from 100 the offset goes 50, 25, 12,
      // 6, 3, 1, 0, but from -5 it goes -3, -2, -1 and then stays at -1.
      slideOffset += -slideOffset >> 1;
    }
    // -1 is a fixed point of the halving step, since -(-1)>>1 is 0, so it is snapped to zero here.
    if (slideOffset == -1) {
      slideOffset = 0;
    }
    if (ownerId != GameMidlet2.session.id) {
      centerCommand = readyCommand;
      readyCommand.text = "Sẵn sàng";
      // Assumes players holds at least two entries, because elementAt throws otherwise. If the
      // local player is online, the label switches to the not-ready text and the command is hidden
      // while readyCooldown is above zero.
      for (int i = 0; i < 2; i++) {
        Player3 player;
        if ((player = (Player3)GameScreen.players.elementAt(i)).id == GameMidlet2.session.id) {
          if (!player.online) {
            readyCommand.text = "Sẵn sàng";
            continue;
          }
          readyCommand.text = "Không s.sàng";
          if (readyCooldown > 0) {
            centerCommand = null;
          }

        }

      }

    }
    else
    {
      centerCommand = startCommand;
      startCommand.text = "Bắt đầu";
    }
    // The right command is cleared on every tick, whatever else has set it.
    rightCommand = null;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qn");
  }

  public static void staticSuperCleaningRoutine() {
    current = null;
  }
}

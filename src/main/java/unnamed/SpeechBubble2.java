/*
 * A timed bubble effect that shows up to three wrapped lines of text, or a single animated emotion
 * icon. setText measures the content and sets the size, so it must run before show. show places
 * the bubble around a point, keeps it on screen, removes any other bubble at the same place from
 * va.effects, and registers this one. Each update counts down the remaining ticks, removes the
 * bubble when they reach zero, and animates the icon; paint then draws either the icon or the
 * framed text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import calrarel.CalraRel;

public final class SpeechBubble2 extends Screen2 {
  private String[] lines;
  private int width;
  private int height;
  /**
   * -1 means text is shown; otherwise this is the index of the emotion icon.
   */
  private int iconIndex = -1;
  /**
   * Offset of the icon from the bubble's center, recomputed on each update.
   */
  private MovingPoint position = new MovingPoint();
  /**
   * Step and direction of the icon animation. For icon 0, currentX is the index into angles.
   */
  private MovingPoint velocity = new MovingPoint(1, 1);
  /**
   * The count starts at the ticks passed to show. If show is given zero or fewer, the bubble never
   * expires.
   */
  private int remainingTicks;
  private int maxWidth;
  private int y = 20;
  private int x;
  private int place;
  /**
   * For each line, the index of the emoticon that the whole line matches, or -1 if it matches
   * none.
   */
  private int[] lineIcons;
  /**
   * Ten angles, 0 to 324 in steps of 36, so the ten steps cover a full turn of 360.
   */
  private static int[] angles;

  public final void show(int ticks, int place, int centerX, int centerY) {
    this.place = place;
    switch(place) {
    case 0:
      GameScreen.players.size();
      break;
    default:
      break;
    }

    // Centers the bubble on the point. For example, a bubble 50 wide centered at x = 20 starts at
    // x = -5, and the check below moves it to 3.
    this.x = centerX - this.width / 2;
    this.y = centerY - this.height / 2;
    // Place 2 lifts the bubble by another half of its height, so its bottom edge sits at centerY.
    if(place == 2) {
      this.y -= this.height / 2;
    }

    // keep the bubble on screen
    if(this.x < 3) {
      this.x = 3;
    }

    if(this.x + this.width > va.screenWidth) {
      this.x = va.screenWidth - this.width;
    }

    if(this.y < 10) {
      this.y = 10;
    }

    // Keeps 9 pixels below the bubble clear, above the bottom margin.
    if(this.y + this.height + 9 > va.screenHeight - Widget.bottomMargin) {
      this.y = va.screenHeight - Widget.bottomMargin - (this.height + 9);
    }

    this.remainingTicks = ticks;

    // only one bubble is shown at each place at a time
    for(int index = 0; index < va.effects.size(); ++index) {
      Screen2 effect;
      SpeechBubble2 bubble;
      // Only the first bubble found at the same place is removed.
      if((effect = (Screen2)va.effects.elementAt(index)) instanceof SpeechBubble2 && (bubble = (SpeechBubble2)effect).place == this.place) {
        va.effects.removeElement(bubble);
        break;
      }
    }

    register();
  }

  public final void setText(String text) {
    // Null, empty or single-space text is ignored, and the previous content stays.
    if(text != null && !text.equals("") && !text.equals(" ")) {
      // "~" followed by an icon tag shows an animated icon instead of text
      for(int index = 0; index < Config.emotionNames.length; ++index) {
        if(text.equals(new StringBuffer("~").append(Config.emotionNames[index]).toString())) {
          this.velocity.currentX = 1;
          this.velocity.currentY = 1;
          this.position.currentX = 0;
          this.position.currentY = 0;
          this.iconIndex = index;
          break;
        }
      }

      // The text is wrapped to maxWidth, which is 60 pixels.
      this.lines = FontRenderer.instance.wrapLines(text, this.maxWidth);
      if(this.lines.length > 3) {
        // keep only the last three lines
        String[] lastLines = new String[3];
        int source = this.lines.length - 1;
        for(int target = 2; target >= 0; --target) {
          lastLines[target] = this.lines[source--];
        }
        this.lines = lastLines;
      }

      for(int index = 0; index < this.lines.length; ++index) {
        this.lines[index] = this.lines[index].trim();
      }

      this.width = 0;
      for(int index = 0; index < this.lines.length; ++index) {
        // Each line gets 10 pixels of padding. The widest line sets the width, with a minimum of
        // 30.
        int lineWidth = FontRenderer.instance.stringWidth(this.lines[index]) + 10;
        if(this.width < lineWidth) {
          this.width = lineWidth;
        }
      }

      if(this.width < 30) {
        this.width = 30;
      }

      this.lineIcons = new int[this.lines.length];
      for(int index = 0; index < this.lines.length; ++index) {
        this.lineIcons[index] = findIconIndex(this.lines[index]);
      }

      // Each line takes 18 pixels of height. An icon bubble is fixed at 50x50.
      this.height = this.lines.length * 18;
      if(this.iconIndex != -1) {
        this.width = 50;
        this.height = 50;
      }
    }
  }

  /**
   * The whole line must equal an emoticon string exactly; the first match wins.
   */
  private static int findIconIndex(String line) {
    for(int index = 0; index < Config.emoticons.length; ++index) {
      if(line.equals(Config.emoticons[index])) {
        return index;
      }
    }

    return -1;
  }

  public final void update() {
    if(this.remainingTicks > 0) {
      --this.remainingTicks;
      if(this.remainingTicks == 0) {
        va.effects.removeElement(this);
      }
    }

    if(this.iconIndex != -1) {
      switch(this.iconIndex) {
      case 0:
        // circular motion
        this.position.currentX = 5 * GameUtil.cos(GameUtil.normalizeAngle(angles[this.velocity.currentX])) >> 10;
        this.position.currentY = -(5 * GameUtil.sin(GameUtil.normalizeAngle(angles[this.velocity.currentX]))) >> 10;
        ++this.velocity.currentX;
        if(this.velocity.currentX >= 10) {
          this.velocity.currentX = 0;
        }

        return;
      case 1:
      case 4:
      case 7:
        // vertical bounce
        this.position.currentY += this.velocity.currentY << 1;
        if(Math.abs(this.position.currentY) > 4) {
          this.velocity.currentY = -this.velocity.currentY;
        }

        return;
      case 2:
      case 5:
      case 6:
      case 8:
        // shaking
        this.position.currentX = GameUtil.randomBit(2);
        this.position.currentY = GameUtil.randomBit(2);
        return;
      case 3:
      case 9:
        // horizontal bounce
        this.position.currentX += this.velocity.currentX << 1;
        if(Math.abs(this.position.currentX) > 4) {
          this.velocity.currentX = -this.velocity.currentX;
        }
      }
    }

  }

  public final void paint(Graphics graphics) {
    if(this.iconIndex != -1) {
      graphics.setClip(0, 0, va.screenWidth, va.screenHeight);
      graphics.drawImage(EmoticonMenu.numberImages[this.iconIndex], this.x + this.width / 2 + this.position.currentX, this.y + this.height / 2 + this.position.currentY, Graphics.HCENTER | Graphics.VCENTER);
    } else {
      // The frame is drawn one pixel outside the text area on the top and left sides.
      va.background.drawFrame(graphics, this.y - 1, this.x - 1, this.width + 1, this.height + 1);

      for(int index = 0; index < this.lines.length; ++index) {
        if(this.lineIcons[index] != -1) {
          // An emoticon line is drawn centered horizontally, 7 pixels below the top of its
          // 18-pixel row.
          EmoticonMenu.emoticonSprite.drawFrame(this.lineIcons[index], this.x + 1 + this.width / 2, this.y + 2 + index * 18 + 7, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.VCENTER, graphics);
        } else {
          FontRenderer.instance.drawString(graphics, this.lines[index], this.x - 2 + this.width / 2, this.y + 2 + index * 18, 2);
        }
      }
    }

  }

  public SpeechBubble2() {
    this.maxWidth = 60;
  }

  /**
   * Loads the arrowPopup image from /main into a SpriteSheet that is not kept, clears the resource
   * folder, and builds the angle table. This repeats the static initializer's work.
   */
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("tt");
    ResourceLoader2.open("/main");
    new SpriteSheet(ResourceLoader2.loadImage("arrowPopup"), 9, 9);
    ResourceLoader2.folder = null;
    angles = new int[10];

    for(int index = 0; index < 10; ++index) {
      angles[index] = index * 36;
    }

  }

  /**
   * After this reset, angles is null, so icon 0 cannot animate until staticClinitSuperClone runs
   * again.
   */
  public static void staticSuperCleaningRoutine() {
    angles = null;
  }

  static {
    calrarel.CalraRel.classLoaded("tt");
    ResourceLoader2.open("/main");
    new SpriteSheet(ResourceLoader2.loadImage("arrowPopup"), 9, 9);
    ResourceLoader2.folder = null;
    angles = new int[10];

    for(int index = 0; index < 10; ++index) {
      angles[index] = index * 36;
    }
  }
}

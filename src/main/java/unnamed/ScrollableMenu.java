package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class ScrollableMenu {

  public boolean active;

  public Vector items;

  public int selectedIndex;

  public int menuX;

  public int menuY;

  public int itemWidth;

  public int itemHeight;

  public int bottomY;

  public static int scrollOffset;

  public static int scrollBase;

  public static int unusedK;

  public static int unusedL;

  public static int maxScroll;

  public static int scrollLimit;
  private int scrollVelocity;

  static {
    CalraRel.classLoaded("qf");
  }

  public ScrollableMenu() {
    scrollVelocity = 0;
  }

  public final void init(Vector items, int align) {
    if (items.size() == 0)
      return;
    this.items = items;
    itemWidth = 0;
    itemHeight = 0;
    for (int i = 0; i < items.size(); i++) {
      Message3 message = (Message3) items.elementAt(i);
      int width;
      if ((width = FontRenderer.mainFont.stringWidth(message.text)) > itemWidth)
        itemWidth = width;
      itemHeight += Scene.lineHeight;
    }

    itemWidth += 10;
    if (itemWidth < 100)
      itemWidth = 100;
    itemHeight += 4;
    if (align == 0) {
      menuX = 2;
    } else if (align == 1) {
      menuX = GameCanvas3.screenWidth - itemWidth - 2;
    } else {
      menuX = (GameCanvas3.screenWidth >> 1) - (itemWidth >> 1);
    }
    menuY = GameCanvas3.screenHeight - 27 - itemHeight;
    // At most five rows are visible; longer lists scroll
    if (items.size() > 5) {
      menuY = GameCanvas3.screenHeight - Scene.lineHeight * 5 - 31;
      itemHeight = Scene.lineHeight * 5 + 4;
    }
    if (GameCanvas3.screenHeight < 200) {
      menuY += 10;
    }
    bottomY = GameCanvas3.screenHeight - Scene.lineHeight;
    active = true;
    selectedIndex = 0;
    if ((maxScroll = items.size() * Scene.lineHeight - Scene.lineHeight * 5) < 0)
      maxScroll = 0;

    scrollOffset = 0;
    scrollBase = 0;
    scrollLimit = 50;
  }

  public final void update() {
    boolean changed = false;
    if (GameCanvas3.keyPressed[2]) {
      changed = true;
      selectedIndex--;
      if (selectedIndex < 0) {
        selectedIndex = items.size() - 1;
      }
    } else if (GameCanvas3.keyPressed[8]) {
      changed = true;
      selectedIndex++;
      if (selectedIndex > items.size() - 1) {
        selectedIndex = 0;
      }
    } else if (GameCanvas3.keyPressed[5] || GameCanvas3.keyPressed[12]) {
      active = false;
      ((Message3) items.elementAt(selectedIndex)).task.run();
    } else if (GameCanvas3.isRimDevice && GameCanvas3.keyReleased[13]
        || !GameCanvas3.isRimDevice && GameCanvas3.keyPressed[13]) {
      active = false;
    }

    if (GameCanvas3.pointerDown) {
      // Drag distance, amplified for long lists
      scrollVelocity = GameCanvas3.pointerDownY - GameCanvas3.pointerY;
      int dragFactor;
      if ((dragFactor = items.size() * Scene.lineHeight / (itemHeight << 1)) != 0) {
        scrollVelocity *= dragFactor;
      }
    }

    if (GameCanvas3.pointerUp) {
      if (GameCanvas3.isPointerInside(menuX, menuY, itemWidth, itemHeight)) {
        if ((scrollOffset = scrollBase + scrollVelocity) < -30) {
          scrollOffset = -30;
        }
        if (scrollOffset > maxScroll + 30) {
          scrollOffset = maxScroll + 30;
        }
        int yPos = menuY;
        if (scrollVelocity == 0) {
          changed = true;
        }
        int selectedItem;
        if (selectedIndex == (selectedItem = (scrollOffset + GameCanvas3.pointerY - yPos) / Scene.lineHeight)
            && scrollVelocity == 0) {
          active = false;
          ((Message3) items.elementAt(selectedIndex)).task.run();
        }
        selectedIndex = selectedItem;
        if (selectedIndex < 0) {
          selectedIndex = 0;
        }
        if (selectedIndex >= items.size()) {
          selectedIndex = items.size() - 1;
        }
      } else {
        for (int pageIndex = 0; pageIndex < 3; pageIndex++) {
          if (GameCanvas3.isPointerInside(Scene.hotspots[pageIndex].x, Scene.hotspots[pageIndex].y, 40, 22)) {
            active = false;
            if (pageIndex < 2) {
              ((Message3) items.elementAt(selectedIndex)).task.run();
            }
          }
        }

      }
    }

    if (changed) {
      if ((scrollOffset = selectedIndex * Scene.lineHeight - 2 * Scene.lineHeight) > maxScroll) {
        scrollOffset = maxScroll;
      }
      if (scrollOffset < 0) {
        scrollOffset = 0;
      }
      if (selectedIndex == items.size() - 1 || selectedIndex == 0) {
        scrollBase = scrollOffset;
      }
    }
    GameCanvas3.clearKeys();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qf");
  }

  public static void staticSuperCleaningRoutine() {
    scrollOffset = 0;
    scrollBase = 0;
    unusedK = 0;
    unusedL = 0;
    maxScroll = 0;
    scrollLimit = 0;
  }
}

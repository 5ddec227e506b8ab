/*
 * Pop-up list of Message3 items driven by keys and pointer. init sizes the box from the widest
 * text and the line count, places it left, right or centred near the bottom, and resets the scroll
 * state. update is then called each frame to move the selection, scroll by dragging and run the
 * chosen item's task, clearing active when the menu closes. The scroll fields are static, so all
 * menus share one scroll state.
 */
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

  public static int scrollDelta;

  public static int scrollSpeed;

  public static int maxScroll;

  public static int slideOffset;
  private int scrollVelocity;

  static {
    CalraRel.classLoaded("qf");
  }

  public ScrollableMenu() {
    scrollVelocity = 0;
  }

  public final void init(Vector items, int align) {
    // An empty list returns at once, leaving any earlier items and the active flag untouched.
    if (items.size() == 0)
      return;
    this.items = items;
    itemWidth = 0;
    itemHeight = 0;
    for (int i = 0; i < items.size(); i++) {
      Message3 message = (Message3) items.elementAt(i);
      int width;
      if ((width = FontRenderer.instance.stringWidth(message.text)) > itemWidth)
        itemWidth = width;
      itemHeight += Widget.lineHeight;
    }

    // The width gets 10 pixels of padding with a 100-pixel floor, and the height gets 4.
    itemWidth += 10;
    if (itemWidth < 100)
      itemWidth = 100;
    itemHeight += 4;
    // align 0 places the box at the left, 1 at the right and any other value centred, with 2-pixel
    // side margins.
    if (align == 0) {
      menuX = 2;
    } else if (align == 1) {
      menuX = va.screenWidth - itemWidth - 2;
    } else {
      menuX = (va.screenWidth >> 1) - (itemWidth >> 1);
    }
    // The box ends 27 pixels above the bottom edge; for long lists, 31 plus the extra 4 of height
    // gives the same bottom.
    menuY = va.screenHeight - 27 - itemHeight;
    // At most five rows are visible; longer lists scroll
    if (items.size() > 5) {
      menuY = va.screenHeight - Widget.lineHeight * 5 - 31;
      itemHeight = Widget.lineHeight * 5 + 4;
    }
    if (va.screenHeight < 200) {
      menuY += 10;
    }
    bottomY = va.screenHeight - Widget.lineHeight;
    active = true;
    selectedIndex = 0;
    // Example: 8 items at lineHeight 15 give 120 - 75 = 45; five or fewer items give 0.
    if ((maxScroll = items.size() * Widget.lineHeight - Widget.lineHeight * 5) < 0)
      maxScroll = 0;

    scrollOffset = 0;
    scrollBase = 0;
    slideOffset = 50;
  }

  public final void update() {
    boolean changed = false;
    // Keys 2 and 8 move the selection, wrapping at both ends, and 5 or 12 runs the selected task.
    // Key 13 closes the menu, read on release when isRimDevice is set and on press otherwise.
    if (va.keyPressed[2]) {
      changed = true;
      selectedIndex--;
      if (selectedIndex < 0) {
        selectedIndex = items.size() - 1;
      }
    } else if (va.keyPressed[8]) {
      changed = true;
      selectedIndex++;
      if (selectedIndex > items.size() - 1) {
        selectedIndex = 0;
      }
    } else if (va.keyPressed[5] || va.keyPressed[12]) {
      active = false;
      ((Message3) items.elementAt(selectedIndex)).task.execute();
    } else if (va.isRimDevice && va.keyReleased[13]
        || !va.isRimDevice && va.keyPressed[13]) {
      active = false;
    }

    if (va.pointerDown) {
      // Drag distance, amplified for long lists
      scrollVelocity = va.pointerDownY - va.pointerY;
      int dragFactor;
      // Example: 40 items at lineHeight 15 in a 79-pixel box give 600 / 158 = 3, so the drag is
      // tripled; a factor of 0 leaves it unchanged.
      if ((dragFactor = items.size() * Widget.lineHeight / (itemHeight << 1)) != 0) {
        scrollVelocity *= dragFactor;
      }
    }

    if (va.pointerUp) {
      if (va.isPointerInside(menuX, menuY, itemWidth, itemHeight)) {
        // On release inside the box the offset becomes scrollBase plus the drag, allowing 30
        // pixels of overscroll at each end.
        if ((scrollOffset = scrollBase + scrollVelocity) < -30) {
          scrollOffset = -30;
        }
        if (scrollOffset > maxScroll + 30) {
          scrollOffset = maxScroll + 30;
        }
        int yPos = menuY;
        // A release with no drag counts as a tap, and the changed block below then recomputes the
        // scroll.
        if (scrollVelocity == 0) {
          changed = true;
        }
        int selectedItem;
        // Finds the row under the pointer from menuY and the scroll offset. Tapping the row
        // already selected runs its task, while tapping another row only selects it, clamped to
        // the list bounds.
        if (selectedIndex == (selectedItem = (scrollOffset + va.pointerY - yPos) / Widget.lineHeight)
            && scrollVelocity == 0) {
          active = false;
          ((Message3) items.elementAt(selectedIndex)).task.execute();
        }
        selectedIndex = selectedItem;
        if (selectedIndex < 0) {
          selectedIndex = 0;
        }
        if (selectedIndex >= items.size()) {
          selectedIndex = items.size() - 1;
        }
      } else {
        // A release outside the box checks the first three hotspots as 40x22 areas: any hit closes
        // the menu, and hotspots 0 and 1 also run the selected task.
        for (int pageIndex = 0; pageIndex < 3; pageIndex++) {
          if (va.isPointerInside(Widget.hotspots[pageIndex].currentX, Widget.hotspots[pageIndex].currentY, 40, 22)) {
            active = false;
            if (pageIndex < 2) {
              ((Message3) items.elementAt(selectedIndex)).task.execute();
            }
          }
        }

      }
    }

    if (changed) {
      // Keeps the selection two rows below the top: index 4 at lineHeight 15 gives 30, clamped to
      // 0..maxScroll.
      if ((scrollOffset = selectedIndex * Widget.lineHeight - 2 * Widget.lineHeight) > maxScroll) {
        scrollOffset = maxScroll;
      }
      if (scrollOffset < 0) {
        scrollOffset = 0;
      }
      // scrollBase, which a later drag adds to, follows the offset only at the first or last item.
      if (selectedIndex == items.size() - 1 || selectedIndex == 0) {
        scrollBase = scrollOffset;
      }
    }
    // Key state is cleared at the end of every update, so each press is handled in one frame.
    va.clearKeys();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qf");
  }

  public static void staticSuperCleaningRoutine() {
    scrollOffset = 0;
    scrollBase = 0;
    scrollDelta = 0;
    scrollSpeed = 0;
    maxScroll = 0;
    slideOffset = 0;
  }
}

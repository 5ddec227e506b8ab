/*
 * Shows the main menu as a grid of icons that can switch to a grid of game choices, selected by
 * direction keys or taps, with eased scrolling and sliding. The constructor fixes the column count
 * from the screen width. computeScrollLimit sets itemCount and maxScroll for the current list, and
 * handleInput moves the selection and asks scrollToSelected for a scroll target. Each frame,
 * update eases the live values toward their targets, and paint draws rows 65 pixels apart, the
 * same spacing the tap code uses. The scroll and slide values are static, so every instance shares
 * them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class ItemGridScreen extends Widget {
  private int columns = 0;
  private int selected = 0;
  private int itemCount = 0;
  private int highlightAnim = 0;
  private int cellWidth = 0;
  private boolean gamesShown = false;

  public Message3 exitButton;
  private Message3 closeButton;
  public Message3 feedbackButton;

  private static int targetScrollY = 0;
  private static int scrollY = 0;
  private static int scrollVelocity = 0;
  private static int scrollDelta = 0;
  private static int maxScroll = 0;

  private static int itemSlideX = 0;
  private static int slideOffsetX = 0;

  /**
   * These fields drive the header drop-in on tall screens; bounceOffset starts 40 pixels above its
   * resting place.
   */
  private int bounceDecay = 2;
  private int bounceSpeed = 0;
  private int bounceOffset = -40;
  private int bounceDirection = 1;

  static {
    CalraRel.classLoaded("kt");
  }

  public final void show() {
    computeScrollLimit();
    super.show();
  }

  public final void computeScrollLimit() {
    if (gamesShown) {
      itemCount = Config.gameNames.length;
    } else {
      itemCount = Config.menuNames.length;
    }
    // Rows are rounded up, so 10 items in 4 columns give 3 rows.
    int itemRows = itemCount / columns;
    if (itemCount % columns != 0) {
      itemRows++;
    }
    // With 3 rows and a visible height of 280, maxScroll is 195 − 280 = −85. scrollToSelected then
    // clamps the target to 0, so a short list never scrolls.
    maxScroll = itemRows * 65 - (va.screenHeight - Widget.bottomMargin);
  }

  public ItemGridScreen() {
    // Each column gets at least 60 pixels: a 240-pixel screen has 4 columns 60 wide, and a
    // 200-pixel screen has 3 columns 66 wide.
    columns = va.screenWidth / 60;
    cellWidth = va.screenWidth / columns;
    exitButton = new Message3("Thoát", new ExitConfirmAction(this));
    centerCommand = this.exitButton;
    rightCommand = new Message3("Chọn", new nu(this));
    leftCommand = new Message3("Menu", new SettingsMenuAction(this));
    closeButton = new Message3("Đóng", new GameResetAction(this));
    feedbackButton = new Message3("Góp ý", new FeedbackAction(this));
  }

  public final void showPasswordDialog(Widget previousScene) {
    int i = 0;
    Button[] buttonList = new Button[3];
    String[] fieldLabels;
    (fieldLabels = new String[3])[0] = "Mật khẩu cũ:";
    fieldLabels[1] = "Mật khẩu mới:";
    fieldLabels[2] = "Nhập lại mật khẩu mới:";
    for (i = 0; i < 3; i++) {
      buttonList[i] = new Button();
      buttonList[i].setInputType(2);
    }
    Message3 changePasswordButton = new Message3("Xong",
        new ur(this, buttonList));
    PopupMenuScreen.getInstance().setupButtons(buttonList, fieldLabels,
        changePasswordButton, "ĐỔI MẬT KHẨU",
        new StringBuffer("Tài khoản: ").append(GameMidlet2.session.name).toString());
    PopupMenuScreen.getInstance().showOver(previousScene);
  }

  public final void onItemSelected(int gameIndex) {
    if (gamesShown) {
      // In the game list, each index from 0 to 7 sends a fixed game mode code and shows the
      // waiting screen; any other index does nothing.
      switch (gameIndex) {
        default: {
          break;
        }
        case 0: {
          ServerSender.getInstance().sendGameMode(3);
          va.showWaiting();
          break;
        }
        case 1: {
          ServerSender.getInstance().sendGameMode(7);
          va.showWaiting();
          break;
        }
        case 2: {
          ServerSender.getInstance().sendGameMode(1);
          va.showWaiting();
          break;
        }
        case 3: {
          ServerSender.getInstance().sendGameMode(5);
          va.showWaiting();
          break;
        }
        case 4: {
          ServerSender.getInstance().sendGameMode(10);
          va.showWaiting();
          break;
        }
        case 5: {
          ServerSender.getInstance().sendGameMode(9);
          va.showWaiting();
          break;
        }
        case 6: {
          ServerSender.getInstance().sendGameMode(2);
          va.showWaiting();
          break;
        }
        case 7: {
          ServerSender.getInstance().sendGameMode(6);
          va.showWaiting();
          break;
        }
      }
    } else {
      // The menu branch reads the selected field, not the argument.
      switch (selected) {
        case 0:
          // The scroll target is computed from the old selection before the switch. Then selected
          // resets to 0, the new items slide in, and closeButton becomes the center command.
          scrollToSelected();
          gamesShown = true;
          computeScrollLimit();
          selected = 0;
          slideIn();
          centerCommand = closeButton;
          break;
        case 1:
          openShop();
          break;
        case 2:
          ServerSender.getInstance().requestFriendList();
          va.showCancelMessage("Lấy danh sách bạn bè..");
          break;
        case 3:
          ServerSender.getInstance().requestPage(1, 0);
          Chat.getInstance().refresh();
          ServerSender.getInstance().requestProfile();
          break;
        case 4:
          FriendList.getInstance().open();
          break;
        case 5:
          openMessages();
          break;
        case 6:
          if (GameMidlet2.session.guildEmblem.frameIndex > 0) {
            GuildScreen.getInstance();
            GuildScreen.requestGuildInfo(GameMidlet2.session.guildEmblem.frameIndex);
          } else {
            va.showChoice(
                "Bạn chưa vào bang hội, bạn muốn xem chi tiết không?",
                new ConfirmPurchaseAction(this), new ReturnToLobbyAction(this)
            );
          }
          break;
        case 7:
          va.showWaiting();
          ServerSender.getInstance().requestPage(2, 0);
          break;
      }
    }
  }

  public final void openMessages() {
    ChatScreen.getInstance().selectUnread();
    ChatScreen.getInstance().show(this);
  }

  public static void openShop() {
    // An activeId of −1 means the shop data has not been requested yet. The first call sends the
    // three requests and sets it to 0; later calls only show the dialog.
    if (DialogManager.activeId == -1) {
      ServerSender.getInstance().requestTopUpOffers();
      ServerSender.getInstance().requestAvatarShop();
      ServerSender.getInstance().requestItemShop();
      DialogManager.activeId = 0;
      va.showWaiting();
    } else {
      DialogManager.getInstance().show();
    }
  }

  public final void update() {
    if (highlightAnim != 0) {
      // Halves the highlight pulse on three of every six frames, so 6 becomes 3, then 1, then 0.
      if (va.frameCounter % 6 < 3) {
        highlightAnim >>= 1;
        if (highlightAnim < 0) {
          highlightAnim = 0;
        }
      }
    }
    if (itemSlideX != 0) {
      // Eases toward zero by half each frame. The arithmetic shift rounds down, so positive values
      // reach 0 (5 → 2 → 1 → 0) but negative values stop at −1 (−5 → −3 → −2 → −1), which the next
      // check clears.
      itemSlideX += -itemSlideX >> 1;
    }
    if (itemSlideX == -1) {
      itemSlideX = 0;
    }
    if (slideOffsetX != 0) {
      slideOffsetX += -slideOffsetX >> 1;
    }
    if (slideOffsetX == -1) {
      slideOffsetX = 0;
    }
    // A spring in 1/16-pixel units: velocity gains four times the remaining distance, scrollY
    // moves by velocity / 16, and the low four bits carry over. From 0 toward 100, velocity 400
    // moves 25 pixels with 0 left over; next, 300 moves 18 with 12 left over.
    if (scrollY != targetScrollY) {
      scrollDelta = targetScrollY - scrollY << 2;
      scrollVelocity += scrollDelta;
      scrollY += scrollVelocity >> 4;
      scrollVelocity &= 0xf;
    }
    // Runs while bounceSpeed is not negative. The header falls with growing speed, and each time
    // it passes 0 it reverses and loses 2 × bounceDecay of speed. It then climbs while the speed
    // drains, and stops once the speed ends below zero.
    if (bounceSpeed >= 0) {
      bounceOffset += bounceDirection * bounceSpeed;
      bounceSpeed += bounceDirection * bounceDecay;
      if (bounceSpeed <= 0) {
        bounceDirection = -bounceDirection;
      }
      if (bounceOffset > 0) {
        bounceDirection = -bounceDirection;
        bounceSpeed -= 2 * bounceDecay;
      }
    }
  }

  public final void handleInput() {
    int selectionMoved = 0;
    // Key 2 moves up a row, and from the top row it wraps to the same column in the last row. With
    // 10 items in 4 columns, index 1 goes to 9, and index 3 goes to 11, which is clamped to 9.
    if (va.keyPressed[2]) {
      va.keyPressed[2] = false;
      if (selected >= columns) {
        selected -= columns;
      } else {
        selected = itemCount / columns * columns + Math.abs(selected % columns);
      }
      if (selected >= itemCount) {
        selected = itemCount - 1;
      }
      highlightAnim = 6;
      selectionMoved = 1;
    } else if (va.keyPressed[4]) {
      va.keyPressed[4] = false;
      --selected;
      if (selected < 0) {
        selected = itemCount - 1;
      }
      highlightAnim = 6;
    } else if (va.keyPressed[6]) {
      va.keyPressed[6] = false;
      ++selected;
      if (selected >= itemCount) {
        selected = 0;
      }
      highlightAnim = 6;
    } else if (va.keyPressed[8]) {
      va.keyPressed[8] = false;
      // Key 8 moves down a row while the row index is below itemCount / columns; otherwise it
      // returns to the same column in the top row. With 10 items in 4 columns, 5 goes to 9, 6 goes
      // to 10 and is clamped to 9, and 9 goes back to 1.
      if (selected / columns < itemCount / columns) {
        selected += columns;
      } else {
        selected %= columns;
      }
      if (selected >= itemCount) {
        selected = itemCount - 1;
      }
      highlightAnim = 6;
      selectionMoved = 1;
    }
    if (GameCanvas2.instance.hasPointerEvents() && va.pointerDown) {
      va.pointerDown = false;
      // Taps are mapped with the same offsets paint uses, measured from 25 pixels up and left of
      // each icon centre. Tapping the item that is already selected also runs the right command.
      int offsetX = va.screenWidth - (columns - 1) * cellWidth;
      int offsetY = ((va.screenHeight > 220) ? 100 : 30) - 25 - scrollY;
      int colIndex = (va.pointerX - (offsetX / 2 - 25)) / cellWidth;
      int rowIndex = (va.pointerY - offsetY) / 65;
      int itemIndex = rowIndex * columns + colIndex;
      if (itemIndex >= 0 && itemIndex < itemCount) {
        if (itemIndex == selected && rightCommand != null) {
          rightCommand.task.execute();
        }
        selected = itemIndex;
        selectionMoved = 1;
      }
    }
    if (selectionMoved != 0) {
      scrollToSelected();
    }
    super.handleInput();
  }

  private void scrollToSelected() {
    int rowIndex = selected / columns;
    int yPos = rowIndex * 65 + 2;
    // Centres the selected row in the visible area, then clamps to [0, maxScroll]. The upper bound
    // is checked first, so a negative maxScroll still ends at 0.
    targetScrollY = yPos - (va.screenHeight - Widget.bottomMargin) / 2;
    if (targetScrollY > maxScroll) {
      targetScrollY = maxScroll;
    }
    if (targetScrollY < 0) {
      targetScrollY = 0;
    }
  }

  public final void paint(Graphics g) {
    va.background.drawBackground(g);
    int offsetY = 30;
    if (va.screenHeight > 220) {
      va.background.drawHeader(g, va.screenCenterX, 33 + bounceOffset);
      offsetY = 100;
    }
    g.translate(slideOffsetX, 0);
    int paddingX = va.screenWidth - (columns - 1) * cellWidth;
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(0, 0, va.screenWidth, va.screenHeight - Widget.bottomMargin);
    g.translate(0, offsetY);
    g.translate(0, -scrollY);
    for (int i = 0; i < itemCount; i++) {
      // The translation adds up, so item i is drawn (i + 1) × itemSlideX to the side, and later
      // items trail further behind while sliding.
      g.translate(itemSlideX, 0);
      // paddingX splits the spare width: on 240 pixels with 4 columns of 60, paddingX is 60 and
      // the icon centres land at 30, 90, 150 and 210.
      int xPos = i % columns * cellWidth + paddingX / 2;
      int yPos = i / columns * 65;
      int highlightSize = 0;
      if (i == selected) {
        // The selected box grows by highlightSize on each side: with highlightAnim 6 it is 40 + 18
        // = 58 pixels square.
        highlightSize = 6 + highlightAnim / 2;
      }
      boolean isSelected = false;
      if (i == selected) {
        isSelected = true;
      }
      va.background.drawSelectionBox(g, xPos - 20 - highlightSize, yPos - 20 - highlightSize,
          40 + (highlightSize << 1), 40 + (highlightSize << 1), isSelected);
      va.background.drawItem(g, xPos, yPos, gamesShown, i == selected, i, highlightSize);
    }
    super.paint(g);
  }

  public final void slideOut() {
    // slideOut and slideIn set opposite starting offsets, which update then eases back to zero.
    itemSlideX = -va.screenWidth;
    slideOffsetX = va.screenWidth << 1;
  }

  public final void slideIn() {
    itemSlideX = va.screenWidth << 1;
    slideOffsetX = -va.screenWidth;
  }

  /**
   * These static accessors let other classes in the package read or change the selection and list
   * state.
   */
  static int getSelected(ItemGridScreen screen) {
    return screen.selected;
  }

  static void hideGames(ItemGridScreen screen, boolean state) {
    // Returns the screen to the menu list; the boolean argument is not read.
    screen.gamesShown = false;
  }

  static void setSelected(ItemGridScreen screen, int value) {
    screen.selected = value;
  }

  static void updateScroll(ItemGridScreen screen) {
    screen.scrollToSelected();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("kt");
  }

  public static void staticSuperCleaningRoutine() {
    targetScrollY = 0;
    scrollY = 0;
    scrollVelocity = 0;
    scrollDelta = 0;
    maxScroll = 0;
    itemSlideX = 0;
    slideOffsetX = 0;
  }

}

package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * Это окно игры (НЕ ЗАГРУЗКА!).
 * Здесь происходит вся основная игра
 */
public final class GameTableScreen extends GameScreen {
    public static GameTableScreen instance;
    private int slideOffset;
    private int cooldown = 0;
    private static String lastText;

    static {
        CalraRel.classLoaded("td");
        lastText = null;
    }

    /**
     * Метод, активирующий анимацию ухода экрана влево
     */
    public final void slideOut() {
        // Negative offsets halve toward -1, not 0, because -1 + (1>>1) stays -1, so update() snaps
        // -1 to 0.
        slideOffset = -va.screenWidth;
    }

    /**
     * Метод, активирующий анимацию прихода экрана справа
     */
    public final void slideIn() {
        // Starts two screen widths to the right; update() halves the offset each frame, e.g. width
        // 240 gives 480, 240, 120, ..., 1, then 0.
        slideOffset = va.screenWidth<<1;
    }

    public final void removePlayer(int playerId) {
        super.removePlayer(playerId);

        // The win message is shown only while the match screen is the current screen.
        if (va.currentScreen == MatchScreen.instance) {
            showMessage("Đối thủ thoát ngang khỏi bàn. Bạn giành chiến thắng");
        }
    }

    /**
     * Переопределённый метод переопределения игрового поля
     * Отличается от функции в GameScreen тем,
     * что указывает активное игровое поле defaultLeftCommand
     *
     * @param roomId - новая ширина поля
     * @param tableId - новая высота поля
     * @param ownerId - новое количество цветов
     * @param stake - количество задействованных цветов
     * @param list - список новых игроков
     */
    public final void enterTable(byte roomId, byte tableId, int ownerId, int stake, Vector list) {
        super.enterTable(roomId, tableId, ownerId, stake, list);
        // Set after the base call, so this value is the one left in place.
        leftCommand = defaultLeftCommand;
    }

    /**
     * Метод, отрисовывающий экран
     */
    public final void paint(Graphics g) {
        g.setClip(0, 0, va.screenWidth, va.screenHeight);

        va.background.drawBackground(g);
        // Only the room, stake and player drawing is shifted by the slide; messages and the
        // overlay are drawn after the translation is undone.
        g.translate(slideOffset, 0);

        //отрисовка основных игровых элементов
        FontRenderer.instance.drawString(g, "P " + GameScreen.roomId + " - B " + GameScreen.tableId, va.screenCenterX, va.screenCenterY - 30, 2);
        FontRenderer.numberFont.drawString(g, va.formatNumber(stake) + "$", va.screenCenterX, va.screenCenterY - 15, 2);

        drawPlayers(g);

        // Translating by the negated current offset returns to the absolute origin, whatever shift
        // was active.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);

        // Newest message is drawn lowest, 65 pixels above the bottom, and each older one a line
        // higher.
        int y = va.screenHeight - 65;

        //отрисовка сообщений
        for (int k = messages.size() - 1; k >= 0; k--) {
            FontRenderer.instance.drawString(g, (String)messages.elementAt(k), 10, y, 0);
            y -= Widget.lineHeight;
        }

        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
        // Drawn last so the overlay sits above the table and the messages.
        super.paintOverlay(g);
    }

    public final void activate() {
        super.activate();
    }

    public final void reset() {
        messages.removeAllElements();
        super.reset();
    }

    /**
     * Update - метод, обновляющий состояние экрана за один кадр
     */
    public final void update() {
        //уменьшаем счётчики
        if (readyCooldown > 0) readyCooldown--;
        if (cooldown > 0) cooldown--;

        //плавное уменьшение смещения экрана
        if (slideOffset != 0) slideOffset += (-slideOffset)>>1;

        //ровно обнуляем счётчик
        if (slideOffset == -1) slideOffset = 0;

        //если не наш ход
        if (ownerId != GameMidlet2.session.id) {

            //кнопка готовности
            centerCommand = readyCommand;
            // Default label; it is replaced below when the session's own player is online.
            readyCommand.text = "Sẵn sàng";

            //ищем своего игрока среди первых двух
            for(int i = 0; i < 2; i++) {
                Player3 p;

                // Only the first two seats are checked, so players must hold at least two entries
                // or elementAt throws.
                if ((p = (Player3)GameScreen.players.elementAt(i)).id == GameMidlet2.session.id) {
                    if (!p.online) {
                        if(va.frameCounter % 10 > 5)
                            readyCommand.text = "Sẵn sàng";
                    } else {
                        readyCommand.text = "Không s.sàng";

                        // While the ready cooldown runs, the center button is hidden.
                        if (readyCooldown > 0) {
                            //отключаем кнопку
                            centerCommand = null;
                        }
                    }
                }
            }
        } else {
            centerCommand = startCommand;
            startCommand.text = "Bắt đầu";
        }

        // The right soft key is cleared on every frame.
        rightCommand = null;
    }

    public static void staticClinitSuperClone() {
        // Same steps as the static initializer.
        CalraRel.classLoaded("td");
        lastText = null;
    }

    public static void staticSuperCleaningRoutine() {
        // Drops the shared instance along with the cached text.
        instance = null;
        lastText = null;
    }
}

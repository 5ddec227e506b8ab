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
    Vector messages = new Vector();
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
        slideOffset = -GameCanvas3.screenWidth;
    }

    /**
     * Метод, активирующий анимацию прихода экрана справа
     */
    public final void slideIn() {
        slideOffset = GameCanvas3.screenWidth<<1;
    }

    public final void handleEvent(int id) {
        super.handleEvent(id);

        if (GameCanvas3.currentScreen == MatchScreen.instance) {
            showNotice("Đối thủ thoát ngang khỏi bàn. Bạn giành chiến thắng");
        }
    }

    /**
     * Переопределённый метод переопределения игрового поля
     * Отличается от функции в GameScreen тем,
     * что указывает активное игровое поле boardView
     *
     * @param newSizeX - новая ширина поля
     * @param newSizeY - новая высота поля
     * @param newColors - новое количество цветов
     * @param usedColors - количество задействованных цветов
     * @param newPlayers - список новых игроков
     */
    public final void initBoard(byte newSizeX, byte newSizeY, int newColors, int usedColors, Vector newPlayers) {
        super.initBoard(newSizeX, newSizeY, newColors, usedColors, newPlayers);
        activeBoardView = boardView;
    }

    /**
     * Метод, отрисовывающий экран
     */
    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas3.screenWidth, GameCanvas3.screenHeight);

        GameCanvas3.renderer.paint(g);
        g.translate(slideOffset, 0);

        //отрисовка основных игровых элементов
        FontRenderer.normalFont.drawText(g, "P " + GameScreen.playerCount + " - B " + GameScreen.bet, GameCanvas3.screenCenterX, GameCanvas3.screenCenterY - 30, 2);
        FontRenderer.numberFont.drawText(g, GameCanvas3.formatNumber(gold) + "$", GameCanvas3.screenCenterX, GameCanvas3.screenCenterY - 15, 2);

        drawContent(g);

        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas3.screenWidth, GameCanvas3.screenHeight);

        int i = GameCanvas3.screenHeight - 65;

        //отрисовка сообщений
        for (int k = messages.size() - 1; k >= 0; k--) {
            FontRenderer.normalFont.drawText(g, (String)messages.elementAt(k), 10, i, 0);
            i -= Scene.lineHeight;
        }

        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas3.screenWidth, GameCanvas3.screenHeight);
        super.paintOverlay(g);
    }

    public final void onEnter() {
        super.onEnter();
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
        if (pendingTicks > 0) pendingTicks--;
        if (cooldown > 0) cooldown--;

        //плавное уменьшение смещения экрана
        if (slideOffset != 0) slideOffset += (-slideOffset)>>1;

        //ровно обнуляем счётчик
        if (slideOffset == -1) slideOffset = 0;

        //если не наш ход
        if (turnPlayerId != ClientState.session.level) {

            //кнопка готовности
            actionButton = readyButton;
            readyButton.text = "Sẵn sàng";

            //ищем своего игрока среди первых двух
            for(int i = 0; i < 2; i++) {
                Player3 p;

                if ((p = (Player3)GameScreen.players.elementAt(i)).level == ClientState.session.level) {
                    if (!p.online) {
                        if(GameCanvas3.frameCounter % 10 > 5)
                            readyButton.text = "Sẵn sàng";
                    } else {
                        readyButton.text = "Không s.sàng";

                        if (pendingTicks > 0) {
                            //отключаем кнопку
                            actionButton = null;
                        }
                    }
                }
            }
        } else {
            actionButton = startButton;
            startButton.text = "Bắt đầu";
        }

        pendingChoice = null;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("td");
        lastText = null;
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        lastText = null;
    }
}

/*
 * Runs a 20 by 20 gomoku board: it holds each cell's owner, moves a cursor by keys or taps, eases
 * a scrolling view that centres the cursor, and paints the board, stones, cursor and a winning
 * line. startRound clears the board and must run before play. sendPendingMove places the local
 * player's stone at the cursor and reports it, while applyOpponentMove records a move received for
 * a given player. Both paths call checkWin, which fills the win-line fields that paint reads. tick
 * runs each frame and updates the soft keys, the turn deadline and the scroll position that
 * handleInput and applyOpponentMove retarget.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class GomokuScreen extends GameScreen2
    implements Updatable
{
    public static GomokuScreen instance;
    public static Image boardImage;
    /**
     * Scroll offset in pixels that tick eases scrollX and scrollY towards; it is set to centre the
     * cursor cell.
     */
    private int targetScrollX;
    private int targetScrollY;
    private int scrollStepX;
    private int scrollStepY;
    /**
     * Fractional scroll in sixteenths of a pixel, carried between ticks and kept in 0 to 15.
     */
    private int scrollRemainderX;
    private int scrollRemainderY;
    private int scrollX;
    private int scrollY;
    /**
     * Largest scroll offsets, 240 minus the view size, so the view never passes the board's far
     * edge.
     */
    private int maxScrollX;
    private int maxScrollY;
    /**
     * Indexed [x][y]; -1 marks an empty cell, and any other value is the id of the player whose
     * stone it holds.
     */
    private int[][] board;
    private int cooldown;
    private int cursorX;
    private int cursorY;
    /**
     * First stone and step direction of the winning five, set by checkWin; a winStartX of -1 means
     * no line is drawn.
     */
    private int winStartX;
    private int winStartY;
    private int winDirX;
    private int winDirY;
    /**
     * Cell of the most recent move, used for the marker; a lastMoveX of -1 means there is none.
     */
    private int lastMoveX;
    private int lastMoveY;
    private int marginX;
    /**
     * Static, so every instance shares the view size set by the most recent constructor.
     */
    private static int viewWidth;
    private static int viewHeight;
    public static int viewX;
    public static int viewY;
    /** the own stone, the other player's, the mark of the last move */
    private Image[] stoneImages = new Image[] {GameScreen.loadImage("o"), GameScreen.loadImage("x"), GameScreen.loadImage("last")};

    public GomokuScreen()
    {
        board = new int[20][20];
        cursorX = 10;
        cursorY = 10;
        winStartX = -1;
        winStartY = -1;
        winDirX = -1;
        winDirY = -1;
        lastMoveX = -1;
        // Centres the 240 pixel board plus 20 pixels of space on wide screens; a width of 320
        // gives (320 - 260) / 2 = 30.
        marginX = (va.screenWidth - 20 - 240) / 2;
        if(marginX < 0)
            marginX = 0;
        viewWidth = va.screenWidth - 4;
        viewHeight = va.screenHeight - Widget.bottomMargin - 3;
        viewX = 10 + marginX;
        viewY = 25;
        // When the screen is wider than the board, the view is capped at 240 and shifted by the
        // margin; otherwise it fills the screen from x 1. Width 320 gives a 240 view at x 40;
        // width 240 gives a 236 view at x 1 and maxScrollX 4.
        if(viewWidth > 240)
            viewWidth = 240;
        else
            viewX = 1;
        if(viewHeight > 240)
            viewHeight = 240;
        else
            viewY = 1;
        maxScrollX = 240 - viewWidth;
        maxScrollY = 240 - viewHeight;
    }

    public final void activate()
    {
        ResultScreen2.current.clearMessages();
        super.activate();
    }

    /**
     * Resets a round: empty board, no win line, no last move, cursor on the centre cell and a
     * deadline the given seconds from now, with the turn going to firstPlayer.
     */
    public final void startRound(int firstPlayer, byte seconds)
    {
        playing = true;
        rightCommand = placeCommand;
        leftCommand = optionsCommand;
        winDirY = -1;
        winDirX = -1;
        winStartY = -1;
        winStartX = -1;
        lastMoveX = -1;
        turnPlayer = firstPlayer;
        turnSeconds = seconds;
        cursorX = 10;
        cursorY = 10;
        // Centres cell 10 in the view; with a 240 pixel view the target is 120 - 120 = 0.
        targetScrollX = cursorX * 12 - (viewWidth >> 1);
        targetScrollY = cursorY * 12 - (viewHeight >> 1);
        for(int x = 0; x < 20; x++)
        {
            for(int y = 0; y < 20; y++)
                board[x][y] = -1;

        }

        turnDeadline = System.currentTimeMillis() + seconds * 1000;
        if(firstPlayer == GameMidlet2.session.id)
            showMessage("Bạn đánh trước.");
        else
            showMessage("Đối thủ đánh trước.");
    }

    public final void handleInput()
    {
        super.handleInput();
        boolean moved = false;
        // moved is set for any tap inside the view, even one that lands outside the 20 cells, so
        // the scroll target is still recomputed.
        if(va.pointerUp && va.isPointerInside(viewX, viewY, viewWidth, viewHeight))
        {
            moved = true;
            // Converts a tap into a cell through the scroll offset; scrollX 30, pointer x 100 and
            // viewX 40 give (30 + 60) / 12 = 7.
            int cellX = (scrollX + va.pointerX - viewX) / 12;
            int cellY = (scrollY + va.pointerY - viewY) / 12;
            if(cellX >= 0 && cellX < 20 && cellY >= 0 && cellY < 20)
            {
                // tapping the selected cell again places the stone
                if(cursorX == cellX && cursorY == cellY)
                    placeCommand.task.execute();
                cursorX = cellX;
                cursorY = cellY;
            }
        }
        // Up and down wrap the cursor around the board; left and right stop at the edge and return
        // early, leaving the scroll target unchanged.
        if(va.keyPressed[2])
        {
            va.clearKeys();
            cursorY--;
            if(cursorY < 0)
                cursorY = 19;
            moved = true;
        } else
        if(va.keyPressed[8])
        {
            va.clearKeys();
            cursorY++;
            if(cursorY > 19)
                cursorY = 0;
            moved = true;
        } else
        if(va.keyPressed[4])
        {
            va.clearKeys();
            cursorX--;
            if(cursorX < 0)
            {
                cursorX = 0;
                return;
            }
            moved = true;
        } else
        if(va.keyPressed[6])
        {
            va.clearKeys();
            cursorX++;
            if(cursorX > 19)
            {
                cursorX = 19;
                return;
            }
            moved = true;
        }
        if(moved)
        {
            targetScrollX = cursorX * 12 - (viewWidth >> 1);
            targetScrollY = cursorY * 12 - (viewHeight >> 1);
        }
    }

    // Exactly five in a row wins unless both ends are blocked; longer runs do not win.
    private boolean checkWin(int x, int y)
    {
        // Scans the run through the new stone in four directions: horizontal, vertical, then the
        // two diagonals. The first direction with exactly five stones and at least one open end
        // returns true. A direction checked earlier can still show a message before a later one
        // wins.
        int player = board[x][y];
        int left = x;
        int right = x;
        boolean leftBlocked = false;
        boolean rightBlocked = false;
        // Each walk stops on the first cell the player does not own, so right - left - 1 is the
        // run length and a difference of 6 means five stones. A board edge leaves that side
        // unblocked; only the other player's stone blocks it.
        for(; left >= 0 && board[left][y] == player; left--);
        if(left >= 0)
            leftBlocked = board[left][y] != player && board[left][y] != -1;
        for(; right <= 19 && board[right][y] == player; right++);
        if(right <= 19)
            rightBlocked = board[right][y] != player && board[right][y] != -1;
        if(right - left > 6)
            showMessage("6 quân không thắng");
        else
        if(right - left == 6)
            if(!leftBlocked || !rightBlocked)
            {
                // The winning line starts at the stone with the lowest x and steps +1 in x.
                winStartX = left + 1;
                winStartY = y;
                winDirX = 1;
                winDirY = 0;
                return true;
            } else
            {
                showMessage("Chặn 2 đầu không thắng");
            }
        int top = y;
        int bottom = y;
        boolean topBlocked = false;
        boolean bottomBlocked = false;
        for(; top >= 0 && board[x][top] == player; top--);
        if(top >= 0)
            topBlocked = board[x][top] != player && board[x][top] != -1;
        for(; bottom <= 19 && board[x][bottom] == player; bottom++);
        if(bottom <= 19)
            bottomBlocked = board[x][bottom] != player && board[x][bottom] != -1;
        if(bottom - top > 6)
            showMessage("6 quân không thắng");
        else
        if(bottom - top == 6)
            if(!topBlocked || !bottomBlocked)
            {
                winStartX = x;
                winStartY = top + 1;
                winDirX = 0;
                winDirY = 1;
                return true;
            } else
            {
                showMessage("Chặn 2 đầu không thắng");
            }
        boolean diagLeftBlocked = false;
        boolean diagRightBlocked = false;
        int diagLeft = x;
        int diagRight = x;
        int diagLeftSteps = 0;
        // Walks along (x-k, y-k); the matching walk below goes along (x+k, y+k).
        for(; diagLeft >= 0 && y - diagLeftSteps >= 0; diagLeft--)
        {
            if(board[diagLeft][y - diagLeftSteps] != player)
                break;
            diagLeftSteps++;
        }

        if(diagLeft >= 0 && y - diagLeftSteps >= 0)
            diagLeftBlocked = board[diagLeft][y - diagLeftSteps] != player && board[diagLeft][y - diagLeftSteps] != -1;
        int diagRightSteps = 0;
        for(; diagRight <= 19 && y + diagRightSteps <= 19; diagRight++)
        {
            if(board[diagRight][y + diagRightSteps] != player)
                break;
            diagRightSteps++;
        }

        if(diagRight <= 19 && y + diagRightSteps <= 19)
            diagRightBlocked = board[diagRight][y + diagRightSteps] != player && board[diagRight][y + diagRightSteps] != -1;
        if(diagRight - diagLeft > 6)
            showMessage("6 quân không thắng");
        else
        if(diagRight - diagLeft == 6)
            if(!diagLeftBlocked || !diagRightBlocked)
            {
                // Starts from the stone at the high end and steps back; stones (3,3) to (7,7) with
                // (5,5) placed give diagLeft 2, diagRight 8, start (7,7) and direction (-1,-1).
                winStartX = diagRight - 1;
                winStartY = (y + diagRightSteps) - 1;
                winDirX = -1;
                winDirY = -1;
                return true;
            } else
            {
                showMessage("Chặn 2 đầu không thắng");
            }
        boolean antiLeftBlocked = false;
        boolean antiRightBlocked = false;
        int antiLeft = x;
        int antiRight = x;
        int antiLeftSteps = 0;
        // Anti-diagonal walks go along (x-k, y+k) and (x+k, y-k).
        for(; antiLeft >= 0 && y + antiLeftSteps <= 19; antiLeft--)
        {
            if(board[antiLeft][y + antiLeftSteps] != player)
                break;
            antiLeftSteps++;
        }

        if(antiLeft >= 0 && y + antiLeftSteps <= 19)
            antiLeftBlocked = board[antiLeft][y + antiLeftSteps] != player && board[antiLeft][y + antiLeftSteps] != -1;
        int antiRightSteps = 0;
        for(; antiRight <= 19 && y - antiRightSteps >= 0; antiRight++)
        {
            if(board[antiRight][y - antiRightSteps] != player)
                break;
            antiRightSteps++;
        }

        if(antiRight <= 19 && y - antiRightSteps >= 0)
            antiRightBlocked = board[antiRight][y - antiRightSteps] != player && board[antiRight][y - antiRightSteps] != -1;
        if(antiRight - antiLeft > 6)
            showMessage("6 quân không thắng");
        else
        if(antiRight - antiLeft == 6)
            if(!antiLeftBlocked || !antiRightBlocked)
            {
                // Starts at the high-x end; stones (3,7) to (7,3) with (5,5) placed give antiRight
                // 8 after 3 steps, start (7,3) and direction (-1,+1).
                winStartX = antiRight - 1;
                winStartY = (y - antiRightSteps) + 1;
                winDirX = -1;
                winDirY = 1;
                return true;
            } else
            {
                showMessage("Chặn 2 đầu không thắng");
            }
        return false;
    }

    public final void sendPendingMove()
    {
        va.clearKeys();
        // Acts only on the local player's turn and only on an empty cursor cell. turnPlayer
        // becomes -1, so no second move is possible until a received move sets the next player.
        if(turnPlayer == GameMidlet2.session.id)
        {
            if(board[cursorX][cursorY] != -1)
                return;
            board[cursorX][cursorY] = turnPlayer;
            lastMoveX = cursorX;
            lastMoveY = cursorY;
            turnPlayer = -1;
            if(checkWin(cursorX, cursorY))
            {
                // A win sends the line's start and direction along with the cell; otherwise only
                // the plain move is sent.
                ValueSender.instance.sendWinningMove(roomId, tableId, winStartX, winStartY, winDirX, winDirY, cursorX, cursorY);
                return;
            }
            ValueSender.instance.sendMove(roomId, tableId, (byte)cursorX, (byte)cursorY);
        }
    }

    public final void tick()
    {
        if(cooldown > 0)
            cooldown--;
        // Soft keys are reassigned every tick: place and options while playing, and only the idle
        // command when not.
        rightCommand = placeCommand;
        centerCommand = null;
        if(!playing)
        {
            rightCommand = idleCommand;
            leftCommand = null;
        } else
        {
            leftCommand = optionsCommand;
        }
        // Clears the deadline once it has passed, so the time is no longer read.
        if(turnDeadline != 0L)
        {
            currentTime = System.currentTimeMillis();
            if(currentTime > turnDeadline)
                turnDeadline = 0L;
        }
        // ease the view towards the cursor in 1/16 pixel steps
        if(scrollX != targetScrollX || scrollY != targetScrollY)
        {
            // The step is four times the remaining gap, counted in sixteenths, so each tick moves
            // about a quarter of the gap; a gap of 40 adds 160 and moves 10 pixels with remainder
            // 0. The arithmetic shift rounds down, and the mask keeps the remainder non-negative.
            scrollStepX = (targetScrollX - scrollX) << 2;
            scrollStepY = (targetScrollY - scrollY) << 2;
            scrollRemainderX += scrollStepX;
            scrollX += scrollRemainderX >> 4;
            scrollRemainderX &= 0xf;
            scrollRemainderY += scrollStepY;
            scrollY += scrollRemainderY >> 4;
            scrollRemainderY &= 0xf;
            // Clamping keeps the view on the board. A target beyond the limits, as for cursor
            // cells near an edge, is never reached, so this block keeps running while the view
            // stays clamped.
            if(scrollX > maxScrollX)
                scrollX = maxScrollX;
            if(scrollX < 0)
                scrollX = 0;
            if(scrollY > maxScrollY)
                scrollY = maxScrollY;
            if(scrollY < 0)
                scrollY = 0;
        }
    }

    public final void onPressed(int key)
    {
        if(playing)
            Dialog.getInstance().handleKey(key, this);
    }

    public final void paint(Graphics g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight - Widget.bottomMargin);
        va.background.drawBackground(g);
        // The clip is the view plus one pixel, and the translation puts cell (0,0) at the view
        // origin minus the scroll, so everything below is drawn in board pixels.
        g.setClip(viewX, viewY, viewWidth + 1, viewHeight + 1);
        g.translate(-scrollX, -scrollY);
        g.translate(viewX, viewY);
        g.drawImage(boardImage, 0, 0, 0);
        if(lastMoveX != -1)
            g.drawImage(stoneImages[2], lastMoveX * 12, lastMoveY * 12, 0);
        if(winStartX != -1)
        {
            g.setColor(0xc22622);
            // dir shifted left by 2 spans four cells, so the line runs from the centre of the
            // first stone to the centre of the fifth.
            g.drawLine(winStartX * 12 + 6, winStartY * 12 + 6, (winStartX + (winDirX << 2)) * 12 + 6, (winStartY + (winDirY << 2)) * 12 + 6);
        }
        for(int i = 0; i < 20; i++)
        {
            for(int j = 0; j < 20; j++)
                if(board[i][j] != -1)
                    g.drawImage(stoneImages[board[i][j] == GameMidlet2.session.id ? 0 : 1], i * 12 + 6, j * 12 + 6, Graphics.HCENTER | Graphics.VCENTER);

            g.setColor(0xbfdae4);
        }

        // The cursor frame is highlighted only on the local player's turn; its 13 pixel box starts
        // one pixel before the cell.
        g.setColor(turnPlayer == GameMidlet2.session.id ? 0xfff558 : 0xaaaaaa);
        g.drawRect(cursorX * 12 - 1, cursorY * 12 - 1, 12, 12);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
        // Two nested frames are drawn outside the view clip to outline the board area.
        g.setColor(0x2f8542);
        g.drawRect(viewX, viewY, viewWidth, viewHeight);
        g.setColor(0x429e56);
        g.drawRect(viewX - 1, viewY - 1, viewWidth + 2, viewHeight + 2);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
        drawPlayers(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
        super.paintOverlay(g);
    }

    public final void applyOpponentMove(int playerId, byte x, byte y, int nextPlayer)
    {
        // Ignores coordinates outside the board. Otherwise it stores the stone for playerId, hands
        // the turn to nextPlayer, restarts the timer from turnSeconds and moves the cursor and
        // view to the cell.
        if(x < 0 || x >= 20 || y < 0 || y >= 20)
            return;
        cursorX = x;
        cursorY = y;
        lastMoveX = x;
        lastMoveY = y;
        turnDeadline = System.currentTimeMillis() + turnSeconds * 1000;
        board[x][y] = playerId;
        turnPlayer = nextPlayer;
        // The result is discarded; the call only sets the win line or shows a message.
        checkWin(x, y);
        targetScrollX = cursorX * 12 - (viewWidth >> 1);
        targetScrollY = cursorY * 12 - (viewHeight >> 1);
    }

    public final void sendChat(String text)
    {
        // Blank or whitespace-only text is dropped; otherwise the line is shown locally before it
        // is sent to the table.
        if(text.trim().equals(""))
            return;
        ResultScreen2.current.showChat(GameMidlet2.session.id, text);
        ServerSender.getInstance().sendTableChat(roomId, tableId, text);
    }

    /**
     * Repeats the work of the static initializer.
     */
    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("pe");
        // Tiles the 12 pixel cell image over a 240 by 240 image, 20 by 20 tiles, so paint draws
        // the grid with one call; the resource pack is opened before loading and closed after.
        boardImage = Image.createImage(240, 240);
        ResourceLoader2.open("/img.on");
        Image image = ResourceLoader2.loadImage("cr");
        ResourceLoader2.close();
        Graphics g = boardImage.getGraphics();
        for(int i = 0; i < 240; i += 12)
        {
            for(int j = 0; j < 240; j += 12)
                g.drawImage(image, i, j, 0);

        }

        viewWidth = 0;
    }
    /**
     * Clears every static field of the class.
     */
    public static void staticSuperCleaningRoutine(){instance = null;boardImage = null;viewWidth = 0;viewHeight = 0;viewX = 0;viewY = 0;}
    static {
        CalraRel.classLoaded("pe");
        boardImage = Image.createImage(240, 240);
        ResourceLoader2.open("/img.on");
        Image image = ResourceLoader2.loadImage("cr");
        ResourceLoader2.close();
        Graphics g = boardImage.getGraphics();
        for(int i = 0; i < 240; i += 12)
        {
            for(int j = 0; j < 240; j += 12)
                g.drawImage(image, i, j, 0);

        }

        viewWidth = 0;
    }
}

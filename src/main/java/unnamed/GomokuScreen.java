package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class GomokuScreen extends GameScreen2
    implements Updatable
{
    public static GomokuScreen instance;
    public static Image boardImage;
    private int targetScrollX;
    private int targetScrollY;
    private int scrollStepX;
    private int scrollStepY;
    private int scrollRemainderX;
    private int scrollRemainderY;
    private int scrollX;
    private int scrollY;
    private int maxScrollX;
    private int maxScrollY;
    private int[][] board;
    private int cooldown;
    private int cursorX;
    private int cursorY;
    private int winStartX;
    private int winStartY;
    private int winDirX;
    private int winDirY;
    private int lastMoveX;
    private int lastMoveY;
    private int marginX;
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
        marginX = (va.screenWidth - 20 - 240) / 2;
        if(marginX < 0)
            marginX = 0;
        viewWidth = va.screenWidth - 4;
        viewHeight = va.screenHeight - Widget.bottomMargin - 3;
        viewX = 10 + marginX;
        viewY = 25;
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

    public final void startRound(int i, byte byte0)
    {
        playing = true;
        rightCommand = placeCommand;
        leftCommand = optionsCommand;
        winDirY = -1;
        winDirX = -1;
        winStartY = -1;
        winStartX = -1;
        lastMoveX = -1;
        turnPlayer = i;
        turnSeconds = byte0;
        cursorX = 10;
        cursorY = 10;
        targetScrollX = cursorX * 12 - (viewWidth >> 1);
        targetScrollY = cursorY * 12 - (viewHeight >> 1);
        for(int i_0_ = 0; i_0_ < 20; i_0_++)
        {
            for(int j = 0; j < 20; j++)
                board[i_0_][j] = -1;

        }

        turnDeadline = System.currentTimeMillis() + byte0 * 1000;
        if(i == GameMidlet2.session.id)
            showMessage("Bạn đánh trước.");
        else
            showMessage("Đối thủ đánh trước.");
    }

    public final void handleInput()
    {
        super.handleInput();
        boolean flag = false;
        if(va.pointerUp && va.isPointerInside(viewX, viewY, viewWidth, viewHeight))
        {
            flag = true;
            int i = (scrollX + va.pointerX - viewX) / 12;
            int j = (scrollY + va.pointerY - viewY) / 12;
            if(i >= 0 && i < 20 && j >= 0 && j < 20)
            {
                // tapping the selected cell again places the stone
                if(cursorX == i && cursorY == j)
                    placeCommand.task.execute();
                cursorX = i;
                cursorY = j;
            }
        }
        if(va.keyPressed[2])
        {
            va.clearKeys();
            cursorY--;
            if(cursorY < 0)
                cursorY = 19;
            flag = true;
        } else
        if(va.keyPressed[8])
        {
            va.clearKeys();
            cursorY++;
            if(cursorY > 19)
                cursorY = 0;
            flag = true;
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
            flag = true;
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
            flag = true;
        }
        if(flag)
        {
            targetScrollX = cursorX * 12 - (viewWidth >> 1);
            targetScrollY = cursorY * 12 - (viewHeight >> 1);
        }
    }

    // Exactly five in a row wins unless both ends are blocked; longer runs do not win.
    private boolean checkWin(int i, int j)
    {
        int player = board[i][j];
        int k = i;
        int l = i;
        boolean flag = false;
        boolean flag1 = false;
        for(; k >= 0 && board[k][j] == player; k--);
        if(k >= 0)
            flag = board[k][j] != player && board[k][j] != -1;
        for(; l <= 19 && board[l][j] == player; l++);
        if(l <= 19)
            flag1 = board[l][j] != player && board[l][j] != -1;
        if(l - k > 6)
            showMessage("6 quân không thắng");
        else
        if(l - k == 6)
            if(!flag || !flag1)
            {
                winStartX = k + 1;
                winStartY = j;
                winDirX = 1;
                winDirY = 0;
                return true;
            } else
            {
                showMessage("Chặn 2 đầu không thắng");
            }
        int k1 = j;
        int l1 = j;
        boolean flag2 = false;
        boolean flag3 = false;
        for(; k1 >= 0 && board[i][k1] == player; k1--);
        if(k1 >= 0)
            flag2 = board[i][k1] != player && board[i][k1] != -1;
        for(; l1 <= 19 && board[i][l1] == player; l1++);
        if(l1 <= 19)
            flag3 = board[i][l1] != player && board[i][l1] != -1;
        if(l1 - k1 > 6)
            showMessage("6 quân không thắng");
        else
        if(l1 - k1 == 6)
            if(!flag2 || !flag3)
            {
                winStartX = i;
                winStartY = k1 + 1;
                winDirX = 0;
                winDirY = 1;
                return true;
            } else
            {
                showMessage("Chặn 2 đầu không thắng");
            }
        boolean flag4 = false;
        boolean flag5 = false;
        int i2 = i;
        int j2 = i;
        int step2 = 0;
        for(; i2 >= 0 && j - step2 >= 0; i2--)
        {
            if(board[i2][j - step2] != player)
                break;
            step2++;
        }

        if(i2 >= 0 && j - step2 >= 0)
            flag4 = board[i2][j - step2] != player && board[i2][j - step2] != -1;
        int step3 = 0;
        for(; j2 <= 19 && j + step3 <= 19; j2++)
        {
            if(board[j2][j + step3] != player)
                break;
            step3++;
        }

        if(j2 <= 19 && j + step3 <= 19)
            flag5 = board[j2][j + step3] != player && board[j2][j + step3] != -1;
        if(j2 - i2 > 6)
            showMessage("6 quân không thắng");
        else
        if(j2 - i2 == 6)
            if(!flag4 || !flag5)
            {
                winStartX = j2 - 1;
                winStartY = (j + step3) - 1;
                winDirX = -1;
                winDirY = -1;
                return true;
            } else
            {
                showMessage("Chặn 2 đầu không thắng");
            }
        boolean flag6 = false;
        boolean flag7 = false;
        int k2 = i;
        int l2 = i;
        int step4 = 0;
        for(; k2 >= 0 && j + step4 <= 19; k2--)
        {
            if(board[k2][j + step4] != player)
                break;
            step4++;
        }

        if(k2 >= 0 && j + step4 <= 19)
            flag6 = board[k2][j + step4] != player && board[k2][j + step4] != -1;
        int step5 = 0;
        for(; l2 <= 19 && j - step5 >= 0; l2++)
        {
            if(board[l2][j - step5] != player)
                break;
            step5++;
        }

        if(l2 <= 19 && j - step5 >= 0)
            flag7 = board[l2][j - step5] != player && board[l2][j - step5] != -1;
        if(l2 - k2 > 6)
            showMessage("6 quân không thắng");
        else
        if(l2 - k2 == 6)
            if(!flag6 || !flag7)
            {
                winStartX = l2 - 1;
                winStartY = (j - step5) + 1;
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
                ValueSender.instance.sendWinningMove(roomId, boardId, winStartX, winStartY, winDirX, winDirY, cursorX, cursorY);
                return;
            }
            ValueSender.instance.sendMove(roomId, boardId, (byte)cursorX, (byte)cursorY);
        }
    }

    public final void tick()
    {
        if(cooldown > 0)
            cooldown--;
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
        if(turnDeadline != 0L)
        {
            currentTime = System.currentTimeMillis();
            if(currentTime > turnDeadline)
                turnDeadline = 0L;
        }
        // ease the view towards the cursor in 1/16 pixel steps
        if(scrollX != targetScrollX || scrollY != targetScrollY)
        {
            scrollStepX = (targetScrollX - scrollX) << 2;
            scrollStepY = (targetScrollY - scrollY) << 2;
            scrollRemainderX += scrollStepX;
            scrollX += scrollRemainderX >> 4;
            scrollRemainderX &= 0xf;
            scrollRemainderY += scrollStepY;
            scrollY += scrollRemainderY >> 4;
            scrollRemainderY &= 0xf;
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

    public final void onPressed(int i)
    {
        if(playing)
            Dialog.getInstance().handleKey(i, this);
    }

    public final void paint(Graphics g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight - Widget.bottomMargin);
        va.background.drawBackground(g);
        g.setClip(viewX, viewY, viewWidth + 1, viewHeight + 1);
        g.translate(-scrollX, -scrollY);
        g.translate(viewX, viewY);
        g.drawImage(boardImage, 0, 0, 0);
        if(lastMoveX != -1)
            g.drawImage(stoneImages[2], lastMoveX * 12, lastMoveY * 12, 0);
        if(winStartX != -1)
        {
            g.setColor(0xc22622);
            g.drawLine(winStartX * 12 + 6, winStartY * 12 + 6, (winStartX + (winDirX << 2)) * 12 + 6, (winStartY + (winDirY << 2)) * 12 + 6);
        }
        for(int i = 0; i < 20; i++)
        {
            for(int j = 0; j < 20; j++)
                if(board[i][j] != -1)
                    g.drawImage(stoneImages[board[i][j] == GameMidlet2.session.id ? 0 : 1], i * 12 + 6, j * 12 + 6, 3);

            g.setColor(0xbfdae4);
        }

        g.setColor(turnPlayer == GameMidlet2.session.id ? 0xfff558 : 0xaaaaaa);
        g.drawRect(cursorX * 12 - 1, cursorY * 12 - 1, 12, 12);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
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

    public final void applyOpponentMove(int i, byte byte0, byte byte1, int j)
    {
        if(byte0 < 0 || byte0 >= 20 || byte1 < 0 || byte1 >= 20)
            return;
        cursorX = byte0;
        cursorY = byte1;
        lastMoveX = byte0;
        lastMoveY = byte1;
        turnDeadline = System.currentTimeMillis() + turnSeconds * 1000;
        board[byte0][byte1] = i;
        turnPlayer = j;
        checkWin(byte0, byte1);
        targetScrollX = cursorX * 12 - (viewWidth >> 1);
        targetScrollY = cursorY * 12 - (viewHeight >> 1);
    }

    public final void sendChat(String s)
    {
        if(s.trim().equals(""))
            return;
        ResultScreen2.current.showChat(GameMidlet2.session.id, s);
        ServerSender.getInstance().sendTableChat(roomId, boardId, s);
    }

    public static void staticClinitSuperClone()
    {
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

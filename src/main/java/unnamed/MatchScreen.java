package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class MatchScreen extends GameProtocol {
    public static MatchScreen instance;
    private int[][] board = new int[20][20];
    private int messageTicks;
    private static MoveState moveState;

    static {
        CalraRel.classLoaded("wb");
    }

    public final void onExit() {
        GameTableScreen.instance.reset();
        super.onExit();
    }

    public final void start(int playerId, byte seconds) {
        byte i, j;
        super.start(playerId, seconds);
        connected = true;
        rightCommand = turnRight;
        leftCommand = turnLeft;
        turnPlayer = playerId;
        turnSeconds = seconds;
        for (i = (byte) 0; i < (byte) 20; i = (byte) (i + 1)) {
            for (j = (byte) 0; j < (byte) 20; j = (byte) (j + 1)) {
                board[i][j] = -1;
            }
        }
        turnDeadline = System.currentTimeMillis() + (((long) seconds) * 1000);
        moveState = new MoveState();
        if (playerId == GameMidlet2.session.playerId) {
            showMessage("B\u1ea1n \u0111\u00e1nh tr\u01b0\u1edbc.");
        } else {
            MoveState.myTurn = true;
            showMessage("\u0110\u1ed1i th\u1ee7 \u0111\u00e1nh tr\u01b0\u1edbc.");
        }
    }

    public final void handleInput() {
        super.handleInput();
        if (GameState.keyPressed[2]) {
            GameState.clearKeys();
        } else if (GameState.keyPressed[8]) {
            GameState.clearKeys();
        } else if (GameState.keyPressed[4]) {
            GameState.clearKeys();
        } else if (GameState.keyPressed[6]) {
            GameState.clearKeys();
        }
    }

    public final void sendPendingMove() {
        GameState.clearKeys();
        if (MoveState.pendingSend || moveState.target != null) {
            turnPlayer = -1;
            boolean isDouble;
            if (moveState.isDoubleMove()) {
                isDouble = true;
            } else {
                isDouble = false;
            }
            if (isDouble) {
                ValueSender.instance.sendEightValues(roomId, boardId, 6, 10, 1, 0, moveState.target[0], moveState.target[1]);
            } else {
                ValueSender.instance.sendTarget(roomId, boardId, moveState.target[0], moveState.target[1]);
                moveState.target = null;
            }
        }
    }

    public final void update() {
        if (messageTicks > 0) {
            messageTicks--;
        }
        rightCommand = turnRight;
        centerCommand = null;
        if (!connected) {
            rightCommand = waitRight;
            leftCommand = null;
        } else {
            leftCommand = turnLeft;
        }
        if (turnDeadline != 0) {
            currentTime = System.currentTimeMillis();
            if (currentTime > turnDeadline) {
                turnDeadline = 0;
            }
        }
        moveState.update();
    }

    public final void paint(Graphics g) {
        GameState.renderer.paint(g);
        moveState.paint(g);
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
        if (messageTicks > 0) {
            int y = GameState.screenHeight - 65;
            for (int i = GameTableScreen.instance.messages.size() - 1; i >= 0; i--) {
                TextRenderer.instance.drawString(g, (String) GameTableScreen.instance.messages.elementAt(i), 10, y, 0);
                y -= Widget.lineHeight;
            }
        }
        paintBoard(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
        super.paintMessages(g);
    }

    public final void onOpponentMove(int playerId, byte x, byte y, int nextPlayer) {
        turnDeadline = System.currentTimeMillis() + (((long) turnSeconds) * 1000);
        turnPlayer = nextPlayer;
        if (playerId == GameMidlet2.session.playerId) {
            MoveState.opponentMoved = true;
        } else {
            moveState.record(x, y);
        }
    }

    public final void sendChat(String message) {
        if (message.trim().equals("")) {
            return;
        }
        GameTableScreen.instance.addMessage(GameMidlet2.session.playerId, message);
        GameEngine.getInstance().sendTargetedText(roomId, boardId, message);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wb");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        moveState = null;
    }
}

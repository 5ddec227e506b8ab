/*
 * Runs the local side of a match on a 20 by 20 board on top of GameScreen2. startRound clears the
 * board, sets the turn timer and creates the shared MoveState that update and paint use every
 * frame, so a round must have started before either runs. Moves reported by the server arrive
 * through applyOpponentMove, and a move chosen locally leaves through sendPendingMove as either a
 * winning or a normal move via ValueSender.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class MatchScreen extends GameScreen2 {
    public static MatchScreen instance;
    /**
     * Every cell is set to -1 at each round start.
     */
    private int[][] board = new int[20][20];
    /**
     * Decremented each update while positive; while it is above zero, paint draws the chat lines.
     */
    private int messageTicks;
    private static MoveState moveState;

    static {
        CalraRel.classLoaded("wb");
    }

    public final void leave() {
        GameTableScreen.instance.reset();
        super.leave();
    }

    public final void startRound(int firstPlayer, byte seconds) {
        byte i, j;
        super.startRound(firstPlayer, seconds);
        playing = true;
        rightCommand = placeCommand;
        leftCommand = optionsCommand;
        turnPlayer = firstPlayer;
        turnSeconds = seconds;
        for (i = 0; i < 20; i = (byte) (i + 1)) {
            for (j = 0; j < 20; j = (byte) (j + 1)) {
                board[i][j] = -1;
            }
        }
        // The deadline is absolute wall-clock milliseconds; for example, 30 seconds started at
        // time t gives t + 30000.
        turnDeadline = System.currentTimeMillis() + (((long) seconds) * 1000);
        // A fresh MoveState each round drops any target left from the previous round.
        moveState = new MoveState();
        if (firstPlayer == GameMidlet2.session.id) {
            showMessage("B\u1ea1n \u0111\u00e1nh tr\u01b0\u1edbc.");
        } else {
            // Set only when the opponent moves first; this method never sets it back to false.
            MoveState.playsBlack = true;
            showMessage("\u0110\u1ed1i th\u1ee7 \u0111\u00e1nh tr\u01b0\u1edbc.");
        }
    }

    public final void handleInput() {
        super.handleInput();
        // After the base class has handled the soft keys, flags 2, 8, 4 and 6 only cause the key
        // state to be cleared.
        if (va.keyPressed[2]) {
            va.clearKeys();
        } else if (va.keyPressed[8]) {
            va.clearKeys();
        } else if (va.keyPressed[4]) {
            va.clearKeys();
        } else if (va.keyPressed[6]) {
            va.clearKeys();
        }
    }

    public final void sendPendingMove() {
        va.clearKeys();
        // With no target chosen, nothing is sent. Otherwise turnPlayer becomes -1 until
        // applyOpponentMove sets it from the server's reply.
        if (moveState.target != null) {
            turnPlayer = -1;
            if (moveState.isWinningMove()) {
                // Only the normal-move branch clears target; after a winning move it stays set.
                ValueSender.instance.sendWinningMove(roomId, tableId, 6, 10, 1, 0, moveState.target[0], moveState.target[1]);
            } else {
                ValueSender.instance.sendMove(roomId, tableId, moveState.target[0], moveState.target[1]);
                moveState.target = null;
            }
        }
    }

    public final void update() {
        if (messageTicks > 0) {
            messageTicks--;
        }
        // Commands are reassigned every frame: the right command is placeCommand while playing and
        // idleCommand otherwise, and a left command exists only while playing.
        rightCommand = placeCommand;
        centerCommand = null;
        if (!playing) {
            rightCommand = idleCommand;
            leftCommand = null;
        } else {
            leftCommand = optionsCommand;
        }
        // Once the deadline has passed it is reset to 0, which stops further clock reads.
        if (turnDeadline != 0) {
            currentTime = System.currentTimeMillis();
            if (currentTime > turnDeadline) {
                turnDeadline = 0;
            }
        }
        moveState.update();
    }

    public final void paint(Graphics g) {
        va.background.drawBackground(g);
        moveState.paint(g);
        // MoveState painting may leave a narrower clip, so the full screen is restored before the
        // text is drawn.
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
        if (messageTicks > 0) {
            int y = va.screenHeight - 65;
            // Messages are drawn from the last element upward, starting 65 px above the bottom and
            // rising one lineHeight per line.
            for (int i = GameTableScreen.instance.messages.size() - 1; i >= 0; i--) {
                FontRenderer.instance.drawString(g, (String) GameTableScreen.instance.messages.elementAt(i), 10, y, 0);
                y -= Widget.lineHeight;
            }
        }
        drawPlayers(g);
        // Removes any translation left by drawPlayers so the overlay is drawn in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
        super.paintOverlay(g);
    }

    public final void applyOpponentMove(int playerId, byte x, byte y, int nextPlayer) {
        // Each reported move restarts the turn timer using the round's seconds.
        turnDeadline = System.currentTimeMillis() + (((long) turnSeconds) * 1000);
        turnPlayer = nextPlayer;
        // A move from the local player only confirms the pending one, while an opponent's move is
        // recorded at x, y.
        if (playerId == GameMidlet2.session.id) {
            MoveState.moveConfirmed = true;
        } else {
            moveState.record(x, y);
        }
    }

    public final void sendChat(String message) {
        // Text that is empty or only whitespace is neither shown nor sent.
        if (message.trim().equals("")) {
            return;
        }
        GameTableScreen.instance.showChat(GameMidlet2.session.id, message);
        ServerSender.getInstance().sendTableChat(roomId, tableId, message);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wb");
    }

    /**
     * Once moveState is null, update and paint require startRound to run again.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
        moveState = null;
    }
}

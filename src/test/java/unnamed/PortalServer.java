package unnamed;

import gameserver.GameServer;

import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;
import calrarel.Host;

/** The server stand-in for the portals' tests, on a free port of this machine, once; GameMidlet2 started against it. */
public final class PortalServer {
    /**
     * Null until the first start. One server serves every test of the run.
     */
    public static GameServer server;
    /**
     * The stand-in's start, as README's: a free port, then the guilds it founds ("name:owner"), whose owners register
     * in the social tests as any player does.
     */
    static final String[] START = {"0", "Rồng Vàng:s3guildowner", "Sói Xám:s3chief", "Hổ Xám:m5chief", "Cáo Lửa:m5owner",
            "Rùa Vàng:m5payee"};

    private PortalServer() {
    }

    public static synchronized GameServer start() throws Exception {
        // The host and the server start once, so the address record is added once.
        if (server == null) {
            Host.start();
            server = GameServer.open(START).start();
            // the portal's setting, as GameActions.saveServerAddress writes it
            RecordStore store = CalraRel.openRecordStore("vtTLIP", true, "op");
            byte[] address = ("127.0.0.1:" + server.port()).getBytes();
            store.addRecord(address, 0, address.length);
            store.closeRecordStore();
        }
        return server;
    }

    /**
     * GameMidlet2 chosen in the launcher, once (again after it exited: a fresh start): it connects to the stand-in
     * and shows its login screen (again, when a test left it elsewhere).
     */
    public static synchronized void startGameMidlet2() throws Exception {
        start();
        // Waits until the event thread's queued work is done, as for GameMidlet.
        Host.afterEvents();
        if (GameMidlet2.instance == null) {
            // Never started, or exited: started anew from launcher entry 1.
            CalraRel.instance.start(1);
        } else {
            // started before, by another test: shown again if another program was chosen since, it leaves its
            // table and shows the login screen again
            Host.onEventThread(new Runnable() {
                public void run() {
                    if (CalraRel.current != GameMidlet2.instance || Host.shown() != GameCanvas2.instance) {
                        CalraRel.current = GameMidlet2.instance;
                        GameMidlet2.instance.startApp();
                    }
                }
            });
            Host.waitFor(new Host.Condition() {
                public boolean met() {
                    return Host.shown() == GameCanvas2.instance;
                }
            });
            leaveTable();
            closeDialogs();
            Host.onEventThread(new Runnable() {
                public void run() {
                    va.loginScreen.show();
                }
            });
        }
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.loginScreen != null && va.currentScreen == va.loginScreen;
            }
        });
        // its connection's key taken: the requests after it are sent encoded, as the stand-in reads them
        Host.waitFor(() -> NetworkClient.getInstance().encrypted);
    }

    /** The text of the dialog shown, or "" when none is. */
    public static String dialogText() {
        if (va.activeOverlay != va.dialogBox || va.dialogBox.lines == null) {
            return "";
        }
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < va.dialogBox.lines.length; i++) {
            // Unlike GameMidlet's dialog, the lines are joined as they are, untrimmed.
            text.append(i > 0 ? " " : "").append(va.dialogBox.lines[i]);
        }
        return text.toString();
    }

    /** Waits for a dialog whose text contains that. */
    public static void waitForDialog(final String part) throws InterruptedException {
        try {
            Host.waitFor(new Host.Condition() {
                public boolean met() {
                    return dialogText().indexOf(part) >= 0;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no dialog \"" + part + "\", but \"" + dialogText() + "\" on " + va.currentScreen);
        }
    }

    /** Closes a dialog or menu that is open (as its OK or Cancel would). */
    public static void closeDialogs() throws Exception {
        Host.onEventThread(new Runnable() {
            public void run() {
                va.closeDialog();
                // The menu is an overlay of its own; closing the dialog leaves it active.
                va.menu.active = false;
            }
        });
    }

    /**
     * GameMidlet2 logged in under that name, at its main grid: registered first through its register form when
     * the stand-in doesn't know the name, then logged in through its login screen (again when it is logged in
     * under another name); it leaves the table it sits at.
     */
    public static synchronized void loggedIn(final String name, final String password) throws Exception {
        start();
        if (GameMidlet2.instance == null || va.loginScreen == null) {
            startGameMidlet2();
        }
        leaveTable();
        closeDialogs();
        // Already online under that name: only the main grid is shown again.
        if (GameMidlet2.session != null && name.equals(GameMidlet2.session.name) && server.isOnline(name)) {
            Host.onEventThread(new Runnable() {
                public void run() {
                    va.mainMenu.show();
                }
            });
        } else {
            if (!server.isRegistered(name)) {
                Host.onEventThread(new Runnable() {
                    public void run() {
                        va.loginScreen.show();
                        new EnableTabAction(va.loginScreen).execute();
                        va.loginScreen.nameField.setText(name);
                        va.loginScreen.passwordField.setText(password);
                        va.loginScreen.repeatField.setText(password);
                        new RegisterSubmitAction2(va.loginScreen).execute();
                        // the terms dialog: "Đồng ý"
                        va.dialogBox.centerButton.task.execute();
                    }
                });
                // The register reply comes from the server, so it is waited for outside the event
                // thread.
                waitForDialog("Đã gửi thông tin đăng ký");
            }
            Host.onEventThread(new Runnable() {
                public void run() {
                    // This drops the registration dialog before the login screen shows.
                    va.closeDialog();
                    va.loginScreen.show();
                    new DisableTabAction(va.loginScreen).execute();
                    va.loginScreen.nameField.setText(name);
                    va.loginScreen.passwordField.setText(password);
                    va.loginScreen.login();
                }
            });
        }
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == va.mainMenu && va.activeOverlay == null && GameMidlet2.session != null
                        && name.equals(GameMidlet2.session.name);
            }
        });
    }

    /** Leaves the table GameMidlet2 sits at (its "Rời bàn"), if it sits at one, and waits for the room's tables. */
    public static void leaveTable() throws Exception {
        // Only a game screen with a board sits at a table.
        if (!(va.currentScreen instanceof GameScreen) || GameScreen.board == null) {
            return;
        }
        Host.onEventThread(new Runnable() {
            public void run() {
                va.closeDialog();
                va.menu.active = false;
                new ry(GameScreen.board).execute();
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == GameManager.getInstance() && va.activeOverlay == null;
            }
        });
    }

    /** Presses a key on GameMidlet2's canvas and waits for its main loop to take it (va.keyPressed[key]). */
    public static void press(final int keyCode, final int key) throws Exception {
        Host.onEventThread(new Runnable() {
            public void run() {
                GameCanvas2.instance.keyPressed(keyCode);
                GameCanvas2.instance.keyReleased(keyCode);
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                // The main loop clears the slot once it has taken the key.
                return !va.keyPressed[key];
            }
        });
    }

    /**
     * GameMidlet2 (logged in: loggedIn) at an empty table of the first room of that game (GUIDE.md's mode), as
     * its own screens get there: the game chosen (61), the first room (71), the first table no one sits at (8).
     * The table is then GameScreen.roomId / GameScreen.tableId, the screen GameActions.currentTable.
     */
    public static synchronized void atTable(final int gameMode) throws Exception {
        leaveTable();
        closeDialogs();
        Host.onEventThread(new Runnable() {
            public void run() {
                uz.getInstance().clear();
                ServerSender.getInstance().sendGameMode(gameMode);
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                // Waits for GameMidlet2 to switch to this game and for at least one room to be
                // listed.
                return va.currentScreen == uz.getInstance() && GameMidlet2.gameMode == gameMode
                        && uz.getInstance().rooms.size() > 0 && va.activeOverlay == null;
            }
        });
        // the first room is chosen when the list comes: "Vào"
        Host.onEventThread(new Runnable() {
            public void run() {
                uz.getInstance().rightCommand.task.execute();
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == GameManager.getInstance() && GameManager.getInstance().roomId == 1
                        && va.activeOverlay == null;
            }
        });
        final int[] chosen = {-1};
        Host.onEventThread(new Runnable() {
            public void run() {
                GameManager tables = GameManager.getInstance();
                // Stops at the first empty table. Only that one is selected and entered; with none
                // empty, nothing is sent.
                for (int i = 0; i < tables.tables.size() && chosen[0] == -1; i++) {
                    RoomInfo table = (RoomInfo) tables.tables.elementAt(i);
                    if (table.playerCount == 0 && !table.hasPassword && !table.playing) {
                        chosen[0] = table.number;
                        tables.selectedIndex = i;
                        tables.rightCommand.task.execute();
                    }
                }
            }
        });
        // Checked after the run, which filled chosen.
        if (chosen[0] == -1) {
            throw new AssertionError("no empty table in room 1 of game " + gameMode);
        }
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                // The screen shown is the table entered, with no overlay over it.
                return GameActions.currentTable != null && va.currentScreen == GameActions.currentTable
                        && GameScreen.board == GameActions.currentTable && GameScreen.tableId == chosen[0]
                        && va.activeOverlay == null;
            }
        });
    }
}

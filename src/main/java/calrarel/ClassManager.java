/*
 * Runs one of two fixed static routines on a single application class chosen by a short string
 * key. reinitClass calls the matching class's staticClinitSuperClone, and cleanClass calls the
 * matching class's staticSuperCleaningRoutine. Both methods walk an if/else-if chain of
 * String.equals tests, stop at the first key that matches, and return without doing anything when
 * none matches. The two chains list the same keys, in the same order, against the same classes, so
 * a key accepted by one method is accepted by the other. The class keeps no state, so it imposes
 * no order on calls, and any pairing of the two methods is left to the caller.
 */
package calrarel;

import unnamed.GameMidlet;
import unnamed.KDPlayer;
import unnamed.MainMenuScreen;
import unnamed.Fonts;
import unnamed.SocialPacketSender;
import unnamed.ClanPacketSender;
import unnamed.ClanScreen;
import unnamed.GameCanvas;
import unnamed.MenuEntry;
import unnamed.DialogScreen;
import unnamed.Card;
import unnamed.TrickScreen;
import unnamed.GameHelper;
import unnamed.bd;
import unnamed.ChatState;
import unnamed.PhomPacketHandler;
import unnamed.TaskEntry;
import unnamed.BoxLayout;
import unnamed.Player2;
import unnamed.GameSession;
import unnamed.ck;
import unnamed.ScreenPainter;
import unnamed.ItemRecord;
import unnamed.ScoreOverlay;
import unnamed.ClanService;
import unnamed.cw;
import unnamed.LoginScreen;
import unnamed.PacketSender4;
import unnamed.BaseScreen;
import unnamed.ResourceLoader;
import unnamed.GameNetwork;
import unnamed.RankPanel;
import unnamed.BasePanel;
import unnamed.Resources;
import unnamed.Screen;
import unnamed.GameState;
import unnamed.Log;
import unnamed.PhomBoard;
import unnamed.PuzzleBoard;
import unnamed.BinhHandler;
import unnamed.Router;
import unnamed.TrickPacketHandler;
import unnamed.CommandHandler;
import unnamed.MessageDialog;
import unnamed.fh;
import unnamed.fn;
import unnamed.FriendScreen;
import unnamed.fp;
import unnamed.Painter;
import unnamed.Message2;
import unnamed.fz;
import unnamed.ScrollTextPanel;
import unnamed.FloatingText;
import unnamed.BoardPacketHandler;
import unnamed.Rc4Cipher;
import unnamed.EmoticonPicker;
import unnamed.ResultListScreen;
import unnamed.GameSocket;
import unnamed.BaseWidget;
import unnamed.PacketSender;
import unnamed.BattleScreen;
import unnamed.Context;
import unnamed.DrawableImage;
import unnamed.MainScreen;
import unnamed.SpeechBubble;
import unnamed.TileCoord;
import unnamed.ImageStrip;
import unnamed.RoomUpdater;
import unnamed.VibrateSettingScreen;
import unnamed.MemberInfo;
import unnamed.Interpolator;
import unnamed.jh;
import unnamed.ChatItem;
import unnamed.RoomRecord;
import unnamed.RoomListScreen;
import unnamed.Game;
import unnamed.k;
import unnamed.kc;
import unnamed.GameMessageHandler;
import unnamed.BattleState;
import unnamed.CastleGame;
import unnamed.ToastMessage;
import unnamed.ChatPanel;
import unnamed.ImageCache;
import unnamed.l;
import unnamed.m;
import unnamed.TextConstants;
import unnamed.MultiSlotSender;
import unnamed.q;
import unnamed.GameMessageHandler2;
import unnamed.BaseScreen2;
import unnamed.Bank;
import unnamed.BinhPacketHandler;
import unnamed.ItemGridScreen;
import unnamed.FontRenderer;
import unnamed.CommandSender;
import unnamed.ValueSender;
import unnamed.GuildScreen;
import unnamed.GameCanvas2;
import unnamed.LevelInfo;
import unnamed.MessageDialog2;
import unnamed.Card2;
import unnamed.CardTableScreen;
import unnamed.lw;
import unnamed.CardChecker;
import unnamed.FriendList;
import unnamed.PhomPacketHandler2;
import unnamed.Message3;
import unnamed.Button;
import unnamed.Player3;
import unnamed.GameManager;
import unnamed.nf;
import unnamed.Background;
import unnamed.ItemInfo;
import unnamed.CaoTableScreen;
import unnamed.ChatScreen;
import unnamed.IntTriple;
import unnamed.LoginScreen2;
import unnamed.ScoreStore;
import unnamed.GameScreen;
import unnamed.ResourceLoader2;
import unnamed.GameActions;
import unnamed.LevelInfoPanel;
import unnamed.AbstractPanel;
import unnamed.GomokuScreen;
import unnamed.SoftKeyScreen;
import unnamed.PopupMenuScreen;
import unnamed.GameUtil;
import unnamed.GamePacketHandler;
import unnamed.RoomInfo;
import unnamed.ScrollableListScreen;
import unnamed.PacketSender3;
import unnamed.GameScreen2;
import unnamed.CommandDispatcher;
import unnamed.MessageDialog3;
import unnamed.ScrollableMenu;
import unnamed.ScrollIndicator;
import unnamed.XiDachPacketHandler;
import unnamed.ResultScreen2;
import unnamed.DialogManager;
import unnamed.Packet;
import unnamed.TableScreen;
import unnamed.GameMidlet2;
import unnamed.ChatLogPanel;
import unnamed.rs;
import unnamed.CaoResponseHandler;
import unnamed.sj;
import unnamed.EmoticonMenu;
import unnamed.ResultListScreen2;
import unnamed.NetworkClient;
import unnamed.Screen2;
import unnamed.TeamSender;
import unnamed.GameTableScreen;
import unnamed.Chat;
import unnamed.SpriteFrame;
import unnamed.MainScreen2;
import unnamed.SpeechBubble2;
import unnamed.Slot;
import unnamed.SpriteSheet;
import unnamed.RoomUpdater2;
import unnamed.VibrateSettingScreen2;
import unnamed.MatchInfo;
import unnamed.MovingPoint;
import unnamed.GameTableScreen2;
import unnamed.ux;
import unnamed.uy;
import unnamed.uz;
import unnamed.va;
import unnamed.vd;
import unnamed.vg;
import unnamed.vm;
import unnamed.BoardModel;
import unnamed.HandNames;
import unnamed.PersistentScreen;
import unnamed.Dialog;
import unnamed.PendingQueue;
import unnamed.MoveState;
import unnamed.HandState;
import unnamed.Config;
import unnamed.PhomTableScreen;
import unnamed.MatchScreen;
import unnamed.GameMessageHandler3;
import unnamed.Widget;
import unnamed.ServerSender;
import unnamed.GameMessageHandler4;
import unnamed.Settings;
import unnamed.TagReader;
import unnamed.TextFrame;
import unnamed.PlayerPanel;
import unnamed.ListPanel;
import unnamed.wq;
import unnamed.wr;
import unnamed.ws;
import unnamed.wt;
import unnamed.wu;
import unnamed.wv;
import unnamed.ww;
import unnamed.wx;
import unnamed.KeyMap;
import unnamed.wz;
import unnamed.xa;
import unnamed.xb;
import unnamed.xc;
import unnamed.xd;
import unnamed.xe;
import unnamed.xf;
import unnamed.StringSorter;
import unnamed.xh;
import unnamed.xi;
import unnamed.StringTable;
import unnamed.xk;
import unnamed.xl;
import unnamed.xm;
import unnamed.SettingsForm;
import unnamed.MainCanvas;
import unnamed.ImageLayer;
import unnamed.xq;
import unnamed.xr;
import unnamed.GameState2;
import unnamed.xt;
import unnamed.SettingsForm2;
import unnamed.AboutInfo;
import unnamed.MessageBox;
import unnamed.ItemList;
import unnamed.xy;
import unnamed.xz;
import unnamed.WmaMetadataReader;
import unnamed.FileBrowser;
import unnamed.TrackPlayer;

/**
 * Declared abstract, with no fields and only static methods, so it cannot be instantiated and is
 * reached only as ClassManager.reinitClass(...) or ClassManager.cleanClass(...). Every target
 * class is named directly in a static call, so the key-to-class table is fixed when this file is
 * compiled. A class with no branch here is silently skipped by both methods. To make a class
 * reachable, add a branch with the same key to both chains.
 */
public abstract class ClassManager {

    /**
     * Takes the key, not the Java class name, and in many branches the two differ. For example,
     * passing "MainMenuScreen" matches nothing, while "aa" reaches MainMenuScreen. The match is
     * exact and case-sensitive because String.equals compares whole strings character for
     * character. The method returns void and has no final else, so an unknown or misspelled key
     * returns normally with no routine run. The caller gets no signal that the key was not
     * recognised.
     */
    public static void reinitClass(String classId) {

        // A null classId throws NullPointerException from this first equals call, because the key
        // is the receiver of equals. The exception is raised before any target class is touched,
        // so no routine runs.
        if (classId.equals("aa")) {
            // Each branch holds a single static call and nothing else. Invoking a static method of
            // a class that is not yet initialized makes the JVM initialize the class that declares
            // that method first. So the first use of a key here runs that static initialization
            // before the staticClinitSuperClone body executes. Later calls with the same key skip
            // that step.
            MainMenuScreen.staticClinitSuperClone();
        } else if (classId.equals("ad")) {
            Fonts.staticClinitSuperClone();
        } else if (classId.equals("aj")) {
            SocialPacketSender.staticClinitSuperClone();
        } else if (classId.equals("am")) {
            ClanPacketSender.staticClinitSuperClone();
        } else if (classId.equals("an")) {
            ClanScreen.staticClinitSuperClone();
        } else if (classId.equals("ax")) {
            GameCanvas.staticClinitSuperClone();
        } else if (classId.equals("az")) {
            MenuEntry.staticClinitSuperClone();
        } else if (classId.equals("b")) {
            // A single-letter key such as "b" can sit beside longer keys with the same first
            // letter, because equals compares whole strings. For "ba", the "b" test fails and the
            // next branch calls Card. For "bb", the tests for "aa" through "b" and then "ba" all
            // fail, and the following test matches and calls TrickScreen.
            DialogScreen.staticClinitSuperClone();
        } else if (classId.equals("ba")) {
            Card.staticClinitSuperClone();
        } else if (classId.equals("bb")) {
            TrickScreen.staticClinitSuperClone();
        } else if (classId.equals("bc")) {
            GameHelper.staticClinitSuperClone();
        } else if (classId.equals("bd")) {
            // Here the key and the class name are the same, so "bd" selects the class bd. The
            // table mixes such branches with renamed ones like "ba" for Card. A key's target
            // therefore has to be read from this chain, not inferred from either naming pattern.
            bd.staticClinitSuperClone();
        } else if (classId.equals("bf")) {
            ChatState.staticClinitSuperClone();
        } else if (classId.equals("bu")) {
            PhomPacketHandler.staticClinitSuperClone();
        } else if (classId.equals("bz")) {
            TaskEntry.staticClinitSuperClone();
        } else if (classId.equals("c")) {
            BoxLayout.staticClinitSuperClone();
        } else if (classId.equals("ch")) {
            Player2.staticClinitSuperClone();
        } else if (classId.equals("ci")) {
            GameSession.staticClinitSuperClone();
        } else if (classId.equals("ck")) {
            ck.staticClinitSuperClone();
        } else if (classId.equals("cm")) {
            ScreenPainter.staticClinitSuperClone();
        } else if (classId.equals("co")) {
            ItemRecord.staticClinitSuperClone();
        } else if (classId.equals("cp")) {
            ScoreOverlay.staticClinitSuperClone();
        } else if (classId.equals("cv")) {
            ClanService.staticClinitSuperClone();
        } else if (classId.equals("cw")) {
            cw.staticClinitSuperClone();
        } else if (classId.equals("d")) {
            // Keys are not trimmed or normalised before comparison. A value such as " d", with a
            // leading space, fails this test and every later one, and the method returns having
            // run nothing. Keys built from text or stored data must match a listed key exactly.
            LoginScreen.staticClinitSuperClone();
        } else if (classId.equals("de")) {
            PacketSender4.staticClinitSuperClone();
        } else if (classId.equals("di")) {
            BaseScreen.staticClinitSuperClone();
        } else if (classId.equals("do")) {
            ResourceLoader.staticClinitSuperClone();
        } else if (classId.equals("dt")) {
            GameNetwork.staticClinitSuperClone();
        } else if (classId.equals("du")) {
            RankPanel.staticClinitSuperClone();
        } else if (classId.equals("e")) {
            BasePanel.staticClinitSuperClone();
        } else if (classId.equals("eh")) {
            Resources.staticClinitSuperClone();
        } else if (classId.equals("eo")) {
            Screen.staticClinitSuperClone();
        } else if (classId.equals("ep")) {
            GameState.staticClinitSuperClone();
        } else if (classId.equals("eq")) {
            Log.staticClinitSuperClone();
        } else if (classId.equals("es")) {
            PhomBoard.staticClinitSuperClone();
        } else if (classId.equals("et")) {
            PuzzleBoard.staticClinitSuperClone();
        } else if (classId.equals("eu")) {
            BinhHandler.staticClinitSuperClone();
        } else if (classId.equals("ew")) {
            Router.staticClinitSuperClone();
        } else if (classId.equals("fa")) {
            TrickPacketHandler.staticClinitSuperClone();
        } else if (classId.equals("ff")) {
            CommandHandler.staticClinitSuperClone();
        } else if (classId.equals("fg")) {
            MessageDialog.staticClinitSuperClone();
        } else if (classId.equals("fh")) {
            fh.staticClinitSuperClone();
        } else if (classId.equals("fn")) {
            fn.staticClinitSuperClone();
        } else if (classId.equals("fo")) {
            FriendScreen.staticClinitSuperClone();
        } else if (classId.equals("fp")) {
            fp.staticClinitSuperClone();
        } else if (classId.equals("fq")) {
            Painter.staticClinitSuperClone();
        } else if (classId.equals("fv")) {
            Message2.staticClinitSuperClone();
        } else if (classId.equals("fz")) {
            fz.staticClinitSuperClone();
        } else if (classId.equals("GameMidlet")) {
            // One of only two keys written as a whole capitalised word; the other is "KDPlayer".
            // Since equals is case-sensitive, "gamemidlet" or "GAMEMIDLET" matches nothing and the
            // method ends with no call. The key sits between "fz" and "gl" in the chain. Position
            // does not change which class is chosen, because no key appears twice.
            GameMidlet.staticClinitSuperClone();
        } else if (classId.equals("gl")) {
            ScrollTextPanel.staticClinitSuperClone();
        } else if (classId.equals("gs")) {
            FloatingText.staticClinitSuperClone();
        } else if (classId.equals("h")) {
            BoardPacketHandler.staticClinitSuperClone();
        } else if (classId.equals("hi")) {
            Rc4Cipher.staticClinitSuperClone();
        } else if (classId.equals("hj")) {
            EmoticonPicker.staticClinitSuperClone();
        } else if (classId.equals("hq")) {
            ResultListScreen.staticClinitSuperClone();
        } else if (classId.equals("hx")) {
            GameSocket.staticClinitSuperClone();
        } else if (classId.equals("hz")) {
            BaseWidget.staticClinitSuperClone();
        } else if (classId.equals("i")) {
            PacketSender.staticClinitSuperClone();
        } else if (classId.equals("ib")) {
            // No branch catches exceptions. If the called routine throws, the exception propagates
            // out of reinitClass, and no other branch runs because the chain has already selected
            // this one. Any value the routine returns is discarded, since the call is used only as
            // a statement.
            BattleScreen.staticClinitSuperClone();
        } else if (classId.equals("ih")) {
            Context.staticClinitSuperClone();
        } else if (classId.equals("il")) {
            DrawableImage.staticClinitSuperClone();
        } else if (classId.equals("io")) {
            MainScreen.staticClinitSuperClone();
        } else if (classId.equals("ir")) {
            SpeechBubble.staticClinitSuperClone();
        } else if (classId.equals("iv")) {
            TileCoord.staticClinitSuperClone();
        } else if (classId.equals("j")) {
            ImageStrip.staticClinitSuperClone();
        } else if (classId.equals("jb")) {
            RoomUpdater.staticClinitSuperClone();
        } else if (classId.equals("jc")) {
            VibrateSettingScreen.staticClinitSuperClone();
        } else if (classId.equals("je")) {
            MemberInfo.staticClinitSuperClone();
        } else if (classId.equals("jf")) {
            Interpolator.staticClinitSuperClone();
        } else if (classId.equals("jh")) {
            jh.staticClinitSuperClone();
        } else if (classId.equals("ju")) {
            ChatItem.staticClinitSuperClone();
        } else if (classId.equals("jv")) {
            RoomRecord.staticClinitSuperClone();
        } else if (classId.equals("jw")) {
            RoomListScreen.staticClinitSuperClone();
        } else if (classId.equals("jx")) {
            // The key "jx" reaches Game, and nothing in the key reveals the class it selects.
            // Renaming a class leaves its key unchanged. Changing a key means updating every
            // caller that passes it and the matching branch in cleanClass, or the old key silently
            // stops matching in whichever chain still uses it.
            Game.staticClinitSuperClone();
        } else if (classId.equals("k")) {
            // Trace for "kc": the "k" test fails because the strings differ in length, and the
            // next test matches and calls kc's routine. The key "k" matches only the one-character
            // string "k", never a longer key that starts with it.
            k.staticClinitSuperClone();
        } else if (classId.equals("kc")) {
            kc.staticClinitSuperClone();
        } else if (classId.equals("ki")) {
            GameMessageHandler.staticClinitSuperClone();
        } else if (classId.equals("kl")) {
            BattleState.staticClinitSuperClone();
        } else if (classId.equals("km")) {
            CastleGame.staticClinitSuperClone();
        } else if (classId.equals("kp")) {
            ToastMessage.staticClinitSuperClone();
        } else if (classId.equals("kq")) {
            ChatPanel.staticClinitSuperClone();
        } else if (classId.equals("kr")) {
            ImageCache.staticClinitSuperClone();
        } else if (classId.equals("l")) {
            l.staticClinitSuperClone();
        } else if (classId.equals("m")) {
            m.staticClinitSuperClone();
        } else if (classId.equals("n")) {
            TextConstants.staticClinitSuperClone();
        } else if (classId.equals("o")) {
            MultiSlotSender.staticClinitSuperClone();
        } else if (classId.equals("q")) {
            q.staticClinitSuperClone();
        } else if (classId.equals("r")) {
            GameMessageHandler2.staticClinitSuperClone();
        } else if (classId.equals("u")) {
            BaseScreen2.staticClinitSuperClone();
        } else if (classId.equals("w")) {
            Bank.staticClinitSuperClone();
        } else if (classId.equals("y")) {
            // The single-letter keys "l" through "y" end here, and the chain then restarts in the
            // "k" and "l" range with "kt", so the list is not sorted. Every key appears once, so
            // order only changes how many equals calls run before a match, not which class is
            // chosen. For example, "kt" is tested only after every key above it has failed, "y"
            // included.
            BinhPacketHandler.staticClinitSuperClone();
        } else if (classId.equals("kt")) {
            ItemGridScreen.staticClinitSuperClone();
        } else if (classId.equals("kw")) {
            FontRenderer.staticClinitSuperClone();
        } else if (classId.equals("lc")) {
            CommandSender.staticClinitSuperClone();
        } else if (classId.equals("lf")) {
            ValueSender.staticClinitSuperClone();
        } else if (classId.equals("lg")) {
            GuildScreen.staticClinitSuperClone();
        } else if (classId.equals("lq")) {
            GameCanvas2.staticClinitSuperClone();
        } else if (classId.equals("ls")) {
            LevelInfo.staticClinitSuperClone();
        } else if (classId.equals("lt")) {
            MessageDialog2.staticClinitSuperClone();
        } else if (classId.equals("lu")) {
            Card2.staticClinitSuperClone();
        } else if (classId.equals("lv")) {
            CardTableScreen.staticClinitSuperClone();
        } else if (classId.equals("lw")) {
            lw.staticClinitSuperClone();
        } else if (classId.equals("lx")) {
            CardChecker.staticClinitSuperClone();
        } else if (classId.equals("lz")) {
            FriendList.staticClinitSuperClone();
        } else if (classId.equals("mo")) {
            PhomPacketHandler2.staticClinitSuperClone();
        } else if (classId.equals("mt")) {
            Message3.staticClinitSuperClone();
        } else if (classId.equals("mu")) {
            Button.staticClinitSuperClone();
        } else if (classId.equals("nc")) {
            Player3.staticClinitSuperClone();
        } else if (classId.equals("nd")) {
            GameManager.staticClinitSuperClone();
        } else if (classId.equals("nf")) {
            // Each call selects at most one branch, because the tests are joined by else-if and no
            // key repeats. So one call reaches the routine of at most one class. Covering several
            // classes takes one call per key, in whatever order the caller chooses.
            nf.staticClinitSuperClone();
        } else if (classId.equals("nh")) {
            Background.staticClinitSuperClone();
        } else if (classId.equals("nj")) {
            ItemInfo.staticClinitSuperClone();
        } else if (classId.equals("nk")) {
            CaoTableScreen.staticClinitSuperClone();
        } else if (classId.equals("nq")) {
            ChatScreen.staticClinitSuperClone();
        } else if (classId.equals("nr")) {
            IntTriple.staticClinitSuperClone();
        } else if (classId.equals("nv")) {
            LoginScreen2.staticClinitSuperClone();
        } else if (classId.equals("oa")) {
            ScoreStore.staticClinitSuperClone();
        } else if (classId.equals("oe")) {
            GameScreen.staticClinitSuperClone();
        } else if (classId.equals("ok")) {
            ResourceLoader2.staticClinitSuperClone();
        } else if (classId.equals("op")) {
            GameActions.staticClinitSuperClone();
        } else if (classId.equals("oq")) {
            LevelInfoPanel.staticClinitSuperClone();
        } else if (classId.equals("ow")) {
            AbstractPanel.staticClinitSuperClone();
        } else if (classId.equals("pe")) {
            GomokuScreen.staticClinitSuperClone();
        } else if (classId.equals("pl")) {
            SoftKeyScreen.staticClinitSuperClone();
        } else if (classId.equals("pm")) {
            PopupMenuScreen.staticClinitSuperClone();
        } else if (classId.equals("pn")) {
            GameUtil.staticClinitSuperClone();
        } else if (classId.equals("pp")) {
            GamePacketHandler.staticClinitSuperClone();
        } else if (classId.equals("pq")) {
            RoomInfo.staticClinitSuperClone();
        } else if (classId.equals("pr")) {
            ScrollableListScreen.staticClinitSuperClone();
        } else if (classId.equals("pt")) {
            PacketSender3.staticClinitSuperClone();
        } else if (classId.equals("py")) {
            GameScreen2.staticClinitSuperClone();
        } else if (classId.equals("qd")) {
            CommandDispatcher.staticClinitSuperClone();
        } else if (classId.equals("qe")) {
            MessageDialog3.staticClinitSuperClone();
        } else if (classId.equals("qf")) {
            ScrollableMenu.staticClinitSuperClone();
        } else if (classId.equals("ql")) {
            ScrollIndicator.staticClinitSuperClone();
        } else if (classId.equals("qm")) {
            XiDachPacketHandler.staticClinitSuperClone();
        } else if (classId.equals("qn")) {
            ResultScreen2.staticClinitSuperClone();
        } else if (classId.equals("qo")) {
            DialogManager.staticClinitSuperClone();
        } else if (classId.equals("qt")) {
            Packet.staticClinitSuperClone();
        } else if (classId.equals("qx")) {
            TableScreen.staticClinitSuperClone();
        } else if (classId.equals("ra")) {
            GameMidlet2.staticClinitSuperClone();
        } else if (classId.equals("rl")) {
            ChatLogPanel.staticClinitSuperClone();
        } else if (classId.equals("rs")) {
            rs.staticClinitSuperClone();
        } else if (classId.equals("sa")) {
            // This class keeps no record of which keys it has already handled. Passing the same
            // key twice runs the same class's routine twice, and such repeats are not filtered
            // here.
            CaoResponseHandler.staticClinitSuperClone();
        } else if (classId.equals("sj")) {
            sj.staticClinitSuperClone();
        } else if (classId.equals("sk")) {
            EmoticonMenu.staticClinitSuperClone();
        } else if (classId.equals("sr")) {
            ResultListScreen2.staticClinitSuperClone();
        } else if (classId.equals("sy")) {
            NetworkClient.staticClinitSuperClone();
        } else if (classId.equals("ta")) {
            Screen2.staticClinitSuperClone();
        } else if (classId.equals("tb")) {
            TeamSender.staticClinitSuperClone();
        } else if (classId.equals("td")) {
            GameTableScreen.staticClinitSuperClone();
        } else if (classId.equals("tj")) {
            Chat.staticClinitSuperClone();
        } else if (classId.equals("tn")) {
            SpriteFrame.staticClinitSuperClone();
        } else if (classId.equals("tq")) {
            MainScreen2.staticClinitSuperClone();
        } else if (classId.equals("tt")) {
            SpeechBubble2.staticClinitSuperClone();
        } else if (classId.equals("tx")) {
            Slot.staticClinitSuperClone();
        } else if (classId.equals("uc")) {
            SpriteSheet.staticClinitSuperClone();
        } else if (classId.equals("ue")) {
            RoomUpdater2.staticClinitSuperClone();
        } else if (classId.equals("uf")) {
            VibrateSettingScreen2.staticClinitSuperClone();
        } else if (classId.equals("uh")) {
            MatchInfo.staticClinitSuperClone();
        } else if (classId.equals("ui")) {
            MovingPoint.staticClinitSuperClone();
        } else if (classId.equals("uk")) {
            GameTableScreen2.staticClinitSuperClone();
        } else if (classId.equals("ux")) {
            ux.staticClinitSuperClone();
        } else if (classId.equals("uy")) {
            uy.staticClinitSuperClone();
        } else if (classId.equals("uz")) {
            uz.staticClinitSuperClone();
        } else if (classId.equals("va")) {
            va.staticClinitSuperClone();
        } else if (classId.equals("vd")) {
            vd.staticClinitSuperClone();
        } else if (classId.equals("vg")) {
            vg.staticClinitSuperClone();
        } else if (classId.equals("vm")) {
            vm.staticClinitSuperClone();
        } else if (classId.equals("vp")) {
            BoardModel.staticClinitSuperClone();
        } else if (classId.equals("vq")) {
            HandNames.staticClinitSuperClone();
        } else if (classId.equals("vt")) {
            PersistentScreen.staticClinitSuperClone();
        } else if (classId.equals("vu")) {
            Dialog.staticClinitSuperClone();
        } else if (classId.equals("vv")) {
            PendingQueue.staticClinitSuperClone();
        } else if (classId.equals("vw")) {
            MoveState.staticClinitSuperClone();
        } else if (classId.equals("vx")) {
            HandState.staticClinitSuperClone();
        } else if (classId.equals("vy")) {
            Config.staticClinitSuperClone();
        } else if (classId.equals("vz")) {
            PhomTableScreen.staticClinitSuperClone();
        } else if (classId.equals("wb")) {
            // Nothing in this class synchronises. Two threads calling at the same moment each walk
            // the chain and run their selected routine with no coordination from this class.
            MatchScreen.staticClinitSuperClone();
        } else if (classId.equals("wc")) {
            GameMessageHandler3.staticClinitSuperClone();
        } else if (classId.equals("wf")) {
            Widget.staticClinitSuperClone();
        } else if (classId.equals("wh")) {
            ServerSender.staticClinitSuperClone();
        } else if (classId.equals("wj")) {
            GameMessageHandler4.staticClinitSuperClone();
        } else if (classId.equals("wl")) {
            Settings.staticClinitSuperClone();
        } else if (classId.equals("wm")) {
            TagReader.staticClinitSuperClone();
        } else if (classId.equals("wn")) {
            TextFrame.staticClinitSuperClone();
        } else if (classId.equals("wo")) {
            PlayerPanel.staticClinitSuperClone();
        } else if (classId.equals("wp")) {
            ListPanel.staticClinitSuperClone();
        } else if (classId.equals("wq")) {
            wq.staticClinitSuperClone();
        } else if (classId.equals("wr")) {
            wr.staticClinitSuperClone();
        } else if (classId.equals("ws")) {
            ws.staticClinitSuperClone();
        } else if (classId.equals("wt")) {
            wt.staticClinitSuperClone();
        } else if (classId.equals("wu")) {
            wu.staticClinitSuperClone();
        } else if (classId.equals("wv")) {
            wv.staticClinitSuperClone();
        } else if (classId.equals("ww")) {
            ww.staticClinitSuperClone();
        } else if (classId.equals("wx")) {
            wx.staticClinitSuperClone();
        } else if (classId.equals("wy")) {
            // Inside the run of keys from "wq" to "xm", most keys name their own class, but "wy"
            // selects KeyMap. Further down, "xg", "xj" and "xn" select StringSorter, StringTable
            // and SettingsForm. Scanning the keys alone is not enough to find a branch's target.
            KeyMap.staticClinitSuperClone();
        } else if (classId.equals("wz")) {
            wz.staticClinitSuperClone();
        } else if (classId.equals("xa")) {
            xa.staticClinitSuperClone();
        } else if (classId.equals("xb")) {
            xb.staticClinitSuperClone();
        } else if (classId.equals("xc")) {
            xc.staticClinitSuperClone();
        } else if (classId.equals("xd")) {
            xd.staticClinitSuperClone();
        } else if (classId.equals("xe")) {
            xe.staticClinitSuperClone();
        } else if (classId.equals("xf")) {
            xf.staticClinitSuperClone();
        } else if (classId.equals("xg")) {
            StringSorter.staticClinitSuperClone();
        } else if (classId.equals("xh")) {
            xh.staticClinitSuperClone();
        } else if (classId.equals("xi")) {
            xi.staticClinitSuperClone();
        } else if (classId.equals("xj")) {
            StringTable.staticClinitSuperClone();
        } else if (classId.equals("xk")) {
            xk.staticClinitSuperClone();
        } else if (classId.equals("xl")) {
            xl.staticClinitSuperClone();
        } else if (classId.equals("xm")) {
            xm.staticClinitSuperClone();
        } else if (classId.equals("xn")) {
            SettingsForm.staticClinitSuperClone();
        } else if (classId.equals("KDPlayer")) {
            // This capitalised key sits between "xn" and "xo" rather than in any sorted position.
            // As with "GameMidlet", only the exact spelling "KDPlayer" matches; a different-case
            // variant falls through every test.
            KDPlayer.staticClinitSuperClone();
        } else if (classId.equals("xo")) {
            MainCanvas.staticClinitSuperClone();
        } else if (classId.equals("xp")) {
            ImageLayer.staticClinitSuperClone();
        } else if (classId.equals("xq")) {
            xq.staticClinitSuperClone();
        } else if (classId.equals("xr")) {
            xr.staticClinitSuperClone();
        } else if (classId.equals("xs")) {
            GameState2.staticClinitSuperClone();
        } else if (classId.equals("xt")) {
            xt.staticClinitSuperClone();
        } else if (classId.equals("xu")) {
            SettingsForm2.staticClinitSuperClone();
        } else if (classId.equals("xv")) {
            AboutInfo.staticClinitSuperClone();
        } else if (classId.equals("xw")) {
            MessageBox.staticClinitSuperClone();
        } else if (classId.equals("xx")) {
            ItemList.staticClinitSuperClone();
        } else if (classId.equals("xy")) {
            xy.staticClinitSuperClone();
        } else if (classId.equals("xz")) {
            xz.staticClinitSuperClone();
        } else if (classId.equals("ya")) {
            WmaMetadataReader.staticClinitSuperClone();
        } else if (classId.equals("yb")) {
            FileBrowser.staticClinitSuperClone();
        } else if (classId.equals("yc")) {
            // This is the last test in the chain. An unrecognised key reaches here only after
            // failing one equals call per earlier branch, then falls out of the chain, and the
            // method returns with no routine run and no error.
            TrackPlayer.staticClinitSuperClone();
        }

    }

    /**
     * Counterpart of reinitClass: the same keys, tested in the same order, select the same
     * classes, but each branch calls staticSuperCleaningRoutine instead. Neither method calls the
     * other. A caller that needs both routines run for a class must pass the same key to each
     * method itself. The same input rules apply here: exact, case-sensitive keys,
     * NullPointerException on a null key, and a silent return for any key not listed.
     */
    public static void cleanClass(String classId) {

        if (classId.equals("aa")) {
            // The two chains are separate copies, so editing one does not change the other. A key
            // present only in reinitClass would be accepted there and ignored here without any
            // error. Both lists must be edited together and kept in the same key-to-class pairing.
            MainMenuScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("ad")) {
            Fonts.staticSuperCleaningRoutine();
        } else if (classId.equals("aj")) {
            SocialPacketSender.staticSuperCleaningRoutine();
        } else if (classId.equals("am")) {
            ClanPacketSender.staticSuperCleaningRoutine();
        } else if (classId.equals("an")) {
            ClanScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("ax")) {
            GameCanvas.staticSuperCleaningRoutine();
        } else if (classId.equals("az")) {
            MenuEntry.staticSuperCleaningRoutine();
        } else if (classId.equals("b")) {
            DialogScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("ba")) {
            // Trace for cleanClass("ba"): the tests for "aa", "ad", "aj", "am", "an", "ax", "az"
            // and "b" fail, and this branch matches and calls Card.staticSuperCleaningRoutine.
            // reinitClass("ba") reaches Card through the same steps, which keeps the two methods
            // aligned for that key.
            Card.staticSuperCleaningRoutine();
        } else if (classId.equals("bb")) {
            TrickScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("bc")) {
            GameHelper.staticSuperCleaningRoutine();
        } else if (classId.equals("bd")) {
            bd.staticSuperCleaningRoutine();
        } else if (classId.equals("bf")) {
            ChatState.staticSuperCleaningRoutine();
        } else if (classId.equals("bu")) {
            PhomPacketHandler.staticSuperCleaningRoutine();
        } else if (classId.equals("bz")) {
            TaskEntry.staticSuperCleaningRoutine();
        } else if (classId.equals("c")) {
            BoxLayout.staticSuperCleaningRoutine();
        } else if (classId.equals("ch")) {
            Player2.staticSuperCleaningRoutine();
        } else if (classId.equals("ci")) {
            GameSession.staticSuperCleaningRoutine();
        } else if (classId.equals("ck")) {
            ck.staticSuperCleaningRoutine();
        } else if (classId.equals("cm")) {
            ScreenPainter.staticSuperCleaningRoutine();
        } else if (classId.equals("co")) {
            ItemRecord.staticSuperCleaningRoutine();
        } else if (classId.equals("cp")) {
            ScoreOverlay.staticSuperCleaningRoutine();
        } else if (classId.equals("cv")) {
            ClanService.staticSuperCleaningRoutine();
        } else if (classId.equals("cw")) {
            cw.staticSuperCleaningRoutine();
        } else if (classId.equals("d")) {
            LoginScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("de")) {
            PacketSender4.staticSuperCleaningRoutine();
        } else if (classId.equals("di")) {
            BaseScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("do")) {
            ResourceLoader.staticSuperCleaningRoutine();
        } else if (classId.equals("dt")) {
            GameNetwork.staticSuperCleaningRoutine();
        } else if (classId.equals("du")) {
            RankPanel.staticSuperCleaningRoutine();
        } else if (classId.equals("e")) {
            BasePanel.staticSuperCleaningRoutine();
        } else if (classId.equals("eh")) {
            Resources.staticSuperCleaningRoutine();
        } else if (classId.equals("eo")) {
            Screen.staticSuperCleaningRoutine();
        } else if (classId.equals("ep")) {
            GameState.staticSuperCleaningRoutine();
        } else if (classId.equals("eq")) {
            Log.staticSuperCleaningRoutine();
        } else if (classId.equals("es")) {
            PhomBoard.staticSuperCleaningRoutine();
        } else if (classId.equals("et")) {
            PuzzleBoard.staticSuperCleaningRoutine();
        } else if (classId.equals("eu")) {
            BinhHandler.staticSuperCleaningRoutine();
        } else if (classId.equals("ew")) {
            Router.staticSuperCleaningRoutine();
        } else if (classId.equals("fa")) {
            TrickPacketHandler.staticSuperCleaningRoutine();
        } else if (classId.equals("ff")) {
            CommandHandler.staticSuperCleaningRoutine();
        } else if (classId.equals("fg")) {
            MessageDialog.staticSuperCleaningRoutine();
        } else if (classId.equals("fh")) {
            fh.staticSuperCleaningRoutine();
        } else if (classId.equals("fn")) {
            fn.staticSuperCleaningRoutine();
        } else if (classId.equals("fo")) {
            FriendScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("fp")) {
            fp.staticSuperCleaningRoutine();
        } else if (classId.equals("fq")) {
            Painter.staticSuperCleaningRoutine();
        } else if (classId.equals("fv")) {
            Message2.staticSuperCleaningRoutine();
        } else if (classId.equals("fz")) {
            fz.staticSuperCleaningRoutine();
        } else if (classId.equals("GameMidlet")) {
            // Case-sensitive here as in reinitClass: only "GameMidlet" reaches GameMidlet's
            // cleaning routine. A lowercase form returns having cleaned nothing, and the method
            // reports nothing, so such a miss is not visible to the caller.
            GameMidlet.staticSuperCleaningRoutine();
        } else if (classId.equals("gl")) {
            ScrollTextPanel.staticSuperCleaningRoutine();
        } else if (classId.equals("gs")) {
            FloatingText.staticSuperCleaningRoutine();
        } else if (classId.equals("h")) {
            BoardPacketHandler.staticSuperCleaningRoutine();
        } else if (classId.equals("hi")) {
            Rc4Cipher.staticSuperCleaningRoutine();
        } else if (classId.equals("hj")) {
            EmoticonPicker.staticSuperCleaningRoutine();
        } else if (classId.equals("hq")) {
            ResultListScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("hx")) {
            GameSocket.staticSuperCleaningRoutine();
        } else if (classId.equals("hz")) {
            BaseWidget.staticSuperCleaningRoutine();
        } else if (classId.equals("i")) {
            PacketSender.staticSuperCleaningRoutine();
        } else if (classId.equals("ib")) {
            BattleScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("ih")) {
            Context.staticSuperCleaningRoutine();
        } else if (classId.equals("il")) {
            DrawableImage.staticSuperCleaningRoutine();
        } else if (classId.equals("io")) {
            MainScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("ir")) {
            SpeechBubble.staticSuperCleaningRoutine();
        } else if (classId.equals("iv")) {
            TileCoord.staticSuperCleaningRoutine();
        } else if (classId.equals("j")) {
            ImageStrip.staticSuperCleaningRoutine();
        } else if (classId.equals("jb")) {
            RoomUpdater.staticSuperCleaningRoutine();
        } else if (classId.equals("jc")) {
            VibrateSettingScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("je")) {
            MemberInfo.staticSuperCleaningRoutine();
        } else if (classId.equals("jf")) {
            Interpolator.staticSuperCleaningRoutine();
        } else if (classId.equals("jh")) {
            jh.staticSuperCleaningRoutine();
        } else if (classId.equals("ju")) {
            ChatItem.staticSuperCleaningRoutine();
        } else if (classId.equals("jv")) {
            RoomRecord.staticSuperCleaningRoutine();
        } else if (classId.equals("jw")) {
            RoomListScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("jx")) {
            Game.staticSuperCleaningRoutine();
        } else if (classId.equals("k")) {
            k.staticSuperCleaningRoutine();
        } else if (classId.equals("kc")) {
            kc.staticSuperCleaningRoutine();
        } else if (classId.equals("ki")) {
            GameMessageHandler.staticSuperCleaningRoutine();
        } else if (classId.equals("kl")) {
            BattleState.staticSuperCleaningRoutine();
        } else if (classId.equals("km")) {
            CastleGame.staticSuperCleaningRoutine();
        } else if (classId.equals("kp")) {
            ToastMessage.staticSuperCleaningRoutine();
        } else if (classId.equals("kq")) {
            ChatPanel.staticSuperCleaningRoutine();
        } else if (classId.equals("kr")) {
            ImageCache.staticSuperCleaningRoutine();
        } else if (classId.equals("l")) {
            l.staticSuperCleaningRoutine();
        } else if (classId.equals("m")) {
            m.staticSuperCleaningRoutine();
        } else if (classId.equals("n")) {
            TextConstants.staticSuperCleaningRoutine();
        } else if (classId.equals("o")) {
            MultiSlotSender.staticSuperCleaningRoutine();
        } else if (classId.equals("q")) {
            q.staticSuperCleaningRoutine();
        } else if (classId.equals("r")) {
            GameMessageHandler2.staticSuperCleaningRoutine();
        } else if (classId.equals("u")) {
            BaseScreen2.staticSuperCleaningRoutine();
        } else if (classId.equals("w")) {
            Bank.staticSuperCleaningRoutine();
        } else if (classId.equals("y")) {
            BinhPacketHandler.staticSuperCleaningRoutine();
        } else if (classId.equals("kt")) {
            // As in reinitClass, the keys from "kt" to "lz" follow "y" rather than "kr". Since the
            // order is repeated exactly, a given key fails the same number of tests before
            // matching in both methods.
            ItemGridScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("kw")) {
            FontRenderer.staticSuperCleaningRoutine();
        } else if (classId.equals("lc")) {
            CommandSender.staticSuperCleaningRoutine();
        } else if (classId.equals("lf")) {
            ValueSender.staticSuperCleaningRoutine();
        } else if (classId.equals("lg")) {
            GuildScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("lq")) {
            GameCanvas2.staticSuperCleaningRoutine();
        } else if (classId.equals("ls")) {
            LevelInfo.staticSuperCleaningRoutine();
        } else if (classId.equals("lt")) {
            MessageDialog2.staticSuperCleaningRoutine();
        } else if (classId.equals("lu")) {
            Card2.staticSuperCleaningRoutine();
        } else if (classId.equals("lv")) {
            CardTableScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("lw")) {
            lw.staticSuperCleaningRoutine();
        } else if (classId.equals("lx")) {
            CardChecker.staticSuperCleaningRoutine();
        } else if (classId.equals("lz")) {
            FriendList.staticSuperCleaningRoutine();
        } else if (classId.equals("mo")) {
            PhomPacketHandler2.staticSuperCleaningRoutine();
        } else if (classId.equals("mt")) {
            Message3.staticSuperCleaningRoutine();
        } else if (classId.equals("mu")) {
            Button.staticSuperCleaningRoutine();
        } else if (classId.equals("nc")) {
            Player3.staticSuperCleaningRoutine();
        } else if (classId.equals("nd")) {
            GameManager.staticSuperCleaningRoutine();
        } else if (classId.equals("nf")) {
            nf.staticSuperCleaningRoutine();
        } else if (classId.equals("nh")) {
            Background.staticSuperCleaningRoutine();
        } else if (classId.equals("nj")) {
            ItemInfo.staticSuperCleaningRoutine();
        } else if (classId.equals("nk")) {
            CaoTableScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("nq")) {
            ChatScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("nr")) {
            IntTriple.staticSuperCleaningRoutine();
        } else if (classId.equals("nv")) {
            LoginScreen2.staticSuperCleaningRoutine();
        } else if (classId.equals("oa")) {
            ScoreStore.staticSuperCleaningRoutine();
        } else if (classId.equals("oe")) {
            GameScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("ok")) {
            ResourceLoader2.staticSuperCleaningRoutine();
        } else if (classId.equals("op")) {
            GameActions.staticSuperCleaningRoutine();
        } else if (classId.equals("oq")) {
            LevelInfoPanel.staticSuperCleaningRoutine();
        } else if (classId.equals("ow")) {
            AbstractPanel.staticSuperCleaningRoutine();
        } else if (classId.equals("pe")) {
            GomokuScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("pl")) {
            SoftKeyScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("pm")) {
            PopupMenuScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("pn")) {
            GameUtil.staticSuperCleaningRoutine();
        } else if (classId.equals("pp")) {
            GamePacketHandler.staticSuperCleaningRoutine();
        } else if (classId.equals("pq")) {
            RoomInfo.staticSuperCleaningRoutine();
        } else if (classId.equals("pr")) {
            ScrollableListScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("pt")) {
            PacketSender3.staticSuperCleaningRoutine();
        } else if (classId.equals("py")) {
            GameScreen2.staticSuperCleaningRoutine();
        } else if (classId.equals("qd")) {
            CommandDispatcher.staticSuperCleaningRoutine();
        } else if (classId.equals("qe")) {
            MessageDialog3.staticSuperCleaningRoutine();
        } else if (classId.equals("qf")) {
            ScrollableMenu.staticSuperCleaningRoutine();
        } else if (classId.equals("ql")) {
            ScrollIndicator.staticSuperCleaningRoutine();
        } else if (classId.equals("qm")) {
            XiDachPacketHandler.staticSuperCleaningRoutine();
        } else if (classId.equals("qn")) {
            ResultScreen2.staticSuperCleaningRoutine();
        } else if (classId.equals("qo")) {
            DialogManager.staticSuperCleaningRoutine();
        } else if (classId.equals("qt")) {
            Packet.staticSuperCleaningRoutine();
        } else if (classId.equals("qx")) {
            TableScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("ra")) {
            GameMidlet2.staticSuperCleaningRoutine();
        } else if (classId.equals("rl")) {
            ChatLogPanel.staticSuperCleaningRoutine();
        } else if (classId.equals("rs")) {
            rs.staticSuperCleaningRoutine();
        } else if (classId.equals("sa")) {
            CaoResponseHandler.staticSuperCleaningRoutine();
        } else if (classId.equals("sj")) {
            sj.staticSuperCleaningRoutine();
        } else if (classId.equals("sk")) {
            EmoticonMenu.staticSuperCleaningRoutine();
        } else if (classId.equals("sr")) {
            ResultListScreen2.staticSuperCleaningRoutine();
        } else if (classId.equals("sy")) {
            NetworkClient.staticSuperCleaningRoutine();
        } else if (classId.equals("ta")) {
            Screen2.staticSuperCleaningRoutine();
        } else if (classId.equals("tb")) {
            TeamSender.staticSuperCleaningRoutine();
        } else if (classId.equals("td")) {
            GameTableScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("tj")) {
            Chat.staticSuperCleaningRoutine();
        } else if (classId.equals("tn")) {
            SpriteFrame.staticSuperCleaningRoutine();
        } else if (classId.equals("tq")) {
            MainScreen2.staticSuperCleaningRoutine();
        } else if (classId.equals("tt")) {
            SpeechBubble2.staticSuperCleaningRoutine();
        } else if (classId.equals("tx")) {
            Slot.staticSuperCleaningRoutine();
        } else if (classId.equals("uc")) {
            SpriteSheet.staticSuperCleaningRoutine();
        } else if (classId.equals("ue")) {
            RoomUpdater2.staticSuperCleaningRoutine();
        } else if (classId.equals("uf")) {
            VibrateSettingScreen2.staticSuperCleaningRoutine();
        } else if (classId.equals("uh")) {
            MatchInfo.staticSuperCleaningRoutine();
        } else if (classId.equals("ui")) {
            MovingPoint.staticSuperCleaningRoutine();
        } else if (classId.equals("uk")) {
            GameTableScreen2.staticSuperCleaningRoutine();
        } else if (classId.equals("ux")) {
            ux.staticSuperCleaningRoutine();
        } else if (classId.equals("uy")) {
            uy.staticSuperCleaningRoutine();
        } else if (classId.equals("uz")) {
            uz.staticSuperCleaningRoutine();
        } else if (classId.equals("va")) {
            va.staticSuperCleaningRoutine();
        } else if (classId.equals("vd")) {
            vd.staticSuperCleaningRoutine();
        } else if (classId.equals("vg")) {
            vg.staticSuperCleaningRoutine();
        } else if (classId.equals("vm")) {
            vm.staticSuperCleaningRoutine();
        } else if (classId.equals("vp")) {
            // Among the "v" keys, "va", "vd", "vg" and "vm" name their own classes, while "vp" and
            // every later "v" key select classes with other names, starting here with BoardModel.
            // A maintainer tracing a key to its class has to read the branch itself.
            BoardModel.staticSuperCleaningRoutine();
        } else if (classId.equals("vq")) {
            HandNames.staticSuperCleaningRoutine();
        } else if (classId.equals("vt")) {
            PersistentScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("vu")) {
            Dialog.staticSuperCleaningRoutine();
        } else if (classId.equals("vv")) {
            PendingQueue.staticSuperCleaningRoutine();
        } else if (classId.equals("vw")) {
            MoveState.staticSuperCleaningRoutine();
        } else if (classId.equals("vx")) {
            HandState.staticSuperCleaningRoutine();
        } else if (classId.equals("vy")) {
            Config.staticSuperCleaningRoutine();
        } else if (classId.equals("vz")) {
            PhomTableScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("wb")) {
            MatchScreen.staticSuperCleaningRoutine();
        } else if (classId.equals("wc")) {
            GameMessageHandler3.staticSuperCleaningRoutine();
        } else if (classId.equals("wf")) {
            Widget.staticSuperCleaningRoutine();
        } else if (classId.equals("wh")) {
            ServerSender.staticSuperCleaningRoutine();
        } else if (classId.equals("wj")) {
            GameMessageHandler4.staticSuperCleaningRoutine();
        } else if (classId.equals("wl")) {
            Settings.staticSuperCleaningRoutine();
        } else if (classId.equals("wm")) {
            TagReader.staticSuperCleaningRoutine();
        } else if (classId.equals("wn")) {
            TextFrame.staticSuperCleaningRoutine();
        } else if (classId.equals("wo")) {
            PlayerPanel.staticSuperCleaningRoutine();
        } else if (classId.equals("wp")) {
            ListPanel.staticSuperCleaningRoutine();
        } else if (classId.equals("wq")) {
            wq.staticSuperCleaningRoutine();
        } else if (classId.equals("wr")) {
            wr.staticSuperCleaningRoutine();
        } else if (classId.equals("ws")) {
            ws.staticSuperCleaningRoutine();
        } else if (classId.equals("wt")) {
            wt.staticSuperCleaningRoutine();
        } else if (classId.equals("wu")) {
            wu.staticSuperCleaningRoutine();
        } else if (classId.equals("wv")) {
            wv.staticSuperCleaningRoutine();
        } else if (classId.equals("ww")) {
            ww.staticSuperCleaningRoutine();
        } else if (classId.equals("wx")) {
            wx.staticSuperCleaningRoutine();
        } else if (classId.equals("wy")) {
            KeyMap.staticSuperCleaningRoutine();
        } else if (classId.equals("wz")) {
            wz.staticSuperCleaningRoutine();
        } else if (classId.equals("xa")) {
            xa.staticSuperCleaningRoutine();
        } else if (classId.equals("xb")) {
            xb.staticSuperCleaningRoutine();
        } else if (classId.equals("xc")) {
            xc.staticSuperCleaningRoutine();
        } else if (classId.equals("xd")) {
            xd.staticSuperCleaningRoutine();
        } else if (classId.equals("xe")) {
            xe.staticSuperCleaningRoutine();
        } else if (classId.equals("xf")) {
            xf.staticSuperCleaningRoutine();
        } else if (classId.equals("xg")) {
            // The key "xg" selects StringSorter, not a class named xg. The neighbouring keys "xf"
            // and "xh" do name their own classes, so this branch breaks the local pattern in both
            // chains.
            StringSorter.staticSuperCleaningRoutine();
        } else if (classId.equals("xh")) {
            xh.staticSuperCleaningRoutine();
        } else if (classId.equals("xi")) {
            xi.staticSuperCleaningRoutine();
        } else if (classId.equals("xj")) {
            StringTable.staticSuperCleaningRoutine();
        } else if (classId.equals("xk")) {
            xk.staticSuperCleaningRoutine();
        } else if (classId.equals("xl")) {
            xl.staticSuperCleaningRoutine();
        } else if (classId.equals("xm")) {
            xm.staticSuperCleaningRoutine();
        } else if (classId.equals("xn")) {
            SettingsForm.staticSuperCleaningRoutine();
        } else if (classId.equals("KDPlayer")) {
            // Placed between "xn" and "xo", matching its position in reinitClass. Only the exact
            // capitalised spelling "KDPlayer" reaches KDPlayer's cleaning routine.
            KDPlayer.staticSuperCleaningRoutine();
        } else if (classId.equals("xo")) {
            MainCanvas.staticSuperCleaningRoutine();
        } else if (classId.equals("xp")) {
            ImageLayer.staticSuperCleaningRoutine();
        } else if (classId.equals("xq")) {
            xq.staticSuperCleaningRoutine();
        } else if (classId.equals("xr")) {
            xr.staticSuperCleaningRoutine();
        } else if (classId.equals("xs")) {
            GameState2.staticSuperCleaningRoutine();
        } else if (classId.equals("xt")) {
            xt.staticSuperCleaningRoutine();
        } else if (classId.equals("xu")) {
            SettingsForm2.staticSuperCleaningRoutine();
        } else if (classId.equals("xv")) {
            AboutInfo.staticSuperCleaningRoutine();
        } else if (classId.equals("xw")) {
            MessageBox.staticSuperCleaningRoutine();
        } else if (classId.equals("xx")) {
            ItemList.staticSuperCleaningRoutine();
        } else if (classId.equals("xy")) {
            xy.staticSuperCleaningRoutine();
        } else if (classId.equals("xz")) {
            xz.staticSuperCleaningRoutine();
        } else if (classId.equals("ya")) {
            WmaMetadataReader.staticSuperCleaningRoutine();
        } else if (classId.equals("yb")) {
            FileBrowser.staticSuperCleaningRoutine();
        } else if (classId.equals("yc")) {
            // Final test of the cleaning chain. An unlisted key falls through after failing every
            // earlier comparison, and the method returns with nothing cleaned. If TrackPlayer's
            // routine throws, the exception propagates out of cleanClass, since no branch catches
            // it.
            TrackPlayer.staticSuperCleaningRoutine();
        }

    }
}

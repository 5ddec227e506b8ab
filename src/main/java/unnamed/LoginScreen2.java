/*
 * Login form with name and password fields, plus a third field that is used only in repeatMode.
 * selectedIndex chooses among name (0), password (1) and, at 2, the remember checkbox or, in
 * repeatMode, the repeat field. update animates the fields sliding in, the header moving into
 * place and the logo bouncing, and it picks the right soft command each frame. Credentials, the
 * remember flag, the support number and a cached FAQ record are kept in storage through GameUtil.
 * connect and login start the network exchange through ServerSender.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class LoginScreen2 extends Widget {
   public Button nameField;
   public Button passwordField;
   public Button repeatField;
   /**
    * 0 selects the name field, 1 the password field, and 2 the remember checkbox or, in
    * repeatMode, the repeat field.
    */
   private int selectedIndex;
   /**
    * Target x that each field slides toward; layoutFields starts the fields off screen on either
    * side of it.
    */
   private int centerX;
   private int fieldWidth;
   private int headerY;
   /**
    * Final header y; headerY moves toward it from -50 each frame.
    */
   private int targetHeaderY;
   boolean rememberPassword = false;
   /**
    * When set, the repeat field is updated, painted and focusable, the checkbox is hidden, and the
    * right command becomes registerCommand.
    */
   boolean repeatMode = false;
   private Message3 loginCommand;
   private Message3 rememberCommand;
   Message3 forgotCommand;
   private Message3 registerCommand;
   public String faqText = "";
   private String faqTitle;
   private String faqSubtitle;
   String supportNumber = "";
   /**
    * Copy of the password that login submits.
    */
   String pendingPassword = "";
   String smsText = "";
   public boolean loginPending = false;
   /**
    * Logo bounce state: the offset starts 40 pixels up, and the velocity grows by bounceAccel per
    * frame in bounceDirection.
    */
   private int bounceAccel = 2;
   private int bounceVelocity = 0;
   private int bounceOffset = -40;
   private int bounceDirection = 1;

   static {
      CalraRel.classLoaded("nv");
   }

   /**
    * Puts the header and fields back off screen, so the entry animation replays every time the
    * screen is shown.
    */
   public final void show() {
      this.headerY = -50;
      this.layoutFields();
      if(this.supportNumber.equals("")) {
         this.supportNumber = GameUtil.loadString("numSupport");
         if(this.supportNumber == null) {
            this.supportNumber = "";
         }
      }

      // Only the hash code of the support number is sent, not the number itself.
      ServerSender.getInstance().sendSupportHash(this.supportNumber.hashCode());
      super.show();
   }

   public LoginScreen2() {
      // Screens taller than 200 pixels place the header 80 pixels above centre; smaller ones use
      // 65.
      if(va.screenHeight > 200) {
         this.targetHeaderY = va.screenCenterY - 80;
      } else {
         this.targetHeaderY = va.screenCenterY - 65;
      }

      this.headerY = -50;
      // Field width is screenWidth - 30 clamped to 70..99; for example, 240 gives 99 and centerX =
      // (240 - 99 >> 1) + 29 = 99.
      this.fieldWidth = va.screenWidth - 30;
      if(this.fieldWidth < 70) {
         this.fieldWidth = 70;
      }

      if(this.fieldWidth > 99) {
         this.fieldWidth = 99;
      }

      this.centerX = (va.screenWidth - this.fieldWidth >> 1) + 29;
      // Narrow screens use a fixed width of 80 and a smaller offset, for example centerX = (128 -
      // 80 >> 1) + 20 = 44.
      if(va.screenWidth <= 128) {
         this.fieldWidth = 80;
         this.centerX = (va.screenWidth - this.fieldWidth >> 1) + 20;
      }

      this.nameField = new Button();
      this.nameField.y = va.screenCenterY - lineHeight - 10;
      this.nameField.width = this.fieldWidth;
      this.nameField.height = lineHeight + 2;
      this.nameField.focused = true;
      this.nameField.setInputType(3);
      // Sets Button's static midlet and canvas references, shared by every Button.
      Button.midlet = GameMidlet2.instance;
      Button.canvas = GameCanvas2.instance;
      this.passwordField = new Button();
      this.passwordField.y = va.screenCenterY - 5;
      this.passwordField.width = this.fieldWidth;
      this.passwordField.height = lineHeight + 2;
      this.passwordField.focused = false;
      this.passwordField.setInputType(2);
      this.repeatField = new Button();
      this.repeatField.y = va.screenCenterY + 19;
      this.repeatField.width = this.fieldWidth;
      this.repeatField.height = lineHeight + 2;
      this.repeatField.focused = false;
      this.repeatField.setInputType(2);
      // A stored oncheck byte of 0 means remember, which matches what saveCredentials writes.
      if(GameUtil.loadByte("oncheck") == 0) {
         this.rememberPassword = true;
      } else {
         this.rememberPassword = false;
      }

      this.nameField.setText(GameUtil.loadString("onac"));
      this.passwordField.setText(GameUtil.loadString("onpass"));
      this.layoutFields();
      this.selectedIndex = 0;
      // Screens 200 pixels wide or less get a shortened login label.
      this.loginCommand = new Message3(va.screenWidth > 200?"Đăng nhập":"Đ.Nhập", new RefreshAction3(this));
      this.rememberCommand = new Message3("Nhớ", new ToggleAction(this));
      this.leftCommand = new Message3("Menu", new MainMenuAction2(this));
      this.forgotCommand = new Message3("Quên mật khẩu", new LoginAction(this));
      this.registerCommand = new Message3("Đăng ký", new RegisterSubmitAction2(this));
      this.rightCommand = this.loginCommand;
      this.centerCommand = this.nameField.command;
   }

   /**
    * Shows the cached FAQ, when one exists, over this screen, connects first if no connection is
    * open, then requests page 0 along with the FAQ text's hash.
    */
   public final void connect() {
      if(this.faqText.equals("")) {
         this.loadFaq();
      }

      if(!this.faqText.equals("")) {
         ScrollableListScreen.getInstance().open(this.faqText, this.faqTitle, this.faqSubtitle);
         ScrollableListScreen.getInstance().showOver(this);
      }

      if(!NetworkClient.getInstance().connected) {
         this.loginPending = true;
         va.connect();
      }

      va.showWaiting();
      ServerSender.getInstance().requestPage(0, this.faqText.hashCode());
   }

   /**
    * The record holds three writeUTF strings in the order title, subtitle, text, the same order
    * saveFaq writes them. A missing record clears faqText; a read error leaves the fields as they
    * were.
    */
   public final void loadFaq() {
      byte[] data;
      if((data = GameUtil.loadRecord("FAQ")) == null) {
         this.faqText = "";
      } else {
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         DataInputStream input = new DataInputStream(byteStream);

         try {
            this.faqTitle = input.readUTF();
            this.faqSubtitle = input.readUTF();
            this.faqText = input.readUTF();
            input.close();
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   public final void saveFaq(String text, String title, String subtitle) {
      // Empty text keeps the cached FAQ and the stored record unchanged, but the list is still
      // opened with the cached text and the given titles.
      if(!text.equals("")) {
         this.faqText = text;
         ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
         DataOutputStream output = new DataOutputStream(byteStream);

         try {
            output.writeUTF(title);
            output.writeUTF(subtitle);
            output.writeUTF(text);
            GameUtil.saveRecord("FAQ", byteStream.toByteArray());
            output.close();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      ScrollableListScreen.getInstance().open(this.faqText, title, subtitle);
      ScrollableListScreen.getInstance().showOver(this);
      va.closeDialog();
   }

   /**
    * "Yes" runs ConnectAction with the entered name; "no" runs PasswordRecoveryHintAction.
    */
   protected final void confirmPasswordRecovery(String name) {
      va.showChoice("Có phải bạn đang dùng số điện thoại đăng ký tài khoản không?", new ConnectAction(this, name), new PasswordRecoveryHintAction(this));
   }

   protected final void login() {
      this.loginPending = false;
      // The name is lowercased and trimmed, but the password is sent exactly as typed; an empty
      // name does nothing.
      String name = this.nameField.getText().toLowerCase().trim();
      String password = this.passwordField.getText();
      if(!name.equals("")) {
         // An empty password moves the selection and focus to the password field instead of
         // sending.
         if(password.equals("")) {
            this.selectedIndex = 1;
            this.nameField.focused = false;
            this.passwordField.focused = true;
            this.centerCommand = this.passwordField.command;
         } else {
            if(!NetworkClient.getInstance().connected) {
               va.showCancelMessage("Đang kết nối");
               va.connect();
            } else {
               va.showCancelMessage("Đang đăng nhập");
            }

            // Keeps the submitted password in pendingPassword before the login request carrying
            // the version string goes out.
            this.pendingPassword = this.passwordField.getText();
            ServerSender.getInstance().sendLogin(name, this.passwordField.getText(), "2.1.5");
         }
      }
   }

   public final void update() {
      // fields slide in towards centerX
      if(this.nameField.x != this.centerX) {
         // Each frame moves half the remaining distance, and the +1 keeps the last pixel from
         // stalling. Example from -99 to 99: 0, 50, 75, 87, 93, 96, 98, 99.
         this.nameField.x += this.centerX - this.nameField.x + 1 >> 1;
      }

      if(this.passwordField.x != this.centerX) {
         // The password field approaches from the right with a negative difference; the arithmetic
         // shift rounds toward minus infinity, so -1 >> 1 is still -1 and it reaches the target
         // without the +1.
         this.passwordField.x += this.centerX - this.passwordField.x >> 1;
      }

      if(this.repeatField.x != this.centerX) {
         this.repeatField.x += this.centerX - this.repeatField.x + 1 >> 1;
      }

      this.nameField.update();
      this.passwordField.update();
      if(this.repeatMode) {
         this.repeatField.update();
      }

      // The header also closes half the remaining gap each frame.
      if(this.targetHeaderY != this.headerY) {
         this.headerY += this.targetHeaderY - this.headerY >> 1;
      }

      // The right command is chosen again each frame from the mode and the selection; on the
      // checkbox, its label flips between "Bỏ" and "Nhớ" by rememberPassword.
      if(this.repeatMode) {
         this.rightCommand = this.registerCommand;
      } else if(this.selectedIndex == 2) {
         this.rightCommand = this.rememberCommand;
         if(this.rememberPassword) {
            this.rightCommand.text = "Bỏ";
         } else {
            this.rightCommand.text = "Nhớ";
         }
      } else {
         this.rightCommand = this.loginCommand;
      }

      // bouncing animation of the logo
      if(this.bounceVelocity >= 0) {
         // Starting at offset -40 with accel 2, the offset gains 0, 2, 4 and so on until it
         // reaches 2 on the seventh frame. Direction then flips and velocity drops from 14 to 10,
         // so the logo rises to -28 as velocity falls to 0, then falls again. Once velocity goes
         // negative, the animation stops.
         this.bounceOffset += this.bounceDirection * this.bounceVelocity;
         this.bounceVelocity += this.bounceDirection * this.bounceAccel;
         if(this.bounceVelocity <= 0) {
            this.bounceDirection = -this.bounceDirection;
         }

         if(this.bounceOffset > 0) {
            this.bounceDirection = -this.bounceDirection;
            this.bounceVelocity -= 2 * this.bounceAccel;
         }
      }

   }

   /**
    * Keys go only to the focused field; the repeat field can take them only in repeatMode.
    */
   public final void onPressed(int key) {
      if(this.nameField.focused) {
         this.nameField.handleKey(key);
      } else if(this.passwordField.focused) {
         this.passwordField.handleKey(key);
      } else if(this.repeatMode && this.repeatField.focused) {
         this.repeatField.handleKey(key);
      }

      super.onPressed(key);
   }

   public final void paint(Graphics graphics) {
      va.background.drawBackground(graphics);
      va.background.drawHeader(graphics, va.screenCenterX, this.headerY + this.bounceOffset + 7);
      va.background.drawText(graphics, this.supportNumber);
      this.nameField.paint(graphics);
      this.passwordField.paint(graphics);
      if(this.repeatMode) {
         this.repeatField.paint(graphics);
      }

      graphics.setClip(0, 0, va.screenWidth, va.screenHeight);
      int labelOffset;
      // Wide screens use full labels 58 pixels left of the fields and move the checkbox 10 pixels
      // right; narrow screens use short labels at 35 pixels.
      if(va.screenWidth > 200) {
         FontRenderer.instance.drawString(graphics, "Tài khoản", this.nameField.x - 58, this.nameField.y + 4, 0);
         FontRenderer.instance.drawString(graphics, "Mật khẩu", this.passwordField.x - 58, this.passwordField.y + 4, 0);
         if(this.repeatMode) {
            FontRenderer.instance.drawString(graphics, "Nhập lại", this.repeatField.x - 58, this.repeatField.y - 3, 0);
            FontRenderer.instance.drawString(graphics, "mật khẩu", this.repeatField.x - 58, this.repeatField.y + 11, 0);
         }

         labelOffset = 10;
      } else {
         FontRenderer.instance.drawString(graphics, "TK:", this.nameField.x - 35, this.nameField.y + 4, 0);
         FontRenderer.instance.drawString(graphics, "MK:", this.passwordField.x - 35, this.passwordField.y + 4, 0);
         if(this.repeatMode) {
            FontRenderer.instance.drawString(graphics, "NL", this.repeatField.x - 35, this.repeatField.y - 3, 0);
            FontRenderer.instance.drawString(graphics, "MK", this.repeatField.x - 35, this.repeatField.y + 11, 0);
         }

         labelOffset = 0;
      }

      if(!this.repeatMode) {
         // The checkbox frame is 1 when selected and 0 otherwise; icon 2 is drawn over it when
         // remember is on.
         va.background.drawIcon(graphics, this.nameField.x - 30 + labelOffset, va.screenCenterY + 31, this.selectedIndex == 2?1:0);
         if(this.rememberPassword) {
            va.background.drawIcon(graphics, this.nameField.x - 30 + labelOffset, va.screenCenterY + 31, 2);
         }

         FontRenderer.instance.drawString(graphics, "Nhớ thông tin.", this.nameField.x - 15 + labelOffset, va.screenCenterY + 30, 0);
      }

      va.background.drawBorder(graphics, this.repeatMode);
      super.paint(graphics);
   }

   /**
    * Remembering stores flag 0 with the fields of va.loginScreen; otherwise it stores flag 1 and
    * blanks the saved name and password.
    */
   public final void saveCredentials() {
      if(this.rememberPassword) {
         GameUtil.saveByte("oncheck", 0);
         GameUtil.saveString("onac", va.loginScreen.nameField.getText());
         GameUtil.saveString("onpass", va.loginScreen.passwordField.getText());
      } else {
         GameUtil.saveByte("oncheck", 1);
         GameUtil.saveString("onac", "");
         GameUtil.saveString("onpass", "");
      }
   }

   /**
    * Pointer releases change only selectedIndex; field focus is updated only in the key branch
    * further down.
    */
   public final void handleInput() {
      if(va.pointerUp) {
         int offset = 0;
         if(va.screenWidth > 200) {
            offset = 10;
         }

         // tap on the "remember" checkbox
         if(va.isPointerInside(this.centerX - 30 + offset, va.screenCenterY + 31, 93, 12)) {
            // The first tap on the checkbox selects it, and a tap while it is selected toggles it
            // through rememberCommand; in repeatMode, taps only select.
            if(!this.repeatMode && this.selectedIndex == 2) {
               this.rememberCommand.task.execute();
            } else {
               this.selectedIndex = 2;
            }
         } else {
            // A release anywhere else selects index 1.
            this.selectedIndex = 1;
         }
      }

      // Keys 2 and 8 cycle the selection through 0..2 with wraparound, for example 0 up to 2 and 2
      // down to 0.
      if(va.keyPressed[2]) {
         --this.selectedIndex;
         if(this.selectedIndex < 0) {
            this.selectedIndex = 2;
         }
      } else if(va.keyPressed[8]) {
         ++this.selectedIndex;
         if(this.selectedIndex > 2) {
            this.selectedIndex = 0;
         }
      }

      if(va.keyPressed[2] || va.keyPressed[8]) {
         va.clearKeys();
         if(this.selectedIndex == 1) {
            this.nameField.focused = false;
            this.passwordField.focused = true;
            this.repeatField.focused = false;
            this.centerCommand = this.passwordField.command;
         } else if(this.selectedIndex == 0) {
            this.nameField.focused = true;
            this.passwordField.focused = false;
            this.repeatField.focused = false;
            this.centerCommand = this.nameField.command;
         } else {
            // Index 2 outside repeatMode unfocuses both fields and leaves centerCommand as it was.
            this.nameField.focused = false;
            this.passwordField.focused = false;
            if(this.repeatMode) {
               this.repeatField.focused = true;
               this.centerCommand = this.repeatField.command;
            }
         }
      }

      super.handleInput();
   }

   /**
    * The name and repeat fields start left of the screen and the password field starts right of
    * it, so update slides them in from opposite sides.
    */
   public final void layoutFields() {
      this.nameField.x = -this.centerX;
      this.passwordField.x = va.screenWidth + this.centerX;
      this.repeatField.x = -this.centerX;
   }

   public final void setSupportNumber(String number) {
      this.supportNumber = number;
      GameUtil.saveString("numSupport", number);
   }

   public final void sendSms(String content, String prefix, String number) {
      GameMidlet2.startTask(new StringBuffer(String.valueOf(prefix)).append(content).append(" ").append(this.smsText).toString(), new StringBuffer("sms://").append(number).toString(), new RegisterSentAction(this), new RegisterFailAction(this));
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("nv");
   }

   public static void staticSuperCleaningRoutine() {
   }
}

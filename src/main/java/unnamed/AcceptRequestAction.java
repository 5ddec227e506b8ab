package unnamed;

// "OK" on a request the server puts to the player: answers it with the request's kind and text
final class AcceptRequestAction implements Action2 {
   private final byte type;
   private final String text;

   AcceptRequestAction(GameActions actions, byte type, String text) {
      this.type = type;
      this.text = text;
   }

   /**
    * The answer is sent before the dialog closes.
    */
   public final void execute() {
      ServerSender.getInstance().sendPlatformRequest(this.type, this.text);
      va.closeDialog();
   }
}

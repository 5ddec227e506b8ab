package unnamed;

// "Dong" of the text input dialog: closes it without running its OK action
final class CloseInputAction implements Action2 {
   private MessageDialog2 dialog;

   CloseInputAction(MessageDialog2 dialog) {
      this.dialog = dialog;
   }

   public final void execute() {
      // The text is cleared first, so the next opening starts empty.
      this.dialog.input.setText("");
      va.closeDialog();
   }
}

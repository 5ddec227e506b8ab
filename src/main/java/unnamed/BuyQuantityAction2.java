/*
 * Reads a stake typed into the message dialog and sends it for the current room and table,
 * refusing any amount above the session's money.
 */
package unnamed;

import calrarel.CalraRel;

final class BuyQuantityAction2 implements Action2 {	

	static {
		CalraRel.classLoaded("sm");
	}

	BuyQuantityAction2(GameScreen screen) {
	}
	
	
	public final void execute() {
	 
		try {
			// Non-numeric text throws here, and the catch below ends the action with the dialog
			// still open.
			int stake = Integer.parseInt(va.messageDialog.input.getText());
			if (stake < 0) {
				return;
			} else 
				va.closeDialog();
				// Only reached for stake >= 0, because negatives returned above, so zero passes.
				// Example: with money 500, a stake of 600 shows the limit message.
				if (stake > GameMidlet2.session.money) {
					va.showMessageLocked(new StringBuffer("Bạn chỉ có ")
							.append(GameMidlet2.session.moneyText)
							.append(". Bạn chỉ có thể đặt tối đa được bao nhiêu đây.")
							.toString(), true);
					return;					
				} else {
					ServerSender.getInstance().sendStake(GameScreen.roomId, GameScreen.tableId, stake);
				}				
		} catch(Exception e) {
			return;
		} 		
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sm");
	}

	public static void staticSuperCleaningRoutine() {
	}

}

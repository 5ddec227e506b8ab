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
			int n = Integer.parseInt(GameState.inputDialog.textField.getText());
			if (n < 0) {
				return;
			} else 
				GameState.closeDialog();
				if (n > GameMidlet2.session.money) {
					GameState.showMessageLocked(new StringBuffer("Bạn chỉ có ")
							.append(GameMidlet2.session.moneyText)
							.append(". Bạn chỉ có thể đặt tối đa được bao nhiêu đây.")
							.toString(), true);
					return;					
				} else {
					GameEngine.getInstance().sendByteShortByte(GameScreen.selectedType, GameScreen.selectedId, n);
				}				
		} catch(Exception _ex) {
			return;
		} 		
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sm");
	}

	public static void staticSuperCleaningRoutine() {
	}

}

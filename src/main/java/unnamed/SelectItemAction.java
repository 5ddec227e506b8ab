package unnamed;

import calrarel.CalraRel;

final class SelectItemAction implements Action2 {	

	private final ItemInfo item;

	static {
		CalraRel.classLoaded("sl");
	}

	SelectItemAction(BuyItemAction owner, ItemInfo item) {
		this.item = item;
	}
	
	public final void execute() {		
		
		if (DialogManager.mode == 1) {
			GameEngine.getInstance().sendShortAndByteB((int) item.template.id, 1);
		} else 
			if (DialogManager.mode == 2) {			
			GameEngine.getInstance().sendShortAndByte(item.template.id, 1);
		}		
		GameState.showWaiting();
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sl");
	}

	public static void staticSuperCleaningRoutine() {
	}
	
}

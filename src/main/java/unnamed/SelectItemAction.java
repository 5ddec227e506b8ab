/*
 * Buys one unit of the chosen entry, as an item in dialog mode 1 or as an avatar in mode 2, using
 * the icon's frame index as the id.
 */
package unnamed;

import calrarel.CalraRel;

final class SelectItemAction implements Action2 {	

	private final ItemInfo item;

	static {
		CalraRel.classLoaded("sl");
	}

	SelectItemAction(us owner, ItemInfo item) {
		this.item = item;
	}
	
	public final void execute() {		
		
		if (DialogManager.mode == 1) {
			ServerSender.getInstance().buyItem(item.icon.frameIndex, 1);
		} else 
			if (DialogManager.mode == 2) {			
			ServerSender.getInstance().buyAvatar(item.icon.frameIndex, 1);
		}		
		// Shown in every mode, including modes where nothing was sent.
		va.showWaiting();
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sl");
	}

	public static void staticSuperCleaningRoutine() {
	}
	
}

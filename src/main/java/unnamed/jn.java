/*
 * Runs after a confirmed gold purchase: when Painter.buyMode is 1 or 2 it asks Bank to buy the
 * item by its icon frame id, then closes the screen in any mode.
 */
package unnamed;

import calrarel.CalraRel;

final class jn implements Action {

	private final ItemRecord item;

	static {
		CalraRel.classLoaded("jn");
	}

	jn(jl buyConfirmAction, ItemRecord item) {
		this.item = item;
	}

	public final void execute() {
		if (Painter.buyMode==1){
		Bank.getInstance().buyItem(this.item.icon.frameId, 2);
		}
		else if (Painter.buyMode==2){
		Bank.getInstance().buyItem(this.item.icon.frameId, 2);
		}
		Game.closeScreen();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jn");
	}

	public static void staticSuperCleaningRoutine() {
	}
}

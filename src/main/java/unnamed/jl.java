/*
 * Asks the player to confirm buying the item at its gold price; confirming runs jn with the same
 * item.
 */
package unnamed;

import calrarel.CalraRel;

final class jl implements Action {

	private final ItemRecord item;

	static {
		CalraRel.classLoaded("jl");
	}

	jl(Painter shop, ItemRecord item) {
		this.item = item;
	}

	public final void execute() {
		Game.showConfirm("Bạn có muốn mua vật phẩm này với giá " + item.goldPrice + TextConstants.goldUnitName + " không ?", new jn(this,item));
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jl");
	}

	public static void staticSuperCleaningRoutine() {
	}
}

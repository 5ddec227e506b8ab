package unnamed;

import calrarel.CalraRel;

final class us implements ActionListener {

	private final ItemInfo item;

	static {
		CalraRel.classLoaded("us");
	}

	us(DialogManager manager, ItemInfo item) {
		this.item = item;
	}

	public final void execute() {
		GameCanvas3.showConfirm(new StringBuffer("Bạn có muốn mua vật phẩm này với giá ").append(GameCanvas3.formatNumber(item.price)).append(Config.currency).append(" không ?").toString(), new SelectItemAction(this, item));
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("us");
	}

	public static void staticSuperCleaningRoutine() {
	}
}

package unnamed;

import java.util.Vector;

/**
 * The Xi to table's "Tố" (raise): a menu of amounts above the current bet (all the money left, half and a
 * quarter of it; SlotAction sends one) and "Số khác" for another amount (InviteAction asks for it).
 */
final class TableView implements Action {
    final jh table;

    TableView(jh table) {
        this.table = table;
    }

    public final void execute() {
        Vector items = new Vector();
        int me = jh.getMySeat();
        // owed is what is still needed to match the current bet, and rest is the money left after
        // matching. With bet 100, 40 added and 500 held, owed = 60 and rest = 440, giving 440, 220
        // and 110.
        int owed = jh.getCurrentBet(table) - jh.getBetsAdded(table)[me];
        int rest = jh.getBets(table)[me] - owed;
        if (rest > 0) {
            items.addElement(new TaskEntry(String.valueOf(rest), new SlotAction(this, rest)));
        }
        // Half and a quarter are offered only when above 5.
        if (rest / 2 > 5) {
            items.addElement(new TaskEntry(String.valueOf(rest / 2), new SlotAction(this, rest / 2)));
        }
        if (rest / 4 > 5) {
            items.addElement(new TaskEntry(String.valueOf(rest / 4), new SlotAction(this, rest / 4)));
        }
        // Always offered, and given what is owed.
        items.addElement(new TaskEntry("Số khác", new InviteAction(this, owed)));
        Game.menu.setItems(items, 2);
    }
}

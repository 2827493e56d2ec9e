// Stand-in for the outside class oracle.ewt.shuttle.ListPicker: one side of a shuttle: a list the user picks items from.
package oracle.ewt.shuttle;

import java.awt.BorderLayout;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWList;

public class ListPicker extends LWContainer {
    private final LWList list;

    public ListPicker() {
        this(new LWList(8, true));
    }

    public ListPicker(LWList list) {
        super(new BorderLayout());
        this.list = list;
        add(list, BorderLayout.CENTER);
    }

    /** Takes the selected items out of the list. */
    String[] takeSelected() {
        String[] items = list.getSelectedItems();
        int[] idx = list.getSelectedIndexes();
        for (int i = idx.length - 1; i >= 0; i--)
            list.remove(idx[i]);
        return items;
    }

    void addItems(String[] items) {
        for (int i = 0; i < items.length; i++)
            list.addItem(items[i]);
    }
}

// Stand-in for the outside class oracle.ewt.lwAWT.LWList: a scrolling list, shown by an AWT List inside; item and action events come from this component.
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class LWList extends LWComponent implements ItemSelectable {
    protected final List list;
    private ItemListener itemListener;
    private ActionListener actionListener;

    public LWList() {
        this(4, false);
    }

    public LWList(int rows) {
        this(rows, false);
    }

    public LWList(int rows, boolean multipleMode) {
        list = new List(rows, multipleMode);
        setLayout(new BorderLayout());
        add(list, BorderLayout.CENTER);
        list.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                ItemListener l = itemListener;
                if (l != null)
                    l.itemStateChanged(new ItemEvent(LWList.this, e.getID(), e.getItem(), e.getStateChange()));
            }
        });
        list.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ActionListener l = actionListener;
                if (l != null)
                    l.actionPerformed(new ActionEvent(LWList.this, e.getID(), e.getActionCommand()));
            }
        });
    }

    public void addItem(String item) {
        list.add(item);
    }

    public void addItem(String item, int index) {
        list.add(item, index);
    }

    public void add(String item) {
        list.add(item);
    }

    /** Removes the first item equal to the text. */
    public void remove(String item) {
        list.remove(item);
    }

    public void removeAll() {
        list.removeAll();
    }

    public void remove(int index) {
        list.remove(index);
    }

    public String getItem(int index) {
        return list.getItem(index);
    }

    public int getItemCount() {
        return list.getItemCount();
    }

    public String[] getItems() {
        return list.getItems();
    }

    public String getSelectedItem() {
        return list.getSelectedItem();
    }

    public String[] getSelectedItems() {
        return list.getSelectedItems();
    }

    public int[] getSelectedIndexes() {
        return list.getSelectedIndexes();
    }

    public Object[] getSelectedObjects() {
        return list.getSelectedObjects();
    }

    public void select(int index) {
        list.select(index);
    }

    public void deselectAll() {
        int[] sel = list.getSelectedIndexes();
        for (int i = 0; i < sel.length; i++)
            list.deselect(sel[i]);
    }

    public void setMultipleMode(boolean b) {
        list.setMultipleMode(b);
    }

    public synchronized void addItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    public synchronized void removeItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.remove(itemListener, l);
    }
}

// Stand-in for the outside class oracle.ewt.lwAWT.LWChoice: a drop-down choice, shown by an AWT Choice inside; item events come from this component.
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class LWChoice extends LWComponent implements ItemSelectable {
    private final Choice choice = new Choice();
    private ItemListener itemListener;

    public LWChoice() {
        setLayout(new BorderLayout());
        add(choice, BorderLayout.CENTER);
        choice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                ItemListener l = itemListener;
                if (l != null)
                    l.itemStateChanged(new ItemEvent(LWChoice.this, e.getID(), e.getItem(), e.getStateChange()));
            }
        });
    }

    public void addItem(String item) {
        choice.add(item);
    }

    public void add(String item) {
        choice.add(item);
    }

    public void insert(String item, int index) {
        choice.insert(item, index);
    }

    public void removeAll() {
        choice.removeAll();
    }

    public int getItemCount() {
        return choice.getItemCount();
    }

    public Object getSelectedItem() {
        return choice.getSelectedItem();
    }

    public int getSelectedIndex() {
        return choice.getSelectedIndex();
    }

    public void select(int index) {
        choice.select(index);
    }

    public void select(Object item) {
        if (item != null)
            choice.select(item.toString());
    }

    public Object[] getSelectedObjects() {
        return choice.getSelectedObjects();
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        choice.setEnabled(b);
    }

    public synchronized void addItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    public synchronized void removeItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.remove(itemListener, l);
    }
}

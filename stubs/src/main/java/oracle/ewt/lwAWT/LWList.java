// Stand-in for the outside class oracle.ewt.lwAWT.LWList: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.Color;
import java.awt.event.ActionListener;

public class LWList {
    public LWList() {
    }

    public LWList(int index) {
    }

    public LWList(int index, boolean flag) {
    }

    public void add(Object dispName) {
    }

    public void addItem(String string) {
    }

    public void addItem(String m_breakEndValue, int m_breakEndIndex) {
    }

    public void addItemListener(ActionListener actionListener) {
    }

    public void deselectAll() {
    }

    public String getItem(int i) {
        return null;
    }

    public int getItemCount() {
        return 0;
    }

    public String[] getItems() {
        return null;
    }

    public String getSelectedItem() {
        return null;
    }

    public String[] getSelectedItems() {
        return null;
    }

    public void remove(String m_breakEndValue) {
    }

    public void removeAll() {
    }

    public void select(int index) {
    }

    public void setBackground(Color white) {
    }

    public void setEnabled(boolean flag) {
    }

    public void setMultipleMode(boolean flag) {
    }
}

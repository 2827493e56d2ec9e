// Stand-in for the outside class oracle.ewt.table.TableScrollBox: a scroll box made to hold a spread table.
package oracle.ewt.table;

import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class TableScrollBox extends ScrollBox {
    public TableScrollBox() {
    }

    public TableScrollBox(SpreadTable table, int hPolicy, int vPolicy) {
        super(table, hPolicy, vPolicy);
    }
}

// Stand-in for the outside class oracle.ewt.table.TableScrollBox: only the members this project uses; plain bodies.
package oracle.ewt.table;

public class TableScrollBox {
    public TableScrollBox() {
    }

    public TableScrollBox(SpreadTable m_table, int index, int index2) {
    }
}

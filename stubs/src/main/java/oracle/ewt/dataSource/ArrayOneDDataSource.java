// Stand-in for the outside class oracle.ewt.dataSource.ArrayOneDDataSource: only the members this project uses; plain bodies.
package oracle.ewt.dataSource;

import oracle.dss.thin.beans.graph.ThinGraph;

public class ArrayOneDDataSource extends ThinGraph {
    public ArrayOneDDataSource() {
    }

    public ArrayOneDDataSource(Object nCols) {
    }

    public void addItems(Object index, int index2) {
    }

    public Object getItemCount() {
        return null;
    }

    public void removeItems(int index, int index2) {
    }

    public void setData(Object object, Object option) {
    }
}

// Stand-in for the outside class oracle.ewt.grid.hGrid.HDataObject: a value held in a hierarchical grid cell.
package oracle.ewt.grid.hGrid;

public class HDataObject {
    private Object data;

    public HDataObject() {
    }

    public HDataObject(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public String toString() {
        return data == null ? "" : data.toString();
    }
}

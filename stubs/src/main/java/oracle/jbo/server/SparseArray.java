// Stand-in for the outside class oracle.jbo.server.SparseArray: only the members this project uses.
package oracle.jbo.server;

import java.util.HashMap;

public class SparseArray implements java.io.Serializable {
    private final HashMap mValues = new HashMap();

    public SparseArray() {
    }

    public Object get(int index) {
        return mValues.get(Integer.valueOf(index));
    }

    public void put(int index, Object value) {
        mValues.put(Integer.valueOf(index), value);
    }

    public int size() {
        return mValues.size();
    }
}

// Stand-in for the outside class oracle.jbo.server.ViewRowImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;

public class ViewRowImpl implements Row {
    public ViewRowImpl() {
    }

    public EntityImpl getEntity(int index) {
        return null;
    }

    public Object getEntityForAttribute(String attrName) {
        return null;
    }

    public Key getKey() {
        return null;
    }

    public int getNewRowState() {
        return 0;
    }

    public RowSet getRowSet() {
        return null;
    }

    public ViewObject getViewObject() {
        return null;
    }
}

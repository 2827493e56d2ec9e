// Stand-in for the outside class oracle.cabo.ui.beans.MarlinBean: only the members this project uses.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.data.DataObjectList;

/**
 * Base of the renderer's beans: a web bean in the renderer's own namespace whose node name is
 * given by the subclass.
 */
public class MarlinBean extends BaseWebBean {
    /** Namespace of the renderer's own beans. */
    public static final String MARLIN_NAMESPACE = "http://xmlns.oracle.com/uix/ui";

    public MarlinBean() {
        this(null);
    }

    public MarlinBean(String localName) {
        this(localName, null);
    }

    public MarlinBean(String localName, String id) {
        super(MARLIN_NAMESPACE, localName, id);
    }

    public void setData(DataObjectList data) {
        setAttributeValue(DATA_ATTR, data);
    }

}

// Stand-in for the outside class oracle.cabo.ui.RenderingContextProxy: only the members this project uses; plain bodies.
package oracle.cabo.ui;

import oracle.cabo.ui.data.DataObject;

public class RenderingContextProxy {
    public RenderingContextProxy() {
    }

    public Object cloneHelper() {
        return null;
    }

    public DataObject getCurrentDataObject() {
        return null;
    }

    public void popRenderedChild(RenderingContext context) {
    }

    public void pushRenderedChild(RenderingContext context, UINode uinode) {
    }

    public void setCurrentDataObject(DataObject oldData) {
    }

    public void setProperty(String string, Object object, Object object2) {
    }
}

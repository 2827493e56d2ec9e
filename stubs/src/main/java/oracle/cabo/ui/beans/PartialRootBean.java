// Stand-in for the outside class oracle.cabo.ui.beans.PartialRootBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.UINode;

public class PartialRootBean {
    public PartialRootBean() {
    }

    public void addIndexedChild(UINode uiNode) {
    }

    public void setAttributeValue(Object object, Object blockEveryTimBoolean) {
    }

    public void setNamedChild(String childName, UINode uiNode) {
    }
}

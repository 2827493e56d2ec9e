// Stand-in for the outside class oracle.adf.mds.MutableMElement: only the members this project uses; plain bodies.
package oracle.adf.mds;

import java.util.Enumeration;
import oracle.cabo.ui.AttributeKey;

public class MutableMElement extends MElement {
    public MutableMElement() {
    }

    public Object getAttributeValue(MDSContext em, AttributeKey attributeKey) {
        return null;
    }

    public MElementList getChildren(MDSContext em, AttributeKey curGr) {
        return null;
    }

    public Enumeration getGroupings(MDSContext em) {
        return null;
    }

    public String getLocalName(MDSContext em) {
        return null;
    }

    public String getLocalRef(MDSContext em) {
        return null;
    }

    public void setAttributeValue(MDSContext em, AttributeKey attributeKey, Object sFlexibleCompEventHelper) {
    }

    public void setChildren(AttributeKey curGr, MutableMElementList wrappedChildList) {
    }
}

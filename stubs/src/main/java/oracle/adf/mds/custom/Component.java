// Stand-in for the outside class oracle.adf.mds.custom.Component: only the members this project uses; plain bodies.
package oracle.adf.mds.custom;

import oracle.adf.mds.MDSContext;
import oracle.cabo.ui.AttributeKey;

public class Component {
    public Component() {
    }

    public Component(String string, String string2, String categoryMapId) {
    }

    public void setAttributeValue(MDSContext md, AttributeKey attributeKey, String jradPicklistDisplayAttribute) {
    }
}

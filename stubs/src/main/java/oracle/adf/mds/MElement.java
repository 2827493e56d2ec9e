// Stand-in for the outside class oracle.adf.mds.MElement: only the members this project uses; plain bodies.
package oracle.adf.mds;

import java.util.Enumeration;
import java.util.Vector;
import oracle.adf.mds.metamodel.MMElement;
import oracle.cabo.ui.AttributeKey;

public class MElement extends Vector {
    public static final Object SHARED_CUSTOMIZATION_SCOPE = "sharedCustomizationScope";

    public static final Object SHARED_SCOPE = "sharedScope";

    public MElement() {
    }

    public static MElement findElement(MDSContext mdsContext, Object jradRef) {
        return null;
    }

    public MElement findRelative(MDSContext mdsContext, String custRefIdAttr) {
        return null;
    }

    public Enumeration getAttributeList(MDSContext mdsContext, boolean flag) {
        return null;
    }

    public Object getAttributeValue(MDSContext mdsContext, Object attrKey) {
        return null;
    }

    public MElementList getChildren(MDSContext mdsContext, Object grouping) {
        return null;
    }

    public String getDocumentReference(MDSContext mdsContext) {
        return null;
    }

    public MMElement getElementDef(MDSContext ctx) {
        return null;
    }

    public Enumeration getGroupings(MDSContext ctx) {
        return null;
    }

    public String getLocalName(MDSContext mdsContext) {
        return null;
    }

    public String getLocalRef(MDSContext context) {
        return null;
    }

    public String getNamespace(MDSContext em) {
        return null;
    }

    public MElement getParent(MDSContext mdsContext) {
        return null;
    }

    public boolean hasChildren(MDSContext mdsContext) {
        return false;
    }

    public void setAttributeValue(MDSContext mdsContext, AttributeKey attrKey, Object flexibleLayerRefId) {
    }

    public void setAttributeValue(MDSContext mdsContext, AttributeKey attributeKey, Object webBeanMeta, Object object) {
    }
}

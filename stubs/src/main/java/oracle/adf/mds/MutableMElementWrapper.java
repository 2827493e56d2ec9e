// Stand-in for the outside class oracle.adf.mds.MutableMElementWrapper: only the members this project uses; plain bodies.
package oracle.adf.mds;

import java.io.Serializable;
import oracle.cabo.ui.AttributeKey;

public class MutableMElementWrapper extends MutableMElement {
    public MutableMElementWrapper() {
    }

    public MutableMElementWrapper(String namespace, String localName, String definitionReference, MElement retVal) {
    }

    public String getDocumentReference(MDSContext context) {
        return null;
    }

    public String getLocalName(MDSContext context) {
        return null;
    }

    public String getNamespace(MDSContext context) {
        return null;
    }

    public void setAttributeValue(MDSContext context, AttributeKey attributeKey, Serializable serializable) {
    }

    public void setChildren(AttributeKey catMapKey, MutableMElementList children) {
    }
}

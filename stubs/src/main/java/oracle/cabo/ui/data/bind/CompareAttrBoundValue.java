// Stand-in for the outside class oracle.cabo.ui.data.bind.CompareAttrBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.cabo.ui.AttributeKey;

public class CompareAttrBoundValue {
    public CompareAttrBoundValue() {
    }

    public CompareAttrBoundValue(FixedBoundValue fixedBoundValue, OAWebBeanMessage webBean, AttributeKey attributeKey) {
    }
}

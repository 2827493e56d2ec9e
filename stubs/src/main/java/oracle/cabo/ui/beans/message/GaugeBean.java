// Stand-in for the outside class oracle.cabo.ui.beans.message.GaugeBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.collection.UINodeList;

public class GaugeBean {
    public GaugeBean() {
    }

    public Object getAttributeValue(String attributeName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attributeName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(AttributeKey attributeKey, Object attributeName) {
    }

    public void setID(String string) {
    }

    public void setStyleClass(String styleClass) {
    }
}

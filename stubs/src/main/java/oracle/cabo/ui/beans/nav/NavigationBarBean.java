// Stand-in for the outside class oracle.cabo.ui.beans.nav.NavigationBarBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import java.io.Serializable;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class NavigationBarBean implements MutableUINode {
    public NavigationBarBean() {
    }

    public void addIndexedChild(String webBeanName) {
    }

    public void addIndexedChild(UINode indexedChild) {
    }

    public void addIndexedChild(int index, UINode aChild) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attr) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attr) {
        return null;
    }

    public UINode getIndexedChild(int index) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public int getMinValue() {
        return 0;
    }

    public Object getName() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode aChild) {
    }

    public boolean resolveBoolean(Boolean processFormDataCalled) {
        return false;
    }

    public void setAttributeValue(String string, Serializable viewInstanceName) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setFormSubmitted(boolean flag) {
    }

    public void setMaxValue(Integer maxSteps) {
    }

    public void setMaxVisited(int index) {
    }

    public void setMinValue(Integer minValue) {
    }

    public void setName(String uiNodeName) {
    }

    public void setNamedChild(String name, UINode uinode) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String value) {
    }

    public void setUnvalidated(boolean flag) {
    }

    public void setValue(Integer iActiveStep) {
    }
}

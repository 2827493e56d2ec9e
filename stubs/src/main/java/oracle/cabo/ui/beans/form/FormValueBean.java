// Stand-in for the outside class oracle.cabo.ui.beans.form.FormValueBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class FormValueBean implements UINode {
    public FormValueBean() {
    }

    public FormValueBean(String string) {
    }

    public FormValueBean(String string, String string2) {
    }

    public void addIndexedChild(String name) {
    }

    public void addIndexedChild(UINode node) {
    }

    public void addIndexedChild(int index, UINode node) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext rc, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String name) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public OAWebBean getName() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public String getValue() {
        return null;
    }

    public boolean isRendered() {
        return false;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode node) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public boolean resolveBoolean(Boolean booleanValue, boolean flag) {
        return false;
    }

    public String resolveString(String string, String string2) {
        return null;
    }

    public void setAttributeValue(String string, Object viewAttributeName) {
    }

    public void setAttributeValue(AttributeKey attrKey, Object value) {
    }

    public void setID(String hiddenValueUINodeName) {
    }

    public static void setID(OAFormValueBean hidden, String lName) {
    }

    public void setName(String vf) {
    }

    public void setNamedChild(String label, UINode node) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setValue(String defaultNodeApplication) {
    }

    public void setValueBinding(Object object) {
    }
}

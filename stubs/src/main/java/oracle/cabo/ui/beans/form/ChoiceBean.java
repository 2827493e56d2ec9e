// Stand-in for the outside class oracle.cabo.ui.beans.form.ChoiceBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class ChoiceBean {
    public ChoiceBean() {
    }

    public void addIndexedChild(String childType) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int index, UINode child) {
    }

    public void addOption(OptionBean optBean) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String s) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext ctx, String s) {
        return null;
    }

    public Object getAttributeValue(RenderingContext ctx, AttributeKey attributeKey) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getShortDesc() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void render(RenderingContext rc) {
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public static char resolveCharacter(Character character) {
        return 0;
    }

    public static String resolveString(Object object) {
        return null;
    }

    public static String resolveString(Object object, String string) {
        return null;
    }

    public void setAttributeMap(AttributeMap attributeMap) {
    }

    public void setAttributeValue(String string, Object v) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setNamedChild(String propertyName, UINode child) {
    }

    public void setShortDesc(String string) {
    }

    public void setStyleClass(String className) {
    }
}

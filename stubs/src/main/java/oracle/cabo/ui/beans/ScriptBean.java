// Stand-in for the outside class oracle.cabo.ui.beans.ScriptBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class ScriptBean extends BaseMutableUINode {
    public ScriptBean() {
    }

    public void addIndexedChild(String id) {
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

    public Object getAttributeValue(String attrName) {
        return null;
    }

    public Object getAttributeValue(RenderingContext arc, String attrName) {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public String getText() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void render(RenderingContext context) {
    }

    public void replaceIndexedChild(int i, UINode node) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setGeneratesContent(boolean flag) {
    }

    public void setID(String popupSubmitBtnScriptBeanId) {
    }

    public void setNamedChild(String name, UINode node) {
    }

    public void setRendered(boolean flag) {
    }

    public void setSource(String string) {
    }

    public void setStyleClass(String string) {
    }

    public void setText(String script) {
    }
}

// Stand-in for the outside class oracle.cabo.ui.beans.BodyBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import java.io.IOException;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class BodyBean {
    public static final Object ON_LOAD_ATTR = null;

    public BodyBean() {
    }

    public void addIndexedChild(String prefix) {
    }

    public void addIndexedChild(UINode nodeName) {
    }

    public void addIndexedChild(int index, UINode node) {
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

    public Object getAttributeValue(RenderingContext rc, Object object) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String s) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getInitialFocusId() {
        return null;
    }

    public String getOnLoad() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public boolean isBlockOnEverySubmit() {
        return false;
    }

    public UINode removeIndexedChild(int position) {
        return null;
    }

    public void render(RenderingContext rc, UINode uinode) throws IOException {
    }

    public void replaceIndexedChild(int index, UINode node) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setBlockOnEverySubmit(boolean blockOnSubmit) {
    }

    public void setDirty(boolean flag) {
    }

    public void setInitialFocusId(String string) {
    }

    public static void setInitialFocusId(OAAdvancedTableBean favoritesTableBean, String string) {
    }

    public void setNamedChild(String name, UINode bean) {
    }

    public void setNavigationExcludeNames(String[] array) {
    }

    public void setNavigationFormName(String string) {
    }

    public void setOnLoad(String onLoad) {
    }

    public void setOnNavigate(String string) {
    }

    public void setOnUnload(String string) {
    }

    public void setStyleClass(String cssClass) {
    }
}

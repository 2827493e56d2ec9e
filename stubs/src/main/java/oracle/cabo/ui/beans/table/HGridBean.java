// Stand-in for the outside class oracle.cabo.ui.beans.table.HGridBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

import java.io.IOException;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class HGridBean extends BaseMutableUINode implements UINode, MutableUINode {
    public HGridBean() {
    }

    public void addIndexedChild(String newUINodeName) {
    }

    public void addIndexedChild(UINode cellBean) {
    }

    public void addIndexedChild(int pos, UINode cellBean) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean isCreateMapWithSize) {
        return null;
    }

    public Object getAttributeValue(String key) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rcPageContext, String key) {
        return null;
    }

    public DataObjectList getColumnFormats() {
        return null;
    }

    public DataObjectList getColumnHeaderData() {
        return null;
    }

    public OABodyBean getColumnHeaderStamp() {
        return null;
    }

    public String getID() {
        return null;
    }

    public Object getIndexedChild(OARenderingContext oaRenderingContext, int pos) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public boolean isRendered() {
        return false;
    }

    public UINode removeIndexedChild(int pos) {
        return null;
    }

    public void render(RenderingContext renderingContext, UINode node) throws IOException {
    }

    public void replaceIndexedChild(int pos, UINode cellBean) {
    }

    public boolean resolveBoolean(Boolean isCustomizable) {
        return false;
    }

    public void setAlternateText(String string) {
    }

    public void setAttributeValue(AttributeKey attrKey, Object attrValue) {
    }

    public void setColumnFormats(ListDataObjectList columnFormats) {
    }

    public void setColumnHeaderData(ArrayDataSet columnHeaderData) {
    }

    public void setColumnHeaderStamp(DataTextNode col3) {
    }

    public void setFormSubmitted(boolean flag) {
    }

    public void setID(String id) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setNodeID(String id) {
    }

    public void setNodeStamp(ColumnBean cellColumn) {
    }

    public void setPartialRenderMode(String string) {
    }

    public void setProxied(boolean flag) {
    }

    public void setRendered(boolean flag) {
    }

    public void setShortDesc(String string) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setSummary(String id) {
    }

    public void setTableFormat(DictionaryData dictionaryData) {
    }

    public void setTableSelection(MultipleSelectionBean multipleSelectionBean) {
    }

    public void setTreeData(DataObject treeData) {
    }

    public void setWidth(String string) {
    }
}

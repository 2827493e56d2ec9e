// Stand-in for the outside class oracle.cabo.ui.beans.table.HGridBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.HGridDataProxy;

public class HGridBean extends MarlinBean {
    public HGridBean() {
        super("hGrid");
    }

    public DataObjectList getColumnFormats() {
        return (DataObjectList) getAttributeValue(AttributeKey.getAttributeKey("columnFormats"));
    }

    public DataObjectList getColumnHeaderData() {
        return (DataObjectList) getAttributeValue(AttributeKey.getAttributeKey("columnHeaderData"));
    }

    public UINode getColumnHeaderStamp() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("columnHeaderStamp"));
    }

    public void setAlternateText(String alternateText) {
        setAttributeValue(AttributeKey.getAttributeKey("alternateText"), alternateText);
    }

    public void setColumnFormats(DataObjectList columnFormats) {
        setAttributeValue(AttributeKey.getAttributeKey("columnFormats"), columnFormats);
    }

    public void setColumnHeaderData(DataObjectList columnHeaderData) {
        setAttributeValue(AttributeKey.getAttributeKey("columnHeaderData"), columnHeaderData);
    }

    public void setColumnHeaderStamp(UINode col3) {
        setAttributeValue(AttributeKey.getAttributeKey("columnHeaderStamp"), col3);
    }

    public void setFormSubmitted(boolean formSubmitted) {
        setAttributeValue(AttributeKey.getAttributeKey("formSubmitted"), formSubmitted);
    }

    public void setNodeID(String id) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), id);
    }

    public void setNodeStamp(UINode cellColumn) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeStamp"), cellColumn);
    }

    public void setPartialRenderMode(String partialRenderMode) {
        setAttributeValue(AttributeKey.getAttributeKey("partialRenderMode"), partialRenderMode);
    }

    public void setProxied(boolean proxied) {
        setAttributeValue(AttributeKey.getAttributeKey("proxied"), proxied);
    }

    public void setSummary(String id) {
        setAttributeValue(AttributeKey.getAttributeKey("summary"), id);
    }

    public void setTableFormat(DictionaryData dictionaryData) {
        setAttributeValue(AttributeKey.getAttributeKey("tableFormat"), dictionaryData);
    }

    public void setTableSelection(UINode multipleSelectionBean) {
        setAttributeValue(AttributeKey.getAttributeKey("tableSelection"), multipleSelectionBean);
    }

    public void setTreeData(DataObject treeData) {
        setAttributeValue(AttributeKey.getAttributeKey("treeData"), treeData);
    }

    public void setWidth(String width) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), width);
    }

    public String getAlternateText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("alternateText")));
    }

    public UINode getTableSelection() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("tableSelection"));
    }

    public boolean isFormSubmitted() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("formSubmitted")), false);
    }

    public boolean isProxied() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("proxied")), false);
    }

    public HGridDataProxy getProxy() {
        return (HGridDataProxy) getAttributeValue(AttributeKey.getAttributeKey("proxy"));
    }

    public void setProxy(HGridDataProxy proxy) {
        setAttributeValue(AttributeKey.getAttributeKey("proxy"), proxy);
    }
}

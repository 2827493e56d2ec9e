// Stand-in for the outside class oracle.cabo.ui.beans.table.TableBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class TableBean extends MarlinBean {
    public TableBean() {
        super("table");
    }

    /**
     * Only the id is kept in this stub; the rows list is ignored, so getTableData stays unset
     * until setTableData is called, while the library constructor puts the list to use.
     */
    public TableBean(String id, DataObjectList rows) {
        super("table");
        setID(id);
    }

    public String getAlternateText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("alternateText")));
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

    public Object getDetail() {
        return getAttributeValue(AttributeKey.getAttributeKey("detail"));
    }

    public UINode getFooter() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("footer"));
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public UINode getTableActions() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("tableActions"));
    }

    public DataObjectList getTableData() {
        return (DataObjectList) getAttributeValue(AttributeKey.getAttributeKey("tableData"));
    }

    public Object getTableFormat() {
        return getAttributeValue(AttributeKey.getAttributeKey("tableFormat"));
    }

    public UINode getTableSelection() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("tableSelection"));
    }

    public boolean isUnvalidated() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("unvalidated")), false);
    }

    public void setAllDetailsEnabled(Boolean allDetailsEnabled) {
        setAttributeValue(AttributeKey.getAttributeKey("allDetailsEnabled"), allDetailsEnabled);
    }

    public void setAlternateText(String alternateText) {
        setAttributeValue(AttributeKey.getAttributeKey("alternateText"), alternateText);
    }

    public void setBlockSize(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("blockSize"), index);
    }

    public void setColumnFooter(Object addTableRowBean) {
        setAttributeValue(AttributeKey.getAttributeKey("columnFooter"), addTableRowBean);
    }

    public void setColumnFormats(DataObjectList columnDataFormat) {
        setAttributeValue(AttributeKey.getAttributeKey("columnFormats"), columnDataFormat);
    }

    public void setColumnHeaderFormats(DataObjectList headers) {
        setAttributeValue(AttributeKey.getAttributeKey("columnHeaderFormats"), headers);
    }

    public void setColumnHeaderStamp(UINode n) {
        setAttributeValue(AttributeKey.getAttributeKey("columnHeaderStamp"), n);
    }

    public void setDestination(String destination) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), destination);
    }

    public void setDetail(UINode ftb) {
        setAttributeValue(AttributeKey.getAttributeKey("detail"), ftb);
    }

    public void setDetailDisclosure(DataObjectList arrayDataSet) {
        setAttributeValue(AttributeKey.getAttributeKey("detailDisclosure"), arrayDataSet);
    }

    public void setFooter(Object footerBean) {
        setAttributeValue(AttributeKey.getAttributeKey("footer"), footerBean);
    }

    public void setFormSubmitted(boolean formSubmitted) {
        setAttributeValue(AttributeKey.getAttributeKey("formSubmitted"), formSubmitted);
    }

    public void setMaxValue(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("maxValue"), index);
    }

    public void setMinValue(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("minValue"), index);
    }

    public void setName(String tableName) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), tableName);
    }

    public void setNodeID(String deviationTableColName) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), deviationTableColName);
    }

    public void setPartialRenderMode(String partialRenderMode) {
        setAttributeValue(AttributeKey.getAttributeKey("partialRenderMode"), partialRenderMode);
    }

    public void setProxied(boolean proxied) {
        setAttributeValue(AttributeKey.getAttributeKey("proxied"), proxied);
    }

    public void setRowHeaderColumns(DataObjectList rowHeaderColumns) {
        setAttributeValue(AttributeKey.getAttributeKey("rowHeaderColumns"), rowHeaderColumns);
    }

    public void setRowHeaderData(Object rowHeaderData) {
        setAttributeValue(AttributeKey.getAttributeKey("rowHeaderData"), rowHeaderData);
    }

    public void setRowHeaderFormats(DataObjectList arrayDataSet) {
        setAttributeValue(AttributeKey.getAttributeKey("rowHeaderFormats"), arrayDataSet);
    }

    public void setRowHeaderStamp(UINode rowHeaderLabel) {
        setAttributeValue(AttributeKey.getAttributeKey("rowHeaderStamp"), rowHeaderLabel);
    }

    public void setSummary(String shortDesc) {
        setAttributeValue(AttributeKey.getAttributeKey("summary"), shortDesc);
    }

    public void setTableActions(UINode reorderDoneSavedSearchFormBean) {
        setAttributeValue(AttributeKey.getAttributeKey("tableActions"), reorderDoneSavedSearchFormBean);
    }

    public void setTableData(Object tableData) {
        setAttributeValue(AttributeKey.getAttributeKey("tableData"), tableData);
    }

    public void setTableDataBinding(BoundValue reg) {
        setAttributeValue(AttributeKey.getAttributeKey("tableDataBinding"), reg);
    }

    public void setTableFormat(DictionaryData dd) {
        setAttributeValue(AttributeKey.getAttributeKey("tableFormat"), dd);
    }

    public void setTableSelection(UINode tableSelection) {
        setAttributeValue(AttributeKey.getAttributeKey("tableSelection"), tableSelection);
    }

    public void setText(String text) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }

    public void setUnvalidated(boolean unvalidated) {
        setAttributeValue(AttributeKey.getAttributeKey("unvalidated"), unvalidated);
    }

    public void setValue(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), index);
    }

    public void setWidth(String width) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), width);
    }

    public int getBlockSize() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("blockSize")), 0);
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public boolean isFormSubmitted() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("formSubmitted")), false);
    }

    public boolean isProxied() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("proxied")), false);
    }

    public void setTableFilter(UINode value) {
        setAttributeValue(AttributeKey.getAttributeKey("tableFilter"), value);
    }

    public void setColumnHeaderData(DataObjectList value) {
        setAttributeValue(AttributeKey.getAttributeKey("columnHeaderData"), value);
    }
}

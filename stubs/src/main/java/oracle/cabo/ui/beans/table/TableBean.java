// Stand-in for the outside class oracle.cabo.ui.beans.table.TableBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

import java.io.IOException;
import java.io.Serializable;
import oracle.apps.fnd.framework.webui.OAAbstractBoundValue;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageDateFieldBean;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class TableBean extends BaseMutableUINode implements UINode, MutableUINode {
    public static final Object ROW_HEADER_FORMATS_ATTR = null;

    public TableBean() {
    }

    public TableBean(String id, DataObjectList rows) {
    }

    public void addIndexedChild(UINode cellBean) {
    }

    public void addIndexedChild(MessageDateFieldBean dateField) {
    }

    public void addIndexedChild(int pos, UINode cellBean) {
    }

    public void clearIndexedChildren() {
    }

    public Object getAlternateText() {
        return null;
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String key) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String key) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, AttributeKey attributeKey) {
        return null;
    }

    public DataObjectList getColumnFormats() {
        return null;
    }

    public DataObjectList getColumnHeaderData() {
        return null;
    }

    public UINode getColumnHeaderStamp() {
        return null;
    }

    public Object getDetail() {
        return null;
    }

    public UINode getFooter() {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINode getIndexedChild(int i) {
        return null;
    }

    public UINode getIndexedChild(OARenderingContext rc, int i) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public int getIndexedChildCount(RenderingContext rCtx) {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Object getNamedChild(OARenderingContext oaRenderingContext, String string) {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode getTableActions() {
        return null;
    }

    public DataObjectList getTableData() {
        return null;
    }

    public Object getTableFormat() {
        return null;
    }

    public UINode getTableSelection() {
        return null;
    }

    public boolean isRendered() {
        return false;
    }

    public boolean isUnvalidated() {
        return false;
    }

    public UINode removeIndexedChild(int pos) {
        return null;
    }

    public void render(RenderingContext rc, UINode node) throws IOException {
    }

    public void replaceIndexedChild(int pos, UINode cellBean) {
    }

    public boolean resolveBoolean(Boolean userCustomizable) {
        return false;
    }

    public void setAllDetailsEnabled(Boolean allDetailsEnabled) {
    }

    public void setAlternateText(String s3) {
    }

    public void setAttributeValue(String string, Object viewUsageName) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setAttributeValue(RenderingContext rc, Object object, Serializable serializable) {
    }

    public void setAttributeValue(RenderingContext rc, AttributeKey key, Object value) {
    }

    public void setBlockSize(int index) {
    }

    public void setColumnFooter(Object addTableRowBean) {
    }

    public void setColumnFormats(ListDataObjectList columnDataFormat) {
    }

    public void setColumnHeaderData(Object columnHeaderData) {
    }

    public void setColumnHeaderFormats(ArrayDataSet headers) {
    }

    public void setColumnHeaderStamp(DataTextNode n) {
    }

    public void setDestination(String string) {
    }

    public void setDetail(UINode ftb) {
    }

    public void setDetailDisclosure(ArrayDataSet arrayDataSet) {
    }

    public void setFooter(Object footerBean) {
    }

    public void setFormSubmitted(boolean flag) {
    }

    public void setID(String deviationTableColName) {
    }

    public void setMaxValue(int index) {
    }

    public void setMinValue(int index) {
    }

    public void setName(String tableName) {
    }

    public void setNamedChild(String name, UINode value) {
    }

    public void setNodeID(String deviationTableColName) {
    }

    public void setPartialRenderMode(String string) {
    }

    public void setProxied(boolean flag) {
    }

    public void setRendered(Boolean booleanValue) {
    }

    public void setRowHeaderColumns(ListDataObjectList rowHeaderColumns) {
    }

    public void setRowHeaderData(Object object) {
    }

    public void setRowHeaderFormats(ArrayDataSet arrayDataSet) {
    }

    public void setRowHeaderStamp(OAStaticStyledTextBean rowHeaderLabel) {
    }

    public void setShortDesc(String shortDesc) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setSummary(String shortDesc) {
    }

    public void setTableActions(OAWebBeanConstants reorderDoneSavedSearchFormBean) {
    }

    public void setTableData(Object tableData) {
    }

    public void setTableDataBinding(OAAbstractBoundValue reg) {
    }

    public void setTableFormat(DictionaryData dd) {
    }

    public void setTableSelection(UINode tableSelection) {
    }

    public void setText(String string) {
    }

    public void setUnvalidated(boolean flag) {
    }

    public void setValue(int index) {
    }

    public void setWidth(String string) {
    }
}

// Stand-in for the outside class oracle.cabo.ui.beans.MarlinBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObjectList;

public class MarlinBean extends BaseMutableUINode implements MutableUINode {
    public static final Object ALTERNATE_TEXT_ATTR = null;
    public static final AttributeKey AUTOMATIC_ATTR = null;
    public static final AttributeKey BLOCK_SIZE_ATTR = null;
    public static final AttributeKey BORDER_WIDTH_ATTR = null;
    public static final AttributeKey CELL_PADDING_ATTR = null;
    public static final AttributeKey CELL_SPACING_ATTR = null;
    public static final AttributeKey CHECKED_ATTR = null;
    public static final AttributeKey COLUMNS_ATTR = null;
    public static final Object COLUMN_HEADER_DATA_ATTR = null;
    public static final AttributeKey COLUMN_SPAN_ATTR = null;
    public static final AttributeKey DEFAULT_CONTENTS_ATTR = null;
    public static final AttributeKey DISABLED_ATTR = null;
    public static final AttributeKey DISCLOSED_ATTR = null;
    public static final AttributeKey FORM_SUBMITTED_ATTR = null;
    public static final AttributeKey MAXIMUM_LENGTH_ATTR = null;
    public static final AttributeKey MAX_VALUE_ATTR = null;
    public static final AttributeKey MIN_VALUE_ATTR = null;
    public static final AttributeKey MULTIPLE_ATTR = null;
    public static final Object NAME_ATTR = null;
    public static final AttributeKey NAME_TRANSFORMED_ATTR = null;
    public static final Object ON_CHANGE_ATTR = null;
    public static final AttributeKey PROXIED_ATTR = null;
    public static final AttributeKey QUICK_LINKS_SHOWN_ATTR = null;
    public static final AttributeKey READ_ONLY_ATTR = null;
    public static final AttributeKey RENDERED_ATTR = null;
    public static final AttributeKey REORDERABLE_ATTR = null;
    public static final AttributeKey ROWS_ATTR = null;
    public static final AttributeKey ROW_SPAN_ATTR = null;
    public static final AttributeKey SCROLLED_VALUE_ATTR = null;
    public static final AttributeKey SECRET_ATTR = null;
    public static final AttributeKey SELECTED_ATTR = null;
    public static final AttributeKey SELECTED_INDEX_ATTR = null;
    public static final AttributeKey SIZE_ATTR = null;
    public static final Object TABLE_FORMAT_ATTR = null;
    public static final AttributeKey THREADED_ATTR = null;
    public static final AttributeKey UNVALIDATED_ATTR = null;
    public static final AttributeKey USES_UPLOAD_ATTR = null;
    public static final Object VALUE_ATTR = null;
    public static final String WIDTH_ATTR = null;
    public static final AttributeKey WRAPPING_DISABLED_ATTR = null;

    public MarlinBean() {
    }

    public MarlinBean(String string) {
    }

    public void addIndexedChild(String childId) {
    }

    public void addIndexedChild(UINode navigator_elem) {
    }

    public void addIndexedChild(int position, UINode node) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean allocate) {
        return null;
    }

    public Object getAttributeValue(Object object) {
        return null;
    }

    public Object getAttributeValue(String attrName) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attrName) {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINode getIndexedChild(int j1) {
        return null;
    }

    public UINode getIndexedChild(RenderingContext renderingContext, int j) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public int getIndexedChildCount(RenderingContext renderingContext) {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getLocalName() {
        return null;
    }

    public String getNamespaceURI() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public boolean isRendered() {
        return false;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void render(RenderingContext rctx) {
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean userCustomizable) {
        return false;
    }

    public static boolean resolveBoolean(Object object, boolean flag) {
        return false;
    }

    public static String resolveString(Object object) {
        return null;
    }

    public static String resolveString(Object object, String string) {
        return null;
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setData(ArrayDataSet arrayDataSet) {
    }

    public void setData(DataObjectList dol) {
    }

    public void setID(String graphId) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setRendered(Boolean isDisplayed) {
    }

    public void setStyleClass(String aClassName) {
    }
}

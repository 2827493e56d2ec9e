// Stand-in for the outside class oracle.dss.gantt.GanttBean: only the members this project uses; a web bean keeping its settings as attributes.
package oracle.dss.gantt;

import java.text.DateFormat;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIExtension;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.tree.HGridDataProxy;

public class GanttBean extends MarlinBean {
    public static final AttributeKey STARTTIME_ATTR = AttributeKey.getAttributeKey("startTime");
    public static final AttributeKey ENDTIME_ATTR = AttributeKey.getAttributeKey("endTime");

    private static final AttributeKey COLUMN_FORMATS_ATTR = AttributeKey.getAttributeKey("columnFormats");
    private static final AttributeKey COLUMN_HEADER_DATA_ATTR = AttributeKey.getAttributeKey("columnHeaderData");
    private static final AttributeKey COLUMN_HEADER_STAMP_ATTR = AttributeKey.getAttributeKey("columnHeaderStamp");
    private static final AttributeKey TABLE_SELECTION_ATTR = AttributeKey.getAttributeKey("tableSelection");
    private static final AttributeKey AUTOSCALE_ATTR = AttributeKey.getAttributeKey("autoscale");
    private static final AttributeKey CURRENT_DATE_SHOWN_ATTR = AttributeKey.getAttributeKey("currentDateShown");
    private static final AttributeKey DATE_FORMAT_ATTR = AttributeKey.getAttributeKey("dateFormat");
    private static final AttributeKey DEPENDENCY_LINES_VISIBLE_ATTR = AttributeKey.getAttributeKey("dependencyLinesVisible");
    private static final AttributeKey DESCRIPTION_CHILDREN_ATTR = AttributeKey.getAttributeKey("descriptionChildren");
    private static final AttributeKey MAJOR_SCALE_ATTR = AttributeKey.getAttributeKey("majorScale");
    private static final AttributeKey MAX_IMAGE_SIZE_ATTR = AttributeKey.getAttributeKey("maxImageSize");
    private static final AttributeKey NODE_STAMP_ATTR = AttributeKey.getAttributeKey("nodeStamp");
    private static final AttributeKey PROXY_ATTR = AttributeKey.getAttributeKey("proxy");
    private static final AttributeKey MINOR_SCALE_ATTR = AttributeKey.getAttributeKey("minorScale");
    private static final AttributeKey TOOLTIP_DISPLAYED_ATTR = AttributeKey.getAttributeKey("tooltipDisplayed");

    public GanttBean() {
        super("gantt");
    }

    public static UIExtension getUIExtension() {
        return new oracle.dss.thin.beans.ThinUIExtension();
    }

    public UINodeList getDescriptionChildren() {
        return (UINodeList) getAttributeValue(DESCRIPTION_CHILDREN_ATTR);
    }

    public void setDescriptionChildren(UINodeList descChildrenList) {
        setAttributeValue(DESCRIPTION_CHILDREN_ATTR, descChildrenList);
    }

    public void setDescriptionChildrenVisible(boolean descriptionChildrenVisible) {
        setAttributeValue(GanttConstants.DESCRIPTION_CHILDREN_VISIBLE_ATTR, Boolean.valueOf(descriptionChildrenVisible));
    }

    public void setAutoscale(boolean autoscale) {
        setAttributeValue(AUTOSCALE_ATTR, Boolean.valueOf(autoscale));
    }

    public void setCurrentDateShown(boolean currentDateShown) {
        setAttributeValue(CURRENT_DATE_SHOWN_ATTR, Boolean.valueOf(currentDateShown));
    }

    public void setDateFormat(DateFormat dateFormat) {
        setAttributeValue(DATE_FORMAT_ATTR, dateFormat);
    }

    public void setDependencyLinesVisible(boolean value) {
        setAttributeValue(DEPENDENCY_LINES_VISIBLE_ATTR, Boolean.valueOf(value));
    }

    public void setMajorScale(String majorScale) {
        setAttributeValue(MAJOR_SCALE_ATTR, majorScale);
    }

    public void setMinorScale(String minorScale) {
        setAttributeValue(MINOR_SCALE_ATTR, minorScale);
    }

    public void setMaxImageSize(int maxImageSize) {
        setAttributeValue(MAX_IMAGE_SIZE_ATTR, Integer.valueOf(maxImageSize));
    }

    public void setTooltipDisplayed(boolean tooltipDisplayed) {
        setAttributeValue(TOOLTIP_DISPLAYED_ATTR, Boolean.valueOf(tooltipDisplayed));
    }

    public void setNodeStamp(UINode nodeStamp) {
        setAttributeValue(NODE_STAMP_ATTR, nodeStamp);
    }

    public HGridDataProxy getProxy() {
        return (HGridDataProxy) getAttributeValue(PROXY_ATTR);
    }

    public void setProxy(HGridDataProxy proxy) {
        setAttributeValue(PROXY_ATTR, proxy);
    }

    public DataObjectList getColumnFormats() {
        return (DataObjectList) getAttributeValue(COLUMN_FORMATS_ATTR);
    }

    public void setColumnFormats(DataObjectList columnFormats) {
        setAttributeValue(COLUMN_FORMATS_ATTR, columnFormats);
    }

    public DataObjectList getColumnHeaderData() {
        return (DataObjectList) getAttributeValue(COLUMN_HEADER_DATA_ATTR);
    }

    public void setColumnHeaderData(DataObjectList columnHeaderData) {
        setAttributeValue(COLUMN_HEADER_DATA_ATTR, columnHeaderData);
    }

    public UINode getColumnHeaderStamp() {
        return (UINode) getAttributeValue(COLUMN_HEADER_STAMP_ATTR);
    }

    public void setColumnHeaderStamp(UINode columnHeaderStamp) {
        setAttributeValue(COLUMN_HEADER_STAMP_ATTR, columnHeaderStamp);
    }

    public UINode getTableSelection() {
        return (UINode) getAttributeValue(TABLE_SELECTION_ATTR);
    }

    public void setTableSelection(UINode tableSelection) {
        setAttributeValue(TABLE_SELECTION_ATTR, tableSelection);
    }

    public boolean isFormSubmitted() {
        return resolveBoolean(getAttributeValue(FORM_SUBMITTED_ATTR), false);
    }

    public void setFormSubmitted(boolean formSubmitted) {
        setAttributeValue(FORM_SUBMITTED_ATTR, Boolean.valueOf(formSubmitted));
    }

    public boolean isProxied() {
        return resolveBoolean(getAttributeValue(PROXIED_ATTR), false);
    }

    public void setProxied(boolean proxied) {
        setAttributeValue(PROXIED_ATTR, Boolean.valueOf(proxied));
    }
}

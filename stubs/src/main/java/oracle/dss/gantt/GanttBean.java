// Stand-in for the outside class oracle.dss.gantt.GanttBean: only the members this project uses; plain bodies.
package oracle.dss.gantt;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.ArrayUINodeList;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class GanttBean {
    public static final Object ENDTIME_ATTR = null;
    public static final Object STARTTIME_ATTR = null;

    public GanttBean() {
    }

    public void addIndexedChild(String nodeKey) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int nodePosition, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String propertyName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(Object oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String propertyName) {
        return null;
    }

    public Object getDescriptionChildren() {
        return null;
    }

    public Object getID() {
        return null;
    }

    public Object getIndexedChild(int level) {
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

    public static oracle.cabo.ui.UIExtension getUIExtension() {
        return new oracle.dss.thin.beans.ThinUIExtension();
    }

    public boolean isRendered() {
        return false;
    }

    public UINode removeIndexedChild(int nodePosition) {
        return null;
    }

    public void replaceIndexedChild(int nodePosition, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAutoscale(boolean autoscale) {
    }

    public void setCurrentDateShown(boolean currentDateShown) {
    }

    public void setDateFormat(Object object) {
    }

    public void setDependencyLinesVisible(boolean value) {
    }

    public void setDescriptionChildren(ArrayUINodeList descChildrenList) {
    }

    public void setDescriptionChildrenVisible(boolean descriptionChildrenVisible) {
    }

    public void setID(String string) {
    }

    public void setMajorScale(String majorScale) {
    }

    public void setMaxImageSize(int index) {
    }

    public void setMinorScale(String minorScale) {
    }

    public void setNamedChild(String nodeName, UINode child) {
    }

    public void setStyleClass(String name) {
    }

    public void setTooltipDisplayed(boolean tooltipDisplayed) {
    }
}

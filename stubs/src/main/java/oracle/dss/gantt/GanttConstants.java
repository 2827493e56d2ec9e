// Stand-in for the outside class oracle.dss.gantt.GanttConstants: only the members this project uses.
package oracle.dss.gantt;

import oracle.cabo.ui.AttributeKey;

public class GanttConstants {
    public static final AttributeKey DESCRIPTION_CHILDREN_VISIBLE_ATTR = AttributeKey.getAttributeKey("descriptionChildrenVisible");

    public GanttConstants() {
    }
}

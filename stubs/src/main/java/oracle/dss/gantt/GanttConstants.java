// Stand-in for the outside class oracle.dss.gantt.GanttConstants: only the members this project uses; plain bodies.
package oracle.dss.gantt;

public class GanttConstants {
    public static final String DESCRIPTION_CHILDREN_VISIBLE_ATTR = null;

    public GanttConstants() {
    }
}

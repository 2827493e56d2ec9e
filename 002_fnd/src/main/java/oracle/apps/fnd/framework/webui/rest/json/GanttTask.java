/*
 * Bean for one Gantt task, holding an id, a start date, an end date, a label and a label position.
 * The dates are stored as oracle.jbo.domain.Date, but the getters return java.util.Date through
 * getValue(), so the setter and getter types differ.
 */
package oracle.apps.fnd.framework.webui.rest.json;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Date;

public class GanttTask {

    public static final String RCS_ID = "$Header: GanttTask.java 120.0.12020000.5 2019/03/19 08:23:51 builder noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

    public String id;
    public Date start;
    public Date end;
    public String label;
    public String labelPosition;

    public GanttTask() {
        super();
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getID() {
        return this.id;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    /**
     * Throws NullPointerException if start was never set or was set to null; getEnd behaves the
     * same way for end.
     */
    public java.util.Date getStart() {
        return this.start.getValue();
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public java.util.Date getEnd() {
        return this.end.getValue();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabelPosition(String labelPosition) {
        this.labelPosition = labelPosition;
    }

    public String getLabelPosition() {
        return labelPosition;
    }
}

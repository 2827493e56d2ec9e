/*
 * Plain bean that pairs an id with a list of GanttTask entries. The fields are public, and the
 * accessors store and return the values as given, with no copying and no null checks.
 */
package oracle.apps.fnd.framework.webui.rest.json;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;

public class GanttDataMapper {

    public static final String RCS_ID = "$Header: GanttDataMapper.java 120.0.12020000.6 2019/03/19 08:42:37 builder noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

    public String id;
    public List<GanttTask> tasks;

    public GanttDataMapper() {
        super();
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    public void setTasks(List<GanttTask> tasks) {
        this.tasks = tasks;
    }

    public List<GanttTask> getTasks() {
        return tasks;
    }
}

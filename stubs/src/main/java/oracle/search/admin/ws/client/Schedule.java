// Stand-in for the outside class oracle.search.admin.ws.client.Schedule: only the members this project uses; plain bodies.
package oracle.search.admin.ws.client;

public class Schedule {
    public Schedule() {
    }

    public String[] getAssignedSources() {
        return new String[0];
    }

    public ScheduleStatus getCurrentStatus() {
        return null;
    }

    public String getName() {
        return null;
    }
}

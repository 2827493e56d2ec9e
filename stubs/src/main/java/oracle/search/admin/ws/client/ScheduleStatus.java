// Stand-in for the outside class oracle.search.admin.ws.client.ScheduleStatus: only the members this project uses; plain bodies.
package oracle.search.admin.ws.client;

import java.util.Calendar;

public class ScheduleStatus {
    public ScheduleStatus() {
    }

    public String getErrorLog() {
        return null;
    }

    public Calendar getLastCrawled() {
        return null;
    }

    public Calendar getNextCrawl() {
        return null;
    }

    public String getStatus() {
        return null;
    }

    public String getTranslatedStatus() {
        return null;
    }
}

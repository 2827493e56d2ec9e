// Stand-in for the outside class oracle.search.admin.ws.client.SearchAdminClient: only the members this project uses; plain bodies.
package oracle.search.admin.ws.client;

public class SearchAdminClient {
    public SearchAdminClient() {
    }

    public int getEstimatedIndexFragmentation() {
        return 0;
    }

    public ScheduleStatus getScheduleStatus(String string, String languageCode) {
        return null;
    }

    public Schedule[] getSchedules(String languageCode) {
        return new Schedule[0];
    }

    /**
     * Sends no request and checks no credentials, unlike the real client, which logs in to the
     * search admin web service.
     */
    public void login(String string, String string2) {
    }

    public void optimizeIndexNow() {
    }

    public void setEndpoint(String endpoint) {
    }

    public void setMaintainSession(boolean maintainSession) {
    }

    public void startSchedule(String string) {
    }

    public void stopSchedule(String string) {
    }

    /** The XML definition of the named object of the type, null when there is none. */
    public String getObjectDefinition(String objectType, String name) {
        return null;
    }

    /** Creates an object of the type from its XML definition. */
    public void createObject(String objectType, String definitionXml) {
    }

    /** Replaces the definition of the named object of the type. */
    public void updateObject(String objectType, String name, String definitionXml) {
    }
}

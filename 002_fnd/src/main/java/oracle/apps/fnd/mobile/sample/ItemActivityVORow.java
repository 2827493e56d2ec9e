/*
 * Carries one activity row as strings. The full constructor copies the text fields and turns the
 * begin and end timestamps into UTC strings, while the setters store whatever string they receive,
 * unformatted.
 */
package oracle.apps.fnd.mobile.sample;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ItemActivityVORow {

    public static final String RCS_ID = "$Header: ItemActivityVORow.java 120.0.12020000.2 2015/10/16 12:51:23 devuser noship $";

    public ItemActivityVORow() {
        super();
    }

    /**
     * Builds a complete row in one call. The id argument goes to rowId, and a null beginDate or
     * endDate stays null instead of reaching the formatter.
     */
    public ItemActivityVORow(String id, String activityStatus, String statusDisplay,
                             String activityDisplay, String parentActivityDisplayName,
                             String executionTime, Timestamp beginDate, Timestamp endDate,
                             String resultDisplay) {
        this.rowId = id;
        this.activityStatus = activityStatus;
        this.statusDisplay = statusDisplay;
        this.activityDisplay = activityDisplay;
        this.parentActivityDisplayName = parentActivityDisplayName;
        this.executionTime = executionTime;
        this.beginDate = beginDate==null?null:toUTCTimeZone(beginDate);
        this.endDate = endDate==null?null:toUTCTimeZone(endDate);
        this.resultDisplay = resultDisplay;
    }

    /**
     * Formats the instant in UTC as year-month-day, a literal T, hours down to milliseconds and a
     * literal Z, so the text is the same whatever the JVM's default zone is. Digits of the
     * Timestamp finer than milliseconds are dropped. A new formatter is built on each call, so no
     * SimpleDateFormat instance is shared between threads.
     */
    private String toUTCTimeZone(Timestamp time) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        df.setTimeZone(tz);
        return df.format(time);
    }

    /**
     * Set from the constructor's id parameter.
     */
    private String rowId;
    private String activityStatus;
    private String statusDisplay;
    private String activityDisplay;
    private String parentActivityDisplayName;
    private String executionTime;
    /**
     * Holds the formatted UTC string when set through the constructor, but setBeginDate stores its
     * argument unchanged, so the format then depends on the caller.
     */
    private String beginDate;
    private String endDate;
    private String resultDisplay;

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getStatusDisplay() {
        return statusDisplay;
    }

    public void setStatusDisplay(String statusDisplay) {
        this.statusDisplay = statusDisplay;
    }

    public String getActivityDisplay() {
        return activityDisplay;
    }

    public void setActivityDisplay(String activityDisplay) {
        this.activityDisplay = activityDisplay;
    }

    public String getParentActivityDisplayName() {
        return parentActivityDisplayName;
    }

    public void setParentActivityDisplayName(String parentActivityDisplayName) {
        this.parentActivityDisplayName = parentActivityDisplayName;
    }

    public String getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(String executionTime) {
        this.executionTime = executionTime;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getResultDisplay() {
        return resultDisplay;
    }

    public void setResultDisplay(String resultDisplay) {
        this.resultDisplay = resultDisplay;
    }
}

/*
 * Holds one workflow item row of the sample mobile service. It can be built empty and filled
 * through setters, or built whole by the eight-argument constructor. The item is named by its key
 * and type, along with its display name, status code, process name, and begin and end times.
 * Nothing is checked or converted.
 */
package oracle.apps.fnd.mobile.sample;

import java.sql.Timestamp;

/**
 * One workflow item returned by the sample mobile service.
 */
public class SMResultsVORow {

    private String id;
    private String itemKey;
    private String itemType;
    private String displayName;
    private String statusCode;
    private String processName;
    /**
     * Timestamp is mutable and is stored by reference, both here and in the constructor. A caller
     * that changes the object it passed in, or the one it got back, changes this row too.
     */
    private Timestamp beginDate;
    private Timestamp endDate;

    public SMResultsVORow() {
        super();
    }

    /**
     * Arguments map to fields in declaration order, so swapping two of the String arguments
     * compiles but mixes up the fields.
     */
    public SMResultsVORow(String id, String itemKey, String itemType, String displayName, String statusCode, String processName, Timestamp beginDate, Timestamp endDate) {
        this.id = id;
        this.itemKey = itemKey;
        this.itemType = itemType;
        this.displayName = displayName;
        this.statusCode = statusCode;
        this.processName = processName;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public Timestamp getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Timestamp beginDate) {
        this.beginDate = beginDate;
    }

    public Timestamp getEndDate() {
        return endDate;
    }

    public void setEndDate(Timestamp endDate) {
        this.endDate = endDate;
    }
}

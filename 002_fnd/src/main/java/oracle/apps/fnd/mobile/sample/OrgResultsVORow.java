/*
 * Holds one organization row of the sample mobile service. It can be built empty and filled by
 * setters, or built whole by the four-argument constructor. All values, the id included, are kept
 * as strings exactly as given.
 */
package oracle.apps.fnd.mobile.sample;

/**
 * One organization returned by the sample mobile service.
 */
public class OrgResultsVORow {

    private String rowId;
    /**
     * A String rather than a number, so no parsing happens here and any text is accepted.
     */
    private String organizationId;
    private String organizationCode;
    private String organizationName;

    public OrgResultsVORow() {
        super();
    }

    /**
     * Arguments are stored in the order given, with no null checks.
     */
    public OrgResultsVORow(String rowId, String organizationId, String organizationCode, String organizationName) {
        this.rowId = rowId;
        this.organizationId = organizationId;
        this.organizationCode = organizationCode;
        this.organizationName = organizationName;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}

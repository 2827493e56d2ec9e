// Stand-in for the outside class oracle.ecc.client.model.AuditDatasetLoadDetailVO: only the members this project uses; plain bodies.
package oracle.ecc.client.model;

import java.util.HashMap;

public class AuditDatasetLoadDetailVO {
    public AuditDatasetLoadDetailVO() {
    }

    public Object getAuditLoadDetailId() {
        return null;
    }

    public java.util.Date getEndTime() {
        return null;
    }

    public Object getOperation() {
        return null;
    }

    public HashMap getSqlQuery() {
        // A new empty map on every call in this stub, where the real object carries the SQL
        // recorded for the load.
        return new java.util.HashMap();
    }

    public java.util.Date getStartTime() {
        return null;
    }

    public Object getStatus() {
        return null;
    }

    public Object getStatusMessage() {
        return null;
    }

    public Long getTotalSqlTime() {
        return null;
    }
}

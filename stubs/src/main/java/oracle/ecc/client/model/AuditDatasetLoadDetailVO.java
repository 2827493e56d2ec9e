// Stand-in for the outside class oracle.ecc.client.model.AuditDatasetLoadDetailVO: only the members this project uses; plain bodies.
package oracle.ecc.client.model;

import java.util.HashMap;
import oracle.apps.fnd.i18n.common.util.GregorianCalendar;

public class AuditDatasetLoadDetailVO {
    public AuditDatasetLoadDetailVO() {
    }

    public Object getAuditLoadDetailId() {
        return null;
    }

    public GregorianCalendar getEndTime() {
        return null;
    }

    public Object getOperation() {
        return null;
    }

    public HashMap getSqlQuery() {
        return null;
    }

    public GregorianCalendar getStartTime() {
        return null;
    }

    public Object getStatus() {
        return null;
    }

    public Object getStatusMessage() {
        return null;
    }

    public int getTotalSqlTime() {
        return 0;
    }
}

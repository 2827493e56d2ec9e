// Stand-in for the outside class oracle.ecc.client.model.AuditDatasetVO: only the members this project uses; plain bodies.
package oracle.ecc.client.model;

import java.util.List;
import oracle.apps.fnd.i18n.common.util.GregorianCalendar;

public class AuditDatasetVO {
    public AuditDatasetVO() {
    }

    public Object getAuditDatasetId() {
        return null;
    }

    public List<AuditDatasetLoadRuleVO> getAuditLoadRules() {
        return null;
    }

    public Object getDataset() {
        return null;
    }

    public GregorianCalendar getEndTime() {
        return null;
    }

    public GregorianCalendar getStartTime() {
        return null;
    }

    public Object getStatus() {
        return null;
    }
}

// Stand-in for the outside class oracle.ecc.client.model.AuditDatasetVO: only the members this project uses; plain bodies.
package oracle.ecc.client.model;

import java.util.List;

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

    public java.util.Date getEndTime() {
        return null;
    }

    public java.util.Date getStartTime() {
        return null;
    }

    public Object getStatus() {
        return null;
    }
}

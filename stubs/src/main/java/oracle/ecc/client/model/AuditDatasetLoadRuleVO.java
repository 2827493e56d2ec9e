// Stand-in for the outside class oracle.ecc.client.model.AuditDatasetLoadRuleVO: only the members this project uses; plain bodies.
package oracle.ecc.client.model;

import java.util.List;

public class AuditDatasetLoadRuleVO {
    public AuditDatasetLoadRuleVO() {
    }

    public List<AuditDatasetLoadDetailVO> getAuditLoadDetails() {
        return null;
    }

    public Object getAuditLoadRuleId() {
        return null;
    }

    public LoadType getDatasetLoadRule() {
        return null;
    }
}

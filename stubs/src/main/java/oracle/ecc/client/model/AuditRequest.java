// Stand-in for the outside class oracle.ecc.client.model.AuditRequest: only the members this project uses; plain bodies.
package oracle.ecc.client.model;

import java.util.List;

public class AuditRequest {
    public AuditRequest() {
    }

    public List<AuditDatasetVO> getAuditDatasets() {
        return null;
    }

    /**
     * Always 0 in this stub, where the real request returns its own audit id.
     */
    public int getAuditRequestId() {
        return 0;
    }
}

// Stand-in for the outside class oracle.svc.BatchResponse: only the members this project uses; plain bodies.
package oracle.svc;

import java.util.List;

public class BatchResponse {
    public BatchResponse() {
    }

    public List findAllErrorMessage() {
        return new java.util.ArrayList();
    }

    public List getMethodResponse() {
        return new java.util.ArrayList();
    }
}

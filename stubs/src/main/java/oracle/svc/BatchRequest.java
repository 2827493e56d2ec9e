// Stand-in for the outside class oracle.svc.BatchRequest: only the members this project uses; plain bodies.
package oracle.svc;

import java.util.List;

public class BatchRequest {
    public BatchRequest() {
    }

    public List getMethodRequest() {
        return new java.util.ArrayList();
    }

    public String getTransactionMode() {
        return null;
    }

    public void setMethodRequest(List methodRequestList) {
    }

    public void setTransactionMode(String transactionMode) {
    }
}

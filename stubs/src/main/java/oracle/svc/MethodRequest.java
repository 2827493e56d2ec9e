// Stand-in for the outside class oracle.svc.MethodRequest: only the members this project uses; plain bodies.
package oracle.svc;

import java.util.List;

public class MethodRequest {
    public MethodRequest() {
    }

    public String getMethodName() {
        return null;
    }

    public List getParameter() {
        return new java.util.ArrayList();
    }

    public String getRequestName() {
        return null;
    }

    public void setMethodName(String methodName) {
    }

    public void setParameter(List parameters) {
    }

    public void setRequestName(String requestName) {
    }
}

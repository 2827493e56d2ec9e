// Stand-in for the outside class oracle.svc.MethodResponse: only the members this project uses; plain bodies.
package oracle.svc;

public class MethodResponse {
    public MethodResponse() {
    }

    public String getRequestName() {
        return null;
    }

    public Object getReturn() {
        return null;
    }
}

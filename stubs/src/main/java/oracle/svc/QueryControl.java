// Stand-in for the outside class oracle.svc.QueryControl: only the members this project uses; plain bodies.
package oracle.svc;

public class QueryControl {
    public QueryControl() {
    }
}

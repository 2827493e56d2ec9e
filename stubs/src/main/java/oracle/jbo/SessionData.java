// Stand-in for the outside class oracle.jbo.SessionData: only the members this project uses; plain bodies.
package oracle.jbo;

public class SessionData {
    public SessionData() {
    }
}

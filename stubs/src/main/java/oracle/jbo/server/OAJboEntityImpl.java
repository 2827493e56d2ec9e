// Stand-in for the outside class oracle.jbo.server.OAJboEntityImpl: only the members this project uses.
package oracle.jbo.server;

public class OAJboEntityImpl extends EntityImpl {
    public OAJboEntityImpl() {
    }
}

// Stand-in for the outside class oracle.jrf.ServerPlatformSupport: only the members this project uses; plain bodies.
package oracle.jrf;

public class ServerPlatformSupport {
    public ServerPlatformSupport() {
    }

    public Object getApplicationIdentifier() {
        return null;
    }

    public String getServerName() {
        return null;
    }
}

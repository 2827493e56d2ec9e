// Stand-in for the outside class oracle.jrf.ServerPlatformSupportFactory: only the members this project uses; plain bodies.
package oracle.jrf;

public class ServerPlatformSupportFactory {
    public ServerPlatformSupportFactory() {
    }

    public static ServerPlatformSupport getInstance() {
        return null;
    }
}

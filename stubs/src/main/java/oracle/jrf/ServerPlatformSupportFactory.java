// Stand-in for the outside class oracle.jrf.ServerPlatformSupportFactory (app-server runtime): gives the server platform support.
package oracle.jrf;

public class ServerPlatformSupportFactory {
    private static final ServerPlatformSupport INSTANCE = new ServerPlatformSupport();

    private ServerPlatformSupportFactory() {
    }

    public static ServerPlatformSupport getInstance() {
        return INSTANCE;
    }
}

// Stand-in for the outside class oracle.jrf.ServerPlatformSupport (app-server runtime): facts about the server this runs in, from settings (weblogic.Name, oracle.jrf.deploymentName).
package oracle.jrf;

public class ServerPlatformSupport {
    public ServerPlatformSupport() {
    }

    public ApplicationIdentifier getApplicationIdentifier() {
        return new ApplicationIdentifier(System.getProperty("oracle.jrf.deploymentName", getServerName()));
    }

    public String getServerName() {
        return System.getProperty("weblogic.Name", "server");
    }
}

// Stand-in for the outside class oracle.jrf.ApplicationIdentifier (app-server runtime): names the deployed application.
package oracle.jrf;

public class ApplicationIdentifier {
    private final String deploymentName;

    public ApplicationIdentifier(String deploymentName) {
        this.deploymentName = deploymentName;
    }

    public String getDeploymentName() {
        return deploymentName;
    }
}

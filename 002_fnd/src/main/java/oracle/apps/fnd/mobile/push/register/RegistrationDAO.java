/*
 * Read-only holder for one stored device registration row, with every field set once in the
 * constructor and exposed by getters. registerAllWithMCS receives a list of these from
 * PushDBUtils.getRegistrations and uses the registration id, user name, OS and bundle id.
 */
package oracle.apps.fnd.mobile.push.register;

public class RegistrationDAO {
    public static final String RCS_ID = "$Header: RegistrationDAO.java 120.0.12020000.1 2016/08/28 15:32:20 devuser1 noship $";

    private String deviceId;
    private String applicationDistributionId;
    private String userName;
    private String registrationId;
    private String mobileOs;
    private String status;
    private String appDeploymentBundleId;


    /**
     * Parameter order differs from field order: the bundle id is the third argument, between the
     * distribution id and the user name, so callers must pass it in that position.
     */
    public RegistrationDAO(String deviceId, String applicationDistributionId, String appDeploymentBundleId, String userName, String registrationId, String mobileOs, String status) {
        this.deviceId = deviceId;
        this.applicationDistributionId = applicationDistributionId;
        this.userName = userName;
        this.registrationId = registrationId;
        this.mobileOs = mobileOs;
        this.status = status;
        this.appDeploymentBundleId=appDeploymentBundleId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getApplicationDistributionId() {
        return applicationDistributionId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getMobileOs() {
        return mobileOs;
    }

    public String getStatus() {
        return status;
    }

    public String getAppDeploymentBundleId() {
        return appDeploymentBundleId;
    }
}

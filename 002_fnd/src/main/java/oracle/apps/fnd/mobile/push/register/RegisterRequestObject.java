/*
 * Holds the JSON body for a device registration request: notification token, user, notification
 * provider and a nested mobile client with bundle id, platform and version. SynchRegistration
 * fills it in and Jackson serializes it through the public getters.
 */
package oracle.apps.fnd.mobile.push.register;

public class RegisterRequestObject {

    public static final String RCS_ID = "$Header: RegisterRequestObject.java 120.0.12020000.2 2019/12/22 16:26:42 devuser3 noship $";

    String notificationToken;
    MobileClient mobileClient;
    String user;
    /**
     * The payload builder sets this only for iOS and Android platforms; for any other platform it
     * stays null.
     */
    String notificationProvider;
    
    public String getUser() {
        return user;
    }


    public void setUser(String user) {
        this.user = user;
    }

    public MobileClient getMobileClient() {
        return mobileClient;
    }


    public void setMobileClient(MobileClient mobileClient) {
        this.mobileClient = mobileClient;
    }


    public String getNotificationToken() {
        return notificationToken;
    }


    public void setNotificationToken(String notificationToken) {
        this.notificationToken = notificationToken;
    }
    
    public String getNotificationProvider() {
        return notificationProvider;
    }


    public void setNotificationProvider(String notificationProvider) {
        this.notificationProvider = notificationProvider;
    }



    /**
     * Non-static inner class, built as requestPayload.new MobileClient(); unlike the
     * deregistration variant, it also carries a version.
     */
    class MobileClient {
        String id;
        String platform;
        /**
         * The payload builder sets this to "1.0" when the event supplies no version.
         */
        String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    } // MobileClient
    

}

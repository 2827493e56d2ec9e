/*
 * Plain bean tree that Jackson serializes into a push request. The root holds payload and users;
 * payload holds services, a single object with one entry per push service. apns carries aps with
 * alert, badge and sound, while fcm is an empty object. JSON keys come from the getter names, so
 * renaming a getter renames its key.
 */
package oracle.apps.fnd.mobile.push.notifications;

import java.util.List;

/**
 * A push notification request to the mobile cloud service, written as JSON by Jackson: the
 * users to notify and the payload for each push service, as
 * {"payload":{"services":{"apns":{"aps":{"alert":{"title","body"},"badge","sound"}},"fcm":{}}},
 * "users":[...]}. Unset values are written as null.
 */
public class MCSNotificationObject {

    private Payload payload;
    private List<String> users;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        // The list is stored as given, not copied, so later changes to it show in the serialized
        // request.
        this.users = users;
    }

    public static class Payload {

        /**
         * Named services but holds one Service object, written as a JSON object keyed by apns and
         * fcm, not as an array.
         */
        private Service services;

        public Service getServices() {
            return services;
        }

        public void setServices(Service services) {
            this.services = services;
        }

        public static class Service {

            private Apns apns;
            /**
             * Must be set to an Fcm instance for an object node to exist under fcm when the tree
             * is built; left null, it is written as null.
             */
            private Fcm fcm;

            public Apns getApns() {
                return apns;
            }

            public void setApns(Apns apns) {
                this.apns = apns;
            }

            public Fcm getFcm() {
                return fcm;
            }

            public void setFcm(Fcm fcm) {
                this.fcm = fcm;
            }

            /**
             * Apple push payload.
             */
            public static class Apns {

                private Aps aps;

                public Aps getAps() {
                    return aps;
                }

                public void setAps(Aps aps) {
                    this.aps = aps;
                }

                public static class Aps {

                    private Alert alert;
                    /**
                     * An Integer rather than int so it can stay unset. Unset it is written as
                     * null, while 0 is written as 0.
                     */
                    private Integer badge;
                    private String sound;

                    public Alert getAlert() {
                        return alert;
                    }

                    public void setAlert(Alert alert) {
                        this.alert = alert;
                    }

                    public Integer getBadge() {
                        return badge;
                    }

                    public void setBadge(Integer badge) {
                        this.badge = badge;
                    }

                    public String getSound() {
                        return sound;
                    }

                    public void setSound(String sound) {
                        this.sound = sound;
                    }

                    public static class Alert {

                        /**
                         * title and body are written inside alert, such as
                         * {"title":"Hi","body":"Done"}.
                         */
                        private String title;
                        private String body;

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public String getBody() {
                            return body;
                        }

                        public void setBody(String body) {
                            this.body = body;
                        }
                    }
                }
            }

            /**
             * Firebase payload; its notification and data blocks are added to the JSON tree
             * after serialization, so it starts empty.
             */
            public static class Fcm {
            }
        }
    }
}

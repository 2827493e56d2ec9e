/*
 * JAXB model of the mobile app configuration document: a root ebsMobileConfig element holding
 * appInfo, connectionSettings and pushNotifications in that order, each a nested static class.
 * With field access every field maps directly to XML, as child elements in propOrder order or,
 * where marked XmlAttribute, as attributes. Lists are created by their getters and have no
 * setters, so callers fill them through the returned list.
 */
package oracle.apps.fnd.mobile.config.service.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The configuration a mobile app downloads: the app's identity and distributions, its
 * connection settings and its push notification settings. Marshalled with JAXB.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "appInfo", "connectionSettings", "pushNotifications" })
@XmlRootElement(name = "ebsMobileConfig")
public class EbsMobileConfig {

    // Marked required for the schema, but JAXB does not enforce it when marshalling unless a
    // schema is set on the marshaller.
    @XmlElement(required = true)
    protected EbsMobileConfig.AppInfo appInfo;
    // When null, the connectionSettings element is left out of the output.
    protected EbsMobileConfig.ConnectionSettings connectionSettings;
    // When null, the pushNotifications element is left out of the output.
    protected EbsMobileConfig.PushNotifications pushNotifications;

    public EbsMobileConfig.AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(EbsMobileConfig.AppInfo value) {
        this.appInfo = value;
    }

    public EbsMobileConfig.ConnectionSettings getConnectionSettings() {
        return connectionSettings;
    }

    public void setConnectionSettings(EbsMobileConfig.ConnectionSettings value) {
        this.connectionSettings = value;
    }

    public EbsMobileConfig.PushNotifications getPushNotifications() {
        return pushNotifications;
    }

    public void setPushNotifications(EbsMobileConfig.PushNotifications value) {
        this.pushNotifications = value;
    }

    /**
     * Name, bundle id and status of the app, with its distributions.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "name", "bundleId", "status", "distributions" })
    public static class AppInfo {

        // name, bundleId and status are written as text child elements in that order. Status is a
        // free string; no set of values is checked here.
        protected String name;
        protected String bundleId;
        protected String status;
        // Wraps the list in its own element, giving appInfo, then distributions, then repeated
        // distribution elements.
        protected EbsMobileConfig.AppInfo.Distributions distributions;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getBundleId() {
            return bundleId;
        }

        public void setBundleId(String value) {
            this.bundleId = value;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String value) {
            this.status = value;
        }

        public EbsMobileConfig.AppInfo.Distributions getDistributions() {
            return distributions;
        }

        public void setDistributions(EbsMobileConfig.AppInfo.Distributions value) {
            this.distributions = value;
        }

        /**
         * The distributions (versions) of the app.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "distribution" })
        public static class Distributions {

            // Each entry is written as one distribution element directly under distributions; an
            // empty list writes none.
            protected List<EbsMobileConfig.AppInfo.Distributions.Distribution> distribution;

            /**
             * The live list; add to it to add distributions.
             */
            public List<EbsMobileConfig.AppInfo.Distributions.Distribution> getDistribution() {
                // Created on first call so callers never get null.
                if (distribution == null) {
                    distribution = new ArrayList<EbsMobileConfig.AppInfo.Distributions.Distribution>();
                }
                return this.distribution;
            }

            // A distribution is an empty element carrying only its version attribute, such as
            // <distribution version="1.0"/>; a null version omits the attribute.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Distribution {

                @XmlAttribute(name = "version")
                protected String version;

                public String getVersion() {
                    return version;
                }

                public void setVersion(String value) {
                    this.version = value;
                }
            }
        }
    }

    /**
     * Connection parameters, by name, and the type of authentication server.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "param" })
    public static class ConnectionSettings {

        // Each entry is one param element, forming a list of name/value pairs. Nothing here stops
        // two params from sharing a name, and their order is kept.
        protected List<EbsMobileConfig.ConnectionSettings.Param> param;
        // Written as an attribute of the connectionSettings element rather than a child element;
        // null omits it.
        @XmlAttribute(name = "authServerType")
        protected String authServerType;

        /**
         * The live list; add to it to add parameters.
         */
        public List<EbsMobileConfig.ConnectionSettings.Param> getParam() {
            // Created on first call so callers never get null.
            if (param == null) {
                param = new ArrayList<EbsMobileConfig.ConnectionSettings.Param>();
            }
            return this.param;
        }

        public String getAuthServerType() {
            return authServerType;
        }

        public void setAuthServerType(String value) {
            this.authServerType = value;
        }

        // A param is an empty element with name and value attributes, such as <param name="a"
        // value="b"/>; a null value omits that attribute.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Param {

            @XmlAttribute(name = "name")
            protected String name;
            @XmlAttribute(name = "value")
            protected String value;

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Push notification parameters, by name.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "param" })
    public static class PushNotifications {

        // Has the same shape as the connection settings list but its own Param class, so entries
        // of one list cannot be added to the other.
        protected List<EbsMobileConfig.PushNotifications.Param> param;

        /**
         * The live list; add to it to add parameters.
         */
        public List<EbsMobileConfig.PushNotifications.Param> getParam() {
            // Created on first call so callers never get null.
            if (param == null) {
                param = new ArrayList<EbsMobileConfig.PushNotifications.Param>();
            }
            return this.param;
        }

        // Same element form as the connection settings param; the pushNotifications parent has no
        // attribute of its own.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Param {

            @XmlAttribute(name = "name")
            protected String name;
            @XmlAttribute(name = "value")
            protected String value;

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}

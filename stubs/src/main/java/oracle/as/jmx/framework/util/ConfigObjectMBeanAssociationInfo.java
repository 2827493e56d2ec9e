// Stand-in for the outside class oracle.as.jmx.framework.util.ConfigObjectMBeanAssociationInfo (app-server management): ties a configuration object to an MBean.
package oracle.as.jmx.framework.util;

public class ConfigObjectMBeanAssociationInfo {
    public ConfigObjectMBeanAssociationInfo() {
    }
}

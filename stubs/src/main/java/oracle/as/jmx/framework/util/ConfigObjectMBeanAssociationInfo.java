// Stand-in for the outside class oracle.as.jmx.framework.util.ConfigObjectMBeanAssociationInfo: only the members this project uses; plain bodies.
package oracle.as.jmx.framework.util;

public class ConfigObjectMBeanAssociationInfo {
    public ConfigObjectMBeanAssociationInfo() {
    }
}

// Stand-in for the outside class oracle.as.jmx.framework.util.ServletContextListenerSupport (app-server management): a context listener that registers MBeans for a web application; subclasses register theirs.
package oracle.as.jmx.framework.util;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ServletContextListenerSupport implements ServletContextListener {
    public ServletContextListenerSupport() {
    }

    /** The configuration objects tied to MBeans; none here. */
    public ConfigObjectMBeanAssociationInfo[] getConfigObjectMBeanAssociationInfos() throws Exception {
        return new ConfigObjectMBeanAssociationInfo[0];
    }

    public void contextInitialized(ServletContextEvent event) {
    }

    public void contextDestroyed(ServletContextEvent event) {
    }
}

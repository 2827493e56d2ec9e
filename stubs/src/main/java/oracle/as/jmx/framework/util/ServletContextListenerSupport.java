// Stand-in for the outside class oracle.as.jmx.framework.util.ServletContextListenerSupport: only the members this project uses; plain bodies.
package oracle.as.jmx.framework.util;

import javax.servlet.ServletContextEvent;

public class ServletContextListenerSupport {
    public ServletContextListenerSupport() {
    }

    public void contextDestroyed(ServletContextEvent event) {
    }

    public void contextInitialized(ServletContextEvent event) {
    }
}

// Stand-in for the outside class oracle.as.jmx.framework.PortableMBeanFactory (app-server management): makes MBeans from objects and their interfaces, on the platform MBean server.
package oracle.as.jmx.framework;

import java.lang.management.ManagementFactory;
import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

public class PortableMBeanFactory {
    public PortableMBeanFactory() {
    }

    /** An MBean showing the object through the interface (an MXBean interface when its name ends so). */
    public Object createMBean(Object impl, Class iface) throws InstanceAlreadyExistsException {
        try {
            return new StandardMBean(impl, iface, iface.getName().endsWith("MXBean"));
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public MBeanServer getMBeanServer() {
        return ManagementFactory.getPlatformMBeanServer();
    }

    /** Names are used as they are: there is one name space here. */
    public ObjectName translateObjectNameToGlobalNameSpace(ObjectName name) {
        return name;
    }
}

// Stand-in for the outside class oracle.as.jmx.framework.PortableMBeanFactory: only the members this project uses; plain bodies.
package oracle.as.jmx.framework;

import java.io.Serializable;
import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class PortableMBeanFactory {
    public PortableMBeanFactory() {
    }

    public Object createMBean(Object object, Serializable serializable) throws InstanceAlreadyExistsException {
        return null;
    }

    public MBeanServer getMBeanServer() {
        return null;
    }

    public ObjectName translateObjectNameToGlobalNameSpace(ObjectName objectName) {
        return null;
    }
}

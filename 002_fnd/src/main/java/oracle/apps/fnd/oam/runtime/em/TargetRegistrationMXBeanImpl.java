/*
 * Supplies the name and target type fixed at construction, and looks up its parent each time
 * getParent is called by querying the MBean server for a server bean matching the current server
 * name. The platform support object is shared by all instances and obtained once when the class
 * loads.
 */
package oracle.apps.fnd.oam.runtime.em;

import java.util.Iterator;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.as.jmx.framework.PortableMBeanFactory;
import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.ServerPlatformSupportFactory;

public class TargetRegistrationMXBeanImpl implements TargetRegistrationMXBean 
{
    public static final String RCS_ID = "$Header: TargetRegistrationMXBeanImpl.java 120.0 2011/03/15 19:37:43 jdoe noship $";

    private String m_name = null;
    private String m_emTargetType = null;

    private static ServerPlatformSupport platform=null;

    /**
     * If the factory fails, platform stays null; getParent then fails on getServerName, catches
     * it, and continues with an empty server name.
     */
    static
    {
      try
      {
        platform=ServerPlatformSupportFactory.getInstance();
      }
      catch (Exception e)
      {
      }
    }

    /**
     * Leaves name and type null.
     */
    public TargetRegistrationMXBeanImpl()
    {
       
    }

    public TargetRegistrationMXBeanImpl(String name, String emTargetType)
    {
       m_name = name;
       m_emTargetType = emTargetType;
    }

    public String getName() throws Exception
    {
        return m_name;
    }
    
    public String getEMTargetType() throws Exception
    {
        return m_emTargetType;
    }
    
    public ObjectName getParent() throws Exception
    {
        ObjectName parent = null;
        PortableMBeanFactory factory = new PortableMBeanFactory();
        MBeanServer mbeanServer = factory.getMBeanServer();
        String svrName = "";

        try
          {
            svrName = platform.getServerName();
          }
        catch (Throwable t)
          {
          }

        try
        {
            ObjectName query = new ObjectName("com.bea:Type=Server,Name=" + svrName);
            Set loc = mbeanServer.queryNames(query, null);
            Iterator it = loc != null ? loc.iterator() : null;
            // Returns the first match only; with no match, or any failure in building or running
            // the query, parent stays null.
            if (it != null && loc.size() > 0) {
                parent = (ObjectName) it.next();
            }
        }
        catch (Exception e)
        {
          // collect nothing
        }

        return parent;
    }
}

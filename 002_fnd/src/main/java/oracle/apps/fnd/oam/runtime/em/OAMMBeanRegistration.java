/*
 * Servlet context listener that publishes JMX beans when the web application starts and removes
 * some of them when it stops. On start it gets the MBean server from PortableMBeanFactory and
 * registers, in order, the EBS admin MXBean, the AOL/J pool statistics beans, and a
 * target-registration MXBean named after this deployment; each step has its own try, so a failure
 * in one does not skip the next. On stop it unregisters the admin and pool beans, checking
 * isRegistered first so a bean that never registered is skipped.
 */
package oracle.apps.fnd.oam.runtime.em;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.servlet.ServletContextEvent;

import oracle.apps.fnd.management.AoljPoolStats;
import oracle.apps.fnd.security.PoolStats;
import oracle.as.jmx.framework.PortableMBeanFactory;
import oracle.as.jmx.framework.util.ConfigObjectMBeanAssociationInfo;
import oracle.as.jmx.framework.util.ServletContextListenerSupport;
import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.ServerPlatformSupportFactory;

public class OAMMBeanRegistration extends ServletContextListenerSupport
{
    public static final String RCS_ID = "$Header: OAMMBeanRegistration.java 120.0 2011/03/15 19:36:22 jdoe noship $";

    private static final String EBS_TARGET_TYPE    = "oracle_ebs";
    private static final String SVR_MBEAN_NAME_PREFIX="EMDomain:Type=EMIntegration,EMTargetType=oracle_ebs,Name=";
    private static final String ADMIN_MBEAN_NAME = "com.oracle.ebs:type=EBSRuntime,name=EBSAdministration";
    private static final String POOL_MBEAN_NAME = "oracle.apps.fnd.security:type=PoolStats";

    public OAMMBeanRegistration()
       {
       }

    /**
     * Returns an empty array, so the support superclass receives no config-object associations.
     */
    public ConfigObjectMBeanAssociationInfo[] getConfigObjectMBeanAssociationInfos() throws Exception
       {
         return new ConfigObjectMBeanAssociationInfo[] { };
       }

    public void contextInitialized(ServletContextEvent event)
    {
        // Superclass setup runs before any bean is registered; contextDestroyed mirrors this by
        // calling its superclass last.
        super.contextInitialized(event);

        try
        {
            PortableMBeanFactory factory = new PortableMBeanFactory();
            MBeanServer server = factory.getMBeanServer();

            // register EBSAdminMXBean
            try {

            // createMBean wraps the implementation as an MXBean for the given interface;
            // constructing EBSAdminMXBeanImpl reads the profile, so a failure there lands in the
            // generic catch and only this bean is skipped.
            server.registerMBean(factory.createMBean(new EBSAdminMXBeanImpl(),
                                        EBSAdminMXBean.class),
                         new ObjectName(ADMIN_MBEAN_NAME));
            } catch (InstanceAlreadyExistsException e)
            {
              // really a dup, so ignore
            } catch (Exception e)
            {
            }
         
            // register the AOL/J connection pool statistics
            try {
              // Two beans: AoljPoolStats registers itself, while PoolStats is registered here
              // under the fixed pool name; if the first throws, the second is not attempted.
              new AoljPoolStats().registerMBean();
              server.registerMBean(new PoolStats(), new ObjectName(POOL_MBEAN_NAME));
            } catch (Exception e)
            {
            }

            // register TargetRegistrationMXBeanImpl
            ServerPlatformSupport platform = ServerPlatformSupportFactory.getInstance();

            String svrName = platform.getApplicationIdentifier().getDeploymentName();
            String svrTarget_mbn = SVR_MBEAN_NAME_PREFIX+svrName;
            // Example: deployment name "d" gives the prefix plus "d", which is translated so the
            // isRegistered check and the registration both use the same global name.
            ObjectName svrTarget_on = factory.translateObjectNameToGlobalNameSpace( new ObjectName(svrTarget_mbn));
 
            // Checked first so an existing target bean for this deployment is kept and no new
            // implementation is created; the InstanceAlreadyExistsException catch still covers a
            // registration made between the check and the register call.
            if( false == server.isRegistered(svrTarget_on))
            {

                try {
                server.registerMBean(factory.createMBean(new TargetRegistrationMXBeanImpl(svrName,EBS_TARGET_TYPE),
                                         TargetRegistrationMXBean.class),                             
                                         svrTarget_on);

                } catch (InstanceAlreadyExistsException e)
                {
                  // really a dup, so ignore
                } catch (Exception e)
                {
                }
            }

           
        }
       catch (Exception e)
           {
           }
    }


    public void contextDestroyed(ServletContextEvent event)
    {
       try
        {
            PortableMBeanFactory factory = new PortableMBeanFactory();
            MBeanServer server = factory.getMBeanServer();
            
            // unregister EBSAdminMXBean 
            try {
            ObjectName adminBean_on = new ObjectName(ADMIN_MBEAN_NAME);
            if (server.isRegistered(adminBean_on))
            {
               server.unregisterMBean(adminBean_on);
            }
            } catch (InstanceNotFoundException e)
            {
                // ignore
            } catch (Exception e)
            {
            }

            // unregister the AOL/J connection pool statistics
            try {
              new AoljPoolStats().unregisterMBean();
              ObjectName pool_on = new ObjectName(POOL_MBEAN_NAME);
              if (server.isRegistered(pool_on))
              {
                 server.unregisterMBean(pool_on);
              }
            } catch (Exception e)
            {
            }

        }catch (Exception e)
        {
        }

        super.contextDestroyed(event);
    }
}

package oracle.apps.fnd.oam.pat.proxy.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
* This is the Application Module for Audit Proxy Lov.
*/
public class OaAuditProxyLovAMImpl extends OAApplicationModuleImpl
{
   public static final String RCS_ID = "$Header: OaAuditProxyLovAMImpl.java 120.1 2006/03/17 00:50 dev02 noship $";
   /**
    * Runs during class initialization, so the version is recorded with VersionInfo once, when this
    * module class loads.
    */
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.proxy.lov.server");
   /**
   * This is the default constructor (do not remove)
   */
   public OaAuditProxyLovAMImpl()
   {
   }
   /**
   * Sample main for debugging Business Components code using the tester.
   */
   public static void main(String[] args)
   {
   launchTester("oracle.apps.fnd.oam.pat.proxy.lov.server", "OaAuditProxyLovAMLocal");
   }
   /**
   * This method is a convenience accessor method for the OaUserNamesVO1 named
   * view object instance. If this instance is not valid for the default
   * application module configuration, this method uses the primary or
   * only application module definition to find the appropriate instance.
   * @return the view object instance
   */
   public OaUserNamesVOImpl getOaUserNamesVO1()
   {
   // The string must match the instance name declared for this module; a different instance class
   // makes the cast throw ClassCastException.
   return(OaUserNamesVOImpl)findViewObject("OaUserNamesVO1");
   }
   /**
   * This method is a convenience accessor method for the OaResponsibilityVO1
   * named view object instance. If this instance is not valid for the default
   * application module configuration, this method uses the primary or
   * only application module definition to find the appropriate instance.
   * @return the view object instance
   */
   public OaResponsibilityVOImpl getOaResponsibilityVO1()
   {
   // Same lookup by instance name; the object found must be an OaResponsibilityVOImpl or the cast
   // fails.
   return(OaResponsibilityVOImpl)findViewObject("OaResponsibilityVO1");
   }
}

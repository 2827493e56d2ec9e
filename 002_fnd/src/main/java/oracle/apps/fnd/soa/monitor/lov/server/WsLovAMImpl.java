/*
 * Application module that holds the list-of-values view objects of the monitor. Each getter looks
 * up a view object instance by name through findViewObject and casts the result. The user-name,
 * web-service-name and SIF-definition getters return their own VOImpl classes, while the
 * method-name and host-name getters return plain OAViewObjectImpl. The names in the strings must
 * match the instance names in the module's definition. A differently typed instance fails the cast
 * with ClassCastException. main starts the framework tester for this package with the WsLovAMLocal
 * configuration.
 */
package oracle.apps.fnd.soa.monitor.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name: oracle.apps.fnd.soa.monitor.lov.server.WsLovAMImpl.java
 */
public class WsLovAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: WsLovAMImpl.java 120.1.12020000.2 2013/03/23 19:44:37 devuser1 ship $";
  /**
   * Initializing this static field makes VersionInfo.recordClassVersion run once, when the class
   * loads, with RCS_ID and this package name. The field keeps the boolean that the call returns.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.lov.server");

  /**This is the default constructor (do not remove)*/
  public WsLovAMImpl()
  {
  }

  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.soa.monitor.lov.server", /* package name */
                 "WsLovAMLocal"); /* Configuration Name */
  }

  /**Container's getter for WsUserNamesVO1*/
  public WsUserNamesVOImpl getWsUserNamesVO1()
  {
    return (WsUserNamesVOImpl)findViewObject("WsUserNamesVO1");
  }

  /**Container's getter for WsWebServiceNamesVO1*/
  public WsWebServiceNamesVOImpl getWsWebServiceNamesVO1()
  {
    return (WsWebServiceNamesVOImpl)findViewObject("WsWebServiceNamesVO1");
  }

    /**Container's getter for WsMethodNamesVO1*/
    public OAViewObjectImpl getWsMethodNamesVO1() 
    {
      return (OAViewObjectImpl) findViewObject("WsMethodNamesVO1");
    }

    /**Container's getter for WsHostNamesVO1*/
    public OAViewObjectImpl getWsHostNamesVO1() 
    {
        return (OAViewObjectImpl) findViewObject("WsHostNamesVO1");
    }

  /**
    *Container's getter for SIFDefinitionNamesVO1
    */
    public SIFDefinitionNamesVOImpl getSIFDefinitionNamesVO1() 
    {
        return (SIFDefinitionNamesVOImpl) findViewObject("SIFDefinitionNamesVO1");
    }

	public void sampleWsLovAMImplExportable()
	{

	}

	public void sampleWsLovAMImplExportable2(String var)
	{

	}
}

/*
 * Builds a dotted lookup key for a service instance by taking the key of its parent service, from
 * BObjKeySrvc, and appending the instance name and application id. The first constructor creates
 * that parent service key from its parts. The second reuses a service key the caller already has.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

/**
 * <b>Usage Details:</b> Container Key Provider for a Service Instance 
 * <br>
 */

public class BObjKeySI
{
    public static final String RCS_ID = "$Header: BObjKeySI.java 120.0 2005/05/07 10:00:36 bldacct noship $";

    
    // Class Attributes 
    BObjKeySrvc m_bObjKeySrvc;
    String m_serviceInstName;
    int m_appId;

    
    /**
      * Constructor for the class
      */
    public BObjKeySI(String appName, int id, String srvcName, String serviceInstName, int appId)
    {
	m_bObjKeySrvc = new BObjKeySrvc(appName, id, srvcName);
        m_serviceInstName = serviceInstName;
	m_appId = appId;
    }

    public BObjKeySI(BObjKeySrvc bobjKeySrvc, String serviceInstName, int appId)
    {
	// The caller's service key object is stored as is, so later calls to getCurrentSrvcKey return
	// that same object.
	m_bObjKeySrvc = bobjKeySrvc;
	m_serviceInstName = serviceInstName;
	m_appId = appId;
    }
    public BObjKeySrvc getCurrentSrvcKey()
    {
	return m_bObjKeySrvc;
    }
    public String getServiceInstanceName()
    {
	return m_serviceInstName;
    }
    public int getAppId()
    {
	return m_appId;
    }

    public String makeKey()
    {
	// If the service key is "em.oam.services.A.3.S", instance "I" with appId 0 yields
	// "em.oam.services.A.3.S.I.0".
	String lKey=m_bObjKeySrvc.makeKey();
	lKey=lKey+"."+m_serviceInstName;
	lKey=lKey+"."+m_appId;
	return lKey;
    }

}

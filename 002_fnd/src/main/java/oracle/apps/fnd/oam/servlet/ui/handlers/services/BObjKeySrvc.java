package oracle.apps.fnd.oam.servlet.ui.handlers.services;

// Creates the key of the Service viz., AppName, ServiceId and ServiceName
/**
 * <b>Usage Details:</b> Container Key Provider for a Service.
 * <br>
 */

public class BObjKeySrvc
{
    public static final String RCS_ID = "$Header: BObjKeySrvc.java 120.0 2005/05/07 10:00:37 bldacct noship $";

     // Class Attributes 
    String m_appName;
    int m_id;
    String m_name;

    public final String prefix="em.oam.services";
    /**
      * Constructor for the class
      */

    public BObjKeySrvc(String appName, int id, String srvcName)
    {
	
	m_appName=appName;
	m_id=id;
	m_name=srvcName;
    }


    public String getAppName()
    {
	return m_appName;
    }

    public int getServiceId()
    {
      return m_id;
    }

    public String getServiceName()
    {
        return m_name;
    }


    /**
     * Joins the prefix, app name, id and name with dots, e.g. FND, 5 and X give
     * em.oam.services.FND.5.X. A null part appears as the text null.
     */
    String makeKey()
    {
	String lKey = prefix;
	lKey=lKey + "." + m_appName;
	lKey=lKey + "." + m_id;
	lKey=lKey + "." + m_name;

	return lKey;
    }

}

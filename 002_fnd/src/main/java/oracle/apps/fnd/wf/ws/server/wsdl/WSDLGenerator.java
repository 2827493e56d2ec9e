package oracle.apps.fnd.wf.ws.server.wsdl;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLGenerator 
{
	public static final String RCS_ID="$Header: WSDLGenerator.java 120.52 2010/11/11 22:53:29 devuser2 ship $";
	/**
	 * Registration runs once, when this class initializes.
	 */
	public static final boolean RCS_ID_RECORDED =
	  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server.wsdl");



	public WSDLGenerator() 
	{
		super();
	}
	
	
	
	/**
	 * Returns the EXTERNAL_URL system property as set, or null when it is unset; SQLException is
	 * declared, so callers must handle it.
	 */
	public static String getHostname() throws SQLException {
		return System.getProperty("EXTERNAL_URL");
	}
	
    
    /**
     * Returns the WSDL for the given service; currently always empty.
     * @param ServiceId
     * @return
     */

    public String generateWSDL(oracle.jbo.domain.Number ServiceId) {
      return "";
    }

    /**
     * Returns the WSDL for the given service; currently always empty.
     * @param wsid
     * @return
     */
    public String generateWSDL(int wsid){
      return "";
    }

}

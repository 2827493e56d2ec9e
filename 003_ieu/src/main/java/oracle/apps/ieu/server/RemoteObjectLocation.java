package oracle.apps.ieu.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
  This object contains all nessesary infomation to locate a remote object.
  It can be serialized.
  <p>
  It contains the following properties:
  <ul>
    <li>User Addess: a user address that scopes the object's properties.
    <li>DNS Name: the DNS name of the remote host.
    <li>IP Address: The actual IP address of the remote object.
    <li>Port: The port to connect on.
    <li>Object: The name of the object in the name service.
    <li>Class: A constant integer describing the component.
  </ul>
*/

public class RemoteObjectLocation implements Serializable
 {
  public static final String RCS_ID = "$Header: RemoteObjectLocation.java 120.0 2005/06/02 16:01:28 appldev noship $";
  /**
   * Fixed so that serialized instances stay readable. Changing it breaks deserialization of
   * existing serialized forms.
   */
  static final long serialVersionUID = -5624346854038865724L;
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server");

    /**
     * Identifier of the remote object
     */
  public String m_szObjectID;

    /**
     * User address of this binding
     */
  public String m_szUserAddress;

    /**
     * DNS name of the remote host
     */

    public String m_szDNSName;

    /**
     * IP Address: The acutal IP address of the remote object
     */

    public String m_szIPAddress;

    /**
     * Port to connect on
     */

    public int m_iPort;

    /**
     * Object: The name of the object in the name service
     */

    public String m_szComponentName;

    /*
     * Numeric constant that describes the component
     */
    public int m_iClassName;
    
    /*
     * m_hostAttempted refers to the hostname of the remote object for which a remote object
     * location was generated.
     */
    private String m_hostAttempted = null;
     
    public void setHostAttempted(String theHost) {
      m_hostAttempted = theHost;
    } // setHostAttempted

    public String getHostAttempted() {
      return m_hostAttempted;
    } // getHostAttempted

    
    /**
     * Creates a location from its address parts.
     */
    public RemoteObjectLocation(String szUserAddress, String szDbcName,
                                String szIPAddress, int iPort, String szObjectName){
        // m_iClassName stays 0 and m_hostAttempted stays null. szDbcName is stored as the DNS
        // name.
        m_szUserAddress    = szUserAddress;
        m_szDNSName        = szDbcName;
        m_szIPAddress      = szIPAddress;
        m_iPort            = iPort;
        m_szComponentName  = szObjectName;
    }

    /**
     * Leaves every string field null and the numeric fields 0.
     */
    public RemoteObjectLocation()  {
    }


    /**
     * Two locations are equal when user address, DNS name, IP address, component name and port
     * match, with two nulls counting as equal. m_iClassName and m_hostAttempted are ignored.
     */
    public boolean equals(Object obj)
    {
      if (obj == null)
        return false;

      RemoteObjectLocation removeLoc = (RemoteObjectLocation) obj;

      if ( !(((m_szUserAddress == null && removeLoc.m_szUserAddress == null)
           || (m_szUserAddress != null && m_szUserAddress.equals(removeLoc.m_szUserAddress)))
          && ((m_szDNSName == null && removeLoc.m_szDNSName == null)
           || (m_szDNSName != null && m_szDNSName.equals(removeLoc.m_szDNSName)))
          && ((m_szIPAddress == null && removeLoc.m_szIPAddress == null)
           || (m_szIPAddress != null && m_szIPAddress.equals(removeLoc.m_szIPAddress)))
          && ((m_szComponentName == null && removeLoc.m_szComponentName == null)
           || (m_szComponentName != null && m_szComponentName.equals(removeLoc.m_szComponentName)))
          && m_iPort == removeLoc.m_iPort)
        )
      {
        return false;
      }

      return true;
    }  // end equals

    public int hashCode()
    {
      // Uses a subset of the fields compared in equals, so equal objects always get equal hashes.
      // For example, all-null strings and port 80 give 80.
      return (m_szUserAddress != null ? m_szUserAddress.hashCode() : 0) + (m_szDNSName != null ? m_szDNSName.hashCode() : 0) +
             (m_szIPAddress != null ? m_szIPAddress.hashCode() : 0) + m_iPort;
    }


    public String toString()
    {
      StringBuffer strBuff = new StringBuffer();
      strBuff.append("[User Address: ");
      strBuff.append(m_szUserAddress);
      strBuff.append("DNS Name: ");
      strBuff.append(m_szDNSName);
      strBuff.append("IP Address: ");
      strBuff.append(m_szIPAddress);
      strBuff.append(", Port: ");
      strBuff.append(m_iPort);
      strBuff.append(", Object: ");
      strBuff.append(m_szComponentName);
      strBuff.append(", Class: ");
      strBuff.append(m_iClassName);
      strBuff.append("]");

      return strBuff.toString();
    }

}

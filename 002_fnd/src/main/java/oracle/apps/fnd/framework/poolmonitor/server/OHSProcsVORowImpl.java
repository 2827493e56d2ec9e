package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of OHSProcsVOImpl. Every attribute is calculated and set in code, with no database column
 * behind it.
 */
public class OHSProcsVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute indexes passed to getAttributeInternal and setAttributeInternal and matched in both
   * accessor switches. Each must stay unique.
   */
  protected static final int URL = 0;
  protected static final int PORT = 1;
  protected static final int HOST = 2;
  protected static final int SERVERID = 3;
  protected static final int COOKIE = 4;
  protected static final int JSERVSESSION = 5;
  protected static final int AMS = 6;
  protected static final int PROPERTIES = 7;
  protected static final int LINKNAME = 8;
  protected static final int MEMORY = 9;
  protected static final int COOKIENAME = 10;

  /**
   * This is the default constructor (do not remove)
   */
  public OHSProcsVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the calculated attribute Url
   */
  public String getUrl()
  {
    // populateLiveData appends to this value directly, so it must be non-null before that call.
    return (String)getAttributeInternal(URL);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Url
   */
  public void setUrl(String value)
  {
    setAttributeInternal(URL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Port
   */
  public oracle.jbo.domain.Number getPort()
  {
    // Built from the int listen port parsed in populateOHSProcsVO2.
    return (oracle.jbo.domain.Number)getAttributeInternal(PORT);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Port
   */
  public void setPort(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PORT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Host
   */
  public String getHost()
  {
    return (String)getAttributeInternal(HOST);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Host
   */
  public void setHost(String value)
  {
    setAttributeInternal(HOST, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Serverid
   */
  public oracle.jbo.domain.Number getServerid()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SERVERID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Serverid
   */
  public void setServerid(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SERVERID, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                   AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Indexes not listed here are passed to the
    // superclass.
    switch (index)
    {
      case URL:
        return getUrl();
      case PORT:
        return getPort();
      case HOST:
        return getHost();
      case SERVERID:
        return getServerid();
      case COOKIE:
        return getCookie();
      case JSERVSESSION:
        return getJservSession();
      case AMS:
        return getAms();
      case PROPERTIES:
        return getProperties();
      case LINKNAME:
        return getLinkName();
      case MEMORY:
        return getMemory();
      case COOKIENAME:
        return getCookieName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
                                   Object value,
                                   AttributeDefImpl attrDef) throws Exception
  {
    // Casts the value to the attribute's type, so a value of the wrong type raises
    // ClassCastException. Unknown indexes go to the superclass.
    switch (index)
    {
      case URL:
        setUrl((String)value);
        return;
      case PORT:
        setPort((oracle.jbo.domain.Number)value);
        return;
      case HOST:
        setHost((String)value);
        return;
      case SERVERID:
        setServerid((oracle.jbo.domain.Number)value);
        return;
      case COOKIE:
        setCookie((String)value);
        return;
      case JSERVSESSION:
        setJservSession((String)value);
        return;
      case AMS:
        setAms((String)value);
        return;
      case PROPERTIES:
        setProperties((String)value);
        return;
      case LINKNAME:
        setLinkName((String)value);
        return;
      case MEMORY:
        setMemory((String)value);
        return;
      case COOKIENAME:
        setCookieName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the calculated attribute Cookie
   */
  public String getCookie()
  {
    // Holds the full name=value string from the process. When it is null, populateLiveData sends
    // no Cookie header.
    return (String)getAttributeInternal(COOKIE);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Cookie
   */
  public void setCookie(String value)
  {
    setAttributeInternal(COOKIE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute JservSession
   */
  public String getJservSession()
  {
    // The second ';' field after the live-data marker. It is null when the line has only one
    // field.
    return (String)getAttributeInternal(JSERVSESSION);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute JservSession
   */
  public void setJservSession(String value)
  {
    setAttributeInternal(JSERVSESSION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Ams
   */
  public String getAms()
  {
    // The third ';' field after the live-data marker. It is null when the line has fewer than
    // three fields.
    return (String)getAttributeInternal(AMS);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Ams
   */
  public void setAms(String value)
  {
    setAttributeInternal(AMS, value);
  }


  /**
   * Gets the attribute value for the calculated attribute Properties
   */
  public String getProperties()
  {
    return (String)getAttributeInternal(PROPERTIES);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Properties
   */
  public void setProperties(String value)
  {
    setAttributeInternal(PROPERTIES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LinkName
   */
  public String getLinkName()
  {
    // Set to "Process (n)", where n is the row's position.
    return (String)getAttributeInternal(LINKNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute LinkName
   */
  public void setLinkName(String value)
  {
    setAttributeInternal(LINKNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Memory
   */
  public String getMemory()
  {
    // The first ';' field after the live-data marker.
    return (String)getAttributeInternal(MEMORY);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute Memory
   */
  public void setMemory(String value)
  {
    setAttributeInternal(MEMORY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CookieName
   */
  public String getCookieName()
  {
    // Copied from the caller's cName for every process row. It is not set on the fallback row.
    return (String)getAttributeInternal(COOKIENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute CookieName
   */
  public void setCookieName(String value)
  {
    setAttributeInternal(COOKIENAME, value);
  }

  public static final String RCS_ID = 
    "$Header: OHSProcsVORowImpl.java 120.1 2005/06/05 19:42:57 buildusr noship $";
  public static final boolean RCS_ID_RECORDED= 
    VersionInfo.recordClassVersion(RCS_ID, 
				     "oracle.apps.fnd.framework.poolmonitor.server");

}

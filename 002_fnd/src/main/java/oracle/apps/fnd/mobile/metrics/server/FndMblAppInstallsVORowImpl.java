package oracle.apps.fnd.mobile.metrics.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;

/**
 * This class fetches the deatils of installed application(Android,iOS).
 */
public class FndMblAppInstallsVORowImpl extends OAViewRowImpl
{
  
  
  /**
   * The getters cast the stored value, so each attribute must hold the declared type or null.
   */
  public String getUserName() {
    return (String)getAttributeInternal(USERNAME);
  }

  public void setUserName(String value) {
    setAttributeInternal(USERNAME, value);
  }

  /**
   * This is oracle.jbo.domain.Date, not java.util.Date, so callers expecting the standard type
   * must convert it.
   */
  public oracle.jbo.domain.Date getLastLoginDate() {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTLOGINDATE);
  }

  public void setLastLoginDate(oracle.jbo.domain.Date value) {
    setAttributeInternal(LASTLOGINDATE, value);
  }

  public String getApplicationVersion() {
    return (String)getAttributeInternal(APPLICATIONVERSION);
  }

  public void setApplicationVersion(String value) {
    setAttributeInternal(APPLICATIONVERSION, value);
  }

  public String getDeviceModel() {
    return (String)getAttributeInternal(DEVICEMODEL);
  }

  public void setDeviceModel(String value) {
    setAttributeInternal(DEVICEMODEL, value);
  }

  public String getDeviceOs() {
    return (String)getAttributeInternal(DEVICEOS);
  }

  public void setDeviceOs(String value) {
    setAttributeInternal(DEVICEOS, value);
  }

  public String getDeviceOsVersion() {
    return (String)getAttributeInternal(DEVICEOSVERSION);
  }

  public void setDeviceOsVersion(String value) {
    setAttributeInternal(DEVICEOSVERSION, value);
  }

  /**
   * Attribute indexes passed to getAttributeInternal; each must equal the attribute's position in
   * the view object's attribute list, and the dispatch switches below depend on the same numbers.
   */
  public static final int NAME = 0;
  public static final int USERNAME = 1;
  public static final int LASTLOGINDATE = 2;
  public static final int APPLICATIONVERSION = 3;
  public static final int DEVICEMODEL = 4;
  public static final int DEVICEOS = 5;
  public static final int DEVICEOSVERSION = 6;
  
  /**
   * This is the default constructor (do not remove)
   */
  public FndMblAppInstallsVORowImpl() {
  }
  
  /**
   * Static variable holding the RCS Id string for this class.
   */
  public static final String RCS_ID =
    "$Header: FndMblAppInstallsVORowImpl.java 120.0.12020000.2 2015/12/16 00:13:13 devuser noship $";
  
  /**
  * Dispatches attribute reads to the type-safe getters.
  * @param index The attribute index to get
  * @param attrDef The attribute definition
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    // Each known index is routed to its typed getter; any index outside 0 to 6 falls through to
    // the superclass.
    switch (index)
    {
    case NAME:
      return getName();
    case USERNAME:
      return getUserName();
    case LASTLOGINDATE:
      return getLastLoginDate();
    case APPLICATIONVERSION:
      return getApplicationVersion();
    case DEVICEMODEL:
      return getDeviceModel();
    case DEVICEOS:
      return getDeviceOs();
    case DEVICEOSVERSION:
      return getDeviceOsVersion();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  
  /**
  * Dispatches attribute writes to the type-safe setters; only Name is handled here.
  * @param index The attribute index to set
  * @param value The value to set
  * @param attrDef The attribute definition
  */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
    oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    // Only NAME is sent to its typed setter; writes to every other index go to the superclass
    // without calling the setters defined above.
    switch (index)
    {
    case NAME: 
      // The value must be a String or null, otherwise the cast throws a ClassCastException.
      setName((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
  
  /**
   * Gets the attribute value for Name using the alias name Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }
  
  /**
   * Sets <code>value</code> as the attribute value for Name using the alias name Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }
}

package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation for the ResponsibilityVO view object.
 *
 */
public class ResponsibilityVORowImpl extends OAViewRowImpl 
{
  /** $Header$ for tracking the source files of these classes */
  public static final String RCS_ID = 
  "$Header: ResponsibilityVORowImpl.java 120.0.12020000.5 2020/01/14 11:32:52 devuser3 noship $";

  /** Records the class version. */
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, 
                                 "oracle.apps.fnd.framework.favorites.server");

  /**
   * Attribute indexes of the view row.
   */
  public static final int RESPONSIBILITYKEY = 0;
  /**
   * The switches below switch on these constants, so renumbering keeps them aligned. Each value
   * must still equal the attribute's position in the view definition.
   */
  public static final int RESPONSIBILITYNAME = 1;
  public static final int SECURITYGROUPID = 2;
  public static final int RESPONSIBILITYID = 3;
  public static final int APPLICATIONNAME = 4;
  public static final int APPLICATIONID = 5;
  /**
   * RespAppId is held as a String, while the other ids here are Number. Its getter and setter cast
   * to String.
   */
  public static final int RESPAPPID = 6;
  /**
   * This is the default constructor (do not remove)
   */
  public ResponsibilityVORowImpl() 
  {
  }

  /**
   * Gets the attribute value for ResponsibilityKey, using the alias name ResponsibilityKey
   */
  public String getResponsibilityKey() 
  {
    return (String)getAttributeInternal(RESPONSIBILITYKEY);
  }

  /**
   * Sets <code>value</code> as attribute value for ResponsibilityKey
   */
  public void setResponsibilityKey(String value) 
  {
    setAttributeInternal(RESPONSIBILITYKEY, value);
  }

  /**
   * Gets the attribute value for ResponsibilityName, using the alias name ResponsibilityName
   */
  public String getResponsibilityName() 
  {
    String respName = (String)getAttributeInternal(RESPONSIBILITYNAME);
    return (String)getAttributeInternal(RESPONSIBILITYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ResponsibilityName
   */
  public void setResponsibilityName(String value) 
  {
    setAttributeInternal(RESPONSIBILITYNAME, value);
  }

  /**
   * Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId
   */
  public Number getSecurityGroupId() 
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as attribute value for SecurityGroupId
   */
  public void setSecurityGroupId(Number value) 
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for ResponsibilityId, using the alias name ResponsibilityId
   */
  public Number getResponsibilityId() 
  {
    return (Number)getAttributeInternal(RESPONSIBILITYID);
  }

  /**
   * Sets <code>value</code> as attribute value for ResponsibilityId
   */
  public void setResponsibilityId(Number value) 
  {
    setAttributeInternal(RESPONSIBILITYID, value);
  }

  /**
   * Gets the attribute value for ApplicationName, using the alias name ApplicationName
   */
  public String getApplicationName() 
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationName
   */
  public void setApplicationName(String value) 
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId
   */
  public Number getApplicationId() 
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId
   */
  public void setApplicationId(Number value) 
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for RespAppId, using the alias name RespAppId
   */
  public String getRespAppId() {
    String respApp = (String)getAttributeInternal(RESPAPPID);
     return (String)getAttributeInternal(RESPAPPID);
  }

  /**
   * Sets <code>value</code> as attribute value for RespAppId
   */
  public void setRespAppId(String value) {
    setAttributeInternal(RESPAPPID, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Reads by index go through the typed getters. An index not listed goes to the superclass.
    switch (index) {
      case RESPONSIBILITYKEY:
        return getResponsibilityKey();
      case RESPONSIBILITYNAME:
        return getResponsibilityName();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case RESPONSIBILITYID:
        return getResponsibilityId();
      case APPLICATIONNAME:
        return getApplicationName();
      case APPLICATIONID:
        return getApplicationId();
      case RESPAPPID:
        return getRespAppId();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
        }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Each value is cast to its attribute's type before the setter runs. A wrong type throws
    // ClassCastException and nothing is set.
    switch (index) {
      case RESPONSIBILITYKEY:
        setResponsibilityKey((String)value);
        return;
      case RESPONSIBILITYNAME:
        setResponsibilityName((String)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((Number)value);
        return;
      case RESPONSIBILITYID:
        setResponsibilityId((Number)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case RESPAPPID:
        // A Number passed for RESPAPPID fails this cast, because the attribute is typed String.
        setRespAppId((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
        }
  }

  /**
   * This method is a sample exportable method on this view row implementation class. It
   * allows other components (like the View Object, Application Module or Data Bound List)
   * to invoke public methods within the view row.  The client or caller only needs
   * to know the interface name (not the implementation class) to get access to
   * this method and whether the current row is a "base" or "extended" object is
   * totally transparent.
   *
   */
  public void sampleResponsibilityVORowImplExportable() 
  {
  }

  /**
   * This method is a sample exportable method on this view row implementation class. It
   * allows other components (like the View Object, Application Module or Data Bound List)
   * to invoke public methods within the view row.  The client or caller only needs
   * to know the interface name (not the implementation class) to get access to
   * this method and whether the current row is a "base" or "extended" object is
   * totally transparent.
   *
   */
  public void sampleResponsibilityVORowImplExportable2(String param1) 
  {
  }
}

/*
 * Gives each row of this view object a single String attribute, the organization name at position
 * 0, with a typed getter and setter over getAttributeInternal and setAttributeInternal. The
 * index-based accessor overrides route position 0 to them and pass every other index to
 * OAViewRowImpl.
 */
package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class RespLvDftOrgVORowImpl extends OAViewRowImpl 
{
  /**
   * Position of the organization name; both switches and the accessors depend on it matching index
   * 0 of the row's definition.
   */
  protected static final int ORGANIZATIONNAME = 0;

  public static final String RCS_ID="$Header: RespLvDftOrgVORowImpl.java 120.1 2005/06/06 18:17:29 jdoe noship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");



  /** 
   * getAttrInvokeAccessor: returns the attribute value at the given index through its getter.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
      switch (index) 
          {
          case ORGANIZATIONNAME:
            return getOrganizationName();
          // Any index but 0 uses the superclass lookup.
          default:
            return super.getAttrInvokeAccessor(index, attrDef);
          }
  }

  public String getOrganizationName()
  {
      return (String) getAttributeInternal(ORGANIZATIONNAME);
  }

  public void setOrganizationName(String value)
  {
      setAttributeInternal(ORGANIZATIONNAME, value);
  }    
  
    /** 
     * setAttrInvokeAccessor: sets the attribute value at the given index through its setter.
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef)
                                        throws Exception
    {
      switch (index) {
      case ORGANIZATIONNAME:
        setOrganizationName((String)value);
        return;
      // Other indexes are written by the superclass.
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
    }     
}

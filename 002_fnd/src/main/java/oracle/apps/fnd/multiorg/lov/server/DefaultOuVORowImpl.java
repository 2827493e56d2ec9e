package oracle.apps.fnd.multiorg.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for organization, business group and ledger names. Each attribute is read and written
 * by its index through the framework.
 */
public class DefaultOuVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: DefaultOuVORowImpl.java 120.1 2005/06/03 21:37:01 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.lov.server");

  /**
   * This is the default constructor (do not remove)
   */
  public DefaultOuVORowImpl()
  {
  }

  //Attribute Indices
  protected static final int ORGANIZATIONID = 0;
  /**
   * These positions are what getAttributeInternal and both dispatch switches use. A constant and
   * its switch cases must change together.
   */
  protected static final int ORGANIZATIONNAME = 1;
  protected static final int BGNAME = 2;
  protected static final int LEDGERNAME = 3;
  
  

  /**
   * Gets the attribute value for OrganizationId, using the alias name OrganizationId
   */
  public oracle.jbo.domain.Number getOrganizationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ORGANIZATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for OrganizationId
   */
  public void setOrganizationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ORGANIZATIONID, value);
  }



  /**
   * Gets the attribute value for OrganizationName, using the alias name OrganizationName
   */
  public String getOrganizationName()
  {
    return (String)getAttributeInternal(ORGANIZATIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for OrganizationName
   */
  public void setOrganizationName(String value)
  {
    setAttributeInternal(ORGANIZATIONNAME, value);
  }

  

  /**
   * Gets the attribute value for LedgerName, using the alias name LedgerName
   */
  public String getLedgerName()
  {
    return (String)getAttributeInternal(LEDGERNAME);

  }

  /**
   * Sets <code>value</code> as the attribute value for LedgerName
   */
  public void setLedgerName(String value)
  {
    setAttributeInternal(LEDGERNAME, value);
  }

  

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Indices not listed here are resolved by the
    // superclass.
    switch (index)
    {
    case ORGANIZATIONID:
        return getOrganizationId();
    case ORGANIZATIONNAME:
        return getOrganizationName();
    case BGNAME:
        return getBGName();    
    case LEDGERNAME:
        return getLedgerName();    
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts value to the attribute's declared type, so a value of another type throws
    // ClassCastException before anything is stored.
    switch (index)
    {
    case ORGANIZATIONID:
        setOrganizationId((oracle.jbo.domain.Number)value);
        return;
    case ORGANIZATIONNAME:
        setOrganizationName((String)value);
        return;
    case BGNAME:
        setBGName((String)value);
        return;
    case LEDGERNAME:
        setLedgerName((String)value);
        return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * BGName sits at index BGNAME (2) and is dispatched in both switches like the other attributes.
   */
  public String getBGName() {
    return (String)getAttributeInternal(BGNAME);
  }

  public void setBGName(String value) {
    setAttributeInternal(BGNAME, value);
  }
}

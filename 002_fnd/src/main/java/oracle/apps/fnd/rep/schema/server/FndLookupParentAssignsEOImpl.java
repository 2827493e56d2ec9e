package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndLookupParentAssignsEOImpl extends OAEntityImpl 
{
  /**
   * Attribute indexes that must match the positions in the FndLookupParentAssignsEO definition.
   * The getters, setters and both switches depend on them.
   */
  protected static final int LOOKUPTYPE = 0;
  protected static final int LOOKUPCODE = 1;
  protected static final int PARENTLOOKUPTYPE = 2;
  protected static final int PARENTLOOKUPCODE = 3;
  public static final String RCS_ID="$Header: FndLookupParentAssignsEOImpl.java 120.0 2005/05/07 08:55:41 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.rep.schema.server");

  /**This is the default constructor (do not remove)
   */
  public FndLookupParentAssignsEOImpl() 
  {
  }

  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is fetched lazily, cached in the static field, and guarded by synchronization
    // for the first call. The cast throws if the definition is not an OAEntityDefImpl.
    if( mDefinitionObject == null )
    {
      mDefinitionObject = 
  (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndLookupParentAssignsEO");
    }
    return mDefinitionObject;
  }

  /**Gets attribute value for LookupType using the alias name LookupType
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**Sets <code>value</code> as attribute value for LookupType using the alias name LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**Gets attribute value for LookupCode using the alias name LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as attribute value for LookupCode using the alias name LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**Gets attribute value for ParentLookupType using the alias name ParentLookupType
   */
  public String getParentLookupType()
  {
    return (String)getAttributeInternal(PARENTLOOKUPTYPE);
  }

  /**Sets <code>value</code> as attribute value for ParentLookupType using the alias name ParentLookupType
   */
  public void setParentLookupType(String value)
  {
    setAttributeInternal(PARENTLOOKUPTYPE, value);
  }

  /**Gets attribute value for ParentLookupCode using the alias name ParentLookupCode
   */
  public String getParentLookupCode()
  {
    return (String)getAttributeInternal(PARENTLOOKUPCODE);
  }

  /**Sets <code>value</code> as attribute value for ParentLookupCode using the alias name ParentLookupCode
   */
  public void setParentLookupCode(String value)
  {
    setAttributeInternal(PARENTLOOKUPCODE, value);
  }

  // Blank out the setters for standard WHO columns.
  public void setCreatedBy(Number value) 
  {
  }
    
  public void setCreationDate(Date value) 
  {
  }
    
  public void setLastUpdateDate(Date value) 
  {
  }
    
  public void setLastUpdatedBy(Number value) 
  {
  }
    
  public void setLastUpdateLogin(Number value) 
  {
  }
    
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
  {
    switch( index )
    {
      case LOOKUPTYPE:
        return getLookupType();
      case LOOKUPCODE:
        return getLookupCode();
      case PARENTLOOKUPTYPE:
        return getParentLookupType();
      case PARENTLOOKUPCODE:
        return getParentLookupCode();
      default:
        return super.getAttrInvokeAccessor( index, attrDef);
    }
  }
    
  /**
   * All four attributes are Strings. A non-String value throws ClassCastException, while null is
   * passed on. Any index other than 0 to 3 goes to the superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
    switch( index )
    {
      case LOOKUPTYPE:
        setLookupType((String)value);
        return;
      case LOOKUPCODE:
        setLookupCode((String)value);
        return;
      case PARENTLOOKUPTYPE:
        setParentLookupType((String)value);
        return;
      case PARENTLOOKUPCODE:
        setParentLookupCode((String)value);
        return;
      default:
        super.setAttrInvokeAccessor( index, value, attrDef);
        return;
    }
  }

  /**Gets the primary key for this instance.
   */
  public static Key createPrimaryKey(String lookupType, String lookupCode, String parentLookupType, String parentLookupCode)
  {
    // Every attribute of this entity is part of the key, in the order lookupType, lookupCode,
    // parentLookupType, parentLookupCode. Changing any one of them through its setter therefore
    // changes the row's identity. Example: createPrimaryKey("T", "C", "PT", "PC").
    return new Key(new Object[]{lookupType, lookupCode, parentLookupType, parentLookupCode});
  }

  private static OAEntityDefImpl mDefinitionObject;
}

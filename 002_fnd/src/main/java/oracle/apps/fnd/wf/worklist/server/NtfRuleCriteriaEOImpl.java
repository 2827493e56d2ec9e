package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one rule criterion, keyed by rule name and message type. The LastUpdateLogin,
 * LastUpdatedBy, LastUpdateDate and CreatedBy setters are overridden with empty bodies, so values
 * passed to them are dropped. CreationDate is still stored.
 */
public class NtfRuleCriteriaEOImpl extends OAEntityImpl 
{

    public static final String RCS_ID="$Header: NtfRuleCriteriaEOImpl.java 120.0 2005/05/07 11:52:58 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                                 "%packagename%");

//----------------------------------------------------------------------------------------
// -------------------------------Entity Attribute Accessors------------------------------
//----------------------------------------------------------------------------------------
protected static final int CREATIONDATE=0;
/**
 * Index constants must match the attribute order in the entity definition.
 */
protected static final int RULENAME=1;
protected static final int MESSAGETYPE=2;

   /**
    * Definition object shared by all instances of this class, loaded once on first use.
    */
   private static OAEntityDefImpl mDefinitionObject;


  /**
   * 
   * @return EntityDefImpl
   */
  public static synchronized EntityDefImpl getDefinitionObject() 
  {
    // The method is synchronized, so concurrent first calls store a single lookup result. Later
    // calls return the cached object.
    if ( mDefinitionObject != null) 
    {
      return mDefinitionObject;
    }
    // The full name must match the entity definition, or the cast and later lookups fail.
    mDefinitionObject = (OAEntityDefImpl) 
                        EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.NtfRuleCriteriaEO");
    return mDefinitionObject;
  }




  /**
   * Default Constructor for NtfRuleCriteria
   */
  public NtfRuleCriteriaEOImpl() 
  {
  }

  /**
   * This method creates a new row in the entity cache.
   */
  public void create(AttributeList attributeList) 
  {
    super.create(attributeList);
  }

  /**
   * This method removes the current row from entity cache.
   */
  public void remove() 
  {
    super.remove();
  }


  /**
   * Executed when the entity is validated
   */

  protected void validateEntity() 
  {
    super.validateEntity();
  }



  /**Gets the attribute value for CreationDate
    */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for RuleName
    */
  public String getRuleName()
  {
    return (String)getAttributeInternal(RULENAME);
  }

  /**Sets <code>value</code> as the attribute value for RuleName
   */
  public void setRuleName(String value)
  {
    setAttributeInternal(RULENAME, value);
  }
  /**
    * Override the service not to do anything
    */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
  
  }
  /**
    * Override the service not to do anything
    */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
  
  }
  /**
    * Override the service not to do anything
    */
  public void setLastUpdateDate(Date value)
  {
  
  }
  /**
    * Override the service not to do anything
    */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
  
  }


  

    /**
     * overriding getAttrInvokeAccessor
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception 
    {
        switch (index) 
        {
          case CREATIONDATE:
              return getCreationDate();
          case RULENAME:
              return getRuleName();    
          case MESSAGETYPE:
              return getMessageType();
          // Indices with no case here go to the superclass.
          default:
              return super.getAttrInvokeAccessor(index, attrDef);

        }
    }
    /**
     * overriding setAttrInvokeAccessor
     */

    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception 
    {
        switch (index) 
        {
         case CREATIONDATE:
             setCreationDate((Date)value);
             return;  
         case RULENAME:
             setRuleName((String)value);
             return;
         case MESSAGETYPE:
             setMessageType((String)value);
             return;
         default:
             super.setAttrInvokeAccessor(index, value, attrDef);
             return;
        }
    }

    /**Gets the attribute value for MessageType
    */
  public String getMessageType()
  {
    return (String)getAttributeInternal(MESSAGETYPE);
  }




    /**Sets <code>value</code> as the attribute value for MessageType
     */
  public void setMessageType(String value)
  {
    setAttributeInternal(MESSAGETYPE, value);
  }

    /**
     * overriding createPrimaryKey
     * Returns the primary key for this Entity object.
     * @return Key
     */
    public static Key createPrimaryKey(String piRuleName, String piMessageType) 
    {
          // Key values must be in the same order as the key attributes in the entity definition:
          // rule name, then message type.
          return new Key(new Object[]
                         {
                          piRuleName,
                          piMessageType});
      }

}

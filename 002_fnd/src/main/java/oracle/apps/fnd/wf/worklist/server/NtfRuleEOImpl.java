package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity for a notification rule, keyed by RuleName alone. As in the criteria entity, the setters
 * for LastUpdateLogin, LastUpdatedBy, LastUpdateDate and CreatedBy do nothing, so those values are
 * never stored. OA_TL_ENTITIES can be read but has no setter.
 */
public class NtfRuleEOImpl extends OAEntityImpl 
{

    public static final String RCS_ID="$Header: NtfRuleEOImpl.java 120.0 2005/05/07 11:53:03 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                                 "%packagename%");

//----------------------------------------------------------------------------------------
// -------------------------------Entity Attribute Accessors------------------------------
//----------------------------------------------------------------------------------------
    
protected static final int RULENAME=0;
/**
 * Index constants must match the attribute order in the entity definition.
 */
protected static final int USERRULENAME=1;
protected static final int DESCRIPTION=2;
protected static final int CUSTOMIZATIONLEVEL=3;
protected static final int PHASE=4;
protected static final int STATUS=5;
protected static final int OWNERTAG=6;
protected static final int OWNERNAME=7;
protected static final int CREATIONDATE=8;
protected static final int OA_TL_ENTITIES=9;

   /**
    * Definition object shared by all instances, loaded on first use and reused afterwards.
    */
   private static OAEntityDefImpl mDefinitionObject;


  /**
   * 
   * @return EntityDefImpl
   */
  public static synchronized EntityDefImpl getDefinitionObject() 
  {
    // The method is synchronized, so concurrent first calls cannot race on the cached field.
    if ( mDefinitionObject != null) 
    {
      return mDefinitionObject;
    }
    // The full name must match the entity definition used by findByPrimaryKey in setRuleName.
    mDefinitionObject = (OAEntityDefImpl) 
                        EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.NtfRuleEO");
    return mDefinitionObject;
  }

  /**
   * Default Constructor for NtfRuleEO
   */
  public NtfRuleEOImpl() 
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

  /**
   * Locks the entity row.
   *
   */
    public void lock() 
    {
      super.lock();
    }

  /**
   * Performs the DML operation for this entity.
   */

    protected void doDML(int operation, TransactionEvent e) 
    {
        super.doDML(operation, e);
    }


  /**Gets the attribute value for RuleName
    */
  public String getRuleName()
  {
    return (String)getAttributeInternal(RULENAME);
  }

  /**Sets <code>value</code> as the attribute value for RuleName,
   * rejecting a name that already exists
   */
  public void setRuleName(String value)
  {
    // A null or empty name skips the uniqueness check and is stored directly.
    if (value != null && !value.equals("")) 
        {
        OADBTransaction doTrx = getOADBTransaction();
        // The lookup uses a single-value key built the same way as createPrimaryKey. It finds rows
        // already in the transaction as well as rows in the database.
        NtfRuleEOImpl hdl =
          (NtfRuleEOImpl)NtfRuleEOImpl.getDefinitionObject().findByPrimaryKey(doTrx,
                                                                                      new Key(new Object[]
                                                                                              {
                                                                                              value}));
        // Any row found with this name rejects the value before it is stored, leaving the current
        // name unchanged.
        if (hdl != null) 
        {
          // The error is raised against the RuleName attribute, using FND message
          // WF_NTFRULE_UNIQUE with the NAME token set to the rejected value.
          throw new OAAttrValException(121,
                                       getEntityDef().getFullName(),
                                       getPrimaryKey(), "RuleName", //attribute name
                                       value, //attribute value
                                       "FND", "WF_NTFRULE_UNIQUE", //message name
                                       new MessageToken[] 
                                       {
                                       new MessageToken("NAME", 
                                                        value)});
        }
      }
    // Reached only when the name is null, empty, or not yet used.
    setAttributeInternal(RULENAME, value);
  }

  /**Gets the attribute value for UserRuleName
    */
  public String getUserRuleName()
  {
    return (String)getAttributeInternal(USERRULENAME);
  }

  /**Sets <code>value</code> as the attribute value for UserRuleName
   */
  public void setUserRuleName(String value)
  {
    setAttributeInternal(USERRULENAME, value);
  }

  /**Gets the attribute value for Description
    */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for CustomizationLevel
    */
  public String getCustomizationLevel()
  {
    return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**Sets <code>value</code> as the attribute value for CustomizationLevel
   */
  public void setCustomizationLevel(String value)
  {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**Gets the attribute value for Phase
    */
  public oracle.jbo.domain.Number getPhase()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PHASE);
  }

  /**Sets <code>value</code> as the attribute value for Phase
   */
  public void setPhase(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PHASE, value);
  }

  /**Gets the attribute value for Status
    */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**Sets <code>value</code> as the attribute value for Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**Gets the attribute value for OwnerTag
    */
  public String getOwnerTag()
  {
    return (String)getAttributeInternal(OWNERTAG);
  }

  /**Sets <code>value</code> as the attribute value for OwnerTag
   */
  public void setOwnerTag(String value)
  {
    setAttributeInternal(OWNERTAG, value);
  }

  /**Gets the attribute value for OwnerName
    */
  public String getOwnerName()
  {
    return (String)getAttributeInternal(OWNERNAME);
  }

  /**Sets <code>value</code> as the attribute value for OwnerName
   */
  public void setOwnerName(String value)
  {
    setAttributeInternal(OWNERNAME, value);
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
          case RULENAME:
              return getRuleName();
          case USERRULENAME:
              return getUserRuleName();
          case DESCRIPTION:
              return getDescription();
          case CUSTOMIZATIONLEVEL:
              return getCustomizationLevel();
          case PHASE:
              return getPhase();
          case STATUS:
              return getStatus();
          case OWNERTAG:
              return getOwnerTag();
          case OWNERNAME:
              return getOwnerName();
          case CREATIONDATE:
              return getCreationDate();              
            // OA_TL_ENTITIES has a read case only; sets for that index go to the superclass.
            case OA_TL_ENTITIES:
              return getOA_TL_ENTITIES();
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
          case RULENAME:
              setRuleName((String)value);
              return;
          case USERRULENAME:
              setUserRuleName((String)value);
              return;
          case DESCRIPTION:
              setDescription((String)value);
              return;
          case CUSTOMIZATIONLEVEL:
              setCustomizationLevel((String)value);
              return;
          case PHASE:
              setPhase((oracle.jbo.domain.Number)value);
              return;
          case STATUS:
              setStatus((String)value);
              return;
          case OWNERTAG:
              setOwnerTag((String)value);
              return;
          case OWNERNAME:
              setOwnerName((String)value);
              return;
          case CREATIONDATE:
              setCreationDate((Date)value);
              return;  
            
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    /**Gets the attribute value for OA_TL_ENTITIES
    */
  public RowIterator getOA_TL_ENTITIES() {
    return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
  }

    /**
     * overriding createPrimaryKey
     * Returns the primary key for this Entity object.
     * @return Key
     */
    public static Key createPrimaryKey(String piRuleName)
     {
          // The key holds only the rule name. This must stay consistent with the key built in
          // setRuleName, or the uniqueness check and key lookups diverge.
          return new Key(new Object[]
                         {
                         piRuleName});
      }

}

package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity for one view attribute, keyed by ViewId and AttributeName, with translated rows reached
 * through OA_TL_ENTITIES. Its who-column setters store their values, unlike those of
 * WFRuleTLEOImpl.
 */
public class WFViewAttrEOImpl extends OAEntityImpl
{
  /**
   * WFViewAttrEOImpl default constructor.
   */
  public WFViewAttrEOImpl()
  {
  }

  /**
   * VIEWID is declared apart from the other indices, but it belongs to the same contiguous
   * sequence from 0 to 14. That sequence must match the attribute order of the WFViewAttrEO
   * definition.
   */
  public static final int VIEWID = 0;

  public static final String RCS_ID = "$Header: WFViewAttrEOImpl.java 120.0.12020000.1 2013/03/22 11:56:11 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public static final int ATTRIBUTENAME = 1;
  public static final int ATTRIBUTETYPE = 2;
  public static final int RENDER = 3;
  public static final int SEQUENCE = 4;
  public static final int CUSTOMIZATIONLEVEL = 5;
  public static final int PROMPT = 6;
  public static final int DESCRIPTION = 7;
  public static final int CREATEDBY = 8;
  public static final int CREATIONDATE = 9;
  public static final int LASTUPDATEDBY = 10;
  public static final int LASTUPDATEDATE = 11;
  public static final int LASTUPDATELOGIN = 12;
  public static final int SECURITYGROUPID = 13;
  /**
   * Read-only: it has no setter and no case in setAttrInvokeAccessor, so a set by index goes to
   * the superclass.
   */
  public static final int OA_TL_ENTITIES = 14;

  /**Gets the common definition object for this Entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      // Lazy lookup under the class lock. The string must equal the full name of the WFViewAttrEO
      // definition.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFViewAttrEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for ViewId using the alias name ViewId
   */
  public Number getViewId()
  {
    return (Number)getAttributeInternal(VIEWID);
  }

  /**Sets <code>value</code> as the attribute value for ViewId using the alias name ViewId
   */
  public void setViewId(Number value)
  {
    setAttributeInternal(VIEWID, value);
  }

  /**Gets the attribute value for AttributeName using the alias name AttributeName
   */
  public String getAttributeName()
  {
    return (String)getAttributeInternal(ATTRIBUTENAME);
  }

  /**Sets <code>value</code> as the attribute value for AttributeName using the alias name AttributeName
   */
  public void setAttributeName(String value)
  {
    setAttributeInternal(ATTRIBUTENAME, value);
  }

  /**Gets the attribute value for AttributeType using the alias name AttributeType
   */
  public String getAttributeType()
  {
    return (String)getAttributeInternal(ATTRIBUTETYPE);
  }

  /**Sets <code>value</code> as the attribute value for AttributeType using the alias name AttributeType
   */
  public void setAttributeType(String value)
  {
    setAttributeInternal(ATTRIBUTETYPE, value);
  }

  /**Gets the attribute value for Render using the alias name Render
   */
  public String getRender()
  {
    return (String)getAttributeInternal(RENDER);
  }

  /**Sets <code>value</code> as the attribute value for Render using the alias name Render
   */
  public void setRender(String value)
  {
    setAttributeInternal(RENDER, value);
  }

  /**Gets the attribute value for Sequence using the alias name Sequence
   */
  public Number getSequence()
  {
    return (Number)getAttributeInternal(SEQUENCE);
  }

  /**Sets <code>value</code> as the attribute value for Sequence using the alias name Sequence
   */
  public void setSequence(Number value)
  {
    setAttributeInternal(SEQUENCE, value);
  }

  /**Gets the attribute value for CustomizationLevel using the alias name CustomizationLevel
   */
  public String getCustomizationLevel()
  {
    return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
  }

  /**Sets <code>value</code> as the attribute value for CustomizationLevel using the alias name CustomizationLevel
   */
  public void setCustomizationLevel(String value)
  {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**Gets the attribute value for Prompt using the alias name Prompt
   */
  public String getPrompt()
  {
    return (String)getAttributeInternal(PROMPT);
  }

  /**Sets <code>value</code> as the attribute value for Prompt using the alias name Prompt
   */
  public void setPrompt(String value)
  {
    setAttributeInternal(PROMPT, value);
  }

  /**Gets the attribute value for Description using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for Description using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }
    /**
     * Reads an attribute by index for the framework. Any index without a case, such as one past
     * OA_TL_ENTITIES, is passed to the superclass.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
      switch (index)
      { 
        case VIEWID:
        return getViewId();
        case ATTRIBUTENAME:
        return getAttributeName();
        case ATTRIBUTETYPE:
        return getAttributeType();
        case RENDER:
        return getRender();
        case SEQUENCE:
        return getSequence();
        case CUSTOMIZATIONLEVEL:
        return getCustomizationLevel();
        case PROMPT:
        return getPrompt();
        case DESCRIPTION:
        return getDescription();
        case CREATEDBY:
        return getCreatedBy();
        case CREATIONDATE:
        return getCreationDate();
        case LASTUPDATEDBY:
        return getLastUpdatedBy();
        case LASTUPDATEDATE:
        return getLastUpdateDate();
        case LASTUPDATELOGIN:
        return getLastUpdateLogin();
        case SECURITYGROUPID:
        return getSecurityGroupId();
        case OA_TL_ENTITIES:
        return getOA_TL_ENTITIES();
        default:
        return super.getAttrInvokeAccessor(index, attrDef);
      }
    }

    /**
     * Writes an attribute by index. Each cast throws ClassCastException for a value of another
     * type, for example a String passed for SEQUENCE.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)throws Exception
    {
      switch (index)
      { 
        case VIEWID:
        setViewId((Number)value);
        return;
        case ATTRIBUTENAME:
        setAttributeName((String)value);
        return;
        case ATTRIBUTETYPE:
        setAttributeType((String)value);
        return;
        case RENDER:
        setRender((String)value);
        return;
        case SEQUENCE:
        setSequence((Number)value);
        return;
        case CUSTOMIZATIONLEVEL:
        setCustomizationLevel((String)value);
        return;
        case PROMPT:
        setPrompt((String)value);
        return;
        case DESCRIPTION:
        setDescription((String)value);
        return;
        case CREATEDBY:
        // Unlike WFRuleTLEOImpl, who-column sets by index here reach setters that store the value.
        setCreatedBy((Number)value);
        return;
        case CREATIONDATE:
        setCreationDate((oracle.jbo.domain.Date)value);
        return;
        case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
        case LASTUPDATEDATE:
        setLastUpdateDate((oracle.jbo.domain.Date)value);
        return;
        case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
        case SECURITYGROUPID:
        setSecurityGroupId((Number)value);
        return;
        default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
      
    }

    /**Gets the associated child entity RowIterator.
     */
    public RowIterator getOA_TL_ENTITIES()
    {
      return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
    }

  /**Performs the DML operation for this entity.
   */
  protected void doDML(int operation, TransactionEvent e)
  {
    // Delegates unchanged to the superclass for every operation, so this override changes no DML
    // behavior.
    super.doDML(operation, e);
  }

  /**Gets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CreatedBy using the alias name CreatedBy
   */
  public void setCreatedBy(Number value)
  {
        setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
        setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
        setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
        setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
        setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as the attribute value for SecurityGroupId using the alias name SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }


  /**Gets the Primary Key for this Entity.
   */
  public static Key createPrimaryKey(Number viewId, String attributeName)
  {
    // ViewId alone does not identify a row here. Key order is viewId, then attributeName, and it
    // must match the key attribute order of the definition.
    return new Key(new Object[]
    {
      viewId, attributeName
    });
  }


  /**
   * Shared by all instances and assigned only inside the synchronized getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;
}

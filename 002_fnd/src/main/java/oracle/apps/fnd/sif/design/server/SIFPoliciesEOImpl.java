package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for the sif policies for an agent - has a collection of properties
 */
public class SIFPoliciesEOImpl extends OAEntityImpl
{
    public static final String RCS_ID="$Header: SIFPoliciesEOImpl.java 120.0.12020000.1 2013/04/09 20:19:53 rmorgan noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Index 7 belongs to the association accessor for the policy properties, not to a column. The
   * index order must match the SIFPoliciesEO definition.
   */
  public static final int POLICYNAME = 0;
  public static final int POLICYREFXML = 1;
  public static final int CREATEDBY = 2;
  public static final int CREATIONDATE = 3;
  public static final int LASTUPDATEDBY = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATELOGIN = 6;
  public static final int SIFPOLICYPROPSEO = 7;

  /**
   * Cached definition shared by all instances. It is set only inside the synchronized getter.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public SIFPoliciesEOImpl()
  {
  }

  /**
   * @return the definition object for this SIFPoliciesEO
   */
  public synchronized static EntityDefImpl getDefinitionObject()
  {
    // A null lookup result is not kept, so the lookup is repeated on the next call.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = 
        (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.sif.design.server.SIFPoliciesEO");
    }
    return mDefinitionObject;
  }

    /**
     * Delegates unchanged. Create, remove and validation all behave exactly as in OAEntityImpl.
     */
    public void create(AttributeList attributeList)
    {
        super.create(attributeList);
    }

    
    public void remove() 
    {
        super.remove();
    }

    
    protected void validateEntity() 
    {
        super.validateEntity();
    }

    
    /**
     * Gets SIFPoliciesEO.POLICYNAME using getAttributeInternal
     */
    public String getPolicyName()
    {
        return (String)getAttributeInternal(POLICYNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for SIFPoliciesEO.POLICYNAME using setAttributeInternal
     */
    public void setPolicyName(String value)
    {
        setAttributeInternal(POLICYNAME, value);
    }

    /**
     * Gets SIFPoliciesEO.POLICYREFXML using getAttributeInternal
     */
    public ClobDomain getPolicyRefXml()
    {
        return (ClobDomain)getAttributeInternal(POLICYREFXML);
    }

    /**
     * Sets <code>value</code> as the attribute value for SIFPoliciesEO.POLICYREFXML using setAttributeInternal
     */
    public void setPolicyRefXml(ClobDomain value)
    {
        setAttributeInternal(POLICYREFXML, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param attrDef The attribute Definition Object
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
        throws Exception 
    {
        switch (index) 
        {
            case POLICYNAME:
                return getPolicyName();
            case POLICYREFXML:
                return getPolicyRefXml();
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
            // Returns the associated property rows as a RowIterator, not as a single value.
            case SIFPOLICYPROPSEO:
                return getSIFPolicyPropsEO();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }
    
    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef The attribute Definition Object
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) 
        throws Exception 
    {
        // There is no case for index 7, so an attempt to set the association goes to OAEntityImpl.
        switch (index) 
        {
            case POLICYNAME:
                setPolicyName((String)value);
                return;
            case POLICYREFXML:
                setPolicyRefXml((ClobDomain)value);
                return;
            // Indexes 2 to 6 reach the setters below, which discard the value. A generic
            // setAttribute call on these attributes therefore leaves them unchanged.
            case CREATEDBY:
                setCreatedBy((oracle.jbo.domain.Number)value);
                return;
            case CREATIONDATE:
                setCreationDate((Date)value);
                return;
            case LASTUPDATEDBY:
                setLastUpdatedBy((oracle.jbo.domain.Number)value);
                return;
            case LASTUPDATEDATE:
                setLastUpdateDate((Date)value);
                return;
            case LASTUPDATELOGIN:
                setLastUpdateLogin((oracle.jbo.domain.Number)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }
    
    /**
     * Ignores the value. The attribute cannot be changed through this method or through
     * setAttrInvokeAccessor. The same applies to the four setters that follow.
     */
    public void setCreationDate(Date value)
    {
    //do nothing    
    }
        
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
    //do nothing
    }    
        
    public void setLastUpdateDate(Date value)
    {
    //do nothing
    }
                
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
    //do nothing
    }    
        
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
    //do nothing
    }
    
    /**
     * @return the associations RowIterator for Policy Properties
     */
    public RowIterator getSIFPolicyPropsEO()
    {
        // The cast throws ClassCastException if the accessor does not yield a RowIterator.
        return (RowIterator) getAttributeInternal(SIFPOLICYPROPSEO);
    }
    /**
     * These getters return whatever the attribute holds. Only paths that bypass the empty setters
     * can change these values.
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    
    /**
     * @param policyName Policy key
     */
    public static Key createPrimaryKey(String policyName)
    {
        // A one-element Key, so the policy name alone identifies a row. A null name yields a key
        // holding null.
        return new Key(new Object[] {policyName});
    }

}

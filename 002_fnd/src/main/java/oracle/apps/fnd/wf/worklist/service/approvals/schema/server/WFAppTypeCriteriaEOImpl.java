package oracle.apps.fnd.wf.worklist.service.approvals.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * oracle.apps.fnd.wf.worklist.service.approvals.schema.server
 * ---------------------------------------------------------------
 * Entity Object Class for the worklist criteria data
 * ---------------------------------------------------------------
 */
public class WFAppTypeCriteriaEOImpl extends OAEntityImpl
{
	
	  /**
	   * Indexes follow the attribute order of the entity definition and must stay in step with
	   * both switches. CriteriaKey is index 0 and is the primary key, while CriteriaId is index 1.
	   * WFAppTypeCreateEOImpl stores a CriteriaId, not a CriteriaKey.
	   */
	  public static final int CRITERIAKEY = 0;

	    public static final int CRITERIAID = 1;

	    public static final int FILTERCRITERIA = 2;

	    /**
	     * SqlBased is stored as a String, and this class checks none of its values.
	     */
	    public static final int SQLBASED = 3;

	    /**
	     * The name is singular here and plural on WFAppTypeCreateEOImpl, so the accessor names
	     * differ between the two classes.
	     */
	    public static final int ADDITIONALSTATUSFILTER = 4;

	    public static final int CREATIONDATE = 5;

	    public static final int CREATEDBY = 6;

	    public static final int LASTUPDATEDATE = 7;

	    public static final int LASTUPDATEDBY = 8;

	    public static final int LASTUPDATELOGIN = 9;

	    public static final int SECURITYGROUPID = 10;

	    public static final int CUSTOMIZATIONLEVEL = 11;

	    public static final int STATUS = 12;

	    /**
	     * Definition shared by all instances, filled on the first getDefinitionObject call.
	     */
	    private static OAEntityDefImpl mDefinitionObject;

	    public static final String RCS_ID =
	        "$Header: WFAppTypeCriteriaEOImpl.java 120.0.12020000.1 2015/12/14 14:26:10 rroe noship $";

	    /**
	     * Evaluated during class initialisation, so the version is recorded when the class loads.
	     * The placeholder is passed unchanged.
	     */
	    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(WFAppTypeCriteriaEOImpl.RCS_ID,
	                                                                                 "%packagename%");
	    
	  
	    /**
	     * @return the definition object for this instance class.
	     */
	    public static synchronized EntityDefImpl getDefinitionObject()
	    {

	        // Only the first call with a null field performs the lookup. Synchronization keeps
	        // concurrent callers from racing, and a null result is retried on the next call.
	        if (WFAppTypeCriteriaEOImpl.mDefinitionObject == null)
	        {
	        	// The name must be the fully qualified definition name. The cast throws if the
	        	// definition is not an OAEntityDefImpl.
	        	WFAppTypeCriteriaEOImpl.mDefinitionObject =
	                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.approvals.schema.server.WFAppTypeCriteriaEO");
	        } // End : if

	        return WFAppTypeCriteriaEOImpl.mDefinitionObject;
	    } // End : getDefinitionObject
	    
	    /**
	     * Getter for the primary key attribute. This class declares no constructor, so the
	     * compiler supplies the public no-argument one the framework uses to create instances.
	     */
	    public String getCriteriaKey()
	    {
	        return (String)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.CRITERIAKEY);
	    } // End : getCriteriaKey


	    /**
	     * Sets <code>value</code> as attribute value for CriteriaKey, using the alias name CriteriaKey.
	     *
	     * @param value
	     */
	    public void setCriteriaKey(String value)
	    {
	        // Uses setAttributeInternal so that index-based writes from setAttrInvokeAccessor do
	        // not recurse through setAttribute.
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.CRITERIAKEY,
	                                  value);
	    } // End : setCriteriaKey


	    /**
	     * Gets the attribute value for CriteriaId, using the alias name CriteriaId.
	     *
	     * @return the CriteriaId.
	     */
	    public oracle.jbo.domain.Number getCriteriaId()
	    {
	        // The cast must match the declared type, and the result is null when the attribute has
	        // no value.
	        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.CRITERIAID);
	    } // End : getCriteriaId


	    /**
	     * Sets <code>value</code> as attribute value for CriteriaId, using the alias name CriteriaId.
	     *
	     * @param value
	     */
	    public void setCriteriaId(oracle.jbo.domain.Number value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.CRITERIAID,
	                                  value);
	    } // End : setCriteriaId


	    /**
	     * Gets the attribute value for FilterCriteria, using the alias name FilterCriteria.
	     *
	     * @return the FilterCriteria.
	     */
	    public String getFilterCriteria()
	    {
	        return (String)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.FILTERCRITERIA);
	    } // End : getFilterCriteria


	    /**
	     * Sets <code>value</code> as attribute value for FilterCriteria, using the alias name FilterCriteria.
	     *
	     * @param value
	     */
	    public void setFilterCriteria(String value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.FILTERCRITERIA,
	                                  value);
	    } // End : setFilterCriteria


	    /**
	     * Gets the attribute value for SqlBased, using the alias name SqlBased.
	     *
	     * @return the SqlBased.
	     */
	    public String getSqlBased()
	    {
	        return (String)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.SQLBASED);
	    } // End : getSqlBased


	    /**
	     * Sets <code>value</code> as attribute value for SqlBased, using the alias name SqlBased.
	     *
	     * @param value
	     */
	    public void setSqlBased(String value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.SQLBASED,
	                                  value);
	    } // End : setSqlBased


	    /**
	     * Gets the attribute value for AdditionalStatusFilter, using the alias name AdditionalStatusFilter.
	     *
	     * @return the AdditionalStatusFilter.
	     */
	    public String getAdditionalStatusFilter()
	    {
	        return (String)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.ADDITIONALSTATUSFILTER);
	    } // End : getAdditionalStatusFilter


	    /**
	     * Sets <code>value</code> as attribute value for AdditionalStatusFilter, using the alias name AdditionalStatusFilter.
	     *
	     * @param value
	     */
	    public void setAdditionalStatusFilter(String value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.ADDITIONALSTATUSFILTER,
	                                  value);
	    } // End : setAdditionalStatusFilter


	    /**
	     * Gets the attribute value for CreationDate, using the alias name CreationDate.
	     *
	     * @return the CreationDate.
	     */
	    public oracle.jbo.domain.Date getCreationDate()
	    {
	        // Dates use oracle.jbo.domain.Date. Index-based writes of another date class fail the
	        // cast in setAttrInvokeAccessor.
	        return (oracle.jbo.domain.Date)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.CREATIONDATE);
	    } // End : getCreationDate


	    /**
	     * Sets <code>value</code> as attribute value for CreationDate, using the alias name CreationDate.
	     *
	     * @param value
	     */
	    public void setCreationDate(oracle.jbo.domain.Date value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.CREATIONDATE,
	                                  value);
	    } // End : setCreationDate


	    /**
	     * Gets the attribute value for CreatedBy, using the alias name CreatedBy.
	     *
	     * @return the CreatedBy.
	     */
	    public oracle.jbo.domain.Number getCreatedBy()
	    {
	        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.CREATEDBY);
	    } // End : getCreatedBy


	    /**
	     * Sets <code>value</code> as attribute value for CreatedBy, using the alias name CreatedBy.
	     *
	     * @param value
	     */
	    public void setCreatedBy(oracle.jbo.domain.Number value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.CREATEDBY,
	                                  value);
	    } // End : setCreatedBy


	    /**
	     * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate.
	     *
	     * @return the LastUpdateDate.
	     */
	    public oracle.jbo.domain.Date getLastUpdateDate()
	    {
	        return (oracle.jbo.domain.Date)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.LASTUPDATEDATE);
	    } // End : getLastUpdateDate


	    /**
	     * Sets <code>value</code> as attribute value for LastUpdateDate, using the alias name LastUpdateDate.
	     *
	     * @param value
	     */
	    public void setLastUpdateDate(oracle.jbo.domain.Date value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.LASTUPDATEDATE,
	                                  value);
	    } // End : setLastUpdateDate


	    /**
	     * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
	     *
	     * @return the LastUpdatedBy.
	     */
	    public oracle.jbo.domain.Number getLastUpdatedBy()
	    {
	        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.LASTUPDATEDBY);
	    } // End : getLastUpdatedBy


	    /**
	     * Sets <code>value</code> as attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
	     *
	     * @param value
	     */
	    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.LASTUPDATEDBY,
	                                  value);
	    } // End : setLastUpdatedBy


	    /**
	     * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
	     *
	     * @return the LastUpdateLogin.
	     */
	    public oracle.jbo.domain.Number getLastUpdateLogin()
	    {
	        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.LASTUPDATELOGIN);
	    } // End : getLastUpdateLogin


	    /**
	     * Sets <code>value</code> as attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
	     *
	     * @param value
	     */
	    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.LASTUPDATELOGIN,
	                                  value);
	    } // End : setLastUpdateLogin


	    /**
	     * Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId.
	     *
	     * @return the SecurityGroupId.
	     */
	    public oracle.jbo.domain.Number getSecurityGroupId()
	    {
	        return (oracle.jbo.domain.Number)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.SECURITYGROUPID);
	    } // End : getSecurityGroupId


	    /**
	     * Sets <code>value</code> as attribute value for SecurityGroupId, using the alias name SecurityGroupId.
	     *
	     * @param value
	     */
	    public void setSecurityGroupId(oracle.jbo.domain.Number value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.SECURITYGROUPID,
	                                  value);
	    } // End : setSecurityGroupId


	    /**
	     * Gets the attribute value for CustomizationLevel, using the alias name CustomizationLevel.
	     *
	     * @return the CustomizationLevel.
	     */
	    public String getCustomizationLevel()
	    {
	        return (String)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.CUSTOMIZATIONLEVEL);
	    } // End : getCustomizationLevel


	    /**
	     * Sets <code>value</code> as attribute value for CustomizationLevel, using the alias name CustomizationLevel.
	     *
	     * @param value
	     */
	    public void setCustomizationLevel(String value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.CUSTOMIZATIONLEVEL,
	                                  value);
	    } // End : setCustomizationLevel


	    /**
	     * Gets the attribute value for Status, using the alias name Status.
	     *
	     * @return the Status.
	     */
	    public String getStatus()
	    {
	        return (String)this.getAttributeInternal(WFAppTypeCriteriaEOImpl.STATUS);
	    } // End : getStatus


	    /**
	     * Sets <code>value</code> as attribute value for Status, using the alias name Status.
	     *
	     * @param value
	     */
	    public void setStatus(String value)
	    {
	        this.setAttributeInternal(WFAppTypeCriteriaEOImpl.STATUS,
	                                  value);
	    } // End : setStatus
	    
	    
	    /**
	     * getAttrInvokeAccessor: generated method. Do not modify.
	     *
	     * @param index
	     * @param attrDef
	     * @return Object
	     * @throws Exception
	     */
	    protected Object getAttrInvokeAccessor(int index,
	                                           AttributeDefImpl attrDef) throws Exception
	    {
	        // Maps each index from 0 to 12 to its typed getter, and any other index goes to the
	        // superclass.
	        switch (index)
	        {
	        case CRITERIAKEY:
	            return this.getCriteriaKey();
	        case CRITERIAID:
	            return this.getCriteriaId();
	        case FILTERCRITERIA:
	            return this.getFilterCriteria();
	        case SQLBASED:
	            return this.getSqlBased();
	        case ADDITIONALSTATUSFILTER:
	            return this.getAdditionalStatusFilter();
	        case CREATIONDATE:
	            return this.getCreationDate();
	        case CREATEDBY:
	            return this.getCreatedBy();
	        case LASTUPDATEDATE:
	            return this.getLastUpdateDate();
	        case LASTUPDATEDBY:
	            return this.getLastUpdatedBy();
	        case LASTUPDATELOGIN:
	            return this.getLastUpdateLogin();
	        case SECURITYGROUPID:
	            return this.getSecurityGroupId();
	        case CUSTOMIZATIONLEVEL:
	            return this.getCustomizationLevel();
	        case STATUS:
	            return this.getStatus();
	        default:
	            return super.getAttrInvokeAccessor(index,
	                                               attrDef);
	        } // End : switch: index
	    } // End : getAttrInvokeAccessor
	    
	    
	    /**
	     * setAttrInvokeAccessor: generated method. Do not modify.
	     *
	     * @param index
	     * @param value
	     * @param attrDef
	     * @throws Exception
	     */
	    protected void setAttrInvokeAccessor(int index,
	                                         Object value,
	                                         AttributeDefImpl attrDef) throws Exception
	    {
	        // Values are cast to the declared type before the setter runs. A wrong type throws
	        // ClassCastException, and nothing is written.
	        switch (index)
	        {
	        case CRITERIAKEY:
	            this.setCriteriaKey((String)value);
	            return;
	        case CRITERIAID:
	            this.setCriteriaId((oracle.jbo.domain.Number)value);
	            return;
	        case FILTERCRITERIA:
	            this.setFilterCriteria((String)value);
	            return;
	        case SQLBASED:
	            this.setSqlBased((String)value);
	            return;
	        case ADDITIONALSTATUSFILTER:
	            this.setAdditionalStatusFilter((String)value);
	            return;
	        case CREATIONDATE:
	            this.setCreationDate((oracle.jbo.domain.Date)value);
	            return;
	        case CREATEDBY:
	            this.setCreatedBy((oracle.jbo.domain.Number)value);
	            return;
	        case LASTUPDATEDATE:
	            this.setLastUpdateDate((oracle.jbo.domain.Date)value);
	            return;
	        case LASTUPDATEDBY:
	            this.setLastUpdatedBy((oracle.jbo.domain.Number)value);
	            return;
	        case LASTUPDATELOGIN:
	            this.setLastUpdateLogin((oracle.jbo.domain.Number)value);
	            return;
	        case SECURITYGROUPID:
	            this.setSecurityGroupId((oracle.jbo.domain.Number)value);
	            return;
	        case CUSTOMIZATIONLEVEL:
	            this.setCustomizationLevel((String)value);
	            return;
	        case STATUS:
	            this.setStatus((String)value);
	            return;
	        // Indexes outside 0 to 12 are left to the superclass to handle or reject.
	        default:
	            super.setAttrInvokeAccessor(index,
	                                        value,
	                                        attrDef);
	            return;
	        } // End : case
	    } // End : setAttrInvokeAccessor
	    

	    /**
	     * Get a primary key for a given list of attributes
	     *
	     * @param criteriaKey
	     * @return Primary Key
	     */
	    public static Key createPrimaryKey(String criteriaKey)
	    {
	        // The key has one element, the String CriteriaKey. CriteriaId is not part of it.
	        return new Key(new Object[]{ criteriaKey });
	    } // End : createPrimaryKey
	

}

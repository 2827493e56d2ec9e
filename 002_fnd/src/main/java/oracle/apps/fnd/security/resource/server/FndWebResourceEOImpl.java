package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for one web resource row. The index constants follow the attribute order of the
 * FndWebResourceEO definition and drive both generic accessor switches.
 */
public class FndWebResourceEOImpl extends OAEntityImpl
{
	public static final String RCS_ID="$Header: FndWebResourceEOImpl.java 120.0.12020000.3 2017/03/21 14:59:23 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");
	// Attribute Index
  	public static final int RESOURCENAME = 0;
  	public static final int APPLICATIONSHORTNAME = 1;
  	public static final int RESOURCETYPE = 2;
  	public static final int LASTUPDATEDBY = 3;
  	public static final int LASTUPDATELOGIN = 4;
  	public static final int LASTUPDATEDATE = 5;
  	public static final int CREATEDBY = 6;
  	public static final int CREATIONDATE = 7;
  	public static final int ZDEDITIONNAME = 8;
  	public static final int ZDSYNC = 9;
	/**
	 * ROWID is the last index and is read-only, so writes to it by index go to the superclass.
	 */
	public static final int ROWID = 10;

	/**
	 * Shared by every instance of this class and filled in on the first call to
	 * getDefinitionObject.
	 */
	private static OAEntityDefImpl mDefinitionObject;

	/**
	 * Returns the entity definition, looking it up on first use.
	 */
	public static synchronized EntityDefImpl getDefinitionObject()
	{
		// Synchronized, so concurrent first calls do a single lookup. A null result leaves the
		// field null, and the next call looks up again.
		if (mDefinitionObject == null)
		{
		// Must be the fully qualified definition name. The cast throws ClassCastException if the
		// definition is not an OAEntityDefImpl.
		mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
			"oracle.apps.fnd.security.resource.server.FndWebResourceEO");
		}
		return mDefinitionObject;
	}

	/**
	 *
	 * This is the default constructor (do not remove)
	 */
	public FndWebResourceEOImpl()
	{
	}

	// ---------------------------------------------------------------------
	// ---    Entity Object Method Activity
	// ---------------------------------------------------------------------
	public void create(AttributeList attributeList) 
	{
		// Only delegates, so creation behaves exactly as in OAEntityImpl.
		super.create(attributeList);
	}

	public void remove() 
	{
		// Only delegates, so removal follows the framework behaviour unchanged.
		super.remove();
	}

	protected void validateEntity() 
	{
		// Only delegates, so no entity-level rule is checked beyond the framework's own.
		super.validateEntity();
	}


	// ---------------------------------------------------------------------
	// ---    Accessor Methods
	// ---------------------------------------------------------------------


	/**
	 * Gets the attribute value for ResourceName using the alias name ResourceName
	 */
	public String getResourceName()
	{
		return (String) getAttributeInternal(RESOURCENAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for ResourceName using the alias name ResourceName
	 */
	public void setResourceName(String value)
	{
		setAttributeInternal(RESOURCENAME, value);
	}



	/**
	 * Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName
	 */
	public String getApplicationShortName()
	{
		return (String) getAttributeInternal(APPLICATIONSHORTNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for ApplicationShortName using the alias name ApplicationShortName
	 */
	public void setApplicationShortName(String value)
	{
		setAttributeInternal(APPLICATIONSHORTNAME, value);
	}



	/**
	 * Gets the attribute value for ResourceType using the alias name ResourceType
	 */
	public String getResourceType()
	{
		return (String) getAttributeInternal(RESOURCETYPE);
	}

	/**
	 * Sets <code>value</code> as attribute value for ResourceType using the alias name ResourceType
	 */
	public void setResourceType(String value)
	{
		setAttributeInternal(RESOURCETYPE, value);
	}



	/**
	 * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
	 */
	public Number getLastUpdatedBy()
	{
		return (Number) getAttributeInternal(LASTUPDATEDBY);
	}

	/**
	 * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
	 */
	public void setLastUpdatedBy(Number value)
	{
		setAttributeInternal(LASTUPDATEDBY, value);
	}



	/**
	 * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
	 */
	public Number getLastUpdateLogin()
	{
		return (Number) getAttributeInternal(LASTUPDATELOGIN);
	}

	/**
	 * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
	 */
	public void setLastUpdateLogin(Number value)
	{
		setAttributeInternal(LASTUPDATELOGIN, value);
	}



	/**
	 * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
	 */
	public Date getLastUpdateDate()
	{
		return (Date) getAttributeInternal(LASTUPDATEDATE);
	}

	/**
	 * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
	 */
	public void setLastUpdateDate(Date value)
	{
		setAttributeInternal(LASTUPDATEDATE, value);
	}



	/**
	 * Gets the attribute value for CreatedBy using the alias name CreatedBy
	 */
	public Number getCreatedBy()
	{
		return (Number) getAttributeInternal(CREATEDBY);
	}

	/**
	 * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
	 */
	public void setCreatedBy(Number value)
	{
		setAttributeInternal(CREATEDBY, value);
	}



	/**
	 * Gets the attribute value for CreationDate using the alias name CreationDate
	 */
	public Date getCreationDate()
	{
		return (Date) getAttributeInternal(CREATIONDATE);
	}

	/**
	 * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
	 */
	public void setCreationDate(Date value)
	{
		setAttributeInternal(CREATIONDATE, value);
	}



	/**
	 * Gets the attribute value for ZdEditionName
	 */
	public String getZdEditionName()
	{
		return (String) getAttributeInternal(ZDEDITIONNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for ZdEditionName
	 */
	public void setZdEditionName(String value)
	{
		setAttributeInternal(ZDEDITIONNAME, value);
	}



	/**
	 * Gets the attribute value for ZdSync
	 */
	public String getZdSync()
	{
		return (String) getAttributeInternal(ZDSYNC);
	}

	/**
	 * Sets <code>value</code> as attribute value for ZdSync
	 */
	public void setZdSync(String value)
	{
		setAttributeInternal(ZDSYNC, value);
	}



	/**
	 * Gets the attribute value for ROWID using the alias name RowID
	 */
	public RowID getRowID()
	{
		// Read-only: there is no setter and no ROWID case in setAttrInvokeAccessor.
		return (RowID) getAttributeInternal(ROWID);
	}



	// ---------------------------------------------------------------------
	// ---    Generic Accessor Mechanism
	// ---    You should only use this generic accessor mechanism if you
	// ---    do not know the attribute you care about at compile time.
	// ---------------------------------------------------------------------

	/**
	 * getAttrInvokeAccessor: generic getter method, takes the attribute index
	 * and entity definition
	 */
	protected Object getAttrInvokeAccessor(int index, 
		AttributeDefImpl attrDef) throws Exception
	{
		// Maps each index constant to its typed getter. Indices not listed are resolved by the
		// superclass.
		switch (index)
    {
    case RESOURCENAME:
    	return getResourceName();
    case APPLICATIONSHORTNAME:
    	return getApplicationShortName();
    case RESOURCETYPE:
    	return getResourceType();
    case LASTUPDATEDBY:
    	return getLastUpdatedBy();
    case LASTUPDATELOGIN:
    	return getLastUpdateLogin();
    case LASTUPDATEDATE:
    	return getLastUpdateDate();
    case CREATEDBY:
    	return getCreatedBy();
    case CREATIONDATE:
    	return getCreationDate();
    case ZDEDITIONNAME:
    	return getZdEditionName();
    case ZDSYNC:
    	return getZdSync();
    case ROWID:
    	return getRowID();
    default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}


	/**
	 * setAttrInvokeAccessor: generic setter method, takes the attribute
	 * index, the new value, and the entity definition
	 */
	protected void setAttrInvokeAccessor(int index, Object value,
		 AttributeDefImpl attrDef) throws Exception
	{
		// All attributes but ROWID are writable by index, and unknown indices go to the
		// superclass. A null value passes the casts, but another type throws ClassCastException.
		switch (index)
    {
    case RESOURCENAME:
			setResourceName((String)value);
	   		return;
    case APPLICATIONSHORTNAME:
			setApplicationShortName((String)value);
	   		return;
    case RESOURCETYPE:
			setResourceType((String)value);
	   		return;
    case LASTUPDATEDBY:
			setLastUpdatedBy((Number)value);
	   		return;
    case LASTUPDATELOGIN:
			setLastUpdateLogin((Number)value);
	   		return;
    case LASTUPDATEDATE:
			setLastUpdateDate((Date)value);
	   		return;
    case CREATEDBY:
			setCreatedBy((Number)value);
	   		return;
    case CREATIONDATE:
			setCreationDate((Date)value);
	   		return;
    case ZDEDITIONNAME:
			setZdEditionName((String)value);
	   		return;
    case ZDSYNC:
			setZdSync((String)value);
	   		return;
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
		}
	}

}

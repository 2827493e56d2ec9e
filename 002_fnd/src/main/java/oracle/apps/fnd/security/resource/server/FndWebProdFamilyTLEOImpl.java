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
 * Entity object for one translated product-family row. The index constants below follow the
 * attribute order of the FndWebProdFamilyTLEO definition, and both generic accessor switches
 * depend on them.
 */
public class FndWebProdFamilyTLEOImpl extends OAEntityImpl
{
	public static final String RCS_ID="$Header: FndWebProdFamilyTLEOImpl.java 120.0.12020000.2 2017/02/07 07:08:41 devuser noship $";
	/**
	 * Evaluated once, when the class is initialized, so RCS_ID is recorded under this package
	 * before any instance exists.
	 */
	public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");
	// Attribute Index
  	public static final int FAMILYSHORTNAME = 0;
  	public static final int FAMILYDISPLAYNAME = 1;
  	public static final int LANGUAGE = 2;
  	public static final int SOURCELANG = 3;
  	public static final int LASTUPDATEDBY = 4;
  	public static final int LASTUPDATELOGIN = 5;
  	public static final int LASTUPDATEDATE = 6;
  	public static final int CREATEDBY = 7;
  	public static final int CREATIONDATE = 8;
  	public static final int ZDEDITIONNAME = 9;
  	public static final int ZDSYNC = 10;
	/**
	 * ROWID is the last index and has a getter only. The generic setter has no case for it, so
	 * writes to it by index go to the superclass.
	 */
	public static final int ROWID = 11;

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
		// The method is synchronized, so concurrent first calls do a single lookup. If the lookup
		// yields null, the field stays null and the next call looks up again.
		if (mDefinitionObject == null)
		{
		// The name must be the fully qualified definition name. The cast throws ClassCastException
		// if the definition found is not an OAEntityDefImpl.
		mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
			"oracle.apps.fnd.security.resource.server.FndWebProdFamilyTLEO");
		}
		return mDefinitionObject;
	}

	/**
	 *
	 * This is the default constructor (do not remove)
	 */
	public FndWebProdFamilyTLEOImpl()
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
		// Only delegates, so no entity-level rule is checked here beyond the framework's own.
		super.validateEntity();
	}


	// ---------------------------------------------------------------------
	// ---    Accessor Methods
	// ---------------------------------------------------------------------


	/**
	 * Gets the attribute value for FamilyShortName using the alias name FamilyShortName
	 */
	public String getFamilyShortName()
	{
		return (String) getAttributeInternal(FAMILYSHORTNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for FamilyShortName using the alias name FamilyShortName
	 */
	public void setFamilyShortName(String value)
	{
		setAttributeInternal(FAMILYSHORTNAME, value);
	}



	/**
	 * Gets the attribute value for FamilyDisplayName using the alias name FamilyDisplayName
	 */
	public String getFamilyDisplayName()
	{
		return (String) getAttributeInternal(FAMILYDISPLAYNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for FamilyDisplayName using the alias name FamilyDisplayName
	 */
	public void setFamilyDisplayName(String value)
	{
		setAttributeInternal(FAMILYDISPLAYNAME, value);
	}



	/**
	 * Gets the attribute value for Language using the alias name Language
	 */
	public String getLanguage()
	{
		return (String) getAttributeInternal(LANGUAGE);
	}

	/**
	 * Sets <code>value</code> as attribute value for Language using the alias name Language
	 */
	public void setLanguage(String value)
	{
		setAttributeInternal(LANGUAGE, value);
	}



	/**
	 * Gets the attribute value for SourceLang using the alias name SourceLang
	 */
	public String getSourceLang()
	{
		return (String) getAttributeInternal(SOURCELANG);
	}

	/**
	 * Sets <code>value</code> as attribute value for SourceLang using the alias name SourceLang
	 */
	public void setSourceLang(String value)
	{
		setAttributeInternal(SOURCELANG, value);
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
		// Read-only: there is no setter, and setAttrInvokeAccessor has no ROWID case either.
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
		// Maps each index constant to its typed getter. Any index not listed here is resolved by
		// the superclass.
		switch (index)
    {
    case FAMILYSHORTNAME:
    	return getFamilyShortName();
    case FAMILYDISPLAYNAME:
    	return getFamilyDisplayName();
    case LANGUAGE:
    	return getLanguage();
    case SOURCELANG:
    	return getSourceLang();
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
		// Every attribute except ROWID is writable by index. ROWID and unknown indices are passed
		// to the superclass.
		switch (index)
    {
    case FAMILYSHORTNAME:
			// A null value passes the cast, but a value of another type throws ClassCastException
			// before the attribute is touched.
			setFamilyShortName((String)value);
	   		return;
    case FAMILYDISPLAYNAME:
			setFamilyDisplayName((String)value);
	   		return;
    case LANGUAGE:
			setLanguage((String)value);
	   		return;
    case SOURCELANG:
			setSourceLang((String)value);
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

package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row built from two entity usages: FndWebProdFamilyEO at entity index 0 and FndWebProdFamilyTLEO
 * at index 1. Indices 0-2 and 3-7 form two attribute blocks, and the second block adds a 1 to any
 * name that repeats.
 */
public class FndWebProdFamilyVORowImpl extends OAViewRowImpl
{
	public static final String RCS_ID="$Header: FndWebProdFamilyVORowImpl.java 120.0.12020000.2 2017/02/07 07:09:36 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");
	// Attribute Indices
  	public static final int FAMILYSHORTNAME = 0;
  	public static final int ISENABLED = 1;
  	public static final int ROWID = 2;
	// Attribute Indices
  	public static final int FAMILYSHORTNAME1 = 3;
  	public static final int FAMILYDISPLAYNAME  = 4;
  	public static final int LANGUAGE = 5;
  	public static final int SOURCELANG  = 6;
	public static final int ROWID1 = 7;
  	/**
  	 * View-link accessor at index 8. It returns rows rather than a single value and has no setter.
  	 */
  	public static final int FNDWEBAPPLICATIONVO = 8;

	// ---------------------------------------------------------------------
	// ---    Accessor Methods
	// ---------------------------------------------------------------------


	/**
	 * Gets the FndWebProdFamilyEO entity object of this row
	 **/
	public FndWebProdFamilyEOImpl getFndWebProdFamilyEO()
	{
		// Entity index 0 must stay the FndWebProdFamilyEO usage, or this cast throws
		// ClassCastException.
		return (FndWebProdFamilyEOImpl) getEntity(0);
	}
  /**
	 * Gets the FndWebProdFamilyTLEO entity object of this row
	 **/
	public FndWebProdFamilyTLEOImpl getFndWebProdFamilyTLEO()
	{
		// Entity index 1 must stay the FndWebProdFamilyTLEO usage for this cast to hold.
		return (FndWebProdFamilyTLEOImpl) getEntity(1);
	}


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
	 * Gets the attribute value for IsEnabled using the alias name IsEnabled
	 */
	public String getIsEnabled()
	{
		return (String) getAttributeInternal(ISENABLED);
	}

	/**
	 * Sets <code>value</code> as attribute value for IsEnabled using the alias name IsEnabled
	 */
	public void setIsEnabled(String value)
	{
		setAttributeInternal(ISENABLED, value);
	}

	/**
	 * Gets the attribute value for ROWID using the alias name RowID
	 */
	public RowID getRowID()
	{
		// ROWID and ROWID1 are read-only; neither has a case in setAttrInvokeAccessor.
		return (RowID) getAttributeInternal(ROWID);
	}
	
  /**
	 * Gets the attribute value for FamilyShortName using the alias name FamilyShortName1
	 */
	public String getFamilyShortName1()
	{
		// FamilyShortName from the second attribute block, kept apart from FAMILYSHORTNAME at
		// index 0.
		return (String) getAttributeInternal(FAMILYSHORTNAME1);
	}

	/**
	 * Sets <code>value</code> as attribute value for FamilyShortName using the alias name FamilyShortName1
	 */
	public void setFamilyShortName1(String value)
	{
		setAttributeInternal(FAMILYSHORTNAME1, value);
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
	 * Gets the attribute value for ROWID using the alias name RowID1
	 */
	public RowID getRowID1()
	{
		return (RowID) getAttributeInternal(ROWID1);
	}
  
  /**
   * Gets the rows of the FndWebApplicationVO accessor
   */
  public RowIterator getFndWebApplicationVO() 
  {
   // Returns the linked FndWebApplicationVO rows as an iterator. The cast fails if the attribute
   // at index 8 is not a RowIterator.
   return (RowIterator) getAttributeInternal(FNDWEBAPPLICATIONVO);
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
		// Each index from 0 to 8 has a typed getter here; any other index is resolved by the
		// superclass.
		switch (index)
    {
    case FAMILYSHORTNAME:
    	return getFamilyShortName();
    case ISENABLED:
    	return getIsEnabled();
    case ROWID:
    	return getRowID();
    case FAMILYSHORTNAME1:
    	return getFamilyShortName1();
    case FAMILYDISPLAYNAME:
    	return getFamilyDisplayName();
    case LANGUAGE:
    	return getLanguage();
    case SOURCELANG:
    	return getSourceLang();
    case ROWID1:
    	return getRowID1();
    case FNDWEBAPPLICATIONVO:
    	return getFndWebApplicationVO();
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
		// ROWID, ROWID1 and FNDWEBAPPLICATIONVO have no case, so writes to them by index go to the
		// superclass. A value of the wrong type throws ClassCastException.
		switch (index)
    {
    case FAMILYSHORTNAME:
			setFamilyShortName((String)value);
	   		return;
    case ISENABLED:
			setIsEnabled((String)value);
	   		return;
    case FAMILYSHORTNAME1:
			setFamilyShortName1((String)value);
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
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
		}
	}

}

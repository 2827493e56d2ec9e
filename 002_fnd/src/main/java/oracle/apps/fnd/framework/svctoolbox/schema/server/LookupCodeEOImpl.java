/*
 * Represents one lookup code row as a business-components entity, with values held in framework
 * attribute slots. Typed accessors cast and forward to getAttributeInternal and
 * setAttributeInternal. The invoke-accessor pair maps a slot index onto them, so index-based
 * access runs the same code. The definition object is looked up by name on first use and cached in
 * a static field that all instances share. createPrimaryKey builds the two-part key of lookup type
 * and code.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for LookupCodeEO: one code of a lookup type, with its meaning and active dates.
 * Attribute values live in slots addressed by the index constants, which follow the attribute
 * order of the entity definition; the typed accessors cast and forward to those slots.
 */
public class LookupCodeEOImpl extends OAEntityImpl {

	/**
	 * Slots 0 and 1, type and code, are the two values that createPrimaryKey puts in the key. If
	 * the definition's attribute order changes, these constants must change with it.
	 */
	public static final int LOOKUPTYPE = 0;
	public static final int LOOKUPCODE = 1;
	public static final int MEANING = 2;
	public static final int DESCRIPTION = 3;
	public static final int STARTDATEACTIVE = 4;
	public static final int ENDDATEACTIVE = 5;
	public static final int LASTUPDATEDATE = 6;
	public static final int LASTUPDATEDBY = 7;
	public static final int CREATIONDATE = 8;
	public static final int CREATEDBY = 9;
	/**
	 * Slots 6 to 10 record creation and last-update details: the dates are Date values, and the by
	 * and login values are Number.
	 */
	public static final int LASTUPDATELOGIN = 10;

	/**
	 * This field stays null until the first getDefinitionObject call, and is then shared by all
	 * instances.
	 */
	private static OAEntityDefImpl mDefinitionObject = null;

	public LookupCodeEOImpl() {
	}

	/**Retrieves the entity definition object for this entity, looked up once and cached.
	 */
	public static synchronized EntityDefImpl getDefinitionObject() {
		// The method is synchronized so that concurrent first calls perform one lookup and see the
		// assigned field. A null result leaves the field null and is retried on the next call. A
		// definition of another class fails the cast.
		if (mDefinitionObject == null) {
			mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.svctoolbox.schema.server.LookupCodeEO");
		}
		return mDefinitionObject;
	}

	/**
	 * Both create and remove only delegate to the superclass, so creation and removal behave as in
	 * OAEntityImpl.
	 */
	public void create(AttributeList attributeList) {
		super.create(attributeList);
	}

	public void remove() {
		super.remove();
	}

	public String getLookupType() {
		return (String)getAttributeInternal(LOOKUPTYPE);
	}

	public void setLookupType(String value) {
		setAttributeInternal(LOOKUPTYPE, value);
	}

	public String getLookupCode() {
		return (String)getAttributeInternal(LOOKUPCODE);
	}

	public void setLookupCode(String value) {
		setAttributeInternal(LOOKUPCODE, value);
	}

	public String getMeaning() {
		return (String)getAttributeInternal(MEANING);
	}

	public void setMeaning(String value) {
		setAttributeInternal(MEANING, value);
	}

	public String getDescription() {
		return (String)getAttributeInternal(DESCRIPTION);
	}

	public void setDescription(String value) {
		setAttributeInternal(DESCRIPTION, value);
	}

	public Date getStartDateActive() {
		return (Date)getAttributeInternal(STARTDATEACTIVE);
	}

	public void setStartDateActive(Date value) {
		setAttributeInternal(STARTDATEACTIVE, value);
	}

	public Date getEndDateActive() {
		return (Date)getAttributeInternal(ENDDATEACTIVE);
	}

	public void setEndDateActive(Date value) {
		setAttributeInternal(ENDDATEACTIVE, value);
	}

	public Date getLastUpdateDate() {
		return (Date)getAttributeInternal(LASTUPDATEDATE);
	}

	public void setLastUpdateDate(Date value) {
		setAttributeInternal(LASTUPDATEDATE, value);
	}

	public Number getLastUpdatedBy() {
		return (Number)getAttributeInternal(LASTUPDATEDBY);
	}

	public void setLastUpdatedBy(Number value) {
		setAttributeInternal(LASTUPDATEDBY, value);
	}

	public Date getCreationDate() {
		return (Date)getAttributeInternal(CREATIONDATE);
	}

	public void setCreationDate(Date value) {
		setAttributeInternal(CREATIONDATE, value);
	}

	public Number getCreatedBy() {
		return (Number)getAttributeInternal(CREATEDBY);
	}

	public void setCreatedBy(Number value) {
		setAttributeInternal(CREATEDBY, value);
	}

	public Number getLastUpdateLogin() {
		return (Number)getAttributeInternal(LASTUPDATELOGIN);
	}

	public void setLastUpdateLogin(Number value) {
		setAttributeInternal(LASTUPDATELOGIN, value);
	}

	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
			throws Exception {
		// Indexes the switch does not list, such as any above 10, go to the superclass accessor.
		switch (index) {
		case LOOKUPTYPE:
			return getLookupType();
		case LOOKUPCODE:
			return getLookupCode();
		case MEANING:
			return getMeaning();
		case DESCRIPTION:
			return getDescription();
		case STARTDATEACTIVE:
			return getStartDateActive();
		case ENDDATEACTIVE:
			return getEndDateActive();
		case LASTUPDATEDATE:
			return getLastUpdateDate();
		case LASTUPDATEDBY:
			return getLastUpdatedBy();
		case CREATIONDATE:
			return getCreationDate();
		case CREATEDBY:
			return getCreatedBy();
		case LASTUPDATELOGIN:
			return getLastUpdateLogin();
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
			throws Exception {
		// A value of the wrong type throws ClassCastException in its cast, while null passes
		// through. Going through the typed setters lets an override of one of them also apply to
		// index-based writes.
		switch (index) {
		case LOOKUPTYPE:
			setLookupType((String)value);
			return;
		case LOOKUPCODE:
			setLookupCode((String)value);
			return;
		case MEANING:
			setMeaning((String)value);
			return;
		case DESCRIPTION:
			setDescription((String)value);
			return;
		case STARTDATEACTIVE:
			setStartDateActive((Date)value);
			return;
		case ENDDATEACTIVE:
			setEndDateActive((Date)value);
			return;
		case LASTUPDATEDATE:
			setLastUpdateDate((Date)value);
			return;
		case LASTUPDATEDBY:
			setLastUpdatedBy((Number)value);
			return;
		case CREATIONDATE:
			setCreationDate((Date)value);
			return;
		case CREATEDBY:
			setCreatedBy((Number)value);
			return;
		case LASTUPDATELOGIN:
			setLastUpdateLogin((Number)value);
			return;
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}

	/**Builds the primary key from its attribute values.
	 */
	public static Key createPrimaryKey(String lookupType, String lookupCode) {
		// The values go in the order type, then code. Calling createPrimaryKey(code, type) instead
		// builds a key with the two values in swapped positions.
		return new Key(new Object[]{lookupType, lookupCode});
	}
}

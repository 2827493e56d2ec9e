package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for AddressEO. The framework stores attribute values in slots addressed by the
 * index constants below. The typed accessors only cast and forward to those slots.
 */
public class AddressEOImpl extends OAEntityImpl {

	/**
	 * Version header string. It is registered when the class is initialized through the
	 * RCS_ID_RECORDED initializer.
	 */
	public static final String RCS_ID = "$Header: AddressEOImpl.java 120.2 2006/07/03 11:56:40 buildacct noship $";
	/**
	 * This boolean field exists so the registration call runs during static initialization.
	 * Nothing reads its value here.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
			"oracle.apps.fnd.framework.svctoolbox.schema.server");

	/**
	 * Each index must equal the position of its attribute in the AddressEO definition, because
	 * getAttributeInternal and setAttributeInternal address slots by position. Inserting or
	 * reordering a constant without changing the definition shifts every later value, so
	 * AddressName could come back as AddressLine1.
	 */
	public static final int ADDRESSID = 0;
	public static final int ADDRESSNAME = 1;
	public static final int ADDRESSLINE1 = 2;
	public static final int ADDRESSLINE2 = 3;
	public static final int ADDRESSLINE3 = 4;
	public static final int DESCRIPTION = 5;
	public static final int EMAILADDRESS = 6;
	public static final int COUNTRY = 7;
	public static final int TOWNORCITY = 8;
	public static final int POSTALCODE = 9;
	public static final int STARTDATE = 10;
	public static final int ENDDATE = 11;
	public static final int TELEPHONENUMBER1 = 12;
	public static final int TELEPHONENUMBER2 = 13;
	public static final int TELEPHONENUMBER3 = 14;
	/**
	 * LASTUPDATEDATE to LASTUPDATELOGIN (15 to 19) back the setters that override OAEntityImpl.
	 * Their indexes must stay in step with those columns.
	 */
	public static final int LASTUPDATEDATE = 15;
	public static final int LASTUPDATEDBY = 16;
	public static final int CREATIONDATE = 17;
	public static final int CREATEDBY = 18;
	public static final int LASTUPDATELOGIN = 19;
	/**
	 * ATTRIBUTECATEGORY and ATTRIBUTE1 to ATTRIBUTE15 (20 to 35) are plain String slots. This
	 * class places no rule on their contents.
	 */
	public static final int ATTRIBUTECATEGORY = 20;
	public static final int ATTRIBUTE1 = 21;
	public static final int ATTRIBUTE2 = 22;
	public static final int ATTRIBUTE3 = 23;
	public static final int ATTRIBUTE4 = 24;
	public static final int ATTRIBUTE5 = 25;
	public static final int ATTRIBUTE6 = 26;
	public static final int ATTRIBUTE7 = 27;
	public static final int ATTRIBUTE8 = 28;
	public static final int ATTRIBUTE9 = 29;
	public static final int ATTRIBUTE10 = 30;
	public static final int ATTRIBUTE11 = 31;
	public static final int ATTRIBUTE12 = 32;
	public static final int ATTRIBUTE13 = 33;
	public static final int ATTRIBUTE14 = 34;
	public static final int ATTRIBUTE15 = 35;
	/**
	 * Cached definition, shared by all instances and filled on first use by getDefinitionObject.
	 */
	private static OAEntityDefImpl mDefinitionObject = null;

	/**This is the default constructor (do not remove).
	 */
	public AddressEOImpl() {
	}

	/**Retrieves the entity definition object for this entity.
	 */
	public static synchronized EntityDefImpl getDefinitionObject() {
		// The method is synchronized, so concurrent first callers perform a single lookup. If the
		// lookup yields null, the cache stays empty and the next call tries again.
		if (mDefinitionObject == null) {
			// The name must be the fully qualified definition name. The cast throws
			// ClassCastException if the definition found is not an OAEntityDefImpl.
			mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.svctoolbox.schema.server.AddressEO");
		}
		return mDefinitionObject;
	}

	/**
	 * Only delegates. Keep the super call, because it performs the framework's row creation from
	 * attributeList. Any defaulting added here belongs after it.
	 */
	@Override
	public void create(AttributeList attributeList) {
		// Without this call the entity is never initialized by the framework.
		super.create(attributeList);
	}

	/**
	 * Only delegates. Keep the super call, because the framework performs the removal there.
	 */
	@Override
	public void remove() {
		// Dropping this call would leave the row in place.
		super.remove();
	}

	/**Gets the attribute value for AddressId, using the alias name AddressId.
	 */
	public Number getAddressId() {
		// Returns null when the slot is unset. The cast throws ClassCastException if the slot
		// holds something other than a Number.
		return (Number)getAttributeInternal(ADDRESSID);
	}

	/**Sets <code>value</code> as attribute value for AddressId, using the alias name AddressId.
	 */
	public void setAddressId(Number value) {
		// Writes through the framework rather than to a field, so the change is recorded against
		// this row. A null value is passed on as is.
		setAttributeInternal(ADDRESSID, value);
	}

	/**Gets the attribute value for AddressName, using the alias name AddressName.
	 */
	public String getAddressName() {
		return (String)getAttributeInternal(ADDRESSNAME);
	}

	/**Sets <code>value</code> as attribute value for AddressName, using the alias name AddressName.
	 */
	public void setAddressName(String value) {
		setAttributeInternal(ADDRESSNAME, value);
	}

	/**Gets the attribute value for AddressLine1, using the alias name AddressLine1.
	 */
	public String getAddressLine1() {
		return (String)getAttributeInternal(ADDRESSLINE1);
	}

	/**Sets <code>value</code> as attribute value for AddressLine1, using the alias name AddressLine1.
	 */
	public void setAddressLine1(String value) {
		setAttributeInternal(ADDRESSLINE1, value);
	}

	/**Gets the attribute value for AddressLine2, using the alias name AddressLine2.
	 */
	public String getAddressLine2() {
		return (String)getAttributeInternal(ADDRESSLINE2);
	}

	/**Sets <code>value</code> as attribute value for AddressLine2, using the alias name AddressLine2.
	 */
	public void setAddressLine2(String value) {
		setAttributeInternal(ADDRESSLINE2, value);
	}

	/**Gets the attribute value for AddressLine3, using the alias name AddressLine3.
	 */
	public String getAddressLine3() {
		return (String)getAttributeInternal(ADDRESSLINE3);
	}

	/**Sets <code>value</code> as attribute value for AddressLine3, using the alias name AddressLine3.
	 */
	public void setAddressLine3(String value) {
		setAttributeInternal(ADDRESSLINE3, value);
	}

	/**Gets the attribute value for Description, using the alias name Description.
	 */
	public String getDescription() {
		return (String)getAttributeInternal(DESCRIPTION);
	}

	/**Sets <code>value</code> as attribute value for Description, using the alias name Description.
	 */
	public void setDescription(String value) {
		setAttributeInternal(DESCRIPTION, value);
	}

	/**Gets the attribute value for EmailAddress, using the alias name EmailAddress.
	 */
	public String getEmailAddress() {
		return (String)getAttributeInternal(EMAILADDRESS);
	}

	/**Sets <code>value</code> as attribute value for EmailAddress, using the alias name EmailAddress.
	 */
	public void setEmailAddress(String value) {
		setAttributeInternal(EMAILADDRESS, value);
	}

	/**Gets the attribute value for Country, using the alias name Country.
	 */
	public String getCountry() {
		return (String)getAttributeInternal(COUNTRY);
	}

	/**Sets <code>value</code> as attribute value for Country, using the alias name Country.
	 */
	public void setCountry(String value) {
		setAttributeInternal(COUNTRY, value);
	}

	/**Gets the attribute value for TownOrCity, using the alias name TownOrCity.
	 */
	public String getTownOrCity() {
		return (String)getAttributeInternal(TOWNORCITY);
	}

	/**Sets <code>value</code> as attribute value for TownOrCity, using the alias name TownOrCity.
	 */
	public void setTownOrCity(String value) {
		setAttributeInternal(TOWNORCITY, value);
	}

	/**Gets the attribute value for PostalCode, using the alias name PostalCode.
	 */
	public String getPostalCode() {
		return (String)getAttributeInternal(POSTALCODE);
	}

	/**Sets <code>value</code> as attribute value for PostalCode, using the alias name PostalCode.
	 */
	public void setPostalCode(String value) {
		setAttributeInternal(POSTALCODE, value);
	}

	/**Gets the attribute value for StartDate, using the alias name StartDate.
	 */
	public Date getStartDate() {
		// StartDate and EndDate are not checked against each other anywhere in this class.
		return (Date)getAttributeInternal(STARTDATE);
	}

	/**Sets <code>value</code> as attribute value for StartDate, using the alias name StartDate.
	 */
	public void setStartDate(Date value) {
		// No ordering check against EndDate is made here. A start after the end is accepted by
		// this setter.
		setAttributeInternal(STARTDATE, value);
	}

	/**Gets the attribute value for EndDate, using the alias name EndDate.
	 */
	public Date getEndDate() {
		return (Date)getAttributeInternal(ENDDATE);
	}

	/**Sets <code>value</code> as attribute value for EndDate, using the alias name EndDate.
	 */
	public void setEndDate(Date value) {
		setAttributeInternal(ENDDATE, value);
	}

	/**Gets the attribute value for TelephoneNumber1, using the alias name TelephoneNumber1.
	 */
	public String getTelephoneNumber1() {
		return (String)getAttributeInternal(TELEPHONENUMBER1);
	}

	/**Sets <code>value</code> as attribute value for TelephoneNumber1, using the alias name TelephoneNumber1.
	 */
	public void setTelephoneNumber1(String value) {
		setAttributeInternal(TELEPHONENUMBER1, value);
	}

	/**Gets the attribute value for TelephoneNumber2, using the alias name TelephoneNumber2.
	 */
	public String getTelephoneNumber2() {
		return (String)getAttributeInternal(TELEPHONENUMBER2);
	}

	/**Sets <code>value</code> as attribute value for TelephoneNumber2, using the alias name TelephoneNumber2.
	 */
	public void setTelephoneNumber2(String value) {
		setAttributeInternal(TELEPHONENUMBER2, value);
	}

	/**Gets the attribute value for TelephoneNumber3, using the alias name TelephoneNumber3.
	 */
	public String getTelephoneNumber3() {
		return (String)getAttributeInternal(TELEPHONENUMBER3);
	}

	/**Sets <code>value</code> as attribute value for TelephoneNumber3, using the alias name TelephoneNumber3.
	 */
	public void setTelephoneNumber3(String value) {
		setAttributeInternal(TELEPHONENUMBER3, value);
	}

	/**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate.
	 */
	public Date getLastUpdateDate() {
		return (Date)getAttributeInternal(LASTUPDATEDATE);
	}

	/**Sets <code>value</code> as attribute value for LastUpdateDate, using the alias name LastUpdateDate.
	 */
	@Override
	public void setLastUpdateDate(Date value) {
		// Overrides the OAEntityImpl who-column setter so the value lands in this entity's
		// LASTUPDATEDATE slot (15).
		setAttributeInternal(LASTUPDATEDATE, value);
	}

	/**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
	 */
	public Number getLastUpdatedBy() {
		return (Number)getAttributeInternal(LASTUPDATEDBY);
	}

	/**Sets <code>value</code> as attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
	 */
	@Override
	public void setLastUpdatedBy(Number value) {
		// Overrides the OAEntityImpl setter. The value goes to slot 16.
		setAttributeInternal(LASTUPDATEDBY, value);
	}

	/**Gets the attribute value for CreationDate, using the alias name CreationDate.
	 */
	public Date getCreationDate() {
		return (Date)getAttributeInternal(CREATIONDATE);
	}

	/**Sets <code>value</code> as attribute value for CreationDate, using the alias name CreationDate.
	 */
	@Override
	public void setCreationDate(Date value) {
		// Overrides the OAEntityImpl setter. The value goes to slot 17.
		setAttributeInternal(CREATIONDATE, value);
	}

	/**Gets the attribute value for CreatedBy, using the alias name CreatedBy.
	 */
	public Number getCreatedBy() {
		return (Number)getAttributeInternal(CREATEDBY);
	}

	/**Sets <code>value</code> as attribute value for CreatedBy, using the alias name CreatedBy.
	 */
	@Override
	public void setCreatedBy(Number value) {
		// Overrides the OAEntityImpl setter. The value goes to slot 18.
		setAttributeInternal(CREATEDBY, value);
	}

	/**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
	 */
	public Number getLastUpdateLogin() {
		return (Number)getAttributeInternal(LASTUPDATELOGIN);
	}

	/**Sets <code>value</code> as attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
	 */
	@Override
	public void setLastUpdateLogin(Number value) {
		// Overrides the OAEntityImpl setter. The value goes to slot 19.
		setAttributeInternal(LASTUPDATELOGIN, value);
	}

	/**Gets the attribute value for AttributeCategory, using the alias name AttributeCategory.
	 */
	public String getAttributeCategory() {
		return (String)getAttributeInternal(ATTRIBUTECATEGORY);
	}

	/**Sets <code>value</code> as attribute value for AttributeCategory, using the alias name AttributeCategory.
	 */
	public void setAttributeCategory(String value) {
		setAttributeInternal(ATTRIBUTECATEGORY, value);
	}

	/**Gets the attribute value for Attribute1, using the alias name Attribute1.
	 */
	public String getAttribute1() {
		return (String)getAttributeInternal(ATTRIBUTE1);
	}

	/**Sets <code>value</code> as attribute value for Attribute1, using the alias name Attribute1.
	 */
	public void setAttribute1(String value) {
		setAttributeInternal(ATTRIBUTE1, value);
	}

	/**Gets the attribute value for Attribute2, using the alias name Attribute2.
	 */
	public String getAttribute2() {
		return (String)getAttributeInternal(ATTRIBUTE2);
	}

	/**Sets <code>value</code> as attribute value for Attribute2, using the alias name Attribute2.
	 */
	public void setAttribute2(String value) {
		setAttributeInternal(ATTRIBUTE2, value);
	}

	/**Gets the attribute value for Attribute3, using the alias name Attribute3.
	 */
	public String getAttribute3() {
		return (String)getAttributeInternal(ATTRIBUTE3);
	}

	/**Sets <code>value</code> as attribute value for Attribute3, using the alias name Attribute3.
	 */
	public void setAttribute3(String value) {
		setAttributeInternal(ATTRIBUTE3, value);
	}

	/**Gets the attribute value for Attribute4, using the alias name Attribute4.
	 */
	public String getAttribute4() {
		return (String)getAttributeInternal(ATTRIBUTE4);
	}

	/**Sets <code>value</code> as attribute value for Attribute4, using the alias name Attribute4.
	 */
	public void setAttribute4(String value) {
		setAttributeInternal(ATTRIBUTE4, value);
	}

	/**Gets the attribute value for Attribute5, using the alias name Attribute5.
	 */
	public String getAttribute5() {
		return (String)getAttributeInternal(ATTRIBUTE5);
	}

	/**Sets <code>value</code> as attribute value for Attribute5, using the alias name Attribute5.
	 */
	public void setAttribute5(String value) {
		setAttributeInternal(ATTRIBUTE5, value);
	}

	/**Gets the attribute value for Attribute6, using the alias name Attribute6.
	 */
	public String getAttribute6() {
		return (String)getAttributeInternal(ATTRIBUTE6);
	}

	/**Sets <code>value</code> as attribute value for Attribute6, using the alias name Attribute6.
	 */
	public void setAttribute6(String value) {
		setAttributeInternal(ATTRIBUTE6, value);
	}

	/**Gets the attribute value for Attribute7, using the alias name Attribute7.
	 */
	public String getAttribute7() {
		return (String)getAttributeInternal(ATTRIBUTE7);
	}

	/**Sets <code>value</code> as attribute value for Attribute7, using the alias name Attribute7.
	 */
	public void setAttribute7(String value) {
		setAttributeInternal(ATTRIBUTE7, value);
	}

	/**Gets the attribute value for Attribute8, using the alias name Attribute8.
	 */
	public String getAttribute8() {
		return (String)getAttributeInternal(ATTRIBUTE8);
	}

	/**Sets <code>value</code> as attribute value for Attribute8, using the alias name Attribute8.
	 */
	public void setAttribute8(String value) {
		setAttributeInternal(ATTRIBUTE8, value);
	}

	/**Gets the attribute value for Attribute9, using the alias name Attribute9.
	 */
	public String getAttribute9() {
		return (String)getAttributeInternal(ATTRIBUTE9);
	}

	/**Sets <code>value</code> as attribute value for Attribute9, using the alias name Attribute9.
	 */
	public void setAttribute9(String value) {
		setAttributeInternal(ATTRIBUTE9, value);
	}

	/**Gets the attribute value for Attribute10, using the alias name Attribute10.
	 */
	public String getAttribute10() {
		return (String)getAttributeInternal(ATTRIBUTE10);
	}

	/**Sets <code>value</code> as attribute value for Attribute10, using the alias name Attribute10.
	 */
	public void setAttribute10(String value) {
		setAttributeInternal(ATTRIBUTE10, value);
	}

	/**Gets the attribute value for Attribute11, using the alias name Attribute11.
	 */
	public String getAttribute11() {
		return (String)getAttributeInternal(ATTRIBUTE11);
	}

	/**Sets <code>value</code> as attribute value for Attribute11, using the alias name Attribute11.
	 */
	public void setAttribute11(String value) {
		setAttributeInternal(ATTRIBUTE11, value);
	}

	/**Gets the attribute value for Attribute12, using the alias name Attribute12.
	 */
	public String getAttribute12() {
		return (String)getAttributeInternal(ATTRIBUTE12);
	}

	/**Sets <code>value</code> as attribute value for Attribute12, using the alias name Attribute12.
	 */
	public void setAttribute12(String value) {
		setAttributeInternal(ATTRIBUTE12, value);
	}

	/**Gets the attribute value for Attribute13, using the alias name Attribute13.
	 */
	public String getAttribute13() {
		return (String)getAttributeInternal(ATTRIBUTE13);
	}

	/**Sets <code>value</code> as attribute value for Attribute13, using the alias name Attribute13.
	 */
	public void setAttribute13(String value) {
		setAttributeInternal(ATTRIBUTE13, value);
	}

	/**Gets the attribute value for Attribute14, using the alias name Attribute14.
	 */
	public String getAttribute14() {
		return (String)getAttributeInternal(ATTRIBUTE14);
	}

	/**Sets <code>value</code> as attribute value for Attribute14, using the alias name Attribute14.
	 */
	public void setAttribute14(String value) {
		setAttributeInternal(ATTRIBUTE14, value);
	}

	/**Gets the attribute value for Attribute15, using the alias name Attribute15.
	 */
	public String getAttribute15() {
		return (String)getAttributeInternal(ATTRIBUTE15);
	}

	/**Sets <code>value</code> as attribute value for Attribute15, using the alias name Attribute15.
	 */
	public void setAttribute15(String value) {
		setAttributeInternal(ATTRIBUTE15, value);
	}

	/**getAttrInvokeAccessor: generated method. Used to get the value of attribute using its index.
	 */
	@Override
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
			throws Exception {
		// Maps an index to its typed getter so access by index and by name agree. A constant
		// without a case here falls to the superclass instead of this entity's accessor.
		switch (index) {
		case ADDRESSID:
			return getAddressId();
		case ADDRESSNAME:
			return getAddressName();
		case ADDRESSLINE1:
			return getAddressLine1();
		case ADDRESSLINE2:
			return getAddressLine2();
		case ADDRESSLINE3:
			return getAddressLine3();
		case DESCRIPTION:
			return getDescription();
		case EMAILADDRESS:
			return getEmailAddress();
		case COUNTRY:
			return getCountry();
		case TOWNORCITY:
			return getTownOrCity();
		case POSTALCODE:
			return getPostalCode();
		case STARTDATE:
			return getStartDate();
		case ENDDATE:
			return getEndDate();
		case TELEPHONENUMBER1:
			return getTelephoneNumber1();
		case TELEPHONENUMBER2:
			return getTelephoneNumber2();
		case TELEPHONENUMBER3:
			return getTelephoneNumber3();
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
		case ATTRIBUTECATEGORY:
			return getAttributeCategory();
		case ATTRIBUTE1:
			return getAttribute1();
		case ATTRIBUTE2:
			return getAttribute2();
		case ATTRIBUTE3:
			return getAttribute3();
		case ATTRIBUTE4:
			return getAttribute4();
		case ATTRIBUTE5:
			return getAttribute5();
		case ATTRIBUTE6:
			return getAttribute6();
		case ATTRIBUTE7:
			return getAttribute7();
		case ATTRIBUTE8:
			return getAttribute8();
		case ATTRIBUTE9:
			return getAttribute9();
		case ATTRIBUTE10:
			return getAttribute10();
		case ATTRIBUTE11:
			return getAttribute11();
		case ATTRIBUTE12:
			return getAttribute12();
		case ATTRIBUTE13:
			return getAttribute13();
		case ATTRIBUTE14:
			return getAttribute14();
		case ATTRIBUTE15:
			return getAttribute15();
		default:
			// Indexes outside 0 to 35 are left to OAEntityImpl to resolve.
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**setAttrInvokeAccessor: generated method. Used to set the value of attribute using its index.
	 */
	@Override
	protected void setAttrInvokeAccessor(
			int index,
			Object value,
			AttributeDefImpl attrDef)
			throws Exception {
		// Each case casts value to the attribute's type. A value of the wrong type throws
		// ClassCastException, while null passes every cast.
		switch (index) {
		case ADDRESSID:
			setAddressId((Number)value);
			return;
		case ADDRESSNAME:
			setAddressName((String)value);
			return;
		case ADDRESSLINE1:
			setAddressLine1((String)value);
			return;
		case ADDRESSLINE2:
			setAddressLine2((String)value);
			return;
		case ADDRESSLINE3:
			setAddressLine3((String)value);
			return;
		case DESCRIPTION:
			setDescription((String)value);
			return;
		case EMAILADDRESS:
			setEmailAddress((String)value);
			return;
		case COUNTRY:
			setCountry((String)value);
			return;
		case TOWNORCITY:
			setTownOrCity((String)value);
			return;
		case POSTALCODE:
			setPostalCode((String)value);
			return;
		case STARTDATE:
			setStartDate((Date)value);
			return;
		case ENDDATE:
			setEndDate((Date)value);
			return;
		case TELEPHONENUMBER1:
			setTelephoneNumber1((String)value);
			return;
		case TELEPHONENUMBER2:
			setTelephoneNumber2((String)value);
			return;
		case TELEPHONENUMBER3:
			setTelephoneNumber3((String)value);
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
		case ATTRIBUTECATEGORY:
			setAttributeCategory((String)value);
			return;
		case ATTRIBUTE1:
			setAttribute1((String)value);
			return;
		case ATTRIBUTE2:
			setAttribute2((String)value);
			return;
		case ATTRIBUTE3:
			setAttribute3((String)value);
			return;
		case ATTRIBUTE4:
			setAttribute4((String)value);
			return;
		case ATTRIBUTE5:
			setAttribute5((String)value);
			return;
		case ATTRIBUTE6:
			setAttribute6((String)value);
			return;
		case ATTRIBUTE7:
			setAttribute7((String)value);
			return;
		case ATTRIBUTE8:
			setAttribute8((String)value);
			return;
		case ATTRIBUTE9:
			setAttribute9((String)value);
			return;
		case ATTRIBUTE10:
			setAttribute10((String)value);
			return;
		case ATTRIBUTE11:
			setAttribute11((String)value);
			return;
		case ATTRIBUTE12:
			setAttribute12((String)value);
			return;
		case ATTRIBUTE13:
			setAttribute13((String)value);
			return;
		case ATTRIBUTE14:
			setAttribute14((String)value);
			return;
		case ATTRIBUTE15:
			setAttribute15((String)value);
			return;
		default:
			// Indexes outside 0 to 35 are left to OAEntityImpl to set.
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}

	/**createPrimaryKey: To pass Primary Attribute values as arguments and construct new Key object, it returns a Key object.
	 */
	public static Key createPrimaryKey(
			Number addressId) {
		// Builds a single-value key from AddressId, the only key attribute. A null addressId
		// yields a key holding null.
		return new Key(new Object[]{addressId});
	}
}

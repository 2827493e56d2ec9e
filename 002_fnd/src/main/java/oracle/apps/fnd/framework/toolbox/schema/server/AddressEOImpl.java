package oracle.apps.fnd.framework.toolbox.schema.server;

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
 * Entity object for AddressEO. Each attribute is reached by a fixed index. The constants below
 * must keep the same order as the attributes in the entity definition, running 0 to 35 with no
 * gaps. Otherwise getters and setters read and write the wrong attribute.
 */
public class AddressEOImpl extends OAEntityImpl {
    /**
     * Index 0 is the primary key attribute. It is the only value createPrimaryKey puts in a key.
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
    public static final int LASTUPDATEDATE = 15;
    public static final int LASTUPDATEDBY = 16;
    public static final int CREATIONDATE = 17;
    public static final int CREATEDBY = 18;
    public static final int LASTUPDATELOGIN = 19;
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
    /**
     * Passed to VersionInfo.recordClassVersion when the class is initialised.
     */
    public static final String RCS_ID = "$Header: AddressEOImpl.java 120.2 2006/07/03 18:17:37 builder noship $";

    public AddressEOImpl() {
    }

    /**
     * Evaluated once during class initialisation, so the version header is recorded as soon as the
     * class loads. The boolean result only gives the call a place to run.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.framework.toolbox.schema.server");
    /**
     * Declared apart from the other index constants, but it is still the last index, one after
     * ATTRIBUTE14. It is a compile-time constant, so its place in the file does not change its
     * value.
     */
    public static final int ATTRIBUTE15 = 35;

    /**
     * Cached entity definition shared by all instances. getDefinitionObject fills it on first use.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * This method returns the Entity Definition object
     * @return EntityDefImpl
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.toolbox.schema.server.AddressEO");
        }
        return mDefinitionObject;
    }

    /**
     * Add attribute defaulting logic in this method.
     * @param attributeList None
     */
    public void create(AttributeList attributeList) {
        // Defaults set in this method should come after this call, so they apply to the row the
        // superclass has just built from attributeList.
        super.create(attributeList);
    }

    /**
     * Perform remove logic for "AddressEO" here.
     */
    public void remove() {
        // Any check that should stop the removal has to throw before this call.
        super.remove();
    }

    /**
     * Gets the attribute value for AddressId using the alias name AddressId
     * @return the AddressId
     */
    public Number getAddressId() {
        // getAttributeInternal reads the stored value directly and does not go through
        // getAttrInvokeAccessor, so there is no recursion. The cast expects
        // oracle.jbo.domain.Number, not java.lang.Number. An unset attribute gives null.
        return (Number)getAttributeInternal(ADDRESSID);
    }

    /**
     * Sets <code>value</code> as attribute value for AddressId using the alias name AddressId
     * @param value value to sets the AddressId
     */
    public void setAddressId(Number value) {
        // setAttributeInternal stores the value directly. It does not call setAttrInvokeAccessor,
        // which itself calls this setter, so the two never loop.
        setAttributeInternal(ADDRESSID, value);
    }

    /**
     * Gets the attribute value for AddressName using the alias name AddressName
     * @return the AddressName
     */
    public String getAddressName() {
        // All String attributes follow this pattern. The value comes back as stored, and it is
        // null when the attribute has not been set.
        return (String)getAttributeInternal(ADDRESSNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for AddressName using the alias name AddressName
     * @param value value to sets the AddressName
     */
    public void setAddressName(String value) {
        setAttributeInternal(ADDRESSNAME, value);
    }

    /**
     * Gets the attribute value for AddressLine1 using the alias name AddressLine1
     * @return the AddressLine1
     */
    public String getAddressLine1() {
        return (String)getAttributeInternal(ADDRESSLINE1);
    }

    /**
     * Sets <code>value</code> as attribute value for AddressLine1 using the alias name AddressLine1
     * @param value value to sets the AddressLine1
     */
    public void setAddressLine1(String value) {
        setAttributeInternal(ADDRESSLINE1, value);
    }

    /**
     * Gets the attribute value for AddressLine2 using the alias name AddressLine2
     * @return the AddressLine2
     */
    public String getAddressLine2() {
        return (String)getAttributeInternal(ADDRESSLINE2);
    }

    /**
     * Sets <code>value</code> as attribute value for AddressLine2 using the alias name AddressLine2
     * @param value value to sets the AddressLine2
     */
    public void setAddressLine2(String value) {
        setAttributeInternal(ADDRESSLINE2, value);
    }

    /**
     * Gets the attribute value for AddressLine3 using the alias name AddressLine3
     * @return the AddressLine3
     */
    public String getAddressLine3() {
        return (String)getAttributeInternal(ADDRESSLINE3);
    }

    /**
     * Sets <code>value</code> as attribute value for AddressLine3 using the alias name AddressLine3
     * @param value value to sets the AddressLine3
     */
    public void setAddressLine3(String value) {
        setAttributeInternal(ADDRESSLINE3, value);
    }

    /**
     * Gets the attribute value for Description using the alias name Description
     * @return the Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for Description using the alias name Description
     * @param value value to sets the Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for EmailAddress using the alias name EmailAddress
     * @return the EmailAddress
     */
    public String getEmailAddress() {
        return (String)getAttributeInternal(EMAILADDRESS);
    }

    /**
     * Sets <code>value</code> as attribute value for EmailAddress using the alias name EmailAddress
     * @param value value to sets the EmailAddress
     */
    public void setEmailAddress(String value) {
        setAttributeInternal(EMAILADDRESS, value);
    }

    /**
     * Gets the attribute value for Country using the alias name Country
     * @return the Country
     */
    public String getCountry() {
        return (String)getAttributeInternal(COUNTRY);
    }

    /**
     * Sets <code>value</code> as attribute value for Country using the alias name Country
     * @param value value to sets the Country
     */
    public void setCountry(String value) {
        setAttributeInternal(COUNTRY, value);
    }

    /**
     * Gets the attribute value for TownOrCity using the alias name TownOrCity
     * @return the TownOrCity
     */
    public String getTownOrCity() {
        return (String)getAttributeInternal(TOWNORCITY);
    }

    /**
     * Sets <code>value</code> as attribute value for TownOrCity using the alias name TownOrCity
     * @param value value to sets the TownOrCity
     */
    public void setTownOrCity(String value) {
        setAttributeInternal(TOWNORCITY, value);
    }

    /**
     * Gets the attribute value for PostalCode using the alias name PostalCode
     * @return the PostalCode
     */
    public String getPostalCode() {
        return (String)getAttributeInternal(POSTALCODE);
    }

    /**
     * Sets <code>value</code> as attribute value for PostalCode using the alias name PostalCode
     * @param value value to sets the PostalCode
     */
    public void setPostalCode(String value) {
        setAttributeInternal(POSTALCODE, value);
    }

    /**
     * Gets the attribute value for StartDate using the alias name StartDate
     * @return the StartDate
     */
    public Date getStartDate() {
        // Date here is oracle.jbo.domain.Date, not java.util.Date. A stored value of another type
        // fails this cast.
        return (Date)getAttributeInternal(STARTDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for StartDate using the alias name StartDate
     * @param value value to sets the StartDate
     */
    public void setStartDate(Date value) {
        setAttributeInternal(STARTDATE, value);
    }

    /**
     * Gets the attribute value for EndDate using the alias name EndDate
     * @return the EndDate
     */
    public Date getEndDate() {
        return (Date)getAttributeInternal(ENDDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for EndDate using the alias name EndDate
     * @param value value to sets the EndDate
     */
    public void setEndDate(Date value) {
        setAttributeInternal(ENDDATE, value);
    }

    /**
     * Gets the attribute value for TelephoneNumber1 using the alias name TelephoneNumber1
     * @return the TelephoneNumber1
     */
    public String getTelephoneNumber1() {
        return (String)getAttributeInternal(TELEPHONENUMBER1);
    }

    /**
     * Sets <code>value</code> as attribute value for TelephoneNumber1 using the alias name TelephoneNumber1
     * @param value value to sets the TelephoneNumber1
     */
    public void setTelephoneNumber1(String value) {
        setAttributeInternal(TELEPHONENUMBER1, value);
    }

    /**
     * Gets the attribute value for TelephoneNumber2 using the alias name TelephoneNumber2
     * @return the TelephoneNumber2
     */
    public String getTelephoneNumber2() {
        return (String)getAttributeInternal(TELEPHONENUMBER2);
    }

    /**
     * Sets <code>value</code> as attribute value for TelephoneNumber2 using the alias name TelephoneNumber2
     * @param value value to sets the TelephoneNumber2
     */
    public void setTelephoneNumber2(String value) {
        setAttributeInternal(TELEPHONENUMBER2, value);
    }

    /**
     * Gets the attribute value for TelephoneNumber3 using the alias name TelephoneNumber3
     * @return the TelephoneNumber3
     */
    public String getTelephoneNumber3() {
        return (String)getAttributeInternal(TELEPHONENUMBER3);
    }

    /**
     * Sets <code>value</code> as attribute value for TelephoneNumber3 using the alias name TelephoneNumber3
     * @param value value to sets the TelephoneNumber3
     */
    public void setTelephoneNumber3(String value) {
        setAttributeInternal(TELEPHONENUMBER3, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
     * @return the LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
     * @param value value to sets the LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     * @return the LastUpdatedBy
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     * @param value value to sets the LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for CreationDate using the alias name CreationDate
     * @return the CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
     * @param value value to sets the CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CreatedBy using the alias name CreatedBy
     * @return the CreatedBy
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
     * @param value value to sets the CreatedBy
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     * @return the LastUpdateLogin
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     * @param value value to sets the LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for AttributeCategory using the alias name AttributeCategory
     * @return the AttributeCategory
     */
    public String getAttributeCategory() {
        return (String)getAttributeInternal(ATTRIBUTECATEGORY);
    }

    /**
     * Sets <code>value</code> as attribute value for AttributeCategory using the alias name AttributeCategory
     * @param value value to sets the AttributeCategory
     */
    public void setAttributeCategory(String value) {
        setAttributeInternal(ATTRIBUTECATEGORY, value);
    }

    /**
     * Gets the attribute value for Attribute1 using the alias name Attribute1
     * @return the Attribute1
     */
    public String getAttribute1() {
        return (String)getAttributeInternal(ATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute1 using the alias name Attribute1
     * @param value value to sets the Attribute1
     */
    public void setAttribute1(String value) {
        setAttributeInternal(ATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for Attribute2 using the alias name Attribute2
     * @return the Attribute2
     */
    public String getAttribute2() {
        return (String)getAttributeInternal(ATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute2 using the alias name Attribute2
     * @param value value to sets the Attribute2
     */
    public void setAttribute2(String value) {
        setAttributeInternal(ATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for Attribute3 using the alias name Attribute3
     * @return the Attribute3
     */
    public String getAttribute3() {
        return (String)getAttributeInternal(ATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute3 using the alias name Attribute3
     * @param value value to sets the Attribute3
     */
    public void setAttribute3(String value) {
        setAttributeInternal(ATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for Attribute4 using the alias name Attribute4
     * @return the Attribute4
     */
    public String getAttribute4() {
        return (String)getAttributeInternal(ATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute4 using the alias name Attribute4
     * @param value value to sets the Attribute4
     */
    public void setAttribute4(String value) {
        setAttributeInternal(ATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for Attribute5 using the alias name Attribute5
     * @return the Attribute5
     */
    public String getAttribute5() {
        return (String)getAttributeInternal(ATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute5 using the alias name Attribute5
     * @param value value to sets the Attribute5
     */
    public void setAttribute5(String value) {
        setAttributeInternal(ATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for Attribute6 using the alias name Attribute6
     * @return the Attribute6
     */
    public String getAttribute6() {
        return (String)getAttributeInternal(ATTRIBUTE6);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute6 using the alias name Attribute6
     * @param value value to sets the Attribute6
     */
    public void setAttribute6(String value) {
        setAttributeInternal(ATTRIBUTE6, value);
    }

    /**
     * Gets the attribute value for Attribute7 using the alias name Attribute7
     * @return the Attribute7
     */
    public String getAttribute7() {
        return (String)getAttributeInternal(ATTRIBUTE7);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute7 using the alias name Attribute7
     * @param value value to sets the Attribute7
     */
    public void setAttribute7(String value) {
        setAttributeInternal(ATTRIBUTE7, value);
    }

    /**
     * Gets the attribute value for Attribute8 using the alias name Attribute8
     * @return the Attribute8
     */
    public String getAttribute8() {
        return (String)getAttributeInternal(ATTRIBUTE8);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute8 using the alias name Attribute8
     * @param value value to sets the Attribute8
     */
    public void setAttribute8(String value) {
        setAttributeInternal(ATTRIBUTE8, value);
    }

    /**
     * Gets the attribute value for Attribute9 using the alias name Attribute9
     * @return the Attribute9
     */
    public String getAttribute9() {
        return (String)getAttributeInternal(ATTRIBUTE9);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute9 using the alias name Attribute9
     * @param value value to sets the Attribute9
     */
    public void setAttribute9(String value) {
        setAttributeInternal(ATTRIBUTE9, value);
    }

    /**
     * Gets the attribute value for Attribute10 using the alias name Attribute10
     * @return the Attribute10
     */
    public String getAttribute10() {
        return (String)getAttributeInternal(ATTRIBUTE10);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute10 using the alias name Attribute10
     * @param value value to sets the Attribute10
     */
    public void setAttribute10(String value) {
        setAttributeInternal(ATTRIBUTE10, value);
    }

    /**
     * Gets the attribute value for Attribute11 using the alias name Attribute11
     * @return the Attribute11
     */
    public String getAttribute11() {
        return (String)getAttributeInternal(ATTRIBUTE11);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute11 using the alias name Attribute11
     * @param value value to sets the Attribute11
     */
    public void setAttribute11(String value) {
        setAttributeInternal(ATTRIBUTE11, value);
    }

    /**
     * Gets the attribute value for Attribute12 using the alias name Attribute12
     * @return the Attribute12
     */
    public String getAttribute12() {
        return (String)getAttributeInternal(ATTRIBUTE12);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute12 using the alias name Attribute12
     * @param value value to sets the Attribute12
     */
    public void setAttribute12(String value) {
        setAttributeInternal(ATTRIBUTE12, value);
    }

    /**
     * Gets the attribute value for Attribute13 using the alias name Attribute13
     * @return the Attribute13
     */
    public String getAttribute13() {
        return (String)getAttributeInternal(ATTRIBUTE13);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute13 using the alias name Attribute13
     * @param value value to sets the Attribute13
     */
    public void setAttribute13(String value) {
        setAttributeInternal(ATTRIBUTE13, value);
    }

    /**
     * Gets the attribute value for Attribute14 using the alias name Attribute14
     * @return the Attribute14
     */
    public String getAttribute14() {
        return (String)getAttributeInternal(ATTRIBUTE14);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute14 using the alias name Attribute14
     * @param value value to sets the Attribute14
     */
    public void setAttribute14(String value) {
        setAttributeInternal(ATTRIBUTE14, value);
    }

    /**
     * Gets the attribute value for Attribute15 using the alias name Attribute15
     * @return the Attribute15
     */
    public String getAttribute15() {
        return (String)getAttributeInternal(ATTRIBUTE15);
    }

    /**
     * Sets <code>value</code> as attribute value for Attribute15 using the alias name Attribute15
     * @param value value to sets the Attribute15
     */
    public void setAttribute15(String value) {
        setAttributeInternal(ATTRIBUTE15, value);
    }

    /**
     * Returns the value of the attribute at the given index through its accessor.
     * @param index      the index identifying the attribute
     * @param attrDef    the attribute
     * @return the attribute at index
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps an index to its typed getter. Every case must call the getter for the same index.
        // An index constant added without a case here falls to the default branch and bypasses its
        // getter.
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
            // Indices this class does not declare, anything outside 0 to 35, are handled by the
            // superclass.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sets the value of the attribute at the given index through its accessor.
     * @param index      the index identifying the attribute
     * @param value      the new value
     * @param attrDef    the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each case casts value to the attribute's type before calling the setter. A value of
        // another type throws ClassCastException before anything is stored. null passes every cast
        // and sets the attribute to null. Adding an attribute takes a new constant, a getter and
        // setter pair, and a case in both this switch and the one above.
        switch (index) {
        case ADDRESSID:
            // AddressId takes oracle.jbo.domain.Number. A java.lang.Integer or a plain
            // java.lang.Number fails this cast.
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
            // Dates must arrive as oracle.jbo.domain.Date. A java.util.Date or java.sql.Date
            // throws here.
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
            // Indices outside 0 to 35 go to the superclass unchanged.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * @param addressId
     * @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(Number addressId) {
        // Builds a one-element key from AddressId, matching the single primary key attribute at
        // index 0. For example, createPrimaryKey(new Number(42)) gives a key holding just the
        // value 42, which can then find that address row.
        return new Key(new Object[] { addressId });
    }
}

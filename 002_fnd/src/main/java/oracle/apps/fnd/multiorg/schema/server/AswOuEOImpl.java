/*
 * Entity-object implementation for one row type that holds an organization's identifiers, location
 * and address fields, free-text attribute slots, program-tracking columns and creation and update
 * audit columns. Each attribute has a fixed integer index, and every typed getter and setter reads
 * or writes through getAttributeInternal or setAttributeInternal with that index. The framework
 * reaches the same accessors by index through getAttrInvokeAccessor and setAttrInvokeAccessor, so
 * the constants, the accessors and both switch statements must stay in step. The entity definition
 * is looked up once and cached in a static field shared by all rows. create seeds DateFrom and a
 * default Name, and createPrimaryKey builds a key from the organization id alone.
 */
package oracle.apps.fnd.multiorg.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Persistence, locking and validation come from OAEntityImpl. This subclass adds typed,
 * index-based access to 67 attributes (indexes 0 through 66), creation defaults, and a key
 * factory.
 */
public class AswOuEOImpl extends OAEntityImpl {
  /**
   * Attribute indexes start at 0 and run without gaps to CREATIONDATE at 66. Any index outside
   * this range falls through to the superclass in both accessor switches. ORGANIZATIONID is also
   * the only value that createPrimaryKey places in the key.
   */
  protected static final int ORGANIZATIONID               = 0;
  /**
   * Values at this index are cast to oracle.jbo.domain.RowID, not to a String or Number, by both
   * the getter and the setter.
   */
  protected static final int ROWID1 = 1;
  protected static final int BUSINESSGROUPID              = 2;
  protected static final int COSTALLOCATIONKEYFLEXID      = 3;
  /**
   * LOCATIONID, LOCATIONCODE and the address, region, telephone, postal-code and town fields take
   * the contiguous indexes 4 through 18.
   */
  protected static final int LOCATIONID                   = 4;
  protected static final int LOCATIONCODE                 = 5;
  protected static final int STYLE                        = 6;
  protected static final int COUNTRY                      = 7;
  protected static final int ADDRESSLINE1                 = 8;
  protected static final int ADDRESSLINE2                 = 9;
  protected static final int ADDRESSLINE3                 = 10;
  protected static final int REGION1                      = 11;
  protected static final int REGION2                      = 12;
  protected static final int REGION3                      = 13;
  protected static final int TELEPHONENUMBER1            = 14;
  protected static final int TELEPHONENUMBER2            = 15;
  protected static final int TELEPHONENUMBER3            = 16;
  protected static final int POSTALCODE                   = 17;
  protected static final int TOWNORCITY                   = 18;
  /**
   * The LOCINFORMATION constants cover only the suffixes 13 to 20, so each index equals its suffix
   * plus 6. For example, LOCINFORMATION16 is 16 + 6 = 22.
   */
  protected static final int LOCINFORMATION13             = 19;
  protected static final int LOCINFORMATION14             = 20;
  protected static final int LOCINFORMATION15             = 21;
  protected static final int LOCINFORMATION16             = 22;
  protected static final int LOCINFORMATION17             = 23;
  protected static final int LOCINFORMATION18             = 24;
  protected static final int LOCINFORMATION19             = 25;
  protected static final int LOCINFORMATION20             = 26;
  protected static final int SOFTCODINGKEYFLEXID         = 27;
  /**
   * DATEFROM is the one attribute that create always overwrites, whatever the caller passes in.
   */
  protected static final int DATEFROM                    = 28;
  /**
   * NAME is read by create right after super.create, so its value at that moment decides whether
   * the default name is applied.
   */
  protected static final int NAME                         = 29;
  protected static final int COMMENTS                     = 30;
  protected static final int DATETO                      = 31;
  protected static final int INTERNALEXTERNALFLAG        = 32;
  protected static final int INTERNALEXTERNALMEANING     = 33;
  protected static final int INTERNALADDRESSLINE         = 34;
  protected static final int TYPE                         = 35;
  protected static final int ORGANIZATIONTYPE            = 36;
  /**
   * REQUESTID through PROGRAMUPDATEDATE (37 to 40) hold program-tracking values. Nothing in this
   * class sets them itself.
   */
  protected static final int REQUESTID                   = 37;
  protected static final int PROGRAMAPPLICATIONID        = 38;
  protected static final int PROGRAMID                    = 39;
  protected static final int PROGRAMUPDATEDATE           = 40;
  /**
   * ATTRIBUTECATEGORY is 41 and ATTRIBUTEn is 41 + n, so ATTRIBUTE1 is 42 and ATTRIBUTE20 is 61.
   * Inserting a constant in this run would shift every later index.
   */
  protected static final int ATTRIBUTECATEGORY           = 41;
  protected static final int ATTRIBUTE1                   = 42;
  protected static final int ATTRIBUTE2                   = 43;
  protected static final int ATTRIBUTE3                   = 44;
  protected static final int ATTRIBUTE4                   = 45;
  protected static final int ATTRIBUTE5                   = 46;
  protected static final int ATTRIBUTE6                   = 47;
  protected static final int ATTRIBUTE7                   = 48;
  protected static final int ATTRIBUTE8                   = 49;
  protected static final int ATTRIBUTE9                   = 50;
  protected static final int ATTRIBUTE10                  = 51;
  protected static final int ATTRIBUTE11                  = 52;
  protected static final int ATTRIBUTE12                  = 53;
  protected static final int ATTRIBUTE13                  = 54;
  protected static final int ATTRIBUTE14                  = 55;
  protected static final int ATTRIBUTE15                  = 56;
  protected static final int ATTRIBUTE16                  = 57;
  protected static final int ATTRIBUTE17                  = 58;
  protected static final int ATTRIBUTE18                  = 59;
  protected static final int ATTRIBUTE19                  = 60;
  protected static final int ATTRIBUTE20                  = 61;
  /**
   * The audit columns occupy the last five indexes, 62 to 66. Their accessors are plain reads and
   * writes, and no method here fills them.
   */
  protected static final int LASTUPDATEDATE               = 62;
  protected static final int LASTUPDATEDBY                = 63;
  protected static final int LASTUPDATELOGIN              = 64;
  protected static final int CREATEDBY                    = 65;
  protected static final int CREATIONDATE                 = 66;
 
  /**
   * Version header string. It is passed to VersionInfo together with this class's package name.
   */
  public static final String RCS_ID="$Header: AswOuEOImpl.java 120.1 2005/06/03 21:29:06 devuser noship $";
  /**
   * Because this is a static final field initializer, the recordClassVersion call runs once, when
   * the class is first initialized. The returned boolean is stored but not read anywhere in this
   * class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.multiorg.schema.server");

  /**
   * Cached entity definition, shared by every instance. It stays null until the first
   * getDefinitionObject call.
   */
  private static OAEntityDefImpl mDefinitionObject; 
  
  /**
   * The whole method is synchronized on the class, so the null check and the assignment happen
   * together. Concurrent first callers therefore trigger one lookup, not several. The result of
   * findDefObject is cast to OAEntityDefImpl, so a definition of any other type throws
   * ClassCastException here. If the lookup yields null, the field stays null and the next call
   * repeats it.
   */
  public static synchronized EntityDefImpl getDefinitionObject() 
  {    if (mDefinitionObject == null) 
      {      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
        "oracle.apps.fnd.multiorg.schema.server.AswOuEO"); 
    } 
    // After the first successful lookup, every call returns the same cached object without looking
    // it up again.
    return mDefinitionObject; 
  } 
 
  /**
   * Runs once for each newly created row. The superclass step applies the caller's attribute list,
   * and only then does this method adjust DateFrom and Name. The date comes from the database
   * transaction, not the local clock, so it follows the database server's time.
   */
  public void create(AttributeList attributeList) 
  {
    // Must come before the setters below. Those setters run afterwards, so they overwrite any
    // DateFrom that was passed in attributeList; Name is only set when none was passed.
    super.create(attributeList);
    // New rows start at the current database date with a default name
    setDateFrom(getOADBTransaction().getCurrentDBDate());
    // Only null triggers the default. Any non-null name already applied by super.create, including
    // one set from attributeList, is kept as it is.
    if (getName() == null)
      setName("Jordan");
    
  } 
 
  /**
   * Only delegates to OAEntityImpl.remove. All removal behavior comes from the base class, and
   * this override is the place to add checks that must run before deletion.
   */
  public void remove() 
  {
    super.remove();
  } 

  /**
   * Reads index 0 through getAttributeInternal and casts the result to oracle.jbo.domain.Number.
   * This is the value the row's primary key is built from.
   */
  public oracle.jbo.domain.Number getOrganizationId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ORGANIZATIONID);
  }

  /**
   * Writes index 0. Changing it changes the value that identifies the row, because
   * createPrimaryKey uses this attribute alone.
   */
  public void setOrganizationId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(ORGANIZATIONID, value);
  }

  /**
   * Returns the RowID stored at index 1. A stored value of any other type causes a
   * ClassCastException in this cast.
   */
  public RowID getRowId1() 
  {
    return (RowID)getAttributeInternal(ROWID1);
  }

  public void setRowId1(RowID value) 
  {
    setAttributeInternal(ROWID1, value);
  }

  public oracle.jbo.domain.Number getBusinessGroupId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(BUSINESSGROUPID);
  }

  public void setBusinessGroupId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(BUSINESSGROUPID, value);
  }

  public oracle.jbo.domain.Number getCostAllocationKeyflexId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(COSTALLOCATIONKEYFLEXID);
  }

  public void setCostAllocationKeyflexId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(COSTALLOCATIONKEYFLEXID, value);
  }

  /**
   * Numeric location identifier at index 4. It is kept separately from the String location code at
   * index 5.
   */
  public oracle.jbo.domain.Number getLocationId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LOCATIONID);
  }

  public void setLocationId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(LOCATIONID, value);
  }

  public String getLocationCode() 
  {
    return (String)getAttributeInternal(LOCATIONCODE);
  }

  public void setLocationCode(String value) 
  {
    setAttributeInternal(LOCATIONCODE, value);
  }

  public String getStyle() 
  {
    return (String)getAttributeInternal(STYLE);
  }

  public void setStyle(String value) 
  {
    setAttributeInternal(STYLE, value);
  }

  public String getCountry() 
  {
    return (String)getAttributeInternal(COUNTRY);
  }

  public void setCountry(String value) 
  {
    setAttributeInternal(COUNTRY, value);
  }

  public String getAddressLine1() 
  {
    return (String)getAttributeInternal(ADDRESSLINE1);
  }

  public void setAddressLine1(String value) 
  {
    setAttributeInternal(ADDRESSLINE1, value);
  }

  public String getAddressLine2() 
  {
    return (String)getAttributeInternal(ADDRESSLINE2);
  }

  public void setAddressLine2(String value) 
  {
    setAttributeInternal(ADDRESSLINE2, value);
  }

  public String getAddressLine3() 
  {
    return (String)getAttributeInternal(ADDRESSLINE3);
  }

  public void setAddressLine3(String value) 
  {
    setAttributeInternal(ADDRESSLINE3, value);
  }

  public String getRegion1() 
  {
    return (String)getAttributeInternal(REGION1);
  }

  public void setRegion1(String value) 
  {
    setAttributeInternal(REGION1, value);
  }

  public String getRegion2() 
  {
    return (String)getAttributeInternal(REGION2);
  }

  public void setRegion2(String value) 
  {
    setAttributeInternal(REGION2, value);
  }

  public String getRegion3() 
  {
    return (String)getAttributeInternal(REGION3);
  }

  public void setRegion3(String value) 
  {
    setAttributeInternal(REGION3, value);
  }

  public String getTelephoneNumber1() 
  {
    return (String)getAttributeInternal(TELEPHONENUMBER1);
  }

  public void setTelephoneNumber1(String value) 
  {
    setAttributeInternal(TELEPHONENUMBER1, value);
  }

  public String getTelephoneNumber2() 
  {
    return (String)getAttributeInternal(TELEPHONENUMBER2);
  }

  public void setTelephoneNumber2(String value) 
  {
    setAttributeInternal(TELEPHONENUMBER2, value);
  }

  public String getTelephoneNumber3() 
  {
    return (String)getAttributeInternal(TELEPHONENUMBER3);
  }

  public void setTelephoneNumber3(String value) 
  {
    setAttributeInternal(TELEPHONENUMBER3, value);
  }

  public String getPostalCode() 
  {
    return (String)getAttributeInternal(POSTALCODE);
  }

  public void setPostalCode(String value) 
  {
    setAttributeInternal(POSTALCODE, value);
  }

  public String getTownOrCity() 
  {
    return (String)getAttributeInternal(TOWNORCITY);
  }

  public void setTownOrCity(String value) 
  {
    setAttributeInternal(TOWNORCITY, value);
  }

  /**
   * Same pattern as the other accessors. It reads index 19 and casts it to String, so a null
   * stored value comes back as null.
   */
  public String getLocInformation13() 
  {
    return (String)getAttributeInternal(LOCINFORMATION13);
  }

  public void setLocInformation13(String value) 
  {
    setAttributeInternal(LOCINFORMATION13, value);
  }

  public String getLocInformation14() 
  {
    return (String)getAttributeInternal(LOCINFORMATION14);
  }

  public void setLocInformation14(String value) 
  {
    setAttributeInternal(LOCINFORMATION14, value);
  }

  public String getLocInformation15() 
  {
    return (String)getAttributeInternal(LOCINFORMATION15);
  }

  public void setLocInformation15(String value) 
  {
    setAttributeInternal(LOCINFORMATION15, value);
  }

  public String getLocInformation16() 
  {
    return (String)getAttributeInternal(LOCINFORMATION16);
  }

  public void setLocInformation16(String value) 
  {
    setAttributeInternal(LOCINFORMATION16, value);
  }

  public String getLocInformation17() 
  {
    return (String)getAttributeInternal(LOCINFORMATION17);
  }

  public void setLocInformation17(String value) 
  {
    setAttributeInternal(LOCINFORMATION17, value);
  }

  public String getLocInformation18() 
  {
    return (String)getAttributeInternal(LOCINFORMATION18);
  }

  public void setLocInformation18(String value) 
  {
    setAttributeInternal(LOCINFORMATION18, value);
  }

  public String getLocInformation19() 
  {
    return (String)getAttributeInternal(LOCINFORMATION19);
  }

  public void setLocInformation19(String value) 
  {
    setAttributeInternal(LOCINFORMATION19, value);
  }

  public String getLocInformation20() 
  {
    return (String)getAttributeInternal(LOCINFORMATION20);
  }

  public void setLocInformation20(String value) 
  {
    setAttributeInternal(LOCINFORMATION20, value);
  }

  public oracle.jbo.domain.Number getSoftCodingKeyflexId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SOFTCODINGKEYFLEXID);
  }

  public void setSoftCodingKeyflexId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(SOFTCODINGKEYFLEXID, value);
  }

  /**
   * Returns the Date stored at index 28. For a row built through create, this is the database date
   * captured during creation unless a later setDateFrom changed it.
   */
  public Date getDateFrom() 
  {
    return (Date)getAttributeInternal(DATEFROM);
  }

  /**
   * create calls this after super.create, so the value written here replaces whatever the
   * attribute list supplied for DateFrom.
   */
  public void setDateFrom(Date value) 
  {
    setAttributeInternal(DATEFROM, value);
  }

  /**
   * create uses this getter to decide whether the default name is needed. A non-null result leaves
   * the name untouched.
   */
  public String getName() 
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Besides ordinary callers, create calls this setter with a fixed default when no name is
   * present after super.create.
   */
  public void setName(String value) 
  {
    setAttributeInternal(NAME, value);
  }

  public String getComments() 
  {
    return (String)getAttributeInternal(COMMENTS);
  }

  public void setComments(String value) 
  {
    setAttributeInternal(COMMENTS, value);
  }

  /**
   * DateTo is never defaulted by create, so a new row keeps whatever the attribute list supplied,
   * possibly null.
   */
  public Date getDateTo() 
  {
    return (Date)getAttributeInternal(DATETO);
  }

  public void setDateTo(Date value) 
  {
    setAttributeInternal(DATETO, value);
  }

  public String getInternalExternalFlag() 
  {
    return (String)getAttributeInternal(INTERNALEXTERNALFLAG);
  }

  public void setInternalExternalFlag(String value) 
  {
    setAttributeInternal(INTERNALEXTERNALFLAG, value);
  }

  public String getInternalExternalMeaning() 
  {
    return (String)getAttributeInternal(INTERNALEXTERNALMEANING);
  }

  public void setInternalExternalMeaning(String value) 
  {
    setAttributeInternal(INTERNALEXTERNALMEANING, value);
  }

  public String getInternalAddressLine() 
  {
    return (String)getAttributeInternal(INTERNALADDRESSLINE);
  }

  public void setInternalAddressLine(String value) 
  {
    setAttributeInternal(INTERNALADDRESSLINE, value);
  }

  public String getType() 
  {
    return (String)getAttributeInternal(TYPE);
  }

  public void setType(String value) 
  {
    setAttributeInternal(TYPE, value);
  }

  public String getOrganizationType() 
  {
    return (String)getAttributeInternal(ORGANIZATIONTYPE);
  }

  public void setOrganizationType(String value) 
  {
    setAttributeInternal(ORGANIZATIONTYPE, value);
  }

  /**
   * Number at index 37. Like the other program-tracking columns, it is only read and written here,
   * never derived.
   */
  public oracle.jbo.domain.Number getRequestId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTID);
  }

  public void setRequestId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(REQUESTID, value);
  }

  public oracle.jbo.domain.Number getProgramApplicationId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROGRAMAPPLICATIONID);
  }

  public void setProgramApplicationId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(PROGRAMAPPLICATIONID, value);
  }

  public oracle.jbo.domain.Number getProgramId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROGRAMID);
  }

  public void setProgramId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(PROGRAMID, value);
  }

  public Date getProgramUpdateDate() 
  {
    return (Date)getAttributeInternal(PROGRAMUPDATEDATE);
  }

  public void setProgramUpdateDate(Date value) 
  {
    setAttributeInternal(PROGRAMUPDATEDATE, value);
  }

  public String getAttributeCategory() 
  {
    return (String)getAttributeInternal(ATTRIBUTECATEGORY);
  }

  public void setAttributeCategory(String value) 
  {
    setAttributeInternal(ATTRIBUTECATEGORY, value);
  }

  /**
   * Each ATTRIBUTEn getter reads index 41 + n and casts it to String. For example, getAttribute1
   * reads index 42.
   */
  public String getAttribute1() 
  {
    return (String)getAttributeInternal(ATTRIBUTE1);
  }

  public void setAttribute1(String value) 
  {
    setAttributeInternal(ATTRIBUTE1, value);
  }

  public String getAttribute2() 
  {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }

  public void setAttribute2(String value) 
  {
    setAttributeInternal(ATTRIBUTE2, value);
  }

  public String getAttribute3() 
  {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }

  public void setAttribute3(String value) 
  {
    setAttributeInternal(ATTRIBUTE3, value);
  }

  public String getAttribute4() 
  {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }

  public void setAttribute4(String value) 
  {
    setAttributeInternal(ATTRIBUTE4, value);
  }

  public String getAttribute5() 
  {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }

  public void setAttribute5(String value) 
  {
    setAttributeInternal(ATTRIBUTE5, value);
  }

  public String getAttribute6() 
  {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }

  public void setAttribute6(String value) 
  {
    setAttributeInternal(ATTRIBUTE6, value);
  }

  public String getAttribute7() 
  {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }

  public void setAttribute7(String value) 
  {
    setAttributeInternal(ATTRIBUTE7, value);
  }

  public String getAttribute8() 
  {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }

  public void setAttribute8(String value) 
  {
    setAttributeInternal(ATTRIBUTE8, value);
  }

  public String getAttribute9() 
  {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }

  public void setAttribute9(String value) 
  {
    setAttributeInternal(ATTRIBUTE9, value);
  }

  public String getAttribute10() 
  {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }

  public void setAttribute10(String value) 
  {
    setAttributeInternal(ATTRIBUTE10, value);
  }

  public String getAttribute11() 
  {
    return (String)getAttributeInternal(ATTRIBUTE11);
  }

  public void setAttribute11(String value) 
  {
    setAttributeInternal(ATTRIBUTE11, value);
  }

  public String getAttribute12() 
  {
    return (String)getAttributeInternal(ATTRIBUTE12);
  }

  public void setAttribute12(String value) 
  {
    setAttributeInternal(ATTRIBUTE12, value);
  }

  public String getAttribute13() 
  {
    return (String)getAttributeInternal(ATTRIBUTE13);
  }

  public void setAttribute13(String value) 
  {
    setAttributeInternal(ATTRIBUTE13, value);
  }

  public String getAttribute14() 
  {
    return (String)getAttributeInternal(ATTRIBUTE14);
  }

  public void setAttribute14(String value) 
  {
    setAttributeInternal(ATTRIBUTE14, value);
  }

  public String getAttribute15() 
  {
    return (String)getAttributeInternal(ATTRIBUTE15);
  }

  public void setAttribute15(String value) 
  {
    setAttributeInternal(ATTRIBUTE15, value);
  }

  public String getAttribute16() 
  {
    return (String)getAttributeInternal(ATTRIBUTE16);
  }

  public void setAttribute16(String value) 
  {
    setAttributeInternal(ATTRIBUTE16, value);
  }

  public String getAttribute17() 
  {
    return (String)getAttributeInternal(ATTRIBUTE17);
  }

  public void setAttribute17(String value) 
  {
    setAttributeInternal(ATTRIBUTE17, value);
  }

  public String getAttribute18() 
  {
    return (String)getAttributeInternal(ATTRIBUTE18);
  }

  public void setAttribute18(String value) 
  {
    setAttributeInternal(ATTRIBUTE18, value);
  }

  public String getAttribute19() 
  {
    return (String)getAttributeInternal(ATTRIBUTE19);
  }

  public void setAttribute19(String value) 
  {
    setAttributeInternal(ATTRIBUTE19, value);
  }

  /**
   * Last of the numbered slots, at index 61. getAttrInvokeAccessor and setAttrInvokeAccessor
   * forward ATTRIBUTE20 to this pair.
   */
  public String getAttribute20() 
  {
    return (String)getAttributeInternal(ATTRIBUTE20);
  }

  public void setAttribute20(String value) 
  {
    setAttributeInternal(ATTRIBUTE20, value);
  }

  /**
   * Audit column at index 62. It is exposed for reading and writing like any other attribute, with
   * no automatic stamping in this class.
   */
  public Date getLastUpdateDate()   
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

 public void setLastUpdateDate(Date value) 
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  public oracle.jbo.domain.Number getLastUpdatedBy() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

 public void setLastUpdatedBy(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public oracle.jbo.domain.Number getLastUpdateLogin() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

 public void setLastUpdateLogin(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Number at index 65. It pairs with CreationDate at index 66 as the creation audit columns.
   */
  public oracle.jbo.domain.Number getCreatedBy() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

 public void setCreatedBy(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CREATEDBY, value);
  }

  public Date getCreationDate() 
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

 /**
  * Writes the highest index, 66. Any index above it reaches the superclass through the default
  * branch of setAttrInvokeAccessor.
  */
 public void setCreationDate(Date value) 
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * The framework calls this when an attribute is read by index, not by typed getter. Each case
   * forwards to the matching getter, so any logic later added to a getter also applies to
   * index-based reads. For example, index 29 returns getName().
   */
  protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
  {
    switch (index) 
    {
    // The case labels are the index constants, so renumbering a constant moves its case
    // automatically. The getter in each case must still be the one for that attribute.
    case ORGANIZATIONID:
        return getOrganizationId();
    case ROWID1:
        return getRowId1();
    case BUSINESSGROUPID:
        return getBusinessGroupId();
    case COSTALLOCATIONKEYFLEXID:
        return getCostAllocationKeyflexId();
    case LOCATIONID:
        return getLocationId();
    case LOCATIONCODE:
        return getLocationCode();
    case STYLE:
        return getStyle();
    case COUNTRY:
        return getCountry();
    case ADDRESSLINE1:
        return getAddressLine1();
    case ADDRESSLINE2:
        return getAddressLine2();
    case ADDRESSLINE3:
        return getAddressLine3();
    case REGION1:
        return getRegion1();
    case REGION2:
        return getRegion2();
    case REGION3:
        return getRegion3();
    case TELEPHONENUMBER1:
        return getTelephoneNumber1();
    case TELEPHONENUMBER2:
        return getTelephoneNumber2();
    case TELEPHONENUMBER3:
        return getTelephoneNumber3();
    case POSTALCODE:
        return getPostalCode();
    case TOWNORCITY:
        return getTownOrCity();
    case LOCINFORMATION13:
        return getLocInformation13();
    case LOCINFORMATION14:
        return getLocInformation14();
    case LOCINFORMATION15:
        return getLocInformation15();
    case LOCINFORMATION16:
        return getLocInformation16();
    case LOCINFORMATION17:
        return getLocInformation17();
    case LOCINFORMATION18:
        return getLocInformation18();
    case LOCINFORMATION19:
        return getLocInformation19();
    case LOCINFORMATION20:
        return getLocInformation20();
    case SOFTCODINGKEYFLEXID:
        return getSoftCodingKeyflexId();
    case DATEFROM:
        return getDateFrom();
    // Index-based reads of NAME go through getName, the same getter that create uses for its null
    // check.
    case NAME:
        return getName();
    case COMMENTS:
        return getComments();
    case DATETO:
        return getDateTo();
    case INTERNALEXTERNALFLAG:
        return getInternalExternalFlag();
    case INTERNALEXTERNALMEANING:
        return getInternalExternalMeaning();
    case INTERNALADDRESSLINE:
        return getInternalAddressLine();
    case TYPE:
        return getType();
    case ORGANIZATIONTYPE:
        return getOrganizationType();
    case REQUESTID:
        return getRequestId();
    case PROGRAMAPPLICATIONID:
        return getProgramApplicationId();
    case PROGRAMID:
        return getProgramId();
    case PROGRAMUPDATEDATE:
        return getProgramUpdateDate();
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
    case ATTRIBUTE16:
        return getAttribute16();
    case ATTRIBUTE17:
        return getAttribute17();
    case ATTRIBUTE18:
        return getAttribute18();
    case ATTRIBUTE19:
        return getAttribute19();
    case ATTRIBUTE20:
        return getAttribute20();
    case LASTUPDATEDATE:
        return getLastUpdateDate();
    case LASTUPDATEDBY:
        return getLastUpdatedBy();
    case LASTUPDATELOGIN:
        return getLastUpdateLogin();
    case CREATEDBY:
        return getCreatedBy();
    case CREATIONDATE:
        return getCreationDate();
      // Indexes this class does not declare are passed to the superclass along with attrDef, so
      // inherited attributes still resolve.
      default:
          return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  
  /**
   * Index-based counterpart of the typed setters. The Object value is cast to the attribute's
   * declared Java type before the typed setter runs. A value of the wrong type throws
   * ClassCastException before anything is written. For example, index 17 with the value "12345" is
   * cast to String and passed to setPostalCode.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                    AttributeDefImpl attrDef) throws Exception
  {
    switch (index) 
    {
    case ORGANIZATIONID:
        setOrganizationId((oracle.jbo.domain.Number)value);
        // Each case ends with return, so control cannot fall through into the next case or into
        // the default branch. Removing a return would make one write reach two setters.
        return;
    case ROWID1:
        // This is the only case that casts to RowID. Every other case casts to String,
        // oracle.jbo.domain.Number or Date.
        setRowId1((RowID)value);
        return;
    case BUSINESSGROUPID:
        setBusinessGroupId((oracle.jbo.domain.Number)value);
        return;
    case COSTALLOCATIONKEYFLEXID:
        setCostAllocationKeyflexId((oracle.jbo.domain.Number)value);
        return;
    case LOCATIONID:
        setLocationId((oracle.jbo.domain.Number)value);
        return;
    case LOCATIONCODE:
        setLocationCode((String)value);
        return;
    case STYLE:
        setStyle((String)value);
        return;
    case COUNTRY:
        setCountry((String)value);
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
    case REGION1:
        setRegion1((String)value);
        return;
    case REGION2:
        setRegion2((String)value);
        return;
    case REGION3:
        setRegion3((String)value);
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
    case POSTALCODE:
        setPostalCode((String)value);
        return;
    case TOWNORCITY:
        setTownOrCity((String)value);
        return;
    case LOCINFORMATION13:
        setLocInformation13((String)value);
        return;
    case LOCINFORMATION14:
        setLocInformation14((String)value);
        return;
    case LOCINFORMATION15:
        setLocInformation15((String)value);
        return;
    case LOCINFORMATION16:
        setLocInformation16((String)value);
        return;
    case LOCINFORMATION17:
        setLocInformation17((String)value);
        return;
    case LOCINFORMATION18:
        setLocInformation18((String)value);
        return;
    case LOCINFORMATION19:
        setLocInformation19((String)value);
        return;
    case LOCINFORMATION20:
        setLocInformation20((String)value);
        return;
    case SOFTCODINGKEYFLEXID:
        setSoftCodingKeyflexId((oracle.jbo.domain.Number)value);
        return;
    case DATEFROM:
        // A DateFrom written by index still goes through setDateFrom. Any rule added to that
        // setter therefore covers both access paths.
        setDateFrom((Date)value);
        return;
    case NAME:
        // Writing a null name by index after creation is not intercepted. The default name is
        // applied only inside create.
        setName((String)value);
        return;
    case COMMENTS:
        setComments((String)value);
        return;
    case DATETO:
        setDateTo((Date)value);
        return;
    case INTERNALEXTERNALFLAG:
        setInternalExternalFlag((String)value);
        return;
    case INTERNALEXTERNALMEANING:
        setInternalExternalMeaning((String)value);
        return;
    case INTERNALADDRESSLINE:
        setInternalAddressLine((String)value);
        return;
    case TYPE:
        setType((String)value);
        return;
    case ORGANIZATIONTYPE:
        setOrganizationType((String)value);
        return;
    case REQUESTID:
        setRequestId((oracle.jbo.domain.Number)value);
        return;
    case PROGRAMAPPLICATIONID:
        setProgramApplicationId((oracle.jbo.domain.Number)value);
        return;
    case PROGRAMID:
        setProgramId((oracle.jbo.domain.Number)value);
        return;
    case PROGRAMUPDATEDATE:
        setProgramUpdateDate((Date)value);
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
    case ATTRIBUTE16:
        setAttribute16((String)value);
        return;
    case ATTRIBUTE17:
        setAttribute17((String)value);
        return;
    case ATTRIBUTE18:
        setAttribute18((String)value);
        return;
    case ATTRIBUTE19:
        setAttribute19((String)value);
        return;
    case ATTRIBUTE20:
        setAttribute20((String)value);
        return;
    case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
    case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
    case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
    case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
    case CREATIONDATE:
        // Last declared index, 66. Its cast to Date matches the type returned by getCreationDate.
        setCreationDate((Date)value);
        return;
      // Undeclared indexes go to the superclass with the original value and attrDef. After the
      // super call, this method returns immediately.
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
    }
  }

  /**
   * Builds a lookup key whose only element is the given organization id, matching the single key
   * attribute this class uses. For example, a Number of 204 gives a Key wrapping the array [204].
   * The argument is placed into the array as passed, so a null argument yields a key holding null.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number organizationId) 
  {
	  return new Key(new Object[] { organizationId });
  }
}

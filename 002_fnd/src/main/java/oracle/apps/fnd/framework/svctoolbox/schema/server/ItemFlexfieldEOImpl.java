/*
 * Represents one row of the ItemFlexfieldEO entity as a typed object on top of OAEntityImpl. Each
 * of its 33 attributes has a fixed index constant, and every typed getter and setter reads or
 * writes the stored value at that index through getAttributeInternal and setAttributeInternal. The
 * two protected dispatch methods map an index back to the matching typed accessor and hand any
 * other index to the superclass, so the constants, the accessors and both switches must stay in
 * step. The entity definition is looked up by name once and cached in a static field shared by all
 * instances, and createPrimaryKey builds a one-part key from an item id.
 */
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

public class ItemFlexfieldEOImpl
  extends OAEntityImpl
{
    /**
     * Version header string for this class, passed to VersionInfo by the initializer on the next
     * field.
     */
    public static final String RCS_ID = "$Header: ItemFlexfieldEOImpl.java 120.2 2006/07/03 12:37:58 devuser2 noship $";
    /**
     * Evaluated once during class initialization, before any static method such as
     * getDefinitionObject can run, passing the header and the literal second argument shown to
     * VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * First of 33 attribute indexes, numbered 0 through 32 with no gaps; each typed accessor passes
   * its constant to getAttributeInternal or setAttributeInternal, and both dispatch switches below
   * branch on the same constants, so renumbering one constant changes which stored slot all of
   * those paths use.
   */
  public static final int ITEMID = 0;
  public static final int ITEMDESCRIPTION = 1;
  public static final int FWKITEMID = 2;
  public static final int FWKITEMSTRUCTUREID = 3;
  public static final int STARTDATEACTIVE = 4;
  public static final int ENDDATEACTIVE = 5;
  public static final int SUMMARYFLAG = 6;
  public static final int ENABLEDFLAG = 7;
  /**
   * LASTUPDATEDATE through CREATEDBY take 8 to 11, while LASTUPDATELOGIN comes later at 16, after
   * the four segments at 12 to 15; positions follow this list, not name groups, so look a constant
   * up rather than assuming its position.
   */
  public static final int LASTUPDATEDATE = 8;
  public static final int LASTUPDATEDBY = 9;
  public static final int CREATIONDATE = 10;
  public static final int CREATEDBY = 11;
  public static final int SEGMENT1 = 12;
  public static final int SEGMENT2 = 13;
  public static final int SEGMENT3 = 14;
  public static final int SEGMENT4 = 15;
  public static final int LASTUPDATELOGIN = 16;
  public static final int ATTRIBUTECATEGORY = 17;
  /**
   * ATTRIBUTE1 through ATTRIBUTE15 take 18 through 32, so ATTRIBUTEn has index n + 17; for example
   * ATTRIBUTE10 is 27, and ATTRIBUTE15 at 32 is the highest index the switches below handle
   * themselves.
   */
  public static final int ATTRIBUTE1 = 18;
  public static final int ATTRIBUTE2 = 19;
  public static final int ATTRIBUTE3 = 20;
  public static final int ATTRIBUTE4 = 21;
  public static final int ATTRIBUTE5 = 22;
  public static final int ATTRIBUTE6 = 23;
  public static final int ATTRIBUTE7 = 24;
  public static final int ATTRIBUTE8 = 25;
  public static final int ATTRIBUTE9 = 26;
  public static final int ATTRIBUTE10 = 27;
  public static final int ATTRIBUTE11 = 28;
  public static final int ATTRIBUTE12 = 29;
  public static final int ATTRIBUTE13 = 30;
  public static final int ATTRIBUTE14 = 31;
  public static final int ATTRIBUTE15 = 32;

  /**
   * Definition object shared by every instance of this class; it stays null until
   * getDefinitionObject first finds it and is then reused for the life of the class.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Does nothing beyond the implicit superclass constructor call.
   */
  public ItemFlexfieldEOImpl()
  {
  }

  /**
   * Synchronized at class level, so two threads calling at once cannot both see null and both look
   * up and assign the definition. The first call finds it by its full entity name; later calls
   * return the cached object. If the lookup yields null, the field stays null and the next call
   * tries the lookup again.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      // The cast expects the found definition to be an OAEntityDefImpl; any other definition type
      // throws ClassCastException here, before the assignment, so the cache stays unset.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.svctoolbox.schema.server.ItemFlexfieldEO");
    }
    return mDefinitionObject;
  }

  /**
   * Only forwards the initial attribute list to the superclass; this override adds no behaviour,
   * so new rows are set up entirely by OAEntityImpl.create.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }     

  /**
   * Forwards removal unchanged to the superclass.
   */
  public void remove()
  {
    super.remove();
  }

  /**
   * Entity-level validation is left entirely to the superclass; no rules specific to these
   * attributes are added here.
   */
  protected void validateEntity()
  {
    super.validateEntity();
  }

    /**
     * Reads slot ITEMID and casts it to oracle.jbo.domain.Number, not java.lang.Number; a null
     * stored value is returned as null because casting null succeeds, while a stored value of
     * another type throws ClassCastException.
     */
    public Number getItemId()
    {
        return (Number)getAttributeInternal(ITEMID);
    }
  
    /**
     * The setter switch below calls this method, and it writes with setAttributeInternal by index,
     * so the index-to-setter mapping there and the index used here must name the same slot.
     */
    public void setItemId(Number value)
    {
        setAttributeInternal(ITEMID, value);
    }

    /**
     * ITEMDESCRIPTION is stored as a String; the cast throws ClassCastException if a non-String
     * value sits at index 1.
     */
    public String getItemDescription()
    {
        return (String)getAttributeInternal(ITEMDESCRIPTION);
    }
  
    public void setItemDescription(String value)
    {
        setAttributeInternal(ITEMDESCRIPTION, value);
    }

    /**
     * Index 2; returns the stored oracle.jbo.domain.Number, or null when the stored value is null.
     */
    public Number getFwkitemId()
    {
        return (Number)getAttributeInternal(FWKITEMID);
    }
  
    public void setFwkitemId(Number value)
    {
        setAttributeInternal(FWKITEMID, value);
    }

    public Number getFwkitemStructureId()
    {
        return (Number)getAttributeInternal(FWKITEMSTRUCTUREID);
    }
  
    public void setFwkitemStructureId(Number value)
    {
        setAttributeInternal(FWKITEMSTRUCTUREID, value);
    }

    /**
     * Dates in this class are the imported oracle.jbo.domain.Date, not java.util.Date, so callers
     * holding java.util values must convert them before passing them in or comparing.
     */
    public Date getStartDateActive()
    {
        return (Date)getAttributeInternal(STARTDATEACTIVE);
    }
  
    public void setStartDateActive(Date value)
    {
        setAttributeInternal(STARTDATEACTIVE, value);
    }

    public Date getEndDateActive()
    {
        return (Date)getAttributeInternal(ENDDATEACTIVE);
    }
  
    public void setEndDateActive(Date value)
    {
        setAttributeInternal(ENDDATEACTIVE, value);
    }

    /**
     * SUMMARYFLAG holds a String, not a boolean; the code attaches no meaning to its value and
     * stores whatever text it is given, including null.
     */
    public String getSummaryFlag()
    {
        return (String)getAttributeInternal(SUMMARYFLAG);
    }
  
    public void setSummaryFlag(String value)
    {
        setAttributeInternal(SUMMARYFLAG, value);
    }

    public String getEnabledFlag()
    {
        return (String)getAttributeInternal(ENABLEDFLAG);
    }
  
    public void setEnabledFlag(String value)
    {
        setAttributeInternal(ENABLEDFLAG, value);
    }

    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }
  
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * LASTUPDATEDBY at index 9 is numeric while LASTUPDATEDATE beside it at 8 is a Date; both
     * switches cast with the matching type at each of these positions.
     */
    public Number getLastUpdatedBy()
    {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }
  
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }
  
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    public Number getCreatedBy()
    {
        return (Number)getAttributeInternal(CREATEDBY);
    }
  
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * SEGMENT1 to SEGMENT4, indexes 12 to 15, are four separate String attributes; nothing in this
     * class joins or checks them together.
     */
    public String getSegment1()
    {
        return (String)getAttributeInternal(SEGMENT1);
    }
  
    public void setSegment1(String value)
    {
        setAttributeInternal(SEGMENT1, value);
    }

    public String getSegment2()
    {
        return (String)getAttributeInternal(SEGMENT2);
    }
  
    public void setSegment2(String value)
    {
        setAttributeInternal(SEGMENT2, value);
    }

    public String getSegment3()
    {
        return (String)getAttributeInternal(SEGMENT3);
    }
  
    public void setSegment3(String value)
    {
        setAttributeInternal(SEGMENT3, value);
    }

    public String getSegment4()
    {
        return (String)getAttributeInternal(SEGMENT4);
    }
  
    public void setSegment4(String value)
    {
        setAttributeInternal(SEGMENT4, value);
    }

    /**
     * Returns index 16 as a Number; like the other Number getters, a stored value of another type
     * throws ClassCastException.
     */
    public Number getLastUpdateLogin()
    {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }
  
    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * ATTRIBUTECATEGORY at index 17 comes just before the fifteen ATTRIBUTEn slots and is a plain
     * String like them.
     */
    public String getAttributeCategory()
    {
        return (String)getAttributeInternal(ATTRIBUTECATEGORY);
    }
  
    public void setAttributeCategory(String value)
    {
        setAttributeInternal(ATTRIBUTECATEGORY, value);
    }

    /**
     * ATTRIBUTE1 reads index 18; each ATTRIBUTEn getter and setter pair that follows uses index n
     * + 17 and the String type.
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

    /**
     * Last typed accessor, at index 32; any index above 32 reaches none of the typed getters or
     * setters and goes to the superclass in the switches below.
     */
    public String getAttribute15()
    {
        return (String)getAttributeInternal(ATTRIBUTE15);
    }
  
    public void setAttribute15(String value)
    {
        setAttributeInternal(ATTRIBUTE15, value);
    }

  /**Invokes the getter of the attribute at the given index.
   * @param index attribute index
   * @param attrDef attribute definition
   * @return the attribute value
   * @throws Exception
   */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Maps each index 0 through 32 to its typed getter; for example index 4 (STARTDATEACTIVE)
        // returns getStartDateActive(). Going through the getter rather than reading the slot
        // directly means a subclass overriding a getter also changes what index-based reads
        // return.
        switch (index)
        {
        case ITEMID: {
            return getItemId();
        }
        case ITEMDESCRIPTION: {
            return getItemDescription();
        }
        case FWKITEMID: {
            return getFwkitemId();
        }
        case FWKITEMSTRUCTUREID: {
            return getFwkitemStructureId();
        }
        case STARTDATEACTIVE: {
            return getStartDateActive();
        }
        case ENDDATEACTIVE: {
            return getEndDateActive();
        }
        case SUMMARYFLAG: {
            return getSummaryFlag();
        }
        case ENABLEDFLAG: {
            return getEnabledFlag();
        }
        case LASTUPDATEDATE: {
            return getLastUpdateDate();
        }
        case LASTUPDATEDBY: {
            return getLastUpdatedBy();
        }
        case CREATIONDATE: {
            return getCreationDate();
        }
        case CREATEDBY: {
            return getCreatedBy();
        }
        // Indexes 12 to 15 go to the four segment getters in order.
        case SEGMENT1: {
            return getSegment1();
        }
        case SEGMENT2: {
            return getSegment2();
        }
        case SEGMENT3: {
            return getSegment3();
        }
        case SEGMENT4: {
            return getSegment4();
        }
        case LASTUPDATELOGIN: {
            return getLastUpdateLogin();
        }
        case ATTRIBUTECATEGORY: {
            return getAttributeCategory();
        }
        case ATTRIBUTE1: {
            return getAttribute1();
        }
        case ATTRIBUTE2: {
            return getAttribute2();
        }
        case ATTRIBUTE3: {
            return getAttribute3();
        }
        case ATTRIBUTE4: {
            return getAttribute4();
        }
        case ATTRIBUTE5: {
            return getAttribute5();
        }
        case ATTRIBUTE6: {
            return getAttribute6();
        }
        case ATTRIBUTE7: {
            return getAttribute7();
        }
        case ATTRIBUTE8: {
            return getAttribute8();
        }
        case ATTRIBUTE9: {
            return getAttribute9();
        }
        case ATTRIBUTE10: {
            return getAttribute10();
        }
        case ATTRIBUTE11: {
            return getAttribute11();
        }
        case ATTRIBUTE12: {
            return getAttribute12();
        }
        case ATTRIBUTE13: {
            return getAttribute13();
        }
        case ATTRIBUTE14: {
            return getAttribute14();
        }
        case ATTRIBUTE15: {
            return getAttribute15();
        }
        // Any index not listed, such as a negative one or 33 and above, is passed with attrDef
        // unchanged to OAEntityImpl's implementation.
        default: {
            return super.getAttrInvokeAccessor(index, attrDef);
        }
        }
    }  

  /**Invokes the setter of the attribute at the given index.
   * @param index attribute index
   * @param value new attribute value
   * @param attrDef attribute definition
   * @throws Exception
   */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Casts value to the parameter type of the target setter before calling it; null passes
        // every cast, while for example a String given for index 0 throws ClassCastException
        // before setItemId runs, leaving the attribute unchanged.
        switch (index)
        {
        case ITEMID: {
            setItemId((Number)value);
            // Each case returns right after its setter, so control never falls through into the
            // next case or the default.
            return;
        }
        case ITEMDESCRIPTION: {
            setItemDescription((String)value);
            return;
        }
        case FWKITEMID: {
            setFwkitemId((Number)value);
            return;
        }
        case FWKITEMSTRUCTUREID: {
            setFwkitemStructureId((Number)value);
            return;
        }
        case STARTDATEACTIVE: {
            // The cast is to oracle.jbo.domain.Date, so a java.util.Date value fails here with
            // ClassCastException.
            setStartDateActive((Date)value);
            return;
        }
        case ENDDATEACTIVE: {
            setEndDateActive((Date)value);
            return;
        }
        case SUMMARYFLAG: {
            setSummaryFlag((String)value);
            return;
        }
        case ENABLEDFLAG: {
            setEnabledFlag((String)value);
            return;
        }
        case LASTUPDATEDATE: {
            setLastUpdateDate((Date)value);
            return;
        }
        case LASTUPDATEDBY: {
            setLastUpdatedBy((Number)value);
            return;
        }
        case CREATIONDATE: {
            setCreationDate((Date)value);
            return;
        }
        case CREATEDBY: {
            setCreatedBy((Number)value);
            return;
        }
        case SEGMENT1: {
            setSegment1((String)value);
            return;
        }
        case SEGMENT2: {
            setSegment2((String)value);
            return;
        }
        case SEGMENT3: {
            setSegment3((String)value);
            return;
        }
        case SEGMENT4: {
            setSegment4((String)value);
            return;
        }
        case LASTUPDATELOGIN: {
            setLastUpdateLogin((Number)value);
            return;
        }
        case ATTRIBUTECATEGORY: {
            setAttributeCategory((String)value);
            return;
        }
        case ATTRIBUTE1: {
            setAttribute1((String)value);
            return;
        }
        case ATTRIBUTE2: {
            setAttribute2((String)value);
            return;
        }
        case ATTRIBUTE3: {
            setAttribute3((String)value);
            return;
        }
        case ATTRIBUTE4: {
            setAttribute4((String)value);
            return;
        }
        case ATTRIBUTE5: {
            setAttribute5((String)value);
            return;
        }
        case ATTRIBUTE6: {
            setAttribute6((String)value);
            return;
        }
        case ATTRIBUTE7: {
            setAttribute7((String)value);
            return;
        }
        case ATTRIBUTE8: {
            setAttribute8((String)value);
            return;
        }
        case ATTRIBUTE9: {
            setAttribute9((String)value);
            return;
        }
        case ATTRIBUTE10: {
            setAttribute10((String)value);
            return;
        }
        case ATTRIBUTE11: {
            setAttribute11((String)value);
            return;
        }
        case ATTRIBUTE12: {
            setAttribute12((String)value);
            return;
        }
        case ATTRIBUTE13: {
            setAttribute13((String)value);
            return;
        }
        case ATTRIBUTE14: {
            setAttribute14((String)value);
            return;
        }
        case ATTRIBUTE15: {
            setAttribute15((String)value);
            return;
        }
        default: {
            // Unknown indexes go to the superclass and then return, matching the index range that
            // the default in getAttrInvokeAccessor hands on.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
        }
    }  


  /**
   * Builds a one-part Key from an Object array of length 1 holding only the item id; a null itemId
   * still produces a Key whose single value is null.
   */
  public static Key createPrimaryKey(Number itemId)
  {
    return new Key(new Object [] {itemId});
  }

}

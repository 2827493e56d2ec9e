/*
 * Backs one row of a worklist-access grant view, whose entity usage at index 0 is a GrantEOImpl,
 * with 37 attributes addressed by the integer constants below. The framework reads and writes
 * attributes by index through getAttrInvokeAccessor and setAttrInvokeAccessor. Those dispatch to
 * the typed accessors, which use getAttributeInternal and setAttributeInternal, so any logic
 * placed in a typed setter also applies to index-based writes. The start and end date setters cut
 * the time of day to midnight before storing. validateRow rejects a non-empty grantee key that the
 * ValUserNameVO lookup does not find.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.apps.fnd.schema.security.grants.server.ValUserNameVOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for the grants view; apart from the two date setters and validateRow, every accessor
 * stores or returns its attribute value unchanged.
 */
public class GrantsVORowImpl extends oracle.apps.fnd.framework.server.OAViewRowImpl 
{


    /**
     * Each constant is the attribute's position in the view's attribute list, and
     * getAttributeInternal and setAttributeInternal resolve attributes by that position, so the
     * numbering must stay in step with the view definition. The numbers are contiguous from 0 to
     * 36.
     */
    protected static final int GRANTGUID                  = 0;
    protected static final int GRANTEETYPE                = 1;
    protected static final int GRANTEEKEY                 = 2;
    protected static final int MENUID                     = 3;
    protected static final int STARTDATE                  = 4;
    protected static final int ENDDATE                    = 5;
    protected static final int OBJECTID                   = 6;
    protected static final int INSTANCETYPE               = 7;
    protected static final int INSTANCESETID              = 8;
    /**
     * The five instance key parts at indices 9 to 13 are plain strings, so numeric or date key
     * parts must already be converted to text by the caller.
     */
    protected static final int INSTANCEPK1VALUE           = 9;
    protected static final int INSTANCEPK2VALUE           = 10;
    protected static final int INSTANCEPK3VALUE           = 11;
    protected static final int INSTANCEPK4VALUE           = 12;
    protected static final int INSTANCEPK5VALUE           = 13;
    protected static final int PROGRAMNAME                = 14;
    protected static final int PROGRAMTAG                 = 15;
    protected static final int CREATEDBY                  = 16;
    protected static final int CREATIONDATE               = 17;
    protected static final int LASTUPDATEDBY              = 18;
    protected static final int LASTUPDATEDATE             = 19;
    protected static final int LASTUPDATELOGIN            = 20;
    protected static final int GRANTEEORIGSYSTEM          = 21;
    protected static final int GRANTEEORIGSYSTEMID        = 22;
    protected static final int CTXSECGRPID                = 23;
    protected static final int CTXRESPID                  = 24;
    protected static final int CTXRESPAPPLID              = 25;
    protected static final int CTXORGID                   = 26;
    /**
     * The ten free-form parameters fill indices 27 to 36, the highest the row handles itself; a
     * new attribute would need constant 37 and a case in both switch methods, or it falls through
     * to the superclass.
     */
    protected static final int PARAMETER1                 = 27;
    protected static final int PARAMETER2                 = 28;
    protected static final int PARAMETER3                 = 29;
    protected static final int PARAMETER4                 = 30;
    protected static final int PARAMETER5                 = 31;
    protected static final int PARAMETER6                 = 32;
    protected static final int PARAMETER7                 = 33;
    protected static final int PARAMETER8                 = 34;
    protected static final int PARAMETER9                 = 35;
    protected static final int PARAMETER10                = 36;

    // ---------------------------------------------------------------------
    // ---    Entity Object References
    // ---------------------------------------------------------------------
    /**
     * This is the default constructor
     */
    public GrantsVORowImpl() 
    {
    }

    /**
     * Gets the entity object named GrantEO
     */
    public GrantEOImpl getGrantEO() 
    {
        // Returns the entity usage at position 0 cast to GrantEOImpl; the cast throws
        // ClassCastException if the view's first entity usage is of any other class.
        return (GrantEOImpl)getEntity(0);
    }

    // ---------------------------------------------------------------------
    // ---    Attribute Accessors
    // ---------------------------------------------------------------------
    public oracle.jbo.domain.Raw getGrantGuid() 
    {
        // Returns null when the attribute has not been populated; the cast assumes the attribute
        // is defined as a Raw in the view.
        return (oracle.jbo.domain.Raw)getAttributeInternal(GRANTGUID);
    }
    public void setGrantGuid(oracle.jbo.domain.Raw value) 
    {
        // Stores the value directly, with no conversion or check; validation of the grantee fields
        // happens later, in validateRow.
        setAttributeInternal(GRANTGUID, value);
    }
    public String getGranteeType() 
    {
        return (String)getAttributeInternal(GRANTEETYPE);
    }
    public void setGranteeType(String value) 
    {
        setAttributeInternal(GRANTEETYPE, value);
    }
    public String getGranteeKey() 
    {
        return (String)getAttributeInternal(GRANTEEKEY);
    }
    public void setGranteeKey(String value) 
    {
        setAttributeInternal(GRANTEEKEY, value);
    }
    public oracle.jbo.domain.Number getMenuId() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(MENUID);
    }
    public void setMenuId(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(MENUID, value);
    }
    public oracle.jbo.domain.Date getStartDate() 
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(STARTDATE);
    }
    public void setStartDate(oracle.jbo.domain.Date value) 
    {
        // A null start date is stored as null and the method returns at once, because the
        // truncation below calls value.getValue() and would throw NullPointerException on null.
        if (value == null)
        {
          setAttributeInternal(STARTDATE, value);
          return;
        }
        // Truncate the time part so the grant starts at midnight
        java.util.GregorianCalendar cal = new java.util.GregorianCalendar();
        // The calendar uses the JVM's default time zone and locale, so "midnight" here means
        // midnight in that zone, not in the database or user session zone.
        cal.setTime(value.getValue());
        // Zeroing hour, minute, second and millisecond keeps the calendar day: a value at
        // 14:35:20.500 becomes 00:00:00.000 of the same day. HOUR_OF_DAY is used rather than HOUR
        // so that afternoon times are not left at 12:00.
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        // The millisecond count is taken from the already-truncated calendar; java.sql.Date does
        // not remove the time itself, so the zeroing above is what makes the stored value fall at
        // midnight.
        java.sql.Date sqldate = new java.sql.Date(cal.getTime().getTime());
        // The truncated value is wrapped in the framework Date domain type, which is what the
        // attribute holds and what getStartDate casts back to.
        setAttributeInternal(STARTDATE, new oracle.jbo.domain.Date(sqldate));
    }
    public oracle.jbo.domain.Date getEndDate() 
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(ENDDATE);
    }
    public void setEndDate(oracle.jbo.domain.Date value) 
    {
        // Applies the same midnight truncation as setStartDate, so both bounds of the grant are
        // whole days when compared; unlike setStartDate, a null is not returned early but passed
        // through to the store below.
        if (value != null)
        {
          java.util.GregorianCalendar cal = new java.util.GregorianCalendar();
          cal.setTime(value.getValue());
          cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
          cal.set(java.util.Calendar.MINUTE, 0);
          cal.set(java.util.Calendar.SECOND, 0);
          cal.set(java.util.Calendar.MILLISECOND, 0);
          java.sql.Date sqldate = new java.sql.Date(cal.getTime().getTime());
          // Replaces the caller's value with the truncated copy; the caller's own Date object is
          // not modified.
          value = new oracle.jbo.domain.Date(sqldate);
        }
        // Reached for both null and non-null input, so setting null clears the end date.
        setAttributeInternal(ENDDATE, value);
    }
    public oracle.jbo.domain.Number getObjectId() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
    }
    public void setObjectId(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(OBJECTID, value);
    }
    public String getInstanceType() 
    {
        return (String)getAttributeInternal(INSTANCETYPE);
    }
    public void setInstanceType(String value) 
    {
        setAttributeInternal(INSTANCETYPE, value);
    }
    public oracle.jbo.domain.Number getInstanceSetId() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(INSTANCESETID);
    }
    public void setInstanceSetId(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(INSTANCESETID, value);
    }
    /**
     * Pk1 to Pk5 are independent attributes; nothing in this row checks that they are filled in
     * order or agree with the instance type.
     */
    public String getInstancePk1Value() 
    {
        return (String)getAttributeInternal(INSTANCEPK1VALUE);
    }
    public void setInstancePk1Value(String value) 
    {
        setAttributeInternal(INSTANCEPK1VALUE, value);
    }
    public String getInstancePk2Value() 
    {
        return (String)getAttributeInternal(INSTANCEPK2VALUE);
    }
    public void setInstancePk2Value(String value) 
    {
        setAttributeInternal(INSTANCEPK2VALUE, value);
    }
    public String getInstancePk3Value() 
    {
        return (String)getAttributeInternal(INSTANCEPK3VALUE);
    }
    public void setInstancePk3Value(String value) 
    {
        setAttributeInternal(INSTANCEPK3VALUE, value);
    }
    public String getInstancePk4Value() 
    {
        return (String)getAttributeInternal(INSTANCEPK4VALUE);
    }
    public void setInstancePk4Value(String value) 
    {
        setAttributeInternal(INSTANCEPK4VALUE, value);
    }
    public String getInstancePk5Value() 
    {
        return (String)getAttributeInternal(INSTANCEPK5VALUE);
    }
    public void setInstancePk5Value(String value) 
    {
        setAttributeInternal(INSTANCEPK5VALUE, value);
    }
    public String getProgramName() 
    {
        return (String)getAttributeInternal(PROGRAMNAME);
    }
    public void setProgramName(String value) 
    {
        setAttributeInternal(PROGRAMNAME, value);
    }
    public String getProgramTag() 
    {
        return (String)getAttributeInternal(PROGRAMTAG);
    }
    public void setProgramTag(String value) 
    {
        setAttributeInternal(PROGRAMTAG, value);
    }
    /**
     * The creation and last-update audit attributes from index 16 to 20 are stored as given, with
     * no truncation of their dates, unlike the start and end dates.
     */
    public oracle.jbo.domain.Number getCreatedBy() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }
    public void setCreatedBy(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(CREATEDBY, value);
    }
    public oracle.jbo.domain.Date getCreationDate() 
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
    }
    public void setCreationDate(oracle.jbo.domain.Date value) 
    {
        setAttributeInternal(CREATIONDATE, value);
    }
    public oracle.jbo.domain.Number getLastUpdatedBy() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }
    public oracle.jbo.domain.Date getLastUpdateDate() 
    {
        return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
    }
    public void setLastUpdateDate(oracle.jbo.domain.Date value) 
    {
        setAttributeInternal(LASTUPDATEDATE, value);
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
     * The grantee's original system and its id are stored independently of the grantee key;
     * validateRow checks only the key.
     */
    public String getGranteeOrigSystem() 
    {
        return (String)getAttributeInternal(GRANTEEORIGSYSTEM);
    }
    public void setGranteeOrigSystem(String value) 
    {
        setAttributeInternal(GRANTEEORIGSYSTEM, value);
    }
    public oracle.jbo.domain.Number getGranteeOrigSystemId() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(GRANTEEORIGSYSTEMID);
    }
    public void setGranteeOrigSystemId(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(GRANTEEORIGSYSTEMID, value);
    }
    /**
     * The four context ids at indices 23 to 26 are plain Number attributes with no checks in this
     * row.
     */
    public oracle.jbo.domain.Number getCtxSecgrpId() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CTXSECGRPID);
    }
    public void setCtxSecgrpId(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(CTXSECGRPID, value);
    }
    public oracle.jbo.domain.Number getCtxRespId() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CTXRESPID);
    }
    public void setCtxRespId(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(CTXRESPID, value);
    }
    public oracle.jbo.domain.Number getCtxRespApplId() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CTXRESPAPPLID);
    }
    public void setCtxRespApplId(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(CTXRESPAPPLID, value);
    }
    public oracle.jbo.domain.Number getCtxOrgId() 
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CTXORGID);
    }
    public void setCtxOrgId(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(CTXORGID, value);
    }
    /**
     * Parameter getters and setters do no trimming or length checks; an empty string is stored as
     * given, distinct from null.
     */
    public String getParameter1() 
    {
        return (String)getAttributeInternal(PARAMETER1);
    }
    public void setParameter1(String value) 
    {
        setAttributeInternal(PARAMETER1, value);
    }
    public String getParameter2() 
    {
        return (String)getAttributeInternal(PARAMETER2);
    }
    public void setParameter2(String value) 
    {
        setAttributeInternal(PARAMETER2, value);
    }
    public String getParameter3() 
    {
        return (String)getAttributeInternal(PARAMETER3);
    }
    public void setParameter3(String value) 
    {
        setAttributeInternal(PARAMETER3, value);
    }
    public String getParameter4() 
    {
        return (String)getAttributeInternal(PARAMETER4);
    }
    public void setParameter4(String value) 
    {
        setAttributeInternal(PARAMETER4, value);
    }
    public String getParameter5() 
    {
        return (String)getAttributeInternal(PARAMETER5);
    }
    public void setParameter5(String value) 
    {
        setAttributeInternal(PARAMETER5, value);
    }
    public String getParameter6() 
    {
        return (String)getAttributeInternal(PARAMETER6);
    }
    public void setParameter6(String value) 
    {
        setAttributeInternal(PARAMETER6, value);
    }
    public String getParameter7() 
    {
        return (String)getAttributeInternal(PARAMETER7);
    }
    public void setParameter7(String value) 
    {
        setAttributeInternal(PARAMETER7, value);
    }
    public String getParameter8() 
    {
        return (String)getAttributeInternal(PARAMETER8);
    }
    public void setParameter8(String value) 
    {
        setAttributeInternal(PARAMETER8, value);
    }
    public String getParameter9() 
    {
        return (String)getAttributeInternal(PARAMETER9);
    }
    public void setParameter9(String value) 
    {
        setAttributeInternal(PARAMETER9, value);
    }
    public String getParameter10() 
    {
        return (String)getAttributeInternal(PARAMETER10);
    }
    public void setParameter10(String value) 
    {
        setAttributeInternal(PARAMETER10, value);
    }
    // ---------------------------------------------------------------------
    // ---    Generic Attribute Accessor & Mutator - by attribute index
    // ---------------------------------------------------------------------
    protected Object getAttrInvokeAccessor(int index, 
      AttributeDefImpl attrDef) throws Exception 
    {
        // Maps an attribute index to its typed getter; the framework calls this for index-based
        // reads, so a typed getter that gains logic affects those reads as well.
        switch (index) 
        {
            // Each case constant must equal the index of the getter it calls; a mismatch would
            // return one attribute's value for another.
            case GRANTGUID:
                return getGrantGuid();
            case GRANTEETYPE:
                return getGranteeType();
            case GRANTEEKEY:
                return getGranteeKey();
            case MENUID:
                return getMenuId();
            case STARTDATE:
                return getStartDate();
            case ENDDATE:
                return getEndDate();
            case OBJECTID:
                return getObjectId();
            case INSTANCETYPE:
                return getInstanceType();
            case INSTANCESETID:
                return getInstanceSetId();
            case INSTANCEPK1VALUE:
                return getInstancePk1Value();
            case INSTANCEPK2VALUE:
                return getInstancePk2Value();
            case INSTANCEPK3VALUE:
                return getInstancePk3Value();
            case INSTANCEPK4VALUE:
                return getInstancePk4Value();
            case INSTANCEPK5VALUE:
                return getInstancePk5Value();
            case PROGRAMNAME:
                return getProgramName();
            case PROGRAMTAG:
                return getProgramTag();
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
            case GRANTEEORIGSYSTEM:
                return getGranteeOrigSystem();
            case GRANTEEORIGSYSTEMID:
                return getGranteeOrigSystemId();
            case CTXSECGRPID:
                return getCtxSecgrpId();
            case CTXRESPID:
                return getCtxRespId();
            case CTXRESPAPPLID:
                return getCtxRespApplId();
            case CTXORGID:
                return getCtxOrgId();
            case PARAMETER1:
                return getParameter1();
            case PARAMETER2:
                return getParameter2();
            case PARAMETER3:
                return getParameter3();
            case PARAMETER4:
                return getParameter4();
            case PARAMETER5:
                return getParameter5();
            case PARAMETER6:
                return getParameter6();
            case PARAMETER7:
                return getParameter7();
            case PARAMETER8:
                return getParameter8();
            case PARAMETER9:
                return getParameter9();
            case PARAMETER10:
                return getParameter10();
            default:
                // Indices outside 0 to 36 are not attributes of this row and are handed to the
                // superclass unchanged.
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    protected void setAttrInvokeAccessor(int index, Object value, 
      AttributeDefImpl attrDef) throws Exception 
    {
        // Maps an attribute index to its typed setter, casting the value to that attribute's type;
        // a value of the wrong type throws ClassCastException here, before anything is stored.
        switch (index) 
        {
            case GRANTGUID:
                setGrantGuid((oracle.jbo.domain.Raw)value);
                return;
            case GRANTEETYPE:
                setGranteeType((String)value);
                return;
            case GRANTEEKEY:
                setGranteeKey((String)value);
                return;
            case MENUID:
                setMenuId((oracle.jbo.domain.Number)value);
                return;
            // Routing through setStartDate rather than setAttributeInternal is what makes
            // index-based writes, such as those from bound UI fields, get the midnight truncation
            // too.
            case STARTDATE:
                setStartDate((oracle.jbo.domain.Date)value);
                return;
            // Same reason as the start date: setEndDate truncates, so bypassing it would let a
            // time of day reach the stored end date.
            case ENDDATE:
                setEndDate((oracle.jbo.domain.Date)value);
                return;
            case OBJECTID:
                setObjectId((oracle.jbo.domain.Number)value);
                return;
            case INSTANCETYPE:
                setInstanceType((String)value);
                return;
            case INSTANCESETID:
                setInstanceSetId((oracle.jbo.domain.Number)value);
                return;
            case INSTANCEPK1VALUE:
                setInstancePk1Value((String)value);
                return;
            case INSTANCEPK2VALUE:
                setInstancePk2Value((String)value);
                return;
            case INSTANCEPK3VALUE:
                setInstancePk3Value((String)value);
                return;
            case INSTANCEPK4VALUE:
                setInstancePk4Value((String)value);
                return;
            case INSTANCEPK5VALUE:
                setInstancePk5Value((String)value);
                return;
            case PROGRAMNAME:
                setProgramName((String)value);
                return;
            case PROGRAMTAG:
                setProgramTag((String)value);
                return;
            case CREATEDBY:
                setCreatedBy((oracle.jbo.domain.Number)value);
                return;
            case CREATIONDATE:
                setCreationDate((oracle.jbo.domain.Date)value);
                return;
            case LASTUPDATEDBY:
                setLastUpdatedBy((oracle.jbo.domain.Number)value);
                return;
            case LASTUPDATEDATE:
                setLastUpdateDate((oracle.jbo.domain.Date)value);
                return;
            case LASTUPDATELOGIN:
                setLastUpdateLogin((oracle.jbo.domain.Number)value);
                return;
            case GRANTEEORIGSYSTEM:
                setGranteeOrigSystem((String)value);
                return;
            case GRANTEEORIGSYSTEMID:
                setGranteeOrigSystemId((oracle.jbo.domain.Number)value);
                return;
            case CTXSECGRPID:
                setCtxSecgrpId((oracle.jbo.domain.Number)value);
                return;
            case CTXRESPID:
                setCtxRespId((oracle.jbo.domain.Number)value);
                return;
            case CTXRESPAPPLID:
                setCtxRespApplId((oracle.jbo.domain.Number)value);
                return;
            case CTXORGID:
                setCtxOrgId((oracle.jbo.domain.Number)value);
                return;
            case PARAMETER1:
                setParameter1((String)value);
                return;
            case PARAMETER2:
                setParameter2((String)value);
                return;
            case PARAMETER3:
                setParameter3((String)value);
                return;
            case PARAMETER4:
                setParameter4((String)value);
                return;
            case PARAMETER5:
                setParameter5((String)value);
                return;
            case PARAMETER6:
                setParameter6((String)value);
                return;
            case PARAMETER7:
                setParameter7((String)value);
                return;
            case PARAMETER8:
                setParameter8((String)value);
                return;
            case PARAMETER9:
                setParameter9((String)value);
                return;
            case PARAMETER10:
                setParameter10((String)value);
                return;
            default:
                // Any index this row does not define goes to the superclass, which decides how to
                // handle it.
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }
  /**
   * Rejects a grantee that is not found as a user name.
   */
  public void validateRow() 
  {
    // Only the grantee key is checked; grantee type and the other attributes are not examined
    // here.
    String granteeName = this.getGranteeKey();
    // A null or empty key skips the lookup entirely, so such a row passes this check without
    // error.
    if ((granteeName == null || "".equals(granteeName)) == false)
    {
      // Looks up the view object instance by the name ValUserNameVO in this row's application
      // module, so that instance must be defined there under exactly that name; the cast requires
      // it to be a ValUserNameVOImpl.
      ValUserNameVOImpl valVO =  (ValUserNameVOImpl)this.getApplicationModule().findViewObject(
                                  "ValUserNameVO");
      // Passes the grantee key to initQuery; the following hasNext call judges the key by whether
      // that query returned any row.
      valVO.initQuery(granteeName);
      // No returned row means the key did not match, which is treated as a grantee that is not a
      // user.
      if (!valVO.hasNext()) 
      {
        // The message is a fixed English string passed straight to OAException, not a message
        // dictionary lookup; throwing here stops validation of the row.
        throw new OAException("Worklist Access cannot be granted to a role or responsiblity");
      }
    }      
  }      

    /**
     * Version identifier
     */
    public  static final String RCS_ID=
      "$Header: GrantsVORowImpl.java 120.0.12020000.2 2014/05/29 05:56:34 dev_one ship $";

    /**
     * Version identifier
     */
    public  static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}

package oracle.apps.fnd.framework.alerts.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

// Row class for SavedSearchNotificationsMonitorVO
public class SavedSearchNotificationsMonitorVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute indexes for this row. Each constant is passed as the position to
   * getAttributeInternal and setAttributeInternal and is the key in both accessor switches. The
   * numbers must stay unique and match the attribute order of the view object. Renumbering one
   * without the others makes an accessor read or write another attribute's slot.
   */
  public static final int RELEASECLASSID = 0;

  /**
   * Compile-time constant. The next line passes its text, together with this package name, to
   * VersionInfo.recordClassVersion.
   */
  public static final String RCS_ID="$Header: SavedSearchNotificationsMonitorVORowImpl.java 120.0.12020000.3 2020/03/09 18:45:45 devuser noship $";
  /**
   * Evaluated once, when the class is initialized, so the recording call runs on first use of the
   * class and not per row. The boolean holds whatever that call returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.monitor.server");

  /**
   * Indexes 1 to 51 follow RELEASECLASSID without gaps. An attribute added after REPEATTYPE would
   * take 52. It then needs a case in both accessor switches, or it falls through to the superclass
   * default.
   */
  public static final int REQUESTID = 1;
  public static final int CONCURRENTPROGRAMID = 2;
  public static final int PHASECODE = 3;
  /**
   * REQUESTEDNOTIFSTARTDATE, REQUESTEDSTARTDATE, PROGRAMSTARTDATE, PROGRAMCOMPLETIONDATE,
   * REQUESTEDENDDATE, STARTDATE and ENDDATE are String-typed in this row. ACTUALSTARTDATE and the
   * names ending in USER are Date-typed. Setters and setAttrInvokeAccessor must be given the
   * matching type.
   */
  public static final int REQUESTEDNOTIFSTARTDATE = 4;
  public static final int OWNERREQID = 5;
  public static final int REQUESTEDSTARTDATE = 6;
  public static final int PROGRAMSTARTDATE = 7;
  public static final int PROGRAMCOMPLETIONDATE = 8;
  public static final int PROGRAMTOTALEXECUTIONTIME = 9;
  public static final int REQUESTEDENDDATE = 10;
  public static final int ACTUALSTARTDATE = 11;
  public static final int LOGFILENAME = 12;
  public static final int STARTDATEUSER = 13;
  public static final int REQUESTEDENDDATEUSER = 14;
  public static final int USERIDENTIFIER = 15;
  public static final int REQUESTEDSTARTDATEUSER = 16;
  public static final int PROGRAMSTARTDATEUSER = 17;
  public static final int PROGRAMCOMPLETIONDATEUSER = 18;
  public static final int ENDDATEUSER = 19;
  public static final int USERNAME = 20;
  public static final int STARTDATE = 21;
  public static final int ENDDATE = 22;
  public static final int EMAILADDRESS = 23;
  public static final int OSPROCESSID = 24;
  public static final int ORACLESESSIONID = 25;
  public static final int DESCRIPTION = 26;
  public static final int ARGUMENT1 = 27;
  public static final int ARGUMENT2 = 28;
  public static final int ARGUMENT3 = 29;
  public static final int ARGUMENT4 = 30;
  public static final int ARGUMENT5 = 31;
  public static final int ARGUMENT6 = 32;
  public static final int ARGUMENT7 = 33;
  public static final int ARGUMENT8 = 34;
  public static final int ARGUMENT9 = 35;
  public static final int ARGUMENT10 = 36;
  public static final int ARGUMENT11 = 37;
  public static final int ARGUMENT12 = 38;
  public static final int ARGUMENT13 = 39;
  public static final int ARGUMENT14 = 40;
  public static final int ARGUMENT15 = 41;
  public static final int ARGUMENT16 = 42;
  public static final int ARGUMENT17 = 43;
  public static final int ARGUMENT18 = 44;
  public static final int ARGUMENT19 = 45;
  public static final int ARGUMENT20 = 46;
  public static final int ARGUMENT21 = 47;
  public static final int RESUBMITINTERVAL = 48;
  public static final int RESUBMITINTERVALTYPECODE = 49;
  public static final int RESUBMITINTERVALUNITCODE = 50;
  public static final int REPEATTYPE = 51;

  /**This is the default constructor (do not remove)
   */
  public SavedSearchNotificationsMonitorVORowImpl()
  {
  }

  /**Gets the attribute value for REQUESTID using the alias name RequestId
   */
  public oracle.jbo.domain.Number getRequestId()
  {
    // A null slot returns null. A stored value of another type fails this cast with
    // ClassCastException.
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTID);
  }

  /**Sets <code>value</code> as the attribute value for REQUESTID using the alias name RequestId
   */
  public void setRequestId(oracle.jbo.domain.Number value)
  {
    // This class runs no check of its own before handing the value to setAttributeInternal; null
    // is passed on as is.
    setAttributeInternal(REQUESTID, value);
  }

  /**Gets the attribute value for PHASECODE using the alias name PhaseCode
   */
  public String getPhaseCode()
  {
    return (String)getAttributeInternal(PHASECODE);
  }

  /**Sets <code>value</code> as the attribute value for PHASECODE using the alias name PhaseCode
   */
  public void setPhaseCode(String value)
  {
    setAttributeInternal(PHASECODE, value);
  }

  /**Gets the attribute value for LOGFILENAME using the alias name LogfileName
   */
  public String getLogfileName()
  {
    return (String)getAttributeInternal(LOGFILENAME);
  }

  /**Sets <code>value</code> as the attribute value for LOGFILENAME using the alias name LogfileName
   */
  public void setLogfileName(String value)
  {
    setAttributeInternal(LOGFILENAME, value);
  }

  /**Gets the attribute value for USERIDENTIFIER using the alias name UserIdentifier
   */
  public oracle.jbo.domain.Number getUserIdentifier()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(USERIDENTIFIER);
  }

  /**Sets <code>value</code> as the attribute value for USERIDENTIFIER using the alias name UserIdentifier
   */
  public void setUserIdentifier(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(USERIDENTIFIER, value);
  }

  /**Gets the attribute value for USERNAME using the alias name UserName
   */
  public String getUserName()
  {
    return (String)getAttributeInternal(USERNAME);
  }

  /**Sets <code>value</code> as the attribute value for USERNAME using the alias name UserName
   */
  public void setUserName(String value)
  {
    setAttributeInternal(USERNAME, value);
  }

  /**Gets the attribute value for OSPROCESSID using the alias name OsProcessId
   */
  public String getOsProcessId()
  {
    return (String)getAttributeInternal(OSPROCESSID);
  }

  /**Sets <code>value</code> as the attribute value for OSPROCESSID using the alias name OsProcessId
   */
  public void setOsProcessId(String value)
  {
    setAttributeInternal(OSPROCESSID, value);
  }

  /**Gets the attribute value for ORACLESESSIONID using the alias name OracleSessionId
   */
  public oracle.jbo.domain.Number getOracleSessionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ORACLESESSIONID);
  }

  /**Sets <code>value</code> as the attribute value for ORACLESESSIONID using the alias name OracleSessionId
   */
  public void setOracleSessionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ORACLESESSIONID, value);
  }

  /**Gets the attribute value for DESCRIPTION using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for DESCRIPTION using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for ARGUMENT1 using the alias name Argument1
   */
  public String getArgument1()
  {
    return (String)getAttributeInternal(ARGUMENT1);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT1 using the alias name Argument1
   */
  public void setArgument1(String value)
  {
    setAttributeInternal(ARGUMENT1, value);
  }

  /**Gets the attribute value for ARGUMENT2 using the alias name Argument2
   */
  public String getArgument2()
  {
    return (String)getAttributeInternal(ARGUMENT2);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT2 using the alias name Argument2
   */
  public void setArgument2(String value)
  {
    setAttributeInternal(ARGUMENT2, value);
  }

  /**Gets the attribute value for ARGUMENT3 using the alias name Argument3
   */
  public String getArgument3()
  {
    return (String)getAttributeInternal(ARGUMENT3);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT3 using the alias name Argument3
   */
  public void setArgument3(String value)
  {
    setAttributeInternal(ARGUMENT3, value);
  }

  /**Gets the attribute value for ARGUMENT4 using the alias name Argument4
   */
  public String getArgument4()
  {
    return (String)getAttributeInternal(ARGUMENT4);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT4 using the alias name Argument4
   */
  public void setArgument4(String value)
  {
    setAttributeInternal(ARGUMENT4, value);
  }

  /**Gets the attribute value for ARGUMENT5 using the alias name Argument5
   */
  public String getArgument5()
  {
    return (String)getAttributeInternal(ARGUMENT5);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT5 using the alias name Argument5
   */
  public void setArgument5(String value)
  {
    setAttributeInternal(ARGUMENT5, value);
  }

  /**Gets the attribute value for ARGUMENT6 using the alias name Argument6
   */
  public String getArgument6()
  {
    return (String)getAttributeInternal(ARGUMENT6);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT6 using the alias name Argument6
   */
  public void setArgument6(String value)
  {
    setAttributeInternal(ARGUMENT6, value);
  }

  /**Gets the attribute value for ARGUMENT7 using the alias name Argument7
   */
  public String getArgument7()
  {
    return (String)getAttributeInternal(ARGUMENT7);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT7 using the alias name Argument7
   */
  public void setArgument7(String value)
  {
    setAttributeInternal(ARGUMENT7, value);
  }

  /**Gets the attribute value for ARGUMENT8 using the alias name Argument8
   */
  public String getArgument8()
  {
    return (String)getAttributeInternal(ARGUMENT8);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT8 using the alias name Argument8
   */
  public void setArgument8(String value)
  {
    setAttributeInternal(ARGUMENT8, value);
  }

  /**Gets the attribute value for ARGUMENT9 using the alias name Argument9
   */
  public String getArgument9()
  {
    return (String)getAttributeInternal(ARGUMENT9);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT9 using the alias name Argument9
   */
  public void setArgument9(String value)
  {
    setAttributeInternal(ARGUMENT9, value);
  }

  /**Gets the attribute value for ARGUMENT10 using the alias name Argument10
   */
  public String getArgument10()
  {
    return (String)getAttributeInternal(ARGUMENT10);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT10 using the alias name Argument10
   */
  public void setArgument10(String value)
  {
    setAttributeInternal(ARGUMENT10, value);
  }

  /**Gets the attribute value for RESUBMITINTERVAL using the alias name ResubmitInterval
   */
  public oracle.jbo.domain.Number getResubmitInterval()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESUBMITINTERVAL);
  }

  /**Sets <code>value</code> as the attribute value for RESUBMITINTERVAL using the alias name ResubmitInterval
   */
  public void setResubmitInterval(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESUBMITINTERVAL, value);
  }

  /**Gets the attribute value for RESUBMITINTERVALTYPECODE using the alias name ResubmitIntervalTypeCode
   */
  public String getResubmitIntervalTypeCode()
  {
    return (String)getAttributeInternal(RESUBMITINTERVALTYPECODE);
  }

  /**Sets <code>value</code> as the attribute value for RESUBMITINTERVALTYPECODE using the alias name ResubmitIntervalTypeCode
   */
  public void setResubmitIntervalTypeCode(String value)
  {
    setAttributeInternal(RESUBMITINTERVALTYPECODE, value);
  }

  /**Gets the attribute value for RESUBMITINTERVALUNITCODE using the alias name ResubmitIntervalUnitCode
   */
  public String getResubmitIntervalUnitCode()
  {
    return (String)getAttributeInternal(RESUBMITINTERVALUNITCODE);
  }

  /**Sets <code>value</code> as the attribute value for RESUBMITINTERVALUNITCODE using the alias name ResubmitIntervalUnitCode
   */
  public void setResubmitIntervalUnitCode(String value)
  {
    setAttributeInternal(RESUBMITINTERVALUNITCODE, value);
  }

  /**Gets the attribute value for STARTDATE using the alias name StartDate
   */
  public String getStartDate()
  {
    // StartDate holds text, not a Date. The Date-typed StartDateUser is a separate attribute,
    // index 13 against 21 here. Writing one leaves the other unchanged.
    return (String)getAttributeInternal(STARTDATE);
  }

  /**Sets <code>value</code> as the attribute value for STARTDATE using the alias name StartDate
   */
  public void setStartDate(String value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**Gets the attribute value for ENDDATE using the alias name EndDate
   */
  public String getEndDate()
  {
    return (String)getAttributeInternal(ENDDATE);
  }

  /**Sets <code>value</code> as the attribute value for ENDDATE using the alias name EndDate
   */
  public void setEndDate(String value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**Gets the attribute value for EMAILADDRESS using the alias name EmailAddress
   */
  public String getEmailAddress()
  {
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**Sets <code>value</code> as the attribute value for EMAILADDRESS using the alias name EmailAddress
   */
  public void setEmailAddress(String value)
  {
    setAttributeInternal(EMAILADDRESS, value);
  }

  /**getAttrInvokeAccessor: dispatches to the getter for the given attribute index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Every index from RELEASECLASSID (0) to
    // REPEATTYPE (51) has a case. Any other index, for example 52 or a negative value, goes to the
    // OAViewRowImpl implementation. A new index constant needs a case here as well as in
    // setAttrInvokeAccessor.
    switch (index)
    {
    // Index 0 is an attribute like the others and dispatches to getReleaseClassId.
    case RELEASECLASSID:
        return getReleaseClassId();
      case REQUESTID:
        return getRequestId();
      case CONCURRENTPROGRAMID:
        return getConcurrentProgramId();
      case PHASECODE:
        return getPhaseCode();
      case REQUESTEDNOTIFSTARTDATE:
        return getRequestedNotifStartDate();
      case OWNERREQID:
        return getOwnerReqId();
      case REQUESTEDSTARTDATE:
        return getRequestedStartDate();
      case PROGRAMSTARTDATE:
        return getProgramStartDate();
      case PROGRAMCOMPLETIONDATE:
        return getProgramCompletionDate();
      case PROGRAMTOTALEXECUTIONTIME:
        return getProgramTotalExecutionTime();
      case REQUESTEDENDDATE:
        return getRequestedEndDate();
      case ACTUALSTARTDATE:
        return getActualStartDate();
      case LOGFILENAME:
        return getLogfileName();
      case STARTDATEUSER:
        return getStartDateUser();
      case REQUESTEDENDDATEUSER:
        return getRequestedEndDateUser();
      case USERIDENTIFIER:
        return getUserIdentifier();
      case REQUESTEDSTARTDATEUSER:
        return getRequestedStartDateUser();
      case PROGRAMSTARTDATEUSER:
        return getProgramStartDateUser();
      case PROGRAMCOMPLETIONDATEUSER:
        return getProgramCompletionDateUser();
      case ENDDATEUSER:
        return getEndDateUser();
      case USERNAME:
        return getUserName();
      case STARTDATE:
        return getStartDate();
      case ENDDATE:
        return getEndDate();
      case EMAILADDRESS:
        return getEmailAddress();
      case OSPROCESSID:
        return getOsProcessId();
      case ORACLESESSIONID:
        return getOracleSessionId();
      case DESCRIPTION:
        return getDescription();
      case ARGUMENT1:
        return getArgument1();
      case ARGUMENT2:
        return getArgument2();
      case ARGUMENT3:
        return getArgument3();
      case ARGUMENT4:
        return getArgument4();
      case ARGUMENT5:
        return getArgument5();
      case ARGUMENT6:
        return getArgument6();
      case ARGUMENT7:
        return getArgument7();
      case ARGUMENT8:
        return getArgument8();
      case ARGUMENT9:
        return getArgument9();
      case ARGUMENT10:
        return getArgument10();
      case ARGUMENT11:
        return getArgument11();
      case ARGUMENT12:
        return getArgument12();
      case ARGUMENT13:
        return getArgument13();
      case ARGUMENT14:
        return getArgument14();
      case ARGUMENT15:
        return getArgument15();
      case ARGUMENT16:
        return getArgument16();
      case ARGUMENT17:
        return getArgument17();
      case ARGUMENT18:
        return getArgument18();
      case ARGUMENT19:
        return getArgument19();
      case ARGUMENT20:
        return getArgument20();
      case ARGUMENT21:
        return getArgument21();
      case RESUBMITINTERVAL:
        return getResubmitInterval();
      case RESUBMITINTERVALTYPECODE:
        return getResubmitIntervalTypeCode();
      case RESUBMITINTERVALUNITCODE:
        return getResubmitIntervalUnitCode();
      case REPEATTYPE:
        return getRepeattype();
      // Indexes this row does not define are left to the superclass, not rejected here.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches to the setter for the given attribute index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Mirror of getAttrInvokeAccessor: each case casts the untyped value to the parameter type of
    // the setter. A null value passes any of these casts and is stored as null. A value of the
    // wrong type throws ClassCastException before anything is stored, for example a Date for
    // STARTDATE or a String for STARTDATEUSER.
    switch (index)
    {
      case RELEASECLASSID: 
          setReleaseClassId((oracle.jbo.domain.Number)value);
          // Each case returns right after its setter. Without the return, control would fall into
          // the next case and hand the same value to the neighbouring attribute's setter.
          return;
      case REQUESTID:
        setRequestId((oracle.jbo.domain.Number)value);
        return;
      case CONCURRENTPROGRAMID:
        setConcurrentProgramId((oracle.jbo.domain.Number)value);
        return;
      case PHASECODE:
        setPhaseCode((String)value);
        return;
      case REQUESTEDNOTIFSTARTDATE:
        setRequestedNotifStartDate((String)value);
        return;
      case OWNERREQID:
        setOwnerReqId((oracle.jbo.domain.Number)value);
        return;
      case REQUESTEDSTARTDATE:
        setRequestedStartDate((String)value);
        return;
      case PROGRAMSTARTDATE:
        setProgramStartDate((String)value);
        return;
      case PROGRAMCOMPLETIONDATE:
        setProgramCompletionDate((String)value);
        return;
      case PROGRAMTOTALEXECUTIONTIME:
        setProgramTotalExecutionTime((oracle.jbo.domain.Number)value);
        return;
      case REQUESTEDENDDATE:
        setRequestedEndDate((String)value);
        return;
      case ACTUALSTARTDATE:
        // oracle.jbo.domain.Date is the same class as the imported Date used by
        // setActualStartDate. The full name here and the short name there must stay one type, or
        // this call no longer compiles.
        setActualStartDate((oracle.jbo.domain.Date)value);
        return;
      case LOGFILENAME:
        setLogfileName((String)value);
        return;
      case STARTDATEUSER:
        setStartDateUser((oracle.jbo.domain.Date)value);
        return;
      case REQUESTEDENDDATEUSER:
        setRequestedEndDateUser((oracle.jbo.domain.Date)value);
        return;
      case USERIDENTIFIER:
        setUserIdentifier((oracle.jbo.domain.Number)value);
        return;
      case REQUESTEDSTARTDATEUSER:
        setRequestedStartDateUser((oracle.jbo.domain.Date)value);
        return;
      case PROGRAMSTARTDATEUSER:
        setProgramStartDateUser((oracle.jbo.domain.Date)value);
        return;
      case PROGRAMCOMPLETIONDATEUSER:
        setProgramCompletionDateUser((oracle.jbo.domain.Date)value);
        return;
      case ENDDATEUSER:
        setEndDateUser((oracle.jbo.domain.Date)value);
        return;
      case USERNAME:
        setUserName((String)value);
        return;
      case STARTDATE:
        // STARTDATE and ENDDATE are cast to String. STARTDATEUSER and ENDDATEUSER, above, are cast
        // to Date.
        setStartDate((String)value);
        return;
      case ENDDATE:
        setEndDate((String)value);
        return;
      case EMAILADDRESS:
        setEmailAddress((String)value);
        return;
      case OSPROCESSID:
        setOsProcessId((String)value);
        return;
      case ORACLESESSIONID:
        setOracleSessionId((oracle.jbo.domain.Number)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case ARGUMENT1:
        setArgument1((String)value);
        return;
      case ARGUMENT2:
        setArgument2((String)value);
        return;
      case ARGUMENT3:
        setArgument3((String)value);
        return;
      case ARGUMENT4:
        setArgument4((String)value);
        return;
      case ARGUMENT5:
        setArgument5((String)value);
        return;
      case ARGUMENT6:
        setArgument6((String)value);
        return;
      case ARGUMENT7:
        setArgument7((String)value);
        return;
      case ARGUMENT8:
        setArgument8((String)value);
        return;
      case ARGUMENT9:
        setArgument9((String)value);
        return;
      case ARGUMENT10:
        setArgument10((String)value);
        return;
      case ARGUMENT11:
        setArgument11((String)value);
        return;
      case ARGUMENT12:
        setArgument12((String)value);
        return;
      case ARGUMENT13:
        setArgument13((String)value);
        return;
      case ARGUMENT14:
        setArgument14((String)value);
        return;
      case ARGUMENT15:
        setArgument15((String)value);
        return;
      case ARGUMENT16:
        setArgument16((String)value);
        return;
      case ARGUMENT17:
        setArgument17((String)value);
        return;
      case ARGUMENT18:
        setArgument18((String)value);
        return;
      case ARGUMENT19:
        setArgument19((String)value);
        return;
      case ARGUMENT20:
        setArgument20((String)value);
        return;
      case ARGUMENT21:
        setArgument21((String)value);
        return;
      case RESUBMITINTERVAL:
        setResubmitInterval((oracle.jbo.domain.Number)value);
        return;
      case RESUBMITINTERVALTYPECODE:
        setResubmitIntervalTypeCode((String)value);
        return;
      case RESUBMITINTERVALUNITCODE:
        setResubmitIntervalUnitCode((String)value);
        return;
      case REPEATTYPE:
        setRepeattype((String)value);
        return;
      default:
        // Indexes outside 0 to 51 are handed to OAViewRowImpl. The return that follows keeps this
        // branch consistent with the other cases.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public void sampleSavedSearchNotificationsMonitorVORowImplExportable()
  {}

  public void sampleSavedSearchNotificationsMonitorVORowImplExportable2(String value)
  {}

  /**Gets the attribute value for REQUESTEDSTARTDATE using the alias name RequestedStartDate
   */
  public String getRequestedStartDate()
  {
    return (String)getAttributeInternal(REQUESTEDSTARTDATE);
  }

  /**Sets <code>value</code> as the attribute value for REQUESTEDSTARTDATE using the alias name RequestedStartDate
   */
  public void setRequestedStartDate(String value)
  {
    setAttributeInternal(REQUESTEDSTARTDATE, value);
  }

  /**Gets the attribute value for PROGRAMSTARTDATE using the alias name ProgramStartDate
   */
  public String getProgramStartDate()
  {
    return (String)getAttributeInternal(PROGRAMSTARTDATE);
  }

  /**Sets <code>value</code> as the attribute value for PROGRAMSTARTDATE using the alias name ProgramStartDate
   */
  public void setProgramStartDate(String value)
  {
    setAttributeInternal(PROGRAMSTARTDATE, value);
  }

  /**Gets the attribute value for PROGRAMCOMPLETIONDATE using the alias name ProgramCompletionDate
   */
  public String getProgramCompletionDate()
  {
    return (String)getAttributeInternal(PROGRAMCOMPLETIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for PROGRAMCOMPLETIONDATE using the alias name ProgramCompletionDate
   */
  public void setProgramCompletionDate(String value)
  {
    setAttributeInternal(PROGRAMCOMPLETIONDATE, value);
  }

  /**Gets the attribute value for PROGRAMTOTALEXECUTIONTIME using the alias name ProgramTotalExecutionTime
   */
  public oracle.jbo.domain.Number getProgramTotalExecutionTime()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROGRAMTOTALEXECUTIONTIME);
  }

  /**Sets <code>value</code> as the attribute value for PROGRAMTOTALEXECUTIONTIME using the alias name ProgramTotalExecutionTime
   */
  public void setProgramTotalExecutionTime(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROGRAMTOTALEXECUTIONTIME, value);
  }

  /**Gets the attribute value for REQUESTEDENDDATE using the alias name RequestedEndDate
   */
  public String getRequestedEndDate()
  {
    return (String)getAttributeInternal(REQUESTEDENDDATE);
  }

  /**Sets <code>value</code> as the attribute value for REQUESTEDENDDATE using the alias name RequestedEndDate
   */
  public void setRequestedEndDate(String value)
  {
    setAttributeInternal(REQUESTEDENDDATE, value);
  }

  /**Gets the attribute value for CONCURRENTPROGRAMID using the alias name ConcurrentProgramId
   */
  public oracle.jbo.domain.Number getConcurrentProgramId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CONCURRENTPROGRAMID);
  }

  /**Sets <code>value</code> as the attribute value for CONCURRENTPROGRAMID using the alias name ConcurrentProgramId
   */
  public void setConcurrentProgramId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CONCURRENTPROGRAMID, value);
  }

  /**Gets the attribute value for ACTUALSTARTDATE using the alias name ActualStartDate
   */
  public Date getActualStartDate()
  {
    // Date here is oracle.jbo.domain.Date from the import, the type the accessor switches name in
    // full. A java.util.Date stored in this slot would fail the cast.
    return (Date)getAttributeInternal(ACTUALSTARTDATE);
  }

  /**Sets <code>value</code> as the attribute value for ACTUALSTARTDATE using the alias name ActualStartDate
   */
  public void setActualStartDate(Date value)
  {
    setAttributeInternal(ACTUALSTARTDATE, value);
  }

  /**Gets the attribute value for ARGUMENT11 using the alias name Argument11
   */
  public String getArgument11()
  {
    return (String)getAttributeInternal(ARGUMENT11);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT11 using the alias name Argument11
   */
  public void setArgument11(String value)
  {
    setAttributeInternal(ARGUMENT11, value);
  }

  /**Gets the attribute value for ARGUMENT12 using the alias name Argument12
   */
  public String getArgument12()
  {
    return (String)getAttributeInternal(ARGUMENT12);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT12 using the alias name Argument12
   */
  public void setArgument12(String value)
  {
    setAttributeInternal(ARGUMENT12, value);
  }

  /**Gets the attribute value for ARGUMENT13 using the alias name Argument13
   */
  public String getArgument13()
  {
    return (String)getAttributeInternal(ARGUMENT13);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT13 using the alias name Argument13
   */
  public void setArgument13(String value)
  {
    setAttributeInternal(ARGUMENT13, value);
  }

  /**Gets the attribute value for ARGUMENT14 using the alias name Argument14
   */
  public String getArgument14()
  {
    return (String)getAttributeInternal(ARGUMENT14);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT14 using the alias name Argument14
   */
  public void setArgument14(String value)
  {
    setAttributeInternal(ARGUMENT14, value);
  }

  /**Gets the attribute value for ARGUMENT15 using the alias name Argument15
   */
  public String getArgument15()
  {
    return (String)getAttributeInternal(ARGUMENT15);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT15 using the alias name Argument15
   */
  public void setArgument15(String value)
  {
    setAttributeInternal(ARGUMENT15, value);
  }

  /**Gets the attribute value for ARGUMENT16 using the alias name Argument16
   */
  public String getArgument16()
  {
    return (String)getAttributeInternal(ARGUMENT16);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT16 using the alias name Argument16
   */
  public void setArgument16(String value)
  {
    setAttributeInternal(ARGUMENT16, value);
  }

  /**Gets the attribute value for ARGUMENT17 using the alias name Argument17
   */
  public String getArgument17()
  {
    return (String)getAttributeInternal(ARGUMENT17);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT17 using the alias name Argument17
   */
  public void setArgument17(String value)
  {
    setAttributeInternal(ARGUMENT17, value);
  }

  /**Gets the attribute value for ARGUMENT18 using the alias name Argument18
   */
  public String getArgument18()
  {
    return (String)getAttributeInternal(ARGUMENT18);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT18 using the alias name Argument18
   */
  public void setArgument18(String value)
  {
    setAttributeInternal(ARGUMENT18, value);
  }

  /**Gets the attribute value for ARGUMENT19 using the alias name Argument19
   */
  public String getArgument19()
  {
    return (String)getAttributeInternal(ARGUMENT19);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT19 using the alias name Argument19
   */
  public void setArgument19(String value)
  {
    setAttributeInternal(ARGUMENT19, value);
  }

  /**Gets the attribute value for ARGUMENT20 using the alias name Argument20
   */
  public String getArgument20()
  {
    return (String)getAttributeInternal(ARGUMENT20);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT20 using the alias name Argument20
   */
  public void setArgument20(String value)
  {
    setAttributeInternal(ARGUMENT20, value);
  }

  /**Gets the attribute value for ARGUMENT21 using the alias name Argument21
   */
  public String getArgument21()
  {
    return (String)getAttributeInternal(ARGUMENT21);
  }

  /**Sets <code>value</code> as the attribute value for ARGUMENT21 using the alias name Argument21
   */
  public void setArgument21(String value)
  {
    setAttributeInternal(ARGUMENT21, value);
  }

  /**Gets the attribute value for REPEATTYPE using the alias name Repeattype
   */
  public String getRepeattype()
  {
    // The accessor names follow the alias Repeattype exactly as spelled. setAttrInvokeAccessor
    // calls setRepeattype, so renaming either method breaks that dispatch.
    return (String)getAttributeInternal(REPEATTYPE);
  }

  /**Sets <code>value</code> as the attribute value for REPEATTYPE using the alias name Repeattype
   */
  public void setRepeattype(String value)
  {
    setAttributeInternal(REPEATTYPE, value);
  }

  /**Gets the attribute value for REQUESTEDSTARTDATEUSER using the alias name RequestedStartDateUser
   */
  public Date getRequestedStartDateUser()
  {
    return (Date)getAttributeInternal(REQUESTEDSTARTDATEUSER);
  }

  /**Sets <code>value</code> as the attribute value for REQUESTEDSTARTDATEUSER using the alias name RequestedStartDateUser
   */
  public void setRequestedStartDateUser(Date value)
  {
    setAttributeInternal(REQUESTEDSTARTDATEUSER, value);
  }

  /**Gets the attribute value for PROGRAMSTARTDATEUSER using the alias name ProgramStartDateUser
   */
  public Date getProgramStartDateUser()
  {
    return (Date)getAttributeInternal(PROGRAMSTARTDATEUSER);
  }

  /**Sets <code>value</code> as the attribute value for PROGRAMSTARTDATEUSER using the alias name ProgramStartDateUser
   */
  public void setProgramStartDateUser(Date value)
  {
    setAttributeInternal(PROGRAMSTARTDATEUSER, value);
  }

  /**Gets the attribute value for PROGRAMCOMPLETIONDATEUSER using the alias name ProgramCompletionDateUser
   */
  public Date getProgramCompletionDateUser()
  {
    return (Date)getAttributeInternal(PROGRAMCOMPLETIONDATEUSER);
  }

  /**Sets <code>value</code> as the attribute value for PROGRAMCOMPLETIONDATEUSER using the alias name ProgramCompletionDateUser
   */
  public void setProgramCompletionDateUser(Date value)
  {
    setAttributeInternal(PROGRAMCOMPLETIONDATEUSER, value);
  }

  /**Gets the attribute value for REQUESTEDENDDATEUSER using the alias name RequestedEndDateUser
   */
  public Date getRequestedEndDateUser()
  {
    return (Date)getAttributeInternal(REQUESTEDENDDATEUSER);
  }

  /**Sets <code>value</code> as the attribute value for REQUESTEDENDDATEUSER using the alias name RequestedEndDateUser
   */
  public void setRequestedEndDateUser(Date value)
  {
    setAttributeInternal(REQUESTEDENDDATEUSER, value);
  }

  /**Gets the attribute value for STARTDATEUSER using the alias name StartDateUser
   */
  public Date getStartDateUser()
  {
    return (Date)getAttributeInternal(STARTDATEUSER);
  }

  /**Sets <code>value</code> as the attribute value for STARTDATEUSER using the alias name StartDateUser
   */
  public void setStartDateUser(Date value)
  {
    setAttributeInternal(STARTDATEUSER, value);
  }

  /**Gets the attribute value for ENDDATEUSER using the alias name EndDateUser
   */
  public Date getEndDateUser()
  {
    return (Date)getAttributeInternal(ENDDATEUSER);
  }

  /**Sets <code>value</code> as the attribute value for ENDDATEUSER using the alias name EndDateUser
   */
  public void setEndDateUser(Date value)
  {
    setAttributeInternal(ENDDATEUSER, value);
  }

  /**Gets the attribute value for REQUESTEDNOTIFSTARTDATE using the alias name RequestedNotifStartDate
   */
  public String getRequestedNotifStartDate()
  {
    return (String)getAttributeInternal(REQUESTEDNOTIFSTARTDATE);
  }

  /**Sets <code>value</code> as the attribute value for REQUESTEDNOTIFSTARTDATE using the alias name RequestedNotifStartDate
   */
  public void setRequestedNotifStartDate(String value)
  {
    setAttributeInternal(REQUESTEDNOTIFSTARTDATE, value);
  }

  /**Gets the attribute value for RELEASECLASSID using the alias name ReleaseClassId
   */
  public oracle.jbo.domain.Number getReleaseClassId()
  {
    // Dispatch goes by index, not by where a method sits in the file. This accessor for index 0
    // can stay at the end of the class.
    return (oracle.jbo.domain.Number)getAttributeInternal(RELEASECLASSID);
  }

  /**Sets <code>value</code> as the attribute value for RELEASECLASSID using the alias name ReleaseClassId
   */
  public void setReleaseClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RELEASECLASSID, value);
  }

  /**Gets the attribute value for OWNERREQID using the alias name OwnerReqId
   */
  public oracle.jbo.domain.Number getOwnerReqId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OWNERREQID);
  }

  /**Sets <code>value</code> as the attribute value for OWNERREQID using the alias name OwnerReqId
   */
  public void setOwnerReqId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OWNERREQID, value);
  }
}

package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*
 * View row for audit tables. Combines the AuditTablesEO, FndTablesEO and
 * FndApplicationVLEO entities and exposes their attributes by index.
 */
public class AuditTablesVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: AuditTablesVORowImpl.java 120.0.12020000.1 2016/02/18 15:49:00 devuser noship $";
  /**
   * This runs once, when the class initializes, so the version is recorded as a side effect of
   * loading the class, before any row exists. The second argument is passed exactly as written.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Attribute indices used by getAttributeInternal and setAttributeInternal. They run from 0 to 45
   * with no gaps, and the order must match the attribute order of the view row definition.
   * Inserting or removing an attribute shifts every later index, so all later constants and both
   * switch statements must be updated together.
   */
  public static final int AUDITGROUPAPPID = 0;
  public static final int AUDITGROUPID = 1;
  public static final int CREATEDBY = 2;
  public static final int CREATIONDATE = 3;
  public static final int LASTUPDATEDBY = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATELOGIN = 6;
  public static final int STATE = 7;
  public static final int TABLEAPPID = 8;
  public static final int TABLEID = 9;
  /**
   * TABLEID1 (10) is a separate attribute from TABLEID (9). Reading or writing one does not touch
   * the other.
   */
  public static final int TABLEID1 = 10;
  public static final int TABLENAME = 11;
  public static final int USERTABLENAME = 12;
  public static final int DESCRIPTION = 13;
  public static final int APPLICATIONID = 14;
  public static final int AUTOSIZE = 15;
  /**
   * Names ending in 1 or 2 repeat earlier names such as CREATEDBY, but each has its own index. For
   * example, CREATEDBY is 2, CREATEDBY1 is 16 and CREATEDBY2 is 38. Setting one of them leaves the
   * other two unchanged.
   */
  public static final int CREATEDBY1 = 16;
  public static final int CREATIONDATE1 = 17;
  public static final int HOSTEDSUPPORTSTYLE = 18;
  public static final int INITIALEXTENT = 19;
  public static final int INITRANS = 20;
  public static final int IREPANNOTATIONS = 21;
  public static final int IREPCOMMENTS = 22;
  public static final int LASTUPDATEDBY1 = 23;
  public static final int LASTUPDATEDATE1 = 24;
  public static final int LASTUPDATELOGIN1 = 25;
  public static final int MAXEXTENTS = 26;
  public static final int MAXTRANS = 27;
  public static final int MINEXTENTS = 28;
  public static final int NEXTEXTENT = 29;
  public static final int PCTFREE = 30;
  public static final int PCTINCREASE = 31;
  public static final int PCTUSED = 32;
  public static final int TABLETYPE = 33;
  public static final int ZDEDITIONNAME = 34;
  /**
   * APPLICATIONID1 (35) is a separate attribute from APPLICATIONID (14). The two values are not
   * kept equal by anything in this class.
   */
  public static final int APPLICATIONID1 = 35;
  public static final int LANGUAGE = 36;
  public static final int APPLICATIONNAME = 37;
  public static final int CREATEDBY2 = 38;
  public static final int CREATIONDATE2 = 39;
  public static final int LASTUPDATEDBY2 = 40;
  public static final int LASTUPDATEDATE2 = 41;
  public static final int LASTUPDATELOGIN2 = 42;
  /**
   * DESCRIPTION1 (43) is separate from DESCRIPTION (13), and ZDEDITIONNAME1 (45) is separate from
   * ZDEDITIONNAME (34).
   */
  public static final int DESCRIPTION1 = 43;
  public static final int SOURCELANG = 44;
  public static final int ZDEDITIONNAME1 = 45;

  /**
   * This is the default constructor.
   */
  public AuditTablesVORowImpl()
  {
  }

  /**
   * Gets AuditTablesEO entity object.
   * @return the AuditTablesEO
   */
  public AuditTablesEOImpl getAuditTablesEO()
  {
    // Entity usage 0 of this row. The three entity getters use indices 0, 1 and 2 for
    // AuditTablesEO, FndTablesEO and FndApplicationVLEO, in that order. If the usage order in the
    // view definition changes, these casts throw ClassCastException.
    return (AuditTablesEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for AuditGroupAppId.
   * @return the audit group app id
   */
  public Number getAuditGroupAppId()
  {
    // Returns null when the attribute holds no value. The cast fails only if the attribute holds
    // something other than oracle.jbo.domain.Number.
    return (Number)getAttributeInternal(AUDITGROUPAPPID);
  }

  /**
   * Writes index 0 through setAttributeInternal, the same path setAttrInvokeAccessor uses for this
   * index.
   */
  public void setAuditGroupAppId(Number value)
  {
    setAttributeInternal(AUDITGROUPAPPID, value);
  }

  /**
   * Reads index 1. It returns null when the attribute is unset.
   */
  public Number getAuditGroupId()
  {
    return (Number)getAttributeInternal(AUDITGROUPID);
  }

  /**
   * Writes index 1. The case for AUDITGROUPID in setAttrInvokeAccessor routes here.
   */
  public void setAuditGroupId(Number value)
  {
    setAttributeInternal(AUDITGROUPID, value);
  }

    /**
     * Gets the attribute value for TableAppId.
     * @return the table app id
     */
  public Number getTableAppId()
  {
    // TABLEAPPID is index 8. This is a separate attribute from AUDITGROUPAPPID (0) and
    // APPLICATIONID (14).
    return (Number)getAttributeInternal(TABLEAPPID);
  }

  /**
   * Writes index 8. The case for TABLEAPPID in setAttrInvokeAccessor routes here.
   */
  public void setTableAppId(Number value)
  {
    setAttributeInternal(TABLEAPPID, value);
  }


  /**
   * Gets the attribute value for TableId.
   * @return the table id
   */
  public Number getTableId()
  {
    // Reads TABLEID (9), not TABLEID1 (10). The two are kept apart by index only.
    return (Number)getAttributeInternal(TABLEID);
  }


  /**
   * Sets <code>value</code> as attribute value for TableId.
   * @param value value to set the TableId
   */
  public void setTableId(Number value)
  {
    setAttributeInternal(TABLEID, value);
  }


  /**
   * getAttrInvokeAccessor: returns the attribute value for the given index.
   * @param index the index of the attribute to get
   * @param attrDef the attribute def
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Reads by index go through the public getter,
    // not straight to getAttributeInternal, so any logic later added to a getter also applies when
    // the row is read by index. Each case must name the same constant its getter uses. If two
    // cases with the same type were swapped, this would still compile and would quietly return the
    // wrong attribute.
    switch (index)
    {
      case AUDITGROUPAPPID:
        return getAuditGroupAppId();
      case AUDITGROUPID:
        return getAuditGroupId();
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
      case STATE:
        return getState();
      case TABLEAPPID:
        return getTableAppId();
      case TABLEID:
        return getTableId();
      case TABLEID1:
        return getTableId1();
      case TABLENAME:
        return getTableName();
      case USERTABLENAME:
        return getUserTableName();
      case DESCRIPTION:
        return getDescription();
      case APPLICATIONID:
        return getApplicationId();
      case AUTOSIZE:
        return getAutoSize();
      case CREATEDBY1:
        return getCreatedBy1();
      case CREATIONDATE1:
        return getCreationDate1();
      case HOSTEDSUPPORTSTYLE:
        return getHostedSupportStyle();
      case INITIALEXTENT:
        return getInitialExtent();
      case INITRANS:
        return getIniTrans();
      case IREPANNOTATIONS:
        return getIrepAnnotations();
      case IREPCOMMENTS:
        return getIrepComments();
      case LASTUPDATEDBY1:
        return getLastUpdatedBy1();
      case LASTUPDATEDATE1:
        return getLastUpdateDate1();
      case LASTUPDATELOGIN1:
        return getLastUpdateLogin1();
      case MAXEXTENTS:
        return getMaxExtents();
      case MAXTRANS:
        return getMaxTrans();
      case MINEXTENTS:
        return getMinExtents();
      case NEXTEXTENT:
        return getNextExtent();
      case PCTFREE:
        return getPctFree();
      case PCTINCREASE:
        return getPctIncrease();
      case PCTUSED:
        return getPctUsed();
      case TABLETYPE:
        return getTableType();
      case ZDEDITIONNAME:
        return getZdEditionName();
      case APPLICATIONID1:
        return getApplicationId1();
      case LANGUAGE:
        return getLanguage();
      case APPLICATIONNAME:
        return getApplicationName();
      case CREATEDBY2:
        return getCreatedBy2();
      case CREATIONDATE2:
        return getCreationDate2();
      case LASTUPDATEDBY2:
        return getLastUpdatedBy2();
      case LASTUPDATEDATE2:
        return getLastUpdateDate2();
      case LASTUPDATELOGIN2:
        return getLastUpdateLogin2();
      case DESCRIPTION1:
        return getDescription1();
      case SOURCELANG:
        return getSourceLang();
      case ZDEDITIONNAME1:
        return getZdEditionName1();
      default:
        // Indices outside 0 to 45 are passed to OAViewRowImpl. An attribute that is given a
        // constant but no case in this switch is therefore still handled by the superclass,
        // bypassing this class's getter.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: sets the attribute value for the given index.
   * @param index the index of the attribute to set
   * @param value the value to assign to the attribute
   * @param attrDef the attribute def
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Mirrors getAttrInvokeAccessor for writes. The value arrives as Object, and each cast must
    // match the parameter type of its setter, or the call throws ClassCastException. A null value
    // passes any cast and reaches the setter as null.
    switch (index)
    {
      case AUDITGROUPAPPID:
        // Number here is oracle.jbo.domain.Number from the import, not java.lang.Number. A
        // java.lang.Integer or BigDecimal value fails this cast.
        setAuditGroupAppId((Number)value);
        // Every case ends in return. If one is dropped, control falls through into the next case,
        // which casts the same value again and passes it to a second setter. That either throws or
        // overwrites an unrelated attribute.
        return;
      case AUDITGROUPID:
        setAuditGroupId((Number)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case CREATIONDATE:
        // Date here is oracle.jbo.domain.Date from the import, not java.util.Date. A
        // java.util.Date value fails this cast.
        setCreationDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case STATE:
        setState((String)value);
        return;
      case TABLEAPPID:
        setTableAppId((Number)value);
        return;
      case TABLEID:
        setTableId((Number)value);
        return;
      case TABLEID1:
        setTableId1((Number)value);
        return;
      case TABLENAME:
        setTableName((String)value);
        return;
      case USERTABLENAME:
        setUserTableName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case AUTOSIZE:
        setAutoSize((String)value);
        return;
      case CREATEDBY1:
        setCreatedBy1((Number)value);
        return;
      case CREATIONDATE1:
        setCreationDate1((Date)value);
        return;
      case HOSTEDSUPPORTSTYLE:
        setHostedSupportStyle((String)value);
        return;
      case INITIALEXTENT:
        setInitialExtent((Number)value);
        return;
      case INITRANS:
        setIniTrans((Number)value);
        return;
      case IREPANNOTATIONS:
        setIrepAnnotations((String)value);
        return;
      case IREPCOMMENTS:
        setIrepComments((String)value);
        return;
      case LASTUPDATEDBY1:
        setLastUpdatedBy1((Number)value);
        return;
      case LASTUPDATEDATE1:
        setLastUpdateDate1((Date)value);
        return;
      case LASTUPDATELOGIN1:
        setLastUpdateLogin1((Number)value);
        return;
      case MAXEXTENTS:
        setMaxExtents((Number)value);
        return;
      case MAXTRANS:
        setMaxTrans((Number)value);
        return;
      case MINEXTENTS:
        setMinExtents((Number)value);
        return;
      case NEXTEXTENT:
        setNextExtent((Number)value);
        return;
      case PCTFREE:
        setPctFree((Number)value);
        return;
      case PCTINCREASE:
        setPctIncrease((Number)value);
        return;
      case PCTUSED:
        setPctUsed((Number)value);
        return;
      case TABLETYPE:
        setTableType((String)value);
        return;
      case ZDEDITIONNAME:
        setZdEditionName((String)value);
        return;
      case APPLICATIONID1:
        setApplicationId1((Number)value);
        return;
      case LANGUAGE:
        setLanguage((String)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      case CREATEDBY2:
        setCreatedBy2((Number)value);
        return;
      case CREATIONDATE2:
        setCreationDate2((Date)value);
        return;
      case LASTUPDATEDBY2:
        setLastUpdatedBy2((Number)value);
        return;
      case LASTUPDATEDATE2:
        setLastUpdateDate2((Date)value);
        return;
      case LASTUPDATELOGIN2:
        setLastUpdateLogin2((Number)value);
        return;
      case DESCRIPTION1:
        setDescription1((String)value);
        return;
      case SOURCELANG:
        setSourceLang((String)value);
        return;
      case ZDEDITIONNAME1:
        setZdEditionName1((String)value);
        return;
      default:
        // Unknown indices go to the superclass here too. The explicit return keeps this branch
        // consistent with the cases above.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
    public void sampleAuditTablesVORowImplExportable()
    {
    }

    public void sampleAuditTablesVORowImplExportable2(String value)
    {
    }

    /**
     * Gets FndTablesEO entity object.
     * @return the FndTablesEO
     */
    public FndTablesEOImpl getFndTablesEO() {
        // Entity usage 1. This must stay consistent with the order used by getAuditTablesEO (0)
        // and getFndApplicationVLEO (2).
        return (FndTablesEOImpl) getEntity(1);
    }

    /**
     * Gets FndApplicationVLEO entity object.
     * @return the FndApplicationVLEO
     */
    public FndApplicationVLEOImpl getFndApplicationVLEO() {
        // Entity usage 2, the last of the three entity usages this row exposes.
        return (FndApplicationVLEOImpl) getEntity(2);
    }

    /**
     * Gets the attribute value for UserTableName.
     * @return the user table name
     */
    public String getUserTableName() {
        return (String) getAttributeInternal(USERTABLENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for UserTableName.
     * @param value value to set the UserTableName
     */
    public void setUserTableName(String value) {
        setAttributeInternal(USERTABLENAME, value);
    }

    /**
     * Gets the attribute value for TableId1.
     * @return the table id1
     */
    public Number getTableId1() {
        // Reads TABLEID1 (10). No code here copies TableId into it or checks the two against each
        // other.
        return (Number) getAttributeInternal(TABLEID1);
    }

    /**
     * Sets <code>value</code> as attribute value for TableId1.
     * @param value value to set the TableId1
     */
    public void setTableId1(Number value) {
        setAttributeInternal(TABLEID1, value);
    }

    /**
     * Gets the attribute value for ApplicationId.
     * @return the application id
     */
    public Number getApplicationId() {
        // Reads APPLICATIONID (14). It is distinct from APPLICATIONID1 (35), which is read by
        // getApplicationId1.
        return (Number) getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationId.
     * @param value value to set the ApplicationId
     */
    public void setApplicationId(Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for TableName.
     * @return the table name
     */
    public String getTableName() {
        return (String) getAttributeInternal(TABLENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for TableName.
     * @param value value to set the TableName
     */
    public void setTableName(String value) {
        setAttributeInternal(TABLENAME, value);
    }

    /**
     * Gets the attribute value for ApplicationName.
     * @return the application name
     */
    public String getApplicationName() {
        return (String) getAttributeInternal(APPLICATIONNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationName.
     * @param value value to set the ApplicationName
     */
    public void setApplicationName(String value) {
        setAttributeInternal(APPLICATIONNAME, value);
    }

    /**
     * Gets the attribute value for ApplicationId1.
     * @return the application id1
     */
    public Number getApplicationId1() {
        // Reads APPLICATIONID1 (35), independent of APPLICATIONID (14).
        return (Number) getAttributeInternal(APPLICATIONID1);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationId1.
     * @param value value to set the ApplicationId1
     */
    public void setApplicationId1(Number value) {
        setAttributeInternal(APPLICATIONID1, value);
    }

    /**
     * Gets the attribute value for Language.
     * @return the language
     */
    public String getLanguage() {
        // LANGUAGE is index 36. The value is returned as stored, with no defaulting when it is
        // null.
        return (String) getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for Language.
     * @param value value to set the Language
     */
    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for Description.
     * @return the description
     */
    public String getDescription() {
        // Reads DESCRIPTION (13). getDescription1 reads index 43, a different attribute.
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for Description.
     * @param value value to set the Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for CreatedBy.
     * @return the created by
     */
    public Number getCreatedBy() {
        return (Number) getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy.
     * @param value value to set the CreatedBy
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for CreationDate.
     * @return the creation date
     */
    public oracle.jbo.domain.Date getCreationDate() {
        // This is the same oracle.jbo.domain.Date type as the imported Date. The fully qualified
        // name is interchangeable with the short name used in setAttrInvokeAccessor.
        return (oracle.jbo.domain.Date) getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CreationDate.
     * @param value value to set the CreationDate
     */
    public void setCreationDate(oracle.jbo.domain.Date value) {
        // Accepts only oracle.jbo.domain.Date. The switch in setAttrInvokeAccessor casts to that
        // type before calling this method.
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy.
     * @return the last updated by
     */
    public Number getLastUpdatedBy() {
        return (Number) getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy.
     * @param value value to set the LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate.
     * @return the last update date
     */
    public oracle.jbo.domain.Date getLastUpdateDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate.
     * @param value value to set the LastUpdateDate
     */
    public void setLastUpdateDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin.
     * @return the last update login
     */
    public Number getLastUpdateLogin() {
        return (Number) getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin.
     * @param value value to set the LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for State.
     * @return the state
     */
    public String getState() {
        // STATE is index 7 and holds a String. A non-String value passed by index fails the cast
        // in setAttrInvokeAccessor.
        return (String) getAttributeInternal(STATE);
    }

    /**
     * Sets <code>value</code> as attribute value for State.
     * @param value value to set the State
     */
    public void setState(String value) {
        setAttributeInternal(STATE, value);
    }

    /**
     * Gets the attribute value for AutoSize.
     * @return the auto size
     */
    public String getAutoSize() {
        // AUTOSIZE is index 15 and is typed as String, not Number, so its case in
        // setAttrInvokeAccessor casts to String.
        return (String) getAttributeInternal(AUTOSIZE);
    }

    /**
     * Sets <code>value</code> as attribute value for AutoSize.
     * @param value value to set the AutoSize
     */
    public void setAutoSize(String value) {
        setAttributeInternal(AUTOSIZE, value);
    }

    /**
     * Gets the attribute value for CreatedBy1.
     * @return the created by1
     */
    public Number getCreatedBy1() {
        return (Number) getAttributeInternal(CREATEDBY1);
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy1.
     * @param value value to set the CreatedBy1
     */
    public void setCreatedBy1(Number value) {
        setAttributeInternal(CREATEDBY1, value);
    }

    /**
     * Gets the attribute value for CreationDate1.
     * @return the creation date1
     */
    public oracle.jbo.domain.Date getCreationDate1() {
        // CREATIONDATE1 (17) is separate from CREATIONDATE (3) and CREATIONDATE2 (39). Each of the
        // three dates is read from its own index.
        return (oracle.jbo.domain.Date) getAttributeInternal(CREATIONDATE1);
    }

    /**
     * Sets <code>value</code> as attribute value for CreationDate1.
     * @param value value to set the CreationDate1
     */
    public void setCreationDate1(oracle.jbo.domain.Date value) {
        setAttributeInternal(CREATIONDATE1, value);
    }

    /**
     * Gets the attribute value for HostedSupportStyle.
     * @return the hosted support style
     */
    public String getHostedSupportStyle() {
        return (String) getAttributeInternal(HOSTEDSUPPORTSTYLE);
    }

    /**
     * Sets <code>value</code> as attribute value for HostedSupportStyle.
     * @param value value to set the HostedSupportStyle
     */
    public void setHostedSupportStyle(String value) {
        setAttributeInternal(HOSTEDSUPPORTSTYLE, value);
    }

    /**
     * Gets the attribute value for InitialExtent.
     * @return the initial extent
     */
    public Number getInitialExtent() {
        return (Number) getAttributeInternal(INITIALEXTENT);
    }

    /**
     * Sets <code>value</code> as attribute value for InitialExtent.
     * @param value value to set the InitialExtent
     */
    public void setInitialExtent(Number value) {
        setAttributeInternal(INITIALEXTENT, value);
    }

    /**
     * Gets the attribute value for IniTrans.
     * @return the ini trans
     */
    public Number getIniTrans() {
        // INITRANS is index 20. The accessor is spelled IniTrans, and the switch statements rely
        // on that exact method name.
        return (Number) getAttributeInternal(INITRANS);
    }

    /**
     * Sets <code>value</code> as attribute value for IniTrans.
     * @param value value to set the IniTrans
     */
    public void setIniTrans(Number value) {
        setAttributeInternal(INITRANS, value);
    }

    /**
     * Gets the attribute value for IrepAnnotations.
     * @return the irep annotations
     */
    public String getIrepAnnotations() {
        return (String) getAttributeInternal(IREPANNOTATIONS);
    }

    /**
     * Sets <code>value</code> as attribute value for IrepAnnotations.
     * @param value value to set the IrepAnnotations
     */
    public void setIrepAnnotations(String value) {
        setAttributeInternal(IREPANNOTATIONS, value);
    }

    /**
     * Gets the attribute value for IrepComments.
     * @return the irep comments
     */
    public String getIrepComments() {
        return (String) getAttributeInternal(IREPCOMMENTS);
    }

    /**
     * Sets <code>value</code> as attribute value for IrepComments.
     * @param value value to set the IrepComments
     */
    public void setIrepComments(String value) {
        setAttributeInternal(IREPCOMMENTS, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy1.
     * @return the last updated by1
     */
    public Number getLastUpdatedBy1() {
        return (Number) getAttributeInternal(LASTUPDATEDBY1);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy1.
     * @param value value to set the LastUpdatedBy1
     */
    public void setLastUpdatedBy1(Number value) {
        setAttributeInternal(LASTUPDATEDBY1, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate1.
     * @return the last update date1
     */
    public oracle.jbo.domain.Date getLastUpdateDate1() {
        return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE1);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate1.
     * @param value value to set the LastUpdateDate1
     */
    public void setLastUpdateDate1(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTUPDATEDATE1, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin1.
     * @return the last update login1
     */
    public Number getLastUpdateLogin1() {
        return (Number) getAttributeInternal(LASTUPDATELOGIN1);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin1.
     * @param value value to set the LastUpdateLogin1
     */
    public void setLastUpdateLogin1(Number value) {
        setAttributeInternal(LASTUPDATELOGIN1, value);
    }

    /**
     * Gets the attribute value for MaxExtents.
     * @return the max extents
     */
    public Number getMaxExtents() {
        return (Number) getAttributeInternal(MAXEXTENTS);
    }

    /**
     * Sets <code>value</code> as attribute value for MaxExtents.
     * @param value value to set the MaxExtents
     */
    public void setMaxExtents(Number value) {
        setAttributeInternal(MAXEXTENTS, value);
    }

    /**
     * Gets the attribute value for MaxTrans.
     * @return the max trans
     */
    public Number getMaxTrans() {
        return (Number) getAttributeInternal(MAXTRANS);
    }

    /**
     * Sets <code>value</code> as attribute value for MaxTrans.
     * @param value value to set the MaxTrans
     */
    public void setMaxTrans(Number value) {
        setAttributeInternal(MAXTRANS, value);
    }

    /**
     * Gets the attribute value for MinExtents.
     * @return the min extents
     */
    public Number getMinExtents() {
        return (Number) getAttributeInternal(MINEXTENTS);
    }

    /**
     * Sets <code>value</code> as attribute value for MinExtents.
     * @param value value to set the MinExtents
     */
    public void setMinExtents(Number value) {
        setAttributeInternal(MINEXTENTS, value);
    }

    /**
     * Gets the attribute value for NextExtent.
     * @return the next extent
     */
    public Number getNextExtent() {
        return (Number) getAttributeInternal(NEXTEXTENT);
    }

    /**
     * Sets <code>value</code> as attribute value for NextExtent.
     * @param value value to set the NextExtent
     */
    public void setNextExtent(Number value) {
        setAttributeInternal(NEXTEXTENT, value);
    }

    /**
     * Gets the attribute value for PctFree.
     * @return the pct free
     */
    public Number getPctFree() {
        // PCTFREE is index 30. The value is returned as stored, and nothing in this class checks
        // its range.
        return (Number) getAttributeInternal(PCTFREE);
    }

    /**
     * Sets <code>value</code> as attribute value for PctFree.
     * @param value value to set the PctFree
     */
    public void setPctFree(Number value) {
        setAttributeInternal(PCTFREE, value);
    }

    /**
     * Gets the attribute value for PctIncrease.
     * @return the pct increase
     */
    public Number getPctIncrease() {
        return (Number) getAttributeInternal(PCTINCREASE);
    }

    /**
     * Sets <code>value</code> as attribute value for PctIncrease.
     * @param value value to set the PctIncrease
     */
    public void setPctIncrease(Number value) {
        setAttributeInternal(PCTINCREASE, value);
    }

    /**
     * Gets the attribute value for PctUsed.
     * @return the pct used
     */
    public Number getPctUsed() {
        return (Number) getAttributeInternal(PCTUSED);
    }

    /**
     * Sets <code>value</code> as attribute value for PctUsed.
     * @param value value to set the PctUsed
     */
    public void setPctUsed(Number value) {
        setAttributeInternal(PCTUSED, value);
    }

    /**
     * Gets the attribute value for TableType.
     * @return the table type
     */
    public String getTableType() {
        return (String) getAttributeInternal(TABLETYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for TableType.
     * @param value value to set the TableType
     */
    public void setTableType(String value) {
        setAttributeInternal(TABLETYPE, value);
    }

    /**
     * Gets the attribute value for ZdEditionName.
     * @return the zd edition name
     */
    public String getZdEditionName() {
        // ZDEDITIONNAME is index 34, separate from ZDEDITIONNAME1 (45).
        return (String) getAttributeInternal(ZDEDITIONNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for ZdEditionName.
     * @param value value to set the ZdEditionName
     */
    public void setZdEditionName(String value) {
        setAttributeInternal(ZDEDITIONNAME, value);
    }

    /**
     * Gets the attribute value for CreatedBy2.
     * @return the created by2
     */
    public Number getCreatedBy2() {
        return (Number) getAttributeInternal(CREATEDBY2);
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy2.
     * @param value value to set the CreatedBy2
     */
    public void setCreatedBy2(Number value) {
        setAttributeInternal(CREATEDBY2, value);
    }

    /**
     * Gets the attribute value for CreationDate2.
     * @return the creation date2
     */
    public oracle.jbo.domain.Date getCreationDate2() {
        // CREATIONDATE2 is index 39. It returns null when unset and fails the cast only if the
        // attribute holds another type.
        return (oracle.jbo.domain.Date) getAttributeInternal(CREATIONDATE2);
    }

    /**
     * Sets <code>value</code> as attribute value for CreationDate2.
     * @param value value to set the CreationDate2
     */
    public void setCreationDate2(oracle.jbo.domain.Date value) {
        setAttributeInternal(CREATIONDATE2, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy2.
     * @return the last updated by2
     */
    public Number getLastUpdatedBy2() {
        return (Number) getAttributeInternal(LASTUPDATEDBY2);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy2.
     * @param value value to set the LastUpdatedBy2
     */
    public void setLastUpdatedBy2(Number value) {
        setAttributeInternal(LASTUPDATEDBY2, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate2.
     * @return the last update date2
     */
    public oracle.jbo.domain.Date getLastUpdateDate2() {
        return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE2);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate2.
     * @param value value to set the LastUpdateDate2
     */
    public void setLastUpdateDate2(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTUPDATEDATE2, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin2.
     * @return the last update login2
     */
    public Number getLastUpdateLogin2() {
        // LASTUPDATELOGIN2 is index 42, separate from LASTUPDATELOGIN (6) and LASTUPDATELOGIN1
        // (25).
        return (Number) getAttributeInternal(LASTUPDATELOGIN2);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin2.
     * @param value value to set the LastUpdateLogin2
     */
    public void setLastUpdateLogin2(Number value) {
        setAttributeInternal(LASTUPDATELOGIN2, value);
    }

    /**
     * Gets the attribute value for Description1.
     * @return the description1
     */
    public String getDescription1() {
        // Reads DESCRIPTION1 (43), independent of DESCRIPTION (13).
        return (String) getAttributeInternal(DESCRIPTION1);
    }

    /**
     * Sets <code>value</code> as attribute value for Description1.
     * @param value value to set the Description1
     */
    public void setDescription1(String value) {
        setAttributeInternal(DESCRIPTION1, value);
    }

    /**
     * Gets the attribute value for SourceLang.
     * @return the source lang
     */
    public String getSourceLang() {
        // SOURCELANG is index 44. This class keeps no relation between it and LANGUAGE (36).
        return (String) getAttributeInternal(SOURCELANG);
    }

    /**
     * Sets <code>value</code> as attribute value for SourceLang.
     * @param value value to set the SourceLang
     */
    public void setSourceLang(String value) {
        setAttributeInternal(SOURCELANG, value);
    }

    /**
     * Gets the attribute value for ZdEditionName1.
     * @return the zd edition name1
     */
    public String getZdEditionName1() {
        // ZDEDITIONNAME1 is the highest index, 45. Any index above it reaches the superclass in
        // both switch statements.
        return (String) getAttributeInternal(ZDEDITIONNAME1);
    }

    /**
     * Sets <code>value</code> as attribute value for ZdEditionName1.
     * @param value value to set the ZdEditionName1
     */
    public void setZdEditionName1(String value) {
        setAttributeInternal(ZDEDITIONNAME1, value);
    }
}

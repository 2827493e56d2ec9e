/*
 * Maps one stored row, keyed by program application id and concurrent program id, onto typed Java
 * accessors for the framework's entity layer. Each attribute has an index constant, a getter that
 * casts the value read at that index, and a setter that stores a value at that index.
 * getAttrInvokeAccessor and setAttrInvokeAccessor route the framework's index-based reads and
 * writes to those accessors. The index constants, both switches and the entity definition returned
 * by getDefinitionObject must all agree on the same attribute positions.
 */
package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class OnsiteInfoEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl 
{
  /**
   * Each index constant is the position the framework uses to read or write that attribute, so the
   * values run from 0 to 24 without gaps and must follow the attribute order of the entity
   * definition. Renumbering one breaks both switches below and every caller that passes the
   * constant.
   */
  public static final int PROGRAMAPPLICATIONID = 0;
  public static final String RCS_ID="$Header: OnsiteInfoEOImpl.java 120.1.12020000.2 2020/01/03 21:47:45 devuser ship $";
  /**
   * This runs once when the class loads, so the version string is recorded with VersionInfo before
   * any instance exists.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int CONCURRENTPROGRAMID = 1;
  public static final int LASTRUNDATE = 2;
  public static final int LASTRUNREQUESTID = 3;
  public static final int OUTCOME = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int CREATEDBY = 8;
  public static final int LASTUPDATELOGIN = 9;
  public static final int MONITORENABLED = 10;
  public static final int REQUESTSCHINTERVAL = 11;
  public static final int SUCCESSFULCOMPLETION = 12;
  public static final int WARNINGCOMPLETION = 13;
  public static final int ERRORCOMPLETION = 14;
  public static final int RESETDATE = 15;
  /**
   * Min Run Time attribute index. Indicates the minimum request run time.
  */
  public static final int MINRUNTIME = 16;

  /**
   * Max Run Time attribute index. Indicates the maximum request run time.
  */
  public static final int MAXRUNTIME = 17;

  /**
   * Avg Run Time attribute index. Indicates the average request run time.
   */
  public static final int AVGRUNTIME = 18;
  
  /**
   * On-failure log level attribute index.
  */
  public static final int ONFAILURELOGLEVEL = 19;  
  
  /**
   * ROWID through DISABLEURLSECURITY continue the same sequence after ONFAILURELOGLEVEL at 19, so
   * a new attribute would take 25 and would need a case in each switch.
   */
  public static final int ROWID = 20;
  public static final int SHELFLIFE = 21;
  public static final int CONNSTR1 = 22;
  public static final int NODENAME1 = 23;
  public static final int DISABLEURLSECURITY = 24;
  /**
   * The cached definition is shared by all instances, filled lazily by getDefinitionObject and
   * never reset in this class.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * The method is synchronized so concurrent first callers cannot both run the lookup. The first
   * call resolves the definition by its full name, and later calls return the cached object. If
   * the lookup yields null, the field stays null and the next call repeats it.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    if (mDefinitionObject == null) {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cp.program.server.OnsiteInfoEO");
    }
    return mDefinitionObject;
  }

  /**
   * Number in this class is oracle.jbo.domain.Number, not java.lang.Number, and Date is
   * oracle.jbo.domain.Date. A getter returns null when the attribute holds null, and its cast
   * fails if a value of another type was stored at that index.
   */
  public Number getProgramApplicationId() {
    return (Number)getAttributeInternal(PROGRAMAPPLICATIONID);
  }


  /**
   * A setter stores its value through setAttributeInternal and does not go back through
   * setAttrInvokeAccessor, so the setters and that dispatch switch do not call each other in a
   * loop.
   */
  public void setProgramApplicationId(Number value) {
    setAttributeInternal(PROGRAMAPPLICATIONID, value);
  }

  public Number getConcurrentProgramId() {
    return (Number)getAttributeInternal(CONCURRENTPROGRAMID);
  }


  public void setConcurrentProgramId(Number value) {
    setAttributeInternal(CONCURRENTPROGRAMID, value);
  }

  public Date getLastRunDate() {
    return (Date)getAttributeInternal(LASTRUNDATE);
  }


  public void setLastRunDate(Date value) {
    setAttributeInternal(LASTRUNDATE, value);
  }

  public Number getLastRunRequestId() {
    return (Number)getAttributeInternal(LASTRUNREQUESTID);
  }


  public void setLastRunRequestId(Number value) {
    setAttributeInternal(LASTRUNREQUESTID, value);
  }

  /**
   * Outcome, MonitorEnabled, OnFailureLogLevel and the later text attributes are plain Strings,
   * and nothing in this class limits which values they may take.
   */
  public String getOutcome() {
    return (String)getAttributeInternal( OUTCOME);
  }

  public void setOutcome(String value) {
    setAttributeInternal(OUTCOME, value);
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

  public String getMonitorEnabled() {
    return (String)getAttributeInternal( MONITORENABLED);
  }

  public void setMonitorEnabled(String value) {
    setAttributeInternal(MONITORENABLED, value);
  }

  public Number getRequestSchInterval() {
    return (Number)getAttributeInternal(REQUESTSCHINTERVAL);
  }


  public void setRequestSchInterval(Number value) {
    setAttributeInternal(REQUESTSCHINTERVAL, value);
  }

  public Number getSuccessfulCompletion() {
    return (Number)getAttributeInternal(SUCCESSFULCOMPLETION);
  }


  public void setSuccessfulCompletion(Number value) {
    setAttributeInternal(SUCCESSFULCOMPLETION, value);
  }

  public Number getWarningCompletion() {
    return (Number)getAttributeInternal(WARNINGCOMPLETION);
  }


  public void setWarningCompletion(Number value) {
    setAttributeInternal(WARNINGCOMPLETION, value);
  }

  public Number getErrorCompletion() {
    return (Number)getAttributeInternal(ERRORCOMPLETION);
  }


  public void setErrorCompletion(Number value) {
    setAttributeInternal(ERRORCOMPLETION, value);
  }

  public Date getResetDate() {
    return (Date)getAttributeInternal(RESETDATE);
  }


  public void setResetDate(Date value) {
    setAttributeInternal(RESETDATE, value);
  }
  
  public Number getMinRunTime() {
    return (Number) getAttributeInternal(MINRUNTIME);
  }  
  
  public void setMinRunTime(Number value) {
    setAttributeInternal(MINRUNTIME, value);
  }
  
  public Number getMaxRunTime() {
    return (Number) getAttributeInternal(MAXRUNTIME);
  }  
  
  public void setMaxRunTime(Number value) {
    setAttributeInternal(MAXRUNTIME, value);
  }

  public Number getAvgRunTime() {
    return (Number) getAttributeInternal(AVGRUNTIME);
  }  

  public void setAvgRunTime(Number value) {
    setAttributeInternal(AVGRUNTIME, value);
  }  
  
  public String getOnFailureLogLevel() {
    return (String) getAttributeInternal( ONFAILURELOGLEVEL);
  }  
  
  public void setOnFailureLogLevel(String value) {
    setAttributeInternal(ONFAILURELOGLEVEL, value);
  }  
    
  /**
   * The framework calls this with an attribute index, and each known index returns the result of
   * its typed getter; for example, index 4 returns getOutcome(). Any index without a case falls
   * through to the superclass, so an attribute added without a case here is not read through its
   * getter.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case PROGRAMAPPLICATIONID:
        return getProgramApplicationId();
      case CONCURRENTPROGRAMID:
        return getConcurrentProgramId();
      case LASTRUNDATE:
        return getLastRunDate();
      case LASTRUNREQUESTID:
        return getLastRunRequestId();
      case OUTCOME:
        return getOutcome();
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
      case MONITORENABLED:
        return getMonitorEnabled();
      case REQUESTSCHINTERVAL:
        return getRequestSchInterval();
      case SUCCESSFULCOMPLETION:
        return getSuccessfulCompletion();
      case WARNINGCOMPLETION:
        return getWarningCompletion();
      case ERRORCOMPLETION:
        return getErrorCompletion();
      case RESETDATE:
        return getResetDate();
      case MINRUNTIME:
        return getMinRunTime();
      case MAXRUNTIME:
        return getMaxRunTime();
      case AVGRUNTIME:
        return getAvgRunTime();
      case ONFAILURELOGLEVEL:
        return getOnFailureLogLevel();
      case ROWID:
        return getRowID();
      case SHELFLIFE:
        return getShelfLife();
      case CONNSTR1:
        return getConnstr1();
      case NODENAME1:
        return getNodeName1();
      case DISABLEURLSECURITY:
        return getDisableUrlSecurity();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Writes mirror the reads: the untyped value is cast to the attribute's Java type before the
   * typed setter stores it. A value of the wrong class, for example a String passed for index 0,
   * fails with ClassCastException before anything is stored, while null passes every cast.
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case PROGRAMAPPLICATIONID:
        setProgramApplicationId((Number)value);
        return;
      case CONCURRENTPROGRAMID:
        setConcurrentProgramId((Number)value);
        return;
      case LASTRUNDATE:
        setLastRunDate((Date)value);
        return;
      case LASTRUNREQUESTID:
        setLastRunRequestId((Number)value);
        return;
      case OUTCOME:
        setOutcome((String)value);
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
      case MONITORENABLED:
        setMonitorEnabled((String)value);
        return;
      case REQUESTSCHINTERVAL:
        setRequestSchInterval((Number)value);
        return;
      case SUCCESSFULCOMPLETION:
        setSuccessfulCompletion((Number)value);
        return;
      case WARNINGCOMPLETION:
        setWarningCompletion((Number)value);
        return;
      case ERRORCOMPLETION:
        setErrorCompletion((Number)value);
        return;
      case RESETDATE:
        setResetDate((Date)value);
        return;
      case MINRUNTIME:
        setMinRunTime((Number)value);
        return;
      case MAXRUNTIME:
        setMaxRunTime((Number)value);
        return;
      case AVGRUNTIME:
        setAvgRunTime((Number)value);
        return;
      case ONFAILURELOGLEVEL:
        setOnFailureLogLevel((String)value);
        return;
      case ROWID:
        // ROWID is the only attribute held as oracle.jbo.domain.RowID.
        setRowID((RowID)value);
        return;
      case SHELFLIFE:
        setShelfLife((Number)value);
        return;
      case CONNSTR1:
        setConnstr1((String)value);
        return;
      case NODENAME1:
        setNodeName1((String)value);
        return;
      case DISABLEURLSECURITY:
        setDisableUrlSecurity((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

    /**
     * The accessors for indexes 20 to 24 follow the same read-by-index and store-by-index pattern
     * as those above.
     */
    public RowID getRowID() {
        return (RowID)getAttributeInternal(ROWID);
    }

    public void setRowID(RowID value) {
        setAttributeInternal(ROWID, value);
    }

    public Number getShelfLife() {
        return (Number)getAttributeInternal(SHELFLIFE);
    }

    public void setShelfLife(Number value) {
        setAttributeInternal(SHELFLIFE, value);
    }

    public String getConnstr1() {
        return (String)getAttributeInternal(CONNSTR1);
    }

    public void setConnstr1(String value) {
        setAttributeInternal(CONNSTR1, value);
    }

    public String getNodeName1() {
        return (String)getAttributeInternal(NODENAME1);
    }

    public void setNodeName1(String value) {
        setAttributeInternal(NODENAME1, value);
    }

    public String getDisableUrlSecurity() {
        return (String)getAttributeInternal(DISABLEURLSECURITY);
    }

    public void setDisableUrlSecurity(String value) {
        setAttributeInternal(DISABLEURLSECURITY, value);
    }

  /**
   * The key holds its values in the order programApplicationId, concurrentProgramId, which must
   * match the order of the key attributes in the entity definition. For example,
   * createPrimaryKey(new Number(0), new Number(42)) gives a key whose values are [0, 42]. Swapping
   * the arguments builds a different key rather than failing.
   */
  public static Key createPrimaryKey(Number programApplicationId, Number concurrentProgramId) {
    return new Key(new Object[] {programApplicationId, concurrentProgramId});
  }
    
}

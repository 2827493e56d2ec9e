/*
 * Models one notification subscription row in FND_OAM_BIZEX_SUBSCRIP: a role id plus optional
 * application, component type, component, business flow, category, severity and remark, with
 * creation and update audit records. Setters that take a Connection resolve a name to an id
 * through CpDbQuery before storing it. addToDatabase has initializeInsertSql build a
 * duplicate-check SELECT and an INSERT from whichever fields are set; the inner AddHelper carries
 * that SQL with an ordered array of attribute codes, and setAddParams binds each code to its field
 * by position. deleteFromDatabase and getFilterUsingTableName build Criteria lists from the set
 * fields, and areEqual and equals compare the same seven key fields, leaving out names and remark.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.subs;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.util.CreateLog;
import oracle.apps.fnd.oam.bobj.util.UpdateLog;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
 *
 * This class is used to specify the scope of notification.
 */

public class KBFSubscription
{


  public static final String RCS_ID =
    "$Header: KBFSubscription.java 120.3 2008/01/11 12:49:45 builder ship $";

  /**
   * Read and written only through getIndex and setIndex; it takes no part in SQL building or
   * equality.
   */
  private int                     m_index;

  private String                  m_userId;
  private String                  m_userName;
  /**
   * A value of -1 marks the id as unset: the insert then leaves the column out, the duplicate
   * check requires it to be null, and the filter omits it.
   */
  private int                     m_appId        = -1;
  private String                  m_appName;
  private String                  m_compType;
  private int                     m_compId       = -1;
  private String                  m_compName;
  private int                     m_KBFId        = -1;
  private String                  m_KBFName;
  private String                  m_severity;
  private String                  m_category;
  private String                  m_remark;
  private UpdateLog               m_upDateLog;
  private CreateLog               m_createLog;
  /**
   * Filled by initializeInsertSql from the sequence just before the INSERT is built, and bound
   * under the SUBSCRIPTION_ID code.
   */
  private long                    m_subscriptionId         =-1;
  /**
   * Sentinel compared against the three int ids when deciding whether a column takes part in the
   * insert.
   */
  private int                     INVALID_VALUE            =-1;
 
  // Attribute codes used when binding statement parameters

  public static final int         USER_NAME      = 0;
  public static final int         APP_NAME       = 1;
  public static final int         COMP_TYPE      = 2;
  public static final int         COMP_NAME      = 3;
  public static final int         KBF_NAME       = 4;
  public static final int         CATEGORY       = 5;
  public static final int         SEVERITY       = 6;
  public static final int         REMARK         = 7;
  public static final int         CREATED_BY     = 8;
  public static final int         CREATION_DATE  = 9;
  public static final int         LAST_UPDATED_BY = 10;
  public static final int         LAST_UPDATE_LOGIN =11;
  public static final int         LAST_UPDATE_DATE = 12;
  /**
   * Codes 8 to 13 are audit and key columns that only the INSERT binds. With all eight optional
   * field codes present plus these six, at most 14 codes are bound, which is the size of the array
   * in initializeInsertSql.
   */
  public static final int         SUBSCRIPTION_ID  = 13;  
  
  /**
   * MIN_ATTRIB and MAX_ATTRIB span codes 0 through 7, the caller-settable fields; the audit codes
   * lie above MAX_ATTRIB.
   */
  public static final int         MIN_ATTRIB     = USER_NAME;

  public static final int         MAX_ATTRIB     = REMARK;

  /**
   * Set to true by main.
   */
  public static boolean                  DEBUG                    =false;
  /**
   * Passed as the class tag in each Logger.println call made by the methods here.
   */
  public static final String             clNm                     ="oaobbs.KBFSubscription";

  /**
   * Default No Arg Constructor
   */
  public KBFSubscription()
  {
    // One Date backs both logs, so a new object's creation and update dates are equal; both logs
    // get 0 as their second argument, which setAddParams later binds as the user columns.
    Date date = new Date();
    m_upDateLog = new UpdateLog(date, 0);
    m_createLog = new CreateLog(date, 0);
  }

  /**
   * The First 3 elements should not be null. Rest is optional and can be null
   * or ""
   * 
   */
  public KBFSubscription(String userId, String userName, int appId,
                         String appName, String compType, int compId,
                         String compName, int KBFId, String KBFName,
                         String severity, String category, String remark)
  {
    m_userId = userId;
    m_userName = userName;
    m_appId = appId;
    m_appName = appName;
    m_compType = compType;
    m_compId = compId;
    m_compName = compName;
    m_KBFId = KBFId;
    m_KBFName = KBFName;
    m_severity = severity;
    m_category = category;
    m_remark = remark;
    Date date = new Date();
    m_upDateLog = new UpdateLog(date, 0);
    m_createLog = new CreateLog(date, 0);
  }

  /**
   * 
   * Creates KBFSubscription Object.
   * 
   * @param KBFUserId User ID
   * @param appId Application ID
   * @param compType Component Type
   * @param compId Component ID
   * @param KBFId KBF ID
   * @param severity Severity
   * @param category Category
   */
  public KBFSubscription(String KBFUserId, int appId, String compType,
                         int compId, int KBFId, String severity, String category)
  {
    // Names and remark are not taken here and stay null, so the insert leaves out REMARK for an
    // object built this way.
    m_userId = KBFUserId;
    m_appId = appId;
    m_compType = compType;
    m_compId = compId;
    m_KBFId = KBFId;
    m_severity = severity;
    m_category = category;
    Date date = new Date();
    m_upDateLog = new UpdateLog(date, 0);
    m_createLog = new CreateLog(date, 0);
  }
  
  public KBFSubscription(String userId, String userName, int appId,
                         String appName, String compType, int compId,
                         String compName, int KBFId, String KBFName,
                         String severity, String category, String remark, 
                         UpdateLog upDateLog, CreateLog createLog)
 
  {
    m_userId = userId;
    m_userName = userName;
    m_appId = appId;
    m_appName = appName;
    m_compType = compType;
    m_compId = compId;
    m_compName = compName;
    m_KBFId = KBFId;
    m_KBFName = KBFName;
    m_severity = severity;
    m_category = category;
    m_remark = remark;
    // The logs are stored as passed; setAddParams dereferences them when binding the audit codes,
    // so addToDatabase needs both to be non-null.
    m_upDateLog = upDateLog;
    m_createLog = createLog;
  }

  public int  getIndex()
  {
    return m_index;
  }

  public void setIndex(int index)
  {
    m_index = index;
  }

  // Get Functions
  public String getUserName()
  {
    return m_userName;
  }

  public String getAppName()
  {
    return m_appName;
  }

  public String getCompType()
  {
    return m_compType;
  }

  public String getCompName()
  {
    return m_compName;
  }

  public String getKBFName()
  {
    return m_KBFName;
  }

  public String getSeverity()
  {
    return m_severity;
  }

  public String getCategory()
  {
    return m_category;
  }

  public String getRemark()
  {
    return m_remark;
  }

  // Get Functions

  public String getUserId()
  {
    return m_userId;
  }

  public int getAppId()
  {
    return m_appId;
  }

  public int getCompId()
  {
    return m_compId;
  }

  public int getKBFId()
  {
    return m_KBFId;
  }

  // Set Functions

  public void setUserId(String userId)
  {
    m_userId = userId;
  }

  /**
   * Stores the name without any lookup and leaves m_userId unchanged, so the insert and filters
   * still use whatever role id was there before.
   */
  public void setUserNameTemp(String userName)
  {
    m_userName = userName;
  }

  public void setUserName(String userName, Connection conn)
    throws KBFSubscriptionException, CpDbQueryException
  {

    // This message id is paired with a second id on both failure paths below, one for a blank name
    // and one for a failed lookup.
    String msgId = CpUtil.encodeMsgID("1212");
    
    
    
    if (userName == null || userName .equals("") )
    {
      String lMsgID = CpUtil.encodeMsgID("1012");
      throw new KBFSubscriptionException(CpUtil.buildMsg(msgId, lMsgID));
    }
    
    
    // m_userId is assigned before the check below, so after a failed lookup the id is null or
    // blank while m_userName still holds its earlier value.
    m_userId = CpDbQuery.queryWorkFlowRoleID(conn, userName);
    
    
    // trim makes a whitespace-only role id count as not found.
    if (m_userId == null || m_userId.trim().equals("") )
    {
      String lMsgID = CpUtil.encodeMsgID("1012");
      throw new KBFSubscriptionException(CpUtil.buildMsg(msgId, lMsgID));
    }
    
    m_userName = userName;
   
  }

  public void setAppId(int appId)
  {
    m_appId = appId;
  }

  /**
   * Resets the id to -1, so until setAppName resolves the name, the insert, duplicate check and
   * filter treat the application as unset.
   */
  public void setAppNameTemp(String appName)
  {
    m_appName = appName;
    m_appId = -1;
  }

  public void setAppName(String appName, Connection conn)
    throws KBFSubscriptionException, CpDbQueryException
  {
    String msgId = CpUtil.encodeMsgID("1002");
    if (appName == null || appName.equals(""))
    {
      String lMsgID = CpUtil.encodeMsgID("1012");
      throw new KBFSubscriptionException(CpUtil.buildMsg(msgId, lMsgID));
    }
    // The looked-up id is stored without the blank check that setUserName applies to its result.
    m_appId = CpDbQuery.queryApplicationId(conn, appName);
    m_appName = appName;
  }

  public void setCompType(String compType)
  {
    // An empty string is stored as null, so both count as unset in the SQL and filter builders.
    if(!JavaUtil.isNullOrEmpty(compType))
      m_compType = compType;
    else
      m_compType =null;
    
  }

  public void setCompId(int compId)
  {
    m_compId = compId;
  }

  public void setCompNameTemp(String compName)
  {
    m_compName = compName;
  }

  public void setCompName(String compName, Connection conn)
    throws KBFSubscriptionException, CpDbQueryException
  {
    String msgId = CpUtil.encodeMsgID("3100");
    
    if(compName == null || compName.equals(""))
    {
      String lMsgID = CpUtil.encodeMsgID("1012");
      throw new KBFSubscriptionException(CpUtil.buildMsg(msgId, lMsgID));

    }
      
    // The component id comes from CpDbQuery; the given compName is stored only after that lookup
    // returns.
    m_compId = CpDbQuery.queryComponentId(conn, compName);
      
    m_compName = compName;

  }

  public void setKBFId(int KBFId)
  {
    m_KBFId = KBFId;
  }

  public void setKBFName(String KBFName)
  {
    m_KBFName = KBFName;
  }

  public void setSeverity(String severity)
  {
    m_severity = severity;
  }

  public void setCategory(String category)
  {
    m_category = category;
  }

  public void setRemark(String remark)
  {
    m_remark = remark;
  }

  
  //-------------------------------------------------------------------------
  // DEBUG PRINT
  //-------------------------------------------------------------------------
  public void debugPrint()
  {
    Logger.systemOutPrintln("m_userId:" + m_userId);
    Logger.systemOutPrintln("m_userName:" + m_userName);
    Logger.systemOutPrintln("m_appId:" + m_appId);
    Logger.systemOutPrintln("m_appName:" + m_appName);
    Logger.systemOutPrintln("m_compType:" + m_compType);
    Logger.systemOutPrintln("m_compId:" + m_compId);
    Logger.systemOutPrintln("m_compName:" + m_compName);
    Logger.systemOutPrintln("m_KBFId:" + m_KBFId);
    Logger.systemOutPrintln("m_KBFName:" + m_KBFName);
    Logger.systemOutPrintln("m_severity:" + m_severity);
    Logger.systemOutPrintln("m_category:" + m_category);
    Logger.systemOutPrintln("m_remark:" + m_remark);
  }

  /**
   * Builds the duplicate check and the INSERT in one pass, sharing one code array. E.g. with role,
   * application 272, category and severity set, the check becomes "where ROLE_ID=:1 and
   * APPLICATION_ID=:2 and CATEGORY=:3 and SEVERITY=:4" plus "is null" tests for component type,
   * component and flow, with ii = 4. A remark then raises ii to 5, and the six audit codes take
   * placeholders :6 to :11, leaving ii = 11.
   */
  private AddHelper initializeInsertSql(Connection connection) 
    throws SQLException, DuplicateDataException
  {
    String lMethodNm="getInsertSql";
    Logger.println(clNm,lMethodNm,"In",1);
    
    String lSQL="";
    
    String lValues ="";
    
    lSQL +="select subscription_id from FND_OAM_BIZEX_SUBSCRIP "
           +" where ROLE_ID=:1";

    // One slot per attribute code, 0 to 13, so every combination fits.
    int[] pAttrib = new int[14];
    int ii=0;
    pAttrib[ii++]=USER_NAME;   
    lValues +=":1";
    String lPart2="";
    
    // Each set field adds a bound equality test and a code; each unset one adds an "is null" test
    // to lPart2, which needs no bind and so does not shift the placeholder numbers.
    if ( m_appId !=INVALID_VALUE)
    {
      pAttrib[ii++]=APP_NAME;
      // ii is incremented before use, so each placeholder number equals the 1-based position of
      // its code in pAttrib.
      lValues +=",:" +(ii);
      lSQL +=" and APPLICATION_ID=:" +ii;
    }
    else
    { 
      lPart2 = " and APPLICATION_ID is null ";
    }
    
    if ( !JavaUtil.isNullOrEmpty(m_compType) )
    {
      pAttrib[ii++]=COMP_TYPE;
      lValues += ",:" +(ii);
      lSQL +=" and COMPONENT_TYPE=:" +ii;
    }
    else
    {
      lPart2 += " and COMPONENT_TYPE is null ";
    }
    
    if ( m_compId != INVALID_VALUE )
    {
      pAttrib[ii++]=COMP_NAME;
      lValues += ",:" +(ii);
      lSQL +=" and COMPONENT_ID=:" +ii;
     }
    else
    {
      lPart2 += " and COMPONENT_ID is null ";
    }
    
    if ( m_KBFId !=INVALID_VALUE)
    {
      pAttrib[ii++]=KBF_NAME;
      lValues += ",:" +(ii);
      lSQL +=" and BIZ_FLOW_ID=:" +ii;
    }
    else
    {
      lPart2 += " and BIZ_FLOW_ID is null ";
    }
    
    if(!JavaUtil.isNullOrEmpty(m_category))
    {
      pAttrib[ii++]=CATEGORY;
      lValues += ",:" +(ii);
      lSQL +=" and CATEGORY=:" +ii;     
    }
    else
    {
      lPart2 += " and CATEGORY is null ";
    }
    
    if(!JavaUtil.isNullOrEmpty(m_severity))
    {
      pAttrib[ii++]=SEVERITY;
      lValues +=",:" +(ii);
      lSQL +=" and SEVERITY=:" +ii;
      
     
    }
    else
    {
      lPart2 += " and SEVERITY is null ";
    }

    // The "is null" tests go after all the bound tests, so the SELECT keeps its WHERE ROLE_ID=:1
    // start and its numbered placeholders in order.
    lSQL +=lPart2;
    // Receives ii before the remark and audit codes are added, so only the key fields are bound
    // and the remark plays no part in what counts as a duplicate.
    validateRecord(lSQL, ii, pAttrib, connection);
    
    // The remark is written by the INSERT but never matched by the duplicate check.
    if(!JavaUtil.isNullOrEmpty(m_remark))
    {
      pAttrib[ii++]=REMARK;
      lValues +=",:" +(ii);
    }
    //Generate subscriptionId
    m_subscriptionId = getNextSubscriptionId(connection);
    
    // The column list repeats the field tests in the same order as lValues was built, so the k-th
    // column lines up with placeholder :k and with pAttrib[k-1].
    String lAttrStr ="ROLE_ID";
    if ( m_appId !=INVALID_VALUE)
    {
      lAttrStr +=", APPLICATION_ID";
    }
    if (!JavaUtil.isNullOrEmpty(m_compType) )
    {
      lAttrStr += ", COMPONENT_TYPE";
    }
    if ( m_compId != INVALID_VALUE )
    {
      lAttrStr += ", COMPONENT_ID";
    }
    
    if ( m_KBFId !=INVALID_VALUE)
    {
      lAttrStr += ", BIZ_FLOW_ID";
    }
    
    if(!JavaUtil.isNullOrEmpty(m_category))
    {
      lAttrStr += ", CATEGORY";
    }
    
    if(!JavaUtil.isNullOrEmpty(m_severity))
    {
      lAttrStr +=", SEVERITY";
    }
    
    if(!JavaUtil.isNullOrEmpty(m_remark))
    {
      lAttrStr +=", REMARK";
    }

    // These six columns are in the same order as the six codes appended below.
    lAttrStr  += ",CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_LOGIN, LAST_UPDATE_DATE, SUBSCRIPTION_ID";
    
    // Here the number is taken as ii+1 before the increment, which gives the same numbering as the
    // pre-incremented ii used above.
    lValues += ",:" +(ii+1);
    pAttrib[ii++]=CREATED_BY;
    
    lValues += ",:" +(ii+1);
    pAttrib[ii++]=CREATION_DATE;
    
    lValues += ",:" +(ii+1);
    pAttrib[ii++]=LAST_UPDATED_BY;
    
    lValues += ",:" +(ii+1);
    pAttrib[ii++]=LAST_UPDATE_LOGIN;
    
    lValues += ",:" +(ii+1);
    pAttrib[ii++]=LAST_UPDATE_DATE;
    
    lValues += ",:" +(ii+1);
    pAttrib[ii++]=SUBSCRIPTION_ID;

    
    lSQL = "insert into  FND_OAM_BIZEX_SUBSCRIP (" + lAttrStr + ")"
    + " values (" + lValues + ")";
    
    Logger.println("OAM:","lSQL:" +lSQL,1);
    Logger.println("OAM:","ii:" +ii,1);
    
    // The helper keeps the same pAttrib array; only its first ii entries are meaningful.
    AddHelper addHelper = new AddHelper(lSQL,ii,pAttrib);
    Logger.println(clNm,lMethodNm,"Out",1);
    return addHelper;
  }

/**
 * Reads the next value of FND_OAM_BIZEX_SUBSCRIP_S through dual. Returns -1 when no row comes back
 * or a SQLException is raised, and any exception from closing, including when rs or ps was never
 * created, is caught and ignored.
 */
private long getNextSubscriptionId(Connection connection) throws SQLException
{
  PreparedStatement ps=null;
  ResultSet rs = null;
  long subscriptionID=-1; 
  try
  {   
    ps = connection.prepareStatement(" select FND_OAM_BIZEX_SUBSCRIP_S.nextval from dual ");
    rs = ps.executeQuery();
    if(rs!=null && rs.next())
    {
      subscriptionID = rs.getLong(1);
    }
  }
  catch(SQLException sqle)
  {
    // proceed furthur
  }
  finally 
  {
    try{
      rs.close();
      ps.close();
    }
    catch(Exception ex)
    {
    //continue
    }
  }
  // This value, -1 included, is what initializeInsertSql stores and the INSERT binds as
  // SUBSCRIPTION_ID.
  return subscriptionID;
}

  /**
   * Throws DuplicateDataException if the query finds an existing subscription.
   */
  private void validateRecord(String lRecordExistQuery, int ii, int[] pAttrib,
                              Connection connection)
    throws SQLException, DuplicateDataException
  {
    PreparedStatement ps=null;
    ResultSet rs = null;
    try
    {   
      // Binds the first ii codes of pAttrib to the check query. If preparing or executing raises a
      // SQLException, it is caught and rs stays null, so the finally block finds no row and the
      // method returns without raising DuplicateDataException.
      ps = connection.prepareStatement(lRecordExistQuery);
      setAddParams(ps,ii,pAttrib);
      rs = ps.executeQuery();
    }
    catch(SQLException sqle)
    {
      // proceed furthur
    }
    finally 
    {
      try{
      // Any returned row means a subscription with the same key fields exists; the statement is
      // closed before DuplicateDataException is raised from the finally block.
      if(rs!=null && rs.next())
      {
        ps.close();
        throw new DuplicateDataException("Duplicate Data");
      }
      rs.close();
      ps.close();
      }
      catch(SQLException ex)
      {
      //continue
      }
    }
  }
  
  /**
   * Binds the first pAttrCount codes, putting entry i at JDBC parameter i+1.
   */
  private void setAddParams(PreparedStatement ps, int pAttrCount, int[] pAttributes)
  throws SQLException
  {
    for ( int i=0;i<pAttrCount;i++)
    {
      setAddParams(ps,i,pAttributes[i]);
    }
  }

  /**
   * Maps one attribute code to its field and JDBC setter; a code with no case binds nothing. The
   * APP_NAME, COMP_NAME and KBF_NAME codes bind the numeric ids, not the names.
   */
  private void setAddParams(PreparedStatement ps, int i, int pAttrib)
  throws SQLException
  {
    String lMethodNm="setAddParams";
    Logger.println(clNm,lMethodNm,"In",1);
    Logger.println("OAM:","pAttrib:" +pAttrib,1);

    switch(pAttrib)
    {
      case USER_NAME:
      {
        ps.setString(i+1, m_userId);
        break;
      } 
      case APP_NAME:
      {
        ps.setInt(i+1, m_appId);
        break;
      }
      case COMP_TYPE:
      {
        ps.setString(i+1, m_compType);
        break;
      }
      case COMP_NAME:
      {
        ps.setInt(i+1, m_compId);
        break;
      }
      case KBF_NAME:
      {
        ps.setInt(i+1, m_KBFId);
        break;
      }
      case CATEGORY:
      {
        ps.setString(i+1, m_category);
        break;
      }
      case SEVERITY:
      {
        ps.setString(i+1, m_severity);
        break;
      }
      case REMARK:
      {
        ps.setString(i+1, m_remark);
        break;
      }
      
     case CREATED_BY:
      ps.setInt(i+1, m_createLog.getCreatedBy());
      break;
      
      case CREATION_DATE:
      { 
        
        // Both date columns are bound from the log's Date, converted through its millisecond value
        // into a java.sql.Date for setDate.
        long temp = m_createLog.getCreatedOn().getTime(); 
        
        java.sql.Date updateDate = new java.sql.Date(temp);
        ps.setDate(i+1, updateDate);
        
        break; 
      }
      
      case LAST_UPDATED_BY:
      {
        ps.setInt(i+1, m_upDateLog.getUpdatedBy());
        break; 
      }
      
      case LAST_UPDATE_LOGIN:
      {
        ps.setInt(i+1, m_upDateLog.getUpdateLogin());
        break; 
      }
      
      
      case LAST_UPDATE_DATE:
      { 
        
        long temp = m_upDateLog.getUpdatedOn().getTime(); 
        
        java.sql.Date updateDate = new java.sql.Date(temp);
        ps.setDate(i+1, updateDate);
        
        break; 
      }
      
      case SUBSCRIPTION_ID:
      {
        ps.setLong(i+1, m_subscriptionId);
        break; 
      }
    }  
    Logger.println(clNm,lMethodNm,"Out",1);
  }
  
  /**
   * 
   * Adds this object to database.
   * 
   * @param connection Connection
   * @throws KBFSubscriptionException
   * @throws DuplicateDataException
   */
  public void addToDatabase(Connection connection)
                     throws KBFSubscriptionException, DuplicateDataException
  {
    // Builds the SQL, which also runs the duplicate check and draws the sequence value, then
    // prepares the INSERT, binds the same code array, executes it and commits the connection.
    // DuplicateDataException passes through unchanged, while a SQLException is logged and rethrown
    // as KBFSubscriptionException carrying its message.
    String methodName = "addToDatabase";
    Logger.println(clNm, methodName, "In", 1);
    debugPrint();
    try
    {
      AddHelper addHelper = initializeInsertSql(connection);
      addHelper.debugPrint();
      PreparedStatement pstmt = connection.prepareStatement(addHelper.getSQL());
      setAddParams(pstmt,addHelper.getAttribCount(), addHelper.getAttributes());
      pstmt.execute();
      pstmt.close();
      connection.commit();
    }
    catch (SQLException se)
    {

      String lMsgTxt = se.getMessage();
      Logger.println(se, 1);
      throw new KBFSubscriptionException(lMsgTxt);
    }
    Logger.println(clNm, methodName, "Out", 1);
  }

  /**
   * 
   * Delete this object from database.
   * 
   * @param connection Connection
   * @throws KBFSubscriptionException
   */
  public void deleteFromDatabase(Connection connection)
                         throws KBFSubscriptionException
  {
    String lMethodNm = "addToDatabase";
    Logger.println(clNm, lMethodNm, "In", 1);
    try
    {  
      // The WHERE part holds only the set fields, so unset columns are not constrained: with only
      // role and application 272 set, every row for that role and application is deleted whatever
      // its category, severity or component.
      ArrayList lFilter = getFilter();
      String lSQL = "DELETE FROM FND_OAM_BIZEX_SUBSCRIP WHERE " + 
        SQLUtil.createWherePartWithBindVar(lFilter);
      Logger.println(clNm, lMethodNm, "lSQL=" + lSQL, 1);
      PreparedStatement lPS = connection.prepareStatement(lSQL);
      SQLUtil.setBindVariables(lPS, lFilter);
      lPS.execute();
      lPS.close();
      connection.commit();
    }
    catch (SQLException se)
    {
      String lMsgTxt = se.getMessage();
      Logger.println(se, 1);
      throw new KBFSubscriptionException(lMsgTxt);
    }
    Logger.println(clNm, lMethodNm, "Out", 1);
  }

  /**
   * Returns true if both subscriptions have the same application, component,
   * KBF, user, component type, category and severity. This is a static
   * method. Two nulls are equal.
   */
  public static boolean areEqual(Object pObject1, Object pObject2)
  {

    String methodName = "equal";
    Logger.println(clNm, methodName, "In", 0);
    boolean retu = true;

    boolean checkLoop = true;
    // The casts run before the null checks; a null argument casts fine, but an argument of any
    // other type raises ClassCastException here.
    KBFSubscription lObject1 = (KBFSubscription)pObject1;
    KBFSubscription lObject2 = (KBFSubscription)pObject2;
    do
    {
      // The first do-while(false) settles nulls and class mismatch; break leaves it early, and
      // checkLoop decides whether the field comparison runs.
      if (lObject1 == null || lObject2 == null)
      {
        retu = (lObject1 == lObject2);
        checkLoop = false;
        break;
      }
      else
      {
        // getClass makes an instance of a subclass unequal to a plain KBFSubscription even when
        // their fields match.
        if (lObject1.getClass() != lObject2.getClass())
        {
          retu = false;
          checkLoop = false;
          break;
        }
      }
    }
    while (false); // End while
    if (checkLoop)
    {
      Logger.println(clNm, methodName, "In While", 0);

      do
      {
        // Compares the three ids, then role id, component type, category and severity; the first
        // difference stops the loop with false, and names, remark, index and the logs are never
        // compared.
        if (lObject1.getAppId() != lObject2.getAppId())
        {
          retu = false;
          break;
        }
        if (lObject1.getCompId() != lObject2.getCompId())
        {
          retu = false;
          break;
        }
        if (lObject1.getKBFId() != lObject2.getKBFId())
        {
          retu = false;
          break;
        }

        if (JavaUtil.areEqual(lObject1.getUserId(), lObject2.getUserId()) == false)
        {
          retu = false;
          break;
        }

        if (JavaUtil.areEqual(lObject1.getCompType(), lObject2.getCompType()) == false)
        {
          retu = false;
          break;
        }

        if (JavaUtil.areEqual(lObject1.getCategory(), lObject2.getCategory()) == false)
        {
          retu = false;
          break;
        }

        if (JavaUtil.areEqual(lObject1.getSeverity(), lObject2.getSeverity()) == false)
        {
          retu = false;
          break;
        }
      }
      while (false); // End While
    }

    Logger.println(clNm, methodName, "Out", 0);
    return retu;
  }

  /**
   * 
   * Returns true if the o passed as parameter represents the same Objects as
   * this. The JavaUtility function areEqual is used for this. This is a
   * non-static method.
   * 
   * @param o Object to be compared with
   * @return true if both are equal
   */

  @Override
  public boolean equals(Object o)
  {
    String methodName = "equals";
    boolean retu = true;
    KBFSubscription object1 = this;

    // object2 is null only when o is not a KBFSubscription, and that case returns false before any
    // field is read.
    KBFSubscription object2 = (o instanceof KBFSubscription) ? (KBFSubscription)o : null;
    boolean checkFields = true;
    do
    {
      // Identity skips the field checks and keeps the result true; there is no break here, but the
      // next test passes because o is an instance.
      if (this == o)
      {
        checkFields = false;
      }
      // Unlike areEqual, this uses instanceof, so a subclass instance can be equal to this object,
      // while a null o gives false.
      if (!(o instanceof KBFSubscription))
      {
        retu = false;
        checkFields = false;

        break;
      }

    }
    while (false);

    if (checkFields) // Move ahead only if checkFields is true
    {
      do
      {
        // Checks the same seven fields in the same order as areEqual.
        if (object1.getAppId() != object2.getAppId())
        {
          retu = false;
          break;
        }
        if (object1.getCompId() != object2.getCompId())
        {
          retu = false;
          break;
        }
        if (object1.getKBFId() != object2.getKBFId())
        {
          retu = false;
          break;
        }

        if (JavaUtil.areEqual(object1.getUserId(), object2.getUserId()) == false)
        {
          retu = false;
          break;
        }

        if (JavaUtil.areEqual(object1.getCompType(), object2.getCompType()) == false)
        {
          retu = false;
          break;
        }

        if (JavaUtil.areEqual(object1.getCategory(), object2.getCategory()) == false)
        {
          retu = false;
          break;
        }

        if (JavaUtil.areEqual(object1.getSeverity(), object2.getSeverity()) == false)
        {
          retu = false;
          break;
        }
      }
      while (false);

    }

    Logger.println(clNm, methodName, "retu:" + retu, 0);
    return retu;
  }

  /**
   * Returns ArrayList of Criteria Objects that represent the non- null
   * attributes for this object.
   */
  public ArrayList getFilter()
  {

    return getFilterUsingTableName(null);
  }

  /**
   * Returns the Filter with given Table_name
   * 
   * @param tableName
   */
  public ArrayList getFilterUsingTableName(String tableName)
  {
    // A non-empty table name becomes a column prefix, e.g. "S" gives "S.ROLE_ID"; null or empty
    // gives bare column names.
    String lTabName= "";
    if(!JavaUtil.isNullOrEmpty(tableName))
    {
      lTabName = tableName + ".";
    }

    ArrayList lfilter = new ArrayList();

    int ii = 0;
    // Seven slots hold ROLE_ID plus the six optional key columns; the remark never enters the
    // filter.
    Criteria[] lC = new Criteria[7];
    // ROLE_ID is always the first criterion, even when m_userId is null.
    lC[ii]=new Criteria(ii,lTabName +"ROLE_ID",java.sql.Types.VARCHAR,m_userId,"=");
    
    // The int ids are tested with > -1, so any negative id, not only -1, is left out of the
    // filter.
    if(m_appId > -1){
      ii++;
      lC[ii]=new Criteria(ii,lTabName +"APPLICATION_ID",java.sql.Types.INTEGER,new Integer(m_appId),"=");
   }
    if (!JavaUtil.isNullOrEmpty(m_compType))
    {
      ii++;
      lC[ii]=new Criteria(ii,lTabName +"COMPONENT_TYPE",java.sql.Types.VARCHAR,m_compType,"=");
    }
    
    if(m_KBFId > -1){
      ii++;
      lC[ii]=new Criteria(ii,lTabName +"BIZ_FLOW_ID",java.sql.Types.INTEGER,new Integer(m_KBFId),"=");
    }
    if (m_compId > -1)
    {
      ii++;
      lC[ii]=new Criteria(ii,lTabName +"COMPONENT_ID",java.sql.Types.INTEGER,new Integer(m_compId),"=");
    }
    
    if(!JavaUtil.isNullOrEmpty(m_severity))
    {
      ii++;
      lC[ii]=new Criteria(ii,lTabName +"SEVERITY",java.sql.Types.VARCHAR,m_severity,"=");
    }
     
   if(!JavaUtil.isNullOrEmpty(m_category))
   {
     ii++;
     lC[ii]=new Criteria(ii,lTabName +"CATEGORY",java.sql.Types.VARCHAR,m_category,"=");
   }

    // Slots are filled without gaps because ii only grows when a slot is assigned, so slots 0
    // through ii hold all the criteria.
    for (int jj = 0; jj <= ii; jj++)
    {
      lfilter.add(lC[jj]);
    }
    return lfilter;
  }
  
  
  /**
   * Builds a subscription with a role, application 272, a category, a severity and a remark,
   * inserts it, then deletes it again through the same filter.
   */
  public static void main(String args[]) throws Exception
  {
    Connection con = null;
   
    String url ="jdbc:oracle:thin:@db-host.example:1523:oam1157";
    try
    {
      DEBUG=true;
      KBFSubscription kbfSub = new KBFSubscription();
      kbfSub.setUserId("TESTUSER1");
      kbfSub.setAppId(272);
      kbfSub.setCategory("SYSTEM");
      kbfSub.setSeverity("CRITICAL");
      kbfSub.setRemark("Remark1");
      

      Class.forName("oracle.jdbc.OracleDriver");
      con = DriverManager.getConnection(url,"apps","<password>");
     
      
      
      kbfSub.addToDatabase(con);
      kbfSub.deleteFromDatabase(con);
      Logger.systemOutPrintln("Sucessfully Added");
    }
    catch(Exception ex)
    {
      Logger.systemOutPrintln(ex.getMessage());
    }
    finally
    {
      // The finally block commits and closes the connection whether or not the insert and delete
      // succeeded.
      con.commit();
      con.close();
    }
  }
  
  /**
   * Inner class holding the INSERT text and the code list that initializeInsertSql returns to
   * addToDatabase.
   */
  private class AddHelper
  {
    private int m_attribCount;
    private String m_sql;
    /**
     * Shares the array built in initializeInsertSql; entries past m_attribCount are unused zeros.
     */
    private int[] m_attribs;
    
    public AddHelper(String sql,int attribCount, int[] attribs)
    {
      m_attribCount = attribCount;
      m_sql = sql;
      m_attribs = attribs;
    }
    
    public String getSQL()
    {
      return m_sql;
    }
        
    public int getAttribCount()
    {
      return m_attribCount;
    }
    
    public int[] getAttributes()
    {
      return m_attribs;
    }
    
    public void debugPrint()
    {
      Logger.systemOutPrintln("SQL:" +m_sql);
      Logger.systemOutPrintln("m_attribCount:" +m_attribCount);
      // Concatenating an int array prints its type and hash code, not its contents.
      Logger.systemOutPrintln("m_attribs:" +m_attribs);
    }
  }

}

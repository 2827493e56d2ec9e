/*
 * Records the lifecycle of SOAP service messages in audit tables keyed by message ID.
 * createRequest inserts the request row, one attachment row per attachment and an optional body
 * CLOB. createResponse then updates that same row with the outcome, adds response attachments and
 * body, and writes error detail. updateRequest and updateResponse stamp start and delivery times
 * and statuses, each with an optional error row. Each write method borrows the context's JDBC
 * connection, runs in one transaction and returns nothing, so callers never learn whether a write
 * failed; isErrored decides whether a later writer updates an existing error row or inserts one.
 */
package oracle.apps.fnd.soa.monitor;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.sif.util.SIFException;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleStatement;
import oracle.sql.CLOB;
import oracle.sql.DATE;

/**
 * Writes audit rows for SOAP requests and responses into the FND_SOA tables. Each write method
 * turns autocommit off, swallows any exception, and then commits in its finally block. The create
 * methods roll back first, so their rows written before a failure do not persist. The context's
 * JDBC connection is released even on an early return.
 */
public class SIFAuditUtil
{
  public static final String RCS_ID="$Header: SIFAuditUtil.java 120.0.12020000.2 2013/03/27 01:38:18 devuser noship $";
  /**
   * Evaluated once when the class is initialized, so the version is recorded as a side effect of
   * the first use of SIFAuditUtil.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor");

  /**
   * A null request, header or body makes an early dereference throw inside the try, which is
   * caught, rolled back and swallowed. wtx must be non-null, because the connection is fetched
   * before the try and a failure there reaches the caller with nothing released.
   */
  public void createRequest(SOAPRequest request, WebAppsContext wtx)
  {    
    // Binds are positional: the twenty placeholders follow the column list, so reordering columns
    // means reordering the setter calls below.
    String reqInsertStmt = "INSERT INTO FND_SOA_REQUEST (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, REQUEST_TIMESTAMP, USER_ID, RESPONSIBILITY_ID, RESPONSIBILITY_APPLICATION_ID, NLS_LANGUAGE, SECURITY_GROUP_NAME, IREP_NAME, IP_ADDRESS, TARGET_URI, METHOD, INTERFACE, NO_OF_ATTACHMENTS, REQUEST_STATUS, REQUEST_PATTERN, DIRECTION) VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, :17, :18, :19, :20)";
    
    // The literal BELONGS_TO marks these rows as request-side; createResponse writes 'RESPONSE'
    // into the same table.
    String attInsertStmt =  "INSERT INTO FND_SOA_ATTACHMENT (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, NAME, MIME_TYPE, BELONGS_TO) VALUES (:1,:2,:3,:4,:5,:6,:7, 'REQUEST')";

    String requestBodyStmt = "INSERT INTO FND_SOA_BODY_PIECE (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, BODY, BELONGS_TO) VALUES(:1,:2,:3,:4,:5,:6, 'REQUEST')";
         
    Connection con = wtx.getJDBCConnection();
    OraclePreparedStatement pstmt = null;    
    OraclePreparedStatement attPstmt = null;   
    OraclePreparedStatement reqPstmt = null;  
    
    try
    {  
      //outbound requests store the IP address and the responsibility application ID in ATTRIB columns
      if(request.getDirection().equals("OUTBOUND"))
      {
        // replaceFirst takes a regular expression, but these names contain no special characters
        // and each occurs once in the column list. Bind 13 therefore lands in ATTRIB1 and bind 9
        // in ATTRIB2, while the VALUES list stays unchanged.
        reqInsertStmt = reqInsertStmt.replaceFirst("IP_ADDRESS","ATTRIB1");
        reqInsertStmt = reqInsertStmt.replaceFirst("RESPONSIBILITY_APPLICATION_ID","ATTRIB2");
      }   
      // With autocommit off, the request, attachment and body inserts commit together in the
      // finally block, and the rollback in the catch can undo them.
      con.setAutoCommit(false);
      // All three statements are prepared before any binding, so a prepare failure leaves nothing
      // written.
      pstmt = (OraclePreparedStatement) con.prepareStatement(reqInsertStmt);
      attPstmt = (OraclePreparedStatement) con.prepareStatement(attInsertStmt);
      reqPstmt = (OraclePreparedStatement) con.prepareStatement(requestBodyStmt);
      
      String attLocation = null;
      String attMimeType = null;
      
      CLOB clob;
      String msgId = null;
      
      msgId = request.getMsgId();
      
      HeaderData header = request.getHeader();
      BodyData body = request.getBody();
      
      // created_by and last_updated_by get the fixed value 690; both date columns get the current
      // time.
      pstmt.setInt(1,690);
      pstmt.setDate(2, new Date(System.currentTimeMillis())); 
      pstmt.setInt(3,690);
      pstmt.setDate(4, new Date(System.currentTimeMillis())); 
      pstmt.setString(5,msgId);
      // The request's own timestamp goes through Timestamp into oracle.sql.DATE, so
      // REQUEST_TIMESTAMP keeps the time of day as well as the date.
      Timestamp timestamp = new java.sql.Timestamp(request.getTimeStamp().getTime());
      pstmt.setDATE(6, new DATE(timestamp));

      pstmt.setInt(7,header.getUserId());
      pstmt.setInt(8,header.getRespId());
      pstmt.setInt(9,header.getRespAppId());
      pstmt.setString(10,header.getNlsLang());
      pstmt.setString(11,header.getSecGrpName());

      pstmt.setString(12,body.getIRepName());          
      pstmt.setString(13,request.getIpAddress());
      pstmt.setString(14, body.getTargetUri());
      pstmt.setString(15, body.getMethod());
      pstmt.setString(16,body.getIfcName());
      AttachmentMetaData attachments = request.getAttachments();      
      // Missing attachment metadata counts as zero, so NO_OF_ATTACHMENTS is 0 and the attachment
      // loop is skipped.
      int attCount = attachments!=null ? attachments.getCount() : 0;
      pstmt.setInt(17,attCount);
      // The initial status is SENT; createResponse later overwrites it with SUCCESS or FAILURE,
      // and updateRequest with the caller's status.
      pstmt.setString(18, "SENT");
      pstmt.setString(19,body.getRequestPattern());
      if(null != request.getDirection())
      {
        pstmt.setString(20, request.getDirection());
      }
      else
      {
        pstmt.setString(20, null);
      }
      pstmt.executeUpdate(); 
      if(attCount>0)
      {
        // Both arrays are indexed up to attCount - 1. If either is shorter than getCount, the
        // index error is caught and the whole request is rolled back. For example, count 2 with
        // names {a, b} yields rows (msgId, a, mimeTypes[0]) and (msgId, b, mimeTypes[1]).
        String atts[] = attachments.getNames();
        String mimeTypes[] = attachments.getMimeTypes();
       
        for(int i=0;i<attCount;i++)
        {
          attLocation = atts[i];
          attMimeType = mimeTypes[i];
          // The statement is reused on every pass, and all seven parameters are rebound each time,
          // so no values carry over between attachments.
          attPstmt.setInt(1,690);
          attPstmt.setDate(2, new Date(System.currentTimeMillis())); 
        
          attPstmt.setInt(3,690);
          attPstmt.setDate(4, new Date(System.currentTimeMillis())); 
          
          attPstmt.setString(5,msgId);

          attPstmt.setString(6,attLocation);

          attPstmt.setString(7,attMimeType);
          attPstmt.executeUpdate(); 
        }
      }
      String bodyContent = body.getXmlBody();
      
      // A null or empty body returns early. The finally still commits the request and attachment
      // rows and releases the connection; only the body row is skipped.
      if(null == bodyContent || bodyContent.equals(""))  
        return;   
      
      // The temporary CLOB is freed once the body row is inserted. CLOB offsets start at 1, so the body is
      // written from its first character.
      clob = CLOB.createTemporary(con, false, CLOB.DURATION_SESSION);

      clob.putString(1,bodyContent);
      
      reqPstmt.setInt(1,690);
      reqPstmt.setDate(2, new Date(System.currentTimeMillis())); 
    
      reqPstmt.setInt(3,690);
      reqPstmt.setDate(4, new Date(System.currentTimeMillis()));
      
      reqPstmt.setString(5,msgId);
      reqPstmt.setCLOB(6,clob);
      reqPstmt.executeUpdate();
      clob.freeTemporary();
    }
    catch(Exception e)
    {      
      // The message value is discarded; printStackTrace is the only report of the failure.
      e.getMessage();
      e.printStackTrace();
      // The rollback discards every uncommitted insert, so the commit in finally has nothing left
      // to persist. Rollback failures are ignored.
      try { con.rollback(); } catch(Exception re) { }
    } 
    finally
    {
      try
      {
        // Commit runs on both the success and the failure paths. A commit exception skips the
        // statement closes, because they share this try.
        if(con!=null)
          con.commit();
        if(pstmt!=null)
          pstmt.close();
        if(attPstmt!=null)
          attPstmt.close();
        if(reqPstmt!=null)
          reqPstmt.close();
      }
      catch(Exception e)
      {      
      }
      // Release sits in its own try, so it still runs when commit or close threw.
      try { if(wtx!=null) wtx.releaseJDBCConnection(); }
      catch(Exception e) { }
    }
  }

  /**
   * The update matches on MESSAGE_ID. If no request row exists for msgId, it changes zero rows
   * without error, and the attachment, error and body rows are still written.
   */
  public void createResponse(SOAPResponse response, WebAppsContext wtx)
  { 
    String repBodyStmt = "INSERT INTO FND_SOA_BODY_PIECE (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, BODY, BELONGS_TO) VALUES(:1,:2,:3,:4,:5,:6, 'RESPONSE')";
  
    String updateReqStmt = "UPDATE FND_SOA_REQUEST set last_updated_by=:1, last_update_date=:2, REQUEST_STATUS=:3, REQUEST_PATTERN=:4, REQUEST_COMPLETED=:5, NO_OF_RESPONSE_ATTACHMENTS=:6 WHERE MESSAGE_ID=:7";
 
    String repAttInsertStmt = "INSERT INTO FND_SOA_ATTACHMENT (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, NAME, MIME_TYPE, BELONGS_TO) VALUES(:1, :2, :3, :4, :5, :6, :7, 'RESPONSE')";
  
    // The insert has eight binds and the update below has six. Their first six positions carry the
    // same values in the same order, so one binding sequence serves both.
    String errInserStmt = "INSERT INTO FND_SOA_RUNTIME_ERROR (last_updated_by, last_update_date, ERROR_DATE, ERROR_CODE, ERROR_DETAIL, MESSAGE_ID, created_by, creation_date) VALUES(:1, :2, :3, :4, :5, :6, :7, :8)";

    String errUpdatStmt = "UPDATE FND_SOA_RUNTIME_ERROR set last_updated_by=:1, last_update_date=:2, ERROR_DATE=:3, ERROR_CODE=:4, ERROR_DETAIL=:5 WHERE MESSAGE_ID=:6";
       
    Connection con = wtx.getJDBCConnection();

    OraclePreparedStatement updatePstmt = null; 
    OraclePreparedStatement updateErrPstmt = null;
    OraclePreparedStatement reqPstmt = null;

    OraclePreparedStatement repAttPstmt = null; 
    
    try
    {
      con.setAutoCommit(false);
      updatePstmt = (OraclePreparedStatement) con.prepareStatement(updateReqStmt);
      repAttPstmt = (OraclePreparedStatement) con.prepareStatement(repAttInsertStmt);
      reqPstmt = (OraclePreparedStatement) con.prepareStatement(repBodyStmt);
      String attLocation = null;
      String attMimeType = null;
      CLOB clob;

      String msgId = response.getMsgId();
      MethodDetail method = response.getMethod();
      AttachmentMetaData attachments = response.getAttachments();
      
      updatePstmt.setInt(1,690);
      updatePstmt.setDate(2, new Date(System.currentTimeMillis())); 
      // isNormal sets the status to SUCCESS or FAILURE, and the same flag later decides whether an
      // error row is written.
      updatePstmt.setString(3,method.isNormal() ? "SUCCESS" : "FAILURE");
      updatePstmt.setString(4, method.getRequestPattern());
      Timestamp timestamp = new java.sql.Timestamp(response.getTimeStamp().getTime());
      updatePstmt.setDATE(5, new DATE(timestamp));
      // Null attachments give 0, both for NO_OF_RESPONSE_ATTACHMENTS and for the loop bound.
      int attCount =  attachments!=null ? attachments.getCount() : 0;
     
      updatePstmt.setInt(6, attCount);
      updatePstmt.setString(7,msgId);
      updatePstmt.executeUpdate(); 

      if(attCount>0)
      {
        String atts[] = attachments.getNames();
        String mimeTypes[] = attachments.getMimeTypes();
       
        for(int i=0;i<attCount;i++)
        {
          attLocation = atts[i];
          attMimeType = mimeTypes[i];
          
          repAttPstmt.setInt(1,690);
          repAttPstmt.setDate(2, new Date(System.currentTimeMillis())); 
        
          repAttPstmt.setInt(3,690);
          repAttPstmt.setDate(4, new Date(System.currentTimeMillis())); 
          
          repAttPstmt.setString(5,msgId);
          repAttPstmt.setString(6,attLocation);
          repAttPstmt.setString(7,attMimeType);
          repAttPstmt.executeUpdate(); 
        }       
      }
      
      // The check runs on this same uncommitted connection. A failed query returns false, which
      // selects the insert.
      boolean isErrored = isErrored(msgId, con);
      
      String dmlStmt = errInserStmt;
      if(isErrored)
        dmlStmt = errUpdatStmt;
      
      // This statement is prepared whatever the outcome, executed only for a failed method, and
      // closed in finally either way.
      updateErrPstmt = (OraclePreparedStatement) con.prepareStatement(dmlStmt);
       
      if(!method.isNormal())
      {
        updateErrPstmt.setInt(1,690);
        updateErrPstmt.setDate(2, new Date(System.currentTimeMillis())); 
        updateErrPstmt.setDATE(3,new DATE(new Timestamp(response.getTimeStamp().getTime())));      
        // ERROR_CODE receives the method's error description, and ERROR_DETAIL receives its detail
        // text.
        updateErrPstmt.setString(4,method.getErrDesc());
        updateErrPstmt.setString(5,method.getErrDetail());
        updateErrPstmt.setString(6,msgId);
        
        // Positions 7 and 8 exist only in the insert. For example, when updateResponse already
        // stored an error row, the six-bind UPDATE overwrites that row's date, code and detail
        // instead.
        if(!isErrored)
        {
          updateErrPstmt.setInt(7,690);
          updateErrPstmt.setDate(8, new Date(System.currentTimeMillis()));         
        }         
        updateErrPstmt.executeUpdate();
      }
      
      String bodyContent = response.getXmlBody();

      // This has the same early-return behavior as createRequest: the finally still commits the
      // request update, attachments and error row.
      if(null == bodyContent || bodyContent.equals(""))
        return;
      clob = CLOB.createTemporary(con, false, CLOB.DURATION_SESSION);
      clob.putString(1,bodyContent);
    
      reqPstmt.setInt(1,690);
      reqPstmt.setDate(2, new Date(System.currentTimeMillis())); 
      reqPstmt.setInt(3,690);
      reqPstmt.setDate(4, new Date(System.currentTimeMillis())); 
      
      reqPstmt.setString(5,msgId);
      reqPstmt.setCLOB(6,clob);
      reqPstmt.executeUpdate();
      clob.freeTemporary();
    }
    catch(Exception e)
    {
      e.getMessage();
      e.printStackTrace();
      // The rollback covers the request update, the response attachments and any error row.
      try { con.rollback(); } catch(Exception re) { }
    }    
    finally
    { 
      try
      {
        if(con!=null)
          con.commit();
        if(updatePstmt!=null)
          updatePstmt.close();
        if(repAttPstmt!=null)
          repAttPstmt.close();
        if(reqPstmt!=null)
          reqPstmt.close();     
        if(updateErrPstmt!=null)
          updateErrPstmt.close();
        
        
      }
      catch(Exception e)
      {      
      }
      try { if(wtx!=null) wtx.releaseJDBCConnection(); }
      catch(Exception e) { }
    }
  }

  /**
   * Unlike the create methods, the catch here does not roll back, so the finally commits whatever
   * succeeded before a failure. For example, if the request update succeeds and the error insert
   * fails, the new status persists with no error row. A null date throws at its first use and
   * writes nothing.
   */
  public void updateRequest(String msgId, java.util.Date date, String status, SIFException sife, WebAppsContext wtx)
  {  
    
    // This always inserts, without an isErrored check, so repeated calls with a non-null sife for
    // one message add one error row each.
    String repInserStmt = "INSERT INTO FND_SOA_RUNTIME_ERROR (last_updated_by, last_update_date, ERROR_DATE, ERROR_CODE, ERROR_DETAIL, MESSAGE_ID, created_by, creation_date) VALUES (:1, :2, :3, :4, :5, :6, :7, :8)";
    
    String updateInvStmt = "UPDATE FND_SOA_REQUEST set last_updated_by=:1, last_update_date=:2, REQUEST_STARTED=:3, REQUEST_STATUS=:4, EXECUTION_ATTEMPTS=:5 WHERE MESSAGE_ID = :6";
       
    Connection con = wtx.getJDBCConnection();

    OraclePreparedStatement pstmt = null;  
    OraclePreparedStatement errPstmt = null;
        
    try
    {
      con.setAutoCommit(false);
      pstmt = (OraclePreparedStatement) con.prepareStatement(updateInvStmt);
      // This statement is prepared even when sife is null; it then stays unused but is still
      // closed in finally.
      errPstmt = (OraclePreparedStatement) con.prepareStatement(repInserStmt);
      
      pstmt.setInt(1,690);
      pstmt.setDate(2, new Date(System.currentTimeMillis())); 
      
      pstmt.setDATE(3, new DATE(new Timestamp(date.getTime())));
      pstmt.setString(4,status);
      // EXECUTION_ATTEMPTS is set to 1 rather than incremented from the stored value.
      pstmt.setInt(5, 1);        
      pstmt.setString(6, msgId);
      pstmt.executeUpdate();
            
      if(sife!=null)
      {      
        errPstmt.setInt(1,690);
        errPstmt.setDate(2, new Date(System.currentTimeMillis())); 
       
        errPstmt.setDATE(3, new DATE(new Timestamp(date.getTime())));      
        // ERROR_CODE stores the exception's canonical class name, so a subclass records its own
        // full name. ERROR_DETAIL stores the message, which may be null.
        errPstmt.setString(4,sife.getClass().getCanonicalName());
        errPstmt.setString(5,sife.getMessage());
        errPstmt.setString(6,msgId);
        errPstmt.setInt(7,690);
        errPstmt.setDate(8, new Date(System.currentTimeMillis()));
      
        errPstmt.executeUpdate(); 
      }      
    }
    catch(Exception e)
    {

    }    
    finally
    {
      try
      {
        if(con!=null)
            con.commit();
        if(pstmt!=null)
            pstmt.close();        
        if(errPstmt!=null)
           errPstmt.close();
      
      
      }
      catch(Exception e)
      {     
      }
      try { if(wtx!=null) wtx.releaseJDBCConnection(); }
      catch(Exception e) { }
    }
  }

  /**
   * This stamps REQUEST_RESPONDED, RESPONSE_STATUS and DELIVERY_ATTEMPTS. As in updateRequest, a
   * failure is swallowed without rollback, and prior successful statements are committed.
   */
  public void updateResponse(String msgId, java.util.Date date, String status, SIFException sife, WebAppsContext wtx)
  {
    String updateReqStmt = "UPDATE FND_SOA_REQUEST set last_updated_by=:1, last_update_date=:2, REQUEST_RESPONDED=:3, RESPONSE_STATUS=:4, DELIVERY_ATTEMPTS=:5 WHERE MESSAGE_ID = :6";
    
    String errInserStmt = "INSERT INTO FND_SOA_RUNTIME_ERROR (last_updated_by, last_update_date, ERROR_DATE, ERROR_CODE, ERROR_DETAIL, MESSAGE_ID, created_by, creation_date) VALUES (:1, :2, :3, :4, :5, :6, :7, :8)";

    String errUpdatStmt = "UPDATE FND_SOA_RUNTIME_ERROR set last_updated_by=:1, last_update_date=:2, ERROR_DATE=:3, ERROR_CODE=:4, ERROR_DETAIL=:5 WHERE MESSAGE_ID=:6";
      
    Connection con = wtx.getJDBCConnection();

    OraclePreparedStatement pstmt = null;  
    OraclePreparedStatement errPstmt = null;
 
    // execNo is never changed, so DELIVERY_ATTEMPTS is always written as 1.
    int execNo = 1;
    
    try
    {
      con.setAutoCommit(false);
      pstmt = (OraclePreparedStatement) con.prepareStatement(updateReqStmt);
      
      pstmt.setInt(1,690);
      pstmt.setDate(2, new Date(System.currentTimeMillis())); 
      pstmt.setDATE(3, new DATE(new Timestamp(date.getTime())));
      pstmt.setString(4,status);
      pstmt.setInt(5, execNo);        
      pstmt.setString(6, msgId);
      pstmt.executeUpdate();
     
      if(sife!=null)
      {
       
        // The existence check runs only when an error is being recorded, and it decides between
        // the eight-bind insert and the six-bind update.
        boolean isErrored = isErrored(msgId, con);
        
        String dmlStmt = errInserStmt;
        
        if(isErrored)
          dmlStmt = errUpdatStmt;
              
        errPstmt = (OraclePreparedStatement) con.prepareStatement(dmlStmt);      
        
        errPstmt.setInt(1,690);
        errPstmt.setDate(2, new Date(System.currentTimeMillis())); 
       
        errPstmt.setDATE(3, new DATE(new Timestamp(date.getTime()))); 
     
        errPstmt.setString(4,sife.getClass().getCanonicalName());
        errPstmt.setString(5,sife.getMessage());
        errPstmt.setString(6,msgId);  
        
        // Positions 7 and 8 are bound only for the insert; the update has six placeholders.
        if(!isErrored)
        {   
           errPstmt.setInt(7,690);
           errPstmt.setDate(8, new Date(System.currentTimeMillis()));	
        } 
        
        errPstmt.executeUpdate();
      }        
    }
    catch(Exception ex)
    {     
    } 
    finally
    {
      try
      {
        if(con!=null)
          con.commit();
        if(pstmt!=null)
          pstmt.close();
       
        if(errPstmt!=null)
          errPstmt.close();
       
      }
      catch(Exception e)
      {      
      }
      try { if(wtx!=null) wtx.releaseJDBCConnection(); }
      catch(Exception e) { }
    }
  }

  /**
   * Returns true when at least one error row exists for msgId. Any query failure yields false. The
   * caller owns the connection, so it is neither closed nor released here.
   */
  public boolean isErrored(String msgId, Connection con)
  {    
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    boolean isErrored = false;
    String query = "select * from fnd_soa_runtime_error where message_id = :1";
    try
    {
      stmt = (OraclePreparedStatement)con.prepareStatement(query);
      stmt.setString(1, msgId);
      rs = stmt.executeQuery();
      // Only existence matters: the first row decides, and its columns are never read.
      if (rs.next())
        isErrored = true;
      if(rs!=null)
        rs.close();
      if(stmt!=null)
        stmt.close();    
    }
    catch(Exception e)
    {  
    }
    return isErrored;
  }
  
  /**
   * Each call advances the named sequence and returns its next value, or -1 when no row comes back
   * or a SQLException occurs. seqName is placed into the SQL text, so it must be a bare sequence
   * identifier: MY_SEQ becomes "select MY_SEQ.nextval from dual".
   */
  public static int getSequenceValue(WebAppsContext wctx, String seqName)
  {  
    Connection con = wctx.getJDBCConnection();
    OracleStatement stmt = null;

    String query = "select "+seqName+".nextval from dual";
    
    ResultSet rs=null;
    
    try
    {
      stmt = (OracleStatement)con.createStatement();
      rs = stmt.executeQuery(query);
      if(rs.next())
      {
        // The return inside the try still runs the finally, so the statement is closed and the
        // connection released before the value reaches the caller.
        return rs.getInt(1);
      }
    }
    catch(SQLException e)
    {}
    finally
    {
      try
      {
        // If createStatement failed, stmt is null, and the resulting exception is swallowed by the
        // catch below.
        stmt.close();      
      }
      catch(Exception e)
      {
      }
      try { if(wctx!=null) wctx.releaseJDBCConnection(); }
      catch(Exception e) { }
    }
    // -1 is the failure sentinel, and callers cannot distinguish a query error from an empty
    // result.
    return -1;
  }
  
}

/*
 * Records web-service monitoring data in Oracle tables through anonymous PL/SQL blocks, each an
 * autonomous transaction that commits its own row. The caller gets an instance from getInstance
 * with an open connection, and the constructor reads the session user id once for the who-columns.
 * monitorRequest draws a message id from a sequence and inserts the request row as IN_PROCESS.
 * auditRequest and auditResponse then store body pieces and attachment rows under that id, and
 * monitorResponse marks completion and records any error. monitorRequest must run first, since
 * every later call keys its rows or updates on the message id it returns.
 */
package oracle.apps.fnd.soa.monitor;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import oracle.apps.fnd.sif.util.SIFException;
import oracle.apps.fnd.sif.util.SIFSystemException;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleStatement;
import oracle.sql.CLOB;
import oracle.sql.DATE;

/**
 * This class is used internally to persist the runtime monitoring data
 * related to the Web Services and their operations.
 */
public class SIFAudit implements WSAuditConstants {
  public static final String RCS_ID = "$Header: SIFAudit.java 120.0.12020000.3 2013/05/17 03:16:41 bjones noship $";
 
 	/**
 	 * Every statement in this class is prepared on this connection; it is set once by the
 	 * constructor and never closed here.
 	 */
 	private Connection mConnection = null;
 	private SIFAuditUtil mAuditUtil;
 	/**
 	 * Written to CREATED_BY and LAST_UPDATED_BY on every row; stays -1 when the lookup in
 	 * getUserId fails or returns no row.
 	 */
 	private int mUserId = -1;
 	/**
 	 * Passed to getSequenceValue, which concatenates it into the query text, so it must be a plain
 	 * sequence name.
 	 */
 	public static final String MESSAGE_ID_SEQUENCE =
		"FND_SOA_REQUEST_S";
 		
 	private String mRequestInsertSQL =
		"declare\n"+
		"  pragma AUTONOMOUS_TRANSACTION;\n"+
		"begin\n"+
		"  INSERT INTO fnd_soa_request (MESSAGE_ID, REQUEST_TIMESTAMP, USER_ID, RESPONSIBILITY_ID,\n"+
		"                 RESPONSIBILITY_APPLICATION_ID, NLS_LANGUAGE, SECURITY_GROUP_NAME,\n"+
		"                 IREP_NAME, IP_ADDRESS, TARGET_URI, METHOD, INTERFACE, NO_OF_ATTACHMENTS, \n"+
		"                 REQUEST_STATUS, REQUEST_PATTERN, DIRECTION, REQUEST_STARTED, EXECUTION_ATTEMPTS,\n"+
		"                 CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE) VALUES\n"+
		"                 (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, :17,"+
		"                   :18, :19, :20, :21, :22);\n"+
		"  commit;\n"+
		"end;";

	/**
	 * BELONGS_TO receives the identifier argument of insertBody, which auditRequest and
	 * auditResponse pass as REQUEST or RESPONSE.
	 */
	private String mBodyInsertSQL =
		"declare\n"+
		"  pragma AUTONOMOUS_TRANSACTION;\n"+
		"begin\n"+
		"  INSERT INTO FND_SOA_BODY_PIECE (MESSAGE_ID, BODY, BELONGS_TO, \n"+
		"                 CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE) VALUES\n" + 
		"                 (:1, :2, :3, :4, :5, :6, :7);\n"+
		"  commit;\n"+
		"end;";
		
	/**
	 * Executed once per attachment by insertAttachments, with 8 binds matching the 8 listed
	 * columns.
	 */
	private String mAttachInsertSQL =
		"declare\n"+
		"  pragma AUTONOMOUS_TRANSACTION;\n"+
		"begin\n"+
		"  INSERT INTO FND_SOA_ATTACHMENT (MESSAGE_ID, NAME, MIME_TYPE, BELONGS_TO, \n"+
		"                          CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE) VALUES \n"+
		"\t\t\t\t\t\t  (:1, :2, :3, :4, :5, :6, :7, :8);\n"+
		"  commit;"+
		"end;";
 		
	/**
	 * Used only by auditResponse to set the response attachment count, keyed by MESSAGE_ID in bind
	 * 4.
	 */
	private String mResponseUpdateSQL2 =
		"declare\n"+
		"  pragma AUTONOMOUS_TRANSACTION;\n"+
		"begin\n"+
		"  UPDATE FND_SOA_REQUEST SET NO_OF_RESPONSE_ATTACHMENTS = :1, LAST_UPDATED_BY = :2, \n"+
		"                LAST_UPDATE_DATE = :3\n"+
		"  WHERE MESSAGE_ID = :4;\n"+
		"  commit;\n"+
		"end;";		

 /**
  * Used by monitorResponse to close out the request row created by monitorRequest.
  */
 private String mResponseUpdateSQL =
		"declare\n"+
		"  pragma AUTONOMOUS_TRANSACTION;\n"+
		"begin\n"+
		"  UPDATE FND_SOA_REQUEST SET REQUEST_COMPLETED = :1, REQUEST_STATUS = :2,\n" +
    "                  DELIVERY_ATTEMPTS = :3, LAST_UPDATED_BY = :4, LAST_UPDATE_DATE = :5\n"+
	  "  WHERE MESSAGE_ID = :6;\n" +
		"  commit;\n"+
		"end;"; 		 
		  		
	/**
	 * Chosen by monitorResponse when isErrored finds no error row for the message; needs all 8
	 * binds.
	 */
	private String mErrorInsertSQL =
		"declare\n"+
		"  pragma AUTONOMOUS_TRANSACTION;\n"+
		"begin\n"+
		"  INSERT INTO FND_SOA_RUNTIME_ERROR (ERROR_DATE, ERROR_CODE, ERROR_DETAIL, LAST_UPDATED_BY,\n" + 
		"                    LAST_UPDATE_DATE, MESSAGE_ID, CREATED_BY, CREATION_DATE) VALUES \n"+
		"\t\t                 (:1, :2, :3, :4, :5, :6, :7, :8); \n"+
    "  commit;\n"+
    "end;";
  
	/**
	 * Chosen when an error row already exists; it has only 6 binds, so monitorResponse skips binds
	 * 7 and 8 for it.
	 */
	private String mErrorUpdateSQL =
		"declare\n"+
    "  pragma AUTONOMOUS_TRANSACTION;\n"+
    "begin\n"+
		"  UPDATE FND_SOA_RUNTIME_ERROR SET ERROR_DATE = :1, ERROR_CODE = :2, ERROR_DETAIL = :3,\n" +
		"                                  LAST_UPDATED_BY = :4, LAST_UPDATE_DATE = :5\n"+
		"  WHERE MESSAGE_ID = :6;\n"+
		"  commit;\n"+
		"end;";
		
 /**
  * Private, so instances come only from getInstance; the connection must already be usable because
  * getUserId runs a query here.
  */
 private SIFAudit(Connection c) {
		this.mConnection = c;
		this.mAuditUtil = new SIFAuditUtil();
		this.mUserId = getUserId();
	}

  /**
   * Reads fnd_global.user_id for the session; an SQLException or an empty result gives -1 instead
   * of an exception.
   */
  private int getUserId() {
    String sql = "select fnd_global.user_id from dual";
    OraclePreparedStatement sta = null;
    ResultSet rs = null;
    
    try {
      sta = (OraclePreparedStatement) mConnection.prepareStatement(sql);
      rs = sta.executeQuery();
      if(rs.next()) {
        return rs.getInt(1);
      } else
        return -1;
    } catch(SQLException e) {
      return -1;
    } finally {
      try {
        if(sta != null) {
          sta.close();
        }
      } catch(SQLException e) {
      }
    }
  }
 
	/**
	 * Builds a new instance on every call, so each call runs the user id query again.
	 */
	public static SIFAudit getInstance(Connection c) {
		return new SIFAudit(c);
	}

	/**
   * Gets the Message Id and inserts the request meta data information
   * into FND_SOA_REQUEST table.
   */
	public String monitorRequest(Date requestTS,
			String remoteIP,
			HeaderData header,
			BodyData body,
			AttachmentMetaData attachMetaData,
			String direction) throws SIFException {

		// Both values are bound directly below, so either being null is rejected before any
		// database work.
		if (!(requestTS != null && remoteIP != null)) {
			throw new SIFSystemException("Request Time Stamp and " +
				"IP Address cannot be null");
		}
		
    // The id is drawn before the insert; if the sequence query fails, getSequenceValue returns -1
    // and the id becomes "-1".
    String messageId = Integer.toString(getInstanceId());
		try {
      if (header == null) {
        // Placeholder ids of -999 and empty strings let the binds below run without null checks
        // when no header is supplied.
        header = new HeaderData(-999, -999, -999, "", "", (String[][])null);
      }
    } catch(InvalidParamException e) {
        throw new SIFSystemException("Unable to create HeaderData", e);
    }
    if (body == null) {
      body = new BodyData("", "","", "", "");
    }
    OracleCallableStatement stmt = null;
		try {
			stmt = (OracleCallableStatement) mConnection.prepareCall(mRequestInsertSQL);
			// Zero attachments when no metadata is given.
			int iNoAttachs = 0;
			if (attachMetaData != null) {
				iNoAttachs = attachMetaData.getCount();
			}
			stmt.setString(1, messageId);
      // The request timestamp is bound twice, here as REQUEST_TIMESTAMP and again at bind 17 as
      // REQUEST_STARTED.
      stmt.setDATE(2, new DATE(new Timestamp(requestTS.getTime())));
			stmt.setInt(3, header.getUserId());
			stmt.setInt(4, header.getRespId());
			stmt.setInt(5, header.getRespAppId());
			stmt.setString(6, header.getNlsLang());
			stmt.setString(7, header.getSecGrpName());
			stmt.setString(8, body.getIRepName());
			stmt.setString(9, remoteIP);
			stmt.setString(10, body.getTargetUri());
			stmt.setString(11, body.getMethod());
			stmt.setString(12, body.getIfcName());
			stmt.setInt(13, iNoAttachs);
			// Initial status; monitorResponse later overwrites REQUEST_STATUS with the caller's
			// value.
			stmt.setString(14, "IN_PROCESS");
			stmt.setString(15, body.getRequestPattern());
			stmt.setString(16, direction);
			stmt.setDATE(17, new DATE(new Timestamp(requestTS.getTime())));
			// EXECUTION_ATTEMPTS starts at 1.
			stmt.setInt(18, 1);
			stmt.setInt(19, mUserId);
			// The who-column dates use the current clock, not the request timestamp.
			stmt.setDate(20, new java.sql.Date(System.currentTimeMillis()));
			stmt.setInt(21, mUserId);
			stmt.setDate(22, new java.sql.Date(System.currentTimeMillis()));
			stmt.executeUpdate();
		} catch (SQLException sqle) {
			throw new SIFSystemException("Error ocurred when monitoring Request", sqle);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();	
				}
			} catch (Exception e) {}
		}
    
		// Callers pass this id to auditRequest, auditResponse and monitorResponse.
		return messageId;
	}

  /**
   * Persists the Request XML body and Attachment Meta data into
   * FND_SOA_BODY_PIECE and FND_SOA_ATTACHMENT.
   */
	public void auditRequest(String messageId, 
                           BodyData body,
                           AttachmentMetaData attachMetaData) throws SIFException {
		if (messageId == null) {
			throw new SIFSystemException("Message Id cannot null");
		}
		// A null body or null metadata is skipped here, unlike insertBody and insertAttachments,
		// which throw on null.
		if (body != null)
			insertBody(messageId, body.getXmlBody(), "REQUEST");
		if (attachMetaData != null)
			insertAttachments(messageId, attachMetaData, "REQUEST");
	}
 
  /**
   * Persists the Response meta data into FND_SOA_REQUEST table and 
   * Response XML body, Attachment Meta data into
   * FND_SOA_BODY_PIECE and FND_SOA_ATTACHMENT.
   */
	public void auditResponse(String messageId,
			String[][] resHeaders,
			String resXML,
			AttachmentMetaData attachMetaData) throws SIFException {
				
		if (messageId == null) {
			throw new SIFSystemException("Message Id cannot be null");
		}

		OracleCallableStatement stmt = null;  
		try {      
      // The count update runs first; if it throws, neither the response body nor the attachments
      // are stored.
      stmt = (OracleCallableStatement) mConnection.prepareCall(mResponseUpdateSQL2);
			stmt.setInt(1, 
					(attachMetaData != null) ? attachMetaData.getCount() : 0);
      stmt.setInt(2, mUserId);
      stmt.setDate(3, new java.sql.Date(System.currentTimeMillis()));
      stmt.setString(4, messageId);
      stmt.executeUpdate();                              
	  } catch (SQLException sqle) {
	  	throw new SIFSystemException("Error ocurred when updating Attachment Count", sqle);	
	  } finally {
	  	try {
	  		if (stmt != null)
	  			stmt.close();
	  	} catch(Exception e) {}
		}
      
		if (resXML != null)
			insertBody(messageId, resXML, "RESPONSE");

		if (attachMetaData != null) {
			insertAttachments(messageId,	attachMetaData, "RESPONSE");
		}
	}

  /**
   * Each attachment is a separate autonomous insert with its own commit, so a failure partway
   * keeps earlier rows: with 3 attachments and a failure on the third, two rows remain.
   */
  public void insertAttachments(String messageId,
			AttachmentMetaData attachMetaData,
			String identifier) throws SIFSystemException {
		if (messageId == null || attachMetaData == null) {
			throw new SIFSystemException("Message ID and " +
        "Attachments should be not null");
		}

    OraclePreparedStatement stmt = null;
    int no = 0;
    String[] names = null;
    String[] mimeTypes = null;
    try {
      stmt = (OraclePreparedStatement) 
              mConnection.prepareStatement(mAttachInsertSQL);     
      no = (attachMetaData != null) ? attachMetaData.getCount() : 0;
        
      if (no > 0) {
        // The loop indexes both arrays up to getCount, so each must hold at least that many
        // entries.
        names = attachMetaData.getNames();
        mimeTypes = attachMetaData.getMimeTypes();
        for (int i = 0; i < no; i++) {       
          stmt.setString(1, messageId);
          stmt.setString(2, names[i]);
          stmt.setString(3, mimeTypes[i]);
          stmt.setString(4, identifier);
          stmt.setInt(5, mUserId);
          stmt.setDate(6, new java.sql.Date(System.currentTimeMillis()));
          stmt.setInt(7, mUserId);
          stmt.setDate(8, new java.sql.Date(System.currentTimeMillis()));
          stmt.executeUpdate();                     
        }
      }       
    } catch (SQLException sqle) {
      throw new SIFSystemException("Error ocurred when inserting "+
			 "Attachments from " +identifier, sqle);
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      } catch(Exception e) {}
    }

    return;
	}

	/**
	 * Stores the XML in a session-duration temporary CLOB, then binds it into the body insert.
	 */
	public void insertBody(String messageId, String bodyXML, String identifier) throws SIFSystemException {
		
		if (messageId == null || bodyXML == null) {
			throw new SIFSystemException( 
			 	"Message ID and Body should be not null");
		}
		
		OracleCallableStatement stmt = null;
		
		CLOB body = null;
		if (bodyXML != null) {
			try {
				stmt = (OracleCallableStatement) mConnection.prepareCall(mBodyInsertSQL);
        // A fresh temporary CLOB is created for each call and released in the finally block below.
        body = CLOB.createTemporary(mConnection, false, CLOB.DURATION_SESSION);
        
				// CLOB positions start at 1, so the text is written from the beginning.
				body.putString(1, bodyXML);
				stmt.setString(1, messageId);
				stmt.setCLOB(2, body);
				stmt.setString(3, identifier);
        stmt.setInt(4, mUserId);
        stmt.setDate(5, new java.sql.Date(System.currentTimeMillis()));
        stmt.setInt(6, mUserId);
        stmt.setDate(7,  new java.sql.Date(System.currentTimeMillis()));
				stmt.executeUpdate();                 
			} catch (SQLException sqle) {
				throw new SIFSystemException( 
					"Error ocurred when inserting Body from " + identifier, sqle);
			} finally {
				try {
					if (stmt != null)
						stmt.close();
				} catch(Exception e) {}
				// Freed after the statement closes, on success or failure, so temporary LOBs do
				// not build up in the session.
				try {
					if (body != null)
						body.freeTemporary();
				} catch(Exception e) {}
			}
		}
	}
				
	/**
	 * Updates completion time and status on the request row and, when an error code or detail is
	 * given, writes the error to FND_SOA_RUNTIME_ERROR.
	 */
	public void monitorResponse(String messageId, 
			Date resTS,
			String reqStatus, 
			String errCode,
			String errDetail) throws SIFException {	
			
		if (!(messageId != null && resTS != null && reqStatus != null)) {
			throw new SIFSystemException("Message Id, " +
				"Response Time Stamp and "+
				"Status cannot be null");
		}
		
		OracleCallableStatement updStmt = null;
    OracleCallableStatement errStmt = null;
		// DELIVERY_ATTEMPTS is always written as 1.
		int attempts = 1;
    String errSQL;
		try {
			updStmt = (OracleCallableStatement) mConnection.prepareCall(mResponseUpdateSQL);
			updStmt.setDATE(1, new DATE(new Timestamp(resTS.getTime())));
      updStmt.setString(2, reqStatus);
      updStmt.setInt(3, attempts);
      updStmt.setInt(4, mUserId);
      updStmt.setDate(5, new java.sql.Date(System.currentTimeMillis()));
			updStmt.setString(6, messageId);
			updStmt.executeUpdate();
      
      // if an error was reported, record it in FND_SOA_RUNTIME_ERROR
      if((errCode != null) || (errDetail != null)) {
        // A row found for this message id selects the update SQL; otherwise the insert SQL is
        // used.
        boolean errored = isErrored(messageId, mConnection);
        if(!errored) {
          errSQL = mErrorInsertSQL;
        } else {
          errSQL = mErrorUpdateSQL;
        }
        errStmt = (OracleCallableStatement) mConnection.prepareCall(errSQL);
        errStmt.setDATE(1, new DATE(new Timestamp(resTS.getTime())));
        // A 300-character code becomes its first 249 characters, and a 5000-character detail
        // becomes its first 3999.
        if(errCode != null && errCode.length() > 250) {
          errCode = errCode.substring(0, 249);
        }
        if(errDetail != null && errDetail.length() > 4000) {
          errDetail = errDetail.substring(0, 3999);
        }
        errStmt.setString(2, errCode);
        errStmt.setString(3, errDetail);
        errStmt.setInt(4, mUserId);
        errStmt.setDate(5, new java.sql.Date(System.currentTimeMillis()));
        errStmt.setString(6, messageId);
        // Only the insert form has CREATED_BY and CREATION_DATE placeholders.
        if(!errored) {
          errStmt.setInt(7, mUserId);
          errStmt.setDate(8, new java.sql.Date(System.currentTimeMillis()));
        }
        errStmt.executeUpdate();
      }
		} catch (SQLException sqle) {
			// Failures in either statement are wrapped in one exception.
			throw new SIFSystemException("Error when updating Request", sqle);
		} finally {
			try {
				if (updStmt != null)
					updStmt.close();
        if(errStmt != null)
          errStmt.close();
			} catch(Exception ignore) {}
		}
	}	
    
  /**
   * Draws the next value of FND_SOA_REQUEST_S, so each call consumes a sequence number.
   */
  public int getInstanceId() {
    return getSequenceValue(mConnection, MESSAGE_ID_SEQUENCE);
  }

  /**
   * Returns true only when the query returns a row; any exception gives false, which leads
   * monitorResponse to attempt an insert.
   */
  public boolean isErrored(String messageId, Connection conn) {
    OraclePreparedStatement st = null;
    ResultSet rs = null;
    boolean errored = false;
    String sql = "select 1 from fnd_soa_runtime_error where message_id = :1";
    try {
      st = (OraclePreparedStatement) conn.prepareStatement(sql);
      st.setString(1, messageId);
      rs = st.executeQuery();
      if(rs.next()) {
        errored = true;
      }
      if(rs != null) {
        rs.close();
      }
      if(st != null) {
        st.close();
      }
    } catch(Exception e) {
      
    }
    return errored;
  }
  
  /**
   * Returns the sequence's next value, or -1 on an SQLException or an empty result.
   */
  public static int getSequenceValue(Connection conn, String name) {
  OracleStatement stmt = null;
  String sql = "select "+name+".nextval from dual";
  ResultSet rs;
  try {
    stmt = (OracleStatement)conn.createStatement();
    rs = stmt.executeQuery(sql);
    if(rs.next()) {
      return rs.getInt(1);
    } else
      return -1;
  } catch(SQLException e) {
    return -1;
  } finally {
    try {
      stmt.close();
    } catch(Exception e) {			
    }
 	}
}
}

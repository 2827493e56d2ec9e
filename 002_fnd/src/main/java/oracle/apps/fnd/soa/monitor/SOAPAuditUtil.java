/*
 * Records the life of SOAP messages in audit tables keyed by message ID. createRequest inserts the
 * request row, one row per attachment name and MIME type, and the XML body. createResponse,
 * updateRequest and updateResponse then change that row and add response attachments, body and
 * runtime-error rows. The update statements match on MESSAGE_ID, so they change nothing until
 * createRequest has inserted the row. Each public write method takes a connection from the
 * WebAppsContext, turns auto-commit off, commits in finally and releases the connection. isErrored
 * decides whether an error row is updated or inserted, and getSequenceValue reads the next value
 * of a named sequence.
 */
package oracle.apps.fnd.soa.monitor;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.soa.util.SOAException;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleStatement;
import oracle.sql.CLOB;
import oracle.sql.DATE;

public class SOAPAuditUtil {
    /**
     * Version header string, registered with VersionInfo when the class is initialised through
     * RCS_ID_RECORDED.
     */
    public static final String RCS_ID = "$Header: SOAPAuditUtil.java 120.3 2011/01/19 17:48:46 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor");

    /**
     * The class keeps no instance state; each method works only on its arguments and the
     * connection it obtains.
     */
    public SOAPAuditUtil() {
    }

    /**
     * This method will be used to update fnd_soa_request, fnd_soa_attachment and fnd_soa_body_piece
     * 
     * @param soapRequest  - Request obtained from SOAP Header
     * 
     * @param srcWebAppsContext
     */
    public void createRequest(SOAPRequest soapRequest, WebAppsContext srcWebAppsContext) {
        // A null context throws here, before the try, so the exception reaches the caller and no
        // cleanup runs.
        Connection connection = srcWebAppsContext.getJDBCConnection();
        OraclePreparedStatement fnd_soa_request_stmt = null;
        OraclePreparedStatement fnd_soa_attch_stmt = null;
        OraclePreparedStatement fnd_soa_body_stmt = null;
        CLOB reqBodyObj = null;
        try {
            // With auto-commit off, the request, attachment and body inserts become one
            // transaction: they are committed together in finally or rolled back together by the
            // catch.
            connection.setAutoCommit(false);
            // The :n placeholders are bound by position, so each setX index below must match its
            // :n number; columns 1 to 4 are the audit columns.
            fnd_soa_request_stmt =
                    (OraclePreparedStatement)connection.prepareStatement("INSERT INTO " + 
                    "FND_SOA_REQUEST (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, " + 
                    "REQUEST_TIMESTAMP, USER_ID, RESPONSIBILITY_ID, RESPONSIBILITY_APPLICATION_ID, NLS_LANGUAGE, " + 
                    "SECURITY_GROUP_NAME, IREP_NAME, IP_ADDRESS, TARGET_URI, " + 
                    "METHOD, INTERFACE, NO_OF_ATTACHMENTS, REQUEST_STATUS, REQUEST_PATTERN) " + 
                    "VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9, " + 
                    ":10, :11, :12, :13, :14, :15, :16, :17, :18, :19)");

            // The literal BELONGS_TO value 'REQUEST' separates these attachment rows from the
            // 'RESPONSE' rows that createResponse writes for the same MESSAGE_ID.
            fnd_soa_attch_stmt =
                    (OraclePreparedStatement)connection.prepareStatement("INSERT INTO " + 
                    "FND_SOA_ATTACHMENT (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, " + 
                    "NAME, MIME_TYPE, BELONGS_TO) VALUES (:1,:2,:3,:4,:5,:6,:7, 'REQUEST')");

            // Like the attachment insert, the body row is tagged 'REQUEST' so request and response
            // bodies can share one MESSAGE_ID.
            fnd_soa_body_stmt = (OraclePreparedStatement)connection.prepareStatement("INSERT INTO " + 
                    "FND_SOA_BODY_PIECE (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, " + 
                    "BODY, BELONGS_TO) VALUES(:1,:2,:3,:4,:5,:6, 'REQUEST')");

            int reqAttechments = 0;
            String messageID = null;
            String xmlBody = null;
            HeaderData headerData;
            BodyData bodyData;
            ///////////////////////////////////////////
            messageID = soapRequest.getMsgId();
            // Header and body are used without null checks; a null one throws inside the try,
            // which rolls back and ends the call silently.
            headerData = soapRequest.getHeader();
            bodyData = soapRequest.getBody();
            ///////////////////////////////////////////////////////////////////////////////////
            //  Logic to update fnd_soa_request 
            //////////////////////////////////////////////////////////////////////////////////
            fnd_soa_request_stmt.setInt(1, 690);
            // The audit columns get the fixed value 690 as both creator and last updater, and the
            // current time as both dates.
            fnd_soa_request_stmt.setDate(2, new Date(System.currentTimeMillis()));
            fnd_soa_request_stmt.setInt(3, 690);
            fnd_soa_request_stmt.setDate(4, new Date(System.currentTimeMillis()));
            fnd_soa_request_stmt.setString(5, messageID);
            // REQUEST_TIMESTAMP is the message's own timestamp rather than the insert time, bound
            // as an Oracle DATE built from a Timestamp.
            fnd_soa_request_stmt.setDATE(6, 
                                         new DATE(new Timestamp(soapRequest.getTimeStamp().getTime())));
            fnd_soa_request_stmt.setInt(7, headerData.getUserId());
            fnd_soa_request_stmt.setInt(8, headerData.getRespId());
            fnd_soa_request_stmt.setInt(9, headerData.getRespAppId());
            fnd_soa_request_stmt.setString(10, headerData.getNlsLang());
            fnd_soa_request_stmt.setString(11, headerData.getSecGrpName());
            fnd_soa_request_stmt.setString(12, bodyData.getIRepName());
            fnd_soa_request_stmt.setString(13, soapRequest.getIpAddress());
            fnd_soa_request_stmt.setString(14, bodyData.getTargetUri());
            fnd_soa_request_stmt.setString(15, bodyData.getMethod());
            fnd_soa_request_stmt.setString(16, bodyData.getIfcName());
            AttachmentMetaData attachments = soapRequest.getAttachments();
            // only attachment meta data is saved here
            reqAttechments = (attachments != null) ? attachments.getCount(): 0;
            // NO_OF_ATTACHMENTS is 0 when the request has no attachment metadata, and in that case
            // the attachment loop is skipped.
            fnd_soa_request_stmt.setInt(17, reqAttechments);
            // Every new request starts as RECEIVED; createResponse later overwrites REQUEST_STATUS
            // with SUCCESS or FAILURE.
            fnd_soa_request_stmt.setString(18, "RECEIVED");
            fnd_soa_request_stmt.setString(19, bodyData.getRequestPattern());

            /*****INSERT STATEMENT EXECUTION FOR FND_SOA_REQUEST********/
            fnd_soa_request_stmt.executeUpdate();
            ///////////////////////////////////////////////////////////////////////////////////
            //  Logic to update fnd_soa_attachment 
            //////////////////////////////////////////////////////////////////////////////////
            if (reqAttechments > 0) {
                // Both arrays are indexed up to getCount(), so each must hold at least that many
                // entries. A shorter array throws inside the loop, and the rows already
                // inserted are rolled back.
                String[] names = attachments.getNames();
                String[] mimeTypes = attachments.getMimeTypes();

                // One statement is rebound and run per attachment; with a count of 2 it inserts
                // two rows, one with names[0] and mimeTypes[0] and one with names[1] and
                // mimeTypes[1].
                for (int i = 0; i < reqAttechments; i++) {
                    fnd_soa_attch_stmt.setInt(1, 690);
                    fnd_soa_attch_stmt.setDate(2, new Date(System.currentTimeMillis()));
                    fnd_soa_attch_stmt.setInt(3, 690);
                    fnd_soa_attch_stmt.setDate(4, new Date(System.currentTimeMillis()));
                    fnd_soa_attch_stmt.setString(5, messageID);
                    fnd_soa_attch_stmt.setString(6, names[i]);
                    fnd_soa_attch_stmt.setString(7, mimeTypes[i]);
                    fnd_soa_attch_stmt.executeUpdate();
                }
            }
            ///////////////////////////////////////////////////////////////////////////////////
            //  Logic to update fnd_soa_body_piece 
            //////////////////////////////////////////////////////////////////////////////////
            xmlBody = bodyData.getXmlBody();
            // A null or empty body writes no body row, and no temporary CLOB is created.
            if (xmlBody != null && !(xmlBody.equals(""))) {
                // The body travels as a session-duration temporary CLOB; LOB offsets start at 1,
                // so putString writes from the first character, and finally frees the LOB.
                reqBodyObj = CLOB.createTemporary(connection, false, CLOB.DURATION_SESSION);
                reqBodyObj.putString(1, xmlBody);

                fnd_soa_body_stmt.setInt(1, 690);
                fnd_soa_body_stmt.setDate(2, new Date(System.currentTimeMillis()));
                fnd_soa_body_stmt.setInt(3, 690);
                fnd_soa_body_stmt.setDate(4, new Date(System.currentTimeMillis()));
                fnd_soa_body_stmt.setString(5, messageID);
                // The BODY column takes the CLOB filled above.
                fnd_soa_body_stmt.setCLOB(6, reqBodyObj);
                /*****INSERT STATEMENT EXECUTION FOR FND_SOA_BODY_PIECE********/
                fnd_soa_body_stmt.executeUpdate();
            }

        } catch (Exception ex) {
            // Any exception ends the work here and the caller gets no signal of it. The rows
            // written so far are rolled back; the cleanup in finally still runs.
            ex.getMessage();
            try { connection.rollback(); } catch (Exception re) { }
        } finally {
            try {
                // Freeing the temporary LOB has its own try, so a failure here does not stop the
                // commit, the closes or the release of the connection.
                if (reqBodyObj != null)
                    reqBodyObj.freeTemporary();
            } catch (Exception ex) {
            }
            // The commit sits in finally; after an exception the rows were already rolled back,
            // so nothing of the failed request is kept.
            try {
                if (connection != null)
                    connection.commit();

                // The commit and all three closes share one try, so an exception from the commit
                // or an earlier close skips the closes after it.
                if (fnd_soa_request_stmt != null)
                    fnd_soa_request_stmt.close();

                if (fnd_soa_attch_stmt != null)
                    fnd_soa_attch_stmt.close();

                if (fnd_soa_body_stmt != null)
                    fnd_soa_body_stmt.close();
            } catch (Exception ex) {
            }
            try {
                if (srcWebAppsContext != null) 
                {
                    // Handing the connection back sits in its own try and so runs even when the
                    // commit or a close failed.
                    srcWebAppsContext.releaseJDBCConnection();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     *  
     * This method will be used to update fnd_soa_request, fnd_soa_attachment, fnd_soa_runtime_error and fnd_soa_body_piece
     * @param soapResponse - Response to be updated
     * @param srcWebAppsContext
     */

    public void createResponse(SOAPResponse soapResponse, WebAppsContext srcWebAppsContext) {
        // Obtains its connection the same way as createRequest, so a null context throws before
        // the try.
        Connection connection = srcWebAppsContext.getJDBCConnection();
        OraclePreparedStatement fnd_soa_request_stmt = null;
        OraclePreparedStatement fnd_soa_attach_stmt = null;
        OraclePreparedStatement fnd_soa_error_stmt = null;
        OraclePreparedStatement fnd_soa_body_stmt = null;
        CLOB resBodyObj = null;
        try {
            connection.setAutoCommit(false);

            // Completes the row createRequest inserted; if no row has this MESSAGE_ID, the update
            // matches nothing and raises no error.
            fnd_soa_request_stmt =
                    (OraclePreparedStatement)connection.prepareStatement("UPDATE " + 
                    "FND_SOA_REQUEST set last_updated_by=:1, last_update_date=:2, REQUEST_STATUS=:3, REQUEST_PATTERN=:4, " + 
                    "REQUEST_COMPLETED=:5, NO_OF_RESPONSE_ATTACHMENTS=:6 WHERE MESSAGE_ID=:7");

            // Response attachments go into the same table as request attachments, told apart by
            // BELONGS_TO 'RESPONSE'.
            fnd_soa_attach_stmt =
                    (OraclePreparedStatement)connection.prepareStatement("INSERT INTO " + 
                    "FND_SOA_ATTACHMENT (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, " + 
                    "NAME, MIME_TYPE, BELONGS_TO) VALUES(:1, :2, :3, :4, :5, :6, :7, 'RESPONSE')");

            // Response bodies share the body table with request bodies and are tagged 'RESPONSE'.
            fnd_soa_body_stmt = (OraclePreparedStatement)connection.prepareStatement("INSERT INTO " + 
                    "FND_SOA_BODY_PIECE (created_by, creation_date, last_updated_by, last_update_date, MESSAGE_ID, " + 
                    "BODY, BELONGS_TO) VALUES(:1,:2,:3,:4,:5,:6, 'RESPONSE')");
            int resAttechments = 0;
            String messageID = null;
            String xmlBody = null;
            messageID = soapResponse.getMsgId();

            // The method detail drives both REQUEST_STATUS and whether an error row is written; it
            // is used without a null check.
            MethodDetail methodDetail = soapResponse.getMethod();
            AttachmentMetaData attachments = soapResponse.getAttachments();
            ///////////////////////////////////////////////////////////////////////////////////
            //  Logic to update fnd_soa_request 
            //////////////////////////////////////////////////////////////////////////////////
            fnd_soa_request_stmt.setInt(1, 690);
            fnd_soa_request_stmt.setDate(2, new Date(System.currentTimeMillis()));
            // isNormal() true gives SUCCESS, false gives FAILURE, and the same false case triggers
            // the runtime-error write below.
            fnd_soa_request_stmt.setString(3, 
                                           (methodDetail.isNormal()) ? "SUCCESS" : "FAILURE");
            // REQUEST_PATTERN is overwritten with the value carried by the response's method
            // detail.
            fnd_soa_request_stmt.setString(4, methodDetail.getRequestPattern());
            // REQUEST_COMPLETED is the response's own timestamp, not the current time.
            fnd_soa_request_stmt.setDATE(5, 
                                         new DATE(new Timestamp(soapResponse.getTimeStamp().getTime())));

            // The number of response attachments goes into a column of its own, leaving the
            // request's count unchanged.
            resAttechments = (attachments != null) ? attachments.getCount(): 0;
            fnd_soa_request_stmt.setInt(6, resAttechments);
            fnd_soa_request_stmt.setString(7,messageID);
            /*****UPDATE STATEMENT EXECUTION FOR FND_SOA_REQUEST********/
            fnd_soa_request_stmt.executeUpdate();
            ///////////////////////////////////////////////////////////////////////////////////
            //  Logic to update fnd_soa_attachment 
            //////////////////////////////////////////////////////////////////////////////////
            if (resAttechments > 0) {
                String[] names = attachments.getNames();
                String[] mimeTypes = attachments.getMimeTypes();

                for (int i = 0; i < resAttechments; i++) {
                    fnd_soa_attach_stmt.setInt(1, 690);
                    fnd_soa_attach_stmt.setDate(2, new Date(System.currentTimeMillis()));
                    fnd_soa_attach_stmt.setInt(3, 690);
                    fnd_soa_attach_stmt.setDate(4, new Date(System.currentTimeMillis()));
                    fnd_soa_attach_stmt.setString(5, messageID);
                    fnd_soa_attach_stmt.setString(6, names[i]);
                    fnd_soa_attach_stmt.setString(7, mimeTypes[i]);
                    /*****INSERT STATEMENT EXECUTION FOR FND_SOA_ATTACHMENT********/
                    fnd_soa_attach_stmt.executeUpdate();
                }
            }
            ///////////////////////////////////////////////////////////////////////////////////
            //  Logic to update fnd_soa_runtime_error
            //////////////////////////////////////////////////////////////////////////////////
            /*****check for error()********/
            boolean error_exists = isErrored(messageID, connection);
            /*****SQL string based on isErrored(String, connection)********/
            String error_SQL_string = null;
            // isErrored runs on this same connection, so it also sees error rows written earlier
            // in this uncommitted transaction; an existing row is updated instead of a new one
            // being added.
            if (error_exists) {
                error_SQL_string = 
                        "UPDATE FND_SOA_RUNTIME_ERROR set last_updated_by=:1, last_update_date=:2, " + 
                        "ERROR_DATE=:3, ERROR_CODE=:4, ERROR_DETAIL=:5 WHERE MESSAGE_ID=:6";

            } else {
                // created_by and creation_date are placed last, at 7 and 8, so placeholders 1 to 6
                // bind the same way for the INSERT and the UPDATE.
                error_SQL_string = 
                        "INSERT INTO FND_SOA_RUNTIME_ERROR (last_updated_by, last_update_date, ERROR_DATE, ERROR_CODE, " + 
                        "ERROR_DETAIL, MESSAGE_ID, created_by, creation_date) VALUES(:1, :2, :3, :4, :5, :6, :7, :8)";

            }
            // The error statement is prepared in every case but run only for an abnormal response;
            // finally closes it either way.
            fnd_soa_error_stmt = (OraclePreparedStatement)connection.prepareStatement(error_SQL_string);
            /*****set FND_SOA_RUNTIME_ERROR parameters and execute********/
            if (!(methodDetail.isNormal())) {
                fnd_soa_error_stmt.setInt(1, 690);
                fnd_soa_error_stmt.setDate(2, new Date(System.currentTimeMillis()));
                fnd_soa_error_stmt.setDATE(3, 
                                           new DATE(new Timestamp(soapResponse.getTimeStamp().getTime())));
                fnd_soa_error_stmt.setString(4, methodDetail.getErrDesc());
                fnd_soa_error_stmt.setString(5, methodDetail.getErrDetail());
                fnd_soa_error_stmt.setString(6, messageID);
                // Only the INSERT has placeholders 7 and 8; the UPDATE text stops at 6, so binding
                // them there would not match the statement.
                if (!error_exists) {
                    fnd_soa_error_stmt.setInt(7, 690);
                    fnd_soa_error_stmt.setDate(8, new Date(System.currentTimeMillis()));
                }
                /*****STATEMENT EXECUTION FOR FND_SOA_RUNTIME_ERROR********/
                fnd_soa_error_stmt.executeUpdate();
            }
            ///////////////////////////////////////////////////////////////////////////////////
            //  Logic to update fnd_soa_body_piece 
            //////////////////////////////////////////////////////////////////////////////////
            xmlBody = soapResponse.getXmlBody();
            // As in createRequest, a null or empty response body writes no row.
            if (xmlBody != null && !xmlBody.equals("")) {
                // A session-duration temporary CLOB, freed in finally whether or not the insert
                // succeeded.
                resBodyObj = CLOB.createTemporary(connection, false, CLOB.DURATION_SESSION);
                resBodyObj.putString(1, xmlBody);
                fnd_soa_body_stmt.setInt(1, 690);
                fnd_soa_body_stmt.setDate(2, new Date(System.currentTimeMillis()));
                fnd_soa_body_stmt.setInt(3, 690);
                fnd_soa_body_stmt.setDate(4, new Date(System.currentTimeMillis()));
                fnd_soa_body_stmt.setString(5, messageID);
                fnd_soa_body_stmt.setCLOB(6, resBodyObj);
                /*****INSERT STATEMENT EXECUTION FOR FND_SOA_BODY_PIECE********/
                fnd_soa_body_stmt.executeUpdate();
            }

        } catch (Exception ex) {
            ex.getMessage();
            // The rollback discards the request update, the attachments and any error row written
            // before the failure.
            try { connection.rollback(); } catch (Exception re) { }
        } finally {
            try {
                if (resBodyObj != null)
                    resBodyObj.freeTemporary();
            } catch (Exception ex) {
            }
            try {
                // Commits whatever the try left in the transaction, which after a rollback is
                // nothing from this call.
                if (connection != null)
                    connection.commit();

                if (fnd_soa_request_stmt != null)
                    fnd_soa_request_stmt.close();

                if (fnd_soa_attach_stmt != null)
                    fnd_soa_attach_stmt.close();

                if (fnd_soa_body_stmt != null)
                    fnd_soa_body_stmt.close();

                // The error statement exists only once the try got past isErrored; before that it
                // is still null and is skipped.
                if (fnd_soa_error_stmt != null)
                    fnd_soa_error_stmt.close();
            } catch (Exception ex) {
            }
            try {
                if (srcWebAppsContext != null) 
                {
                    // Runs even when the commit or a close threw, because it has its own try.
                    srcWebAppsContext.releaseJDBCConnection();
                }
            } catch (Exception ex) {
            }

        }
    }

    /**
     * Sets REQUEST_STARTED and REQUEST_STATUS on an existing request row and, when an exception is
     * passed, inserts a runtime-error row without checking isErrored first. The catch does not
     * roll back, so the commit in finally keeps any statement that ran before a failure.
     */
    public void updateRequest(String messageID, java.util.Date requestStarted, 
                              String requestStatus, SOAException SOAExceptionStack, 
                              WebAppsContext srcWebAppsContext) {
        Connection connection = srcWebAppsContext.getJDBCConnection();

        OraclePreparedStatement fnd_soa_request_stmt = null;
        OraclePreparedStatement fnd_soa_error_stmt = null;

        try {
            connection.setAutoCommit(false);

            fnd_soa_request_stmt =
                    (OraclePreparedStatement)connection.prepareStatement("UPDATE " + 
                    "FND_SOA_REQUEST set last_updated_by=:1, last_update_date=:2, REQUEST_STARTED=:3, REQUEST_STATUS=:4, EXECUTION_ATTEMPTS=:5 " + 
                    "WHERE MESSAGE_ID = :6");

            fnd_soa_error_stmt =
                    (OraclePreparedStatement)connection.prepareStatement("INSERT INTO " + 
                    "FND_SOA_RUNTIME_ERROR (last_updated_by, last_update_date, ERROR_DATE, ERROR_CODE, ERROR_DETAIL, " + 
                    "MESSAGE_ID, created_by, creation_date) VALUES (:1, :2, :3, :4, :5, :6, :7, :8)");

            fnd_soa_request_stmt.setInt(1, 690); //last_updated_by
            fnd_soa_request_stmt.setDate(2, new Date(System.currentTimeMillis())); //last_update_date
            fnd_soa_request_stmt.setDATE(3, new DATE(new Timestamp(requestStarted.getTime())));
            fnd_soa_request_stmt.setString(4, requestStatus);
            // EXECUTION_ATTEMPTS is written as the fixed value 1 each time, not read and
            // incremented.
            fnd_soa_request_stmt.setInt(5, 1); //Number of execution attempts
            fnd_soa_request_stmt.setString(6, messageID);
            fnd_soa_request_stmt.executeUpdate();
            // With no exception only the request row changes; with one, an error row stamped with
            // the start time is added.
            if (SOAExceptionStack != null) { //log to RUNTIME error table                
                fnd_soa_error_stmt.setInt(1, 690);
                fnd_soa_error_stmt.setDate(2, new Date(System.currentTimeMillis()));
                fnd_soa_error_stmt.setDATE(3, new DATE(new Timestamp(requestStarted.getTime())));
                // ERROR_CODE receives this fixed text, and the exception's message goes into
                // ERROR_DETAIL.
                fnd_soa_error_stmt.setString(4, 
                                             "No value from SOAException. Check SOAPAuditUtil...");
                fnd_soa_error_stmt.setString(5, SOAExceptionStack.getMessage());
                fnd_soa_error_stmt.setString(6, messageID);
                fnd_soa_error_stmt.setInt(7, 690);
                fnd_soa_error_stmt.setDate(8, new Date(System.currentTimeMillis()));
                fnd_soa_error_stmt.executeUpdate();
            }
        } catch (Exception ex) {
        } finally {
            try {
                if (connection != null)
                    connection.commit();

                if (fnd_soa_request_stmt != null)
                    fnd_soa_request_stmt.close();

                if (fnd_soa_error_stmt != null)
                    fnd_soa_error_stmt.close();
            } catch (Exception ex) {
            }
            try {
                if (srcWebAppsContext != null) 
                {
                    srcWebAppsContext.releaseJDBCConnection();
                }
            } catch (Exception ex) { 
            }

        }
    }

    /**
     * Records when and how the response was delivered on the request row and, when an exception is
     * passed, writes its message to the error table. The error row is updated or inserted
     * depending on isErrored. As in updateRequest, a failure is swallowed without rollback and
     * finally commits what already ran.
     */
    public void updateResponse(String messageID, java.util.Date responseTimeStamp, 
                               String responseStatus, SOAException SOAExceptionStack, 
                               WebAppsContext srcWebAppsContext) {
        Connection connection = srcWebAppsContext.getJDBCConnection();
        OraclePreparedStatement fnd_soa_request_stmt = null;
        OraclePreparedStatement fnd_soa_error_stmt = null;
        String error_SQL_string = null;
        // DELIVERY_ATTEMPTS is always written as 1 by this method.
        int delivery_attempts = 1;
        try {
            connection.setAutoCommit(false);
            fnd_soa_request_stmt =
                    (OraclePreparedStatement)connection.prepareStatement("UPDATE " + 
                    "FND_SOA_REQUEST set last_updated_by=:1, last_update_date=:2, REQUEST_RESPONDED=:3, RESPONSE_STATUS=:4, DELIVERY_ATTEMPTS=:5 " + 
                    "WHERE MESSAGE_ID = :6");
            // The INSERT is the default; the block below replaces it with the UPDATE only when an
            // error row already exists for this message.
            error_SQL_string = 
                    "INSERT INTO FND_SOA_RUNTIME_ERROR (last_updated_by, last_update_date, ERROR_DATE, ERROR_CODE, " + 
                    "ERROR_DETAIL, MESSAGE_ID, created_by, creation_date) VALUES (:1, :2, :3, :4, :5, :6, :7, :8)";
            fnd_soa_request_stmt.setInt(1, 690); //last_updated_by
            fnd_soa_request_stmt.setDate(2, new Date(System.currentTimeMillis())); //last_update_date
            fnd_soa_request_stmt.setDATE(3, new DATE(new Timestamp(responseTimeStamp.getTime())));
            fnd_soa_request_stmt.setString(4, responseStatus);
            fnd_soa_request_stmt.setInt(5, delivery_attempts); //Number of delivery attempts
            fnd_soa_request_stmt.setString(6, messageID);
            fnd_soa_request_stmt.executeUpdate();

            if (SOAExceptionStack != null) { //log to RUNTIME error table
                /////// check for error
                boolean error_exists = isErrored(messageID, connection);
                /////// SQL string based on error
                if (error_exists) {
                    // Same six leading placeholders as the INSERT, so the common bindings below
                    // fit both statements.
                    error_SQL_string = 
                            "UPDATE FND_SOA_RUNTIME_ERROR set last_updated_by=:1, last_update_date=:2, " + 
                            "ERROR_DATE=:3, ERROR_CODE=:4, ERROR_DETAIL=:5 WHERE MESSAGE_ID=:6";

                }

                // Prepared only when an exception was passed; otherwise the statement stays null
                // and finally skips closing it.
                fnd_soa_error_stmt = (OraclePreparedStatement)connection.prepareStatement(error_SQL_string);
                /////error statement parameters                
                fnd_soa_error_stmt.setInt(1, 690); //last_updated_by
                fnd_soa_error_stmt.setDate(2, new Date(System.currentTimeMillis())); //last_update_date
                fnd_soa_error_stmt.setDATE(3, new DATE(new Timestamp(responseTimeStamp.getTime())));
                fnd_soa_error_stmt.setString(4, 
                                             "No value from SOAException. Check SOAPAuditUtil...");
                fnd_soa_error_stmt.setString(5, SOAExceptionStack.getMessage());
                fnd_soa_error_stmt.setString(6, messageID);
                // Creator and creation date are bound only for the INSERT, which has eight
                // placeholders against the UPDATE's six.
                if (!error_exists) {
                    fnd_soa_error_stmt.setInt(7, 690);
                    fnd_soa_error_stmt.setDate(8, new Date(System.currentTimeMillis()));
                }
                /*****STATEMENT EXECUTION FOR FND_SOA_RUNTIME_ERROR********/
                fnd_soa_error_stmt.executeUpdate();
            }
        } catch (Exception ex) {
        } finally {
            try {
                if (connection != null)
                    connection.commit();

                if (fnd_soa_request_stmt != null)
                    fnd_soa_request_stmt.close();

                if (fnd_soa_error_stmt != null)
                    fnd_soa_error_stmt.close();
            } catch (Exception ex) {
            }
            try {
                if (srcWebAppsContext != null) 
                {
                    srcWebAppsContext.releaseJDBCConnection();
                }
            } catch (Exception ex) { 
            }
        }
    }

    /**
     * Returns true when at least one fnd_soa_runtime_error row has this message ID. Any exception
     * gives false, which makes callers choose the INSERT. It uses the caller's connection and
     * leaves it open.
     */
    public boolean isErrored(String messageID, Connection connection) {
        ResultSet fnd_soa_error_rs = null;

        OraclePreparedStatement fnd_soa_error_stmt = null;
        String query_for_error = null;
        boolean error_exists = false;

        // Only whether a first row exists matters; the selected columns are never read.
        query_for_error = "select * from fnd_soa_runtime_error where message_id = :1";
        try {
            fnd_soa_error_stmt = (OraclePreparedStatement)connection.prepareStatement(query_for_error);
            fnd_soa_error_stmt.setString(1, messageID);
            fnd_soa_error_rs = fnd_soa_error_stmt.executeQuery();
            if (fnd_soa_error_rs.next()) {
                error_exists = true;
            }
            // Result set and statement are closed on the normal path only, inside the try.
            if (fnd_soa_error_rs != null) {
                fnd_soa_error_rs.close();
            }
            if (fnd_soa_error_stmt != null) {
                fnd_soa_error_stmt.close();
            }
        } catch (Exception ex) {
        }
        // false both when no row matched and when the query failed.
        return error_exists;
    }
    
    /**
     * Returns the next value of the named sequence, or -1 when the query returns no row or throws
     * an SQLException. The name is concatenated into the SQL text, and each successful call
     * advances the sequence. Unlike the other methods it is static and needs no instance.
     */
    public static int getSequenceValue(WebAppsContext srcWebAppsContext,String sequenceName) {
        Connection connection;
        OracleStatement stmt = null;
        ResultSet rs = null;
        // -1 is the value returned when no sequence value is read.
        int seq=-1;
        connection = srcWebAppsContext.getJDBCConnection();
        try {
          // For a sequence named S the query is "select S.nextval from dual", one row with one
          // numeric column.
          String query="select "+sequenceName+".nextval from dual";

          stmt=(OracleStatement)connection.createStatement();
          rs = stmt.executeQuery(query);
            if (rs.next())
                seq = rs.getInt(1);
            
        } catch (SQLException e) {
        } finally {
            try {
                // If createStatement failed, stmt is still null; the resulting exception is caught
                // here, so the release below still runs.
                stmt.close();
            } catch (Exception e) {
            }
            try {
                if (srcWebAppsContext != null) 
                {
                    // The connection goes back to the context in every path, including after a
                    // failed query.
                    srcWebAppsContext.releaseJDBCConnection();
                }               
        } catch (Exception e) {
            } 
        }
        return seq;

}

}

/*
 * Serves a POST endpoint that either lists the attachments of a workflow notification as a data
 * tree or streams one document attribute of it straight into the HTTP response. For listing, it
 * reads the notification's '#ATTACHMENTS' attribute values, parses each into entity and key pairs,
 * runs one attachment query per value and collects every row as a JSON object, then adds a second
 * array of document attributes flagged for attachment. For viewing, it reads the attribute's text
 * to learn its type prefix, calls the matching PL/SQL procedure to fetch text, CLOB or BLOB
 * content, asks the database to split the returned content type, and writes the bytes with a
 * download header. Every step shares the one JDBC connection taken from the web apps context,
 * which service releases in its finally block.
 */
package oracle.apps.fnd.services.rest.impl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.services.rest.Data;
import oracle.apps.fnd.services.rest.IgnoreTemplate;
import oracle.apps.fnd.services.rest.Json;
import oracle.apps.fnd.services.rest.POST;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.wf.common.DataMergeUtils;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleStatement;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * Provides the service to list and view the Attachments of workflow notification.
 */

public class WFAttachment
{
    /** CVS Header */
    public static final String RCS_ID =
            "$Header: WFAttachment.java 120.0.12020000.3 2016/01/20 09:21:40 devuser noship $";

    /**
     * Lists the attachments of a notification or streams one of them, depending on the 'action' value.
     * @param data request holding the action and the attachment query
     */
    @POST
    @IgnoreTemplate
    public Data service(Data data)
    {
        // The action picks the branch; any other value, including null, falls through to the bad
        // request error.
        String action = (String)data.getValue("action");
        Connection  conn = null;
        WebAppsContext wctx = RestContext.getWebAppsContext();
        try
        {
            // Constant-first equals keeps a null action from throwing, so it reaches the 400
            // response instead of the 500 handler.
            if ("list".equals(action))
            {
                // The connection is taken only inside a recognised branch, so a bad action never
                // opens one; the release in finally still runs on that path.
                conn = wctx.getJDBCConnection();
                // The notification id is read from the nested path
                // attachment/query/notification_id and passed on as a string, never parsed as a
                // number.
                return list(conn, (String)data.getValue("attachment/query/notification_id"));
            }
            else
                if ("view".equals(action))
                {
                    conn = wctx.getJDBCConnection();
                    // view writes the body itself through the servlet response, so only a success
                    // marker is returned here.
                    view(conn, (String)data.getValue("attachment/query/notification_id"), (String)data.getValue("attachment/query/doc_attribute"));
                    return Data.True;
                }

            return new oracle.apps.fnd.services.rest.Error(HttpServletResponse.SC_BAD_REQUEST, "Bad Request", "message", "Parameter 'action' was not valid in the request. Supports only  view/action.");
        }
        catch (Exception x)
        {
            // Any exception from either branch, including runtime ones such as a string index
            // error from an attribute text with no ':', is turned into a 500 error carrying the
            // exception under "stack".
            return new oracle.apps.fnd.services.rest.Error(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal error", "stack", x);
        }
        finally
        {
            // Runs on every path, including the bad request path where no connection was taken.
            RestContext.getWebAppsContext().releaseJDBCConnection();
        }
    }

    /**
     * Streams the document attribute of the notification to the response.
     *
     * @param conn
     * @param notificationId
     * @param docAttribute
     */
    private void view(Connection conn, String notificationId, String docAttribute) throws Exception
    {
        // The attribute text is read first only to learn which fetch procedure applies.
        String attrTextValue = getAttrText(conn, notificationId, docAttribute);
        // Only the part before the first ':' is kept, e.g. "PLSQLBLOB:abc" gives "PLSQLBLOB"; a
        // text without ':' makes indexOf return -1 and substring throw.
        String type = attrTextValue.substring(0, attrTextValue.indexOf(":"));
        // A type other than PLSQL, PLSQLCLOB or PLSQLBLOB leaves the response untouched while
        // service still reports success.
        this.downloadFile(conn, type, notificationId, docAttribute);
    }

    /**
     * Each branch calls a WF_NOTIFICATION procedure with the notification id, the attribute name
     * and "text/html" as inputs, reads back the content and its content type, resolves a file name
     * from that type and streams the bytes; PLSQL returns the content as a VARCHAR, while the LOB
     * branches pass a temporary LOB in and get a LOB back.
     */
    private void downloadFile(Connection conn, String type, String notificationId, String docAttribute) throws Exception
    {
        String fileName = null;
        String fileContentType = null;
        String fileContentString = null;
        String fileType = null;

        if ("PLSQL".equals(type))
        {
            OracleCallableStatement callStmt = null;
            try
            {

                // Binds 1 to 3 are inputs; 4 returns the document text and 5 its content type.
                String callableString = "Begin WF_NOTIFICATION.GetAttrDoc2(:1, :2, :3, :4, :5); End;";
                callStmt = (OracleCallableStatement)conn.prepareCall(callableString);

                callStmt.setString(1, notificationId);
                callStmt.setString(2, docAttribute);
                callStmt.setString(3, "text/html");
                callStmt.registerOutParameter(4, java.sql.Types.VARCHAR);
                callStmt.registerOutParameter(5, java.sql.Types.VARCHAR);

                callStmt.execute();

                // The whole document arrives as one string, so its size is bounded by what a
                // VARCHAR out parameter can carry.
                fileContentString = callStmt.getString(4);
                fileType = callStmt.getString(5);

                String[] paramArray = parseDocumentType(conn, fileType);

                try
                {
                    ByteArrayInputStream bis = new ByteArrayInputStream(fileContentString.getBytes("UTF-8"));
                    // The length is the UTF-8 byte count, not the character count, so
                    // Content-Length matches what is written; one non-ASCII character such as "é"
                    // counts as two bytes.
                    writingStream(getFileName(paramArray, docAttribute), bis, fileContentString.getBytes("UTF-8").length);
                }
                catch (Exception e)
                {
                    throw e;
                }
            }
            catch (SQLException se)
            {
                throw se;
            }
            finally
            {
                try
                {
                    // Errors on close are ignored so they cannot replace an error already being
                    // thrown.
                    callStmt.close();
                }
                catch (SQLException ex)
                {
                }
            }
        }
        else
            if ("PLSQLCLOB".equals(type))
            {
                CLOB lobtr = null;
                CLOB tempCLOB = null;
                OracleCallableStatement callStmt = null;
                try
                {

                    String callableString = "Begin WF_NOTIFICATION.GetAttrClob(:1, :2, :3, :4, :5, :6); End;";
                    callStmt = (OracleCallableStatement)conn.prepareCall(callableString);

                    // A temporary CLOB is created before binding so the procedure has a locator to
                    // write into.
                    tempCLOB = DataMergeUtils.createTemporaryCLOB(conn);
                    callStmt.setString(1, notificationId);
                    callStmt.setString(2, docAttribute);
                    callStmt.setString(3, "text/html");
                    callStmt.setCLOB(4, tempCLOB);
                    // Registering index 4 after setCLOB makes it an IN OUT parameter; the CLOB
                    // read back at 169 is what the procedure filled.
                    callStmt.registerOutParameter(4, java.sql.Types.CLOB);
                    callStmt.registerOutParameter(5, java.sql.Types.VARCHAR);
                    // Index 6 is registered because the procedure has six parameters, but its
                    // value is never read.
                    callStmt.registerOutParameter(6, java.sql.Types.VARCHAR);

                    callStmt.execute();
                    lobtr = callStmt.getCLOB(4);
                    fileType = callStmt.getString(5);
                }
                catch (SQLException e)
                {
                    // On a SQL failure the temporary CLOB is freed before rethrowing; on success
                    // it is kept alive until streaming has finished.
                    if (tempCLOB != null)
                        tempCLOB.freeTemporary();
                    throw e;
                }
                finally
                {
                    try
                    {
                        callStmt.close();
                    }
                    catch (SQLException ex)
                    {
                    }
                }
                // The content type is parsed after the statement is closed; the CLOB locator read
                // from it is still used below.
                String[] paramArray = parseDocumentType(conn, fileType);
                try
                {
                    // getSubString is 1-based and the length is cast to int, so the whole CLOB is
                    // loaded into memory as one string before encoding.
                    byte[] clobBytes = lobtr.getSubString(1, (int)lobtr.length()).getBytes("UTF-8");
                    writingStream(getFileName(paramArray, docAttribute), new ByteArrayInputStream(clobBytes), clobBytes.length);
                }
                catch (Exception e)
                {
                    throw e;
                }
                finally
                {
                    // Freed only after writingStream has copied every byte.
                    tempCLOB.freeTemporary();
                }
            }
            else
                if ("PLSQLBLOB".equals(type))
                {
                    OracleCallableStatement callStmt = null;
                    BLOB tempBlob = null;
                    try
                    {
                        String callableString = "Begin WF_NOTIFICATION.GetAttrBlob(:1, :2, :3, :4, :5, :6); End;";
                        callStmt = (OracleCallableStatement)conn.prepareCall(callableString);
                        // As with the CLOB branch, the temporary BLOB gives the procedure a
                        // locator to fill at index 4.
                        tempBlob = DataMergeUtils.createTemporaryBLOB(conn);
                        callStmt.setString(1, notificationId);
                        callStmt.setString(2, docAttribute);
                        callStmt.setString(3, "text/html");
                        callStmt.setBLOB(4, tempBlob);
                        callStmt.registerOutParameter(4, java.sql.Types.BLOB);
                        callStmt.registerOutParameter(5, java.sql.Types.VARCHAR);
                        callStmt.registerOutParameter(6, java.sql.Types.VARCHAR);
                        callStmt.execute();
                        BLOB blob = callStmt.getBLOB(4);
                        fileType = callStmt.getString(5);

                        String[] paramArray = parseDocumentType(conn, fileType);

                        try
                        {
                            // The BLOB is streamed through its binary stream rather than loaded
                            // into memory; its length is cast to int for Content-Length.
                            writingStream(getFileName(paramArray, docAttribute), blob.getBinaryStream(), (int)blob.length());
                        }
                        catch (Exception e)
                        {
                            throw e;
                        }
                    }
                    catch (Exception x)
                    {
                        throw x;
                    }
                    finally
                    {
                        try
                        {
                            // The temporary BLOB is freed in finally, after the statement closes,
                            // on both success and failure.
                            callStmt.close();
                            if (tempBlob != null)
                                tempBlob.freeTemporary();
                        }
                        catch (SQLException ex)
                        {
                        }
                    }
                }
    }

    /**
     * paramArray holds content type, file name and suffix at indexes 0 to 2, in the order
     * parseDocumentType fills them.
     */
    private String getFileName(String[] paramArray, String docAttribute)
    {
        final String fileContentType = paramArray[0];
        String fileName = paramArray[1];
        String fileSuffix = paramArray[2];

        // With no name from the content type, the attribute name is used, plus the suffix if any:
        // name "", suffix "pdf", attribute "REPORT" gives "REPORT.pdf".
        if (fileName == null || "".equals(fileName))
        {
            if (fileSuffix != null && !"".equals(fileSuffix))
                fileName = docAttribute + "." + fileSuffix;
            else
                fileName = docAttribute;
        }
        // This check runs last and overrides any name: an empty content type, which includes the
        // all-null array from a null content type, always yields docAttribute + ".html".
        if (fileContentType == null || "".equals(fileContentType))
        {
            fileName = docAttribute + ".html";
        }
        return fileName;
    }

    /**
     * Writes to the current servlet response held by RestContext and closes both streams, so the
     * caller gives up ownership of inStream.
     */
    private void writingStream(String fileName, InputStream inStream, int contentLength)
    {
        ServletOutputStream outStream = null;
        HttpServletResponse resp = RestContext.getResponse();

        try
        {
            // The header is skipped only when fileName is null, which getFileName returns only if
            // docAttribute itself is null.
            if (fileName != null)
                resp.addHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");

            // Content-Length must be set before the output stream is obtained and written, since
            // headers cannot change once the body starts.
            resp.setContentLength(contentLength);
            outStream = resp.getOutputStream();

            // reads input file from an input stream
            int bytesRead = 0;
            // Copies in 4096-byte chunks so large BLOBs are never held whole in memory.
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; a zero-length read is allowed and simply skipped
            // at 292.
            while ((bytesRead = inStream.read(buffer)) >= 0)
            {
                if (bytesRead > 0)
                {
                    outStream.write(buffer, 0, bytesRead);
                }
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            try
            {
                // If inStream.close throws, outStream is not closed, because both sit in one try.
                inStream.close();
                outStream.close();
            }
            catch (Exception x)
            {
            }
        }
    }

    /**
     * Returns four slots matching out parameters 2 to 5; a null content type skips the call and
     * returns all nulls, and a failed call leaves every slot that was not yet read as null.
     */
    private String[] parseDocumentType(Connection conn, String fileType)
    {
        String[] parseData = new String[4];
        OracleCallableStatement callStmt = null;

        if (fileType != null)
        {
            try
            {
                // parse data
                String call = "Begin Wf_Mail_Util.ParseContentType(:1, :2, :3, :4, :5); End;";
                callStmt = (OracleCallableStatement)conn.prepareCall(call);
                // The content type string goes in; the procedure splits it into the parts read
                // back below.
                callStmt.setString(1, fileType);
                callStmt.registerOutParameter(2, java.sql.Types.VARCHAR);
                callStmt.registerOutParameter(3, java.sql.Types.VARCHAR);
                callStmt.registerOutParameter(4, java.sql.Types.VARCHAR);
                callStmt.registerOutParameter(5, java.sql.Types.VARCHAR);

                callStmt.execute();

                parseData[0] = callStmt.getString(2);
                parseData[1] = callStmt.getString(3);
                parseData[2] = callStmt.getString(4);
                // Index 3 is filled but getFileName reads only indexes 0 to 2.
                parseData[3] = callStmt.getString(5);
            }
            catch (Exception ex)
            {
            }
            finally
            {
                try
                {
                    callStmt.close();
                }
                catch (SQLException ex)
                {
                }
            }
        }
        return parseData;
    }

    /**
     * Calls the GetAttrText function through a bind, with :1 receiving its return value; a SQL
     * error is swallowed and null is returned.
     */
    private String getAttrText(Connection conn, String notificationId, String docAttribute)
    {
        String attrTextValue = null;
        OracleCallableStatement callStmt = null;
        try
        {
            String callableString = "begin :1 := wf_notification.GetAttrText(:2, :3); end;";
            callStmt = (OracleCallableStatement)conn.prepareCall(callableString);

            callStmt.registerOutParameter(1, java.sql.Types.VARCHAR);
            callStmt.setString(2, notificationId);
            callStmt.setString(3, docAttribute);

            callStmt.execute();

            attrTextValue = callStmt.getString(1);
        }
        catch (SQLException e)
        {
        }
        finally
        {
            try
            {
                callStmt.close();
            }
            catch (SQLException e)
            {
            }
        }
        return attrTextValue;
    }

    /**
     * The result is an "attachments" array holding two arrays: "fnd_attachments", merged across
     * every '#ATTACHMENTS' value, and "wf_attachments".
     */
    private Data list(Connection conn, String notificationId)
    {
        List<String> textValueList = getTextValueFndAttachments(conn, notificationId);
        String baseQryFndAttachments = getQryFndAttachments();
        Data.Array allFndAttachments = new Data.Array();
        allFndAttachments.setName("attachments");
        Data.Array fndAttachments = new Data.Array();
        fndAttachments.setName("fnd_attachments");
        // Each text value runs its own query; "distinct" applies within one query only, so a
        // document matched by two values appears twice.
        for (String eachTextValue : textValueList)
        {
            HashMap<String, String> attributes = retrieveFndAttributes(eachTextValue);
            // The where clause ends with "order by", so it must be appended after the base query,
            // never before further conditions.
            String PredictableWhereValue = createWhereClauseFndAttachments(attributes);
            // Rows are appended into the shared fndAttachments array, so results from every value
            // accumulate in loop order.
            getFndAttachments(conn, fndAttachments, baseQryFndAttachments + PredictableWhereValue);
        }
        allFndAttachments.add(fndAttachments);
        // Document attributes of the notification are listed independently of the FND entity
        // lookups above.
        Data.Array wfAttachments = getWfAttachments(conn, getQryWfAttachments(notificationId));
        allFndAttachments.add(wfAttachments);
        return allFndAttachments;
    }

    /**
     * Each row becomes a JSON object keyed by the result set's column names, so a select list
     * change renames the output fields.
     */
    private Data.Array getWfAttachments(Connection conn, String qryWfAttachments)
    {
        OracleStatement statement = null;
        ResultSet rs = null;
        Data.Array array = new Data.Array();
        array.setName("wf_attachments");

        try
        {
            statement = (OracleStatement)conn.createStatement();
            rs = statement.executeQuery(qryWfAttachments);
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next())
            {
                Json each = new Json();
                for (int i = 1; i <= meta.getColumnCount(); i++)
                {
                    // All values are read as strings; SQL nulls stay null in the JSON.
                    each.add(meta.getColumnName(i), rs.getString(i));
                }
                each.setName("wf_attachment");
                array.add(each);
            }
        }
        catch (SQLException e)
        {
        }
        finally
        {
            try
            {
                rs.close();
                statement.close();
            }
            catch (SQLException e)
            {
            }
        }
        return array;
    }

    /**
     * Selects the notification's document attributes flagged with ATTACH = 'Y', ordered by display
     * name.
     */
    private String getQryWfAttachments(String notificationId)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("select WMA.DISPLAY_NAME, WNA.TEXT_VALUE, WNA.NAME ");
        sb.append("from WF_NOTIFICATION_ATTRIBUTES WNA, WF_NOTIFICATIONS WN, ");
        sb.append("WF_MESSAGE_ATTRIBUTES_VL WMA ");
        // The id goes in as a quoted literal after doubling its single quotes, e.g. 12'3 becomes
        // '12''3'.
        sb.append("where WNA.NOTIFICATION_ID = '" + escapeLiteral(notificationId) + "' ");
        sb.append("and WN.NOTIFICATION_ID = WNA.NOTIFICATION_ID ");
        sb.append("and WN.MESSAGE_TYPE = WMA.MESSAGE_TYPE ");
        sb.append("and WN.MESSAGE_NAME = WMA.MESSAGE_NAME ");
        sb.append("and WMA.TYPE = 'DOCUMENT' ");
        sb.append("and WMA.ATTACH = 'Y' ");
        sb.append("and WMA.NAME = WNA.NAME ");
        // 'PLSQL%' covers PLSQL, PLSQLCLOB and PLSQLBLOB, the three prefixes view can stream.
        sb.append("and WNA.TEXT_VALUE like 'PLSQL%' ");
        sb.append("order by DISPLAY_NAME");
        return sb.toString();
    }

    /**
     * Adds to the caller's array rather than returning a new one; a SQL error leaves the array as
     * it was for this query.
     */
    private void getFndAttachments(Connection conn, Data.Array array, String qryFndAttachments)
    {
        OracleStatement statement = null;
        ResultSet rs = null;
        try
        {
            statement = (OracleStatement)conn.createStatement();
            rs = statement.executeQuery(qryFndAttachments);
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next())
            {
                Json each = new Json();
                for (int i = 1; i <= meta.getColumnCount(); i++)
                {
                    each.add(meta.getColumnName(i), rs.getString(i));
                }
                each.setName("fnd_attachment");
                array.add(each);
            }
        }
        catch (SQLException e)
        {
        }
        finally
        {
            try
            {
                rs.close();
                statement.close();
            }
            catch (SQLException e)
            {
            }
        }
    }

    /**
     * The returned query ends in a join condition with no trailing "order by", so
     * createWhereClauseFndAttachments can extend it with " and" conditions.
     */
    private String getQryFndAttachments()
    {
        StringBuffer baseQuery = new StringBuffer("SELECT distinct");
        baseQuery.append(" FND_ATTACHED_DOCUMENTS.ATTACHED_DOCUMENT_ID, ");
        baseQuery.append(" FND_ATTACHED_DOCUMENTS.DOCUMENT_ID AS DOCUMENT_ID, ");
        baseQuery.append("   decode(fnd_documents_vl.datatype_id,");
        // Each inline "--" SQL comment ends with "\n" so it stops at that line instead of hiding
        // the rest of the query.
        baseQuery.append(" 1, nvl(length(fnd_documents_short_text.short_text),0), -- short text \n");
        baseQuery.append(" 2, fnd_attachment_util_pkg.get_attachment_doc_length(fnd_attached_documents.document_id), -- Long text \n");
        baseQuery.append(" 3, 0, -- Image \n");
        baseQuery.append(" 5, nvl(length(FND_DOCUMENTS_VL.url),0) , -- Web Page\n");
        baseQuery.append(" 6, nvl(length(FND_LOBS.FILE_DATA),0), -- File\n");
        baseQuery.append(" 7, 0,  -- Document reference \n");
        baseQuery.append(" 0) DOCUMENT_SIZE, ");
        baseQuery.append(" FND_DOCUMENTS_VL.title, ");
        baseQuery.append(" FND_DOCUMENTS_VL.DESCRIPTION,   ");
        baseQuery.append(" ( SELECT  FND_DOCUMENT_DATATYPES.NAME  from FND_DOCUMENT_DATATYPES ");
        baseQuery.append("    WHERE  FND_DOCUMENT_DATATYPES.DATATYPE_ID=FND_DOCUMENTS_VL.DATATYPE_ID ");
        baseQuery.append("  AND FND_DOCUMENT_DATATYPES.USER_NAME  =FND_DOCUMENTS_VL.DATATYPE_NAME ");
        baseQuery.append("  AND FND_DOCUMENT_DATATYPES.LANGUAGE   =USERENV('LANG') ) DATATYPE_INTERNAL_NAME,   ");
        // A file name is produced only for datatype 6, preferring the document's own name and
        // falling back to the LOB's.
        baseQuery.append("    decode(FND_DOCUMENTS_VL.datatype_id,6,(decode(FND_DOCUMENTS_VL.FILE_NAME, null,fnd_lobs.file_name, FND_DOCUMENTS_VL.FILE_NAME)),'') FILE_NAME,");
        baseQuery.append(" (select u1.user_name from fnd_user u1 where u1.user_id=FND_ATTACHED_DOCUMENTS.CREATED_BY) ATTACHED_BY_NAME, ");
        baseQuery.append(" FND_DATE.date_to_iso8601(FND_ATTACHED_DOCUMENTS.creation_date) created_on,");
        baseQuery.append(" decode(FND_DOCUMENTS_VL.datatype_id,5,FND_DOCUMENTS_VL.url,6,FND_DOCUMENTS_VL.file_name) FILE_URL, ");
        baseQuery.append(" FND_DATE.date_to_iso8601(FND_ATTACHED_DOCUMENTS.LAST_UPDATE_DATE) LAST_UPDATE_DATE ");
        baseQuery.append("FROM FND_DOCUMENTS_VL ,  ");
        baseQuery.append("FND_ATTACHED_DOCUMENTS , ");
        baseQuery.append("FND_DOCUMENT_ENTITIES ,  ");
        baseQuery.append("FND_USER ,  ");
        baseQuery.append("FND_DOCUMENT_CATEGORIES_TL , ");
        baseQuery.append("fnd_lobs ,");
        baseQuery.append("fnd_documents_short_text,");
        baseQuery.append("fnd_documents_long_text");

        baseQuery.append(" WHERE FND_ATTACHED_DOCUMENTS.DOCUMENT_ID = FND_DOCUMENTS_VL.DOCUMENT_ID");
        baseQuery.append(" and FND_DOCUMENTS_VL.media_id = fnd_documents_short_text.media_id(+)");
        baseQuery.append(" and FND_DOCUMENTS_VL.media_id = fnd_documents_long_text.media_id(+)");
        baseQuery.append(" and FND_DOCUMENTS_VL.media_id = fnd_lobs.file_id (+)");
        baseQuery.append(" and FND_ATTACHED_DOCUMENTS.ENTITY_NAME = FND_DOCUMENT_ENTITIES.DATA_OBJECT_CODE(+)");
        baseQuery.append(" and FND_ATTACHED_DOCUMENTS.LAST_UPDATED_BY = FND_USER.USER_ID(+)");
        // This join is not outer, so an attachment with no category row in the session language is
        // left out.
        baseQuery.append(" and FND_DOCUMENT_CATEGORIES_TL.language = userenv('LANG')");
        baseQuery.append(" and FND_DOCUMENT_CATEGORIES_TL.category_id = nvl(FND_ATTACHED_DOCUMENTS.category_id, FND_DOCUMENTS_VL.category_id)");
        return baseQuery.toString();
    }

    /**
     * Always filters on entity and adds a pk condition only for keys present in the map:
     * {entity=E1, pk1value=7} gives " and ...entity_name = 'E1' and ...pk1_value = '7' order by
     * DATATYPE_INTERNAL_NAME,FILE_NAME".
     */
    private String createWhereClauseFndAttachments(HashMap<String, String> attributes)
    {
        StringBuffer where = new StringBuffer();
        where.append(" and FND_ATTACHED_DOCUMENTS.entity_name = '" + escapeLiteral(attributes.get("entity")) + "'");
        // A missing entity key makes escapeLiteral return null, which string concatenation turns
        // into the literal 'null'.
        if (attributes.get("pk1value") != null)
            where.append(" and FND_ATTACHED_DOCUMENTS.pk1_value = '" + escapeLiteral(attributes.get("pk1value")) + "'");
        if (attributes.get("pk2value") != null)
            where.append(" and FND_ATTACHED_DOCUMENTS.pk2_value = '" + escapeLiteral(attributes.get("pk2value")) + "'");
        if (attributes.get("pk3value") != null)
            where.append(" and FND_ATTACHED_DOCUMENTS.pk3_value = '" + escapeLiteral(attributes.get("pk3value")) + "'");
        if (attributes.get("pk4value") != null)
            where.append(" and FND_ATTACHED_DOCUMENTS.pk4_value = '" + escapeLiteral(attributes.get("pk4value")) + "'");
        if (attributes.get("pk5value") != null)
            where.append(" and FND_ATTACHED_DOCUMENTS.pk5_value = '" + escapeLiteral(attributes.get("pk5value")) + "'");
        where.append(" order by DATATYPE_INTERNAL_NAME,FILE_NAME");
        return where.toString();
    }

    /**
     * Collects the non-empty TEXT_VALUEs of the '#ATTACHMENTS' document attribute; a SQL error is
     * swallowed and whatever was collected is returned.
     */
    private List<String> getTextValueFndAttachments(Connection conn, String notificationId)
    {
        OracleStatement statement = null;
        List<String> textValueList = new ArrayList<String>();

        ResultSet rs = null;
        try
        {
            StringBuffer query = new StringBuffer("select WNA.TEXT_VALUE ");
            query.append("from WF_NOTIFICATION_ATTRIBUTES WNA, WF_NOTIFICATIONS WN,");
            query.append("WF_MESSAGE_ATTRIBUTES_VL WMA ");
            query.append("where WNA.NOTIFICATION_ID = '" + escapeLiteral(notificationId) + "' ");
            query.append("and WN.NOTIFICATION_ID = WNA.NOTIFICATION_ID ");
            query.append("and WN.MESSAGE_TYPE = WMA.MESSAGE_TYPE ");
            query.append("and WN.MESSAGE_NAME = WMA.MESSAGE_NAME ");
            query.append("and WMA.TYPE = 'DOCUMENT' ");
            query.append("and WMA.NAME = WNA.NAME ");
            query.append("and WMA.NAME = '#ATTACHMENTS'");
            statement = (OracleStatement)conn.createStatement();
            rs = statement.executeQuery(query.toString());
            ResultSetMetaData meta = null;
            while (rs.next())
            {
                final String textValue = rs.getString(1);
                // Null and empty values are skipped, so retrieveFndAttributes never receives them.
                if (textValue != null && textValue.length() > 0)
                {
                    textValueList.add(rs.getString(1));
                }
            }
        }
        catch (SQLException e)
        {
        }
        finally
        {
            try
            {
                rs.close();
                statement.close();
            }
            catch (SQLException e)
            {
            }
        }
        return textValueList;
    }

    /**
     * Drops the first four characters, splits the rest on '&' and each piece on '=':
     * "abcdentity=E1&pk1value=7" gives {entity=E1, pk1value=7}.
     */
    private HashMap<String, String> retrieveFndAttributes(String attachmentString)
    {
        String[] eachAttr = attachmentString.substring(4).split("&");
        HashMap<String, String> entityAttributes = new HashMap<String, String>();

        for (String eachValue : eachAttr)
        {
            // A piece with no '=' leaves a one-element array and the next line throws; with more
            // than one '=', only the text up to the second is kept as the value.
            String[] eachKeyVal = eachValue.split("=");
            // A repeated key keeps its last value.
            entityAttributes.put(eachKeyVal[0], eachKeyVal[1]);
        }
        return entityAttributes;
    }

    /**
     * Doubles single quotes so the value can sit inside a SQL string literal.
     */
    private static String escapeLiteral(String value)
    {
        // Null passes through unchanged; "a'b" becomes "a''b".
        if (value == null)
            return null;
        return value.replace("'", "''");
    }

    /**
     * Converts an exception to a string message.
     * @param t Exception instance
     * @return Exception message
     */
    public String message(Throwable t)
    {
        // printStackTrace writes the full trace, including causes, not just the message.
        StringWriter stringWriter = new StringWriter();
        t.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }
}

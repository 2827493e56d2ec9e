/*
 * Connects a web applications context to the database and uses it to list help languages and
 * products, to print HTML reports that relate help targets to help documents, and to move help
 * files between the database and local directories by submitting concurrent requests. The
 * constructor must run first. It opens or validates the session, reads the download and upload
 * base directories from profiles (falling back to FND_TOP), and fixes the one path separator that
 * every later path join uses. download and upload derive a per-language, per-product directory,
 * build the argument list for each file, submit it through exec, and print a coloured progress
 * line per file plus totals to the shared Writer. SQL failures never propagate: each query method
 * records them on the context's error stack and returns what it has gathered so far.
 */
package oracle.apps.fnd.help.util;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.AppsEnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public class HelpUtilData
{
    public static final String RCS_ID = "$Header: HelpUtilData.java 120.0 2005/05/07 09:42:38 appldev ship $";
    /**
     * Initialised when the class loads, so the header string is registered with VersionInfo before
     * any instance exists.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.util" );
    /**
     * Base directory for downloads, taken from the HELP_UTIL_DL_PATH profile or else FND_TOP; when
     * it is null, download returns without doing anything.
     */
    private String m_downloadDirectory = null;
    /**
     * Base directory for uploads, resolved like the download base but from HELP_UTIL_UL_PATH; when
     * it is null, getUploadDocuments returns null and upload stops.
     */
    private String m_uploadDirectory = null;
    private WebAppsContext m_context;
    /**
     * Collects SQL failures from every query method instead of throwing them; it is the context's
     * own stack, so callers can reach these errors through getContext.
     */
    private ErrorStack m_errorStack;
    private int m_serverPort;
    private String m_serverName;
    private String m_envFndTop;
    /**
     * Chosen once in the constructor and used by constructPathName for every join, so all
     * generated paths share one separator style.
     */
    private String m_fileSeparator;
    /**
     * Destination of all report and progress HTML; it may be null, and then print and flush do
     * nothing.
     */
    private Writer m_out;
    /**
     * Kept after construction because download and upload validate this session again before
     * submitting requests.
     */
    private String m_sessionID;
    /**
     * Sets up the context and session before reading the environment and profile values the rest
     * of the class depends on; the separator is chosen last because it inspects the resolved
     * directories.
     */
    HelpUtilData(String configName, String sessionID, String serverName, int serverPort, Writer out)
    {
        m_sessionID = sessionID;
        m_serverName = serverName;
        m_serverPort = serverPort;
        m_out = out;
        // A configName containing a path is used directly.
        if (configName.indexOf(File.separator) == -1) {
            m_context = new WebAppsContext(m_serverName, Integer.toString(m_serverPort), configName);
        }
        else {
            m_context = new WebAppsContext(configName);
        }
        // Without a session id, log in as the guest user.
        if (m_sessionID == null) {
            String guestPwd = m_context.getEnvStore().getEnv("GUEST_USER_PWD");
            m_context.getSessionManager().validateLogin(guestPwd, null);
        }
        else {
            m_context.validateSession(m_sessionID, false);
        }
        m_errorStack = m_context.getErrorStack();
        m_envFndTop = m_context.getEnvStore().getEnv("FND_TOP");
        // Each unset profile falls back to FND_TOP; for example, with no HELP_UTIL_DL_PATH and
        // FND_TOP of /top, downloads go under /top/<language>/<product>.
        m_downloadDirectory = m_context.getProfileStore().getProfile("HELP_UTIL_DL_PATH");
        if (m_downloadDirectory == null)
        {
            m_downloadDirectory = m_envFndTop;
        }
        m_uploadDirectory = m_context.getProfileStore().getProfile("HELP_UTIL_UL_PATH");
        if (m_uploadDirectory == null)
        {
            m_uploadDirectory = m_envFndTop;
        }
        // Two possible paths, but we'll use only one separator to be consistent.
        if (m_downloadDirectory == null)
        {
            // The download directory is null here only when both its profile and FND_TOP are null,
            // while the upload directory may still come from its own profile.
            initFileSeparator(m_uploadDirectory);
        }
        else
        {
            initFileSeparator(m_downloadDirectory);
        }
    }
    /**
     * Replaces the Writer used by print and flush; passing null turns all output off.
     */
    void setOut(Writer out)
    {
        m_out = out;
    }
    /**
     * Returns the distinct language codes in FND_HELP_DOCUMENTS, in no guaranteed order. Null
     * means there is no connection, while an SQL error yields whatever rows were read before it,
     * possibly none.
     */
    Enumeration getLanguageList()
    {
        Connection con = m_context.getJDBCConnection();
        if (con == null)
        {
            return null;
        }
        PreparedStatement statement= null;
        Vector languageCodes = new Vector();
        final String query = "select unique(language) from FND_HELP_DOCUMENTS";
        try
        {
            statement = con.prepareCall(query);
            ResultSet rs = statement.executeQuery();
            while (rs.next())
            {
                languageCodes.addElement(rs.getString(1));
            }
        }
        catch (SQLException e)
        {
            m_errorStack.addMessage("FND","SQL_PLSQL_ERROR");
            m_errorStack.addToken("ERRNO",e.getErrorCode());
            m_errorStack.addToken("REASON",e.toString());
            m_errorStack.addToken("ROUTINE","HelpUtilData.getLanguageList");
            m_errorStack.addStackTrace(e);
        }
        finally
        {
            try
            {
                if (statement != null)
                {
                    statement.close();
                }
            }
            catch (SQLException e)
            {
            }
        }
        return languageCodes.elements();
    }
    /**
     * Returns String[2] elements of {product code, application name}, sorted case-insensitively by
     * name. It returns null without a connection, and a partial or empty list after an SQL error.
     */
    Enumeration getProductList()
    {
        Connection con = m_context.getJDBCConnection();
        if (con == null)
        {
            return null;
        }
        PreparedStatement statement= null;
        Vector productCodes = new Vector();
        final String query =
            "select application_short_name, application_name from FND_APPLICATION_VL order by upper(application_name)";
        try
        {
            statement = con.prepareCall(query);
            ResultSet rs = statement.executeQuery();
            while (rs.next())
            {
                String[] product = new String[2];
                product[0] = rs.getString(1);
                product[1] = rs.getString(2);
                // Map some short names to their product codes
                if (product[0].equals("SQLGL"))
                {
                    product[0] = "GL";
                }
                else if (product[0].equals("SQLAP"))
                {
                    product[0] = "AP";
                }
                else if (product[0].equals("OFA"))
                {
                    product[0] = "FA";
                }
                // Leave these product codes out of the list
                if (product[0].equals("RG") || product[0].equals("DT") || product[0].equals("FF")
                    ||product[0].equals("PAY") ||product[0].equals("BEN") || product[0].equals("GHR")
                    || product[0].equals("HR") || product[0].equals("CST"))
                {
                    continue;
                }
                // Renaming happens before the exclusion test, so excluded codes are compared in
                // their mapped form; for example, SQLGL arrives here as GL and is kept.
                productCodes.addElement(product);
            }
        }
        catch (SQLException e)
        {
            m_errorStack.addMessage("FND","SQL_PLSQL_ERROR");
            m_errorStack.addToken("ERRNO",e.getErrorCode());
            m_errorStack.addToken("REASON",e.toString());
            m_errorStack.addToken("ROUTINE","HelpUtilData.getProductList");
            m_errorStack.addStackTrace(e);
        }
        finally
        {
            try
            {
                if (statement != null)
                {
                    statement.close();
                }
            }
            catch (SQLException e)
            {
            }
        }
        return productCodes.elements();
    }
    /**
     * Writes an HTML report grouped by help target: each target name once, followed by an indented
     * line for each document carrying it. product is bound to LIKE, so "%" covers every
     * application; a null product or no connection prints nothing.
     */
    void getTargetToFileReportData(String product)
    {
        if (product == null)
        {
            return;
        }
        Connection con = m_context.getJDBCConnection();
        if (con == null)
        {
            return;
        }
        PreparedStatement statement= null;
        Vector reportData = new Vector();
        final String query =
            "select tar.target_name, doc.file_name, doc.title, doc.application from fnd_help_documents doc, " +
            "fnd_help_targets tar " +
            "where doc.application like :1 " +
            "and doc.file_id = tar.file_id " +
            "order by tar.target_name, doc.file_name, doc.title, doc.application";
        try
        {
            statement = con.prepareCall(query);
            statement.setString(1, product);
            ResultSet rs = statement.executeQuery();
            print("<h2>"+getMessageText("FND","HELP_UTIL_TAR_FILE")+"</h2>" + "\n");
            print("<pre>" + "\n");
            int count = 0;
            String previousTargetName = null;
            while (rs.next())
            {
                String targetName = rs.getString(1);
                String fileName = rs.getString(2);
                String title = rs.getString(3);
                String application = rs.getString(4);
                // The target name is printed only when it differs from the previous row, which
                // groups correctly because the query orders by target name first; for example,
                // rows T1, T1, T2 print headings T1 and T2 and three document lines.
                if (previousTargetName == null || previousTargetName.compareTo(targetName) != 0)
                {
                    print(targetName+"<br>" + "\n");
                }
                print(nbsp(5)+fileName+nbsp(5)+title+nbsp(5)+application+"<br>" + "\n");
                // Flushing per row streams the report as it is produced instead of holding it
                // until the end.
                flush();
                // count counts document lines, not distinct targets, so the three-row example
                // above reports 3.
                count++;
                previousTargetName = targetName;
            }
            print("</pre><p><b>\n");
            print(count + " " + getMessageText("FND","HELP_UTIL_ENTRIES_PROCESSED")+"</b><p>" + "\n");
        }
        catch (SQLException e)
        {
            m_errorStack.addMessage("FND","SQL_PLSQL_ERROR");
            m_errorStack.addToken("ERRNO",e.getErrorCode());
            m_errorStack.addToken("REASON",e.toString());
            m_errorStack.addToken("ROUTINE","HelpUtilData.getTargetToFileReportData");
            m_errorStack.addStackTrace(e);
        }
        finally
        {
            try
            {
                if (statement != null)
                {
                    statement.close();
                }
            }
            catch (SQLException e)
            {
            }
        }
    }
    /**
     * Inverse report, grouped by language, then by application, file and title, with each target
     * on its own further-indented line. It uses the same LIKE product pattern and the same null
     * handling as the target-to-file report.
     */
    void getFileToTargetReportData(String product)
    {
        if (product == null)
        {
            return;
        }
        Connection con = m_context.getJDBCConnection();
        if (con == null)
        {
            return;
        }
        PreparedStatement statement= null;
        Vector reportData = new Vector();
        final String query =
            "select doc.language, doc.application, doc.file_name, doc.title, tar.target_name from fnd_help_documents doc, " +
            "fnd_help_targets tar " +
            "where doc.application like :1 " +
            "and doc.file_id = tar.file_id " +
            "order by doc.language, doc.application, doc.file_name, doc.title, tar.target_name";
        try
        {
            statement = con.prepareCall(query);
            statement.setString(1, product);
            ResultSet rs = statement.executeQuery();
            print("<h2>"+getMessageText("FND","HELP_UTIL_FILE_TAR")+"</h2>" + "\n");
            print("<pre>" + "\n");
            int count = 0;
            String previousLanguage = null;
            String previousApplication = null;
            String previousFileName = null;
            String previousTitle = null;
            while (rs.next())
            {
                String language = rs.getString(1);
                String application = rs.getString(2);
                String fileName = rs.getString(3);
                String title = rs.getString(4);
                String targetName = rs.getString(5);
                if (previousLanguage == null || previousLanguage.compareTo(language) != 0)
                {
                    print(language+"<br>" + "\n");
                }
                // The null check on previousApplication also covers previousFileName and
                // previousTitle, which are null only on the first row, where || stops before
                // reaching them. Because of the ORDER BY, one header line prints per run of equal
                // application, file and title.
                if (previousApplication == null ||
                    previousApplication.compareTo(application) != 0 ||
                    previousFileName.compareTo(fileName) != 0 ||
                    previousTitle.compareTo(title) != 0)
                {
                    print(nbsp(5)+application+nbsp(5)+fileName+nbsp(6)+title+"<br>" + "\n");
                }
                print(nbsp(10)+targetName+"<br>" + "\n");
                flush();
                // Here count is the number of target lines printed.
                count++;
                previousLanguage = language;
                previousApplication = application;
                previousFileName = fileName;
                previousTitle = title;
            }
            print("</pre><p><b>\n");
            print(count + " " + getMessageText("FND","HELP_UTIL_ENTRIES_PROCESSED")+"</b><p>" + "\n");
        }
        catch (SQLException e)
        {
            m_errorStack.addMessage("FND","SQL_PLSQL_ERROR");
            m_errorStack.addToken("ERRNO",e.getErrorCode());
            m_errorStack.addToken("REASON",e.toString());
            m_errorStack.addToken("ROUTINE","HelpUtilData.getFileToTargetReportData");
            m_errorStack.addStackTrace(e);
        }
        finally
        {
            try
            {
                if (statement != null)
                {
                    statement.close();
                }
            }
            catch (SQLException e)
            {
            }
        }
    }
    /**
     * Downloads each help document of one language and product into <download
     * base>/<language>/<product>, one concurrent request per document, printing "(i/n)" progress
     * and a green or red line per file, then totals. It returns with no output when the directory
     * cannot be built (no base or a bad name) or when getDownloadDocuments returns null.
     */
    void download(String htmlVersion, String language, String product)
    {
        String downloadDirectory = getProductDownloadDirectory(language, product);
        if (downloadDirectory == null)
        {
            return;
        }
        Vector productDocs = getDownloadDocuments(htmlVersion, language, product);
        if (productDocs == null)
        {
            return;
        }
        // One argument array is reused for every document; all three slots are overwritten before
        // each exec.
        String[] fndgfuArgs = new String[3];
        int successCount = 0;
        int failureCount = 0;
        Connection con = m_context.getJDBCConnection();
        if (con != null)
        {
            // The session id kept by the constructor is validated again just before the submit
            // loop.
            m_context.validateSession(m_sessionID, false);
        }
        for (int i = 0; i < productDocs.size(); i++)
        {
            String[] doc = (String[]) productDocs.elementAt(i);
            String fileID = doc[0];
            // The name is the lower-cased file_name from the query, so a document stored as
            // "Intro.HTM" is written as <dir>/intro.htm.
            String fullFileName = constructPathName(downloadDirectory, doc[1]);
            fndgfuArgs[0] = "CREATE_DIR=Y";
            fndgfuArgs[1] = "DOWNLOAD="+fileID;
            fndgfuArgs[2] = fullFileName;
            // exec yields either a numeric request id or error text, and isValidRequestID tells
            // the two apart by trying to parse it.
            String result = exec(fndgfuArgs, con);
            print("<font color=black>" + "("+(i+1)+"/"+productDocs.size()+")" + "</font>" + " ");
            if (isValidRequestID(result))
            {
                print("<font color=green>"+fullFileName+" "+getMessageText("FND","HELP_UTIL_DL_SUCCEEDED")+" "+"[REQID="+result+"]</font>"+"<br>" + "\n");
                successCount++;
            }
            else
            {
                print("<font color=red>"+fullFileName+" "+getMessageText("FND","HELP_UTIL_DL_FAILED")+": "+result+"</font>"+"<br>" + "\n");
                failureCount++;
            }
            flush();
        }
        // Each iteration increments exactly one counter, so their sum always equals the number of
        // documents.
        print("<p><b>" + successCount + " " + getMessageText("FND","HELP_UTIL_DL_SUCCESS_COUNT") +
              "<br>" + failureCount + " " + getMessageText("FND","HELP_UTIL_DL_FAILURE_COUNT") +
              "<br>" + (successCount+failureCount)+ " " + getMessageText("FND","HELP_UTIL_FILES_PROCESSED") + "</b><p>" + "\n");
    }
    void upload(String language, String product)
    {
        Vector productDocs = getUploadDocuments(language, product);
        if (productDocs == null)
        {
            return;
        }
        String[] fndgfuArgs = new String[4];
        int successCount = 0;
        int failureCount = 0;
        Connection con = m_context.getJDBCConnection();
        if (con != null)
        {
            m_context.validateSession(m_sessionID, false);
        }
        for (int i = 0; i < productDocs.size(); i++)
        {
            String fullFileName = (String) productDocs.elementAt(i);
            print("<font color=black>" + "("+(i+1)+"/"+productDocs.size()+")" + "</font>" + " ");
            fndgfuArgs[0] = "PROGRAM_NAME=FND_HELP";
            // For example, product GL gives PROGRAM_TAG=GL:100.
            fndgfuArgs[1] = "PROGRAM_TAG="+product+":100";
            fndgfuArgs[2] = "LANGUAGE="+language;
            fndgfuArgs[3] = fullFileName;
            String result = exec(fndgfuArgs, con);
            if (isValidRequestID(result))
            {
                print("<font color=green>"+fullFileName+" "+getMessageText("FND","HELP_UTIL_UL_SUCCEEDED")+" "+"[REQID="+result+"]</font>"+"<br>" + "\n");
                successCount++;
            }
            else
            {
                print("<font color=red>"+fullFileName+" "+getMessageText("FND","HELP_UTIL_UL_FAILED")+": "+result+"</font>"+"<br>" + "\n");
                failureCount++;
            }
            flush();
        }
        print("<p><b>" + successCount + " " + getMessageText("FND","HELP_UTIL_UL_SUCCESS_COUNT") +
              "<br>" + failureCount + " " + getMessageText("FND","HELP_UTIL_UL_FAILURE_COUNT") +
              "<br>" + (successCount+failureCount)+ " " + getMessageText("FND","HELP_UTIL_FILES_PROCESSED") + "</b><p>" + "\n");
    }
    /**
     * Resolves a message name to its text through the context's resource store; every heading and
     * status label in the output goes through here.
     */
    String getMessageText(String application, String messageName)
    {
        Message errorMessage = new Message(application, messageName);
        return errorMessage.getMessageText(m_context.getResourceStore());
    }
    /**
     * An IOException is ignored, so the calling loop keeps processing the remaining files even
     * when writing fails.
     */
    void print(String message)
    {
        if (m_out != null)
        {
            try
            {
                m_out.write(message);
            } catch (IOException e) {}
        }
    }
    void flush() {
        if (m_out != null)
        {
            try
            {
                m_out.flush();
            } catch (IOException e) {}
        }
    }
    /**
     * Builds <base>/<language>/<product>; for example, base /top with US and GL gives /top/US/GL.
     * It returns null when the base is null or either name fails isSinglePathSegment, which keeps
     * the result exactly two levels under the base.
     */
    String getProductDownloadDirectory(String language, String product)
    {
        if (m_downloadDirectory != null && isSinglePathSegment(language) && isSinglePathSegment(product))
        {
            return constructPathName(constructPathName(m_downloadDirectory, language), product);
        }
        else
        {
            return null;
        }
    }
    /**
     * Same construction and null rules as the download directory, but based on m_uploadDirectory.
     */
    String getProductUploadDirectory(String language, String product)
    {
        if (m_uploadDirectory != null && isSinglePathSegment(language) && isSinglePathSegment(product))
        {
            return constructPathName(constructPathName(m_uploadDirectory, language), product);
        }
        else
        {
            return null;
        }
    }
    /**
     * Reads the session language from the database, taking only the first row. It returns null
     * without a connection, with no row, or after an SQL error.
     */
    String getUserenvLang()
    {
        Connection con = m_context.getJDBCConnection();
        if (con == null)
        {
            return null;
        }
        PreparedStatement statement= null;
        String language = null;
        final String query = "select userenv('LANG') from dual";
        try
        {
            statement = con.prepareCall(query);
            ResultSet rs = statement.executeQuery();
            while (rs.next())
            {
                language = rs.getString(1);
                break;
            }
        }
        catch (SQLException e)
        {
            m_errorStack.addMessage("FND","SQL_PLSQL_ERROR");
            m_errorStack.addToken("ERRNO",e.getErrorCode());
            m_errorStack.addToken("REASON",e.toString());
            m_errorStack.addToken("ROUTINE","HelpData.getUserenvLang");
            m_errorStack.addStackTrace(e);
        }
        finally
        {
            try
            {
                if (statement != null)
                {
                    statement.close();
                }
            }
            catch (SQLException e)
            {
            }
        }
        return language;
    }
    /**
     * True only when the context, its JDBC connection and a loaded DBC environment all exist; the
     * cast assumes the environment store is an AppsEnvironmentStore.
     */
    boolean dbcLoaded()
    {
        if (m_context == null)
        {
            return false;
        }
        if (m_context.getJDBCConnection() == null)
        {
            return false;
        }
        AppsEnvironmentStore envStore = (AppsEnvironmentStore) m_context.getEnvStore();
        return envStore.dbcLoaded();
    }
    /**
     * Releases the context; every other method goes through m_context, so call this after all
     * other work.
     */
    void cleanup()
    {
        m_context.freeWebAppsContext();
    }
    /**
     * Exposes the context, for example so a caller can read errors left on the error stack after a
     * call returns.
     */
    WebAppsContext getContext()
    {
        return m_context;
    }
    /**
     * Lists {file_id, lower-cased file_name} for one language and product. An htmlVersion of "10"
     * limits rows to custom_level <= 10, and any other value, null included, limits them to <=
     * 100. Rows with the same name arrive together in rising custom_level order. A null product or
     * connection gives null, and an SQL error gives the rows read so far.
     */
    private Vector getDownloadDocuments(String htmlVersion, String language, String product)
    {
        if (product == null)
        {
            return null;
        }
        Connection con = m_context.getJDBCConnection();
        if (con == null)
        {
            return null;
        }
        int customLevel;
        if ("10".equals(htmlVersion))
        {
            customLevel = 10;
        }
        else
        {
            customLevel = 100;
        }
        PreparedStatement statement= null;
        Vector productDocs = new Vector();
        final String query =
            "select file_id, LOWER(file_name) from fnd_help_documents " +
            "where language = :1 and application = :2 " +
            "and custom_level <= :3 " +
            "order by file_name, custom_level";
        try
        {
            statement = con.prepareCall(query);
            statement.setString(1, language);
            statement.setString(2, product);
            statement.setInt(3, customLevel);
            ResultSet rs = statement.executeQuery();
            while (rs.next())
            {
                String[] doc = new String[2];
                doc[0] = rs.getString(1);
                doc[1] = rs.getString(2);
                productDocs.addElement(doc);
            }
        }
        catch (SQLException e)
        {
            m_errorStack.addMessage("FND","SQL_PLSQL_ERROR");
            m_errorStack.addToken("ERRNO",e.getErrorCode());
            m_errorStack.addToken("REASON",e.toString());
            m_errorStack.addToken("ROUTINE","HelpUtilData.getDownloadDocuments");
            m_errorStack.addStackTrace(e);
        }
        finally
        {
            try
            {
                if (statement != null)
                {
                    statement.close();
                }
            }
            catch (SQLException e)
            {
            }
        }
        return productDocs;
    }
    /**
     * Returns null when the upload directory cannot be built; otherwise it returns one path per
     * filter pattern.
     */
    private Vector getUploadDocuments(String language, String product)
    {
        String uploadDirectory = getProductUploadDirectory(language, product);
        if (uploadDirectory == null)
        {
            return null;
        }
        // The only pattern is "*", so the result always has exactly one entry.
        String[] filter = new String[1];
        filter[0] = "*";
        Vector productDocs = new Vector();
        for (int i = 0; i < filter.length; i++)
        {
            productDocs.addElement(constructPathName(uploadDirectory, filter[i]));
        }
        return productDocs;
    }
    /**
     * Turns submitConcurrentRequest into a string result: the request id on success, otherwise a
     * non-numeric message. A null connection gives "CONNECTION=NULL", and a zero id adds the
     * message text fetched by getErrorMessage.
     */
    private String exec(String args[], Connection con)
    {
        if (con == null)
        {
            return "CONNECTION=NULL";
        }
        // Zero means failure; submitConcurrentRequest also returns 0 when its call throws
        // SQLException.
        int requestID = submitConcurrentRequest(args, con);
        if (requestID == 0)
        {
            String errMessage = getErrorMessage(con);
            return getMessageText("FND","HELP_UTIL_ERROR_SUBMIT")+"<br>"+errMessage;
        }
        else
        {
            return String.valueOf(requestID);
        }
    }
    /**
     * Builds an anonymous PL/SQL block calling fnd_request.submit_request for FNDGFU, with one
     * bind per argument. With three args the text ends "...,FALSE,:2,:3,:4); end;", and bind 1
     * receives the request id.
     */
    private int submitConcurrentRequest(String[] args, Connection con)
    {
        int requestID = 0;
        CallableStatement statement = null;
        String query = "begin :1 := fnd_request.submit_request('FND','FNDGFU',NULL,NULL,FALSE";
        for (int i = 0; i < args.length; i++)
        {
            // Numbering starts at 2 because :1 is the output parameter.
            query = query+",:"+(i+2);
        }
        query = query+"); end;";
        try
        {
            statement = con.prepareCall(query);
            statement.registerOutParameter(1,java.sql.Types.INTEGER);
            for (int i = 0; i < args.length; i++)
            {
 statement.setString(i+2,args[i]);
            }
            statement.execute();
            // The INTEGER out value is read back as a string and parsed into the returned id.
            requestID = Integer.parseInt(statement.getString(1));
        }
        catch (SQLException e)
        {
            m_errorStack.addMessage("FND","SQL_PLSQL_ERROR");
            m_errorStack.addToken("ERRNO",e.getErrorCode());
            m_errorStack.addToken("REASON",e.toString());
            m_errorStack.addToken("ROUTINE","HelpUtilData.submitConcurrentRequest");
            m_errorStack.addStackTrace(e);
        }
        finally
        {
            try
            {
                if (statement != null)
                {
                    statement.close();
                }
            }
            catch (SQLException e)
            {
            }
        }
        return requestID;
    }
    /**
     * Reads the result of fnd_message.get into a VARCHAR out parameter; exec calls it right after
     * a zero request id to explain the failure. It returns null if the call itself fails.
     */
    private String getErrorMessage(Connection con)
    {
        String message = null;
        CallableStatement statement = null;
        String query = "begin :1 := fnd_message.get; end;";
        try
        {
            statement = con.prepareCall(query);
            statement.registerOutParameter(1,java.sql.Types.VARCHAR);
            statement.execute();
            message = statement.getString(1);
        }
        catch (SQLException e)
        {
            m_errorStack.addMessage("FND","SQL_PLSQL_ERROR");
            m_errorStack.addToken("ERRNO",e.getErrorCode());
            m_errorStack.addToken("REASON",e.toString());
            m_errorStack.addToken("ROUTINE","HelpUtilData.getErrorMessage");
            m_errorStack.addStackTrace(e);
        }
        finally
        {
            try
            {
                if (statement != null)
                {
                    statement.close();
                }
            }
            catch (SQLException e)
            {
            }
        }
        return message;
    }
    /**
     * Returns count-2 "&nbsp" entities between two spaces, e.g. nbsp(5) is " " + three entities +
     * " ". Counts below 3 give just two spaces.
     */
    private String nbsp(int count)
    {
        String cat = " ";
        for (int i = 0; i < count-2; i++)
        {
            cat += "&nbsp";
        }
        cat += " ";
        return cat;
    }
    /**
     * True for any string Integer.parseInt accepts, so request ids print green; error text,
     * "CONNECTION=NULL" and null all fail to parse and print red.
     */
    private boolean isValidRequestID(String requestID)
    {
        try
        {
            Integer.parseInt(requestID);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
    /**
     * Picks the separator from the shape of the directory: a leading "/" wins, then any backslash,
     * then any "/", and otherwise the platform separator. For example, "/a\b" gives "/", "C:\help"
     * gives "\", and "help" or null gives File.separator.
     */
    private void initFileSeparator(String directory)
    {
        final String unixFileSeparator = "/";
        final String windowsFileSeparator = "\\";
        if (directory == null)
        {
            m_fileSeparator = File.separator;
        }
        else
        {
            if (directory.startsWith(unixFileSeparator))
            {
                m_fileSeparator = unixFileSeparator;
            }
            else if (directory.indexOf(windowsFileSeparator) != -1)
            {
                m_fileSeparator = windowsFileSeparator;
            }
            else if (directory.indexOf(unixFileSeparator) != -1)
            {
                m_fileSeparator = unixFileSeparator;
            }
            else
            {
                m_fileSeparator = File.separator;
            }
        }
    }
    /**
     * Accepts a non-empty name that contains no "/" or "\" and is not "." or "..", so language and
     * product each add exactly one directory level; for example, "US" passes, while "../US" and ""
     * fail.
     */
    private boolean isSinglePathSegment(String name)
    {
        return name != null && name.length() > 0
            && name.indexOf('/') == -1 && name.indexOf('\\') == -1
            && !name.equals(".") && !name.equals("..");
    }
    /**
     * Joins with m_fileSeparator, adding it only when directory does not already end with it;
     * "/top/" and "/top" both give "/top/US" for file "US". directory must not be null.
     */
    private String constructPathName(String directory, String file)
    {
        String separator = m_fileSeparator;
        if (directory.endsWith(separator))
        {
            return directory+file;
        }
        else
        {
            return directory + separator + file;
        }
    }
} // end HelpUtilData class

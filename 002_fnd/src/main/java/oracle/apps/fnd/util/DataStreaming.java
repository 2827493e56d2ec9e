package oracle.apps.fnd.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.security.Security;
import oracle.jbo.domain.BlobDomain;
import oracle.jdbc.OraclePreparedStatement;

/**
 * <p>
 * This class provides functionality to store BLOBs temporarily, which will be used by
 * the streaming page to download the data to browser.
 * </p>
 * <p>
 * In this implementation data is stored as a BlobDomain in session context. A unique fileId 
 * will be generated for each BLOB data stored, using fnd_lobs_s sequence in database.
 * </p> 
 */
public class DataStreaming
{
	public static final String RCS_ID = "$Header: DataStreaming.java 120.0.12020000.3 2019/09/18 09:43:28 jdoe noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

	public static final String FILE_NAME = "FILE_NAME";
	public static final String CONTENT_TYPE = "CNT_TYPE";
	public static final String FILE_SIZE ="FILE_SIZE";
	public static final String CNT_DISPO_TYPE ="CNT_DISPOSITION_TYPE";
	public static final String ERROR_MESSAGE ="ERR_MESG";
	public static final String APP_SHORT_NAME= "APP_SHORT_NAME";

	/**
	 * This method will store the data to session to download later by the streaming page.
	 * @param p_blobData 	Contains data to download
	 * @param p_params 		Download parameters, stored as session attributes
	 * @param p_req 		Request Object
	 * @param p_res			Response Object 
	 * @return				URL of the download page for the stored data, or null on failure
	 * @throws IOException
	 * @throws SQLException
	 */
	public synchronized static String putBLOB(BlobDomain p_blobData, Properties p_params,
		  HttpServletRequest p_req, HttpServletResponse p_res) throws IOException, SQLException
	{
		// Runs synchronized on the class, so calls from all sessions take turns here.
		WebAppsContext context = WebRequestUtil.validateContext(p_req, p_res);
		AppsLog appsLog        = context.getAppsLog();
		HttpSession session    =  p_req.getSession(); 
		String fileId          = null;
		String urlPath         = null;
		String CLASS_NAME      = "oracle.apps.fnd.util.DataStreaming";
		// Closed in the outer finally, so every return path, including the early null returns,
		// releases this connection.
		Connection conn        = context.getJDBCConnection();
		String returnValue     = null;
		try
		{
			// nothing to store if p_blobData is null
			if(p_blobData == null ){
				appsLog.write(CLASS_NAME,"The BLOB data passed is null",AppsLog.UNEXPECTED);
				return returnValue;
			}

			// get the fileId from the FND_LOBS_S SEQUENCE
			OraclePreparedStatement st =null;
			ResultSet rs = null;
			try {
				// Each call takes a new sequence value, so two stored BLOBs never share a fileId.
				// The query yields one row, and the loop keeps the last value read.
				st = (OraclePreparedStatement)conn.prepareStatement("select fnd_lobs_s.nextval from dual");
				rs=st.executeQuery();
				while (rs.next()){
					fileId= rs.getString(1);}

			}
			catch(SQLException e){

				appsLog.write(CLASS_NAME,"Exception occured while fetching next val of sequence FND_LOBS_S." +
				                              " Details-" + e.getMessage() , AppsLog.UNEXPECTED);
				// A sequence failure returns null. The outer finally still closes the connection.
				return returnValue;
			}
			finally {

				if (st!=null){
					rs.close();
					st.close();
				}
			} // end of finally block
			// save the file content into the session for download upon users request

			session.setAttribute(fileId, p_blobData);
			Security security = new Security();
			String hashVal = security.hash(p_blobData.toString() );

			Enumeration<?> e = p_params.propertyNames();
			while(e.hasMoreElements()){
				String pName = e.nextElement().toString();
				String pValue = p_params.getProperty(pName);
				appsLog.write(CLASS_NAME,"Param Name-"+ pName + " ;Param value-" + pValue,AppsLog.STATEMENT);
				// Each parameter is keyed by fileId plus its name. For example, fileId 1234 and
				// FILE_NAME give "1234_FILE_NAME".
				context.setSessionAttribute(fileId+ "_" + pName, pValue);
			}
			
			// store the hash of the data under the fileId
			context.setSessionAttribute(fileId, hashVal);
			// Only the fileId travels in the URL. The page finds the data and its parameters by
			// that key.
			urlPath = "/OA_HTML/jsp/fnd/AOLDataStreaming.jsp?fileId="+fileId;
			appsLog.write(CLASS_NAME,"Url returned -"+urlPath,AppsLog.STATEMENT);
			return urlPath;
		}
		catch(Exception e){
			// Any other failure is logged at the same level as the early failures and reported as
			// a null URL.
			appsLog.write(CLASS_NAME,e.getMessage(),AppsLog.UNEXPECTED);
			return null;
		}
		finally{
			// close the DB Connection
			conn.close();
		}
	}

	/**
	 * Sends the data that putBLOB stored under the request's fileId (AOLDataStreaming.jsp?fileId=...)
	 * to the same session's browser, with the content type, disposition and file name stored with
	 * it, and drops it from the session. When the data is not there or no longer matches its hash,
	 * the stored error message is sent instead; without a valid session the answer is 401.
	 * @param p_req 		Request Object
	 * @param p_res			Response Object
	 * @throws IOException
	 */
	public static void getBLOB(HttpServletRequest p_req, HttpServletResponse p_res) throws IOException
	{
		WebAppsContext context = WebRequestUtil.validateContext(p_req, p_res, true);
		if (context == null)
			return;
		try
		{
			String fileId = p_req.getParameter("fileId");
			HttpSession session = p_req.getSession();
			Object data = (fileId == null) ? null : session.getAttribute(fileId);
			String hashVal = (data == null) ? null : context.getSessionAttribute(fileId);
			if (!(data instanceof BlobDomain) || !new Security().hash(data.toString()).equals(hashVal))
			{
				p_res.setContentType("text/plain");
				p_res.getWriter().print(context.getSessionAttribute(fileId + "_" + ERROR_MESSAGE));
				return;
			}
			session.removeAttribute(fileId);
			String contentType = context.getSessionAttribute(fileId + "_" + CONTENT_TYPE);
			if (contentType != null)
				p_res.setContentType(contentType);
			String disposition = context.getSessionAttribute(fileId + "_" + CNT_DISPO_TYPE);
			String fileName = context.getSessionAttribute(fileId + "_" + FILE_NAME);
			if (disposition != null)
				p_res.setHeader("Content-Disposition",
				                (fileName == null) ? disposition : disposition + "; filename=" + fileName);
			InputStream in = ((BlobDomain)data).getBinaryStream();
			OutputStream out = p_res.getOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
		}
		finally
		{
			context.freeWebAppsContext();
		}
	}
}

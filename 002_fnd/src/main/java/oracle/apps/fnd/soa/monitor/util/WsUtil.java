package oracle.apps.fnd.soa.monitor.util;

import java.net.InetAddress;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.util.FileNameUtil;

/**
 * This class contains independent utility functions.
 */
public class WsUtil {
    public static final String RCS_ID =
        "$Header: WsUtil.java 120.2 2011/07/21 20:22:57 bjones ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.util");

    // This method is used to hide the global "Home", "Logout", "Preferences"
    // and "Diagnostics" menu buttons.
    public static void disableDefaultGlobalmenu(OAPageContext pageContext) {
        OAPageLayoutBean pageLayoutBean;

        // Get the PageLayoutBean

        pageLayoutBean = pageContext.getPageLayoutBean();
        // Prepared for rendering first, so that the global button bar holds the standard buttons
        // when they are looked up below.
        pageLayoutBean.prepareForRendering(pageContext);
        // Hide the default global menu buttons

        OAGlobalButtonBarBean globalBtnBarBean =
            (OAGlobalButtonBarBean) pageLayoutBean.getGlobalButtons();
        OAGlobalButtonBean homeBtnBean =
            (OAGlobalButtonBean) globalBtnBarBean.findIndexedChildRecursive("ICX_RETURN_TO_PORTAL");
        OAGlobalButtonBean logoutBtnBean =
            (OAGlobalButtonBean) globalBtnBarBean.findIndexedChildRecursive("ICX_LOGOUT");
        OAGlobalButtonBean prefBtnBean =
            (OAGlobalButtonBean) globalBtnBarBean.findIndexedChildRecursive("ICX_USER_PREFERENCES");
        OAGlobalButtonBean diagnosticsBtnBean =
            (OAGlobalButtonBean) globalBtnBarBean.findIndexedChildRecursive("ICX_DIAGNOSTICS");
        OAGlobalButtonBean patLogoutBtnBean =
            (OAGlobalButtonBean) globalBtnBarBean.findIndexedChildRecursive("OAM_PAT_LOGOUT");
        // Any of the buttons may be absent from the bar, in which case the lookup gives null. Each
        // button is hidden only when it is found.
        if (homeBtnBean != null) {
            homeBtnBean.setRendered(false);
        }
        if (logoutBtnBean != null) {
            logoutBtnBean.setRendered(false);
            // The custom logout button takes over the standard logout destination
            if (patLogoutBtnBean != null) {
                // The custom logout button takes the standard destination only when both buttons
                // are present; otherwise it keeps its own. Hiding a button does not change its
                // destination.
                patLogoutBtnBean.setDestination(logoutBtnBean.getDestination());
            }
        }
        if (prefBtnBean != null) {
            prefBtnBean.setRendered(false);
        }
        if (diagnosticsBtnBean != null) {
            diagnosticsBtnBean.setRendered(false);
        }
    }

    /**
     * This method is used to retrieve the host name from system ip address
     * @param wsIpAddress String containing the valid ip address
     * @return nmWsName String containing the host name.
     * If the name can not be fetched then it will return the ip address.
     */
    public static String getHostNameFromIp(String wsIpAddress) {
        String nmWsName = null;
        try {
            // A literal address needs no lookup here. The reverse lookup happens in getHostName,
            // which returns the address text when no name is found.
            InetAddress Host = InetAddress.getByName(wsIpAddress);
            nmWsName = Host.getHostName();
        } catch (Exception e) {
            // An unparsable address, or an unknown host, comes back unchanged. Null input is not
            // caught: it resolves to the loopback address, so its host name is returned.
            nmWsName = wsIpAddress;
        }
        return nmWsName;
    }


    /**
     * Method used to redirect user to the download of the file in oracle applications framework
     *
     * @param pageContext            OAPageContext
     * @param sAMDef                The Application Module definition of the search page AM
     * @param sViewUsage            The ViewUsage of the View Object that is defined as a download object
     * @param sViewAttr                The attribute which has Download Object defined on the view object
     * @param sDownloadFileName     The Name of the file that needs to be downloaded
     * @param sContentType          The content type of the file
     * @return String The URL that user need to be directed to for getting the file
     */
    public static String getDownloadPath(OAPageContext pageContext, String sAMDef, String sViewUsage,
                                         String sViewAttr, String sDownloadFileName,
                                         String sContentType) {
        //Get the fileName. This filter makes sure that data containing multibyte
        //characters is correctly down converted to US7ASCII and directed for download.
        sDownloadFileName =
                FileNameUtil.getDownloadableFileName(((HttpServletRequest) pageContext.getNamedDataObject("_SessionParameters").selectValue(null,
                                                                                                          "HttpServletRequest")),
                                                     sDownloadFileName, "Attachment");

        //Set the data in the session, that will be used by OA Framework to download the file
        pageContext.putSessionValue("oaDownloadAmDefName", sAMDef);
        // OADownload.jsp reads these session keys, together with oaDownloadAmDefName above, so
        // their names must stay as they are. retainAM=Y keeps the module alive so the view usage
        // can be found.
        pageContext.putSessionValue("oaDownloadViewUsageName", sViewUsage);
        pageContext.putSessionValue("oaDownloadViewAttrName", sViewAttr);
        pageContext.putSessionValue("oaFileDownloadName", sDownloadFileName);
        pageContext.putSessionValue("oaFileContentType", sContentType);
        //The character encoding scheme to be used in the download 
        //file is set here.
        pageContext.putSessionValue("oaDownloadCharSet", pageContext.getOANLSServices().getJAVAClientEncoding());

        //Return the URL that need to be directed to for downloading the file
        return "OADownload.jsp?transactionid=" + pageContext.getTransactionId() +
            "&retainAM=Y";
    }

    // Returns the user concurrent program name for the given program short name, or null.
    public static String getConcurrentProgramName(OADBTransaction txn,
                                                  String sCpName) {

        PreparedStatement pstmt = null;


        try {
            pstmt =
                    txn.createPreparedStatement("SELECT USER_CONCURRENT_PROGRAM_NAME " +
                                                ", CONCURRENT_PROGRAM_NAME " +
                                                "FROM FND_CONCURRENT_PROGRAMS_VL " +
                                                "WHERE CONCURRENT_PROGRAM_NAME=:1",
                                                1);


            // The name is bound rather than concatenated. A null name binds SQL NULL, which "="
            // never matches, so null is returned.
            pstmt.setString(1, sCpName);

            ResultSet rst = pstmt.executeQuery();

            // Only the first matching row and its first column are used; the second selected
            // column is never read.
            if (rst.next())
                return rst.getString(1);

        } catch (SQLException sqle) {
            // SQL errors reach callers unchecked, wrapped in OAException.
            throw OAException.wrapperException(sqle);
        } finally {
            try {
                // Runs on every path, including the early return above; a failure while closing is
                // wrapped as well.
                if (pstmt != null)
                    pstmt.close();
            } catch (Exception ex) {
                throw OAException.wrapperException(ex);
            }
        }
        return null;
    }
}

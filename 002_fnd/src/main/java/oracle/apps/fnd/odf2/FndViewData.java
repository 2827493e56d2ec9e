/*
 * Carries one view's FND_VIEWS metadata from the XML into the database. getAppsMetaDataFromXml
 * reads the owner and last-update values under the APPS_FND_VIEWS element into fields. UploadView
 * later binds those fields, together with the name and text from the FndViewInfo given to the
 * constructor, to Fnd_XdfDictionary_Pkg.UploadView, so the XML read must come first or both values
 * go up as null. The upload runs the procedure twice on one statement, first with phase BEGIN and
 * then with END, and commits afterwards whether or not it failed.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.Types;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 *  This class corresponds to the FND_VIEWS table.
 *  Records from FND_VIEWS table are uploaded by this class.
 */

public class FndViewData {
    // Class variabled used for checkin purpose
    public static final String RCS_ID = "$Header: FndViewData.java 120.4.12020000.2 2014/04/11 10:40:56 devuser1 ship $";

    /**
     * Supplies the view name and query text bound at upload time.
     */
    private FndViewInfo mViewInfo;                   // reference to the View
    private String mAppsMDataOwner;                  // fnd_views metadata owner
    /**
     * Holds the text of the APPS_LAST_UPDATE_DATE tag, which is bound as the seventh procedure
     * argument.
     */
    private String mLastUpdateBy;                    // fnd_views metadata last update by date

    public FndViewData(FndViewInfo viewInfo) {
        mViewInfo = viewInfo;
    }

    private boolean mDoModData = false;

    private static final String appsMetaDataTag = "APPS_AOL_METADATA";
    private static final String appsFndViewTag = "APPS_FND_VIEWS";
    private static final String appsOwnerTag = "APPS_OWNER";
    private static final String appsLUDateTag = "APPS_LAST_UPDATE_DATE";
    /**
     * This method finds the APPS meta data tags and extracts the fnd_views
     * metadata data from it.
     *
     * @param pAppsObjElem parent/root element
     * @param xdfParam parameters
     * @returns boolean status of operation.
              */
    public boolean getAppsMetaDataFromXml(XMLElement pAppsObjElem,
                                          FndParameters xdfParam) {
        // A null root skips the lookup and counts as success, leaving both fields as they were.
        if (pAppsObjElem != null) {
            XMLElement aoViewElem;
            //--- appsFndViewTag ---
            NodeList nl = pAppsObjElem.getElementsByTagName(appsFndViewTag);
            aoViewElem = (XMLElement)nl.item(0);
            //--- appsOwnerTag
            nl = aoViewElem.getElementsByTagName(appsOwnerTag);
            // A missing tag becomes null instead of an error, so the completeness check below can
            // report it.
            if (nl.getLength() == 0)
                mAppsMDataOwner = null;
            else
                mAppsMDataOwner =
                        nl.item(0).getFirstChild().getNodeValue();
            //--- appsLUDateTag ---
            nl = aoViewElem.getElementsByTagName(appsLUDateTag);
            if (nl.getLength() == 0)
                mLastUpdateBy = null;
            else
                mLastUpdateBy =
                        nl.item(0).getFirstChild().getNodeValue();
            // Both values are required, but whichever one was found stays in its field even when
            // false is returned.
            if (mAppsMDataOwner == null || mLastUpdateBy == null) {
                return false;
            }
        }
        return true;
    }

    public boolean UploadView(FndParameters xdfParam) throws Exception {
        boolean status = true;
        String sqlStr;
        OracleCallableStatement stmt = null;
        Connection dbConnection =
                xdfParam.getAppsConnection();

        // Nothing is uploaded unless the AD baseline check passes
        if(!FndDataExecute.isADBaslineC(xdfParam)){
        // The skip returns the initial true status, so the caller sees success although nothing
        // was sent.
        return status;
        }
        String patchingMode = xdfParam.getPatchingMode();

        // Uptime patching uses a ninth bind set to Y, and every other mode uses the eight-argument
        // form; each string must match the number of binds set below.
        if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
          {
            sqlStr = "begin Fnd_XdfDictionary_Pkg.UploadView(:1,:2,:3,:4,:5,:6,:7,:8,:9); end;";
          }
        else
        {
          sqlStr = "begin Fnd_XdfDictionary_Pkg.UploadView(:1,:2,:3,:4,:5,:6,:7,:8); end;";
        }
            try {
                stmt = (OracleCallableStatement)dbConnection.prepareCall(sqlStr);

                stmt.setString(1, xdfParam.getAppShortName().toUpperCase());
                stmt.setString(2, mViewInfo.getViewName());
                stmt.setString(3, mViewInfo.getViewText());
                // Arguments 4 and 6 are always sent as SQL NULL of type VARCHAR.
                stmt.setNull(4, Types.VARCHAR);
                stmt.setString(5, mAppsMDataOwner);
                stmt.setNull(6, Types.VARCHAR);
                stmt.setString(7, mLastUpdateBy);
                // The eighth argument selects the phase; if the BEGIN call throws, the END call is
                // never made.
                stmt.setString(8,"BEGIN");
                if("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode))
                    stmt.setString(9,"Y");                  
                stmt.execute();
                // Only the phase bind changes, so the second execute reuses every other value
                // already bound.
                stmt.setString(8,"END");
                stmt.execute();
            } catch (Exception ex) {
                xdfParam.addLogMessages("Error during upload of Fnd_Views ", "Error");
                xdfParam.addLogMessages("Exception occured  " +
                                        ex.getMessage(), "Exception");
                xdfParam.addLogMessages(ex.toString(),"Exception");
                xdfParam.setExitCode(1);
                status = false;
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
                // Commit sits in finally, so work the procedure did before a failure is committed
                // too.
                dbConnection.commit();
            }
        return status;
    }
}

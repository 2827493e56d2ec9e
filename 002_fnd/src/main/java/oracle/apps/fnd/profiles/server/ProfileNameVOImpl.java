package oracle.apps.fnd.profiles.server;

import com.sun.java.util.collections.ArrayList;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.profiles.server.common.ProfileNameVO;

/**
 * ***************************************************************************
 * ProfileNameVOImpl
 * -----------------------------------------------------------------------
 *
 * Overview
 * View object for searching profile options.
 *
 * ----------------------------------------------------------------------------
 *
 */
public class ProfileNameVOImpl extends OAViewObjectImpl implements ProfileNameVO {

    public static final String RCS_ID =
        "$Header: ProfileNameVOImpl.java 120.0 2005/05/07 10:44:32 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.profiles.server");

    /**
     * One list per instance, to which this view's rows record errors. Each non-empty search
     * replaces it with a new empty list, and it is null before any such search.
     */
    public ArrayList attrList;

    public ProfileNameVOImpl() {
    }

    /**
     * Builds the search criteria, stores the context values in the
     * transaction and executes the query.
     *
     * @param searchText
     * @param searchType
     * @param site
     * @param appId
     * @param respId
     * @param userId
     * @param respAppId
     * @param flag
     */

    public void initQuery(String searchText, String searchType, String site,
                          String appId, String respId, String userId,
                          String respAppId, String flag) {
        // build the appropriate where clause based upon the searchType and the flag

        if (searchText == null || (searchText != null && searchText.length() <=
                                   0)) {
            // nothing to query
        } else {
            // Reached only for non-null, non-empty searchText. For null or "", nothing runs and
            // the previous binds and results stay in place. Old binds are cleared before the two
            // new ones are set.
            setWhereClauseParams(null);
            attrList =
                    new ArrayList();

            Hashtable hnames = new Hashtable(1);
            // the flag decides the second where clause bind value
            if (flag.equals("Y")) {
                // Bind 0 is always "Y". Bind 1 is "Y" only when flag is exactly "Y".
                setWhereClauseParam(0, "Y");
                setWhereClauseParam(1, "Y");
            } else {
                setWhereClauseParam(0, "Y");
                setWhereClauseParam(1, "N");
            }


            // CATEGORY with flag "Y" must be tested before plain CATEGORY. For "abc", DEVELOPER
            // gives "ABC%", USER gives "abc%", CATEGORY with "Y" gives an exact "abc", and other
            // CATEGORY searches give "abc%". An unknown type leaves the map empty.
            if (searchType.equals("DEVELOPER")) {
                hnames.put("ProfileOptionName",
                           searchText.toUpperCase() + "%");
            } else if (searchType.equals("USER")) {
                hnames.put("UserProfileOptionName",
                                searchText + "%");
            } else if (searchType.equals("CATEGORY") &&
                       flag.equals("Y")) {
                hnames.put("CategoryName",
                           searchText);
            } else if (searchType.equals("CATEGORY")) {
                hnames.put("CategoryDescription",
                           searchText + "%");
            } else if (searchType.equals("CATEGORYCODE")) {
                hnames.put("CategoryName",
                           searchText);
            }

            initQuery(hnames);


            // pass the context values on through the transaction
            OADBTransactionImpl oadbTransaction =
                (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
            // The context values are in the transaction before executeQuery runs.
            oadbTransaction.putValue("pAppId",
                                     appId);
            oadbTransaction.putValue("pRespId",
                                     respId);

            oadbTransaction.putValue("pUserId",
                                     userId);

            oadbTransaction.putValue("pSite",
                                     site);
            oadbTransaction.putValue("pRespAppId",
                                     respAppId);

            executeQuery();

        }

    }


    public ArrayList getVoErrors() {

        return attrList;
    }

    public void sampleProfileNameVOImplExportable() {
    }

    public void sampleProfileNameVOImplExportable2(String whichProperty) {
    }

} // class ProfileNameVOImpl

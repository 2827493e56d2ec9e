package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

// ---------------------------------------------------------------------
// ---    File:  GrantsSummaryAMImpl
// ---    Desc:  AppsModuleImpl to support grant summary page
// ---------------------------------------------------------------------
public class GrantsSummaryAMImpl extends OAApplicationModuleImpl
{

    // Constructor
    public GrantsSummaryAMImpl()
    {
    }

    /**
     * Container's getter for GrantsSummaryEOVO
     */
    public GrantsSummaryEOVOImpl getGrantsSummaryEOVO() {
      return (GrantsSummaryEOVOImpl)findViewObject("GrantsSummaryEOVO");
    }

    /**
     * Launches the tester for this application module.
     */
    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.security.grants.server", /* package name */
                     "GrantsSummaryAMLocal" /* Configuration Name */);
    }

    /**
     * deleteGrant method - deletes the row whose GrantGuid matches recKey
     */
    public void deleteGrant(String recKey){

        OAViewObject rs = (OAViewObject)findViewObject("GrantsSummaryEOVO");
        OARow row = null;

        // reset() puts the cursor before the first row, so the first next() returns row one.
        rs.reset();

        // Rows are scanned in order and only the first GrantGuid equal to recKey is removed. The
        // commit below runs whether or not a row matched.
        for(int i=0;i<rs.getFetchedRowCount();i++){
            row = (OARow) rs.next();
            //retrieve GrantGuid for the current row
            String grantKey = row.getAttribute("GrantGuid").toString();

            if (grantKey.equals(recKey)){
                //remove the current row
                row.remove();
                break;
            }
        }
        getTransaction().commit();
        return;
    }

    public static final String RCS_ID = "$Header: GrantsSummaryAMImpl.java 120.0 2005/05/07 11:01:53 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");


}

package oracle.apps.fnd.security.user.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.cp.request.RequestSubmissionException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Contains application module methods and view object
 * accessors for the User Monitor page.
 */
public class UserMonitorAMImpl extends OAApplicationModuleImpl {

    public static final String RCS_ID = "$Header: UserMonitorAMImpl.java 120.0.12020000.4 2020/04/22 11:52:53 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.user.server");

    /**
     * This is the default constructor (do not remove).
     */
    public UserMonitorAMImpl () {
    }

    public static void main(String[] args) {
        String amName = "oracle.apps.fnd.security.user.server";
        String configName = "UserMonitorAMLocal";
        launchTester(amName, configName);
    }

    /**
     * Container's getter for UserMonitorVO1.
     */
    public UserMonitorVOImpl getUserMonitorVO1() {
        return (UserMonitorVOImpl)findViewObject("UserMonitorVO1");
    }

    /**
     * Runs the UserMonitorVO1 query; UserMonitorCO.processRequest invokes this method by name.
     */
    public void initUserMonitorVO() {
        UserMonitorVOImpl vo = getUserMonitorVO1();
        vo.initQuery();
    }

    /**
     * Submit a request, FNDSCLNP, to delete old fnd audit
     * data rows. Returns the request id, or "-1" if the
     * submission failed.
     */
    public String cleanupAudit() {
        ConcurrentRequest req = new ConcurrentRequest(getOADBTransaction().getJdbcConnection());
        // The id stays -1 unless submitRequest returns normally, so a RequestSubmissionException
        // leaves -1 as the result.
        int reqID = -1;
        try {
            reqID = req.submitRequest("FND", "FNDSCLNP", "Audit Cleanup", null, false, new Vector());
        } catch (RequestSubmissionException e) {
        }
        // Returned as a String because UserMonitorCO compares the result to "-1" to tell failure
        // from a real request id.
        return "" + reqID;
    }

}

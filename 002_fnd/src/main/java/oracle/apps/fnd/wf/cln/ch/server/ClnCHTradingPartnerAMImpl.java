package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module for the trading partner LOV.
 */
public class ClnCHTradingPartnerAMImpl extends OAApplicationModuleImpl {
    public ClnCHTradingPartnerAMImpl() {
    }

    /**
     * Container's getter for ClnCHTradingPartnerLOV
     */
    public ClnCHTradingPartnerLOVImpl getClnCHTradingPartnerLOV() {
        // The cast requires the instance named "ClnCHTradingPartnerLOV" to use
        // ClnCHTradingPartnerLOVImpl.
        return (ClnCHTradingPartnerLOVImpl) findViewObject("ClnCHTradingPartnerLOV");
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        // Starts the tester with this package and the local configuration name.
        launchTester("oracle.apps.fnd.wf.cln.ch.server",
                     "ClnCHTradingPartnerAMLocal");
    }
    
    public static final String RCS_ID="$Header: ClnCHTradingPartnerAMImpl.java 120.0 2005/10/06 04:42:44 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");
}

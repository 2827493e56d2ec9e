// Stand-in for the outside class oracle.sysman.oii.oiic.OiicStandardInventorySession (a session on
// the installer's inventory): only the members this project uses. initSession reads the
// inventory that the pointer file (system property oracle.installer.invPtrLoc) names.
package oracle.sysman.oii.oiic;

import java.io.IOException;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class OiicStandardInventorySession {
    private OiicInstallAreaControl mControl;

    public OiicStandardInventorySession() {
    }

    public OiicStandardInventorySession(String appId, String appVersion) {
    }

    public void endSession() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        mControl = null;
    }

    public OiicInstallAreaControl getInstallAreaControl() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        if (mControl == null) {
            throw new OiiiInventoryDoesNotExistException("No inventory session");
        }
        return mControl;
    }

    public void initSession(int mode) throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        mControl = new OiicInstallAreaControl(System.getProperty("oracle.installer.invPtrLoc"));
    }
}

// Stand-in for the outside class oracle.sysman.oii.oiic.OiicStandardInventorySession: only the members this project uses; plain bodies.
package oracle.sysman.oii.oiic;

import java.io.IOException;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class OiicStandardInventorySession {
    private OiicInstallAreaControl mControl;

    public OiicStandardInventorySession() {
    }

    public OiicStandardInventorySession(String string, String string2) {
    }

    public void endSession() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        mControl = null;
    }

    public OiicInstallAreaControl getInstallAreaControl() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        if (mControl == null) {
            throw new OiiiInventoryDoesNotExistException();
        }
        return mControl;
    }

    public void initSession(int index) throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        mControl = new OiicInstallAreaControl();
    }
}

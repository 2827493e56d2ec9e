// Stand-in for the outside class oracle.sysman.oii.oiic.OiicStandardInventorySession: only the members this project uses; plain bodies.
package oracle.sysman.oii.oiic;

import java.io.IOException;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class OiicStandardInventorySession {
    public OiicStandardInventorySession() {
    }

    public OiicStandardInventorySession(String string, String string2) {
    }

    public void endSession() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
    }

    public Object getInstallAreaControl() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return null;
    }

    public void initSession(int index) throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
    }
}

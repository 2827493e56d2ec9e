// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiInstallOneoffInvEntry: only the members this project uses; plain bodies.
package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class OiiiInstallOneoffInvEntry {
    public OiiiInstallOneoffInvEntry() {
    }

    public Vector getBaseComps() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return new java.util.Vector();
    }

    public Vector getBugs() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return new java.util.Vector();
    }

    public OiiiOneoffInstallID getID() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return null;
    }

    public Date getTimestamp() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return null;
    }
}

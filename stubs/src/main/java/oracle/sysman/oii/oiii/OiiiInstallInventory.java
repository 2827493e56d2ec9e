// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiInstallInventory: only the members this project uses; plain bodies.
package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.util.Vector;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class OiiiInstallInventory {
    public OiiiInstallInventory() {
    }

    public Vector getAllOneoffInvEntries(int ohIndex) throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return new java.util.Vector();
    }

    public Vector getHomes() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return new java.util.Vector();
    }

    public OiiiInstallCompInvEntry getInstallCompInvEntry(Object object, int ohIndex) throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return null;
    }
}

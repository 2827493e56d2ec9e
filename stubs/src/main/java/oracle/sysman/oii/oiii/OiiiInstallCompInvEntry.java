// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiInstallCompInvEntry: only the members this project uses; plain bodies.
package oracle.sysman.oii.oiii;

import java.io.IOException;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class OiiiInstallCompInvEntry {
    public OiiiInstallCompInvEntry() {
    }

    public Object getName() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return null;
    }

    public Object getVersion() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return null;
    }
}

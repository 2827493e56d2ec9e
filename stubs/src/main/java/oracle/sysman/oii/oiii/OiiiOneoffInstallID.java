// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiOneoffInstallID: only the members this project uses; plain bodies.
package oracle.sysman.oii.oiii;

import java.io.IOException;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class OiiiOneoffInstallID {
    public OiiiOneoffInstallID() {
    }

    public Object getID() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return null;
    }
}

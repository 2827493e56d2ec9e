// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiCompIdOhPair: only the members this project uses; plain bodies.
package oracle.sysman.oii.oiii;

import java.io.IOException;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class OiiiCompIdOhPair {
    public OiiiCompIdOhPair() {
    }

    public Object getCompID() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return null;
    }
}

// Stand-in for the outside class oracle.sysman.oii.oiii.OiiiOracleHomeInfo: only the members this project uses; plain bodies.
package oracle.sysman.oii.oiii;

import java.io.IOException;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class OiiiOracleHomeInfo {
    public OiiiOracleHomeInfo() {
    }

    public int getIndex() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return 0;
    }

    public String getLocation() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException {
        return null;
    }
}

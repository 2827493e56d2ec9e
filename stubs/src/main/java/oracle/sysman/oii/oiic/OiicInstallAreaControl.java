// Stand-in for the outside class oracle.sysman.oii.oiic.OiicInstallAreaControl (the installer's
// install area): only the members this project uses. It reads the inventory pointer file
// (oraInst.loc: a properties file whose inventory_loc names the central inventory directory).
package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;

public class OiicInstallAreaControl {
    private final OiiiInstallInventory mInventory;

    OiicInstallAreaControl(String invPtrLoc) throws IOException, OiiiInventoryDoesNotExistException {
        if (invPtrLoc == null || !new File(invPtrLoc).isFile())
            throw new OiiiInventoryDoesNotExistException("No inventory pointer file " + invPtrLoc);
        Properties p = new Properties();
        InputStream in = new FileInputStream(invPtrLoc);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        String loc = p.getProperty("inventory_loc");
        if (loc == null || loc.trim().length() == 0)
            throw new OiiiInventoryDoesNotExistException("No inventory_loc in " + invPtrLoc);
        mInventory = new OiiiInstallInventory(new File(loc.trim()));
    }

    /** The central inventory the pointer file names. */
    public OiiiInstallInventory getInstallInventory() {
        return mInventory;
    }
}

// Stand-in for the outside class oracle.sysman.oii.oiic.OiicInstallAreaControl (installer inventory): only the members this project uses.
package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiii.OiiiInstallInventory;

public class OiicInstallAreaControl {
    private final OiiiInstallInventory mInventory = new OiiiInstallInventory();

    public OiicInstallAreaControl() {
    }

    /** The inventory of the install area; no installer inventory is here, so it lists no homes. */
    public OiiiInstallInventory getInstallInventory() {
        return mInventory;
    }
}

// Stand-in for the outside class oracle.adf.mds.CustContextImpl: only the members this project uses; plain bodies.
package oracle.adf.mds;

import oracle.adf.mds.custom.CustomizationLayer;

public class CustContextImpl extends CustomizationContext {
    public CustContextImpl() {
    }

    public CustContextImpl(CustomizationLayer[] layers) {
    }

    public boolean getUserCustFlag() {
        return false;
    }

    public void setUserCustFlag(boolean userCustFlag) {
    }
}

// Stand-in for the outside class oracle.dss.thin.beans.ThinUIExtension (chart host): the page-rendering extension of the thin chart beans; registering it adds nothing here.
package oracle.dss.thin.beans;

import oracle.cabo.ui.UIExtension;

public class ThinUIExtension implements UIExtension {
    public ThinUIExtension() {
    }
}

// Stand-in for the outside class oracle.ewt.EwtComponent: a lightweight component of the toolkit.
package oracle.ewt;

import oracle.ewt.lwAWT.LWComponent;

public class EwtComponent extends LWComponent {
    public EwtComponent() {
    }
}

// Stand-in for the outside class oracle.ewt.dTree.DTreeToolTipClient: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

public class DTreeToolTipClient {
    public DTreeToolTipClient() {
    }

    public static Object getToolTipClient() {
        return null;
    }
}

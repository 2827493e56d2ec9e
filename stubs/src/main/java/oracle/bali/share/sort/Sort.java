// Stand-in for the outside class oracle.bali.share.sort.Sort: only the members this project uses; plain bodies.
package oracle.bali.share.sort;

import oracle.apps.fnd.help.client.HelpSelectorSource;
import oracle.apps.fnd.hierarchy.common.NodeData;

public class Sort {
    public Sort() {
    }

    public static void qSort(NodeData[] tmpList, Object m_numRows, HelpSelectorSource helpSelectorSource) {
    }
}

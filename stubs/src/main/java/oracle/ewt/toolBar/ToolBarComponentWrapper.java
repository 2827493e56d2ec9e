// Stand-in for the outside class oracle.ewt.toolBar.ToolBarComponentWrapper: only the members this project uses; plain bodies.
package oracle.ewt.toolBar;

import oracle.ewt.multiLineLabel.MultiLineLabel;

public class ToolBarComponentWrapper {
    public ToolBarComponentWrapper() {
    }

    public ToolBarComponentWrapper(MultiLineLabel m_classLabel) {
    }
}

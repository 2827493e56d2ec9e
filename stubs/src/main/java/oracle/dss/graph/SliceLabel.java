// Stand-in for the outside class oracle.dss.graph.SliceLabel (chart host): the labels of pie slices and their number format.
package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;

public class SliceLabel extends GraphComponent {
    private final ViewFormat viewFormat = new ViewFormat();

    public SliceLabel() {
    }

    public ViewFormat getViewFormat() {
        return viewFormat;
    }
}

// Stand-in for the outside class oracle.ewt.lwAWT.LWDataSourceChoice: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.event.ItemListener;
import oracle.ewt.dataSource.ArrayOneDDataSource;

public class LWDataSourceChoice extends Component {
    public LWDataSourceChoice() {
    }

    public LWDataSourceChoice(ArrayOneDDataSource arrayOneDDataSource) {
    }

    public void addItemListener(ItemListener itemListener) {
    }

    public Object getDataSource() {
        return null;
    }

    public Object[] getSelectedObjects() {
        return null;
    }
}

// Stand-in for the outside class oracle.forms.ui.mdi.MDIContainer: only the members this project uses; plain bodies.
package oracle.forms.ui.mdi;

import java.awt.Component;

public class MDIContainer extends Component {
    public MDIContainer() {
    }
}

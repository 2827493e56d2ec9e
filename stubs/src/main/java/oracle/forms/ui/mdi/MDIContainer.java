// Stand-in for the outside class oracle.forms.ui.mdi.MDIContainer (forms client): the form's window area, placed in a desktop container.
package oracle.forms.ui.mdi;

import java.awt.BorderLayout;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;

public class MDIContainer extends LWContainer {
    private final DesktopContainer desktop;

    public MDIContainer() {
        this(new DesktopContainer());
    }

    public MDIContainer(DesktopContainer desktop) {
        super(new BorderLayout());
        this.desktop = desktop;
        add(desktop, BorderLayout.CENTER);
    }
}

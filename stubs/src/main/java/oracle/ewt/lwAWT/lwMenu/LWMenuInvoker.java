// Stand-in for the outside interface oracle.ewt.lwAWT.lwMenu.LWMenuInvoker: a component that pops up a menu and is told when it goes.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;

public interface LWMenuInvoker {
    void cancelDismissal();

    void dismissMenu();

    Component getInvokerComponent();
}

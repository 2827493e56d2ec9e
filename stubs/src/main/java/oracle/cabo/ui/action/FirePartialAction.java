// Stand-in for the outside class oracle.cabo.ui.action.FirePartialAction: only the members this project uses; plain bodies.
package oracle.cabo.ui.action;

import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.data.BoundValue;

public class FirePartialAction extends FireAction {
    public FirePartialAction() {
    }

    /**
     * Drops the event name, which the UIX class keeps as the fired event.
     */
    public FirePartialAction(String string) {
    }

    public FirePartialAction(String eventName, boolean flag) {
    }

    public FirePartialAction(String saveSearchButtonName, boolean flag, String[] targetIds) {
    }

    public void setParameters(Parameter[] params) {
    }

    public void setSource(String description) {
    }

    public void setSourceBinding(BoundValue oaDataBoundValueId) {
    }

    public void setUnvalidated(boolean unvalidated) {
    }
}

// Stand-in for the outside class oracle.cabo.ui.action.FireAction: only the members this project uses; plain bodies.
package oracle.cabo.ui.action;

import java.io.Serializable;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.Parameter;

public class FireAction {
    public FireAction() {
    }

    /**
     * This stub drops both arguments, so getEvent gives null; UIX's FireAction keeps the event
     * name it is given.
     */
    public FireAction(String eventName, boolean flag) {
    }

    public Object getEvent() {
        return null;
    }

    public Parameter[] getParameters() {
        return null;
    }

    public Parameter[] getParameters(RenderingContext arc, UINode node) {
        return null;
    }

    public String getScript(RenderingContext context, UINode mOAWebBean, Boolean isJSTarget) {
        return null;
    }

    public String getSource() {
        return null;
    }

    public boolean isFormSubmitted() {
        return false;
    }

    public void setFormName(String formName) {
    }

    public void setParameters(Serializable new_parms) {
    }

    public void setSource(Object source) {
    }

    public void setUnvalidated(boolean unvalidated) {
    }
}

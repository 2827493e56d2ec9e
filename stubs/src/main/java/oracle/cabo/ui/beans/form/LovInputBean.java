// Stand-in for the outside class oracle.cabo.ui.beans.form.LovInputBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

public class LovInputBean {
    public LovInputBean() {
    }

    public void setDestination(String string) {
    }

    public void setName(String string) {
    }

    public void setOnLovInit(String string) {
    }

    public void setSecret(boolean flag) {
    }

    public void setShowWindow(boolean flag) {
    }

    public void setText(Object object) {
    }

    public void setValidateBlanks(boolean flag) {
    }
}

// Stand-in for the outside class oracle.ewt.alert.Alert: only the members this project uses; plain bodies.
package oracle.ewt.alert;

import java.awt.Window;

public class Alert {
    public Alert() {
    }

    public Alert(String m_alertString, int index, int index2) {
    }

    public Alert(Window frame, String text, int index, int index2) {
    }

    public void getAlertPane() {
    }

    public int runAlert() {
        return 0;
    }

    public void setDefaultButton(int defaultButton) {
    }

    public void setMessage(String text) {
    }

    public void setModal(boolean flag) {
    }

    public void setTitle(String m_alertTitle) {
    }
}

// Stand-in for the outside class oracle.cabo.ui.beans.message.GaugeBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

public class GaugeBean extends MessageBean {
    public GaugeBean() {
    }
}

// Stand-in for the outside class oracle.cabo.ui.beans.message.InlineMessageBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

public class InlineMessageBean extends MessageBean {
    public InlineMessageBean() {
    }
}

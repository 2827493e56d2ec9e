// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageListBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

public class MessageListBean extends MessageBean {
    public MessageListBean() {
    }
}

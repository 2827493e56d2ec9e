// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageRatingBarBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

public class MessageRatingBarBean extends MessageBean {
    public MessageRatingBarBean() {
    }
}

// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageSwitchButtonBean: only the members this project uses.
package oracle.cabo.ui.beans.message;

import oracle.cabo.ui.AttributeKey;

public class MessageSwitchButtonBean extends MessageBean {
    public MessageSwitchButtonBean() {
    }

    public Object getDisplayMode() {
        return getAttributeValue(AttributeKey.getAttributeKey("displayMode"));
    }
}

// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageColorFieldBean: only the members this project uses.
package oracle.cabo.ui.beans.message;
import oracle.cabo.ui.data.BoundValue;

import oracle.cabo.ui.AttributeKey;

public class MessageColorFieldBean extends MessageBean {
    public MessageColorFieldBean() {
    }

    public void setPrompt(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("prompt"), string);
    }

    public void setReadOnly(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("readOnly"), flag);
    }

    public void setValueBinding(BoundValue oaDataBoundValueViewObject) {
        setAttributeValue(AttributeKey.getAttributeKey("valueBinding"), oaDataBoundValueViewObject);
    }
}

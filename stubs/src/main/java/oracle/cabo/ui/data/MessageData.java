// Stand-in for the outside class oracle.cabo.ui.data.MessageData: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

import oracle.apps.fnd.framework.webui.OADataBoundValue;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class MessageData implements DataObject {
    public MessageData() {
    }

    public void addError(String key, String lErrorKey, Object[] errVals) {
    }

    public void addError(String lsFormField, String lsCommonPageMessage, String tip, String string, String lsCommonPageMessage2) {
    }

    public void addMessage(String messageKey, String messageText, String detailLinkURL, String messageType, String messageLabel, String detailLinkLabel) {
    }

    public void addToRenderingContext(OARenderingContext oaRenderingContext) {
    }

    public static void bindNode(OAWebBean lovBean, OADataBoundValue oaDataBoundValue) {
    }

    public int getLength() {
        return 0;
    }

    public void put(String string, Boolean booleanValue) {
    }

    public Object selectValue(OARenderingContext oaRenderingContext, String messageKey) {
        return null;
    }

    public Object toDataProvider() {
        return null;
    }
}

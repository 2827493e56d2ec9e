// Stand-in for the outside class oracle.cabo.ui.data.MessageData: only the members this project uses.
package oracle.cabo.ui.data;

import java.util.LinkedHashMap;
import java.util.Map;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * The page's messages, each kept as a data object under its key (normally the id of the field it
 * belongs to), in the order they were added.
 */
public class MessageData implements DataObject, DataObjectList {
    /** Namespace under which the messages are published on a rendering context. */
    public static final String MESSAGE_NAMESPACE = "http://xmlns.oracle.com/uix/ui/messages";
    public static final String MESSAGES_NAME = "messages";

    private final Map<Object, DataObject> mMessages = new LinkedHashMap<Object, DataObject>();

    public MessageData() {
    }

    public void addError(String key, String message, Object[] values) {
        DictionaryData data = newMessage("error", message);
        data.put("values", values);
        mMessages.put(key, data);
    }

    public void addError(String key, String label, String tip, String url, String message) {
        DictionaryData data = newMessage("error", message);
        data.put("label", label);
        data.put("tip", tip);
        data.put("destination", url);
        mMessages.put(key, data);
    }

    public void addMessage(String key, String message, String detailURL, String messageType,
            String label, String detailLabel) {
        DictionaryData data = newMessage(messageType, message);
        data.put("destination", detailURL);
        data.put("label", label);
        data.put("destinationText", detailLabel);
        mMessages.put(key, data);
    }

    private static DictionaryData newMessage(String type, String message) {
        DictionaryData data = new DictionaryData();
        data.put("messageType", type);
        data.put("message", message);
        return data;
    }

    public void addToRenderingContext(RenderingContext context) {
        if (context != null) {
            context.setProperty(MESSAGE_NAMESPACE, MESSAGES_NAME, this);
        }
    }

    /**
     * Makes the node read its message attributes from the given bound value.
     */
    public static void bindNode(UINode node, BoundValue messages) {
        if (node instanceof MutableUINode) {
            ((MutableUINode) node).setAttributeValue(AttributeKey.getAttributeKey("messageData"), messages);
        }
    }

    public int getLength() {
        return mMessages.size();
    }

    public DataObject getItem(int index) {
        int i = 0;
        for (DataObject item : mMessages.values()) {
            if (i++ == index) {
                return item;
            }
        }
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    public Object selectValue(RenderingContext context, Object key) {
        return mMessages.get(key);
    }

    public void put(String key, Boolean value) {
        mMessages.put(key, new DictionaryData("value", value));
    }

    public DataProvider toDataProvider() {
        final MessageData messages = this;
        return new DataProvider() {
            public DataObject getDataObject(RenderingContext context, String namespace, String name) {
                return (MESSAGES_NAME.equals(name)) ? messages : null;
            }
        };
    }
}

// Stand-in for the outside interface oracle.cabo.ui.beans.message.MessageBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.bind.IfBoundValue;

public interface MessageBean {
    String ANCHOR_ATTR = null;
    String CONTENT_STYLE_CLASS_ATTR = null;
    Object FONT_BEAN_ATTR = null;
    Object FONT_COLOR_BEAN_ATTR = null;
    Object FONT_SIZE_BEAN_ATTR = null;
    String LONG_DESC_URL_ATTR = null;
    String MULTISELECT_LOV_MAX_OPTIONS_SIZE = null;

    default Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    default Object getAttributeValue(RenderingContext context, String uinodeAttribute) {
        return null;
    }

    default String getPrompt() {
        return null;
    }

    default void setAttributeValue(String string, IfBoundValue ifBoundValue) {
    }

    default void setAttributeValue(AttributeKey attrName, Object attrValue) {
    }

    default void setMessage(String message) {
    }

    default void setMessageType(String messageType) {
    }

    default void setPrompt(String value) {
    }

    default void setRequired(String string) {
    }

    default void setTip(String value) {
    }
}

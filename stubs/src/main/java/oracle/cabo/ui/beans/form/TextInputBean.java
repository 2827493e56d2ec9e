// Stand-in for the outside class oracle.cabo.ui.beans.form.TextInputBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class TextInputBean implements MutableUINode {
    public static final String ALIGNMENT_GROUP_ATTR = null;
    public static final String BULLETS_GROUP_ATTR = null;
    public static final String CLICK_THRU_DESTINATION_URI_ATTR = null;
    public static final String COLUMNS_ATTR = null;
    public static final String EDIT_GROUP_ATTR = null;
    public static final String FONT_BAR_ATTR = null;
    public static final String HYPERLINK_BUTTON_ATTR = null;
    public static final String IMAGE_UPLOAD_URI_ATTR = null;
    public static final String INDENTATION_GROUP_ATTR = null;
    public static final String RENDERING_MODE_ATTR = null;
    public static final String RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR = null;
    public static final String RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR = null;
    public static final String ROWS_ATTR = null;
    public static final String STYLE_GROUP_ATTR = null;
    public static final String SWITCH_MODE_HYPERLINK_ATTR = null;
    public static final Object TEXT_MODE_DISPLAY_HEIGHT_ATTR = null;
    public static final Object TEXT_MODE_DISPLAY_LENGTH_ATTR = null;

    public TextInputBean() {
    }

    public TextInputBean(boolean flag, String localName) {
    }

    public void addIndexedChild(String childName) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int index, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(Object object) {
        return null;
    }

    public Object getAttributeValue(String DesignTimeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String DesignTimeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, AttributeKey attributeKey) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public Integer getMaximumLength() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public boolean isDisabled() {
        return false;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public static boolean resolveBoolean(Object object, boolean flag) {
        return false;
    }

    public static char resolveCharacter(Character character) {
        return 0;
    }

    public static int resolveInteger(Object object) {
        return 0;
    }

    public static int resolveInteger(Object object, int index) {
        return 0;
    }

    public static String resolveString(Object object) {
        return null;
    }

    public static String resolveString(Object object, String string) {
        return null;
    }

    public void setAttributeValue(Object object, Object binding) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setColumns(int index) {
    }

    public void setID(String id) {
    }

    public void setMaximumLength(int index) {
    }

    public void setName(String id) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setReadOnly(boolean flag) {
    }

    public void setRequired(String string) {
    }

    public void setSecret(boolean flag) {
    }

    public void setShortDesc(String label) {
    }

    public void setStyleClass(String cssClassName) {
    }

    public void setText(Object qbeState) {
    }
}

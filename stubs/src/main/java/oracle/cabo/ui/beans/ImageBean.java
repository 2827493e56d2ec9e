// Stand-in for the outside class oracle.cabo.ui.beans.ImageBean: only the members this project uses.
package oracle.cabo.ui.beans;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;

public class ImageBean extends MarlinBean {
    public ImageBean() {
        super("image");
    }

    public ImageBean(String imageId) {
        super("image");
        setID(imageId);
    }

    public String getDestination() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("destination")));
    }

    public String getHeight() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("height")));
    }

    public String getSource() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("source")));
    }

    public String getWidth() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("width")));
    }

    public void setDestination(String destination) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), destination);
    }

    public void setHAlign(String hAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("hAlign"), hAlign);
    }

    public void setHeight(Object mNavIconHeight) {
        setAttributeValue(AttributeKey.getAttributeKey("height"), mNavIconHeight);
    }

    public void setInlineStyle(CSSStyle imageBeanStyle) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), imageBeanStyle);
    }

    public void setMenu(UINode menuBean) {
        setAttributeValue(AttributeKey.getAttributeKey("menu"), menuBean);
    }

    public void setNodeID(String componentName) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), componentName);
    }

    public void setOnClick(String onClickURL) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onClickURL);
    }

    public void setPrimaryClientAction(Object primaryClientAction) {
        setAttributeValue(AttributeKey.getAttributeKey("primaryClientAction"), primaryClientAction);
    }

    public void setSource(String downArrowPath) {
        setAttributeValue(AttributeKey.getAttributeKey("source"), downArrowPath);
    }

    /**
     * This stub's body is empty and the node is left unchanged; UIX's static setters store the
     * value as an attribute of the node passed in.
     */
    public static void setSource(UINode favicon, String string) {
    }

    public void setSourceBinding(Object fvalbnd) {
        setAttributeValue(AttributeKey.getAttributeKey("sourceBinding"), fvalbnd);
    }

    public void setText(String quickupdateTooltip) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), quickupdateTooltip);
    }

    public void setWidth(Object mNavIconWidth) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), mNavIconWidth);
    }
}

// Stand-in for the outside class oracle.cabo.ui.beans.layout.MasonryTileBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MasonryTileBean {
    public MasonryTileBean() {
    }

    public void addIndexedChild(String typeName) {
    }

    public void addIndexedChild(UINode nodeInstance) {
    }

    public void addIndexedChild(int index, UINode nodeInstance) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String key) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String key) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode nodeInstance) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, String viewAttributeName) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setBigDesktopColTileSpan(String bigDesktopColTileSpan) {
    }

    public void setBigDesktopRowTileSpan(String bigDesktopRowTileSpan) {
    }

    public void setDesktopColTileSpan(String desktopColTileSpan) {
    }

    public void setDesktopRowTileSpan(String desktopRowTileSpan) {
    }

    public void setID(String annID) {
    }

    public void setInlineStyle(CSSStyle cBoxStyle) {
    }

    public void setNamedChild(String type, UINode node) {
    }

    public void setPhoneLandscapeColTileSpan(String phoneLandscapeColTileSpan) {
    }

    public void setPhoneLandscapeRowTileSpan(String phoneLandscapeRowTileSpan) {
    }

    public void setPhonePortraitColTileSpan(String phonePortraitColTileSpan) {
    }

    public void setPhonePortraitRowTileSpan(String phonePortraitRowTileSpan) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setTabletLandscapeColTileSpan(String tabletLandscapeColTileSpan) {
    }

    public void setTabletLandscapeRowTileSpan(String tabletLandscapeRowTileSpan) {
    }

    public void setTabletPortraitColTileSpan(String tabletPortraitColTileSpan) {
    }

    public void setTabletPortraitRowTileSpan(String tabletPortraitRowTileSpan) {
    }

    public void setTileColSpan(String tileColSpan) {
    }

    public void setTileFixed(Boolean tileFixed) {
    }

    public void setTileRowSpan(String tileRowSpan) {
    }
}

// Stand-in for the outside class oracle.cabo.ui.beans.layout.MasonryTileBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class MasonryTileBean extends MarlinBean {
    public MasonryTileBean() {
        super("masonryTile");
    }

    public void setBigDesktopColTileSpan(String bigDesktopColTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("bigDesktopColTileSpan"), bigDesktopColTileSpan);
    }

    public void setBigDesktopRowTileSpan(String bigDesktopRowTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("bigDesktopRowTileSpan"), bigDesktopRowTileSpan);
    }

    public void setDesktopColTileSpan(String desktopColTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("desktopColTileSpan"), desktopColTileSpan);
    }

    public void setDesktopRowTileSpan(String desktopRowTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("desktopRowTileSpan"), desktopRowTileSpan);
    }

    public void setInlineStyle(CSSStyle cBoxStyle) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), cBoxStyle);
    }

    public void setPhoneLandscapeColTileSpan(String phoneLandscapeColTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("phoneLandscapeColTileSpan"), phoneLandscapeColTileSpan);
    }

    public void setPhoneLandscapeRowTileSpan(String phoneLandscapeRowTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("phoneLandscapeRowTileSpan"), phoneLandscapeRowTileSpan);
    }

    public void setPhonePortraitColTileSpan(String phonePortraitColTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("phonePortraitColTileSpan"), phonePortraitColTileSpan);
    }

    public void setPhonePortraitRowTileSpan(String phonePortraitRowTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("phonePortraitRowTileSpan"), phonePortraitRowTileSpan);
    }

    public void setTabletLandscapeColTileSpan(String tabletLandscapeColTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("tabletLandscapeColTileSpan"), tabletLandscapeColTileSpan);
    }

    public void setTabletLandscapeRowTileSpan(String tabletLandscapeRowTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("tabletLandscapeRowTileSpan"), tabletLandscapeRowTileSpan);
    }

    public void setTabletPortraitColTileSpan(String tabletPortraitColTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("tabletPortraitColTileSpan"), tabletPortraitColTileSpan);
    }

    public void setTabletPortraitRowTileSpan(String tabletPortraitRowTileSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("tabletPortraitRowTileSpan"), tabletPortraitRowTileSpan);
    }

    public void setTileColSpan(String tileColSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("tileColSpan"), tileColSpan);
    }

    public void setTileFixed(Boolean tileFixed) {
        setAttributeValue(AttributeKey.getAttributeKey("tileFixed"), tileFixed);
    }

    public void setTileRowSpan(String tileRowSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("tileRowSpan"), tileRowSpan);
    }
}

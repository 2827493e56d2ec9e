// Stand-in for the outside class oracle.cabo.ui.beans.layout.PageLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.GestureMap;
import oracle.cabo.ui.collection.UINodeList;

public class PageLayoutBean implements MutableUINode, UINode {
    public PageLayoutBean() {
    }

    public void addIndexedChild(String localName) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int pos, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public Object getAbout() {
        return null;
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean isBound) {
        return null;
    }

    public Object getAttributeValue(String localName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String localName) {
        return null;
    }

    public UINode getContentFooter() {
        return null;
    }

    public UINode getContextSwitcher() {
        return null;
    }

    public OAStaticStyledTextBean getCopyright() {
        return null;
    }

    public UINode getCorporateBranding() {
        return null;
    }

    public UINode getEnd() {
        return null;
    }

    public GestureMap getGestureMap() {
        return null;
    }

    public UINode getGlobalButtons() {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINode getInContextBranding() {
        return null;
    }

    public int getIndexedChildCount(OARenderingContext oaRenderingContext) {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public Object getLocation() {
        return null;
    }

    public Object getMessageType() {
        return null;
    }

    public Object getMessages() {
        return null;
    }

    public UINode getNamedChild(String string) {
        return null;
    }

    public UINode getNamedChild(RenderingContext rc, String name) {
        return null;
    }

    public Object getNamedChildMap() {
        return null;
    }

    public UINode getPageButtons() {
        return null;
    }

    public UINode getPageHeader() {
        return null;
    }

    public Object getPageStatus() {
        return null;
    }

    public OALinkBean getPrivacy() {
        return null;
    }

    public UINode getProductBranding() {
        return null;
    }

    public Object getReturnNavigation() {
        return null;
    }

    public UINode getStart() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode getTabs() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public UINode getUserInfo() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int pos, UINode newNode) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public boolean resolveBoolean(Boolean booleanValue, boolean flag) {
        return false;
    }

    public void setAbout(OALinkBean aboutBean) {
    }

    public void setAttributeValue(String string, boolean flag) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setCobranding(UINode cobrandingImage) {
    }

    public void setContentFooter(UINode contentFooter) {
    }

    public void setContextSwitcher(OAWebBean flowStackBean) {
    }

    public void setCopyright(String copyright) {
    }

    public void setCopyright(UINode copyright) {
    }

    public void setCorporateBranding(UINode corporateBrandingImage) {
    }

    public void setEnd(UINode page) {
    }

    public void setFootnote(OAWebBean footnoteBean) {
    }

    public void setGlobalButtons(UINode globalButtons) {
    }

    public void setGlobalButtons(UINode[] buttons) {
    }

    public void setHideshow(OAImageBean hideshow) {
    }

    public void setInContextBranding(UINode inctxtBranding) {
    }

    public void setLocation(UINode breadCrumbsLocator) {
    }

    public void setMessageType(String string) {
    }

    public void setMessages(OAHTMLWebBean divTag) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setPageButtons(OAWebBean pageButtons) {
    }

    public void setPageButtons(UINode[] buttons) {
    }

    public void setPageHeader(UINode header) {
    }

    public void setPageStatus(OAWebBean pageStatusBean) {
    }

    public void setPrivacy(OALinkBean link) {
    }

    public void setProductBranding(UINode productBranding) {
    }

    public void setQuickLinksShown(boolean quickLinksShown) {
    }

    public void setQuickSearch(OAWebBean appsSearchBean) {
    }

    public void setReturnNavigation(OAWebBean returnLink) {
    }

    public void setSimplifiedMenu(Boolean booleanValue) {
    }

    public void setStart(UINode sideNav) {
    }

    public void setStyleClass(String styleClass) {
    }

    public void setTabs(UINode tabBar) {
    }

    public void setTitle(String pageTitle) {
    }

    public static void setTitle(OAPageLayoutBean pageLayoutBean, String pageTitle) {
    }

    public void setUserInfo(OAWebBean stackFrom) {
    }
}

// Stand-in for the outside class oracle.cabo.ui.beans.layout.PageLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.collection.GestureMap;

public class PageLayoutBean extends MarlinBean {
    public PageLayoutBean() {
        super("pageLayout");
    }

    public Object getAbout() {
        return getAttributeValue(AttributeKey.getAttributeKey("about"));
    }

    public UINode getContentFooter() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("contentFooter"));
    }

    public UINode getContextSwitcher() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("contextSwitcher"));
    }

    public UINode getCopyright() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("copyright"));
    }

    public UINode getCorporateBranding() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("corporateBranding"));
    }

    public UINode getEnd() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("end"));
    }

    public GestureMap getGestureMap() {
        return (GestureMap) getAttributeValue(AttributeKey.getAttributeKey("gestureMap"));
    }

    public UINode getGlobalButtons() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("globalButtons"));
    }

    public UINode getInContextBranding() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("inContextBranding"));
    }

    public Object getLocation() {
        return getAttributeValue(AttributeKey.getAttributeKey("location"));
    }

    public Object getMessageType() {
        return getAttributeValue(AttributeKey.getAttributeKey("messageType"));
    }

    public Object getMessages() {
        return getAttributeValue(AttributeKey.getAttributeKey("messages"));
    }

    public Object getNamedChildMap() {
        return getAttributeValue(AttributeKey.getAttributeKey("namedChildMap"));
    }

    public UINode getPageButtons() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("pageButtons"));
    }

    public UINode getPageHeader() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("pageHeader"));
    }

    public Object getPageStatus() {
        return getAttributeValue(AttributeKey.getAttributeKey("pageStatus"));
    }

    public UINode getPrivacy() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("privacy"));
    }

    public UINode getProductBranding() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("productBranding"));
    }

    public Object getReturnNavigation() {
        return getAttributeValue(AttributeKey.getAttributeKey("returnNavigation"));
    }

    public UINode getStart() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("start"));
    }

    public UINode getTabs() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("tabs"));
    }

    public String getTitle() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("title")));
    }

    public UINode getUserInfo() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("userInfo"));
    }

    public void setAbout(UINode aboutBean) {
        setAttributeValue(AttributeKey.getAttributeKey("about"), aboutBean);
    }

    public void setCobranding(UINode cobrandingImage) {
        setAttributeValue(AttributeKey.getAttributeKey("cobranding"), cobrandingImage);
    }

    public void setContentFooter(UINode contentFooter) {
        setAttributeValue(AttributeKey.getAttributeKey("contentFooter"), contentFooter);
    }

    public void setContextSwitcher(UINode flowStackBean) {
        setAttributeValue(AttributeKey.getAttributeKey("contextSwitcher"), flowStackBean);
    }

    public void setCopyright(String copyright) {
        setAttributeValue(AttributeKey.getAttributeKey("copyright"), copyright);
    }

    public void setCopyright(UINode copyright) {
        setAttributeValue(AttributeKey.getAttributeKey("copyright"), copyright);
    }

    public void setCorporateBranding(UINode corporateBrandingImage) {
        setAttributeValue(AttributeKey.getAttributeKey("corporateBranding"), corporateBrandingImage);
    }

    public void setEnd(UINode page) {
        setAttributeValue(AttributeKey.getAttributeKey("end"), page);
    }

    public void setFootnote(UINode footnoteBean) {
        setAttributeValue(AttributeKey.getAttributeKey("footnote"), footnoteBean);
    }

    public void setGlobalButtons(UINode globalButtons) {
        setAttributeValue(AttributeKey.getAttributeKey("globalButtons"), globalButtons);
    }

    public void setGlobalButtons(UINode[] buttons) {
        setAttributeValue(AttributeKey.getAttributeKey("globalButtons"), buttons);
    }

    public void setHideshow(UINode hideshow) {
        setAttributeValue(AttributeKey.getAttributeKey("hideshow"), hideshow);
    }

    public void setInContextBranding(UINode inctxtBranding) {
        setAttributeValue(AttributeKey.getAttributeKey("inContextBranding"), inctxtBranding);
    }

    public void setLocation(UINode breadCrumbsLocator) {
        setAttributeValue(AttributeKey.getAttributeKey("location"), breadCrumbsLocator);
    }

    public void setMessageType(String messageType) {
        setAttributeValue(AttributeKey.getAttributeKey("messageType"), messageType);
    }

    public void setMessages(UINode divTag) {
        setAttributeValue(AttributeKey.getAttributeKey("messages"), divTag);
    }

    public void setPageButtons(UINode pageButtons) {
        setAttributeValue(AttributeKey.getAttributeKey("pageButtons"), pageButtons);
    }

    public void setPageButtons(UINode[] buttons) {
        setAttributeValue(AttributeKey.getAttributeKey("pageButtons"), buttons);
    }

    public void setPageHeader(UINode header) {
        setAttributeValue(AttributeKey.getAttributeKey("pageHeader"), header);
    }

    public void setPageStatus(UINode pageStatusBean) {
        setAttributeValue(AttributeKey.getAttributeKey("pageStatus"), pageStatusBean);
    }

    public void setPrivacy(UINode link) {
        setAttributeValue(AttributeKey.getAttributeKey("privacy"), link);
    }

    public void setProductBranding(UINode productBranding) {
        setAttributeValue(AttributeKey.getAttributeKey("productBranding"), productBranding);
    }

    public void setQuickLinksShown(boolean quickLinksShown) {
        setAttributeValue(AttributeKey.getAttributeKey("quickLinksShown"), quickLinksShown);
    }

    public void setQuickSearch(UINode appsSearchBean) {
        setAttributeValue(AttributeKey.getAttributeKey("quickSearch"), appsSearchBean);
    }

    public void setReturnNavigation(UINode returnLink) {
        setAttributeValue(AttributeKey.getAttributeKey("returnNavigation"), returnLink);
    }

    public void setSimplifiedMenu(Boolean booleanValue) {
        setAttributeValue(AttributeKey.getAttributeKey("simplifiedMenu"), booleanValue);
    }

    public void setStart(UINode sideNav) {
        setAttributeValue(AttributeKey.getAttributeKey("start"), sideNav);
    }

    public void setTabs(UINode tabBar) {
        setAttributeValue(AttributeKey.getAttributeKey("tabs"), tabBar);
    }

    public void setTitle(String pageTitle) {
        setAttributeValue(AttributeKey.getAttributeKey("title"), pageTitle);
    }

    /**
     * The body is empty in this stub, so the given node's title does not change; the library's
     * static setter stores the title on that node.
     */
    public static void setTitle(UINode pageLayoutBean, String pageTitle) {
    }

    public void setUserInfo(UINode stackFrom) {
        setAttributeValue(AttributeKey.getAttributeKey("userInfo"), stackFrom);
    }
}

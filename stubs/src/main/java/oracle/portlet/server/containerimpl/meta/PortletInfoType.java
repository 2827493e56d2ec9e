// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletInfoType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class PortletInfoType {
    public PortletInfoType() {
    }

    public void setKeywords(KeywordsType keywordsType) {
    }

    public void setShortTitle(ShortTitleType shortTitleType) {
    }

    public void setTitle(TitleType titleType) {
    }
}

// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletInfoType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class PortletInfoType {
    private KeywordsType mKeywords;
    private ShortTitleType mShortTitle;
    private TitleType mTitle;

    public PortletInfoType() {
    }

    public void setKeywords(KeywordsType keywordsType) {
        mKeywords = keywordsType;
    }

    public void setShortTitle(ShortTitleType shortTitleType) {
        mShortTitle = shortTitleType;
    }

    public void setTitle(TitleType titleType) {
        mTitle = titleType;
    }
}

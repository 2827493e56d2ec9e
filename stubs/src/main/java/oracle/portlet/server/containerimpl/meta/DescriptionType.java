// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.DescriptionType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class DescriptionType {
    private String mLang;
    private String mValue;

    public DescriptionType() {
    }

    public void setLang(String lang) {
        mLang = lang;
    }

    public void setValue(String value) {
        mValue = value;
    }
}

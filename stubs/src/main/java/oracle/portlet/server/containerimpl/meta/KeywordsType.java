// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.KeywordsType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class KeywordsType {
    private String mValue;

    public KeywordsType() {
    }

    public void setValue(String pTitle) {
        mValue = pTitle;
    }
}

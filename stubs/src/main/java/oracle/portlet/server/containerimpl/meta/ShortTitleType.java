// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ShortTitleType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class ShortTitleType {
    private String mValue;

    public ShortTitleType() {
    }

    public void setValue(String pTitle) {
        mValue = pTitle;
    }
}

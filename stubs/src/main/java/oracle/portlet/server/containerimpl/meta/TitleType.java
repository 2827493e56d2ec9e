// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.TitleType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class TitleType {
    private String mValue;

    public TitleType() {
    }

    public void setValue(String pTitle) {
        mValue = pTitle;
    }
}

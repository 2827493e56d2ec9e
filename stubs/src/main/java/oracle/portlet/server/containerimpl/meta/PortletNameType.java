// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletNameType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class PortletNameType {
    private String mValue;

    public PortletNameType() {
    }

    public void setValue(String pn) {
        mValue = pn;
    }
}

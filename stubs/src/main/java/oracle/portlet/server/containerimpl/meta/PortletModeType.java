// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletModeType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class PortletModeType {
    private String mValue;

    public PortletModeType() {
    }

    public void setValue(String value) {
        mValue = value;
    }
}

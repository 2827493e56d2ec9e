// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.NameType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class NameType {
    private String mValue;

    public NameType() {
    }

    public void setValue(String name) {
        mValue = name;
    }
}

// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PreferenceType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class PreferenceType {
    public PreferenceType() {
    }

    public void setName(NameType nameType) {
    }

    public void setReadOnly(Object object) {
    }
}

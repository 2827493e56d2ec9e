// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PreferenceType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class PreferenceType {
    private NameType mName;
    private ReadOnlyType mReadOnly;

    public PreferenceType() {
    }

    public void setName(NameType nameType) {
        mName = nameType;
    }

    public void setReadOnly(ReadOnlyType readOnly) {
        mReadOnly = readOnly;
    }
}

// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.InitParamType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class InitParamType {
    private NameType mName;
    private ValueType mValue;

    public InitParamType() {
    }

    public void setName(NameType nameType) {
        mName = nameType;
    }

    public void setValue(ValueType valueType) {
        mValue = valueType;
    }
}

// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.InitParamType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class InitParamType {
    public InitParamType() {
    }

    public void setName(NameType nameType) {
    }

    public void setValue(ValueType valueType) {
    }
}

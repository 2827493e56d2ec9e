// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.DescriptionType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class DescriptionType {
    public DescriptionType() {
    }

    public void setLang(String lang) {
    }

    public void setValue(String string) {
    }
}

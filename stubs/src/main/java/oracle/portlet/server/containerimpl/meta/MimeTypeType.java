// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.MimeTypeType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class MimeTypeType {
    public MimeTypeType() {
    }

    public void setValue(String mt) {
    }
}

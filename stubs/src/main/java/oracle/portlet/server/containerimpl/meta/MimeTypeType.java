// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.MimeTypeType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class MimeTypeType {
    private String mValue;

    public MimeTypeType() {
    }

    public void setValue(String mt) {
        mValue = mt;
    }
}

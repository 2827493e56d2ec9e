// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.KeywordsType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class KeywordsType {
    public KeywordsType() {
    }

    public void setValue(String pTitle) {
    }
}

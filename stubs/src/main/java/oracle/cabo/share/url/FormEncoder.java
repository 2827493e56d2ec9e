// Stand-in for the outside class oracle.cabo.share.url.FormEncoder: only the members this project uses; plain bodies.
package oracle.cabo.share.url;

public class FormEncoder {
    public FormEncoder() {
    }
}

// Stand-in for the outside class oracle.bali.share.collection.StringKey: only the members this project uses; plain bodies.
package oracle.bali.share.collection;

public class StringKey {
    public StringKey() {
    }

    public StringKey(String appName) {
    }
}

// Stand-in for the outside class oracle.bali.share.collection.CompoundEnumeration: only the members this project uses; plain bodies.
package oracle.bali.share.collection;

import java.util.Enumeration;

public class CompoundEnumeration {
    public CompoundEnumeration() {
    }

    public CompoundEnumeration(Object httpEnum, Enumeration enumeration) {
    }
}

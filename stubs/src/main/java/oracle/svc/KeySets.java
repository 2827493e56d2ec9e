// Stand-in for the outside class oracle.svc.KeySets: only the members this project uses; plain bodies.
package oracle.svc;

import java.util.ArrayList;

public class KeySets {
    public KeySets() {
    }

    public void setKeySetName(ArrayList keySetName) {
    }
}

// Stand-in for the outside class oracle.svc.ProcessControl: only the members this project uses; plain bodies.
package oracle.svc;

import java.util.ArrayList;

public class ProcessControl {
    public ProcessControl() {
    }

    public void setKeySet(ArrayList<KeySets> keySetInfo) {
    }

    public void setReturnMode(String returnMode) {
    }
}

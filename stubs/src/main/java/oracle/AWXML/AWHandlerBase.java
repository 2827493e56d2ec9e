// Stand-in for the outside class oracle.AWXML.AWHandlerBase: only the members this project uses; plain bodies.
package oracle.AWXML;

import java.util.Vector;

public class AWHandlerBase {
    public AWHandlerBase() {
    }

    public void ProcessUnResolvedRefs() {
    }

    public Vector getParsedActions() {
        return null;
    }
}

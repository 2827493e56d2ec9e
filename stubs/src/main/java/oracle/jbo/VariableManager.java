// Stand-in for the outside class oracle.jbo.VariableManager: only the members this project uses.
package oracle.jbo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Iterator;

public class VariableManager implements java.io.Serializable {
    /**
     * This stub never puts a variable into this map, so findVariable always gives null and
     * getVariablesOfKind always gives an empty array, unlike ADF, where variables added to the
     * manager are found.
     */
    private final LinkedHashMap mVariables = new LinkedHashMap();

    public VariableManager() {
    }

    public Variable findVariable(String name) {
        return (Variable) mVariables.get(name);
    }

    public Variable[] getVariablesOfKind(String kind) {
        ArrayList l = new ArrayList();
        for (Iterator it = mVariables.values().iterator(); it.hasNext();) {
            Variable v = (Variable) it.next();
            if (kind == null || kind.equals(v.getKind())) {
                l.add(v);
            }
        }
        return (Variable[]) l.toArray(new Variable[l.size()]);
    }
}

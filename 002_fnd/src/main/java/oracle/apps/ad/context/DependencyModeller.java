package oracle.apps.ad.context;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The dependencies between context variables: in a context template, the value of a
 * variable may refer to others as %name%. Given new values for some variables, it works out
 * the new values of the variables that depend on them.
 */
public class DependencyModeller {

    /** variable -> template value */
    private final Map mTemplates = new LinkedHashMap();
    private final boolean mTransitive;

    public DependencyModeller() {
        mTransitive = false;
    }

    /**
     * Reads the template fileName (relative to basePath unless absolute). With transitive,
     * variables depending on changed dependents are re-instantiated too.
     */
    public DependencyModeller(String fileName, String basePath, boolean transitive) {
        File f = new File(fileName);
        if (!f.isAbsolute() && basePath != null)
            f = new File(basePath, fileName);
        Document doc = AppsContext.parse(f.getPath());
        NodeList all = doc.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element) all.item(i);
            String name = e.getAttribute("oa_var");
            if (name != null && name.length() > 0 && !mTemplates.containsKey(name))
                mTemplates.put(name, e.getTextContent().trim());
        }
        mTransitive = transitive;
    }

    /**
     * Pairs {name, value} of the variables whose template refers to one of the given
     * variables, with the given values put in.
     */
    public String[][] getNewInstantiatedValues(String[][] nameValuePairs) {
        Map values = new LinkedHashMap();
        for (int i = 0; nameValuePairs != null && i < nameValuePairs.length; i++)
            values.put(nameValuePairs[i][0], nameValuePairs[i][1]);
        Map result = new LinkedHashMap();
        boolean changed = true;
        while (changed) {
            changed = false;
            for (Iterator it = mTemplates.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                String var = (String) e.getKey();
                if (values.containsKey(var) && !result.containsKey(var))
                    continue;
                String tmpl = (String) e.getValue();
                String inst = tmpl;
                for (Iterator vi = values.entrySet().iterator(); vi.hasNext();) {
                    Map.Entry v = (Map.Entry) vi.next();
                    inst = inst.replace("%" + v.getKey() + "%", v.getValue() == null ? "" : (String) v.getValue());
                }
                if (!inst.equals(tmpl) && !inst.equals(result.get(var))) {
                    result.put(var, inst);
                    if (mTransitive) {
                        values.put(var, inst);
                        changed = true;
                    }
                }
            }
        }
        List pairs = new ArrayList();
        for (Iterator it = result.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            pairs.add(new String[] { (String) e.getKey(), (String) e.getValue() });
        }
        return (String[][]) pairs.toArray(new String[pairs.size()][]);
    }
}

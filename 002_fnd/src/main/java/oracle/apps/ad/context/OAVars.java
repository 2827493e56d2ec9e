package oracle.apps.ad.context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The variables of an applications context file: elements with an oa_var attribute, whose
 * text is the value.
 */
public class OAVars {

    private final Map mVars = new HashMap();

    public OAVars() {
    }

    OAVars(Document doc) {
        NodeList all = doc.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element) all.item(i);
            String name = e.getAttribute("oa_var");
            if (name != null && name.length() > 0 && !mVars.containsKey(name))
                mVars.put(name, e.getTextContent().trim());
        }
    }

    /**
     * The value of the variable, null when the file has none.
     */
    public String getVal(String name) {
        return (String) mVars.get(name);
    }

    public String getValIgnoreCase(String name) {
        String v = getVal(name);
        if (v != null || name == null)
            return v;
        for (Iterator it = mVars.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (name.equalsIgnoreCase((String) e.getKey()))
                return (String) e.getValue();
        }
        return null;
    }
}

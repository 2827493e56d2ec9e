/*
 * Reads an applications context XML file once, in the constructor, into a map from each element's
 * oa_var attribute to its trimmed text, so variables can be looked up by name.
 */
package oracle.apps.jtf.regress.qatool.ad;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The variables of an applications context file: elements carrying an oa_var attribute, whose
 * text is the value.
 */
public class OAVars {

    private final Map mVars = new HashMap();

    public OAVars() {
    }

    public OAVars(String contextFile) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setExpandEntityReferences(false);
            Document doc = f.newDocumentBuilder().parse(new File(contextFile));
            // Walks every element in document order; the first element carrying a given oa_var
            // wins and later duplicates are ignored, and elements without the attribute are
            // skipped because getAttribute returns empty for them.
            NodeList all = doc.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element e = (Element) all.item(i);
                String name = e.getAttribute("oa_var");
                if (name != null && name.length() > 0 && !mVars.containsKey(name))
                    mVars.put(name, e.getTextContent().trim());
            }
        } catch (Exception e) {
            // Any parse or I/O failure becomes an unchecked IllegalArgumentException naming the
            // file, so callers get no checked exception to handle.
            throw new IllegalArgumentException("Cannot read context file " + contextFile + ": " + e);
        }
    }

    /**
     * The value of the variable, or null.
     */
    public String getVal(String name) {
        return (String) mVars.get(name);
    }
}

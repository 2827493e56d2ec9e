package oracle.apps.ad.context;

import java.io.File;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sets one variable of an applications context file and writes the file back.
 */
public class UpdateContext {

    public UpdateContext() {
    }

    /**
     * Sets the text of every element whose oa_var is name to value.
     */
    public UpdateContext(String contextFile, String name, String value) {
        Document doc = AppsContext.parse(contextFile);
        NodeList all = doc.getElementsByTagName("*");
        boolean found = false;
        for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element) all.item(i);
            if (name.equals(e.getAttribute("oa_var"))) {
                e.setTextContent(value == null ? "" : value);
                found = true;
            }
        }
        if (!found)
            throw new IllegalArgumentException("Context variable " + name + " not found in " + contextFile);
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "no");
            t.transform(new DOMSource(doc), new StreamResult(new File(contextFile)));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write context file " + contextFile + ": " + e);
        }
    }
}

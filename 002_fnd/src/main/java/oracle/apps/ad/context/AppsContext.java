package oracle.apps.ad.context;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * An applications context file (the XML file that describes one node of an installation).
 */
public class AppsContext {

    private final String mFile;
    private final OAVars mVars;

    public AppsContext() {
        mFile = null;
        mVars = new OAVars();
    }

    public AppsContext(String contextFile) {
        mFile = contextFile;
        mVars = new OAVars(parse(contextFile));
    }

    static Document parse(String contextFile) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setExpandEntityReferences(false);
            return f.newDocumentBuilder().parse(new File(contextFile));
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read context file " + contextFile + ": " + e);
        }
    }

    public String getFileName() {
        return mFile;
    }

    public OAVars getOAVars() {
        return mVars;
    }

    /**
     * The value of the context variable.
     */
    public String getReplVal(String name) {
        return mVars.getVal(name);
    }

    public String getReplValIgnoreCase(String name) {
        return mVars.getValIgnoreCase(name);
    }
}

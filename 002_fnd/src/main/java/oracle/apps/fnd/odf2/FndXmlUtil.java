/*
 * Turns a location into a URL, parses it with one shared DOM parser, and finds elements by
 * slash-separated tag paths. FndXdfParse.readXml calls createURL and then getDocument. At each
 * step, the path lookups search all descendants, not only direct children.
 */
package oracle.apps.fnd.odf2;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FndXmlUtil

{

    public static final String RCS_ID =

        "$Header: FndXmlUtil.java 120.3 2006/05/25 11:20:52 devuser3 noship $";


    /**
     * One parser for the whole program; getDocument locks it, so parse and getDocument run
     * together without another thread's parse in between.
     */
    private static DOMParser parser = new DOMParser();

    public static DOMParser getDOMParser() {
        return parser;
    }

    public static URL createURL(String xmlFileLocation) throws MalformedURLException {
        URL url = null;
        try {
            url = new URL(xmlFileLocation);
        } catch (MalformedURLException e) {
            File xmlFile = new File(xmlFileLocation);
            try {
                String xmlFilePath = xmlFile.getAbsolutePath();
                String fileSeparator = System.getProperty("file.separator");
                if (fileSeparator.length() == 1) {
                    char fileSeparatorChar = fileSeparator.charAt(0);
                    if (fileSeparatorChar != '/') {
                        xmlFilePath = xmlFilePath.replace(fileSeparatorChar, '/');
                    }
                    if (xmlFilePath.charAt(0) != '/') {
                        xmlFilePath = '/' + xmlFilePath;
                    }
                }
                // construct URL convention as "file://"+xmlFilePath.
                String urlStr = "file://" + xmlFilePath;
                url = new URL(urlStr);
            } catch (MalformedURLException ex) {
                throw new MalformedURLException("Cannot create url for: " + xmlFileLocation + ex.getMessage());
            }
        }
        return url;
    }

    /**
     * Returns null when parsing fails, because the exception is only printed and not rethrown;
     * callers get no other sign of the failure.
     */
    public XMLDocument getDocument(URL url) throws Exception
    {
        XMLDocument doc = null;
        synchronized (parser) {
            try {
                // Whitespace text nodes are kept, so element children can be mixed with text
                // nodes.
                getDOMParser().setPreserveWhitespace(true);
                getDOMParser().parse(url);
                doc = getDOMParser().getDocument();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return doc;
    }
    /**
     * Follows xmlPath one tag at a time, taking the first matching descendant at each step; for
     * "A/B" that is the first A under from, then the first B under it. It returns null for null
     * arguments or a missing step, and from itself when the path has no tags. from must be an
     * XMLElement.
     */
    public static Node getNode(Node from, String xmlPath)
    {
        if (xmlPath == null || from == null)
            return null;

        StringTokenizer tk = new StringTokenizer(xmlPath, "/");
        XMLElement currentNode = (XMLElement)from;
        NodeList nl = null;

        while (tk.hasMoreTokens()) {
            String next = tk.nextToken();
            nl = currentNode.getElementsByTagName(next);

            if (nl == null || nl.getLength() == 0)
                return null;

            currentNode = (XMLElement)nl.item(0);
        }
        return currentNode;
    }

    public static Node[] getNodes(Node start, String xmlPath)
    {
        if (xmlPath == null || start == null) return new Node[0];

        StringTokenizer iter = new StringTokenizer(xmlPath, "/");
        String token;
        NodeList nl = null;
        XMLElement curNode = (XMLElement) start;

        Vector temp;
        Node[] nodes;

        while (iter.hasMoreTokens()) {
            token = iter.nextToken();
            if (token.endsWith("*")) {
                nl = curNode.getElementsByTagName(token.substring(0, token.length() - 1));
                if (iter.hasMoreTokens()) {
                    // create the vector of Nodes
                    temp = new Vector();
                    // create the path to traverse
                    String nextPath = xmlPath.substring(xmlPath.indexOf(token) + token.length());
                    for (int i = 0; i < nl.getLength(); i++) {
                        nodes = getNodes(nl.item(i), nextPath);
                        // Matches where the remaining path finds nothing return null and are
                        // skipped.
                        if (nodes != null) {
                            for (int j = 0; j < nodes.length; j++) {
                                temp.addElement(nodes[j]);
                            }
                        }
                    }
                    nodes = new Node[temp.size()];
                    temp.copyInto(nodes);
                    return nodes;
                } else {
                    return getNodeArrayFromNodeList(nl);
                }
            }
            else {
                nl = curNode.getElementsByTagName(token);
                if (iter.hasMoreTokens()) {
                    // create the path to traverse
                    String nextPath = xmlPath.substring(xmlPath.indexOf(token) + token.length());
                    if (nl.getLength() > 0)
                        return getNodes(nl.item(0), nextPath);
                    else
                        return null;
                }
                else
                    return nl.getLength() > 0 ? new Node[] {nl.item(0)} : null;
            }
        }
        return null;
    }

    /**
     * Copies the NodeList into an array in the same order.
     */
    private static Node[] getNodeArrayFromNodeList(NodeList nl) {
        Node[] nodes = new Node[nl.getLength()];
        for (int i = 0; i < nl.getLength(); i++) {
            nodes[i] = nl.item(i);
        };
        return nodes;
    }
}

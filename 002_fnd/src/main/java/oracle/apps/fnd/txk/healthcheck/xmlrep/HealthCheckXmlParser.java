package oracle.apps.fnd.txk.healthcheck.xmlrep;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/*
 * The class provides utilities which read
 * an xml file that stores information of various
 * components.
 *
 * The class creates xml parser which
 * reads the xml file and loops through nodes of the
 * xml
 */

public class HealthCheckXmlParser {

    /**
     * Plain holder for one patch's details. Every string field is null until its setter runs. No
     * value is checked or converted, so size and ids stay as the text given.
     */
    public static final String RCS_ID = "$Header: HealthCheckXmlParser.java 120.3 2010/07/27 15:47:16 hcdevuser noship $";

    //variable to hold the logger
    private static Logger logger = Logger.getLogger("oracle.apps.fnd.txk.healthcheck.xmlrep");

    /**
     * Stays null when the constructor path is null or names no existing file, or when parsing
     * fails.
     */
    private XMLDocument invXmlDoc;

    /**
     * getCompNodeList fills this with one HealthCheckVO per ComponentGroup node, in document
     * order.
     */
    private List compNodeList = new ArrayList();

    // Constants to hold the node names/attribute names of the xml file
    private final String PARENT_COMPONENT = "ComponentGroup";
    /**
     * ComponentGroup is matched case-sensitively by getElementsByTagName, while component and
     * Remark are matched ignoring case through getChildElementIterator.
     */
    private final String REMARK_NODE = "Remark";
    private final String CHILD_COMPONENT = "component";
    /**
     * Attribute lookups are case-sensitive: a group is read through Name, a component through
     * name.
     */
    private final String PARENT_COMP_NAME_ATTR = "Name";
    private final String COMP_NAME_ATTR = "name";
    private final String COMP_VERSION_ATTR = "currentVer";
    private final String COMP_LATEST_VER_ATTR = "latestVer";
    private final String COMP_STATUS_ATTR = "status";
    private final String COMP_TYPE_ATTR = "type";

    /**
     * A null path, or one naming no existing file, is skipped without logging. A parse failure is
     * logged as severe in openDocument and again at info level here.
     */
    public HealthCheckXmlParser(String xmlNodeFile) {

        try {
            if (xmlNodeFile != null &&
                new File(xmlNodeFile).exists()) {
                if (!openDocument(xmlNodeFile)) {
                    logger.info("ERROR : Not a XML Document or Erroneous XML Document");
                }
            }

        } catch (Exception ex) {
            logger.info("Error File does not exist: " + ex.getMessage());
        }
    }


    /*
     * Method to parse through the xml file
     */
    private boolean openDocument(String file) {
        // Returns true only when parsing completes. Any exception is logged with its stack trace
        // and gives false, leaving invXmlDoc as it was.
        try {

            DOMParser xmlParser = new DOMParser();
            // Whitespace-only text is not kept, so a component holding only whitespace has no
            // child nodes when getCompNodeList checks for remarks.
            xmlParser.setPreserveWhitespace(false);
            // No DTD or schema validation is done; a well-formed document is enough.
            xmlParser.setValidationMode(false);
            xmlParser.showWarnings(true);
            // external entities are resolved to empty input
            xmlParser.setEntityResolver(new EntityResolver()
            {
              // Because every external entity, an external DTD included, is answered with empty
              // input, parsing opens no other file or URL for them and such references expand to
              // nothing.
              public InputSource resolveEntity(String publicId, String systemId)
              {
                return new InputSource(new StringReader(""));
              }
            });
            xmlParser.parse(new FileInputStream(file));

            //get the document object from the parser
            invXmlDoc = xmlParser.getDocument();
            return true;
        } catch (Exception e) {
            logger.severe(getExceptionInfo(e));
            return false;
        }
    }

    /*
     * Method used to format the remarks section, If remarks has "Note" starting
     * word in it, then creates a link for clicking to get details of metalink note
     */
    private String getFromattedRemark(String remarkNodeString) {
            // Rewrites each mention such as "Note 123.4", "Metalink 123.4" or "Metalink Note
            // 123.4", in any case, so the number becomes an anchor whose p_id is that number. The
            // words before the number are kept. Only one digit after the dot is matched, so "Note
            // 123.45" links 123.4 and leaves the 5 as plain text. A pattern error is logged and
            // the input is returned unchanged.
            String returnStr = remarkNodeString;
            try{

                // The leading (?i) applies to all three alternatives.
                Pattern pat = Pattern.compile("(?i)Metalink\\s+Note\\s+\\d+\\.\\d|Note\\s+\\d+\\.\\d|Metalink\\s+\\d+\\.\\d");
                Matcher matcher = pat.matcher(remarkNodeString);
                // find walks the original string while replaceFirst edits returnStr. A rewritten
                // mention no longer matches because its number now follows markup, so each pass
                // converts the next unconverted mention.
                while (matcher.find())
                {
                    String matchedStr = remarkNodeString.substring(matcher.start(), matcher.end());
                    // The number is the text after the last whitespace and the prefix is everything
                    // before it. For example, "Metalink Note 123.4" gives prefix "Metalink Note"
                    // and number "123.4".
                    String[] matchArray = matchedStr.split("\\s+");
                    int arrLen = matchArray.length;
                    String noteVal = matchArray[arrLen-1];

                    String subStr = matchedStr.substring(0, matchedStr.length() - noteVal.length()).trim();

                    String replaceStr = subStr +
                                " "
                                + "<a href='https://metalink.oracle.com/metalink/plsql/ml2_documents.showNOT?p_id="+noteVal+"'>"
                                +matchArray[matchArray.length - 1]+ "</a>";


                    returnStr = returnStr.replaceFirst("(?i)Metalink\\s+Note\\s+\\d+\\.\\d|Note\\s+\\d+\\.\\d|Metalink\\s+\\d+\\.\\d", replaceStr);
                }


                } catch (PatternSyntaxException ex)

                {
                    logger.severe(getExceptionInfo(ex));
                }
             return returnStr;
    }


    /*
     * Method to get the child elements for a parent element, similar to
     * doc.getElementsByTagname(<name>). This method creates a node iterator
     * over the elements below the parent element whose node name matches
     * the given name (ignoring case). This is used for getting the "component"
     * nodes of the parent "ComponentGroup" elements
     */
    private NodeIterator getChildElementIterator(Element parent, final String childNodeName) {
        // 1 is FILTER_ACCEPT and 2 is FILTER_REJECT. For a NodeIterator, reject acts like skip, so
        // descendants of rejected nodes are still visited. Matches therefore come from any depth
        // below parent, in document order, not only from direct children.
        NodeFilter nodeFilter = new NodeFilter()
        {
          public short acceptNode(Node n)
          {
            if (n instanceof Element &&
              n.getNodeName().equalsIgnoreCase(childNodeName))
              return 1;

            return 2;
          }
        };
        // 1 is SHOW_ELEMENT, and true expands entity references. The iteration starts at parent
        // itself, so parent is returned too if its own name matches.
        return invXmlDoc.createNodeIterator(parent, 1, nodeFilter, true);
    }


    /*
     * Method to read the components from the xml for all the
     * "ComponentGroup" elements and store them in "compNodeList"
     * which contains a list of components to be displayed.
     * This method retrieves the Parent components(ComponentGroup) and
     * loops through the collection to get individual child
     * components of these parent components and stores their details
     * in "compNodeList" Object
     */
    public List getCompNodeList() {

        // Get all the parent nodes and stores in a collection
        NodeList compGroupNodes = invXmlDoc.getElementsByTagName(PARENT_COMPONENT);

        // If even one parent node exists, go through each of them and get all
        // the childs of the parent node and paste the details in the
        // component object which in turn is added to the "compNodeList"

        if (compGroupNodes.getLength() > 0) {

            for (int i = 0; i < compGroupNodes.getLength(); i++) {
                // compList holds the list of components belonging to parent
                List compList = new ArrayList();
                HealthCheckVO healthCheckVO = new HealthCheckVO();

                Node compGrpNode = compGroupNodes.item(i);

                if (compGrpNode instanceof XMLElement) {

                    XMLElement compGrpElement = (XMLElement)compGrpNode;

                    if (compGrpElement.getAttribute(PARENT_COMP_NAME_ATTR) != null) {
                     //if not null, retrieve to get the node name

                        String nodeName = compGrpElement.getAttribute(PARENT_COMP_NAME_ATTR);
                        // compNode holds an individual component under parent
                        HealthComponentItem compNode = null;

                        NodeIterator iter = getChildElementIterator((Element)compGrpNode, CHILD_COMPONENT);
                                                Element childElem;
                                                // Components at any depth under the group are taken,
                                                // so components of a ComponentGroup nested inside
                                                // another are listed under both groups.
                                                while ((childElem = (Element)iter.nextNode()) != null)
                        {

                            compNode = new HealthComponentItem();

                            // Each field gets the attribute text, or "" where getAttribute gives
                            // null.
                            compNode.setName((childElem.getAttribute(COMP_NAME_ATTR) == null) ? ""
                                                                                                                                                      : childElem.getAttribute(COMP_NAME_ATTR));

                                                        compNode.setVersion((childElem.getAttribute(COMP_VERSION_ATTR) == null) ? ""
                                                                                                                                                      : childElem.getAttribute(COMP_VERSION_ATTR));

                                                        compNode.setLatestversion((childElem.getAttribute(COMP_LATEST_VER_ATTR) == null) ? ""
                                                                                                                                                              : childElem.getAttribute(COMP_LATEST_VER_ATTR));

                                                        compNode.setStatus((childElem.getAttribute(COMP_STATUS_ATTR) == null) ? ""
                                                                                                                                                      : childElem.getAttribute(COMP_STATUS_ATTR));

                                                        compNode.setType((childElem.getAttribute(COMP_TYPE_ATTR) == null) ? ""
                                                                                                                                                      : childElem.getAttribute(COMP_TYPE_ATTR));


                            // Remark is set only when the component has child nodes and otherwise
                            // stays null. A component with children but no Remark element gets "".
                            if(childElem.hasChildNodes()){
                                   NodeIterator remarkIter = getChildElementIterator(childElem, REMARK_NODE);
                              Element remarkElem;
                              String remarksNode = "";
                              while((remarkElem = (Element)remarkIter.nextNode()) != null)
                              {
                              String remarkNodeStr = (remarkElem.getTextContent() == null) ? ""
                                                                                                                                                      : remarkElem.getTextContent();
                              // Several Remark elements are joined with no separator, each one
                              // formatted separately.
                              remarksNode = remarksNode + getFromattedRemark(remarkNodeStr);
                              }
                              compNode.setRemark(remarksNode);
                            }

                            compList.add(compNode);

                        }

                                            healthCheckVO.setCompNodeName(nodeName);
                                            healthCheckVO.setCompList(compList);
                    }

                }

            compNodeList.add(healthCheckVO);
            }

        } else {
            // Reached when the document has no ComponentGroup element at all.
            logger.info("ComponentGroup does not have any child element");
        }

        return compNodeList;
    }

    /*
     * Get the Exception info as String
     */
    public static String getExceptionInfo(Exception ex) {
        // Builds the exception's toString followed by one "    at frame" line per stack frame;
        // causes are not included. A null exception gives "". 255 is only the starting capacity.
        StringBuffer msg =
            new StringBuffer (255);
        if (ex != null) {
            StackTraceElement[] error = ex.getStackTrace();
            msg.append(ex.toString() + "\n");
            for (int i = 0; i < error.length; i++)
                msg.append("    at " + error[i].toString() + "\n");
        }
        return msg.toString();
    }

    /**
     * Inner, not static, so creating one needs an enclosing HealthCheckXmlParser. Holds a group's
     * Name and the list of its components.
     */
    public class HealthCheckVO {

        private String compNodeName;
        private List compList;

            public String getCompNodeName() {
                return compNodeName;
            }

            public void setCompNodeName(String compNodeName) {
                this.compNodeName = compNodeName;
            }

            public List getCompList() {
                return compList;
            }

            public void setCompList(List compList) {
                this.compList = compList;
            }

    }

    /**
     * Inner, not static, like HealthCheckVO. getCompNodeList sets every field except remark to a
     * non-null string.
     */
    public class HealthComponentItem {
        private String name;
        private String version;
        private String latestversion;
        private String status;
        private String type;
            private String remark;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getLatestversion() {
                return latestversion;
            }

            public void setLatestversion(String latestversion) {
                this.latestversion = latestversion;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

    }

}

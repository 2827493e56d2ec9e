package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import java.io.FileInputStream;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The DiagnosticsListParser utility class is responsible for
 * parsing an XML document at a physical path that lists the
 * diagnostics files, storing the attributes of each entry by
 * file name together with the order of the entries.
 */
public class DiagnosticsListParser {
    public static final String RCS_ID = "$Header: DiagnosticsListParser.java 120.1.12020000.2 2019/12/16 16:48:11 devuser3 ship $";

    private static final boolean DEBUG = false;

    private static final String C_DIAGNOSTICS_LIST = "cDiagnosticList";
    // attribute names of each entry under cDiagnosticList
    private static final String FILE_NAME = "fileName";
    private static final String BASE_PATH = "basePath";
    private static final String REDIRECT_KEY = "redirectKey";

    private Hashtable _diagsTable = new Hashtable();

    private String    _physicalPath = null;
    private String    _version      = null;
    /**
     * _diagList maps each entry's fileName attribute to its attributes. _diagList_order maps "0"
     * followed by the entry's position among distinct file names to that file name.
     */
    private Hashtable _diagList     = new Hashtable();
    private Hashtable _diagList_order     = new Hashtable();

    public DiagnosticsListParser() {
    }

    public void parse(String physicalPath) throws Exception
    {
        try
        {
            if (physicalPath == null)
            {
              // A null path returns without loading anything, so getFileNames then gives an empty
              // array.
              return;
            }

            DOMParser      parser      = new DOMParser();
            parser.setValidationMode(false);
            parser.setPreserveWhitespace(false);
            FileInputStream  fileInputStream = new FileInputStream(physicalPath);

            InputSource      inputSource = new InputSource(fileInputStream);
            parser.parse(inputSource);
            XMLDocument    xmlDoc = parser.getDocument();

            // Determine version of the content of the XML File
            String version = xmlDoc.getVersion();

            // Structure under cDiagnosticList node
              NodeList cDiagnosticsNodeList = xmlDoc.getElementsByTagName(C_DIAGNOSTICS_LIST);
              Node diagFiltersNode = null;
              if (cDiagnosticsNodeList != null)
              {
                  // Only the first cDiagnosticList element is used. When the document has none,
                  // the node stays null.
                  for (int diagNum=0; diagNum<cDiagnosticsNodeList.getLength(); diagNum++)
                  {
                      diagFiltersNode = cDiagnosticsNodeList.item(diagNum);
                      if (diagFiltersNode.getNodeType() == Node.COMMENT_NODE)
                      {
                        continue;
                      }
                      else  // Diagnostics Node is not a comment
                      {
                        break;
                      }
                 }
              }

              _parseRootNodeAttrs(version, diagFiltersNode);

              // Every non-comment child of the list element becomes one entry.
              _parseFile(version, diagFiltersNode);
              }
              catch (Exception e)
              {
                Logger.println(e, 3);
                // The error is logged here and still rethrown to the caller.
                throw e;
              }
    }

    /**
   * _parseRootNodeAttrs parses the attributes of the root element.
   * @param node root node of the metadata file
   * @return AttrsMetaData object
    */
    private AttrsMetaData _parseRootNodeAttrs(String version, Node node)
    {
        AttrsMetaData retMetaDate = _parseNodeAttrs(version, node);

        return retMetaDate;
    }

    /**
   * _parseNodeAttrs parses the attributes of an element.
   * @param node of the metadata file
   * @return AttrsMetaData object
    */
    private AttrsMetaData _parseNodeAttrs(String version
    , Node node)
    {
        AttrsMetaData retMetaDate = new AttrsMetaData();
        Hashtable     attributes  = null;

        // Only element nodes carry attributes, so for other node types the map stays null and
        // every getAttr returns null.
        NamedNodeMap attrNodeList = node.getAttributes();
        if (attrNodeList != null)
        {
          attributes = new Hashtable();
          for (int j=0; j < attrNodeList.getLength(); j++)
           {
                Node attrNode = attrNodeList.item(j);
                attributes.put(attrNode.getNodeName(), attrNode.getNodeValue());
           }
        }
        retMetaDate.setAttrs(attributes);

        return retMetaDate;
    }

    /**
   * _parseFile stores the attributes of each child element by file name.
   * @param node of the metadata file
    */
    private void _parseFile(String version, Node node) throws Exception
    {
        NodeList nodeList = null;
        if (node != null)
        {
          nodeList = node.getChildNodes();
        }

        if (nodeList != null)
        {

          Node        tmpNode  = null;

          for (int i=0; i < nodeList.getLength(); i++)
          {
            tmpNode = nodeList.item(i);
            if (tmpNode.getNodeType() == Node.COMMENT_NODE)
            {  // Ignore comment nodes
              continue;
            }

            AttrsMetaData attrsMetaData = _parseNodeAttrs(version, tmpNode);

              String fileName = attrsMetaData.getAttr(FILE_NAME);
              // A repeated fileName replaces the earlier entry in _diagList and keeps its first
              // position in _diagList_order.
              if (!_diagList.containsKey(fileName))
              {
                // The key is "0" plus the entry's position among distinct file names; for example,
                // the third gives "02" and the eleventh gives "010".
                _diagList_order.put("0"+_diagList_order.size(), fileName);
              }
              _diagList.put(fileName, attrsMetaData);
        }
      }
    }


/**
 * This reads keys for positions 0 to size-1, one for each distinct file name in document order.
 */
public String[] getFileNames(){
  int size = _diagList.size();
  String[] files = new String[size];
  for(int i = 0; i<size; i++) {
    files[i] = (String) _diagList_order.get("0"+i);
  }
  return files;
}

public String getFileNameBasePath(String fileName){
    // An unknown file name gives null, as does a missing attribute; the same holds for
    // getRedirectKey.
    AttrsMetaData attrsMetaData =(AttrsMetaData) _diagList.get(fileName);
    String basePath = null;
    if(attrsMetaData!=null) {
      basePath= attrsMetaData.getAttr(BASE_PATH);
    }
    return basePath;
  }

 public String getRedirectKey(String fileName){
    AttrsMetaData attrsMetaData =(AttrsMetaData) _diagList.get(fileName);
    String redirectKey = null;
    if(attrsMetaData!=null) {
      redirectKey= attrsMetaData.getAttr(REDIRECT_KEY);
    }
    return redirectKey;
  }



    ///////////////////////////////////////////////////////////////////
    //////////////////////// INNER CLASS //////////////////////////////
    ///////////////////////////////////////////////////////////////////
    /**
     * inner class AttrsMetaData to store attributes of an XML element
     */
    static class AttrsMetaData
    {
        /**
         * This stays null for a node without attributes; getAttr then returns null.
         */
        Hashtable _attrs = null;

        void     setAttrs (Hashtable attrs)   { _attrs = attrs;}
        String   getAttr  (String   attrName)
        {
            String attrValue = null;
            if (_attrs != null)
              attrValue = (String)_attrs.get(attrName);
                return attrValue;
        }
    }

}

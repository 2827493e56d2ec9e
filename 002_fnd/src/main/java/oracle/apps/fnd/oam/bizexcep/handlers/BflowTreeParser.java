package oracle.apps.fnd.oam.bizexcep.handlers;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Vector;

import oracle.apps.fnd.oam.bizexcep.bobj.kbf.BflowTree;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.tree.SimpleTreeData;
import oracle.jdbc.OracleDriver;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
   * This class parses an XML document and creates a set of TreeNodes to be added as an HGrid.
   *    
   */

public class BflowTreeParser extends OAMHandler
{
    
      public static final String RCS_ID="$Header: BflowTreeParser.java 120.2 2008/01/10 14:51:05 asmith ship $";
    /**
     * Constant that holds the Node name to look for to get the Flow structure details 
     */
    private static final String FLOW = "FLOW";

    /**
     * Constant that holds the Node name to look for Id of a Flow 
     */
    private static final String ID = "ID";
    
    /**
     * Constant that holds the Node name to look for Name of the Flow
     */
    private static final String FNAME = "FNAME";
    
    /**
     * Constant that holds the Node name to look for a module in a Flow
     */    
    private static final String MODULE = "MODULE";
    
    /**
     * Constant that holds the Node name to look for the Module Name inside a MODULE node
     */    
    private static final String MODNAME = "MODNAME";
    
    /**
     * Constant that holds the Node name to look for the Module Status inside a MODULE node
     */
    private static final String MODSTATUS = "MODSTATUS";
    
    /**
     * Constant that holds the Node name to look for the Flow Status inside a FLOW node
     */
    private static final String FSTATUS = "FSTATUS";

    
    /**
     * Function that will parse the flow structure details and returns the tree
     * built from the top level FLOW node.
     *  
     * @return SimpleTreeData
     */
    public static SimpleTreeData getTreeData(RenderingContext rc, String oXML) throws BflowParseException
    {
        // Only the document's direct children are checked, so FLOW must be the root element;
        // otherwise null is returned. Every failure, parse errors included, is rethrown as
        // BflowParseException carrying only the message.
        SimpleTreeData flowTree = null;      
        try {
            DOMParser parser = new DOMParser();
            // Non-validating parse: the document is not checked against any DTD.
            parser.setValidationMode(false);
            StringReader reader = new StringReader(oXML);        
            parser.parse(new InputSource(reader));
            Document domDoc = parser.getDocument();
            NodeList nodeList = domDoc.getChildNodes();        
            BajaContext bc = BajaRenderingContext.getBajaContext(rc);
            Node node;
            for(int i = 0; i< nodeList.getLength(); i++){
                node = nodeList.item(i);                        
                String nodeName = node.getNodeName();
                if(nodeName.equals(FLOW))
                    flowTree = parseFlowNode(node, bc);
            }

        }catch (Exception e) {            
                Logger.println(e.getMessage(), 1);
                throw new BflowParseException(e.getMessage());    
        }        
        return flowTree;
    }

    
    
    /**
     * This function will parse a FLOW node in the xml document.
     *  
     * @return SimpleTreeData
     */
    private static SimpleTreeData parseFlowNode(Node rootNode, BajaContext bc){                
        // Nested FLOW elements become child flows and MODULE elements become leaf children, both
        // in document order. Every other child is read through its first child as character data.
        // So these must be non-empty, text-only elements, with no whitespace or comments between
        // elements; otherwise a ClassCastException or NullPointerException ends the parse. FNAME
        // becomes the node text, FSTATUS the status image, and anything else is stored under its
        // own element name.
        Node ptrNode = null;
        NodeList tempnodeList = rootNode.getChildNodes();
        SimpleTreeData flowTree = new SimpleTreeData();
        Vector v = new Vector();
        for(int i = 0; i< tempnodeList.getLength(); i++){
            ptrNode = tempnodeList.item(i);                        
            String nodeName = ptrNode.getNodeName();
            if(nodeName.equals(FLOW))
                v.addElement(parseFlowNode(ptrNode, bc));
            else if(nodeName.equals(MODULE))
                v.addElement(parseModuleNode(ptrNode, bc));                
            else{
                String nodeValue = ((CharacterData)ptrNode.getFirstChild()).getData();               
                if(nodeName.equals(FNAME)){
                    flowTree.setText(nodeValue);
                    Logger.println("Flow Name: " + nodeValue, 0);                    
                }else if(nodeName.equals(FSTATUS)){
                    int statusCode = convertStatusCode(nodeValue);
                    flowTree.put(FSTATUS, getStatusImage(bc, statusCode));
                    Logger.println("Flow Status: " + nodeValue, 0);
                }else{
                    flowTree.put(nodeName, nodeValue);
                    Logger.println(nodeName + ": " + nodeValue, 0);
                }
                   
            }             
        }
        // Flows start expanded; modules are leaves marked "no".
        flowTree.setExpandable("expanded");
        SimpleTreeData childrenArray[] = new SimpleTreeData[v.size()];
        for(int i = 0; i < v.size(); i++){
            childrenArray[i] = (SimpleTreeData) v.get(i);
        }        
        flowTree.addChildren(childrenArray);        
        return flowTree;
    }

    /**
     * This function will parse a MODULE node in the xml document.
     *  
     * @return SimpleTreeData
     */
    private static SimpleTreeData parseModuleNode(Node rootNode, BajaContext bc){                
        // Only MODNAME and MODSTATUS are used; other children are read and dropped. The same
        // first-child rule as for FLOW children applies here.
        Node ptrNode = null;
        NodeList tempnodeList = rootNode.getChildNodes();
        SimpleTreeData flowTree = new SimpleTreeData();
        
        for(int i = 0; i< tempnodeList.getLength(); i++){
            ptrNode = tempnodeList.item(i);                        
            String nodeName = ptrNode.getNodeName();
            String nodeValue = ((CharacterData)ptrNode.getFirstChild()).getData();               
            if(nodeName.equals(MODNAME)){
                flowTree.setText(nodeValue);
                Logger.println("Module Text: " + nodeValue, 0);                    
            }else if(nodeName.equals(MODSTATUS)){
                int statusCode = convertStatusCode(nodeValue);
                // Stored under FSTATUS, the key flows use, so flow and module rows share one
                // status column.
                flowTree.put(FSTATUS, getStatusImage(bc, statusCode));
                Logger.println("Module Status: " + nodeValue, 0);
            }                   
        }
        flowTree.setExpandable("no");
        return flowTree;
    }
    
    // Swaps status codes 0 and 2; missing values map to 4
    private static int convertStatusCode(String statusCode){
        // Non-numeric text also yields 4, because the failed parseInt never assigns. Examples: "0"
        // gives 2, "2" gives 0, "1" gives 1, "x" gives 4. Negative and larger values pass through
        // unchanged.
        int validNumber = 4;
        if(JavaUtil.isNullOrEmpty(statusCode))
            return validNumber;
        try{
             validNumber = Integer.parseInt(statusCode); 
             if(validNumber == 0)
                validNumber = 2;
             else if(validNumber == 2)
                validNumber = 0;
            }
         catch(NumberFormatException e)
         {
             Logger.println(e, 1);
            }        
        return validNumber;
    }  

    /**
     * Standalone check that fetches flow 1 over a direct JDBC connection and prints it. A failed
     * Class.forName is only logged, since registerDriver registers the driver again.
     */
    public static void main(String[] args) {        
        String url = "jdbc:oracle:thin:@dbhost.example:1531:oamv1153";
        try {
        Class.forName("oracle.jdbc.OracleDriver");
        }catch(ClassNotFoundException e)
        {
        Logger.println(e,1);
        }
        try {
            DriverManager.registerDriver(new OracleDriver());
            Connection con = DriverManager.getConnection(url, "apps", "<password>");
            BflowTree blflowTree = new BflowTree(1);
            blflowTree.retrieveXMLTree(con);
            blflowTree.debugPrint();
            con.close();
        } catch (Exception e) {
            Logger.println(e, 0);
        }
    }

}

/*
 * Reads an XML file of extensions and stores the attributes of each child of the first
 * oamExtensions element, keyed by that child's type attribute. It then answers lookups for the SQL
 * and WIZ entries. parse passes the list element to _parseFile, which turns each child into an
 * AttrsMetaData through _parseNodeAttrs. The getters read topdir or file from the stored entry and
 * return null until parse has loaded a matching entry.
 */
package oracle.apps.fnd.oam.servlet.ui;

import java.io.FileInputStream;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class OAMExtensionParser {

    public static final String RCS_ID="$Header: OAMExtensionParser.java 120.1.12020000.2 2019/12/16 16:50:38 authorb ship $";
    private static final boolean DEBUG = false;
    
    private static final String OAM_EXT_LIST = "oamExtensions";
    private static final String OAM_EXT = "oamExtension";
    private static final String TYPE = "type";
    private static final String TOP_DIR = "topdir";
    private static final String FILE = "file";
    
    private static final String SQL = "SQL";
    private static final String WIZARD = "WIZ";    
    
    /**
     * Maps a type value to that child's attributes. It is never cleared, so calling parse on a
     * second file adds to, or overwrites, the entries from the first.
     */
    private Hashtable _extensions = new Hashtable();
    
    private String _file = null;
    private String _physicalPath = null;
    private String _version = null;

    
    /**
     * A null file name returns at once and leaves earlier results in place. Any read or parse
     * failure is logged and rethrown to the caller.
     */
    public void parse(String aFile) throws Exception 
    {
        _file = aFile;
        
        if (_file == null) 
            return;

        try
        {
            DOMParser  parser = new DOMParser();
            parser.setValidationMode(false); // do not perform validation
            parser.setPreserveWhitespace(false);
            FileInputStream is = new FileInputStream(_file);
            parser.parse(new InputSource(is));
    
            Document  doc = parser.getDocument();
            // extract the oamExtensions node.
            NodeList nl = doc.getElementsByTagName(OAM_EXT_LIST);
            // Only the first oamExtensions element is used. If there is none, item(0) yields null
            // and _parseFile stores nothing.
            Node node = null;
            if (nl != null)
            {
                node = nl.item(0);            
            }
            // parse the list
            _parseFile(node);
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            throw e;
        }
    }    

    
    // Returns the attributes of an XML node wrapped in a metadata object
    private AttrsMetaData _parseNodeAttrs(Node inode)
    {
        // A node without attributes, such as a text node, gets an AttrsMetaData with a null table,
        // and its getAttr then returns null for every key.
        AttrsMetaData attrs = new AttrsMetaData();
        
        // get the attributes of the node
        NamedNodeMap nnm = inode.getAttributes();
        
        Hashtable table = null;
        if (nnm != null)
        {
            table = new Hashtable();
            for (int i=0; i< nnm.getLength(); i++)
            {
                Node attr = nnm.item(i);
                // Attribute names become keys and their text becomes the values; for an element
                // with type="SQL" and file="a.xml", the table maps type to SQL and file to a.xml.
                table.put(attr.getNodeName(), attr.getNodeValue());
            }
        }
        
        attrs.setAttrs(table);
        
        return attrs;
    }

    
    /**
     * The element name of each child is not checked, so any child that carries a type attribute is
     * stored. Children without one, including whitespace text, are skipped.
     */
    private void _parseFile(Node file) throws Exception
    {
        NodeList files = null;
        
        if (file != null)
        {
            files = file.getChildNodes();
        }
        
        if (files != null)
        {
            int len = files.getLength();
            for (int i=0; i < len; i++)
            {
                // Every child node with a type attribute is stored under it, so a later child with
                // the same type replaces an earlier one.
                Node ifile = files.item(i);

                // get the type attribute of the extension
                AttrsMetaData attrs = null;

                attrs = _parseNodeAttrs(ifile);
                
                String type = attrs.getAttr(TYPE);
                if (type != null)
                    _extensions.put(type, attrs);
            }
        } 
    }   
    
    /**
     * Looks up the entry whose type is SQL and returns its topdir attribute. For a child with
     * type="SQL" and topdir="X", the result is X. It returns null when no SQL entry was parsed or
     * the entry has no topdir.
     */
    public String getOAMSQLExtMetaTopDir()
    {
        AttrsMetaData attrs=(AttrsMetaData) _extensions.get(SQL);
        String topdir=null;
        if (attrs != null)
            topdir=attrs.getAttr(TOP_DIR);
        return topdir;
    }
    
    public String getOAMSQLExtMetaFileName()
    {

        AttrsMetaData attrs=(AttrsMetaData) _extensions.get(SQL);
        String file=null;
        if (attrs != null)
            file=attrs.getAttr(FILE);  
        return file;
    }
    
    /**
     * Works the same way as the SQL getters, but reads the entry whose type is WIZ.
     */
    public String getOAMWizMetaTopDir()
    {
        AttrsMetaData attrs=(AttrsMetaData) _extensions.get(WIZARD);
        String topdir=null;
        if (attrs != null)
            topdir=attrs.getAttr(TOP_DIR);
        return topdir;
    }
    
    public String getOAMWizMetaFileName()
    {

        AttrsMetaData attrs=(AttrsMetaData) _extensions.get(WIZARD);
        String file=null;
        if (attrs != null)
            file=attrs.getAttr(FILE);  
        return file;
    }    
    /**
     * Holds one node's attribute table; a null table stands for a node that had no attributes.
     */
    static class AttrsMetaData
    {
        Hashtable _attrs = null;
        
        void setAttrs(Hashtable attrs)
        {
            _attrs = attrs;
        }
        
        String getAttr(String key)
        {
            String value = null;
            if (_attrs != null)
                value = (String) _attrs.get(key);
            
            return value;
        }
    }
}

/*
 * Keeps one configuration document, plain text or XML, in memory with a CRC32 checksum; the file
 * is named by "path" and "file" property children. Reads go through getTextData or getXMLData,
 * which load the file lazily unless data is already loaded or was set by hand. setData marks the
 * node updated, and save writes only updated data. XML documents are read as text first and reread
 * as text after saving, so the checksum covers file text. transformToTXK restores type, preload
 * flag and checksum from XML attributes and picks the file property; transformToXML saves the
 * document and writes those attributes back.
 */
package oracle.apps.fnd.txk.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.CRC32;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKXML;
import oracle.apps.fnd.txk.util.TXKXMLException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/*
 *  Class for managing tags in the runtime config file.
 *
 *  1. path string :  Base Directory
 *  2. file string : File contained within base dir.
 *  3. platform : which platform will this file be used on.
 *       if null then applies to all platforms
 */

public class DocumentNode extends TXKNode
{

  public static final String RCS_ID =
    "$Header: DocumentNode.java 120.0 2005/12/01 13:11:00 devuser noship $";

  private String   path     = null;       // not persistent
  private String   fileName = null;       // not persistent
  /**
   * Last known checksum; -1 means none is known, which makes transformToTXK load the file and
   * makes the next text load adopt the computed value.
   */
  private long     chksum   = -1;
  private String   textData = null;
  private XMLDocument xmlData  = null;
  /**
   * When true, transformToTXK loads the document as soon as the node is parsed instead of on first
   * access.
   */
  private boolean  preload = false;
  private boolean  loaded  = false;
  /**
   * Set when data was assigned through setData and not yet loaded or saved; lazy loading is
   * skipped while it is true, and save does nothing while it is false.
   */
  private boolean  updated = false;
  private int      dtype   = TEXT_TYPE;

  /**
   * These property children, not the path and fileName fields, are what getPath, getFileName and
   * so getFilePath read.
   */
  private PropertyNode fileNode=null;
  private PropertyNode pathNode=null;

  public static final int  TEXT_TYPE = 0;
  public static final int  XML_TYPE  = 1;
  /**
   * Indexed by TEXT_TYPE and XML_TYPE, so those constants must stay 0 and 1; these names are the
   * values of the doctype attribute.
   */
  private static String[] dtypes  = new String[] {"text","xml"};

  public DocumentNode()
  {}

  public String getTextData() throws TXKXMLException
  {
    // Loads only when nothing is in memory: once data is loaded or was set by hand, the cached
    // text is returned as is, even if empty.
    if ( (!isLoaded() && (!updated)) )
      load();

    return textData;
  }

  public XMLDocument getXMLData() throws TXKXMLException
  {
    if ((!isLoaded()) && (!updated))
      load();

    // A text document yields null even after loading, since only XML documents keep a parsed tree.
    if (isXMLDoc())
      return xmlData;
    else
      return null;
  }

  public void setData(String inputData)
  {
    setData(inputData, false);
  }

  /**
   * Without forceText the string is stored only for text documents and marks them updated;
   * forceText lets XML loading fill textData without touching the updated flag, so the raw text
   * stays available for checksums.
   */
  private void setData(String inputData,
                       boolean forceText)
  {
    if (isTextDoc())
    {
      setUpdated(true);
      textData = inputData;
    }

    if (forceText)
      textData = inputData;
  }

  public void setData(XMLDocument inputData)
  {
    if (isXMLDoc())
    {
      setUpdated(true);
      xmlData = inputData;
    }
  }

  public boolean isXMLDoc()
  {
    return getDocType() == XML_TYPE;
  }

  public boolean isTextDoc()
  {
    return getDocType() == TEXT_TYPE;
  }

  private PropertyNode getPathNode()
  {
    return pathNode;
  }

  private void setPathNode( PropertyNode inputPathNode )
  {
    this.pathNode = inputPathNode;
  }

  private PropertyNode getFileNode()
  {
    return fileNode;
  }

  private void setFileNode( PropertyNode inputFileNode )
  {
    this.fileNode = inputFileNode;
  }

  public String getPath()
  {
    if ( getPathNode() != null )
    {
      return getPathNode().getStringValue();
    }
    else
    {
      return null;
    }
  }

  /**
   * Creates the "path" child on first use; if addChildNode rejects it the value is still kept on
   * the detached node, so getPath keeps working.
   */
  public void setPath( String inputPath )
  {
    if ( getPathNode() == null )
    {
      setPathNode( new PropertyNode() );
      getPathNode().setName( "path" );

      try
      {
        addChildNode( getPathNode() );
      }
      catch ( InvalidTXKNode inodeExp) {}
    }

    getPathNode().setStringValue( inputPath );

  }

  /**
   * Same lazy creation as setPath for the "file" child; transformToTXK relies on it to fall back
   * to the node name.
   */
  public void setFileName( String inputFileName )
  {
    if ( getFileNode() == null )
    {
      setFileNode( new PropertyNode() );
      getFileNode().setName( "file" );

      try
      {
        addChildNode( getFileNode() );
      }
      catch ( InvalidTXKNode inodeExp) {}
    }

    getFileNode().setStringValue( inputFileName );

  }

  public String getFileName()
  {
    if ( getFileNode() != null )
    {
      return getFileNode().getStringValue();
    }
    else
      return null;
  }

  public File getFile()
  {
    return new File(getFilePath());
  }

  public void setPreload(boolean preloadFlag)
  {
    this.preload = preloadFlag;
  }

  public boolean isPreload()
  {
    return preload;
  }
  
  public void setUpdated(boolean updateFlag)
  {
    updated = updateFlag;
  }

  public boolean isUpdated()
  {
    return updated;
  }

  public boolean isLoaded()
  {
    return loaded;
  }

  private void setLoaded(boolean loadFlag)
  {
    loaded = loadFlag;
  }

  public long getChksum()
  {
    return chksum;
  }

  private void setChksum(long chksum)
  {
    this.chksum = chksum;
  }

  /**
   * Hashes the text in the platform default encoding only when data is loaded or updated, so
   * getTextData cannot trigger a load here; otherwise the stored checksum is returned unchanged.
   */
  private long createChksum() throws TXKXMLException
  {
    CRC32 c = new CRC32();


    if ( isLoaded() || (isUpdated()))
    {
      c.update(getTextData().getBytes());
      return c.getValue();
    }
    else
    {
      return getChksum();
    }
  }

  /**
   * Example: path "/cfg" and file "a.xml" give "/cfg/a.xml" on Unix; with no path the file name is
   * used alone.
   */
  public String getFilePath()
  {
    return ((getPath() != null) ? getPath() + File.separator : ""
            ) + getFileName();
  }

  /**
   * Any value other than 0 or 1 becomes TEXT_TYPE. The empty data is stored through setData, which
   * marks the node updated, so lazy loading stops until load is called or the flag is cleared.
   */
  public void setDocType(int inputDocType)
  {
    int validType = inputDocType;

    if ((validType != TEXT_TYPE ) && (validType != XML_TYPE))
      validType = TEXT_TYPE;

    dtype = validType;

    // Create
    switch(getDocType())
    {
    case TEXT_TYPE: setData(new String("")); break;
    case XML_TYPE: setData(new XMLDocument()); break;
    }
  }

  public int getDocType()
  {
    return dtype;
  }

  private String getDocTypeName()
  {
    return dtypes[getDocType()];
  }

  /**
   * Case-insensitive match; an unknown name gives 0, so the document is treated as text.
   */
  private int getDocTypeByName(String s)
  {
    int index=0;
    for (int i=0; i < dtypes.length; ++i)
    {
      if(dtypes[i].toUpperCase().equals(s.toUpperCase()))
        return i;
    }

    return index;
  }

  /**
   * setData sets updated, so the flag is cleared afterwards to mark the tree as matching the file.
   */
  private void loadXML() throws TXKXMLException
  {
    TXKXML rxml = new TXKXML();
    XMLDocument doc = null;

    try
    {
      doc = rxml.load(getFilePath());
    }
    catch ( TXKXMLException  e )
    {
      TXKEnv.getThreadLogger().warning("Document XML file " +  getFilePath()  +
                                       " not loaded");
      throw e;
    }

    setData(doc);
    setLoaded(true);
    setUpdated(false);
  }

  private void loadText() throws TXKXMLException
  {
    loadText( false, false);
  }

  /**
   * Each line gets "\n", so line endings are normalized and non-empty text always ends with one;
   * this is what gets checksummed. A missing or unreadable file is only logged, and the node is
   * still marked loaded with whatever was read, possibly nothing.
   */
  private void loadText(boolean forceText,
                        boolean skipChecksum) throws TXKXMLException
  {
    StringBuffer inBuf = new StringBuffer(4196);
    BufferedReader in = null;

    String tempStr = null;

    try
    {
      in = new BufferedReader(new FileReader(new File(getFilePath())));

      while ((tempStr = in.readLine()) != null)
      {
        inBuf.append(tempStr + "\n");
      }

      in.close();

    }
    catch ( FileNotFoundException fnfExp )
    {
      TXKEnv.getThreadLogger().severe("Document text file " + getFilePath() +
                                      " not found");
    }
    catch ( IOException ioexp)
    {
      TXKEnv.getThreadLogger().severe("IO error reading Document " +
                                      getFilePath());
    }

    if ( forceText == true )
      setData( inBuf.toString(), true);
    else
      setData( inBuf.toString());

    setLoaded(true);

    if (!skipChecksum)
    {
      long tempChkSum = createChksum();

      // With no stored checksum the new one is adopted, so the warning fires only when an earlier
      // value, such as one from the chksum attribute, differs from the file.
      if (getChksum() == -1)
        setChksum(createChksum());

      if ( tempChkSum != getChksum())
      {
        TXKEnv.getThreadLogger().warning("Checksum error on load : " +
                                         getFilePath());
      }
    }

    setUpdated(false);
  }

  protected void load() throws TXKXMLException
  {
    if (isTextDoc())
    {
      loadText();
    }
    else // Force load as text then load xml form it.
    {
      loadText(true, false);
      loadXML();
    }
  }

  private void saveText() throws TXKXMLException
  {
    try
    {
      File oFile = new File(getFilePath());
      
      // Parent directories are created first so a document can be written into a new directory; a
      // bare file name has no parent.
      if (oFile.getParentFile() != null)
        oFile.getParentFile().mkdirs();

      BufferedWriter dout = new BufferedWriter(new FileWriter(oFile));

      dout.write(getTextData());
      dout.close();
    }
    catch ( FileNotFoundException fnfExp )
    {
      TXKEnv.getThreadLogger().warning("Unable to save doc " + getFilePath());
    }
    catch(IOException ioExp)
    {
      TXKEnv.getThreadLogger().warning("IO error writing doc " + getFilePath());
    }
  }

  private void saveXML() throws TXKXMLException
  {
    try
    {
      TXKXML.saveDoc(getFilePath() , getXMLData());
    }
    catch ( TXKXMLException  e )
    {
      TXKEnv.getThreadLogger().warning("Unable to save doc " + getFilePath());
      throw e;
    }
  }

  public void save() throws TXKXMLException
  {
    // Unchanged documents are not rewritten, leaving the file and its checksum as they are.
    if (!isUpdated())
    {
      return;
    }

    if (isTextDoc())
    {
      saveText();
    }
    else
    {
      // The serializer's output can differ from the text first read, so it is reread with
      // skipChecksum to refresh textData without a warning; that reread also clears updated.
      saveXML();
      // Always reload the saved xml as text
      loadText(true, true);
    }
  }

  public String toString()
  {
    return super.toString() + " File=" + getFilePath() +
           " Chksum=" + getChksum() +
           " Preload=" + isPreload() +
           " Updated=" + isUpdated() +
           " Type=" + getDocType() +
           " TypeName=" + getDocTypeName();
  }

  protected Element transformToXML(XMLDocument inputDoc, Element xmlRoot)
  {
    Element d = super.transformToXML(inputDoc, xmlRoot);

    /**
     *  On XML output we always want to save
     *  the data. This keeps the chksum used
     *  on reload.
     */
    long newChksum = 0;
    try
    {
      // Saving first makes the checksum below match the file on disk; if saving or hashing throws,
      // the error is logged and newChksum stays 0.
      save();
      newChksum = createChksum();
    }
    catch (TXKXMLException e)
    {
      TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(
                                      e, "Transform XML error " +  this));
    }

    // Both branches leave chksum equal to newChksum, so the attribute always carries the value
    // just computed.
    if (getChksum() == -1)
    {
      setChksum(newChksum);
    }

    if (newChksum != getChksum())
    {
      setChksum(newChksum);
    }

    d.setAttribute("chksum",getChksum() + "");
    d.setAttribute("preload", isPreload() + "");
    d.setAttribute("doctype", getDocTypeName());

    return d;
  }

  /**
   * Specific setting of properties, path, file and doc type.
   */
  protected void transformToTXK( Node inputNode,
                                  TXKTopologyParserCtx inputContext )
    throws InvalidTXKNode
  {
    super.transformToTXK( inputNode, inputContext );

    // preload is true only for "true" in any case; a non-numeric chksum makes Long.parseLong throw
    // NumberFormatException.
    NamedNodeMap nodeMap = inputNode.getAttributes();

    if (nodeMap != null)
    {
      Node chksumNode = nodeMap.getNamedItem("chksum");
      if (chksumNode != null)
        setChksum(Long.parseLong( chksumNode.getNodeValue()));

      Node preloadNode = nodeMap.getNamedItem("preload");
      if (preloadNode != null)
        setPreload(Boolean.valueOf(preloadNode.getNodeValue() ).booleanValue());

      // The type is reset to text before doctype is read, and setDocType marks the node updated,
      // so the flag is cleared afterwards to allow loading from disk.
      setDocType(TEXT_TYPE);
      if (nodeMap.getNamedItem("doctype") != null)
      {
        Node dtypeNode      = nodeMap.getNamedItem("doctype");
        setDocType(getDocTypeByName(dtypeNode.getNodeValue()));
      }

      setUpdated(false);
    }

    /**
     * 1. Only one path property is used.
     * 2. Of several file properties, one whose platform matches the
     *    current platform takes precedence; one without a platform
     *    is the default.
     * 3. If no file property is found, the document name is used.
     */

    Object o = null;

    o = getTopology().getChildByName(this,
                                     4,
                                     "path");

    if (o != null)
    {
      setPathNode((PropertyNode)o);
    }

    ArrayList nodeList = getTopology().getChildListByName(this,
      4, "file");

    if ( nodeList.size() == 1 )
    {
      setFileNode((PropertyNode)nodeList.get(0));
    }
    else if (nodeList.size() > 1 )
    {
      // Example: for file children [no platform A, current platform B, no platform C], A is taken,
      // B replaces it and the loop stops before C. Without a current-platform match the last child
      // without a platform wins; if all name other platforms, none is set.
      PropertyNode temp = null;

      for (int i=0; i<nodeList.size(); ++i)
      {
        temp = (PropertyNode)nodeList.get(i);

        if (temp.getPlatform() == null)
        {
          setFileNode(temp);
        }
        else if (temp.getPlatform().isCurrent())
        {
          setFileNode(temp);
          break;
        }
      }
    }

    // Uses the node's own name as the file name, which also adds a new "file" child.
    if ( getFileNode() == null )
    {
      setFileName(getName());
    }

    // Preloaded documents, and those without a stored checksum, are read now; others wait for
    // first access. Only XML parse errors reach here, wrapped in InvalidTXKNode, as text read
    // errors are just logged.
    if ((isPreload() || (getChksum() == -1)))
    {
      try
      {
        load();
      }
      catch (TXKXMLException e)
      {
        InvalidTXKNode exp =
          new InvalidTXKNode("Unable to parse XML " + getFilePath(), e);
        TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(e));
        throw exp;
      }
    }

  }

}

package oracle.apps.fnd.oam.bizflow.bobj;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class BflowXMLParser implements BflowXMLConstants
{
  public static final String  RCS_ID = "$Header: BflowXMLParser.java 120.1 2005/10/10 03:52:47 devuser noship $";

  private  BflowList  mKeyFlows = new BflowList();
  private  Hashtable   mBflowHash = new Hashtable();
  private  Hashtable   mComponentsHash = new Hashtable();
  private  Hashtable   mComponentsIdHash = new Hashtable();
  private  Hashtable   mItemTypesHash = new Hashtable();
  private  Hashtable   mAllNodesHash = new Hashtable();

  private  static final String clNm = "oracle.apps.fnd.oam.bizflow.bobj.BflowXMLParser";


  /** Invoked to clear (i.e. delete) the existing Object Tree
  **/
  public void clear()
  {
    mKeyFlows.clear();
    mBflowHash.clear();
    mComponentsHash.clear();
    mComponentsIdHash.clear();
    mItemTypesHash.clear();
    mAllNodesHash.clear();
  }

  /** Invoke to retrieve all key flows (i.e. top level flows)
  **/
  public BflowList getKeyFlows() { return mKeyFlows; }

  /** Package level
      Invoked to return the Hash of Business Flows for this parser instance
      @return  the compiled Bflow hash
      @see  Bflow
  **/
  protected Hashtable getBflowHash() { return mBflowHash; }

  /** Package level
      Invoked to return the Hash of Components for this parser instance
      @return  the compiled Component hash
      @see  Component
  **/
  protected Hashtable getComponentHash() { return mComponentsHash; }

  /** Package level
      Invoked to return the Hash of Components, accessed via the
      COMP_TYPE:COMP_APP_ID:COMP_ID for this parser instance
      @return  the compiled Component ID hash
      @see  Component
  **/
  protected Hashtable getComponentIdHash() { return mComponentsIdHash; }

  /** Package level
      Invoked to return the Hash of Item Types for this parser instance
      @return  the compiled Item Types hash
      @see  ItemType
  **/
  protected Hashtable getItemTypeHash() { return mItemTypesHash; }

  /** Invoked to return the Hash of all Flows, Components and Item Types
      for this parser instance
  **/
  protected Hashtable getAllNodesHash() { return mAllNodesHash; }

  /**
   * Files each node under the key its type's lookup method expects. Case 1 is cast to Bflow, 2 to
   * Component and 3 to ItemType; any other type is ignored. Hashtable.put replaces an earlier node
   * with the same key.
   */
  protected void addBflowNodeToHash(BflowNode iNode)
  {
    if (iNode != null)
    {
      switch (iNode.getNodeType())
      {
        case 1 :
             mBflowHash.put(((Bflow) iNode).getBizFlowKey(), iNode);
             mAllNodesHash.put(((Bflow) iNode).getBizFlowKey(), iNode);
             break;
        case 2 :
             Component aComp = (Component)iNode;
             String aType = aComp.getComponentType();
             String aKey = aComp.getApplicationShortName();
             String aName = aComp.getComponentName();
             int aCompId = aComp.getComponentID();
             int anAppId = aComp.getApplicationID();
             String compKey = aType + ":" + aKey + ":" + aName;
             mComponentsHash.put(compKey, iNode);
             // Integer.MIN_VALUE marks an ID that was absent or not numeric. Such a component can
             // be found by name only, not through getComponent(String, int, int).
             if ((aCompId != Integer.MIN_VALUE) &&
                 (anAppId != Integer.MIN_VALUE))
             {
               String compIdKey = aType + ":" + String.valueOf(anAppId) +
                                  ":" + String.valueOf(aCompId);
               mComponentsIdHash.put(compIdKey, iNode);
               // mAllNodesHash mixes all three node types, so component and item type keys carry a
               // prefix while flow keys do not. For example, type FORM, application ID 0 and
               // component ID 12 give "FORM:0:12" here and "COMPONENT:FORM:0:12" in the all-nodes
               // hash.
               compIdKey = "COMPONENT:" + aType + ":" + String.valueOf(anAppId) +
                           ":" + String.valueOf(aCompId);
               mAllNodesHash.put(compIdKey, iNode);
             }
             break;
        case 3 :
             String itemTypeName = ((ItemType)iNode).getItemTypeName();
             mItemTypesHash.put(itemTypeName, iNode);
             itemTypeName = "ITEM_TYPE:" + itemTypeName;
             mAllNodesHash.put(itemTypeName, iNode);
             break;
      }
    }
  }

  /** Invoked to retrieve a Business Flow using the Bflow's Key identifier

      @param iBflowKey  Bflow Key identifier
      @return  The corresponding Bflow instance if it exists within the Tree, else null
      @see   Bflow
  **/
  public Bflow getBflow(String iBflowKey)
  {
    return ((Bflow) mBflowHash.get(iBflowKey));
  }

  /** Invoked to retrieve a Component using the Component data

      @param iType    Component Type
      @param iAppName Application Name
      @param iName    Component Name
      @return  The corresponding Component instance if it exists within the Tree, else null
      @see   Component
  **/
  public Component getComponent(String iType, String iAppName, String iName)
  {
    String lKey = iType + ":" + iAppName + ":" + iName;
    return ((Component) mComponentsHash.get(lKey));
  }

  /** Invoked to retrieve a Component using the Component data

      @param iType    Component Type
      @param iAppID   Application ID
      @param iID      Component ID
      @return  The corresponding Component instance if it exists within the Tree, else null
      @see   Component
  **/
  public Component getComponent(String iType, int iAppID, int iID)
  {
    // Must match the key built in addBflowNodeToHash, type:appId:compId.
    String lKey = iType + ":" + String.valueOf(iAppID) + ":" + String.valueOf(iID);
    return ((Component) mComponentsIdHash.get(lKey));
  }

  /** Invoked to retrieve an Item Type using the Item Type Key data

      @param iItemTypeKey    Item Type Key data
      @return  The corresponding Item Type instance if it exists within the Tree, else null
      @see   ItemType
  **/
  public ItemType getItemType(String iItemTypeKey)
  {
    return ((ItemType) mItemTypesHash.get(iItemTypeKey));
  }

  /** Invoked to parse the XML files contained within a ZIP file.

      @param   iFilePath      Absolute physical path to the ZIP file
      @exception BflowXMLParseException
  **/
  public void parseZip(String iFilePath)
     throws BflowXMLParseException
  {
    ZipFile zf = null;
    try
    {
      zf = new ZipFile(iFilePath);
    }
    catch (ZipException zoe)
    {
      throw new BflowXMLParseException("Invalid ZIP file format", zoe);
    }
    catch (IOException ioe)
    {
      throw new BflowXMLParseException("Unable to open zip file: " +
                                       iFilePath, ioe);
    }

    // Every non-directory entry is parsed as XML whatever its name. The first failing entry ends
    // the loop, and the finally block still closes the archive.
    try
    {
      // iterate through the zip archive
      Enumeration zipEntries = zf.entries();
      while (zipEntries.hasMoreElements())
      {
        ZipEntry entry = (ZipEntry)zipEntries.nextElement();
        if (entry.isDirectory())
        {
          Logger.systemOutPrintln(entry.getName());
        }
        else
        {
          Logger.systemOutPrintln("Parsing: "+entry.getName());
          InputSource xmlFile = new InputSource(zf.getInputStream(entry));
          parse(xmlFile);
        }
      }
    }
    catch (IOException e) 
    {
      Logger.systemOutPrintln("exception: " + e);
      throw new BflowXMLParseException("Error while parsing ...", e);
    } 
    finally
    {
      if (zf != null)
      {
        try
        {
          zf.close();
        }
        catch (IOException e)
        {
          // Swallow the exception if close fails
        }
      }
    }
  }

  /** Invoked to parse all XML files contained within a directory.

      @param   iDirectoryPath      Absolute physical path to the directory
      @exception BflowXMLParseException
  **/

  public void parseFiles(String iDirectoryPath)
         throws BflowXMLParseException
  {
    // Results add to those of earlier calls until clear() is invoked. Because the first definition
    // of a flow ID wins, the listFiles order decides which one is kept, and that order is not
    // specified.
    try
    {
      File root = new File(iDirectoryPath);
      if (!root.isDirectory())
      {
        throw new BflowXMLParseException("Invalid source directory");
      }

      File[] children = root.listFiles();
      if (children != null)
      {
        int noFiles = children.length;
        for (int i = 0; i < noFiles; i++)
        {
          debugMessage("Parsing "+ children[i].getAbsolutePath() + " ...");
          BufferedInputStream in = new BufferedInputStream(new FileInputStream(children[i]));
          parse(new InputSource(in));
          in.close();
          debugMessage("Parsing "+ children[i].getAbsolutePath() + " ... DONE");
        }
      }
    }
    catch (FileNotFoundException fnf)
    {
      Logger.println(fnf, 0);
      throw new BflowXMLParseException(fnf.getMessage());
    }
    catch (IOException ioe)
    {
      Logger.println(ioe, 0);
      throw new BflowXMLParseException(ioe.getMessage());
    }
  }


  public void parse(String iXmlInput)
         throws BflowXMLParseException
  {
    if (iXmlInput == null)
    {
      throw new BflowXMLParseException("Null XML input");
    }

    parse(new InputSource(new StringReader(iXmlInput)));
  }

  private void parse(InputSource iXmlInput)
         throws BflowXMLParseException
  {
    if (iXmlInput == null)
    {
      throw new BflowXMLParseException("Null Input Stream");
    }

    try
    {
      DOMParser lParser = new DOMParser();
      lParser.setValidationMode(false);
      // Dropping whitespace-only text keeps element children from being mixed with formatting text
      // nodes.
      lParser.setPreserveWhitespace(false);
      // Every external entity or DTD resolves to empty input, so nothing outside the given input
      // is read while parsing.
      lParser.setEntityResolver(new EntityResolver()
      {
        public InputSource resolveEntity(String publicId, String systemId)
        {
          return new InputSource(new StringReader(""));
        }
      });

      lParser.parse(iXmlInput);
      Document   lDoc = lParser.getDocument();
      NodeList   lChildren = lDoc.getChildNodes();

      // Only FLOW nodes directly under the document start a tree. Each one is a top-level call
      // with no parent flow.
      for (int i = 0; i < lChildren.getLength(); i ++)
      {
        Node aNode = lChildren.item(i);
        if (aNode.getNodeName().equals("FLOW"))
        {
          _parseFlowNode(aNode, null);
        }
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 0);
      throw new BflowXMLParseException(e.getMessage());
    }
  }

  private void _parseFlowNode(Node iParentFlowNode, Bflow iParentFlow)
  {
    String methodName = "_parseFlowNode(Node, Bflow)";
    debugMessage(clNm + "." + methodName + ": IN");
    NodeList  lChildren = iParentFlowNode.getChildNodes();

    Vector   lFlows = new Vector();
    Vector   lComps = new Vector();
    Vector   lITypes = new Vector();

    String   flowid = null;
    String   flowname = null;
    String   flowdesc = null;
    String   flowactive = null;
    String   dordr = null;
    String   owner = null;
    String   lastupd = null;
    String   isRoot = null;

    for (int i = 0; i < lChildren.getLength(); i ++)
    {
      Node aNode = lChildren.item(i);
      String nodeName = aNode.getNodeName();
      if (nodeName.equals("FLOW"))
      {
        lFlows.add(aNode);
      }
      else if (nodeName.equals("COMPONENT"))
      {
        lComps.add(aNode);
      }
      else if (nodeName.equals("ITEM_TYPE"))
      {
        lITypes.add(aNode);
      }
      else
      {
        // The first child is taken as the element's text; an empty element yields null.
        CharacterData aNodeText = (CharacterData) aNode.getFirstChild();
        String nodeValue = null;
        if (aNodeText != null)
        {
          nodeValue = aNodeText.getData();
        }
        if (nodeName.equals("OWNER"))
        {
          owner = nodeValue;
        }
        else if (nodeName.equals("LAST_UPDATED"))
        {
          lastupd = nodeValue;
        }
        else if (nodeName.equals("FLOW_ID"))
        {
          flowid = nodeValue;
        }
        else if (nodeName.equals("FLOW_NAME"))
        {
          flowname = nodeValue;
        }
        else if (nodeName.equals("FLOW_DESC"))
        {
          flowdesc = nodeValue;
        }
        else if (nodeName.equals("FLOW_ACTIVE"))
        {
          flowactive = nodeValue;
        }
        else if (nodeName.equals("DISPLAY_ORDER"))
        {
          dordr = nodeValue;
        }
        else if (nodeName.equals("FLOW_IS_ROOT"))
        {
          isRoot = nodeValue;
        }
      }
    }

    // The first occurrence of a flow ID creates the flow and parses its children. A later
    // occurrence only links the existing flow to the new parent, and its name, description and
    // children are ignored. This also ends recursion when a flow nests its own ID.
    Bflow lFlow = (Bflow) mBflowHash.get(flowid);
    boolean doIt = false;
    if (lFlow == null)
    {
      // The flow is always created with the active flag Y. Whether it is active is decided per
      // parent by FLOW_ACTIVE when it is attached below.
      lFlow = new Bflow(flowid, flowname, flowdesc, "Y", isRoot(isRoot));
      lFlow.setOwner(owner);
      lFlow.setLastUpdateDate(lastupd);

      addBflowNodeToHash(lFlow);
      doIt = true;
      // A flow is added to the key flows only when it is first created, so a root flag on a later
      // duplicate has no effect.
      if (isRoot(isRoot))
      {
        mKeyFlows.addToList(lFlow);
      }
      debugMessage(clNm + "." + methodName + ": Created flow object for " + flowid);
    }
    else
    {
      debugMessage(clNm + "." + methodName + ": Found flow object for " + flowid);
    }

    // Add to parent
    if (iParentFlow != null)
    {
      int idordr = _parseDisplayOrder(dordr);
      if (isActive(flowactive))
      {
        iParentFlow.addActiveChild(lFlow, idordr);
      }
      else
      {
        iParentFlow.addDisabledChild(lFlow, idordr);
      }
    }

    // Children are handled in a fixed order, components, then item types, then sub-flows, whatever
    // their order in the document.
    if (doIt)
    {
      int i;

      // Parse components
      for (i = 0; i < lComps.size(); i++)
      {
        _parseComponentNode((Node) lComps.get(i), lFlow);
      }

      // Parse item type nodes
      for (i = 0; i < lITypes.size(); i++)
      {
        _parseItemTypeNode((Node) lITypes.get(i), lFlow);
      }

      // Parse Flow Nodes
      for (i = 0; i < lFlows.size(); i++)
      {
        _parseFlowNode((Node) lFlows.get(i), lFlow);
      }
    }

    debugMessage(clNm + "." + methodName + ": OUT");
  }


  private void _parseComponentNode(Node iParentCompNode, Bflow iParentFlow)
  {
    NodeList  lChildren = iParentCompNode.getChildNodes();
    String dispname = null;
    String comptype = null;
    String compname = null;
    String activeKey = null;
    String dordr = null;
    String applid = null;
    String aNodeName = null;
    String aNodeData = null;
    CharacterData aNodeText = null;

    int appID = Integer.MIN_VALUE;
    int compID = Integer.MIN_VALUE;

    for (int i = 0; i < lChildren.getLength(); i ++)
    {
      Node aNode = lChildren.item(i);
      aNodeName = aNode.getNodeName();
      aNodeText = (CharacterData) aNode.getFirstChild();
      aNodeData = (aNodeText != null) ? aNodeText.getData() : null;

      if (aNodeName.equals("COMP_TYPE"))
      {
        comptype = aNodeData;
      }
      else if (aNodeName.equals("COMP_NAME"))
      {
        compname = aNodeData;
      }
      else if (aNodeName.equals("COMP_APP_SHORT_NAME"))
      {
        applid = aNodeData;
      }
      else if (aNodeName.equals("COMP_ACTIVE"))
      {
        activeKey = aNodeData;
      }
      else if (aNodeName.equals("DISPLAY_ORDER"))
      {
        dordr = aNodeData;
      }
      else if (aNodeName.equals("COMP_DISP_NAME"))
      {
        dispname = aNodeData;
      }
      else if (aNodeName.equals("COMP_APP_ID"))
      {
        if (aNodeData != null)
        {
          try
          {
            appID = Integer.parseInt(aNodeData);
          }
          catch (NumberFormatException nfe)
          {
           Logger.println(nfe, 0);
          }
        }
      }
      else if (aNodeName.equals("COMP_ID"))
      {
        if (aNodeData != null)
        {
          try
          {
            compID = Integer.parseInt(aNodeData);
          }
          catch (NumberFormatException nfe)
          {
           Logger.println(nfe, 0);
          }
        }
      }
    } // end for nodes loop

    // Components are merged by type, application short name and name. A missing field appears as
    // the text null in the key. IDs from a later duplicate are not applied.
    String lComponentKey = comptype + ":" + applid + ":" + compname;
    Component comp = (Component) mComponentsHash.get(lComponentKey);

    // A shared component or item type is created once, but it is attached to every parent flow
    // that lists it, each with that entry's own order and active flag.
    if (comp == null)
    {
      comp = new Component(comptype, compname, applid);
      comp.setDisplayName(dispname);
      comp.setComponentID(compID);
      comp.setApplicationID(appID);
      addBflowNodeToHash(comp);
    }

    // add to parent flow
    int idordr = _parseDisplayOrder(dordr);
    if (isActive(activeKey))
    {
       iParentFlow.addActiveChild(comp, idordr);
    }
    else
    {
       iParentFlow.addDisabledChild(comp, idordr);
    }
  }

  private void _parseItemTypeNode(Node iParentCompNode, Bflow iParentFlow)
  {
    NodeList  lChildren = iParentCompNode.getChildNodes();
    String ityptname = null;
    String ityptActiveKey = null;
    String nodName = null;
    String nodData = null;
    String dordr = null;
    String dispname = null;
    CharacterData nodText = null;

    for (int i = 0; i < lChildren.getLength(); i ++)
    {
      Node aNode = lChildren.item(i);
      nodName = aNode.getNodeName();
      nodText = (CharacterData) aNode.getFirstChild();
      nodData = (nodText != null) ? nodText.getData() : null;

      if (nodName.equals("ITEM_TYPE_NAME"))
      {
        ityptname = nodData;
      }
      else if (nodName.equals("ITEM_TYPE_ACTIVE"))
      {
        ityptActiveKey = nodData;
      }
      else if (nodName.equals("DISPLAY_ORDER"))
      {
        dordr = nodData;
      }
      else if (nodName.equals("ITEM_TYPE_DISP_NAME"))
      {
        dispname = nodData;
      }
    }

    // Item types are merged by name alone, and the first display name seen is kept.
    ItemType ityp = (ItemType) mItemTypesHash.get(ityptname);

    if (ityp == null)
    {
      ityp = new ItemType(ityptname);
      ityp.setItemTypeDisplayName(dispname);
      addBflowNodeToHash(ityp);
    }

    // add to parent flow
    int idordr = _parseDisplayOrder(dordr);
    if (isActive(ityptActiveKey))
    {
       iParentFlow.addActiveChild(ityp, idordr);
    }
    else
    {
       iParentFlow.addDisabledChild(ityp, idordr);
    }
  }


  /**
   * Returns -1 when the display order is absent or not an integer.
   */
  private int _parseDisplayOrder(String iDordr)
  {
    int idordr = -1;
    if (iDordr != null)
    {
      try
      {
        idordr = Integer.parseInt(iDordr);
      }
      catch(NumberFormatException nfe)
      {
        Logger.println(nfe, 1);
        idordr = -1;
      }
    }
    return idordr;
  }

  private boolean isRoot(String iRootKey)
  {
    return BflowUtil.convertYNFlag(iRootKey);
  }

  private boolean isActive(String iActiveKey)
  {
    return BflowUtil.convertYNFlag(iActiveKey);
  }

  private void debugMessage(String mesgText)
  {
    // Debug output is disabled
  }
}

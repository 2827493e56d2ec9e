package oracle.apps.fnd.txk.config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

import oracle.apps.fnd.txk.util.Instantiate;
import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKFile;
import oracle.apps.fnd.txk.util.TXKXML;
import oracle.apps.fnd.txk.util.TXKXMLException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * Holds a topology as a tree of TXKNodes read from an XML file. It keeps the parsed document and
 * the file so every save writes back to the same place, and it builds the order in which nodes are
 * processed.
 */
public class TXKTopology
{
  /**
   * RCS ID
   */
  public final static String RCS_ID = 
    "$Header: TXKTopology.java 120.1 2006/08/21 11:21:15 devuser noship $";

  // ------------------------------------------------------------
  //  Topology Attributes
  //
  // ------------------------------------------------------------
  private TXKNode          rootNode   = null;
  private XMLDocument      xmldoc     = null;
  private TXKXML           txkXml     = new TXKXML();
 
  // ------------------------------------------------------------
  // Defaults if not present in Topology
  // ------------------------------------------------------------

  // Runtime properties - can be specified by client 
  private PropertyVars    runtimePropertyVars = null;
  private TXKVars         systemDefaults      = new TXKVars();
  private boolean         flushOnSave         = false;
  private Instantiate     instantiateObj      = new Instantiate();

  // Traversal order
  private TraversalTree     traversalTree = null;
  // Topology File 
  private File              topologyFile = null;

  private boolean         null_topology = false;
  /**
   * Advances on every backup attempt, so each save by this instance gets a new .bckN suffix
   * starting from 0; a new instance starts again at 0 and overwrites older backups.
   */
  private int             backup_index = 0;

  /**
   * Creates an empty topology without runtime config and system defaults.
   */
  public TXKTopology()
  {   
    // A null topology has no runtime config, so save never flushes one, and getSystemDefaults
    // returns null.
    setRuntimeConfig(null);
    setFlushConfigOnSave(false);
    setNullTopology(true);
    setSystemDefaults(null);
  }

  public TXKTopology(PropertyVars rpv)
  {
    this(rpv, false);
  }
  
  /**
   * This constructor is for injecting a config loaded by another mechanism.
   */
  public TXKTopology(PropertyVars rpv, boolean updateConfig)
    
  {
    setRuntimeConfig(rpv);
    setFlushConfigOnSave(updateConfig);
    // Fills the TXKVars created by the field initializer, which has already run by the time this
    // constructor body executes.
    createSystemDefaults();
  }

  /**
   * loads the topology based on path
   */
  public synchronized void load(File path)
    throws TXKTopologyException, TXKXMLException, ProcessStateException, DocumentException, ProcessException
  {
    // The order matters. The file must be set before the final save, the node tree and reference
    // links must exist before config docs are assigned, and the save then backs up the file just
    // read and rewrites it from the node tree.
    topologyFile = path;      
    xmldoc  = txkXml.load(path);
    transformXMLtoTXK();
    initConfigDocs();
    
    // write the loaded topology back to its file
    save(getTopologyFile());
  }

  /**
   * This method calls other load method with file constructed from the path
   */
  public synchronized void load(String path) 
    throws TXKTopologyException, TXKXMLException, ProcessStateException, DocumentException, ProcessException
  {  
    load(new File(path));
  } 
  
  /**
   * This method is used to create the topology document.
   */
  public synchronized void save(File topofile)
    throws TXKTopologyException, TXKXMLException 
    
  {
    // Backup topology before attempting to save the file
    backupTopology(topofile);
    // Transform the file
    transformTXKtoXML();
    txkXml.save(topofile, xmldoc);

    // Runs only for instances built with updateConfig true and a non-null runtime config.
    if(isFlushConfigOnSave() && getRuntimeConfig()!=null)
    {
      // write the runtime config back as well
      getRuntimeConfig().flush();
      getRuntimeConfig().getDocumentNode().save();
    }
  }

  /**
   * This method calls other save method with file constructed from path
   */
  public synchronized void save(String topofile)
  throws TXKTopologyException, TXKXMLException 
  {
    save(new File(topofile));
  }
  
  
  /**
   * Merges the topology at the given path into this topology.
   */
  public synchronized void add(String path)
    throws TXKTopologyException, TXKXMLException, ProcessStateException, DocumentException, ProcessException, InvalidTXKNode 
  {    
    // A null or empty path is a no-op; nothing is loaded or saved.
    if(path == null)
      return;
    
    if(path.equals(""))
      return;

    // create a tempory topology 
    TXKTopology top = new TXKTopology();
    
    // load the topology
    top.load(path);
    
    // add all the nodes under the root node to this topology
    top.doAddNodes(top.getRoot(), this, getRoot());
    
    // now we save the topology we merged
    save(getTopologyFile());
    
    // now reload this topology and its config
    load(getTopologyFile());
  }

  /**
   * Backup topology in a file called
   * topologyFileName.bck followed by a running index
   */
  private void backupTopology(File fp) 
    throws TXKTopologyException
  {
    TXKFile txkFile = new TXKFile();
    try 
    {
      // For example, "top.xml" with backup_index 2 is copied to "top.xml.bck2". The index is
      // incremented even if the copy then fails.
      txkFile.copyraw(fp, 
                      new File(fp.getPath() + ".bck"+ backup_index++));
    }
    catch(Exception e)
    {
      TXKTopologyException te = 
        new TXKTopologyException("Unable to backup topology - see log for details");
      // The cause goes only to the log; callers see the generic message.
      TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(e));
      throw te;
    }
  }
  
  /**
   * Return Root Node of the topology. 
   */
  public TXKNode getRoot()
  {
    return rootNode;
  }

  /**
   * Set the root node of the topology - to be only called
   * by the object internally when it creates its own structure.
   */
  private void setRoot(TXKNode lnode)
  {
    this.rootNode = lnode;
  }
  
  /**
   * Returns the XMLDocument used by the topology.
   */
  public XMLDocument getXMLDocument()
  {
    return xmldoc;
  }

  /**
   * Sets the XMLDocument to be used by the topology.
   */
  private void setXMLDocument(XMLDocument xmldoc)
  {
    this.xmldoc = xmldoc;
  }

  
  /**
   * Gets the runtime configuration data. 
   */
  public PropertyVars getRuntimeConfig()
  {
    return runtimePropertyVars;
  }

  /**
   * Sets the runtime configuration data.
   */
  private void setRuntimeConfig(PropertyVars rcfg)
  {
    runtimePropertyVars = rcfg;
  }

  /**
   * Gets the System Defaults.
   * System Defaults are values assigned by the topology application itself,
   * so that clients do not need to manage these values on their own.
   */
  public TXKVars getSystemDefaults()
  {
    return systemDefaults;
  }

  /**
   * Sets the System Defaults
   */
  private void setSystemDefaults(TXKVars td)
  {
    systemDefaults = td;
  }
  
  
  /**
   * Create the System Defaults. Special Defaults Provided
   * by application to create the settings that clients need
   * to be aware of.
   */   
  private void createSystemDefaults()
  {
     TXKVars td = getSystemDefaults();
     if(td!=null)
     {
       td.put("s_install_group", "dba");

       td.put("s_adminUser", "oc4jadmin");

       td.put("s_OIDPort","389");
       td.put("s_OIDHost","");

       // Default Port Count
       td.put("s_default_no_ports", "100");             

       td.put("s_default_port_hwm", "11000");

       // Path to oraInst.loc
       td.put("s_oraInstLoc", "");

       td.put("s_OUIInstall_Dir", "install");

       td.put("s_topology_DBUpdate_mode", "false");

       td.put("s_unzip_command", "");

       td.put("s_OPatch_Oracle_Perl_Version", "");

       td.put("s_db_sys_user","sys");
       td.put("s_db_apps_user","apps");
       td.put("s_db_system_user","system");
       td.put("s_db_two_task","");

       td.put("s_db_connect_sysdba","/ as sysdba");

       td.put("s_db_sys_password","");
       td.put("s_db_connect_sysdba","");
       td.put("s_db_system_password","");
       td.put("s_db_apps_password","");

       td.put("s_envHome", TXKEnv.getThreadEnv().getEnvHome());
    }

  }

  // Accessibility Helper Methods

  /**
   * Set null topology
   */
  private void setNullTopology(boolean _flag)
  {
    null_topology = _flag;
  }

  /**
   * Is this a null topology
   */
  public boolean isNullTopology()
  {
    return null_topology;
  }

  /**
   * Set whether to flush configuration on save;
   */
  private void setFlushConfigOnSave(boolean _flag)
  {
    flushOnSave = _flag;
  }

  /**
   * Flush COnfig On Save
   */
  private boolean isFlushConfigOnSave()
  {
    return flushOnSave;
  }
  
  /**
   * Protected access to topology file inside the package
   */
  protected File getTopologyFile()
  {
    return topologyFile;
  }
  
  /**
   * Return the instantiate object 
   */
   public Instantiate getInstantiateObj()
   {
     return instantiateObj;
   }
   
  /**
   * Transforms the topology from its Node structure to XML structure
   */
  private void transformTXKtoXML()
    throws TXKTopologyException
  {
    TXKNode rootNode = getRoot();
    
    try
    {
      // Validation runs only when a root exists; with no root an empty document is written.
      if(rootNode != null)
      {
        rootNode.validate();
      }
    } 
    catch(InvalidTXKNode ite)
    {
      TXKTopologyException te = 
        new TXKTopologyException("Node tree is invalid - cannot transform");
      TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(te));
      throw te;
    }    
    
    // A fresh document on every save, so nodes removed since the last save do not linger in the
    // XML.
    setXMLDocument(new XMLDocument());

    if(rootNode != null)
    {
      rootNode.transformToXML(getXMLDocument(),
                              getXMLDocument());
    }    
  }

  /**
   * Transforms the topology from its XML structure to Node Structure
   */
  private void transformXMLtoTXK()
    throws TXKTopologyException
  {
    XMLDocument  _doc = getXMLDocument();

    // Requires xmldoc to be loaded. A non-empty "class" attribute takes precedence over the tag
    // name when choosing the root type.
    Element  domelem = _doc.getDocumentElement();
    
    TXKNode  rootNode = null;
    
    TXKTopologyParserCtx ctx = new TXKTopologyParserCtx(this);
    
    
    try
    {
      // based on class attribute create the right instance of the object
      if(!domelem.getAttribute("class").equals(""))
      {
        // the instance is present so look it up by name
        rootNode = TXKNode.newInstanceByName(domelem.getAttribute("class"));
      }
      else
      {
        rootNode = TXKNode.newInstanceByType(domelem.getTagName());
      }
      
      // Set even when no instance could be created, so getRoot may return null afterwards.
      setRoot(rootNode);
      
      if(rootNode != null)
      {
        rootNode.transformToTXK(domelem, ctx);      
      }
    } 
    catch(InvalidTXKNode ite)
    {
      TXKTopologyException te = 
        new TXKTopologyException("Cannot transform to TXK");
      TXKEnv.getThreadLogger().severe(TXKEnv.getExceptionInfo(te));
      throw te;
    }    
    
    // connect all reference nodes
    // Iterate through the referene nodes
    for(Iterator iter = ctx.getRefNodeMap().keySet().iterator();
        iter.hasNext();)
    {
      ReferenceNode  refNode = (ReferenceNode)iter.next();
      
      if(!ctx.getRefidMap().containsKey(Long.toString(refNode.getId())))
      {
        // An unknown id only warns; the reference keeps a null target, which traversal ordering
        // and state checks skip.
        TXKEnv.getThreadLogger().warning("Id in reference node is invalid : "+ refNode);
      }    
      else
      {
        refNode.setRefNode(
                 (TXKNode)(ctx.getRefidMap().get(Long.toString(refNode.getId()))));
      }
       
    }    
  }

  /**
   * Do Config Process State
   */
  private void doConfigProcessState(TXKNode node)
    throws ProcessStateException, DocumentException, ProcessException 
  {
    // Graph Traversal is needed
    TXKNodeList nodeList = node.getChildNodes();
    
    // Pre-order over the subtree: a ConfigNode is processed before its own children, and the node
    // passed in is not processed itself.
    for(int i=0; i< nodeList.getLength(); i++)
    {
      if(nodeList.getNode(i) instanceof ConfigNode)
      {
        ((ConfigNode)nodeList.getNode(i)).processState();
      }
      
      // continue processing the children
      doConfigProcessState(nodeList.getNode(i));
    }
  }

  /**
   * Initilize the configuration documents of the children
   * based on inheritance of the ConfigNode
   */
  private void doInitConfigDocs(TXKNode node, LinkedList configChain) 
    throws ProcessStateException
  {
    // configChain is always two elements: the immediate ConfigNode first and the inherited chain
    // last.
    TXKNodeList nodeList = node.getChildNodes();

    // Passed chain to use the inherited configuration 
    LinkedList childConfigChain = configChain;

    // the immediate config   
    ConfigNode currentConfig = (ConfigNode)configChain.getFirst();
 
    // search to see if there is any ConfigNode among the children
    boolean isRelated = false;
    
    // If several children are ConfigNodes, the last one becomes the immediate config.
    for(int i=0; i<nodeList.getLength(); i++)
    {
      // determine the immediate config
      if(nodeList.getNode(i) instanceof ConfigNode)
      {
        currentConfig = (ConfigNode)nodeList.getNode(i);
        isRelated = true;
      }
    }
    
    if(isRelated)
    {
      // children get a new chain headed by the found configuration
      childConfigChain = new LinkedList();
      
      // Create the ConfigChain and assign current Config as the First Config
      childConfigChain.add(currentConfig);
      // The parent chain is nested as the second element, so chains grow one level for each
      // ConfigNode below the root.
      childConfigChain.add(configChain);
    }
    
    // Example: if root's chain is [null, null] and its children are ConfigNode C and node A, then
    // A gets (C, [null, null]), C gets (null, null), and both pass [C, [null, null]] to their
    // children.
    for(int i=0; i< nodeList.getLength(); i++)
    {
      // Set the Document Node for the child node;
      // the ConfigNode itself gets the inherited configuration
      
      if(!nodeList.getNode(i).equals(currentConfig))
      {
        // tail of the chain will always be the inherited config
        nodeList.getNode(i).setCurrentConfigDoc(currentConfig, isRelated?configChain:(LinkedList)(configChain.getLast()));
      }
      else
      {
        nodeList.getNode(i).setCurrentConfigDoc((ConfigNode)configChain.getFirst(), (LinkedList)(configChain.getLast()));
      }      
      doInitConfigDocs(nodeList.getNode(i), childConfigChain);
    }

  }
  
  /** Intialize the configuration documents in their correct scope perspective
   */ 
  private void initConfigDocs()
    throws ProcessStateException, DocumentException, ProcessException
  {
    TXKNode root = getRoot();
    
    // Initialise the config Chain - with  the the current and inherited config node
    LinkedList configChain = new LinkedList();
    // Two nulls let getFirst and getLast work at levels where no ConfigNode has been seen yet.
    configChain.add(null);
    configChain.add(null);

    if(root != null)
    {
      doInitConfigDocs(root,configChain);    
      // Runs only after every node has its config docs, so processState sees the complete scope
      // chain.
      doConfigProcessState(root);    
    }    
  }

  /** Create the traversal tree.
   * Optional Argument to determine the nodes to traverse
   */ 
  public synchronized void createTraversalTree(String selector)
  {
    // Nodes that do not reference other nodes
    ArrayList noReferencePtr = new ArrayList(31);
        
    // Traversal order is determined by if a Node has a ReferenceNode
    ArrayList traversalList = new ArrayList(31);
    
    // filter by the node types to be traversed
    int[] selectableTypes = {1, 6, 2};
                                          
    // List Of Nodes to Process 
    ArrayList insSetNodeList = getNodeListByType(getRoot(), selectableTypes);
    
    // The selector is a comma-separated list of node names, and the result follows the token
    // order, not the tree order. Only the first node with each name is taken, and a repeated token
    // adds that node twice. A null or empty selector keeps every selectable node.
    if(selector != null && (!selector.equals("")))
    {
      ArrayList filteredList = new ArrayList();
      
      StringTokenizer st = new StringTokenizer(selector,",");
      
      // iterate through the tokens 
      while(st.hasMoreTokens())
      {
        String compType = st.nextToken();
        
        // filter type name
        boolean isFound = false;
        for(int i=0; i < insSetNodeList.size(); i++)
        {
          TXKNode node = (TXKNode)insSetNodeList.get(i);
          if(node.getName().equals(compType))
          {
            // add this node to filtered list
            filteredList.add(node);
            isFound = true;
            break;
          }          
        }
        // warn about unknown node names
        if(!isFound)
        {
          TXKEnv.getThreadLogger()
          .warning("Node Name ["+compType + "] is not listed in the Topology. "
                   +"Node will not be processed");
        }
      } // iterate through selection tokens
      
      // now assign the filter node to the insSetList
      insSetNodeList = filteredList;
      
    } // filter NodeList
        
    
    // Each referenced node is placed before the node that refers to it. Example: N references R1
    // then R2 and the list is empty, giving [N], then [R1, N], then [R2, R1, N]. A target that is
    // already listed is not moved.
    for(int i=0; i<insSetNodeList.size(); i++)
    {
      TXKNode node = (TXKNode)insSetNodeList.get(i);
      
      // get the reference container child of the node, null if none
      TXKNode referenceNode= getChildByName(node, 8, "");
    
      if(referenceNode != null)
      {
        
        TXKNodeList childElements = referenceNode.getChildNodes();
        int insertIndex = -1;
        
        for(int ndx = 0; ndx < childElements.getLength(); 
            ndx++)
        {
          if(!(childElements.getNode(ndx) instanceof ReferenceNode))
             continue;  
          
          ReferenceNode  refNode =   (ReferenceNode)childElements.getNode(ndx);
                   
          if(refNode.getRefNode() != null)
          {
            // get their positions in the list
            int indexOfNode = traversalList.indexOf(node);
            int indexOfRefNode = traversalList.indexOf(refNode.getRefNode());
            if(indexOfNode == -1)
            { 
              // Add the node of interest - to create a processing order
              traversalList.add(node);
              
              // recompute the index of right pointer of traversal list
              indexOfNode = traversalList.indexOf(node);
            }
            
            if(indexOfRefNode == -1 ||
               indexOfNode == -1)
            {
              if(indexOfNode != -1)
              { 
                // Fixed at the first insertion, so later references are inserted in front of
                // earlier ones.
                if(insertIndex == -1)
                {
                  // Record the first position at which 
                  // reference node was inserted
                  insertIndex = indexOfNode;
                }
                traversalList.add(insertIndex, refNode.getRefNode());
              }
              else
              {
                traversalList.add(node);
              }
            }// if node and ref node are not there
          }// if reference node is not null
        }// iterate through all enclosed reference node        
      }// if reference node is not null
      else
      {
        // will be used later to dump in beginning of list
        noReferencePtr.add(node);
      }// if no reference node
    } // node list
    
    // Paste stuff from the previous list
    for(Iterator iter = noReferencePtr.iterator(); iter.hasNext();)
    {
      TXKNode node = (TXKNode)iter.next();
      if(!traversalList.contains(node))
      {
        // Each node is inserted at the front, so unreferencing nodes end up in reverse order: [A,
        // B] gives [B, A, ...]. Nodes already placed as reference targets keep their position.
        traversalList.add(0,node);
      }// if not traversaList contains node
    }
    
    // now create the traversal tree based on the list we read
    traversalTree = new TraversalTree(traversalList);

  }

  /** Returns the traversalTree - Unsafe as the interface is not immutable
   */
  public TraversalTree getTraversalTree()
  {
    return traversalTree;
  }
   
  /* Processes the nodes in traversal order until a node's
   * references are not in the state it depends on.
   */ 
  public void traverse() 
    throws TXKTopologyException, TXKXMLException, ProcessStateException, DocumentException, ProcessException 
  {    
    TXKEnv.getThreadLogger().info("Start traversal \n" + getTraversalTree());    
    // createTraversalTree must have been called first; until then the tree is null.
    for(int tindex=0; tindex < getTraversalTree().getLength(); tindex++)
    {
      TXKNode node = getTraversalTree().getNode(tindex);
      
      TXKNode referenceNode= getChildByName(node, 8, "");
      

      // check if all ref nodes are in correct state to 
      // start the processing
      // if not break out with a message telling why we got out
      boolean proceed = true;
      if(referenceNode != null)
      {        
        TXKNodeList childElements = referenceNode.getChildNodes();
        
        for(int ndx = 0; ndx < childElements.getLength() ; 
            ndx++)
        {
          if(!(childElements.getNode(ndx) instanceof ReferenceNode))
             continue;  

          ReferenceNode  refNode = 
            (ReferenceNode)childElements.getNode(ndx);
          
          if(refNode.getRefNode() != null)
          {
            // The first reference whose target is not in the required state stops the whole
            // traversal, not just this node. The method still returns normally, and later nodes
            // are left unprocessed.
            if(refNode.getRefNode().getState() != refNode.getDependsOnState())
            {
              StringBuffer infoBuffer = new StringBuffer();
              infoBuffer.append("Traversal stopped due to" +
                                " state incompatibilities: Node [");
              infoBuffer.append("[");
              infoBuffer.append(node.getTypeName());
              infoBuffer.append("] " + node.getName());
              infoBuffer.append("]");
              infoBuffer.append(" depends on " );
              infoBuffer.append(" Ref [");
              infoBuffer.append("[");
              infoBuffer.append(refNode.getRefNode().getTypeName());
              infoBuffer.append("] " + refNode.getRefNode().getName());
              infoBuffer.append("]");
              infoBuffer.append(" with state [");
              
              infoBuffer.append(node.getStateName(refNode.getDependsOnState()));
              infoBuffer.append("] Actual State is ");
              infoBuffer.append("[" + refNode.getRefNode().getStateName() + "]");
              
              TXKEnv.getThreadLogger()
                .info(infoBuffer.toString());                  
              
              proceed = false;
              break;
            }
          }// if dependant node is not null
        }// childElements
      }// if reference nodes deteceted   
      
      // Jump Out if any illegal state detected
      if(!proceed)
        break;     
      
      int pState = node.getState();
      
      node.processState();
      
      // Persist the topology if the state changed
      if(node.getState() != pState)
      {
        save(getTopologyFile());
      }
    }
    TXKEnv.getThreadLogger().info("End traversal");  
  }// traverse

    
  /**
   * The target is searched at unlimited depth, so a source child can merge into a deeper node of
   * the same type and name, not only a direct child.
   */
  private void doAddNodes(TXKNode sourceRoot, TXKTopology targetTopology, TXKNode targetRoot)
    throws InvalidTXKNode
  {
    TXKNodeList childList = sourceRoot.getChildNodes();
    
    for(int i =0; i< childList.getLength() ; 
        i++)
    {
      // check if associated target root has a child with same name
      TXKNode targetNode =  getNodeByName(targetRoot, childList.getNode(i).getType(), childList.getNode(i).getName());
      
      // if your root node contains the same node recurse through their children
      if(targetNode != null)
      {        
        doAddNodes(childList.getNode(i), targetTopology, targetNode);
      }// child belongs in list
      else
      {
        childList.getNode(i).setTopology(targetTopology);          
        targetRoot.addChildNode(childList.getNode(i));
      }      
    }// iterate through source node children
  }// doAddNodes

  
   /* Get Node By name
   */ 
  private TXKNode doGetNodeByName(TXKNode root, int nodeType, String name, int maxDepth, int curDepth)
  {
    TXKNodeList childList = root.getChildNodes();
    
    // Searches depth-first in pre-order and returns the first match. maxDepth 0 scans direct
    // children only, and nodes with a null name never match.
    for(int ndx=0; ndx< childList.getLength(); ndx++)
    {            
      if(childList.getNode(ndx).getType() == nodeType &&
         childList.getNode(ndx).getName() != null &&
         childList.getNode(ndx).getName().equals(name))
      {
        // return found node
        return childList.getNode(ndx);
      }

      // recurse down
      if(curDepth < maxDepth)
      {
        TXKNode retNode = 
        doGetNodeByName(childList.getNode(ndx), nodeType, name, maxDepth, curDepth+1);        
        if(retNode != null)
        {
          return retNode;
        }
      }
    }//for
    
    // not found
    return null;    
  }

  /* Get Node List By name
   */ 
  private ArrayList doGetNodeListByName(TXKNode root, int nodeType, String name, int maxDepth, int curDepth, ArrayList nodeList)
  {
    TXKNodeList childList = root.getChildNodes();
    
    for(int ndx=0; ndx< childList.getLength(); ndx++)
    {            
      if(childList.getNode(ndx).getType() == nodeType &&
         childList.getNode(ndx).getName() != null &&
         childList.getNode(ndx).getName().equals(name))
      {
        // collect found node
        nodeList.add(childList.getNode(ndx));
      }

      // recurse down
      if(curDepth < maxDepth)
      {
        // Collects every match in pre-order into the caller's list, which is also returned.
        doGetNodeListByName(childList.getNode(ndx), nodeType, name, maxDepth, curDepth+1,nodeList);        
      }
    }//for
    
    return nodeList;
  }

  /* Get Node By Type
   */ 
  private ArrayList doGetNodeListByType(TXKNode root, HashMap nameTypeHash, int maxDepth, int curDepth, ArrayList nodeList)
  {    
    TXKNodeList childList = root.getChildNodes();
    
    for(int ndx=0; ndx< childList.getLength(); ndx++)
    {            
      // Matches on type name; only the keys of the map are used.
      if(nameTypeHash.containsKey(childList.getNode(ndx).getTypeName()))
      {
        nodeList.add(childList.getNode(ndx));
      }

      // recurse down
      if(curDepth < maxDepth)
      {
        doGetNodeListByType(childList.getNode(ndx), 
                            nameTypeHash, 
                            maxDepth, 
                            curDepth+1,
                            nodeList);        
      }
    }//for
    
    return nodeList;
  }
  
  /**
   * Get a Node by its type and name.
   * @param maxDepth the maximum depth to search
   */
  public TXKNode getNodeByName(TXKNode root, int nodeType, String name, int maxDepth)
  {    
    return doGetNodeByName(root, nodeType, name, maxDepth,0);
  }

  /**
   * Get a Child Node by its type and name - Only Direct Children are scanned
   */
  public TXKNode getChildByName(TXKNode root, int nodeType, String name)
  {
    // look at all children only
    return getNodeByName(root,nodeType,name,0);
  }

  /**
   * Get a Node by its type and name
   */
  public TXKNode getNodeByName(TXKNode root, int nodeType, String name)
  {
    // 999999999 acts as an unlimited depth.
    return getNodeByName(root,nodeType,name,999999999);
  }

  /**
   * Get a List of Nodes by their type and name
   * @param maxDepth the maximum depth to search
   */
  public ArrayList getNodeListByName(TXKNode root, int nodeType, String name, int maxDepth)
  {
    return doGetNodeListByName(root, nodeType, name, maxDepth,0, new ArrayList());
  }
  /**
   * Get a List of Nodes by their type and name
   */
  public ArrayList getNodeListByName(TXKNode root, int nodeType, String name)
  {
    return getNodeListByName(root,nodeType,name,999999999);
  }

  /**
   * Get a Child List of Nodes by their type and name - Only Direct Children are scanned
   */
  public ArrayList getChildListByName(TXKNode root, int nodeType, String name)
  {
    // look at all children only
    return getNodeListByName(root,nodeType,name,0);
  } 

  /**
   * Get a List of Nodes by their NodeType
   * @param maxDepth the maximum depth to search
   */
  public ArrayList getNodeListByType(TXKNode root, int[] nodeType, int maxDepth)
  {
    // Type codes with no type name are dropped, so an empty or unknown set yields an empty list.
    HashMap nameTypeList = new HashMap(17);

    // build the set of type names to match
    for(int ndx=0; ndx <nodeType.length; ndx++)
    {
      // don't add anything that is null
      if(TXKNode.getTypeNameByType(nodeType[ndx]) != null)
      {
        nameTypeList.put(TXKNode.getTypeNameByType(nodeType[ndx]),null);
      }
    }
    
    return doGetNodeListByType(root, nameTypeList, maxDepth,0, new ArrayList());
  }
  /**
   * Get a Node List by its NodeType.
   */
  public ArrayList getNodeListByType(TXKNode root, int[] nodeType)
  {
    return getNodeListByType(root,nodeType,999999999); 
  }

  /**
   * Get a Child List of Node by its NodeType - Only Direct Children are scanned.
   * @param root to get the children off
   * @param nodeType to filter
   */
  public ArrayList getChildListByType(TXKNode root, int[] nodeType)
  {
    // look at all children only
    return getNodeListByType(root,nodeType,0);
  }
}

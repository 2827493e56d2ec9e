/*
 * Defines the base node of a configuration tree whose element kinds are listed in a static
 * registry that maps each integer type code to an XML tag name, a node class and that class's
 * public no-argument constructor. The factory methods look up that registry to create nodes from a
 * class name, a tag name or a class object, and createNodeByXML drives transformToTXK to build a
 * whole tree from a DOM document. transformToXML does the reverse by writing each node's type,
 * name, id, class and state as an element. Each node also holds a chain of config documents that
 * getConfigValue walks to resolve a variable. State changes can save the owning topology. validate
 * counts repeated nodes so that a shared or cyclic subtree is reported before toTreeString
 * recurses over it.
 */
package oracle.apps.fnd.txk.config;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import oracle.apps.fnd.txk.util.Instantiate;
import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.apps.fnd.txk.util.TXKXML;
import oracle.apps.fnd.txk.util.TXKXMLException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TXKNode
{
  public static final String RCS_ID="$Header: TXKNode.java 120.1 2005/12/09 07:26:37 jdoe noship $";

  // Type : Design

  public static final int CLUSTER          = 0;
  /**
   * Type codes double as indexes into objLookup, so every code used in objectList must stay below
   * MAX_ID (99).
   */
  public static final int INSTALL          = 1;
  public static final int INSTANCE         = 2;
  public static final int PROPERTIES       = 3;
  public static final int PROPERTY         = 4;
  public static final int DOCUMENT         = 5;
  public static final int COMPUTER         = 6;
  public static final int GROUP            = 7;
  public static final int RELATIONSHIP     = 8;
  public static final int SERVICE          = 9;
  public static final int CONFIG           = 10;
  public static final int PROCESS          = 11;
  public static final int DEPENDENCY       = 12;
  public static final int STATE            = 13;
  public static final int ROOT             = 14;
  public static final int REFERENCE        = 15;
  public static final int OUI              = 16;
  public static final int PATCHES          = 17;
  public static final int PATCH            = 18;
  public static final int PATCH_ACTION     = 19;
  public static final int PATCH_PLATFORMS  = 20;
  public static final int OPATCH_ACTION    = 21;
  public static final int OUIPATCH_ACTION  = 22;
  public static final int DBUPDATE_PATCH_ACTION  = 23;
  public static final int FILESYS_PATCH_ACTION  = 24;
  public static final int UNZIP_PATCH_ACTION  = 25;
  public static final int SQL_TEXT         = 26;
  public static final int SQL_SCRIPT       = 27;
  public static final int PATCH_ENV        = 28;
  public static final int MAX_ID           = 99;

  /**
   * Ids start at 1 and only grow, so a live node never has id 0; transformToTXK relies on 0
   * meaning "no refid".
   */
  private static long globalIdent=1L;

  /**
   * Column positions inside each objectList row; all three hash tables map to the same row arrays,
   * so they share one layout.
   */
  private static final int OBJECT_TYPE_IDX        = 0;
  private static final int OBJECT_NAME_IDX        = 1;
  private static final int OBJECT_CLASS_IDX       = 2;
  private static final int OBJECT_CONSTRUCTOR_IDX = 3;
  /**
   * Each row holds type code, tag name, node class and a constructor slot; the slot starts as a
   * placeholder Integer and initObjectTable replaces it with the real Constructor or null.
   */
  private static Object [][] objectList={
    {new Integer(CLUSTER),   new String("cluster"),   ClusterNode.class  , new Integer(0)},
    {new Integer(ROOT),      new String("root"),      TXKNode.class, new Integer(0)},
    {new Integer(INSTALL),   new String("install"),   InstallNode.class, new Integer(0)},
    {new Integer(INSTANCE),  new String("instance"),  InstanceNode.class, new Integer(0)},
    {new Integer(PROPERTIES),new String("properties"),PropertiesNode.class, new Integer(0)},
    {new Integer(PROPERTY),  new String("property"),  PropertyNode.class, new Integer(0)},
    {new Integer(DOCUMENT),  new String("document"),  DocumentNode.class, new Integer(0)},
    {new Integer(COMPUTER),  new String("computer"),  ComputerNode.class, new Integer(0)},
    {new Integer(GROUP),     new String("group"),     GroupNode.class, new Integer(0)},
    {new Integer(RELATIONSHIP),new String("relationship"),RelationshipNode.class, new Integer(0)},
    {new Integer(SERVICE),   new String("service"),   ServiceNode.class, new Integer(0)},
    {new Integer(CONFIG),    new String("config"),    ConfigNode.class, new Integer(0)},
    {new Integer(PROCESS),   new String("process"),   ProcessNode.class, new Integer(0)},
    {new Integer(DEPENDENCY),new String("dependency"),DependencyNode.class, new Integer(0)},
    {new Integer(REFERENCE), new String("reference"), ReferenceNode.class, new Integer(0)},
    {new Integer(STATE),     new String("state"),     StateNode.class, new Integer(0)},
    {new Integer(OUI),       new String("oui"),       OUINode.class, new Integer(0)},
    {new Integer(PATCHES),   new String("patches"),   PatchesNode.class, new Integer(0)},
    {new Integer(PATCH),     new String("patch"),     PatchNode.class, new Integer(0)},
    {new Integer(PATCH_ACTION),new String("patch_action"), PatchActionNode.class, new Integer(0)},
    {new Integer(PATCH_PLATFORMS),new String("patch_platforms"), PatchPlatformsNode.class, new Integer(0)},
    {new Integer(OPATCH_ACTION),new String("opatch_patch_action"), OPatchActionNode.class, new Integer(0)},
    {new Integer(OUIPATCH_ACTION),new String("oui_patch_action"), OUIPatchActionNode.class, new Integer(0)},
    {new Integer(DBUPDATE_PATCH_ACTION),new String("dbupdate_patch_action"), DBUpdatePatchActionNode.class, new Integer(0)},
    {new Integer(FILESYS_PATCH_ACTION),new String("filesys_patch_action"), FileSysPatchActionNode.class, new Integer(0)},
    {new Integer(UNZIP_PATCH_ACTION),new String("unzip_patch_action"), UnzipPatchActionNode.class, new Integer(0)},
    {new Integer(SQL_TEXT),  new String("sqltext"), SQLTextNode.class, new Integer(0)},
    {new Integer(SQL_SCRIPT),  new String("sqlscript"), SQLScriptNode.class, new Integer(0)},
    {new Integer(PATCH_ENV),  new String("patch_env"), PatchEnvNode.class, new Integer(0)}
    };


  // Quick object list cross reference
  private static int [] objLookup=new int[MAX_ID];


  // ObjectList has a linear array of
  // Type , Name, Class, Constructor
  // Hash Object Table
  // Object -> {type, name, class, constructor}
  private static HashMap objectTable = null;
  // Hash Class Table
  // Class  -> {type, name, class, constructor}
  private static HashMap classTable = null;
  // Hash Name Table
  // Name   -> {type, name, class, constructor}
  private static HashMap keyTable = null;

  // Build the Lookup Tables
  static
  {
    // The static block must follow the objectList, objLookup and table declarations, because
    // static initializers run in text order and a later initializer would replace the arrays it
    // fills.
    initObjectTable(); // init first object table only
  }



  // General Constructors
  private TXKNodeList nodeList = new TXKNodeList();
  /**
   * nodeId is this object's own identity from getGlobalId and drives equals and hashCode;
   * nodeRefId is whatever id was read from a "refid" attribute.
   */
  private long nodeId    = 0L;
  private long nodeRefId = 0L;
  private int  nodeType;// What type am I
  private String nodeText = null; // Are we a text node


  // Conglomerate Name Object
  private TXKNodeName nodeName = new TXKNodeName("");

  // Dependency/State Management
  public static final int STATE_COMPLETE=0;
  /**
   * These values index stateDesc directly, so the constants and the description array must stay in
   * the same order.
   */
  public static final int STATE_INIT=1;
  public static final int STATE_INFLUX=2;
  public static final int STATE_ACTIVE=3;

  private static final int STATE_MAX=4;
  /**
   * getStateByName searches this array and getStateName indexes it, so a new state needs an entry
   * here and a larger STATE_MAX.
   */
  private static String [] stateDesc = {"complete","init","influx","active"};

  /**
   * New nodes start in init; transformToTXK may overwrite this from the XML "state" attribute.
   */
  private int state=STATE_INIT;

  // Keep two links in the chain
  // first, last
  private LinkedList configDocChain = new LinkedList();

  // Topology/Instance
  private TXKTopology topology = null;

  /**
   * Fills the class, class-name and tag-name tables from objectList, then records each type code's
   * row index in objLookup. For example, the row for ROOT (code 14) is second in the list, so
   * objLookup[14] becomes 1.
   */
  private static synchronized void initObjectTable()
  {
    Object [] objList = null;

    objectTable = new HashMap(101);
    keyTable = new HashMap(101);
    classTable = new HashMap(101);

    for(int i=0;i<objectList.length;i++)
    {
      objList = objectList[i];
      try
      {
        // Gain the default constructor
        objList[OBJECT_CONSTRUCTOR_IDX]=((Class)objList[OBJECT_CLASS_IDX]).getConstructor();
      }
      catch(NoSuchMethodException e)
      {
        // getConstructor only finds public constructors, so a class without a public no-arg one
        // (TXKNode itself, whose constructor is protected) gets null here, and newInstance then
        // fails for it.
        objList[OBJECT_CONSTRUCTOR_IDX]=null;
      }

      // All three tables hold the same row array, so the constructor stored above can be seen
      // through every lookup path.
      objectTable.put(objList[OBJECT_CLASS_IDX],objList);
      classTable.put(((Class)objList[OBJECT_CLASS_IDX]).getName(),objList);
      keyTable.put(objList[OBJECT_NAME_IDX],objList);
    }

    //
    // Build the cross-reference
    //
    for(int i=0;i<objectList.length;i++)
    {
      // Codes with no row keep the default 0 in objLookup.
      objLookup[((Integer)objectList[i][OBJECT_TYPE_IDX]).intValue()] = i;
    }
  }

  // Once the table is built we can access
  // the object table
  private int getObjectIndex() { return(objLookup[getType()]);}
  /**
   * These accessors only return the tables built in the static block; they assume the block has
   * already run.
   */
  private static Object [][] getObjectList() {return(objectList);}
  private static HashMap getObjectTable() {return(objectTable);}
  private static HashMap getClassTable() {return(classTable);}
  private static HashMap getTypeNameTable() {return(keyTable);}

  /**
   * Copies the tag names into a new list so that "root" is left out; the order follows the HashMap
   * and is not fixed.
   */
  public static Iterator getTypeNameIterator()
  {
    Iterator nameIterator = getTypeNameTable().keySet().iterator();
    ArrayList noRootKeys = new ArrayList(getTypeNameTable().size());

    String key=null;

    // Don't return root object
    while(nameIterator.hasNext())
    {
      key=(String)nameIterator.next();
      if(key.equals("root"))
      {
        continue;
      }

      noRootKeys.add(key);
    }

    return(noRootKeys.iterator());

  }


  // Global
  private static synchronized long getGlobalId() {return(globalIdent++);}

  /**
   * The type is taken from the runtime class, so any subclass must be registered in objectList or
   * the lookup in getTypeByClass fails. Two null entries form an empty config chain, so getFirst
   * and getLast in the chain accessors return null instead of throwing on an empty list.
   */
  protected TXKNode()
  {
    nodeId=getGlobalId();
    nodeType=getTypeByClass(this.getClass());

    // Create baseline chain
    // first
    configDocChain.add(null);
    // last
    configDocChain.add(null);

  }

  /**
   * Runs the default constructor first, which still needs a registered class, then replaces the
   * class-derived type with the given code.
   */
  protected TXKNode(int nodeType){this();this.nodeType=nodeType;}

  //
  // Type methods
  //
  public int getType() { return(nodeType);}
  /**
   * Maps the type code to its row through objLookup, then reads the tag name from that row.
   */
  public String getTypeName()
  {
    return((String)getObjectList()[getObjectIndex()][OBJECT_NAME_IDX]);
  }
  // Friendly name printing
  public int getTypeNameLength()
  {
    return(getTypeName().length());
  }



  /**
   * Only classes listed in objectList are accepted. A null constructor slot makes con.newInstance
   * throw, and the catch turns that, like any other construction failure, into InvalidTXKNode.
   */
  public static TXKNode newInstance(Class newClass) throws InvalidTXKNode
  {

    // Verify class is valid
    if(!(getObjectTable().containsKey(newClass)))
    {
      throw(new InvalidTXKNode("Invalid Element Class"));
    }

    Object [] objList = (Object [])getObjectTable().get(newClass);
    Constructor con = (Constructor)objList[OBJECT_CONSTRUCTOR_IDX];

    try
    {
      return((TXKNode)con.newInstance());
    }
    catch(Exception e)
    {
      throw(new InvalidTXKNode("Unable to instantiate Node Class"));
    }
  }

  /**
   * Unlike newInstanceByType, an unknown class name returns null instead of throwing, and
   * createNodeByXML checks for that null.
   */
  public static TXKNode newInstanceByName(String className) throws InvalidTXKNode
  {
    TXKNode txkNode = null;

    if(getClassByName(className)!=null)
      txkNode=newInstance(getClassByName(className));

    return(txkNode);
  }




  /**
   * Turns an XML tag name into its registered class and builds it through newInstance; an unknown
   * tag throws InvalidTXKNode.
   */
  public static TXKNode newInstanceByType(String typeName) throws InvalidTXKNode
  {
    // Verify type is valid
    if(!(getTypeNameTable().containsKey(typeName)))
    {
      throw(new InvalidTXKNode("Invalid Node Type"));
    }


    return(newInstance((Class)(((Object [])(getTypeNameTable().get(typeName)))[OBJECT_CLASS_IDX])));
  }

  /**
   * Returns null for an unregistered tag name instead of throwing.
   */
  public static Class getClassByType(String typeName)
  {
    if(getTypeNameTable().containsKey(typeName))
    {
      return((Class)(((Object [])(getTypeNameTable().get(typeName)))[OBJECT_CLASS_IDX]));
    }
    else
    {
      return(null);
    }
  }

  /**
   * The key is the fully qualified name from Class.getName, as written into the "class" attribute
   * by transformToXML.
   */
  public static Class getClassByName(String className)
  {
    if(getClassTable().containsKey(className))
    {
      return((Class)(((Object [])(getClassTable().get(className)))[OBJECT_CLASS_IDX]));
    }
    else
    {
      return(null);
    }
  }


  // From Type get Name
  public static int getTypeByClass(Class deriClass)
  {
    // There is no null check, so the class must be registered or the lookup fails.
    return(((Integer)(((Object [])(getObjectTable().get(deriClass)))[OBJECT_TYPE_IDX])).intValue());
  }

  /**
   * Returns null for codes outside 0..98; a code inside that range is always mapped to some row,
   * since unset objLookup slots hold 0.
   */
  public static String getTypeNameByType(int type)
  {
    if((type < 0) || (type >= objLookup.length))
      return(null);

    int index=objLookup[type];

    if(index >= objectList.length)
      return(null);

    return((String)objectList[index][OBJECT_NAME_IDX]);
  }



  /**
   * Builds a text dump of the three tables and every objLookup slot for diagnostics; nothing is
   * changed.
   */
  public static String getObjectTableInfo()
  {
    Iterator iter=null;
    Object key=null;
    Object [] entry=null;
    StringBuffer info = new StringBuffer(255);

    // GetObjectTable
    //
    iter=getObjectTable().keySet().iterator();
    info.append("getObjectTable()\n");
    while(iter.hasNext())
    {
      key=iter.next();
      info.append(" Class="+(key)+"\n");

      entry=(Object [])getObjectTable().get(key);
      info.append("  NodeType="+(entry[OBJECT_TYPE_IDX])+
                  " Name="+(entry[OBJECT_NAME_IDX])+
                  " Class="+(entry[OBJECT_CLASS_IDX])+
                  " Const="+(entry[OBJECT_CONSTRUCTOR_IDX])+"\n");


    }


    // GetClassTable
    //
    info.append("getClassTable()\n");
    for(Iterator i=getClassTable().keySet().iterator(); i.hasNext();)
    {
      key=i.next();
      info.append(" Class="+(key)+"\n");

      entry=(Object [])getClassTable().get(key);
      info.append("  NodeType="+(entry[OBJECT_TYPE_IDX])+
                  " Name="+(entry[OBJECT_NAME_IDX])+
                  " Class="+(entry[OBJECT_CLASS_IDX])+
                  " Const="+(entry[OBJECT_CONSTRUCTOR_IDX])+"\n");

    }

    // GetTypeNameTable
    //
    iter=getTypeNameTable().keySet().iterator();
    info.append("getTypeNameTable()\n");
    while(iter.hasNext())
    {
      key=iter.next();
      info.append(" TypeName="+(key)+"\n");

      entry=(Object [])getTypeNameTable().get(key);
      info.append("  NodeType="+(entry[OBJECT_TYPE_IDX])+
                  " Name="+(entry[OBJECT_NAME_IDX])+
                  " Class="+(entry[OBJECT_CLASS_IDX])+
                  " Const="+(entry[OBJECT_CONSTRUCTOR_IDX])+"\n");

    }


    // Listing of Lookup Table
    info.append("objLookup Table\n");
    // Lists all 99 slots, including the many unused ones that still hold 0.
    for(int i=0;i<objLookup.length;i++)
    {

      info.append(" Index="+(i)+" Id="+objLookup[i]+"\n");
    }


    return(info.toString());
  }





  public long getNodeId() { return(nodeId);}
  public TXKNodeList getChildNodes() {return(nodeList);}

  /**
   * Equality is by node id, so only the same node object is rejected; deeper cycles are caught
   * later by validate.
   */
  public void addChildNode(TXKNode child) throws InvalidTXKNode
  {
    if(this.equals(child))
    {
      throw(new InvalidTXKNode("Can't add self-referencing child"));
    }

    getChildNodes().add(child);
  }


  public void deleteChildNode(TXKNode child)
  {
    getChildNodes().remove(child);
  }

  public void setChildNodes(TXKNodeList nodeList) { this.nodeList = nodeList;}

  /**
   * Narrowing the long id to int can make two ids collide, but equals still compares the full id.
   */
  public int hashCode() { return((int)getNodeId());}

  /**
   * Two nodes are equal only when their node ids match, no matter what their content is.
   */
  public boolean equals(Object node)
  {
    if((node instanceof TXKNode) &&
       (((TXKNode)node).getNodeId()==getNodeId()))
      return(true);
    else
      return(false);
  }


  // Name/Id
  public TXKNodeName getNodeName() { return(nodeName);}
  public String getName() { return(getNodeName().getName());}
  /**
   * Replaces the whole name object instead of changing the existing one.
   */
  public void setName(String name) { this.nodeName = new TXKNodeName(name);}

  public long getRefId() { return(nodeRefId);}
  public void setRefId(long nodeRefId) { this.nodeRefId = nodeRefId;}
  /**
   * Used only when parsing the "refid" attribute; a non-numeric value is logged with the node name
   * and rethrown.
   */
  private void setRefId(String nodeRefIdStr)
  {
    try
    {
      setRefId(Long.parseLong(nodeRefIdStr));
    }
    catch(NumberFormatException e)
    {
      TXKEnv.getThreadLogger().severe(
        "Invalid long for refId [name=" + getName() + "]\n" +
        TXKEnv.getExceptionInfo(e)
        );
      // NumberFormatException is unchecked, so it passes out of transformToTXK and createNodeByXML
      // without being declared.
      throw(e);
    }
  }


  // Get Property Name List create by config document
  public String getConfigValue(String name)
  {
    // Static Key Table
    String value=null;
    LinkedList configDocId=null;
    ConfigNode configDoc=null;
    TXKNode node=this;
    // The topology must already be set, because the Instantiate object is taken from it before any
    // lookup.
    Instantiate inst = getTopology().getInstantiateObj();

    // Lookup order is: this document's TXK vars, then its property vars, then the same two for
    // each parent document going back through the chain, then the topology's runtime config, and
    // last the system defaults. The first hit is expanded and returned.
    configDoc=getCurrentConfigDoc();

    // Check Variable Scope
    if((configDoc!=null))
    {

      // TXK vars are expanded against their own map, while property vars are expanded by chain
      // starting from a node.
      if((configDoc.getTXKVars()!=null) &&
         configDoc.getTXKVars().containsKey(name))
      {
        value = (String) configDoc.getTXKVars().get(name);
        return(inst.create(configDoc.getTXKVars(),value));

      }
      else
      if((configDoc.getPropertyVars()!=null) &&
         configDoc.getPropertyVars().containsKey(name))
        {
          // Property values from the current document are expanded starting at this node.
          value = (String) configDoc.getPropertyVars().get(name);
          // Nested props start at this node
          return(inst.createByChain(this, value));
        }
    }


    // A null link makes the first loop pass start from this node's own previous link; later passes
    // follow each link's own previous link.
    configDocId=null;

    while(true)
    {
      // Each link is a list of [config document, previous link], so following getLast steps one
      // document further back.
      configDocId=(configDocId==null)?
        getPreviousConfigLink():
        getPreviousConfigLink(configDocId);

      // Check Property Includes
      configDoc=getConfigDoc(configDocId);
      // The walk ends at a link that is null or empty, which includes the baseline [null, null]
      // chain from the constructor.
      if(configDoc==null)
        break;

      if((configDoc.getTXKVars()!=null) &&
         configDoc.getTXKVars().containsKey(name))
      {
        value = (String) configDoc.getTXKVars().get(name);
        return(inst.create(configDoc.getTXKVars(),value));
      }
      else
      if((configDoc.getPropertyVars()!=null) &&
         configDoc.getPropertyVars().containsKey(name))
      {
        value = (String) configDoc.getPropertyVars().get(name);
        // The expansion starts at the node checked just before this document. For a chain with
        // current A, parent B and grandparent C: A is expanded from this node, B from this node,
        // and C from B.
        return(inst.createByChain(node, value));
      }

      // Checking property includes
      node=configDoc;
    }

    // Runtime config and defaults are checked only for a real topology, not for the null-topology
    // placeholder.
    if(!getTopology().isNullTopology())
    {

      // General Runtime Properties
      if(getTopology().getRuntimeConfig().containsKey(name))
      {
        value = (String) getTopology().getRuntimeConfig().get(name);
        return(inst.create(getTopology().getRuntimeConfig(),value));
      }
      else
      // Use Defaults (last resort)
      if(getTopology().getSystemDefaults().containsKey(name))
      {
        value = (String) getTopology().getSystemDefaults().get(name);
        return(inst.create(getTopology().getSystemDefaults(),value));
    }
    }


    // Not Found
    return(null);
  }

  /**
   * Always two entries: the current ConfigNode first and the link to the previous document last.
   */
  private LinkedList getConfigDocList()
  {
    return(configDocChain);
  }

  public ConfigNode getCurrentConfigDoc()
  {
    return((ConfigNode)getConfigDocList().getFirst());
  }

  /**
   * Returns the document at the head of a link, or null for a missing or empty link.
   */
  public ConfigNode getConfigDoc(LinkedList linkInfo)
  {
    if((linkInfo==null) || (linkInfo.size()<=0))
    {
      return(null);
    }
    else
    {
      return((ConfigNode)linkInfo.getFirst());
    }

  }

  /**
   * A link needs at least two entries to have a predecessor; otherwise this returns null and the
   * walk in getConfigValue stops.
   */
  public LinkedList getPreviousConfigLink(LinkedList linkInfo)
  {
    if((linkInfo == null) ||
       (linkInfo.size()<=1))
    {
      return(null);
    }
    else
    {
      return((LinkedList)linkInfo.getLast());
    }
  }

  /**
   * Returns the second entry of this node's own chain, which is null until setCurrentConfigDoc has
   * been called.
   */
  public LinkedList getPreviousConfigLink()
  {
    return((LinkedList)getConfigDocList().getLast());
  }


  /**
   * Rebuilds the two-entry chain; info is expected to be a link of the same [document, previous]
   * form so that getConfigValue can keep walking back through it.
   */
  protected void setCurrentConfigDoc(ConfigNode newConfigDoc, LinkedList info)
  {
    getConfigDocList().clear();
    getConfigDocList().add(newConfigDoc);
    getConfigDocList().add(info);
  }





  public TXKTopology getTopology() { return(topology);}
  protected void setTopology(TXKTopology topology) {this.topology=topology;}

  public int getState() { return(this.state);}
  public boolean isStateComplete() { return(this.state==STATE_COMPLETE);}
  public boolean isStateActive()   { return(this.state==STATE_ACTIVE);}
  public boolean isStateInit()     { return(this.state==STATE_INIT);}
  public boolean isStateInflux()   { return(this.state==STATE_INFLUX);}

  protected void setState(int state) {this.state = state;}

  // Notify Topology of State change
  protected void setStateChange(int newstate)
  {
    // Some State changes can result
    // in a significant topology change
    // Notify Underlying Topology of change event so that
    // file can be properly updated
    int oldstate = getState();

    setState(newstate);

    // The topology file is saved only when the state really changed and a topology is attached.
    // Save failures are logged and not passed on, so the state change stays even when saving
    // fails.
    if((oldstate != getState()) && (getTopology()!=null))
    {
      // Notify Topology that it need to be saved
      TXKEnv.getThreadLogger().info("State change - save topology. Node ="+this);
      try
      {
        getTopology().save(getTopology().getTopologyFile());
      }
      catch(TXKTopologyException tke)
      {
        TXKEnv.getThreadLogger().severe("setStateChange() Topology save error - see log for details");
      }
      catch(TXKXMLException te)
      {
        TXKEnv.getThreadLogger().severe("setStateChange() Topology save error - see log for details");
      }

    }
  }


  /**
   * Indexes stateDesc with no range check, unlike the overload that takes a state argument.
   */
  protected String getStateName()             { return(stateDesc[getState()]);}
  protected String getStateName(int state)    {if((state >= 0) && (state < STATE_MAX)) return(stateDesc[state]); else return(null);}
  /**
   * The match ignores case, and any unknown or null name falls back to STATE_INIT instead of
   * failing.
   */
  protected static int getStateByName(String name)
  {
    for(int i=0;i<stateDesc.length;i++)
    {
      if(stateDesc[i].equalsIgnoreCase(name))
        return(i);
    }
    return(STATE_INIT);
  }


  // Process Text
  public String getText() { return(nodeText);}
  public boolean isText()
  {
    // An empty string counts as no text, so such a node is written out with its children instead.
    return(((getText()!=null)&&(!getText().equals("")))?true:false);
  }
  public void setText(String text) { this.nodeText = text;}


  //
  //
  // Tree Validation Routines
  //
  //




  public void validate() throws InvalidTXKNode
  {
    // The map is keyed by node, so by node id, and counts how often each node is reached from this
    // root.
    HashMap dupCheckMap = new HashMap(255);
    boolean isDups=false;
    StringBuffer info = new StringBuffer(255);
    Integer cntObj=null;

    TXKNode keyNode=null;

    // Fills the map by recursion; the check below only reads the counts.
    doIsValid(dupCheckMap);

    // Check Results
    for(Iterator i=dupCheckMap.keySet().iterator();i.hasNext();)
    {
      keyNode = (TXKNode)i.next();
      cntObj = (Integer)dupCheckMap.get(keyNode);

      // A count above 1 means the node is reachable along more than one path, either as a shared
      // child or through a cycle.
      if(cntObj.intValue() > 1)
      {
        isDups=true;
        info.append("NodeId="+(keyNode.getNodeId())+
                    " Cnt="+(cntObj.intValue())+
                    "\n"
                    );
      }
    }

    if(isDups)
    {
      throw(new InvalidTXKNode("Tree contains dups! \n"+info.toString()));
    }

  }



  // Recursive check for dups
  private void doIsValid(HashMap objMap)
  {
    TXKNodeList childNodes = null;
    // So If the object is already in the map
    // increment the occurrence count
    //

    if(objMap.containsKey(this))
    {
      // A repeated node is counted again but its children are not visited a second time, so a
      // cycle ends the recursion instead of looping forever.
      objMap.put(this, new Integer(((Integer)objMap.get(this)).intValue()+1));
      return;
    }
    else
    {
      // If the object is not found then its an initial
      // case we need to scan
      objMap.put(this, new Integer(1));
      // Children are visited only on the first visit to a node, so each subtree is scanned once.
      childNodes=getChildNodes();
      for(int i=0;i<childNodes.getLength();i++)
      {
        childNodes.getNode(i).doIsValid(objMap);
      }
    }

  }



  // Dependency Notification
  protected void relationshipStateChange(TXKNode node, int statechange) {;}


  // ProcessState Recursion Accoutrements
  protected void processStateBegin()
  {
    // Logging hook that the processState overloads call before marking the node complete.
    TXKEnv.getThreadLogger().info("ProcessState for "+this);
  }

  // Process State of Object depending on its state
  protected void processState() throws ProcessStateException, DocumentException, ProcessException {processState(null, null);}

  /**
   * The base behaviour only logs and marks the node complete; it uses setState, so no topology
   * save is triggered.
   */
  protected void processState(TXKNode document, TXKNode state)
    throws ProcessStateException, DocumentException, ProcessException
  {
    processStateBegin();

    // Because setState is used here instead of setStateChange, the topology is not saved.
    setState(STATE_COMPLETE);
  }

  protected void processState(TXKNode document)
    throws ProcessStateException, DocumentException,ProcessException
  {
    processStateBegin();

    setState(STATE_COMPLETE);
  }




  //
  //
  // Transformation Routines
  //
  //
  public static TXKNode createNodeByXML(String xmlDoc, int type)
    throws
    TXKXMLException,
    InvalidTXKNode
    {
      // Passing no topology makes the last overload use a parser context built without one.
      return(createNodeByXML(xmlDoc,null,type));
    }

  public static TXKNode createNodeByXML(XMLDocument xmlDoc, int type)
    throws
    InvalidTXKNode
  {
    return(createNodeByXML(xmlDoc,null,type));
  }



  public static TXKNode createNodeByXML(String xmlDoc, TXKTopology topology, int type) throws TXKXMLException, InvalidTXKNode
  {
    XMLDocument doc=null;
    // Parsing failures from the string come out as TXKXMLException before any node is built.
    doc=TXKXML.loadDocByString(xmlDoc);
    return(createNodeByXML(doc,topology,type));
  }


  public static TXKNode createNodeByXML(XMLDocument xmlDoc, TXKTopology topology, int type) throws InvalidTXKNode
  {
    Element baseElement=xmlDoc.getDocumentElement();
    String nodeName=null;
    String nodeClass=null;
    TXKNode txkNode=null;

    // A non-empty "class" attribute takes priority over the tag name when choosing which node to
    // build.
    if(!baseElement.getAttribute("class").equals(""))
    {
      nodeClass=baseElement.getAttribute("class");
      txkNode=newInstanceByName(nodeClass);
    }
    else
    {
      nodeName=baseElement.getTagName();
      txkNode=newInstanceByType(nodeName);
    }


    // Reached when the class name is not registered, since newInstanceByName returns null in that
    // case.
    if(txkNode==null)
    {
      throw(new InvalidTXKNode("Invalid class tag"));
    }

    // The root element must match the type the caller expects; for example a <patch> document
    // asked for as CONFIG fails here.
    if(txkNode.getType()!=type)
    {
      throw(new InvalidTXKNode("New Instance ["+(txkNode.getTypeName())+"] " +
                               "Doesn't match type ["+getTypeNameByType(type)+"]"
                               ));
    }
    // A fresh parser context collects refids for this one parse, so separate calls do not share
    // refid maps.
    txkNode.transformToTXK(baseElement,(topology==null)?new TXKTopologyParserCtx():new TXKTopologyParserCtx(topology));
    return(txkNode);

  }


  protected Element transformToXML(XMLDocument xmlDoc, Element baseElement)
  {

    Element nodeElement=null;
    TXKNodeList childList=null;
    TXKNode child=null;

    // The element tag is the registered type name, so createNodeByXML can map it back even without
    // the class attribute.
    nodeElement=xmlDoc.createElement(getTypeName());

    nodeElement.setAttribute("name",getName());
    // The node's own id is written as "refid", so reading the element back sets the new node's
    // refId to this node's id.
    nodeElement.setAttribute("refid",getNodeId()+"");
    // The class written is the one registered for the type name, which can differ from getClass
    // for a node made by the int-type constructor.
    nodeElement.setAttribute("class",getClassByType(getTypeName()).getName().toString());
    nodeElement.setAttribute("state",getStateName());

    baseElement.appendChild(nodeElement);

    // A text node is written with its text only; its children, if any, are not written.
    if(isText())
    {
      nodeElement.appendChild(xmlDoc.createTextNode(getText()));
    }
    else
    {
      childList = getChildNodes();
      for(int i=0;i<childList.getLength();i++)
      {

        child = childList.getNode(i);
        child.transformToXML(xmlDoc,nodeElement);
      }
    }

    return(nodeElement);
  }

  /**
   * Reads name, refid and state from the element, registers the node under its refid, attaches the
   * topology, then builds and fills one child node for each element child, recursing depth first.
   */
  protected void transformToTXK(Node node, TXKTopologyParserCtx topologyCtx) throws InvalidTXKNode
  {

    Node childNode=null;
    NodeList children = node.getChildNodes();
    NamedNodeMap nodeAttrs = null;
    String className = null;
    TXKNode txkChildNode=null;

    nodeAttrs = node.getAttributes();
    if((nodeAttrs != null) )
    {
      if(nodeAttrs.getNamedItem("name")!=null)
      {
        setName(nodeAttrs.getNamedItem("name").getNodeValue());
      }
      if(nodeAttrs.getNamedItem("refid")!=null)
      {
        // A refid that is not a number throws here, before any child is processed.
        setRefId(nodeAttrs.getNamedItem("refid").getNodeValue());
      }
      if(nodeAttrs.getNamedItem("state")!=null)
      {
        // Unknown state names become init through getStateByName.
        setState(getStateByName(nodeAttrs.getNamedItem("state").getNodeValue()));
      }
    }


    // Hash location of Node By Referencing Id
    // Don't hash this on 0
    // no matter what
    if(getRefId()!=0L)
      topologyCtx.getRefidMap().put(Long.toString(getRefId()),this);



    // Set Associated Topology
    setTopology(topologyCtx.getTopology());


    // A non-zero refid was registered in the context map just before this, so a later node can
    // find this one by the id written in the file.
    for(int i=0;i<children.getLength();i++)
    {
      childNode = children.item(i);


      //
      // If node is a text node
      // grab text and then don't process any more
      // nodes - text nodes are leaves and do not
      // contain child objects
      //
      if(childNode.getNodeType() == Node.TEXT_NODE)
      {
        // The first text child, trimmed, becomes this node's text and stops the scan, so elements
        // after it are not converted.
        setText(childNode.getNodeValue().trim());
        break;
      }

      nodeAttrs = childNode.getAttributes();
      className = null;

      // Loop through the imported document
      // and creating the current node list
      if((nodeAttrs != null) &&
         (nodeAttrs.getNamedItem("class")!=null))
      {
        // Elements with a "class" attribute are built by class name, the others by tag name.
        className=nodeAttrs.getNamedItem("class").getNodeValue();
      }

      // Create a new node object
      txkChildNode=null;
      try
      {
        if(className!=null)
        {
          // An unknown class name gives null here and that child is quietly skipped, while an
          // unknown tag name throws.
          txkChildNode=newInstanceByName(className);
        }
        else
        {
          txkChildNode=newInstanceByType(childNode.getNodeName());
        }
      }
      catch(InvalidTXKNode tne)
      {
        TXKEnv.getThreadLogger().severe("Cannot create node: "+(childNode.getNodeName())+" class="+className);
        throw(tne);
      }

      if(txkChildNode!=null)
      {
        // addChildNode throws InvalidTXKNode
        // on a self-referencing child
        addChildNode(txkChildNode);
        // The child is attached before it is filled, so its own children build under it in
        // document order.
        txkChildNode.transformToTXK(childNode,topologyCtx);
      }

    }
  }



  /**
   * The one-line summary also shows the current and parent config document names and the topology
   * root name.
   */
  public String toString()
  {
    StringBuffer info = new StringBuffer(255);

    info.append(
                 "NodeId="+(getNodeId())+
                 " Type="+(getType())+
                 " TypeName="+(getTypeName())+
                 " Name="+getName()+
                 " RefId="+(getRefId())+
                 " State="+(getStateName())+
                 (isText()?(" Text="+getText()):"")+
                 " ConfigDoc="+(getCurrentConfigDoc()==null?"null":getCurrentConfigDoc().getName())+
                 " ParentDoc="+(getConfigDoc(getPreviousConfigLink())==null?"null":getConfigDoc(getPreviousConfigLink()).getName())+
                 " Topology="+(getTopology()==null?"null":(getTopology().getRoot()==null?"null root":getTopology().getRoot().getName()))
               );


    return(info.toString());
  }

  public String toTreeString() throws InvalidTXKNode
  {
    // Validation runs first so that a shared or cyclic subtree is rejected before the recursive
    // printing could loop on it.
    validate();
    return(toTreeString(0));
  }

  private String toTreeString(int level)
  {
    TXKNodeList children=null;
    StringBuffer info = new StringBuffer(255);
    StringBuffer prefix= new StringBuffer(255);

    // Each nesting level adds indentation to the prefix; the child header gets one more space than
    // its node.
    for(int i=0;i<level;i++)
      prefix.append(" ");

    info.append(prefix.toString()+toString()+"\n");

    // Get Children
    children = getChildNodes();

    if(children.getLength() > 0)
    {
      // Children are printed with level+1 after level has already been raised, so each generation
      // starts two spaces deeper than its parent.
      level++;prefix.append(" ");
      info.append(prefix.toString()+"Child Nodes "+(children.getLength())+"\n");
      for(int i=0;i<children.getLength();i++)
      {

        info.append(children.getNode(i).toTreeString(level+1));
      }

    }

    return(info.toString());
  }






}

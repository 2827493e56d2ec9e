package oracle.apps.fnd.oam.bizflow.bobj;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.security.XMLEncoder;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

/**
  This class represents a Business Flow in the Oracle Applications. In general
  a Business Flow is a list of Business Flows, Oracle Applications Components (Forms,
  Reports, Self Service Flows, Workflow Processes, Concurrent Programs, etc.),
  and Workflow Item Types.
  <p>
  This class also holds the methods to manage Original BFs (shipped with Applications)
  as well as custom BFs created by a Customer.
*/
public class Bflow extends BflowNode
{
  public static final String RCS_ID = "$Header: Bflow.java 120.5 2008/01/10 16:44:12 jdoe noship $";

  /**
    If the Business Flow is Custom then this prefix will be appended
    when it is created in the DB. Otherwise OAM can not distinguish
    between the two.
  */
  public static String PREFIX_CUSTOM = "CUST_";

  /**
    Error code returned when there is an attempt of making a
    Business Flow a child of one of its child Flows (cyclic Link)
  */
  public static final String ERR_CODE_LOOP_ERR = "ORA-20500";

  private static final String PLSQL_LOAD_BF_ASSOC =
    "begin fnd_oam_bf_assoc_pkg.load_row "+
    "(  x_biz_flow_parent_key => :1,"+
    "  x_biz_flow_child_key => :2,"+
    "  x_monitored_flag => :3,"+
    "  x_display_order => :4,"+
    "  x_owner => :5,"+
    "  x_custom_mode => :6,"+
    "  x_last_update_date => :7); end;";

  private static final String PLSQL_LOAD_BF_ASSOC_CUST =
    "begin fnd_oam_bf_assoc_cust_pkg.load_row "+
    "(  x_biz_flow_parent_key => :1,"+
    "  x_biz_flow_child_key => :2,"+
    "  x_monitored_flag => :3,"+
    "  x_display_order => :4,"+
    "  x_owner => :5,"+
    "  x_custom_mode => :6,"+
    "  x_last_update_date => :7); end;";

  private static final String PLSQL_LOAD_BF_DEFN =
    "begin fnd_oam_bf_pkg.load_row "+
    "(  x_biz_flow_key => :1,"+
    "  x_monitored_flag => :2,"+
    "  x_is_top_level => :3,"+
    "  x_owner => :4,"+
    "  x_flow_display_name => :5,"+
    "  x_description => :6,"+
    "  x_custom_mode => :7,"+
    "  x_last_update_date => :8); end;";

  private static final String PLSQL_LOAD_BF_DEFN_CUST =
    "begin fnd_oam_bf_cust_pkg.load_row "+
    "(  x_biz_flow_key => :1,"+
    "  x_monitored_flag => :2,"+
    "  x_is_top_level => :3,"+
    "  x_owner => :4,"+
    "  x_flow_display_name => :5,"+
    "  x_description => :6,"+
    "  x_custom_mode => :7,"+
    "  x_last_update_date => :8); end;";


  private static final String PLSQL_DELETE_BF_ASSOC =
    "begin fnd_oam_bf_assoc_pkg.delete_row "+
    "( X_BIZ_FLOW_PARENT_KEY => :1, "+
    "X_BIZ_FLOW_CHILD_KEY => :2); end; ";

  private static final String PLSQL_DELETE_BF_ASSOC_CUST =
    "begin fnd_oam_bf_assoc_cust_pkg.delete_row "+
    "( X_BIZ_FLOW_PARENT_KEY => :1, "+
    "X_BIZ_FLOW_CHILD_KEY => :2); end; ";


  private static final String SQL_UPDATE_DO_FLOW_ASSOC =
    " update fnd_oam_bf_assoc "+
    "set display_order = :1, "+
    " last_update_date = sysdate, last_updated_by = fnd_global.user_id "+
    " where biz_flow_parent_key = :2 "+
    " and biz_flow_child_key = :3 ";

  private static final String SQL_UPDATE_DO_FLOW_ASSOC_CUST =
    " update fnd_oam_bf_assoc_cust "+
    "set display_order = :1, "+
    " last_update_date = sysdate, last_updated_by = fnd_global.user_id "+
    " where biz_flow_parent_key = :2 "+
    " and biz_flow_child_key = :3 ";

  private static final String SQL_UPDATE_DO_FLOW_COMP =
    " update fnd_oam_bf_comp "+
    "set display_order = :1, "+
    " last_update_date = sysdate, last_updated_by = fnd_global.user_id "+
    " where biz_flow_key = :2 "+
    " and component_type = :3 "+
    " and component_appl_id = :4 "+
    " and component_id = :5 ";

  private static final String SQL_UPDATE_DO_FLOW_COMP_CUST =
    " update fnd_oam_bf_comp_cust "+
    "set display_order = :1, "+
    " last_update_date = sysdate, last_updated_by = fnd_global.user_id "+
    " where biz_flow_key = :2 "+
    " and component_type = :3 "+
    " and component_appl_id = :4 "+
    " and component_id = :5 ";


  private static final String SQL_UPDATE_DO_FLOW_WIT =
    " update fnd_oam_bf_wit "+
    "set display_order = :1, "+
    " last_update_date = sysdate, last_updated_by = fnd_global.user_id "+
    " where biz_flow_key = :2 "+
    " and item_type = :3 ";

  private static final String SQL_UPDATE_DO_FLOW_WIT_CUST =
    " update fnd_oam_bf_wit_cust "+
    "set display_order = :1, "+
    " last_update_date = sysdate, last_updated_by = fnd_global.user_id "+
    " where biz_flow_key = :2 "+
    " and item_type = :3 ";



  private static final String UPDATE_BIZFLOW_SYNC_BIT =
    " update fnd_oam_bf_model "+
    "set synchronized = :1, "+
    " last_update_date = sysdate, last_updated_by = fnd_global.user_id "+
    " where biz_flow_key = :2 ";

  private static final String GET_BIZFLOW_SYNC_BIT =
    " select synchronized from fnd_oam_bf_model "+
    " where biz_flow_key = :1 ";

    private String  mBizFlowKey;
    private String  mFlowDisplayName;
    private String  mDescription;
    private String  mMonitoredFlag;
    private boolean mIsRoot;
    private String  mOwner;
    private String  mLastUpdateDate;
    /**
     * The counts and statuses hold -1 until a setter assigns a value.
     */
    private int     mCountAlerts = -1;
    private int     mCountErroredRequests = -1;
    private int     mCountErroredWorkItems = -1;
    private int     mSetupStatus = -1;
    private int     mTestStatus = -1;
    private int     mDiagnosticTestStatus = -1;
    private int     mCountRunningRequests = -1;
    private int     mCountFormSessions = -1;
    private int     mCountSSFSessions = -1;
    private int     mCountActiveWorkItems = -1;
    private Date    mRollupLastUpdated;
    private boolean mIsCustom = false;

  /**
    The child components of this Business Flow.
  */
  protected ComponentList mChildComponents = new ComponentList();

  /**
    The child WIT of this Business Flow.
  */
  protected ItemTypeList mChildItemTypes = new ItemTypeList();

  /**
    The child flows of this Business Flow.
  */
  protected BflowList mChildFlows = new BflowList();

  /**
    The ordered list of the child nodes (Flows, Components, ItemTypes)
    of this Business Flow. The order is determined by the
    display_order column of the association tables.
  */
  protected BflowNodeList mOrderedChildren = new BflowNodeList();

  /**
    Constructor that sets the node type to Flow node
  */
  public Bflow()
  {
    super();
    // Node type 1 is the flow case in every switch over getNodeType.
    mNodeType = 1; //flow node
  }

  /**
    Constructor that accepts the Business Flow key as parameter
    for the newly created BflowNode object
  */
  public Bflow(String bizFlowKey)
  {
    super();
    mBizFlowKey = bizFlowKey;
    mNodeType = 1; //flow node
  }

  /**
    Constructor that accepts all the Business Flow properties as parameters.
  */
  public Bflow(String bizFlowKey,
               String  flowDisplayName,
               String  description,
               String  monitoredFlag,
               boolean isRoot)
  {
    super();
    mBizFlowKey      = bizFlowKey;
    mFlowDisplayName = flowDisplayName;
    mDescription     = description;
    mMonitoredFlag   = monitoredFlag;
    mIsRoot          = isRoot;
    mNodeType        = 1; //flow node
  }

  /**
    Returns the child components of this Business Flow. i.e The components
    that need to be monitored by OAM if this Business Flow is Monitored.
  */
  public ComponentList getChildrenComponents()
  {
    return mChildComponents;
  }

  public Component getChildComponent(String componentType,
                                     int applicationID,
                                     int componentID)
  {
    return mChildComponents.get(componentType,
                                applicationID,
                                componentID);
  }

  public ItemTypeList getChildrenItemTypes()
  {
    return mChildItemTypes;
  }

  public ItemType getChildItemType(String itemType)
  {
    return mChildItemTypes.get(itemType);
  }

  public BflowList getChildrenFlows()
  {
    return mChildFlows;
  }

  public Bflow getChildFlow(String flowKey)
  {
    return mChildFlows.get(flowKey);
  }

  public BflowNodeList getOrderedChildren()
  {
    return mOrderedChildren;
  }

  @Override
  public boolean isMonitored(Bflow parentBFlow)
  {
    // With no parent this is the flow's own default flag. With a parent, it is whether this flow
    // is linked as an active child of that parent.
    return ((parentBFlow == null)
            ? BflowUtil.convertYNFlag(getMonitoredFlag())
            : getActiveParentFlows().exists(parentBFlow));
  }

  /**
    Removes the child node (Flow, Component, ItemType) reference from
    the appropriate list.
    <p>
    Parameters:
    <br>
    childNode -> the BflowNode child object that needs to be removed
  */
  public void removeChild(BflowNode childNode)
  {
    if (childNode != null)
    {
      // Node types: 1 flow, 2 component, 3 item type. Any other type is ignored.
      switch (childNode.getNodeType())
      {
      case 1: //flow node
        removeChild((Bflow)childNode);
        break;
      case 2: //component node
        removeChild((Component)childNode);
        break;
      case 3: //item type node
        removeChild((ItemType)childNode);
        break;
      }
    }
  }

  public void removeChild(Bflow childFlow)
  {
    // A child is tracked in three places: the kind-specific list, the child's parent lists and the
    // ordered list. All three are updated together so they stay in step.
    getChildrenFlows().removeFromList(childFlow);

    //Remove this flow as a Parent flow of the child...
    childFlow.getActiveParentFlows().removeFromList(this);
    childFlow.getDisabledParentFlows().removeFromList(this);

    //Remove this flow as a Parent Node of the child
    getOrderedChildren().removeFromList(childFlow);
  }

  public void removeChild(Component childComp)
  {
    getChildrenComponents().removeFromList(childComp);

    //Remove this flow as a Parent flow of the child...
    childComp.getActiveParentFlows().removeFromList(this);
    childComp.getDisabledParentFlows().removeFromList(this);

    //Remove this flow as a Parent Node of the child
    getOrderedChildren().removeFromList(childComp);
  }

  public void removeChild(ItemType childType)
  {
    getChildrenItemTypes().removeFromList(childType);

    //Remove this flow as a Parent flow of the child...
    childType.getActiveParentFlows().removeFromList(this);
    childType.getDisabledParentFlows().removeFromList(this);

    //Remove this flow as a Parent Node of the child
    getOrderedChildren().removeFromList(childType);
  }

  /**
    Adds the Flow to the mChildFlows if not already existing with append mode.
  */
  public void addActiveChild(Bflow childFlow)
  {
    addActiveChild(childFlow, -1);
  }

  /**
    Adds the Flow to the mChildFlows if not already existing with insert mode
    at the specified index.
  */
  public void addActiveChild(Bflow childFlow, int index)
  {
    // An existing child is left untouched, keeping its flag and position. Use setMonitoredFlag to
    // change an existing child, since it removes the child first. An index of -1 appends.
    if (childFlow != null &&
        !getChildrenFlows().exists(childFlow))
    {
      //Add the child to the Flows list
      getChildrenFlows().addToList(childFlow);

      //Add this flow as a Parent flow of the child...
      childFlow.getActiveParentFlows().addToList(this);

      //Add it as a Node of this flow
      getOrderedChildren().addToList(index, childFlow);
    }
  }

  /**
    Adds the flow node as an active child of this Flow, according
    to its node type.
  */
  public void addActiveChild(BflowNode childNode, int index)
  {
    if (childNode != null)
    {
      switch (childNode.getNodeType())
      {
        case 1: //flow node
          addActiveChild((Bflow)childNode, index);
          break;

        case 2: //component node
          addActiveChild((Component)childNode, index);
          break;

        case 3: //item type node
          addActiveChild((ItemType)childNode, index);
          break;
      }
    }
  }

  public void addActiveChild(BflowNode childNode)
  {
    addActiveChild(childNode, -1);
  }

  public void addActiveChild(Component component)
  {
    addActiveChild(component, -1);
  }

  public void addActiveChild(Component component, int index)
  {
    if (component != null &&
        !getChildrenComponents().exists(component))
    {
      //Add the child to the Flow Nodes list
      getChildrenComponents().addToList(component);

      //Add this flow as a Parent flow of the child...
      component.getActiveParentFlows().addToList(this);

      //Add it as a Node of this flow
      getOrderedChildren().addToList(index, component);
    }
  }

  public void addActiveChild(ItemType itemType)
  {
    addActiveChild(itemType, -1);
  }

  public void addActiveChild(ItemType itemType, int index)
  {
    if (itemType != null &&
        !getChildrenItemTypes().exists(itemType))
    {
      //Add the child to the Flow Nodes list
      getChildrenItemTypes().addToList(itemType);

      //Add this flow as a Parent flow of the child...
      itemType.getActiveParentFlows().addToList(this);

      //Add it as a Node of this flow
      getOrderedChildren().addToList(index, itemType);
    }
  }

  public void addDisabledChild(Bflow childFlow)
  {
    addDisabledChild(childFlow, -1);
  }

  public void addDisabledChild(Bflow childFlow, int index)
  {
    // The disabled variant differs only in recording this flow in the child's disabled-parent
    // list.
    if (childFlow != null &&
        !getChildrenFlows().exists(childFlow))
    {
      //Add the child to the Flows list
      getChildrenFlows().addToList(childFlow);

      //Add this flow as a Parent flow of the child...
      childFlow.getDisabledParentFlows().addToList(this);

      //Add it as a Node of this flow
      getOrderedChildren().addToList(index, childFlow);
    }
  }

  /**
    Adds the flow node as a disabled child of this Flow, according
    to its node type.

    @param node The node to be added
    @param index The index at which node should be added
  */
  public void addDisabledChild(BflowNode node, int index)
  {
    if (node != null)
    {
      switch (node.getNodeType())
      {
        case 1: //flow node
          addDisabledChild((Bflow)node, index);
          break;

        case 2: //component node
          addDisabledChild((Component)node, index);
          break;

        case 3: //item type node
          addDisabledChild((ItemType)node, index);
          break;
      }
    }
  }

  public void addDisabledChild(BflowNode node)
  {
    addDisabledChild(node, -1);
  }

  public void addDisabledChild(Component component)
  {
    addDisabledChild(component, -1);
  }

  public void addDisabledChild(Component component, int index)
  {
    if (component != null &&
        !getChildrenComponents().exists(component))
    {
      //Add the child to the Flow Nodes list
      getChildrenComponents().addToList(component);

      //Add this flow as a Parent flow of the child...
      component.getDisabledParentFlows().addToList(this);

      //Add it as a Node of this flow
      getOrderedChildren().addToList(index, component);
    }
  }

  public void addDisabledChild(ItemType itemType)
  {
    addDisabledChild(itemType, -1);
  }

  public void addDisabledChild(ItemType itemType, int index)
  {
    if (itemType != null &&
        !getChildrenItemTypes().exists(itemType))
    {
      //Add the child to the Flow Nodes list
      getChildrenItemTypes().addToList(itemType);

      //Add this flow as a Parent flow of the child...
      itemType.getDisabledParentFlows().addToList(this);

      //Add it as a Node of this flow
      getOrderedChildren().addToList(index, itemType);
    }
  }

  public String getBizFlowKey()
  {
    return mBizFlowKey;
  }

  public String getFlowDisplayName()
  {
    return mFlowDisplayName;
  }

  /**
    Gets the description of the Business Flow.
  */
  public String getDescription()
  {
    return mDescription;
  }

  /**
    Gets the Default Monitored Flag of the Business Flow.
  */
  public String getMonitoredFlag()
  {
    return mMonitoredFlag;
  }

  public boolean getIsRoot()
  {
    return mIsRoot;
  }

  public String getOwner()
  {
    return mOwner;
  }

  public String getLastUpdateDate()
  {
    return mLastUpdateDate;
  }

  public int getCountAlerts()
  {
    return mCountAlerts;
  }

  public int getCountErroredRequests()
  {
    return mCountErroredRequests;
  }

  public int getCountErroredWorkItems()
  {
    return mCountErroredWorkItems;
  }

  public int getSetupStatus()
  {
    return mSetupStatus;
  }

  public int getTestStatus()
  {
    return mTestStatus;
  }

  public int getDiagnosticTestStatus()
  {
    return mDiagnosticTestStatus;
  }

  public int getCountRunningRequests()
  {
    return mCountRunningRequests;
  }

  public int getCountFormSessions()
  {
    return mCountFormSessions;
  }

  public int getCountSSFSessions()
  {
    return mCountSSFSessions;
  }

  public int getCountActiveWorkItems()
  {
    return mCountActiveWorkItems;
  }

  public Date getRollupLastUpdateDate()
  {
    return mRollupLastUpdated;
  }

  public boolean getIsCustom()
  {
    return mIsCustom;
  }

  public void setBizFlowKey(String nbv)
  {
    mBizFlowKey = nbv;
  }

  public void setFlowDisplayName(String nbv)
  {
    mFlowDisplayName = nbv;
  }

  /**
    Sets the description of the Business Flow.
  */
  public void setDescription(String nbv)
  {
    mDescription = nbv;
  }

  /**
    Sets the Default Monitored Flag.
  */
  public void setMonitoredFlag(String nbv)
  {
    mMonitoredFlag = nbv;
  }

  /**
    Sets the monitored flag of the given child node.

    The node is removed and re-added at the same position to the list
    of active/disabled child nodes depending on whether the value of
    monitoredFlag is "Y" or "N".
  */
  public void setMonitoredFlag(BflowNode node,
                               String     monitoredFlag)
  {
    if (node != null)
    {
      // The position is read before the node is removed, so it can be re-added at the same place
      // with the new flag. If the node is not a child, indexOf gives -1 and the node is appended
      // instead.
      int currentPosition = getOrderedChildren().getList().indexOf(node);

      //First, remove the node
      removeChild(node);

      //Now re-add it according to the flag
      if (BflowUtil.convertYNFlag(monitoredFlag))
      {
        addActiveChild(node, currentPosition);
      }
      else
      {
        addDisabledChild(node, currentPosition);
      }
    }
  }

  public void setIsRoot(boolean nbv)
  {
    mIsRoot = nbv;
  }

  public void setOwner(String nbv)
  {
    mOwner = nbv;
  }

  public void setLastUpdateDate(String nbv)
  {
    mLastUpdateDate = nbv;
  }

  public void setCountAlerts(int nbv)
  {
    mCountAlerts = nbv;
  }

  public void setCountErroredRequests(int nbv)
  {
    mCountErroredRequests = nbv;
  }

  public void setCountErroredWorkItems(int nbv)
  {
    mCountErroredWorkItems = nbv;
  }

  public void setSetupStatus(int nbv)
  {
    mSetupStatus = nbv;
  }

  public void setTestStatus(int nbv)
  {
    mTestStatus = nbv;
  }

  public void setDiagnosticTestStatus(int nbv)
  {
    mDiagnosticTestStatus = nbv;
  }

  public void setCountRunningRequests(int nbv)
  {
    mCountRunningRequests = nbv;
  }

  public void setCountFormSessions(int nbv)
  {
    mCountFormSessions = nbv;
  }

  public void setCountSSFSessions(int nbv)
  {
    mCountSSFSessions = nbv;
  }

  public void setCountActiveWorkItems(int nbv)
  {
    mCountActiveWorkItems = nbv;
  }

  public void setRollupLastUpdateDate(Date nbv)
  {
    mRollupLastUpdated = nbv;
  }

  public void setIsCustom(boolean nbv)
  {
    mIsCustom = nbv;
  }

  /**
    Returns the XML String that denotes this Business Flow
    and all its children.
    This method is the public version and uses the internal
    method to do the job.
  */
  public String toXML()
  {
    StringBuffer xmlString = new StringBuffer();

    this.toXML(xmlString, null);

    return xmlString.toString();
  }

  /**
    Loads the Business flow and its whole structure, using the
    given custom mode.
  */
  public void load(Connection conn,
                   String     customMode)
             throws BflowLoadException
  {
    //Load the definition and all the node structure related to the Load above
    load(conn, customMode, new Hashtable(), null);
  }

  public void saveXMLDefn(Connection conn,
                          int userID)
             throws BflowSaveXMLException
  {
    PreparedStatement preparedStmt = null;
    ResultSet resultSet = null;
    String flowKey = getBizFlowKey();
    // The XML is built in full before any row is changed.
    String flowXMLString = toXML();

    try
    {
      //Delete the existing record from the table
      String sql = " Delete from fnd_oam_bf_model where  biz_flow_key = :1 ";

      preparedStmt = conn.prepareStatement(sql);
      preparedStmt.setString(1, flowKey);

      preparedStmt.execute();

      preparedStmt.close();

      //The row is inserted with an empty CLOB, then locked and
      //selected so that the XML content can be written into the CLOB.

      //Insert the new row
      sql = "INSERT INTO fnd_oam_bf_model (" +
            "  biz_flow_key," +
            "  biz_flow_model_xml," +
            "  created_by," +
            "  creation_date," +
            "  last_updated_by," +
            "  last_update_date," +
            "  last_update_login " +
            ")  VALUES (" +
            ":1, empty_clob(), :2, sysdate, :3, sysdate, :4)";

      preparedStmt = conn.prepareStatement(sql);
      preparedStmt.setString(1, flowKey);
      preparedStmt.setInt(2, userID);
      preparedStmt.setInt(3, userID);
      // last_update_login is always stored as 0.
      preparedStmt.setInt(4, 0);
      preparedStmt.execute();
      preparedStmt.close();

      //Select the newly created row for update
      sql = " SELECT biz_flow_model_xml FROM fnd_oam_bf_model "+
            " WHERE biz_flow_key = :1 "+
            " FOR UPDATE";

      preparedStmt = conn.prepareStatement(sql);
      preparedStmt.setString(1, flowKey);
      resultSet = preparedStmt.executeQuery();

      //Initialize the CLOB by putting the actual String XML content in it
      if (resultSet.next())
      {
        CLOB clob = ((OracleResultSet)resultSet).getCLOB(1);

        // CLOB positions start at 1. After empty_clob() the length is 0, so writing starts at
        // position 1.
        clob.putString(clob.length()+1, flowXMLString);
      }
      else
      {
        throw new BflowSaveXMLException("Initialized row not found in " +
                                        "fnd_oam_bf_model. XML Insertion Failed.");
      }

      resultSet.close();
      preparedStmt.close();
    }
    catch (java.sql.SQLException sqlEx)
    {
      Logger.println(sqlEx, 0);

      throw new BflowSaveXMLException("Error while saving XML for " +
                                      flowKey +
                                      ": " +
                                      sqlEx.getMessage());
    }
  }

  /**
    Retrieves all immediate child nodes (Flows/Components/Items)
    for the Flow.
  */
  public void retrieveChildren(Connection conn,
                               boolean includeCustom,
                               Hashtable loadedFlows)
              throws BflowException
  {
    retrieveChildren(conn, includeCustom, loadedFlows, true);
  }

  /**
    Retrieves all immediate child nodes (Flows/Components/Items)
    for the Flow.
  */
  public void retrieveChildren(Connection conn,
                               boolean includeCustom,
                               Hashtable loadedFlows,
                               boolean retrieveRecursively)
              throws BflowException
  {
    String assocSQL =
    " select biz_flow_child_key, monitored_flag, display_order "+
    " from fnd_oam_bf_assoc "+
    " where biz_flow_parent_key = :1 ";

    String custAssocSQL =
    " select biz_flow_child_key, monitored_flag, display_order "+
    " from fnd_oam_bf_assoc_cust "+
    " where biz_flow_parent_key = :1 ";

    ResultSet rs = null;
    PreparedStatement  pStmt = null;
    String key;
    String monitoredFlag;
    int    displayOrder;

    //This is the list of the children that need to be retrieved recursively!!!
    //(All the children that have not been already loaded!!!!)
    Hashtable flowsToRetrieveRecur = new Hashtable();

    try
    {
      //First retrieve custom ones
      if (includeCustom)
      {
        pStmt = conn.prepareStatement(custAssocSQL);
        pStmt.setString(1, getBizFlowKey());
        rs = pStmt.executeQuery();

        while (rs.next())
        {
          key = rs.getString(1);
          monitoredFlag = rs.getString(2);
          displayOrder = getDisplayOrderFromRS(rs, 3);

          // Only keys absent from loadedFlows at this point are marked for recursion. _addFlow
          // then stores them, so a flow reached through several parents, or through a cycle, is
          // expanded only once.
          if (loadedFlows.get(key) == null)
          {
            flowsToRetrieveRecur.put(key, key);
          }

          _addFlow(conn, key, monitoredFlag, displayOrder,
                   includeCustom, loadedFlows);
        }

        //Close the resources
        rs.close();
        pStmt.close();
      }

      //Then retrieve original
      pStmt = conn.prepareStatement(assocSQL);
      pStmt.setString(1, getBizFlowKey());
      rs = pStmt.executeQuery();

      while (rs.next())
      {
        key = rs.getString(1);
        monitoredFlag = rs.getString(2);
        displayOrder = getDisplayOrderFromRS(rs, 3);

        if (loadedFlows.get(key) == null)
        {
          flowsToRetrieveRecur.put(key, key);
        }

        //Build the node here!!!!
        _addFlow(conn, key, monitoredFlag, displayOrder,
                 includeCustom, loadedFlows);
      }

      //Close the resources
      rs.close();
      pStmt.close();
    }
    catch (SQLException sqlEx)
    {
      Logger.println(sqlEx, 0);

      throw new BflowException("Error retrieving components" +
                               " for " + getBizFlowKey() +
                               ": " + sqlEx.getMessage());
    }

    retrieveChildrenItemTypes(conn, includeCustom, loadedFlows);

    retrieveChildrenComponents(conn, includeCustom, loadedFlows);

    //Finally retrieve the children tree below the child flow
    if (retrieveRecursively)
    {
      Bflow currFlow;

      // The three-argument overload always recurses, so the whole subtree below each newly seen
      // child flow is retrieved.
      for (int i=0; i<mChildFlows.size(); i++)
      {
        currFlow = mChildFlows.get(i);

        //Check if child needs to be retrieved recursively
        if (flowsToRetrieveRecur.get(currFlow.getBizFlowKey()) != null)
        {
          //Recurse
          currFlow.retrieveChildren(conn, includeCustom, loadedFlows);
        }
      }
    }
  }

  /**
    Retrieve the definition only of the Business Flow.
  */
  public void retrieveDefinition(Connection conn,
                                 boolean includeCustom)
              throws BflowException
  {
    String sql =
    " select monitored_flag, is_top_level, flow_display_name, description "+
    " from fnd_oam_bf_vl "+
    " where biz_flow_key = :1 ";

    String custSQL =
    " select monitored_flag, is_top_level, flow_display_name, description "+
    " from fnd_oam_bf_cust_vl "+
    " where biz_flow_key = :1 ";

    PreparedStatement pStmt = null;
    ResultSet rs = null;

    try
    {
      //First get the original definition
      pStmt = conn.prepareStatement(sql);
      pStmt.setString(1, getBizFlowKey());
      rs = pStmt.executeQuery();

      if (rs.next())
      {
        // The original row sets the fields first. A custom row, when requested and present, then
        // overwrites all four. If neither row exists, the fields keep their previous values.
        setMonitoredFlag(rs.getString(1));
        setIsRoot(BflowUtil.convertYNFlag(rs.getString(2)));
        setFlowDisplayName(rs.getString(3));
        setDescription(rs.getString(4));
      }

      //Close the resources
      rs.close();
      pStmt.close();

      //NOW RETRIEVE ALSO THE CUSTOM DEFINITION
      if (includeCustom)
      {
        //Admin requested the custom definition as well
        pStmt = conn.prepareStatement(custSQL);
        pStmt.setString(1, getBizFlowKey());
        rs = pStmt.executeQuery();

        if (rs.next())
        {
          setMonitoredFlag(rs.getString(1));
          setIsRoot(BflowUtil.convertYNFlag(rs.getString(2)));
          setFlowDisplayName(rs.getString(3));
          setDescription(rs.getString(4));
        }

        //Close resources
        rs.close();
        pStmt.close();
      }
    }
    catch (SQLException sqlEx)
    {
      Logger.println(sqlEx, 0);

      throw new BflowException("Error while retrieving" +
                               " definition for " + getBizFlowKey() +
                               ": " + sqlEx.getMessage());
    }
  }

  /**
    Retrieves all the Components of the current BFlow
    from the DB, together with their associations.

    If the Component exists already in the Hashtable
    then it is not created (retrieved), but it is
    just linked to this flow.
  */
  public void retrieveChildrenComponents(Connection conn,
                                         boolean includeCustom,
                                         Hashtable loadedFlows)
              throws BflowException
  {
    String componentSQL =
    " select  fbc.component_type, "+
    " fbc.component_appl_id, "+
    " fbc.component_id, "+
    " fbc.monitored_flag, "+
    " fbc.display_order "+
    " from fnd_oam_bf_comp fbc "+
    " where fbc.biz_flow_key = :1 ";

    String custComponentSQL =
    " select  fbc.component_type, "+
    " fbc.component_appl_id, "+
    " fbc.component_id, "+
    " fbc.monitored_flag, "+
    " fbc.display_order "+
    " from fnd_oam_bf_comp_cust fbc "+
    " where fbc.biz_flow_key = :1 ";

    ResultSet rs = null;
    PreparedStatement pStmt = null;

    String componentType;
    int    componentID;
    int    componentApplID;
    String monitoredFlag;
    int    displayOrder;

    try
    {
      //First retrieve custom ones
      if (includeCustom)
      {
        pStmt = conn.prepareStatement(custComponentSQL);
        pStmt.setString(1, getBizFlowKey());
        rs = pStmt.executeQuery();

        while (rs.next())
        {
          componentType = rs.getString(1);
          componentApplID = rs.getInt(2);
          componentID = rs.getInt(3);
          monitoredFlag = rs.getString(4);
          displayOrder = getDisplayOrderFromRS(rs, 5);

          //Add the components using the standard
          //Method defined in the Class
          _addComponent(conn,
                        componentType,
                        componentApplID,
                        componentID,
                        monitoredFlag,
                        displayOrder,
                        loadedFlows);
        }

        //Close the resources
        rs.close();
        pStmt.close();
      }

      //Then retrieve original ones
      pStmt = conn.prepareStatement(componentSQL);
      pStmt.setString(1, getBizFlowKey());
      rs = pStmt.executeQuery();

      while (rs.next())
      {
        componentType = rs.getString(1);
        componentApplID = rs.getInt(2);
        componentID = rs.getInt(3);
        monitoredFlag = rs.getString(4);
        displayOrder = getDisplayOrderFromRS(rs, 5);

        //Add the components using the standard
        //Method defined in the Class
        _addComponent(conn,
                      componentType,
                      componentApplID,
                      componentID,
                      monitoredFlag,
                      displayOrder,
                      loadedFlows);
      }

      rs.close();
      pStmt.close();
    }
    catch (SQLException sqlEx)
    {
      Logger.println(sqlEx, 0);

      throw new BflowException("Error retrieving components" +
                               " for " + getBizFlowKey() +
                               ": " + sqlEx.getMessage());
    }
  }

  /**
    Retrieves all the Item Types of the current BFlow
    from the DB, together with their associations.

    If the ItemType exists already in the Hashtable
    then it is not created (retrieved), but it is
    just linked to this flow.
  */
  public void retrieveChildrenItemTypes(Connection conn,
                                        boolean includeCustom,
                                        Hashtable loadedFlows)
              throws BflowException
  {
    String itemTypeSQL =
    " select fbw.item_type, fbw.monitored_flag, "+
    "wit.display_name, fbw.display_order "+
    " from fnd_oam_bf_wit fbw, wf_item_types_vl wit "+
    " where wit.name = fbw.item_type "+
    " and fbw.biz_flow_key = :1 ";

    String custItemTypeSQL =
    " select fbw.item_type, fbw.monitored_flag, "+
    "wit.display_name, fbw.display_order "+
    " from fnd_oam_bf_wit_cust fbw, wf_item_types_vl wit "+
    " where wit.name = fbw.item_type "+
    " and fbw.biz_flow_key = :1 ";

    ResultSet rs = null;
    PreparedStatement pStmt = null;

    String itemTypeName;
    String monitoredFlag;
    String itemTypeDisplayName;
    int    displayOrder;

    try
    {
      if (includeCustom)
      {
        //Create the statement
        pStmt = conn.prepareStatement(custItemTypeSQL);
        pStmt.setString(1, getBizFlowKey());
        rs = pStmt.executeQuery();

        while (rs.next())
        {
          itemTypeName = rs.getString(1);
          monitoredFlag = rs.getString(2);

          itemTypeDisplayName = rs.getString(3);
          displayOrder = getDisplayOrderFromRS(rs, 4);

          //Add the item type using pre-defined method
          _addItemType(itemTypeName,
                       monitoredFlag,
                       displayOrder,
                       itemTypeDisplayName,
                       loadedFlows);
        }

        //Close resources
        rs.close();
        pStmt.close();
      }

      //Create the statement
      pStmt = conn.prepareStatement(itemTypeSQL);
      pStmt.setString(1, getBizFlowKey());
      rs = pStmt.executeQuery();

      while (rs.next())
      {
        itemTypeName = rs.getString(1);
        monitoredFlag = rs.getString(2);

        itemTypeDisplayName = rs.getString(3);
        displayOrder = getDisplayOrderFromRS(rs, 4);

        //Add the item type using pre-defined method
        _addItemType(itemTypeName,
                     monitoredFlag,
                     displayOrder,
                     itemTypeDisplayName,
                     loadedFlows);
      }

      //Close resources
      rs.close();
      pStmt.close();
    }
    catch (SQLException sqlEx)
    {
      Logger.println(sqlEx, 0);

      throw new BflowException("Error retrieving item types" +
                               " for " + getBizFlowKey() +
                               ": " + sqlEx.getMessage());
    }
  }

  /**
    Adds a child flow read from the association tables.
    <p>
    Parameters:
    <br>
    conn -> The JDBC connection
    <br>
    bizFlowKey -> The Business Flow to process
    <br>
    monitoredFlag -> flag that says if the Business Flow
    is monitored with regard to this Flow(parent flow). "Y"/"N".
    <br>
    displayOrder -> Indicates the position of this Flow in
    the list of all its Parent flow's children
    <br>
    includeCustom -> whether the custom definition is read as well
    <br>
    loadedFlows -> the nodes already retrieved, by key
  */
  private void _addFlow(Connection conn,
                        String bizFlowKey,
                        String monitoredFlag,
                        int displayOrder,
                        boolean includeCustom,
                        Hashtable loadedFlows)
               throws BflowException
  {
    //First create the flow if not already created
    Bflow foundFlow = (Bflow)loadedFlows.get(bizFlowKey);

    // Each flow definition is read from the database only once per loadedFlows table. Later
    // parents reuse the same object, which then collects several parent links.
    if (foundFlow == null)
    {
      //First create the structure with the basic attributes
      foundFlow = new Bflow(bizFlowKey);

      //Load the other Properties of the BFlow
      foundFlow.retrieveDefinition(conn, includeCustom);

      //Save it in the HashTable
      loadedFlows.put(bizFlowKey, foundFlow);
    }

    //If the child Flow has not already been added to the
    //corresponding list then add it now
    if (!foundFlow.getActiveParentFlows().exists(this) &&
        !foundFlow.getDisabledParentFlows().exists(this))
    {
      // -------------- I) Now check if the Default Monitored Flag is
      //                   N. In this case it does not make any sense to
      //                      check the monitoredFlag param because
      //                      the CHILD flow will be DISABLED for ALL the
      //                      parent flows
      //                   Y. In this case just use the monitoredFlag
      if (!BflowUtil.convertYNFlag(
            foundFlow.getMonitoredFlag()))
      {
        //Add the flow
        addDisabledChild(foundFlow, displayOrder);
      }
      else
      {
        // --------- II) The default flag is Y....
        //Based on the monitoredFlag add the flow either as DISABLED
        //or as ENABLED for the current Flow
        if (BflowUtil.convertYNFlag(monitoredFlag))
        {
          addActiveChild(foundFlow, displayOrder);
        }
        else
        {
          addDisabledChild(foundFlow, displayOrder);
        }
      }
    }
  }

  /**
    Adds a child Component read from the association tables. See _addFlow
    for details
  */
  private void _addComponent(Connection conn,
                             String componentType,
                             int    componentIDAppl,
                             int    componentID,
                             String monitoredFlag,
                             int    displayOrder,
                             Hashtable loadedFlows)
               throws BflowException
  {
    Component foundComponent;

    // Components share loadedFlows with flows, so their keys carry a prefix. Example: type X,
    // application 0, id 42 gives "COMPONENT:X:0:42".
    String comp_key = "COMPONENT:"+componentType+":"+
                      String.valueOf(componentIDAppl)+":"+
                      String.valueOf(componentID);

    //First create the Component if not already created
    foundComponent = (Component)loadedFlows.get(comp_key);

    if (foundComponent == null)
    {
      foundComponent = new Component(componentType, componentIDAppl, componentID);

      //Load the application and component names
      foundComponent.retrieveCompAppNames(conn);

      //Add the entry to the loadedFlows
      loadedFlows.put(comp_key, foundComponent);
    }

    //If the child Component has not already been added to the
    //corresponding list then add it now
    if (!foundComponent.getActiveParentFlows().exists(this) &&
        !foundComponent.getDisabledParentFlows().exists(this))
    {
      //Now add the Component to the corresponding List
      if (BflowUtil.convertYNFlag(monitoredFlag))
      {
        addActiveChild(foundComponent, displayOrder);
      }
      else
      {
        addDisabledChild(foundComponent, displayOrder);
      }
    }
  }

  /**
    Adds a child Item Type read from the association tables. See _addFlow
    for details
  */
  private void _addItemType(String itemType,
                            String monitoredFlag,
                            int displayOrder,
                            String itemTypeDisplayName,
                            Hashtable loadedFlows)
  {
    // Item types are keyed as "ITEM_TYPE:" plus the name in the same shared table.
    String itemType_key = "ITEM_TYPE:"+itemType;

    ItemType foundItem = (ItemType)loadedFlows.get(itemType_key);

    //First create the Item Type if not already created
    if (foundItem == null)
    {
      foundItem = new ItemType(itemType);

      //Set the display name of the item type!!!
      foundItem.setItemTypeDisplayName(itemTypeDisplayName);

      //Save it in the Hashtable
      loadedFlows.put(itemType_key, foundItem);
    }

    //If the ItemType has not already been added to the
    //corresponding list then add it now
    if (!foundItem.getActiveParentFlows().exists(this) &&
        !foundItem.getDisabledParentFlows().exists(this))
    {
      if (BflowUtil.convertYNFlag(monitoredFlag))
      {
        addActiveChild(foundItem, displayOrder);
      }
      else
      {
        addDisabledChild(foundItem, displayOrder);
      }
    }
  }

  /**
    Gets the display order from ResultSet.

    Returns:
    <br> -1 if NULL is returned,
    <br> int value in other case

    Parameters:
    <br> ResultSet, column to read
  */
  private int getDisplayOrderFromRS(ResultSet rs, int column)
               throws SQLException
  {
    // getInt returns 0 for SQL NULL, so wasNull is needed to tell a stored 0 from a missing order.
    // A missing order becomes -1, which appends the node.
    int displayOrder = rs.getInt(column);

    if (rs.wasNull())
    {
      displayOrder = -1;
    }

    return displayOrder;
  }

  /**
    Loads the Business flow and its whole structure.

    If this flow has already been loaded (present in the
    loadedFlows table) then it is not loaded again,
    but it is linked to the parent flow.
  */
  protected void load(Connection conn,
                      String     customMode,
                      Hashtable  loadedFlows,
                      Bflow parentFlow)
            throws BflowLoadException
  {
    // Progress is logged at start and end of each flow load, including flows skipped as already
    // loaded.
    Logger.systemOutPrintln("Loading flow "+mBizFlowKey+" ....");

    boolean alreadyLoaded = false;

    // A flow already in loadedFlows is neither re-defined nor re-expanded. This stops repeated
    // loads and endless recursion when a flow appears under several parents.
    if (loadedFlows.get(mBizFlowKey) == null)
    {
      loadDefinition(conn, customMode);

      //Store the Flow in the Hashtable for further use
      loadedFlows.put(mBizFlowKey, this);
    }
    else
    {
      alreadyLoaded = true;

      //Do not even create the definition
      Logger.systemOutPrintln("This flow has already been loaded: ");

      if (parentFlow != null)
      {
        Logger.systemOutPrintln("Parent flow : " + toString());
      }
    }

    //Create also the associations
    //And also if the parent is NULL then
    //there is no Association Record created.
    loadAssoc(conn, parentFlow, customMode);

    // Child components, item types and flows are loaded only on the first visit, each with this
    // flow as their parent.
    if (!alreadyLoaded)
    {
      //Here really load the whole structure below
      //The orientation is from top -->Bottom. So the children
      //passed are the recorded Flow Children
      mChildComponents.loadAssoc(conn,
                                 this,
                                 customMode,
                                 loadedFlows);

      //Load the Item Types of the child Flow as well
      mChildItemTypes.loadAssoc(conn,
                                this,
                                customMode,
                                loadedFlows);

      //Really load the whole internal structure of the child.
      //Create also the associations below.
      //The Loaded Flows param avoids re-creating
      //already existing flows
      mChildFlows.load(conn, customMode, loadedFlows, this);
    }

    Logger.systemOutPrintln("Loading flow "+mBizFlowKey+" DONE");
  }

  /**
   This method basically helps to generate the XML file
   related to the actual Flow like:
   1. Flow definition
   2. Associations related to it (relative to its parent...object etc.)
   3. All the children nodes related to it
  */
  @Override
  protected void toXML(StringBuffer xmlString,
                       Bflow parentFlow)
  {
    if (xmlString != null)
    {
      //Open the FLOW tag
      xmlString.append("<FLOW>");

      String bizFlowKey = getBizFlowKey();
      String displayName = getFlowDisplayName();
      String description = getDescription();

      // Null key, name and description become empty text so these three tags are always written.
      // Owner and last-updated tags are omitted when null.
      if (bizFlowKey == null)
      {
        bizFlowKey = "";
      }

      if (displayName == null)
      {
        displayName = "";
      }

      if (description == null)
      {
        description = "";
      }

      if (getIsRoot())
      {
        xmlString.append("<FLOW_IS_ROOT>").
                  append("Y").
                  append("</FLOW_IS_ROOT>");
      }

      String owner = getOwner();
      String lastUpdated = getLastUpdateDate();

      if (owner != null)
      {
        xmlString.append("<OWNER>").
                  append(getOwner()).
                  append("</OWNER>");
      }

      if (lastUpdated != null)
      {
        xmlString.append("<LAST_UPDATED>").
                  append(getLastUpdateDate()).
                  append("</LAST_UPDATED>");
      }

      xmlString.append("<FLOW_ID>").
                append(new XMLEncoder().encode(bizFlowKey)).
                append("</FLOW_ID>");

      xmlString.append("<FLOW_NAME>").
                append(new XMLEncoder().encode(displayName)).
                append("</FLOW_NAME>");

      xmlString.append("<FLOW_DESC>").
                append(new XMLEncoder().encode(description)).
                append("</FLOW_DESC>");

      //If it has an association with this Flow then use that!!!!
      String monitoredFlag = "N";

      // The flag written is relative to parentFlow. It is Y when active under that parent.
      // Otherwise a root flow with a null parent, or with no disabled link to it, uses its default
      // flag. All other cases write N.
      if (mActiveParentFlows.exists(parentFlow))
      {
        monitoredFlag = "Y";
      }
      else if (getIsRoot() &&
               (!mDisabledParentFlows.exists(parentFlow) ||
                parentFlow == null))
      {
        monitoredFlag = getMonitoredFlag();
      }

      //Write the Monitored flag
      xmlString.append("<FLOW_ACTIVE>").
                append(monitoredFlag).
                append("</FLOW_ACTIVE>");

      //Write the DISPLAY_ORDER
      toXML_DisplayOrder(xmlString, parentFlow);

      //Loop over the child Nodes and apply the same operation to them
      mOrderedChildren.toXML(xmlString, this);

      //Close the FLOW tag
      xmlString.append("</FLOW>");
    }
  }

  /**
   Calls the PL/SQL loader package to load the definition of this
   flow (into the custom tables when in custom mode).
   <p>
   Parameters:
   <br>
   conn -> The JDBC connection
   <br>
   customMode -> the custom mode passed to the loader
  */
  protected void loadDefinition(Connection conn,
                                String     customMode)
            throws BflowLoadException
  {
    try
    {
      //load the Description and getting the Flow Definition of the current Flow
      boolean isRoot = getIsRoot();
      String monitoredFlag = getMonitoredFlag();
      String isRootFlag = isRoot?"Y":"N";
      String pksql = null;

      // Only the exact value "CUSTOM_MODE" selects the _cust loader package; any other value
      // writes through the base package.
      if (JavaUtil.areEqual("CUSTOM_MODE", customMode))
      {
        pksql = PLSQL_LOAD_BF_DEFN_CUST;
      }
      else
      {
        pksql = PLSQL_LOAD_BF_DEFN;
      }

      CallableStatement plsqlStmt = conn.prepareCall(pksql);

      plsqlStmt.setString(1, getBizFlowKey());
      plsqlStmt.setString(2, monitoredFlag);
      plsqlStmt.setString(3, isRootFlag);
      plsqlStmt.setString(4, getOwner());
      plsqlStmt.setString(5, getFlowDisplayName());

      // A null description is bound as a typed VARCHAR null.
      if (getDescription() != null)
      {
        plsqlStmt.setString(6, getDescription());
      }
      else
      {
        plsqlStmt.setNull(6, java.sql.Types.VARCHAR);
      }

      plsqlStmt.setString(7, customMode);
      plsqlStmt.setString(8, getLastUpdateDate());

      //Execute the call to the load_row( ) procedure
      plsqlStmt.execute();

      //Close the resources
      plsqlStmt.close();
    }
    catch (SQLException sqlEx)
    {
      Logger.println(sqlEx, 0);

      throw new BflowLoadException("SQLException while loading" +
                                   " definition for " +
                                   toString() + ":" +
                                   sqlEx.getMessage());
    }
  }

  public void loadAssoc(Connection conn,
                        Bflow parentFlow,
                        String  customMode)
            throws BflowLoadException
  {
    //Load Associations only if the PARENT is NOT NULL
    //There is no association record for a NULL parent.
    try
    {
      // A top-level load has no parent and so writes no association row.
      if (parentFlow == null)
      {
        return;
      }

      //Check if this flow is an active or disabled child of the parent Flow
      String monitoredFlag = "N";

      if (mActiveParentFlows.exists(parentFlow))
      {
        monitoredFlag = "Y";
      }

      //Load the Association
      String pksql = null;

      if (JavaUtil.areEqual("CUSTOM_MODE", customMode))
      {
        pksql = PLSQL_LOAD_BF_ASSOC_CUST;
      }
      else
      {
        pksql = PLSQL_LOAD_BF_ASSOC;
      }

      CallableStatement plsqlStmt = conn.prepareCall(pksql);

      // The association's display_order is this flow's index in the parent's ordered children, or
      // -1 when it is not in that list.
      int indexInOrdered = parentFlow.getIndexInOrderedList(this);

      plsqlStmt.setString(1, parentFlow.getBizFlowKey());
      plsqlStmt.setString(2, getBizFlowKey());
      plsqlStmt.setString(3, monitoredFlag);
      plsqlStmt.setInt(4, indexInOrdered);
      plsqlStmt.setString(5, parentFlow.getOwner());
      plsqlStmt.setString(6, customMode);
      plsqlStmt.setString(7, parentFlow.getLastUpdateDate());

      //Execute the call to the load_row( ) procedure
      plsqlStmt.execute();

      //Close the resources
      plsqlStmt.close();
    }
    catch (SQLException sqlEx)
    {
      Logger.println(sqlEx, 0);

      // -20500 is the numeric form of ERR_CODE_LOOP_ERR. Its message is passed through unwrapped
      // so the ORA-20500 text reaches the caller as raised by the loader.
      if (sqlEx.getErrorCode() == -20500)
      {
        throw new BflowLoadException(sqlEx.getMessage());
      }
      else
      {
	throw new BflowLoadException("SQLException while loading" +
                                     " association for " +
                                     toString() + " and Parent flow " +
				     parentFlow.getBizFlowKey() + ":" +
                                     sqlEx.getMessage());
      }
    }
  }

  public void deleteAssoc(Connection conn,
                          Bflow parentFlow,
                          String  customMode)
            throws BflowLoadException
  {
    //Delete Associations only if the PARENT is NOT NULL
    //There is no association record for a NULL parent.
    try
    {
      // Without a parent there is no association to delete, and no order to reset.
      if (parentFlow == null)
      {
        return;
      }

      //Create the appropriate statement based on the custom mode
      String pksql = null;

      if (JavaUtil.areEqual("CUSTOM_MODE", customMode))
      {
        pksql = PLSQL_DELETE_BF_ASSOC_CUST;
      }
      else
      {
        pksql = PLSQL_DELETE_BF_ASSOC;
      }

      CallableStatement plsqlStmt = conn.prepareCall(pksql);

      plsqlStmt.setString(1, parentFlow.getBizFlowKey());
      plsqlStmt.setString(2, getBizFlowKey());

      //Execute the call to the delete_row( ) procedure
      plsqlStmt.execute();

      //Close the resources
      plsqlStmt.close();

      //Update the ordering of the parent by passing to it its updates
      //and its new size. (It has automatically one less child than
      //before the delete...)
      int index = parentFlow.getIndexInOrderedList(this);

      //Remove the Node from the Parent!!!!!
      parentFlow.removeChild(this);

      //Update the sequence of the remaining children in the Base Tables
      parentFlow.resetDisplayOrderInDb(conn, index, customMode);
    }
    catch (SQLException sqlEx)
    {
      Logger.println(sqlEx, 0);

      throw new BflowLoadException("SQLException while deleting " +
                                   " association for " +
                                   toString() + " and Parent flow " +
				   parentFlow.getBizFlowKey() + ":" +
                                   sqlEx.getMessage());
    }
  }

  /**
    Returns the position of the specified Flow Node in the
    list of all the child nodes of this Flow
    (assumes ordering already done)
  */
  public int getIndexInOrderedList(BflowNode childNode)
  {
    return getOrderedChildren().getList().indexOf(childNode);
  }

  /**
    Updates the "Display Order" fields of the flow children,
    starting at fromIndex, in the Database.
  */
  public void resetDisplayOrderInDb(Connection conn,
                                    int fromIndex,
                                    String customMode)
              throws BflowLoadException
  {
    PreparedStatement pStmt   = null,
                      pStmtC  = null,
                      pStmtI  = null,
                      pStmtCust  = null,
                      pStmtCCust = null,
                      pStmtICust = null;

    try
    {
      //Only if the fromIndex is >= 0 (which is the Node Index in
      //the ordered list that was removed) then go around all
      //the Bflow nodes and update their record
      if (fromIndex >= 0)
      {
        int currOrdInParent;
        BflowNode childNode;
        PreparedStatement currStmt;

        //i=fromIndex because this is the index of the object which
        //is now at Index fromIndex because all above from fromIndex
        //have been shifted (already)
        for (int i = fromIndex; i < mOrderedChildren.size(); i++)
        {
          currOrdInParent = i;
          childNode = mOrderedChildren.get(i);
          currStmt = null;

          switch (childNode.getNodeType())
          {
            case 1: //flow node

              //Distinguish between custom and non-custom stmt
              if (JavaUtil.areEqual("CUSTOM_MODE", customMode))
              {
                // Each of the six statements is prepared at most once per call and reused for
                // every child of its kind and mode. The finally block closes whichever ones were
                // created.
                if (pStmtCust == null)
                {
                  pStmtCust = conn.prepareStatement(SQL_UPDATE_DO_FLOW_ASSOC_CUST);
                }
                currStmt = pStmtCust;
              }
              else
              {
                if (pStmt == null)
                {
                  pStmt = conn.prepareStatement(SQL_UPDATE_DO_FLOW_ASSOC);
                }
                currStmt = pStmt;
              }

              //Update the display order of the relevant child Flow
              currStmt.setString(3, ((Bflow)childNode).getBizFlowKey());
              break;

            case 2: //component node

              //Distinguish between custom and non-custom stmt
              if (JavaUtil.areEqual("CUSTOM_MODE", customMode))
              {
                if (pStmtCCust == null)
                {
                  pStmtCCust = conn.prepareStatement(SQL_UPDATE_DO_FLOW_COMP_CUST);
                }
                currStmt = pStmtCCust;
              }
              else
              {
                if (pStmtC == null)
                {
                  pStmtC = conn.prepareStatement(SQL_UPDATE_DO_FLOW_COMP);
                }
                currStmt = pStmtC;
              }

              //Update the display order of the relevant child Component
              currStmt.setString(3, ((Component)childNode).getComponentType());
              currStmt.setInt(4, ((Component)childNode).getApplicationID());
              currStmt.setInt(5, ((Component)childNode).getComponentID());

              break;

            case 3: //item type node

              //Distinguish between custom and non-custom stmt
              if (JavaUtil.areEqual("CUSTOM_MODE", customMode))
              {
                if (pStmtICust == null)
                {
                  pStmtICust = conn.prepareStatement(SQL_UPDATE_DO_FLOW_WIT_CUST);
                }
                currStmt = pStmtICust;
              }
              else
              {
                if (pStmtI == null)
                {
                  pStmtI = conn.prepareStatement(SQL_UPDATE_DO_FLOW_WIT);
                }
                currStmt = pStmtI;
              }

              //Update the display order of the relevant child Item Type
              currStmt.setString(3, ((ItemType)childNode).getItemTypeName());
              break;
          }

          //Now common for all: setting the displayorder parameter and
          //the parent key
          currStmt.setInt(1, currOrdInParent);
          // The where clause is keyed by this flow as parent plus the child's own key columns.
          // Only the association or link rows between this flow and its children are renumbered.
          currStmt.setString(2, getBizFlowKey());
          currStmt.executeUpdate();
        }
      }
    }
    catch (SQLException sqlEx)
    {
      Logger.println(sqlEx, 3);

      throw new BflowLoadException(sqlEx.getMessage());
    }
    finally
    {
      //try to close all the statements
      if (pStmt != null)
      {
        try
        {
          pStmt.close();
        }
        catch (SQLException e) { }
      }

      if (pStmtC != null)
      {
        try
        {
          pStmtC.close();
        }
        catch (SQLException e) { }
      }

      if (pStmtI != null)
      {
        try
        {
          pStmtI.close();
        }
        catch (SQLException e) { }
      }

      if (pStmtCust != null)
      {
        try
        {
          pStmtCust.close();
        }
        catch (SQLException e) { }
      }

      if (pStmtCCust != null)
      {
        try
        {
          pStmtCCust.close();
        }
        catch (SQLException e) { }
      }

      if (pStmtICust != null)
      {
        try
        {
          pStmtICust.close();
        }
        catch (SQLException e) { }
      }
    }
  }

  public void updateMonitoredFlag(Connection conn)
              throws BflowException
  {
    // The flow's default flag is sent to the PL/SQL utility as currently held in memory.
    String sql =
    " begin fnd_oam_bf_util.update_bf_monitored_flag "+
    "(  p_flow_key => :1, "+
    " p_new_flag => :2 "+
    "); end;";

    CallableStatement cStmt = null;

    try
    {
      cStmt = conn.prepareCall(sql);
      cStmt.setString(1, getBizFlowKey());
      cStmt.setString(2, getMonitoredFlag());
      cStmt.execute();
      cStmt.close();
    }
    catch (SQLException sqlEx)
    {
      Logger.println(sqlEx, 3);

      throw new BflowException(sqlEx.getMessage());
    }
  }

  /**
    Checks for all the Nodes whether they still exist
    in the database (either as Registered components or WIT),
    and removes those that do not.
    <p>
    Parameters:
    <br>
    conn -> JDBC Connection
  */
  public void removeNotExisting(Connection conn)
              throws BflowException
  {
    try
    {
      Component currComp;
      ItemType currType;
      BflowNode currNode;
      BflowNodeList flowsList = getOrderedChildren();

      // Child flows are not checked for existence; they are only searched recursively for missing
      // components and item types.
      for (int i = 0; i < flowsList.size(); i++)
      {
        currNode = flowsList.get(i);

        switch (currNode.getNodeType())
        {
          case 1: //flow node

            //Recursive call
            ((Bflow)currNode).removeNotExisting(conn);

            break;

          case 2: //component node

            currComp = (Component)currNode;

            if (!currComp.checkExist(conn))
            {
              //Now remove the component as a child!!!!
              removeChild(currComp);
              i--;
            }

            break;

          case 3: //item type node

            currType = (ItemType)currNode;

            if (!currType.checkExist(conn))
            {
              //Remove the Item Type as a child!!!
              removeChild(currType);
              i--;
            }

            break;
        }
      }
    }
    catch (SQLException sqlEx)
    {
      Logger.println(sqlEx, 3);

      throw new BflowException(sqlEx.getMessage(), sqlEx);
    }
  }

  public static void refreshXMLModel(Connection conn,
                                     String flowKey,
                                     int userID)
                    throws BflowException
  {
    try
    {
      //Disable autocommit in the connection
      conn.setAutoCommit(false);

      Bflow currFlow;
      BflowList keyFlows = new BflowList();

      //The flow key is passed if only ONE flow needs
      //to be refreshed
      if (flowKey != null)
      {
        currFlow = new Bflow(flowKey);
        Logger.println("Retrieving Key Flows information for: " + flowKey, 3);
        // The key flow is read with custom definitions included and placed in loadedFlows before
        // its children are retrieved. A path that leads back to it reuses this object.
        currFlow.retrieveDefinition(conn, true);

        //Add it to the loaded flows
        Hashtable loadedFlows = new Hashtable();
        loadedFlows.put(flowKey, currFlow);

        //Load the Recursive Structure!!!
        currFlow.retrieveChildren(conn,
                                  true,
                                  loadedFlows);
        Logger.println("DONE Retrieving Key Flows information for: " + flowKey, 3);
        if (currFlow != null)
        {
          // The model is saved inside the transaction opened above and committed only after the
          // sync flag is set.
          currFlow.saveXMLDefn(conn, userID);
          Logger.println("Saved defintion for key flow " + flowKey, 3);
        }
      }
      else
      {
        Logger.println("Retrieving Key Flows information ... ", 3);
        // Without a flow key, every key flow is retrieved and each one's model is rewritten.
        keyFlows.retrieveKeyFlows(conn, true);
        Logger.println("Retrieving Key Flows information ... DONE", 3);
        //Save the xml definitions of all the key flows
        for (int i = 0; i < keyFlows.size(); i++)
        {
          currFlow = keyFlows.get(i);
          currFlow.saveXMLDefn(conn, userID);
          Logger.println("Saved defintion for key flow " + keyFlows.get(i).getBizFlowKey(), 3);
        }
      }

      //Set the synchronized bit for the flow
      setBizFlowSyncBit(conn, flowKey, true);

      //Commit the data
      conn.commit();

      return;
    }
    catch (Exception ex)
    {
      Logger.println("Error while refreshing XML for: " + flowKey, 3);
      Logger.println(ex, 3);

      try
      {
        conn.rollback();
        Logger.println("Rolled back.", 3);
      }
      catch(SQLException se)
      {
        Logger.println("Error while rolling back", 3);
        Logger.println(se, 3);
      }

      throw new BflowException(ex.getMessage());
    }
  }

 /**
    The new IDs for the custom Business Flows are created as
    CUST_XX where XX is the value of the sequence
  */
  public static final String getNewId(Connection conn)
          throws SQLException
  {
    String nextID = null;
    ResultSet rsSeq = null;
    PreparedStatement seqStmt = null;
    String seqSQL = "select FND_OAM_BF_CUST_S.NEXTVAL from dual";

    try
    {
      seqStmt = conn.prepareStatement(seqSQL);
      rsSeq = seqStmt.executeQuery();

      if (rsSeq.next())
      {
        // The sequence value is read as a string so it can be appended to the prefix directly.
        nextID = rsSeq.getString(1);
      }
    }
    catch (java.sql.SQLException e)
    {
      Logger.println(e, 0);
    }
    finally
    {
      try
      {
        if (rsSeq != null)
        {
          rsSeq.close();
        }

        if (seqStmt != null)
        {
          seqStmt.close();
        }
      }
      catch (java.sql.SQLException e)
      {
      }
    }

    // The new ID is the prefix followed by the next sequence value, e.g. 42 gives "CUST_42".
    return PREFIX_CUSTOM + nextID;
  }

  /**
    Deletes all the rows corresponding to the pre-defined Business Flows.
  */
  public static void deleteAllPreDefinedFlows(Connection conn)
                    throws BflowException
  {
    String sqlWit = "delete from fnd_oam_bf_wit";
    String sqlComp = "delete from fnd_oam_bf_comp";
    String sqlAssoc = "delete from fnd_oam_bf_assoc";
    String sqlTl = "delete from fnd_oam_bf_tl";
    String sqlBf = "delete from fnd_oam_bf";
    // Model rows whose key starts with PREFIX_CUSTOM are kept. All base-table rows are removed.
    // Nothing is committed here.
    String sqlModel = "delete from fnd_oam_bf_model where biz_flow_key not like :1";

    PreparedStatement ps = null;

    try
    {
      // Association, component and item type rows are deleted before the flow rows in fnd_oam_bf
      // and fnd_oam_bf_tl.
      ps = conn.prepareStatement(sqlWit);
      ps.execute();
      ps.close();

      ps = conn.prepareStatement(sqlComp);
      ps.execute();
      ps.close();

      ps = conn.prepareStatement(sqlAssoc);
      ps.execute();
      ps.close();

      ps = conn.prepareStatement(sqlTl);
      ps.execute();
      ps.close();

      ps = conn.prepareStatement(sqlBf);
      ps.execute();
      ps.close();

      ps = conn.prepareStatement(sqlModel);
      ps.setString(1, PREFIX_CUSTOM + "%");
      ps.execute();
    }
    catch(SQLException ex)
    {
      throw new BflowException("Error while deleting pre-defined flows.", ex);
    }
    finally
    {
      try
      {
        if (ps != null)
        {
          ps.close();
        }
      }
      catch(SQLException e) {}
    }
  }

   /**
    Prints information about this object.
    At the moment all the major properties are printed
  */
  @Override
  public String toString()
  {
    StringBuffer bf = new StringBuffer();

    bf.append(" Key: ");
    bf.append(getBizFlowKey());

    bf.append(" Display Name: ");
    bf.append(getFlowDisplayName());

    bf.append(" Description: ");
    bf.append(getDescription());

    bf.append(" Monitored Flag: ");
    bf.append(getMonitoredFlag());

    bf.append(" Is Root: ");
    bf.append(getIsRoot());

    bf.append(" Count Alets: ");
    bf.append(getCountAlerts());

    bf.append(" Count Errored Requests: ");
    bf.append(getCountErroredRequests());

    bf.append(" Count Errored Work Items: ");
    bf.append(getCountErroredWorkItems());

    bf.append(" Setup Status: ");
    bf.append(getSetupStatus());

    bf.append(" Test Status: ");
    bf.append(getTestStatus());

    bf.append(" Diagnostic Test Status: ");
    bf.append(getDiagnosticTestStatus());

    bf.append(" Count Running Requests: ");
    bf.append(getCountRunningRequests());

    bf.append(" Count Form Sessions: ");
    bf.append(getCountFormSessions());

    bf.append(" Count SSF Sessions: ");
    bf.append(getCountSSFSessions());

    bf.append(" Count Active Work Items: ");
    bf.append(getCountActiveWorkItems());

    return bf.toString();
  }

  public static void main(String argv[])
  {
    String ebzBenchDBURL = "jdbc:oracle:thin:@dbhost.example:2222:oam1159";

    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException e)
    {
      Logger.println(e, 0);
    }

    Connection conn;

    try
    {
      DriverManager.registerDriver(new OracleDriver());
      conn = DriverManager.getConnection(ebzBenchDBURL, "apps", "<password>");

      deleteAllPreDefinedFlows(conn);
      conn.commit();

      conn.close();
    }
    catch (Exception e)
    {
      Logger.println(e, 0);
    }
  }

  /**
    Sets the synchronized flag in the fnd_oam_bf_model table for the
    bizflow key passed in.

    @param conn The db connection
    @param flowKey the biz flow key
    @param syncBit true/false
  */
  public static void setBizFlowSyncBit(Connection conn,
                                String flowKey,
                                boolean syncBit)
  {
    String yn = syncBit?"Y": "N";
    PreparedStatement stmt = null;

    try
    {
      stmt = conn.prepareStatement(UPDATE_BIZFLOW_SYNC_BIT);
      stmt.setString(1, yn);
      stmt.setString(2, flowKey);
      stmt.execute();
    }
    catch (Exception ex)
    {
      Logger.println("Could not set Synchronized column", 0);
      return;
    }
    finally
    {
      if (stmt != null)
      {
        try { stmt.close(); } catch (Exception ignore) { }
      }
    }
  }

  /**
    Method to get the flag from fnd_oam_bf_model table for the bizflow key
  */
  public static boolean getBizFlowSyncBit(Connection conn,
                                          String bizFlowKey)
  {
    ResultSet rs = null;
    PreparedStatement stmt = null;

    try
    {
      stmt = conn.prepareStatement(GET_BIZFLOW_SYNC_BIT);
      stmt.setString(1, bizFlowKey);
      rs = stmt.executeQuery();
      // With no row, getString throws and the catch returns false. Any value other than "Y",
      // including null, also gives false.
      rs.next();

      if ("Y".equals(rs.getString(1)))
        return true;
      else
        return false;
    }
    catch (Exception ex)
    {
      Logger.println("Could not get Synchronized column", 0);
      return false;
    }
    finally
    {
      if (rs != null)
      {
        try { rs.close(); } catch (Exception ignore) { }
      }
      if (stmt != null)
      {
        try { stmt.close(); } catch (Exception ignore) { }
      }
    }
  }
}

package oracle.apps.fnd.oam.bobj.cln;

import java.util.ArrayList;
import java.util.Enumeration;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtAttribute;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtFile;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtNode;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.xml.parser.v2.XMLElement;

/**
 *  This class represents a generic apps node in the system.  This
 *  may be a target node of a clone operation or a source node for
 *  instantiating a target.
 *----------------------------------------------------------------------
 */
public class AppNode extends SysNode
{
  public static final String RCS_ID = 
                       "$Header: AppNode.java 120.0 2005/05/07 10:24:34 appldev noship $";

  //---------------------------------------------------------------------------
  // Constants
  //---------------------------------------------------------------------------
  public static final String PROP_APPS_USER   = "s_appsuser";
  public static final String PROP_APPS_GROUP  = "s_appsgroup";
  public static final String PROP_COM         = "s_com";
  public static final String PROP_JDKTOP      = "s_jdktop";
  public static final String PROP_JRE_TOP     = "s_jretop";
  public static final String PROP_JAVA_TOP    = "s_javatop";
  public static final String PROP_TOOLS_OH    = "s_tools_oh";
  public static final String PROP_WEBOH_OH    = "s_weboh_oh";
  public static final String PROP_AT          = "s_at";
  public static final String PROP_AT2         = "s_at2";
  public static final String PROP_AT3         = "s_at3";
  public static final String PROP_AT4         = "s_at4";
  public static final String PROP_ATNAME      = "s_atName";
  public static final String PROP_ISADADMIN   = "s_isAdAdmin";
  public static final String PROP_ISADWEB     = "s_isAdWeb";
  public static final String PROP_ISADFORMS   = "s_isAdForms";
  public static final String PROP_ISADCONC    = "s_isAdConc";
  public static final String PROP_MKSDIR      = "s_MKSdir";
  public static final String PROP_MSDEVDIR    = "s_MSDEVdir";
  public static final String PROP_NTUSER      = "s_ntuser";

  /**
   * Names of the context variables copied into this node's attribute set by populateFromCtxt and
   * populateFromCtxtFile. The tier flags (s_isAd*) and s_atName are not in this list.
   * populateFromCtxtFile reads them separately into dedicated fields.
   */
  public static final String [] CTX_PROPERTIES = 
                                       new String [] { "s_domainname",
                                                       PROP_APPS_USER,
                                                       PROP_APPS_GROUP,
                                                       PROP_COM,
                                                       PROP_JDKTOP,
                                                       PROP_TOOLS_OH,
                                                       PROP_WEBOH_OH,
                                                       PROP_AT,
                                                       PROP_AT2,
                                                       PROP_AT3,
                                                       PROP_AT4,
                                                       "s_contextname",
                                                       PROP_MKSDIR,
                                                       PROP_MSDEVDIR,
                                                       "s_platform",
                                                       PROP_NTUSER,
                                                       "s_adperlprg",
                                                       PROP_JRE_TOP,
                                                       PROP_JAVA_TOP
                                                     };

  /**
   * Context files carry tier flags as "YES"/"NO", while this class stores "Y"/"N". Only an exact,
   * case-sensitive "YES" becomes "Y". For example, "Yes", "", or a null value all become "N".
   */
  private static final String YES_FULL        = "YES";
  private static final String NO_FULL         = "NO";

  //---------------------------------------------------------------------------
  // Variables
  //---------------------------------------------------------------------------
  // Indicates whether admin, conc, forms, or web is supported on the specific
  // tier.
  protected String mIsAdminSupported = null;
  protected String mIsCpSupported = null;
  protected String mIsFormsSupported = null;
  protected String mIsWebSupported = null;

  // Some apps tiers may have multiple APPL_TOPs installed and available
  // on the system.
  protected String mApplTopName = null;

  // If this node was cloned, we need to have a reference back to the
  // source appl_top name.
  protected String mSourceApplTopName = null;

  // If this node is a merged node, then the merged from list refers
  // to the set of nodes that this node was merged from.
  protected ArrayList mMergedFromNodes = null;

  // The primary node among the merged from nodes.
  protected AppNode  mMergedFromPrimary = null;

  //---------------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------------
  /**
   *  Default constructor creates an empty object to be filled in.
   */
  public AppNode() 
  { 
  }

  /**
   * Constructor allows note attributes to be set when node is instantiated.
   *
   * @param pName             String name of node
   * @param pClonedFrom       String value of source node this target was 
   *                          cloned from
   * @param pIsAdminSupported (Y/N) indicating whether admin is supported on 
   *                          this tier.
   * @param pIsCpSupported    (Y/N) indicating whether cp is supported on 
   *                          this tier.
   * @param pIsFormsSupported (Y/N) indicating whether forms is supported on 
   *                          this tier.
   * @param pIsWebSupported   (Y/N) indicating whether web is supported on 
   *                          this tier.
   *
   */
  public AppNode(String pName, String pClonedFrom, String pIsAdminSupported, 
                 String pIsCpSupported, String pIsFormsSupported, 
                 String pIsWebSupported) 
  {
    setName(pName);
    setClonedFrom(pClonedFrom);
    setIsAdminSupported(pIsAdminSupported);
    setIsCpSupported(pIsCpSupported);
    setIsFormsSupported(pIsFormsSupported);
    setIsWebSupported(pIsWebSupported);
  }

  /**
   * Generic set method for this object and attributes.
   *
   * @param pNode node to be set on this object.
   */
  public void set(SysNode pNode)
  {
    // pNode must be an AppNode. Any other SysNode passes super.set and then fails the casts below
    // with ClassCastException.
    super.set(pNode);

    // Indicate whether the various tiers are supported on 
    // this node.
    setIsAdminSupported(((AppNode)pNode).getIsAdminSupported());
    setIsCpSupported(((AppNode)pNode).getIsCpSupported());
    setIsFormsSupported(((AppNode)pNode).getIsFormsSupported());
    setIsWebSupported(((AppNode)pNode).getIsWebSupported());
    setApplTopName(((AppNode)pNode).getApplTopName());

    // Indicate what this node was cloned from.
    setSourceApplTopName(((AppNode)pNode).getSourceApplTopName());

    // Indicate whether this node was merged from other nodes.
    setMergedFromNodes(((AppNode)pNode).getMergedFromNodes());
    setMergedFromPrimary(((AppNode)pNode).getMergedFromPrimary());
  }

  //---------------------------------------------------------------------------
  // Getter methods
  //---------------------------------------------------------------------------
  public String getIsAdminSupported()
  {
    return mIsAdminSupported;
  }

  public String getIsCpSupported()
  {
    return mIsCpSupported;
  }

  public String getIsFormsSupported()
  {
    return mIsFormsSupported;
  }

  public String getIsWebSupported()
  {
    return mIsWebSupported;
  }

  public String getApplTopName()
  {
    return mApplTopName;
  }

  public String getSourceApplTopName()
  {
    return mSourceApplTopName;
  }

  public ArrayList getMergedFromNodes()
  {
    return mMergedFromNodes;
  }

  public AppNode getMergedFromPrimary()
  {
    return mMergedFromPrimary;
  }

  //---------------------------------------------------------------------------
  // Setter methods
  //---------------------------------------------------------------------------
  public void setIsAdminSupported(String pIsAdminSupported)
  {
    mIsAdminSupported = pIsAdminSupported;
  }

  public void setIsCpSupported(String pIsCpSupported)
  {
    mIsCpSupported = pIsCpSupported;
  }

  public void setIsFormsSupported(String pIsFormsSupported)
  {
    mIsFormsSupported = pIsFormsSupported;
  }

  public void setIsWebSupported(String pIsWebSupported)
  {
    mIsWebSupported = pIsWebSupported;
  }

  public void setApplTopName(String pApplTopName)
  {
    mApplTopName = pApplTopName;
  }

  public void setSourceApplTopName(String pSourceApplTopName)
  {
    mSourceApplTopName = pSourceApplTopName;
  }

  public void setMergedFromNodes(ArrayList pMergedFromNodes)
  {
    mMergedFromNodes = pMergedFromNodes;
  }

  public void setMergedFromPrimary(AppNode pMergedFromPrimary)
  {
    mMergedFromPrimary = pMergedFromPrimary;
  }

  /**
   * Convenience method that returns whether node is a merged node.
   *
   * @return boolean true indicates this node is a merged node.
   */
  public boolean isMerged()
  {
    boolean result = false;

    // All three conditions are needed. A list holding only one node is not a merge. For example,
    // createMergedNode with an empty pNodes list adds just this node, giving size 1, so isMerged
    // returns false.
    if (getMergedFromNodes() != null && getMergedFromPrimary() != null &&
        getMergedFromNodes().size() > 1)
    {
      result = true;
    }
    return result;
  }

  /**
   * Method overridden from object - clones the current instance of node.
   * Specifics of this clone are that the cloned-from value is set to the
   * name of this node and the source_appl_top_name is set based on the
   * current appl_top_name from this node.
   *
   * @return Object clone of current node.
   */
  public Object clone()
  {
    // The copy keeps every field, including any merged-from list and primary. Only the lineage
    // fields are then pointed back at this node. For example, cloning node "hostA" with appl_top
    // "at1" yields clonedFrom="hostA" and sourceApplTopName="at1".
    AppNode clonedNode = (AppNode)createExactCopy();
    clonedNode.setClonedFrom(getName());
    clonedNode.setSourceApplTopName(getApplTopName());
    return clonedNode;
  }

  /**
   * Method to create an exact reference copy of this object.
   *
   * @return SysNode instance of new object.
   */
  public SysNode createExactCopy() 
  {
    // The copy is built through set(). A field added to AppNode must also be copied there, or it
    // is silently lost in clone() and createMergedNode().
    AppNode newAppNode = new AppNode();
    newAppNode.set(this);
    return newAppNode;
  }

  /**
   * Creates a merged node from current node and nodes in pNodes
   * list.  This object is the primary node in the merged nodes.
   *
   * @param pName  String name to be set on the new merged node.
   * @param pNodes ArrayList nodes to be set in merged node.
   *
   * @return SysNode merged node derived from this merged node and
   *                 the list of nodes placed in pNodes.
   */
  public SysNode createMergedNode(String pName, ArrayList pNodes)
  {
    // This node is the primary node in the merged set.
    AppNode mergedNode = null;

    // A null list yields a null result. A non-null list is changed in place: this node is appended
    // when indexOf (which uses equals) does not find it. The same list object then becomes the
    // merged node's member list.
    if (pNodes != null)
    {
      // Clone this node to set up merged node attributes.
      mergedNode = (AppNode)clone();

      // Set the new name of the merged node.
      mergedNode.setName(pName);

      // Determine whether current node has been placed in merged set.
      if (pNodes.indexOf(this) < 0)
        pNodes.add(this);

      // Walk through merge members seeing if any will update properties
      // in mergedNode object.
      for (int i = 0; i < pNodes.size(); i++)
      {
        // A flag is only ever raised, never cleared, so each merged tier flag ends up as the OR
        // over all members. For example, if the primary has admin "N" and a member has admin "Y",
        // the merged node gets admin "Y". Values other than "Y" are never copied in.
        AppNode subNode = (AppNode)pNodes.get(i);

        if (convertYNFlag(subNode.getIsAdminSupported()))
          mergedNode.setIsAdminSupported(subNode.getIsAdminSupported());
        if (convertYNFlag(subNode.getIsCpSupported()))
          mergedNode.setIsCpSupported(subNode.getIsCpSupported());
        if (convertYNFlag(subNode.getIsWebSupported()))
          mergedNode.setIsWebSupported(subNode.getIsWebSupported());
        if (convertYNFlag(subNode.getIsFormsSupported()))
          mergedNode.setIsFormsSupported(subNode.getIsFormsSupported());
      }

      // Indicate which nodes are actually merged to form the new node.
      mergedNode.setMergedFromNodes(pNodes);

      // Indicate which node is the primary one.
      mergedNode.setMergedFromPrimary(this);
    }

    return mergedNode;
  }

  /**
   * Method allows attributes of this node to be is set based on what 
   * is set in an XML context file.  Node will know the context names 
   * it is interested in.
   *
   * @param pUtil search utility over the XML context.
   */
  public void populateFromCtxt(CtxtSearchUtil pUtil)
  {
    // A null search utility leaves the node untouched. A property with no matching context node
    // keeps its previous attribute value.
    if (pUtil != null)
    {
      // Walk through properties of this object and attempt to populate
      // from new context.
      for (int i=0; i < CTX_PROPERTIES.length; i++)
      {
        // Retrieve specific context node based on attribute.
        CtxtNode aNode = 
                 pUtil.getCtxtNode(CTX_PROPERTIES[i], 
                                   "A", 
                                   getName());

        if (aNode != null)
        {
          // Set attribute value.
          setAttributeVal(CTX_PROPERTIES[i], aNode.getValue());
          debug("Set Attribute: " + aNode);
        }
      }
    }
  }

  /**
   * Method allows attributes of this node to be is set based on what 
   * is set in an XML context file.  Node will know the context names 
   * it is interested in.
   *
   * @param pCtxtFile context file object containing properties about 
   *                  this node to be set.
   */
  public void populateFromCtxtFile(CtxtFile pCtxtFile)
  {
    // A null context file leaves the node untouched. For each variable below, a missing context
    // node keeps the current value rather than resetting it.
    if (pCtxtFile != null)
    {
      CtxtNode aNode = null;

      // Locate host name from XML context file.
      aNode = pCtxtFile.getCtxtNodeForOaVar("s_hostname");
      if (aNode != null)
        setName(aNode.getValue());

      // Set whether admin tier is supported.
      aNode = pCtxtFile.getCtxtNodeForOaVar(AppNode.PROP_ISADADMIN);
      if (aNode != null)
      {
        String isSupported = aNode.getValue();
        // This collapses the context value to "Y" or "N", so convertYNFlag, which accepts only
        // "Y", sees these flags as set. The same rule is repeated for each tier below.
        isSupported = (JavaUtil.isNullOrEmpty(isSupported) || 
                       !isSupported.equals(YES_FULL) ? "N" : "Y");
        setIsAdminSupported(isSupported);
      }

      // Set whether concurrent processing tier is supported.
      aNode = pCtxtFile.getCtxtNodeForOaVar(AppNode.PROP_ISADCONC);
      if (aNode != null)
      {
        String isSupported = aNode.getValue();
        isSupported = (JavaUtil.isNullOrEmpty(isSupported) || 
                       !isSupported.equals(YES_FULL) ? "N" : "Y");
        setIsCpSupported(isSupported);
      }


      // Set whether forms tier is supported.
      aNode = pCtxtFile.getCtxtNodeForOaVar(AppNode.PROP_ISADFORMS);
      if (aNode != null)
      {
        String isSupported = aNode.getValue();
        isSupported = (JavaUtil.isNullOrEmpty(isSupported) || 
                       !isSupported.equals(YES_FULL) ? "N" : "Y");
        setIsFormsSupported(isSupported);
      }

      // Set whether web tier is supported.
      aNode = pCtxtFile.getCtxtNodeForOaVar(AppNode.PROP_ISADWEB);
      if (aNode != null)
      {
        String isSupported = aNode.getValue();
        isSupported = (JavaUtil.isNullOrEmpty(isSupported) || 
                       !isSupported.equals(YES_FULL) ? "N" : "Y");
        setIsWebSupported(isSupported);
      }

      // Retrieve the name of the appl_top associated with the node.
      aNode = pCtxtFile.getCtxtNodeForOaVar(AppNode.PROP_ATNAME);
      if (aNode != null)
        setApplTopName(aNode.getValue());

      // The properties defined in CTX_PROPERTIES need to be set.
      for (int i=0; i < CTX_PROPERTIES.length; i++)
      {
        // Retrieve specific context node based on attribute.
        aNode = pCtxtFile.getCtxtNodeForOaVar(CTX_PROPERTIES[i]);
        if (aNode != null)
        {
          // Set attribute value.
          setAttributeVal(CTX_PROPERTIES[i], aNode.getValue());
          debug("Set Attribute: " + aNode);
        }
      }
    }
  }

  /**
   * Method allows XML DOM Element to be added to this node.  Then XML
   * document can be retrieved from the given parent element.
   *
   * @param pParent XMLElement instance to which new nodes are added.
   */
  public void addXMLChild(XMLElement pParent)
  {
    // A null parent adds nothing. Otherwise the apps_node element is fully built before it is
    // appended to pParent at the end.
    debug("addXMLChild() IN");

    if (pParent != null)
    {
      final String APPS_NODE_STR  = "apps_node";
      final String NAME_STR       = "name";
      final String CLONED_FROM_STR= "cloned_from";
      final String APPL_TOP_NAME_STR= "appl_top_name";
      final String IS_MERGED_STR  = "is_merged";
      final String SRC_APPL_TOP_NAME_STR = "src_appl_top_name";

      // Node holding the specifics of the APPS node.
      XMLElement appsNode = new XMLElement(APPS_NODE_STR);

      String nodeName = getName();
      appsNode.setAttribute(NAME_STR, nodeName);

      String clonedFrom = getClonedFrom();
      // Optional attributes are written only when non-empty, so a node that was never cloned has
      // no cloned_from attribute.
      if (!JavaUtil.isNullOrEmpty(clonedFrom))
        appsNode.setAttribute(CLONED_FROM_STR, clonedFrom);

      String atName = getApplTopName();
      if (!JavaUtil.isNullOrEmpty(atName))
        appsNode.setAttribute(APPL_TOP_NAME_STR, atName);
      String srcAtName = getSourceApplTopName();
      if (!JavaUtil.isNullOrEmpty(srcAtName))
        appsNode.setAttribute(SRC_APPL_TOP_NAME_STR, srcAtName);

      // Indicate whether this is a single node or a merged node.
      if (isMerged())
      {
        // isMerged() has already guaranteed that mMergedFromNodes is non-null and holds at least
        // two nodes, so the loop below can use the field directly.
        debug("Found Merged Node: " + nodeName + "-" + atName);

        // Set attribute indicating node includes APPL_TOPs from
        // multiple other nodes.
        appsNode.setAttribute(IS_MERGED_STR, "Y");

        // Add XML elements for this merged node indicating the merged
        // nodes and their appl_top_names.
        final String MERGED_FROM_NODES_STR = "merged_from_nodes";
        final String MERGED_FROM_NODE_STR  = "merged_from_node";
        final String IS_PRIMARY_STR        = "is_primary";
        final String IS_Y_STR              = "Y";

        // Start the merged from nodes.
        XMLElement mergedNodesElement = new XMLElement(MERGED_FROM_NODES_STR);
        appsNode.appendChild(mergedNodesElement);

        // Walk through the nodes captured by this merged node
        // and add to structure.
        for (int i=0; i < mMergedFromNodes.size(); i++)
        {
          // Add child to merged node element indicating information about
          // the node/appl_top combination.
          XMLElement mergedFromElement = new XMLElement(MERGED_FROM_NODE_STR);
          mergedNodesElement.appendChild(mergedFromElement);

          AppNode mergeNode = (AppNode)mMergedFromNodes.get(i);

          // Set name and appl_top_name attributes.
          String mergeNodeName = mergeNode.getName();
          // Member names are lowercased, but the apps_node name attribute above is written as
          // stored.
          if (!JavaUtil.isNullOrEmpty(mergeNodeName))
          {
            // Name needs to be stored in lower case.
            mergedFromElement.setAttribute(NAME_STR, 
                                           mergeNodeName.toLowerCase());
          }

          String mergeApplTopName = mergeNode.getApplTopName();
          if (!JavaUtil.isNullOrEmpty(mergeApplTopName))
            mergedFromElement.setAttribute(APPL_TOP_NAME_STR, 
                                           mergeApplTopName);

          // Determine if current node is primary node being merged.
          if (mergeNode == mMergedFromPrimary)
            mergedFromElement.setAttribute(IS_PRIMARY_STR, IS_Y_STR);
        }
      }

      // The next section indicates the tiers which are to be included
      // on this node.
      final String SUPPORTED_TIERS_STR = "supported_tiers";
      final String CP_TIER_STR = "cp_tier";
      final String ADMIN_TIER_STR = "admin_tier";
      final String FORMS_TIER_STR = "forms_tier";
      final String WEB_TIER_STR = "web_tier";

      // The supported_tiers element is always written, even when empty. Each tier child appears
      // only when its flag is exactly "Y".
      XMLElement tierNode = new XMLElement(SUPPORTED_TIERS_STR);
      appsNode.appendChild(tierNode);

      // Walk through the various tiers indicating which ones
      // are to be included in the new configuration.
      if (convertYNFlag(getIsAdminSupported()))
      {
        XMLElement adminNode  = new XMLElement(ADMIN_TIER_STR);
        tierNode.appendChild(adminNode);
      }
      if (convertYNFlag(getIsCpSupported()))
      {
        XMLElement cpNode  = new XMLElement(CP_TIER_STR);
        tierNode.appendChild(cpNode);
      }
      if (convertYNFlag(getIsFormsSupported()))
      {
        XMLElement formsNode  = new XMLElement(FORMS_TIER_STR);
        tierNode.appendChild(formsNode);
      }
      if (convertYNFlag(getIsWebSupported()))
      {
        XMLElement webNode  = new XMLElement(WEB_TIER_STR);
        tierNode.appendChild(webNode);
      }

      final String PROPERTY_STR = "property";
      final String VALUE_STR = "value";

      // Every attribute collected from the context becomes a property child. They are written in
      // the enumeration order of mAttributes.
      Enumeration mMergedFromNodesKeys = mAttributes.keys();
      while (mMergedFromNodesKeys.hasMoreElements())
      {
        // Show attribute details.
        CtxtAttribute anAttr = 
                (CtxtAttribute)mAttributes.get(mMergedFromNodesKeys.nextElement());

        XMLElement attrNode = new XMLElement(PROPERTY_STR);
        attrNode.setAttribute(NAME_STR, anAttr.getName());
        attrNode.setAttribute(VALUE_STR, anAttr.getValue());

        // Add the new parent to the hierarchy.
        appsNode.appendChild(attrNode);
      }

      pParent.appendChild(appsNode);
    }

    debug("addXMLChild() OUT");
  }

  /**
   * Method indicates whether a flag having "Y" or "N" value is 
   * translated to true or false.
   *
   * @param pFlag flag value to translate to boolean
   *
   * @return boolean whether pFlag value is set to "Y".
   */
  public final static boolean convertYNFlag(String pFlag)
  {
    boolean defaultVal = false;

    // Only an exact "Y" is true. Null, empty, "y" and "YES" are all false.
    if (!JavaUtil.isNullOrEmpty(pFlag) && pFlag.equals("Y"))
      defaultVal = true;

    return defaultVal;
  }
} //-- End of Class

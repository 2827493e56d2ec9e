package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALovActionButtonBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;

//--------------------------------------------------------------------------------------------------
// This class is used to manage LOV Metadata.
//--------------------------------------------------------------------------------------------------

class OALovManager implements OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OALovManager.java 120.4 2009/08/12 11:16:00 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

// Static variables

  // Cache of LOV relations read from the AK metadata, keyed by region and LOV item.
  protected static Hashtable mLovCache = new Hashtable();

//------------------------------------------------------------------------------------------------
// Instance Variables
//------------------------------------------------------------------------------------------------

  private OAApplicationModule mLovAppMod = null;

//------------------------------------------------------------------------------------------------
// Constructor
//------------------------------------------------------------------------------------------------

  //-----------------------------------------------------------------------------------------------
  // OALovManager
  // Constructor
  //-----------------------------------------------------------------------------------------------

  public OALovManager()
  {
  }



  //------------------------------------------------------------------------------------------------
  // getLovMapsForMultiSelectLov
  //
  // DESCRIPTION:
  //  This function builds the LOV maps declared by the LOV action mappings of a
  //  multi-select LOV action button.
  //
  // INPUT Parameters:
  //  context:   OAPageContext
  //  webBean:    The OALovActionButtonBean that we want to get LOV maps on.
  //
  // OUTPUT:
  //   Dictionary[]: one entry per mapping with a resultTo value,
  //                 holding lovItemName and lovBaseItemName.
  //-------------------------------------------------------------------------------------------------

  public Dictionary[] getLovMapsForMultiSelectLov(OAPageContext   context,
                                                  OAWebBean       webBean)
  {
    MDSContext mdContext = context.getMDSContext();

    // Get the name of the multi-select list from the webbean.
    String multiSelectLovName = ((OALovActionButtonBean)webBean).getUINodeName();

    // Get the JRADWebBeanMetaData that was placed on the bean as a transient attr.
    JRADWebBeanMetaData jmdWebBeanMetaData = (JRADWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);
    // Returns null rather than an empty array when the bean carries no metadata.
    if (jmdWebBeanMetaData == null)
      return null;

    // Get the JRAD ElementReference defined on the webbean.  This is the reference to the JRAD XML
    //  declaration of the LOV.  Resolve the Document Portion of it.
    MElement jradLovElementReference = jmdWebBeanMetaData.getJRADMElement(mdContext);
    jradLovElementReference.getDocumentReference(mdContext);

    OAWebBeanMetaData[] regionChildren = jmdWebBeanMetaData.getRegionMData().getWebBeanChildrenMetaData(context);

    int numDataItems = (regionChildren == null) ? 0 : regionChildren.length;
    // An empty region is only reported in developer mode, and processing continues. A missing
    // mapping group still throws in getRelationCount.
    if (numDataItems == 0)
    {
      if (context.isDeveloperMode())
      {
        OAException msg = new OAException("FND","FND_NO_LOVINPUT_DATA",
                                          new MessageToken[]{(new MessageToken("ITEM_NAME", multiSelectLovName))});
        context.putDialogMessage(msg);
      }
    }

    // Get the LovActionMappings declared on the bean.
    MElementList lovChildren = jmdWebBeanMetaData.getJRADMElement(mdContext).
      getChildren(mdContext, LOVACTIONMAPPINGS_GROUPING);

    // The array is sized by counting every mapping with a non-null resultTo or criteriaFrom, but
    // this loop stores only mappings whose resultTo is non-blank. Criteria-only mappings and blank
    // resultTo values leave null slots at the end. For example, two mappings, each with both
    // attributes, give 4 slots and 2 filled entries, so callers must skip nulls. getRelationCount
    // throws when the mapping group is null or empty.
    int relationCount = getRelationCount(context, lovChildren, true);
    Dictionary[] allLovRelations = new Dictionary[relationCount];
    // Starts at -1 because the index is incremented before each store, so the first relation lands
    // in slot 0.
    relationCount = -1;

    int numLovChildren    =  lovChildren.length();

    Vector vLovResultToNames = new Vector(lovChildren.length());

    for (int lovItemIndex = 0; lovItemIndex < numLovChildren; lovItemIndex++)
    {
      Dictionary currentLovRelation = null;

      MElement lovActionMapping = lovChildren.element(lovItemIndex);
      String lovItemName       =
        (String)lovActionMapping.getAttributeValue(mdContext, LOVITEM_ATTR);
      String lovBaseItemName =
        (String)lovActionMapping.getAttributeValue(mdContext, RESULT_TO_ATTR);

      // A missing lovItem is reported in every mode, not just developer mode. The mapping is still
      // processed with a null item name.
      if (lovItemName == null)
      {
        OAException msg = new OAException("FND","FND_INVALID_LOVITEM_DATA",
                                          new MessageToken[]{(new MessageToken("ITEM_NAME", lovItemName))});
        context.putDialogMessage(msg);
      }

      // A null or whitespace-only resultTo makes this a backwards relation, and it adds no entry
      // to the result.
      boolean isBackwardsRelation = (lovBaseItemName == null || "".equals(lovBaseItemName.trim()));
      if (!isBackwardsRelation)
      {
        // A repeated resultTo target is only reported. The duplicate mapping still produces its
        // own relation.
        if (!vLovResultToNames.contains(lovBaseItemName))  //Duplicate Assignment on Base Item
        {
          vLovResultToNames.addElement(lovBaseItemName);
        }
        else
        {
          if (context.isDeveloperMode())
          {
            OAException msg = new OAException("FND","FND_INVALID_RESULTTO_DATA",
                                            new MessageToken[]{(new MessageToken("ITEM_NAME", multiSelectLovName))});
             context.putDialogMessage(msg);
          }
        }
      }
      boolean isTransient = (lovItemName == null || "".equals(lovItemName.trim()));

      // Transform the LOVITEM name when one is defined.
      if (!isTransient)
      {
        // Duplicate detection above compares the raw names, so it must run before the names are
        // transformed.
        lovItemName = JRADWebBeanMetaData.transformId(lovItemName);
      }

      // Transform the resultTo name when one is defined.
      if (!isBackwardsRelation)
        lovBaseItemName = JRADWebBeanMetaData.transformId(lovBaseItemName);

      //-----------------------------------------------------
      // Only mappings with a resultTo value produce a relation.
      //-----------------------------------------------------
      if (!isBackwardsRelation)
      {
        relationCount++;
        currentLovRelation = new ArrayMap(2);
        currentLovRelation.put("lovItemName",     lovItemName);
        currentLovRelation.put("lovBaseItemName", lovBaseItemName);
        allLovRelations[relationCount] = currentLovRelation;
      }
    }
    return allLovRelations;
  }





  //------------------------------------------------------------------------------------------------
  // getLovRelations
  //
  // DESCRIPTION:
  //  This function packages all the relevant LOV behavior information into a Dictionary.
  //  One Dictionary entry per each of the LOV relations to each of the attributes affect by
  //  Lov Interactions
  //
  //  1. BaseItemName the item that the value eventually wants to get placed into when the LOV
  //                  returns and the user does an OK from the LOV selection, or the item
  //                  the criteria value is taken from.
  //
  //  2. LovItemName the name of the ( Lov Declaration item ) the values will be returned in.
  //
  //  3. Direction Flag - This flag indicates the behavior of the LOV Item or the way it will behave
  //                      with the BaseItem
  //
  //                      RESULT           Means the value of the LOV Item will be placed in the
  //                                       base item on callback.
  //                      CRITERIA         Should be sent as a qualifier when the LOV submits
  //                      PASSIVE_CRITERIA Criteria mapping marked for programmatic query.
  //  4. Lov Required Flag - If the field is one of the criteria's then identifies as required at the
  //                         LOV submission time.
  //
  //  JRAD metadata is read from the LOV mappings of the bean; otherwise the relations are
  //  queried from the AK metadata and cached in mLovCache.
  //========================================================================

  public Dictionary[] getLovRelations(OAPageContext context,
                                      OAWebBean      webBean,
                                      String         globLoadRegionId,
                                      int            regionApplId,
                                      String         lovItemId,
                                      String         lovSelectedAttr,
                                      int            lovViewApplId,
                                      ApplicationModule am)
  {
    MDSContext mdContext       = context.getMDSContext();

    // Retrieve the meta data for this webBean.
    OAWebBeanMetaData webBeanMetaData = (OAWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);

    // There is extra logic that needs to be processed if this is an LOVChoiceBean.
    boolean isLovChoice  = (webBean instanceof OAMessageLovChoiceBean);

    // For JRAD metadata, a relations array already stored on the bean metadata under
    // LOV_RELATIONS_KEY is returned as is, without reading the mappings again.
    if (webBeanMetaData.isJRADMetaData(context))
    {
      JRADWebBeanMetaData jmdWebBeanMetaData = (JRADWebBeanMetaData)webBeanMetaData;
      Dictionary[] previousResults =
        (Dictionary[])jmdWebBeanMetaData.getAttribute(context, LOV_RELATIONS_KEY);

      if (previousResults != null)
        return previousResults;

      // The JRAD ElementReference defined on the webbean.  This is the reference to the JRAD XML
      //  declaration of the LOV.
      MElement jradLovElementReference = jmdWebBeanMetaData.getJRADMElement(mdContext);

      OAWebBeanMetaData[] regionChildren = jmdWebBeanMetaData.getRegionMData().getWebBeanChildrenMetaData(context);

      int numDataItems = (regionChildren == null) ? 0 : regionChildren.length;
      if (numDataItems == 0)
      {
        if (context.isDeveloperMode())
        {
          OAException msg = new OAException("FND","FND_NO_LOVINPUT_DATA",
                                            new MessageToken[]{(new MessageToken("ITEM_NAME", lovItemId))});
          context.putDialogMessage(msg);
        }
      }

      // Look for the listOfValues region among the children and check its table.
      boolean lovYesNo = false;
      // Only the first child whose style is LIST_OF_VALUES is checked. The cast requires that
      // child to be JRAD metadata.
      OAWebBeanMetaData dataWebBean = null;
      for (int dataIndex = 0;
           !lovYesNo && (dataIndex < numDataItems);
           dataIndex++)
      {
        // Retrieve the data item.
        dataWebBean = regionChildren[dataIndex];

        if ((dataWebBean != null)
         && "LIST_OF_VALUES".equals(dataWebBean.getStyle(context)))
        {
          lovYesNo = true;
          checkTableInsideListOfValues(context, (JRADWebBeanMetaData)dataWebBean);
          break;
        }
      }

      // A missing listOfValues region is only reported in developer mode and does not stop the
      // mapping scan.
      if (!lovYesNo && context.isDeveloperMode())
      {
        OAException msg = new OAException("FND","FND_NO_LISTOFVALUES_DATA",
                                          new MessageToken[]{(new MessageToken("ITEM_NAME", lovItemId))});
        context.putDialogMessage(msg);
      }


      // A null mapping group is reported here with a message chosen by bean type. The
      // getRelationCount call below then throws, so lovChildren is never null past that call.
      MElementList lovChildren = jradLovElementReference.getChildren(mdContext, LOVMAPPINGS_GROUPING);

      int numLovChildren    =  0;
      // Check for LOV Mappings.
      if (lovChildren == null)
      {
        if (!isLovChoice)
        {
          OAException msg = new OAException("FND","FND_NO_LOVMAP_DATA",
                                            new MessageToken[]{(new MessageToken("REGION", globLoadRegionId)),
                                                               (new MessageToken("REGIONAPPLID", String.valueOf(regionApplId))),
                                                               (new MessageToken("ITEM_NAME", lovItemId))});
           context.putDialogMessage(msg);
        }
        else
        {
          OAException msg = new OAException("FND","FND_NO_LOVMAPS_FOR_LOVCHOICE",
                                            new MessageToken[]{(new MessageToken("REGION", globLoadRegionId)),
                                                               (new MessageToken("REGIONAPPLID", String.valueOf(regionApplId))),
                                                               (new MessageToken("ITEM_NAME", lovItemId))});
          context.putDialogMessage(msg);
        }
      }

      // The same sizing rule as the multi-select case applies. Mappings with a non-null but blank
      // resultTo or criteriaFrom are counted and never filled, leaving trailing null slots. A
      // mapping with both a resultTo and a criteriaFrom takes two slots.
      int relationCount = getRelationCount(context, lovChildren, isLovChoice);
      Dictionary[] allLovRelations = new Dictionary[relationCount];
      relationCount = -1;
      numLovChildren = lovChildren.length();

      Vector vLovResultToNames          = new Vector(lovChildren.length());
      Hashtable mapLovCriteria          = new Hashtable(lovChildren.length());
      Hashtable mapLovPassiveCriteria   = new Hashtable(lovChildren.length());

      for (int lovItemIndex = 0; lovItemIndex < numLovChildren; lovItemIndex++)
      {
        Dictionary currentLovRelation = null;

        MElement lovActionMapping = lovChildren.element(lovItemIndex);
        String lovItemName       =
          (String)lovActionMapping.getAttributeValue(mdContext, LOVITEM_ATTR);
        String lovBaseItemName =
          (String)lovActionMapping.getAttributeValue(mdContext, RESULT_TO_ATTR);
        String criteriaItemName  =
          (String)lovActionMapping.getAttributeValue(mdContext, CRITERIA_FROM_ATTR);
        Boolean passiveMapping =  (Boolean)lovActionMapping.getAttributeValue(mdContext,
                                           PROGRAMMATIC_QUERY_ATTR);
        // The requiredForLov attribute is unboxed directly, so every mapping must carry it. It
        // becomes the "Y"/"N" flag used only on criteria relations.
        String requiredForLovFlag =  ((Boolean)lovActionMapping.getAttributeValue(mdContext,
                                           REQUIRED_FOR_LOV_ATTR)).booleanValue()  ? "Y" : "N";

        String useForValidation        = (String)lovActionMapping.getAttributeValue(mdContext, USE_FOR_VALIDATION_ATTR);

        // Only RESULT relations receive lovEmptyValueAllowed, and it stays null unless
        // useForValidation is exactly "yes" or "no".
        String emptyValueAllowedFlag = null;
        // Validation on means empty values are not allowed; any other value leaves the flag unset.
        if ("yes".equals(useForValidation))
          emptyValueAllowedFlag = "N";
        else if ("no".equals(useForValidation))
          emptyValueAllowedFlag = "Y";

        if (lovItemName == null)
        {
          OAException msg = new OAException("FND","FND_INVALID_LOVITEM_DATA",
                                            new MessageToken[]{(new MessageToken("ITEM_NAME", lovItemName))});
          context.putDialogMessage(msg);
        }

        // Check that the resultTo item can be located.
        if (lovBaseItemName != null)
        {
          // Called only for its dialog message when the resultTo item cannot be found. The element
          // it returns is not kept.
          getRelationMElement(context, jradLovElementReference, lovBaseItemName);
        }

        MElement criteriaMElement = null;

        // A null or whitespace-only criteriaFrom means the mapping adds no criteria relation.
        boolean isCriteriaEmpty = (criteriaItemName == null || "".equals(criteriaItemName.trim()));

        if (!isCriteriaEmpty)
          criteriaMElement = getRelationMElement(context, jradLovElementReference, criteriaItemName);

        boolean isBackwardsRelation = (lovBaseItemName == null || "".equals(lovBaseItemName.trim()));

        if (!isBackwardsRelation)
        {
          if (!vLovResultToNames.contains(lovBaseItemName))  //Duplicate Assignment on Base Item
          {
            vLovResultToNames.addElement(lovBaseItemName);
          }
          else
          {
            if (context.isDeveloperMode())
            {
              OAException msg = new OAException("FND","FND_INVALID_RESULTTO_DATA",
                                              new MessageToken[]{(new MessageToken("ITEM_NAME", lovItemId))});
              context.putDialogMessage(msg);
            }
          }
        }

        // A lov item may feed only one criteria and one passive criteria mapping.
        if (!isCriteriaEmpty && !passiveMapping.booleanValue() && lovItemName != null)
        {
          if (!mapLovCriteria.containsKey(lovItemName))
          {
            mapLovCriteria.put(lovItemName, criteriaItemName);
          }
          else
          {
            if (context.isDeveloperMode())
            {
              OAException msg = new OAException("FND","FND_INVALID_CRITERIAFROM_DATA",
                                              new MessageToken[]{(new MessageToken("ITEM_NAME", lovItemId))});
              context.putDialogMessage(msg);
            }
          }
        }

        if (!isCriteriaEmpty && passiveMapping.booleanValue() && lovItemName != null)
        {
          if (!mapLovPassiveCriteria.containsKey(lovItemName))
          {
            mapLovPassiveCriteria.put(lovItemName, criteriaItemName);
          }
          else
          {
            if (context.isDeveloperMode())
            {
              OAException msg = new OAException("FND","FND_INVALID_CRITERIAFROM_DATA",
                                              new MessageToken[]{(new MessageToken("ITEM_NAME", lovItemId))});
              context.putDialogMessage(msg);
            }
          }
        }

        // A lov item name counts as transient when it is blank. Blank names are stored
        // untransformed.
        boolean isTransient = (lovItemName == null || "".equals(lovItemName.trim()));

        // Transform the LOVITEM name when one is defined.
        if (!isTransient)
        {
          lovItemName = JRADWebBeanMetaData.transformId(lovItemName);
        }

        // Transform the resultTo name when one is defined.
        if (!isBackwardsRelation)
          lovBaseItemName = JRADWebBeanMetaData.transformId(lovBaseItemName);

        // The label comes from the criteria item and is also put on this mapping's RESULT
        // relation. A mapping without criteria gets a null label.
        String lovLabelLong = null;

        if (!isCriteriaEmpty)
        {
          // Transform the criteria name and take the label from the criteria item.
          criteriaItemName = JRADWebBeanMetaData.transformId(criteriaItemName);


          JRADWebBeanMetaData criteriaMetaData = new JRADWebBeanMetaData(mdContext, criteriaMElement);
          lovLabelLong = criteriaMetaData.getLabel(context);
        }
        // A mapping with neither a resultTo nor a criteriaFrom produces no relation, and it is
        // reported in every mode.
        if (isBackwardsRelation && isCriteriaEmpty)
        {
          OAException msg = new OAException("FND","FND_NO_BASEITEM_DATA",
                                            new MessageToken[]{(new MessageToken("ITEM_NAME", lovItemId))});

          context.putDialogMessage(msg);
        }

        // The RESULT relation is stored before the CRITERIA relation of the same mapping, so
        // entries follow mapping order with result first.
        if (!isBackwardsRelation)
        {
          relationCount++;

          currentLovRelation = new ArrayMap(5);
          currentLovRelation.put("lovItemName", lovItemName);
          currentLovRelation.put("lovBaseItemName", lovBaseItemName);
          currentLovRelation.put("lovDirection", "RESULT");
          currentLovRelation.put("lovRequiredFlag", "N");
          currentLovRelation.put("attributeLabelLong", lovLabelLong);
          currentLovRelation.put("lovEmptyValueAllowed", emptyValueAllowedFlag);

          allLovRelations[relationCount] = currentLovRelation;
        }

        if (!isCriteriaEmpty)
        {
          relationCount++;
          currentLovRelation = new ArrayMap(5);
          currentLovRelation.put("lovItemName", lovItemName);
          currentLovRelation.put("lovBaseItemName", criteriaItemName);

          if (!passiveMapping.booleanValue())
            currentLovRelation.put("lovDirection", "CRITERIA");
          else
            currentLovRelation.put("lovDirection", "PASSIVE_CRITERIA");

          currentLovRelation.put("lovRequiredFlag", requiredForLovFlag);
          currentLovRelation.put("attributeLabelLong", lovLabelLong);
          allLovRelations[relationCount] = currentLovRelation;
        }

       }

      return allLovRelations;
    }

    // The cache key is the plain concatenation of the five lookup values. For example, region "R",
    // appl id 0, item "I", attribute "A" and view appl id 601 give "R0IA601". cacheLovRelations
    // builds the same key and must stay in step with this one.
    Dictionary[] allLovRelations = (Dictionary[])mLovCache.get(globLoadRegionId+regionApplId+lovItemId+lovSelectedAttr+lovViewApplId);
    // The lookup and the later put are separate calls on a shared static table. Two requests may
    // both query, and the later put replaces the earlier array.
    if (allLovRelations != null)
      return allLovRelations;

    ViewObject lovRelationVo     = null;
    try
    {
      //-----------------------------------------------------------------
      // Select the AK LOV relations for that region.
      // Key - RegionCode / RegionAppId / ItemAttribute / LOVRegionCode
      //                                                   / LOVRegionApplicationID
      //-----------------------------------------------------------------


      lovRelationVo = am.createViewObject(null, "oracle.apps.ak.region.server.LovRelationsVO");
      // A range size of -1 puts every row in range, so next() below can walk all numLovRelations
      // rows.
      lovRelationVo.setRangeSize(-1);
      // The parameter order must match the bind order of LovRelationsVO: region code, region appl
      // id, item, selected attribute, then view appl id.
      lovRelationVo.setWhereClauseParam(0, globLoadRegionId);
      lovRelationVo.setWhereClauseParam(1, IntegerUtils.getInteger(regionApplId));
      lovRelationVo.setWhereClauseParam(2, lovItemId);
      lovRelationVo.setWhereClauseParam(3, lovSelectedAttr);
      lovRelationVo.setWhereClauseParam(4, IntegerUtils.getInteger(lovViewApplId));

      int numLovRelations = lovRelationVo.getRowCount();
      // Unlike the JRAD path, missing AK relations are a hard failure. Nothing is cached in that
      // case, so the next call queries again.
      if (numLovRelations == 0)
      {
        OAException msg = new OAException("FND","FND_NO_LOV_RELATION_INFO",
                                          new MessageToken[]{(new MessageToken("REGION", globLoadRegionId)),
                                                             (new MessageToken("REGIONAPPLID", String.valueOf(regionApplId))),
                                                             (new MessageToken("ITEM_NAME", lovItemId))});

        throw msg;

      }

      // Every slot is filled here, so the AK result has no null entries, and relations keep the
      // order of the view object rows.
      allLovRelations = new Dictionary[numLovRelations];
      for (int i = 0; i < numLovRelations; i++)
      {
        OARow currentRow = (OARow)lovRelationVo.next();
        Dictionary currentLovRelation = new ArrayMap(5);

        String dirFlag = (String)currentRow.getAttribute("DirectionFlag");

        currentLovRelation.put("lovItemName",     (String)currentRow.getAttribute("LovItemName"));
        currentLovRelation.put("lovBaseItemName", (String)currentRow.getAttribute("BaseItemName"));
        currentLovRelation.put("lovDirection",    dirFlag);
        currentLovRelation.put("lovRequiredFlag", (String)currentRow.getAttribute("RequiredFlag"));
        currentLovRelation.put("attributeLabelLong", (String)currentRow.getAttribute("AttributeLabelLong"));

        allLovRelations[i] = currentLovRelation;
      }
      mLovCache.put(globLoadRegionId+regionApplId+lovItemId+lovSelectedAttr+lovViewApplId, allLovRelations);

    }
    finally
    {
      // The view object is created per call and removed even when the zero-row exception is
      // thrown.
      lovRelationVo.remove();
    }
    return allLovRelations;
  }



  /**
   * This function locates an XML Relative to a passed in element.
   * The MElement is looked up in turn by the reference qualified with the
   * path of the element's local reference, by the plain reference, and
   * finally by the element's local reference itself.
   * A dialog message is added when none of these can be found.
    */
  private MElement getRelationMElement(OAPageContext context,
                                MElement relativeElement,
                                String localReference)
  {
    MElement resultToMElement = null;
    MDSContext mdContext = context.getMDSContext();
    String globalReference = localReference;
    String localRef = relativeElement.getLocalRef(mdContext);
    // Prefix the reference with the path of the local reference.
    String localPath = localRef;
    // Initialised to a value lastIndexOf never returns, so the branch runs whenever localRef is
    // non-null. Without a dot, lastIndexOf gives -1, the prefix is substring(0, 0), and the
    // reference is unchanged.
    int dotIndex = Integer.MIN_VALUE;
    if (localRef != null)
      dotIndex = localRef.lastIndexOf(".");
    if (dotIndex != Integer.MIN_VALUE)
    {
      // Cut off the last part of the path so the reference is looked up
      // at the same level as the element.
      localPath = localPath.substring(0, dotIndex+1);
      // For example, localRef "region1.item1" with reference "item2" gives "region1.item2". The
      // target is looked up beside the relative element first.
      localReference = localPath + localReference;
    }
    // Each lookup swallows MetadataDefException so the next form is tried. The order is qualified
    // reference, then plain reference, then the element's own local reference.
    try
    {
      resultToMElement = relativeElement.findRelative(mdContext,
                                                     localReference);
    }
    catch (MetadataDefException mdde)
    {
      // Error trapped right after this call.
    }
    try
    {
      if (resultToMElement == null)
      {
        resultToMElement = relativeElement.findRelative(mdContext,
                                                        globalReference);
      }
    }
    catch (MetadataDefException mdde)
    {
      // Error trapped right after this call.
    }
    try
    {
      if (resultToMElement == null)
      {
        resultToMElement = relativeElement.findRelative(mdContext,
                                                        localRef);
      }
    }
    catch (MetadataDefException mdde)
    {
      // Error trapped right after this call.
    }
    // The message names the reference as passed in, not the qualified form. A null return is
    // possible, and callers must allow for it.
    if (resultToMElement == null)
    {
      OAException msg = new OAException("FND","FND_NO_BASEITEM_DATA",
                                        new MessageToken[]{(new MessageToken("ITEM_NAME", globalReference))});
      context.putDialogMessage(msg);
    }
    return resultToMElement;
  }


  //------------------------------------------------------------------------------------------------
  // cacheLovRelations
  //
  // DESCRIPTION:
  //   This function caches LOV relations in the static LOV cache.
  //
  // Input Parameters
  //   region, LOV item and LOV view keys
  //   the LOV relations to cache
  //
  // Output
  //  None
  //-----------------------------------------------------------------------------------------------

  protected void cacheLovRelations(String globLoadRegionId,
                                   int regionApplicationId,
                                   String lovItemId,
                                   String lovItemAttr,
                                   int lovApplId,
                                   Dictionary[] allLovRelations)
  {
    mLovCache.put(globLoadRegionId+regionApplicationId+lovItemId+lovItemAttr+lovApplId, allLovRelations);
  }


  //------------------------------------------------------------------------------------------------
  // setLovApplicationModule
  //
  // DESCRIPTION:
  //   This function sets the application module that will
  //   be used to work with LOVs.
  //
  // Input Parameters
  //   Application Module
  //
  // Output
  //  None
  //-----------------------------------------------------------------------------------------------

  protected void setLovApplicationModule(OAApplicationModule lovAppMod)
  {
    mLovAppMod = lovAppMod;
  }

   //------------------------------------------------------------------------------------------------
  // getLovApplicationModule
  //
  // DESCRIPTION:
  //   This function returns the appModule used for LOVs.
  //
  // Input Parameters
  //   None
  //
  // Output
  //  Application Module
  //-----------------------------------------------------------------------------------------------
  protected OAApplicationModule getLovApplicationModule()
  {
    return mLovAppMod ;
  }


  //------------------------------------------------------------------------------------------------
  // getRelationCount
  //
  // DESCRIPTION:
  //  This function returns the number of relations associated with the LOV Mapping group.
  //-----------------------------------------------------------------------------------------------
 private int getRelationCount(OAPageContext context,
                              MElementList lovChildren, boolean isLovChoice)
 {
   MDSContext mdContext = context.getMDSContext();
   int resultToTotal  = 0;
   int criteriaFromTotal  = 0;

   // An absent or empty mapping group cannot yield any relation, so this throws instead of adding
   // a dialog message.
   if ((null == lovChildren) || (lovChildren.length() == 0))
   {
     // Throw an exception because when you are here it becomes unrecoverable.
     throw(new OAException("FND", "FND_NO_LOV_RELATIONS"));
   }

   for (int lovItemIndex = 0; lovItemIndex < lovChildren.length(); lovItemIndex++)
   {
     String resultToAttr =
        (String)lovChildren.element(lovItemIndex).getAttributeValue(mdContext,
                                                                    RESULT_TO_ATTR);
     String criteriaFromAttr =
        (String)lovChildren.element(lovItemIndex).getAttributeValue(mdContext,
                                                                    CRITERIA_FROM_ATTR);
     // Counts non-null values, including blank strings. Callers skip blank values when filling, so
     // the count is an upper bound on the filled entries.
     if (resultToAttr != null)
       resultToTotal++;
     if (criteriaFromAttr != null)
       criteriaFromTotal++;
   }

   // A missing resultTo or criteriaFrom is reported but does not stop processing. LOV choice beans
   // are exempt from the criteria check.
   if (resultToTotal == 0)
     context.putDialogMessage(new OAException("FND", "FND_NO_RESULTTO_ATTR"));
   if (criteriaFromTotal == 0 && !isLovChoice)
     context.putDialogMessage(new OAException("FND", "FND_NO_CRITERIAFROM_ATTR"));

   // Each mapping can count twice, once for resultTo and once for criteriaFrom, matching callers
   // that emit one relation for each.
   return resultToTotal + criteriaFromTotal;
 }


  /**
  * In developer mode, reports a dialog message when the
  * lov mapping element is not rendered.
  * @param context Page Context of the request.
  * @param childElement The JRAD element for the lovMapping item.
  * @param baseItemName The name of the baseItemName
  * (usually the resultToName)
 */
 private void validateRenderedAttr(OAPageContext context,
                           MElement childElement,
                           String baseItemName)
 {
   boolean lovMappingRendered = true;
   if (context.isDeveloperMode())
   {
     lovMappingRendered = ((Boolean)childElement.getAttributeValue(context.getMDSContext(),
                                                                               RENDERED_ATTR)).booleanValue();

     if (lovMappingRendered == false)
     {
       OAException msg = new OAException("FND","FND_RENDERED_TRUE_REQUIRED",
                                         new MessageToken[]{(new MessageToken("ITEM_NAME", baseItemName))});
       context.putDialogMessage(msg);

     }
   }
 }


 /**
 * This function checks that the listOfValues contains a table and returns the
   document reference of the table's base element, or of the listOfValues
   element when none is found.
  * @param pageContext Page Context of the request.
  * @param fvWebBean the listOfValues meta data.
 */
 private String checkTableInsideListOfValues(OAPageContext pageContext, JRADWebBeanMetaData fvWebBean)
 {
   // Localize Context
   OAWebBeanMetaData[] regionChildren = null;
   JRADWebBeanMetaData lovTableJWBMetaData = null;

   MDSContext mdContext = pageContext.getMDSContext();

   //------------------------------------------------------------------------------------
   // Step 1 - Get the document reference of the listOfValues element.
   //------------------------------------------------------------------------------------

   MElement baseLovMapping = fvWebBean.getJRADMElement(mdContext);
   // This listOfValues document reference is returned when no table element with a resolvable
   // reference is found.
   String mLayoutDocReference = baseLovMapping.getDocumentReference(mdContext);

   //------------------------------------------------------------------------------------
   // Step 2 - For the lov item find the table contained within the list of values..
   // stamped by the page author.
   //------------------------------------------------------------------------------------

   boolean hasLovTable = false;
   regionChildren = fvWebBean.getRegionMData().getWebBeanChildrenMetaData(pageContext);


   // An empty listOfValues is reported only in developer mode. The loop below then does not run,
   // and the table-missing message follows.
   int numDataItems = regionChildren != null ? regionChildren.length : 0;
   if (numDataItems == 0)
   {
     if(pageContext.isDeveloperMode())
     {
       String lovItemName = (String)fvWebBean.getAttribute(pageContext, JRADWebBeanMetaData.LOCAL_NAME_ATTR);
       pageContext.putDialogMessage(
         new OAException("FND", "FND_NO_LISTOFVALUES_DATA",
                          new MessageToken[] {
         (new MessageToken("ITEM_NAME", lovItemName))}));
     }
   }

   for (int dataIndex=0;
        ((dataIndex < numDataItems) && !hasLovTable);
        dataIndex++)
    {
      // The cast requires every child of the listOfValues to be JRAD metadata.
      lovTableJWBMetaData = (JRADWebBeanMetaData)regionChildren [dataIndex];

      // The local name is matched without regard to case. The loop stops at the first table even
      // when its base element cannot be resolved.
      if ("table".equalsIgnoreCase((String)lovTableJWBMetaData.getAttribute(pageContext, LOCALNAME_ATTR)))
      {
        MElement lovTableMElement = null;

        JRAD2AKMapper jrad2AkMapper = JRAD2AKMapper.getInstance();
        lovTableMElement = jrad2AkMapper.getBaseMElement(pageContext.getMDSContext(),
                                                         lovTableJWBMetaData.getJRADMElement(pageContext));

        if (lovTableMElement != null)
        {
          String absLovTableElementReference = OAFwkUtils.getStringReference(mdContext,
                                                 lovTableMElement);

          // Absolute Element Table Reference
          if (absLovTableElementReference != null)
          {
            // Keep only the part of the reference before the first dot.
            int dotIndex = absLovTableElementReference.indexOf(".");
            // Only the document part before the first dot is kept. For example,
            // "/x/y/Page.region1.table1" gives "/x/y/Page", and a reference with no dot is kept
            // whole.
            if (dotIndex != -1)
              mLayoutDocReference = absLovTableElementReference.substring(0, dotIndex);
            else
              mLayoutDocReference = absLovTableElementReference;
          }
        }
       //break to stop processing.
       hasLovTable = true;
     }
   }

   if (!hasLovTable)
   {
     if(pageContext.isDeveloperMode())
     {
       pageContext.putDialogMessage(
         new OAException("FND", "FND_NO_TABLE_IN_LISTOFVALUES",
                          new MessageToken[] {
         (new MessageToken("LISTOFVALUES", fvWebBean.getID(pageContext)))}));
     }
   }
   return mLayoutDocReference;
 }
}

package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanLov;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAGraphTableBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoObjException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;

// ---------------------------------------------------------------------------
/**
   Helper class to provide helper methods to perform various PPR operations
   like firing auto partial targets upon event etc.
**/
// ---------------------------------------------------------------------------
public class PPRHelper implements OAWebBeanConstants
{
  public static final String RCS_ID =
    "$Header: PPRHelper.java 120.13.12020000.5 2016/02/22 07:08:00 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Name prefix of the raw rendered attribute keys
  private static final String RENDERED_ATTR_NAME_RAW_STR =
    UIConstants.RENDERED_ATTR.getAttributeName() + "_RAW";

  /**
   * Holds only static members and is not instantiated.
   */
  private PPRHelper()
  {
  }

  /**
   * True only when the profile value is exactly "Y"; null, "y" or any other value gives false.
   */
  static boolean isPPRDebuggingEnabled(OAPageContext pageContext)
  {
    if ( "Y".equals(pageContext.getProfile("FND_ENABLE_PPR_DEBUGGING")) )
    {
      return true;
    }
    return false;
  }

  /**
   * True only when the profile value is exactly "Y"; null, "y" or any other value gives false.
   */
  static boolean isPPRBackButtonSupportDisabled(
    OAPageContext pageContext )
  {
    if ( "Y".equals(pageContext.getProfile("FND_PPR_BACK_DISABLED")) )
    {
      return true;
    }
    return false;
  }

  /**
   * A null page context counts as PPR enabled. The session value is read first. Only when it is
   * null or empty is the profile read and its result stored in the session, so later profile
   * changes are not seen by a session that already holds a value.
   */
  static boolean isPPRDisabled(
    OAPageContext pageContext )
  {
    if (pageContext == null)
    {
      return false;
    }
    
    Boolean pprDisabled = null;
    String disabledVal = (String)pageContext.getSessionValue(
      "FND_PPR_DISABLED"); 
    if ( disabledVal == null || "".equals(disabledVal) )
    {
      // Fall back to the profile and cache the result in the session
      disabledVal = pageContext.getProfile(
        "FND_PPR_DISABLED");
      if ( disabledVal == null || "".equals(disabledVal) )
      {
        // An unset profile is stored as "N", so the session value is non-empty and the profile is
        // not read again for this session.
        disabledVal = "N";
      }
      pageContext.putSessionValue("FND_PPR_DISABLED", 
                                  disabledVal);
    }

    if ( "Y".equals(disabledVal) )
    {
      pprDisabled = Boolean.TRUE;
    }
    else
    {
      pprDisabled = Boolean.FALSE;
    }

    return pprDisabled;
  }

  // ---------------------------------------------------------------------------
  // Clears the view object-bean reverse map of the root application module.
  // ---------------------------------------------------------------------------
  public static void clearReverseMap(OAPageContext pageContext) 
  {
    // A null page context is a no-op.
    if (pageContext == null) return;

    OAViewWebBeanMap.removeMap(pageContext.getRootApplicationModule());
  }


  // ---------------------------------------------------------------------------
  // Clears the view object-hGrid reverse map.
  // ---------------------------------------------------------------------------
  static void clearHGridMap(OAApplicationModule rootAm) 
  {
      if (rootAm == null) return;
  
      OAViewWebBeanMap.clearHGridMap(rootAm);
  }

  // ---------------------------------------------------------------------------
  // Clears the view object-hGrid reverse map for the given hGrid id.
  // ---------------------------------------------------------------------------
  static void clearHGridMapByID(OAApplicationModule rootAm, String hGridId) 
  {
      if (rootAm == null) return;
  
      OAViewWebBeanMap.clearHGridMapByID(rootAm, hGridId);
  }

  // ---------------------------------------------------------------------------
  // Unmarks all web beans that have been marked as partial targets.
  // ---------------------------------------------------------------------------
  public static void clearTargetList(OAPageContext pageContext)
  {
    if (pageContext == null) return;

    // Without a root application module there is nothing to unmark.
    OAApplicationModule rootViewAM = pageContext.getRootApplicationModule();
    if (rootViewAM != null)
    {
      // remove all the WebBeans that could have been marked dirty 
      OAViewWebBeanMap.unmarkAllWebBeans(rootViewAM);
    }
  }


  // ---------------------------------------------------------------------------
  // Creates the view object-bean reverse map for a whole UI hierarchy starting
  // with the rootWebBean of the page.
  // ---------------------------------------------------------------------------
  public static void createReverseMapForRoot(OAPageContext pageContext) 
  {
    if (pageContext == null) return;

    removeListeners(pageContext);
 
    // only create reverse map if PPR is supported
    if ( isPPRDisabled(pageContext) )
    { 
     return;
    }

    OAWebBean rootWebBean = pageContext.getRootWebBean();

    //make a local variable to collect the creation of the map,
    //then set the map into the pageContext once it is completely filled
    OAViewWebBeanMap viewWebBeanMap = new OAViewWebBeanMap();

    // Built into a local map with no parent bean for the root, and published only once the whole
    // tree has been walked.
    addMappingsForBean(pageContext, rootWebBean, viewWebBeanMap, null, null, null);

    // A page whose beans carry no partial action, and that contains none of the bean types that
    // force PPR, neither publishes this map nor registers listeners.
    if ( viewWebBeanMap.hasPPRActions() )
    {
      // The map must be published before addListeners runs, because addListeners reads it back
      // through getMap.
      OAViewWebBeanMap.setMap(pageContext, viewWebBeanMap);

      // Register the listeners for the views of the new map.
      //
      addListeners( pageContext );
    }
 }

  // ---------------------------------------------------------------------------
  // This is an empty stub.
  // ---------------------------------------------------------------------------
  static void removeListeners(OAPageContext pageContext)
  {
  }

  // ---------------------------------------------------------------------------
  // Synchronizes listener registration with the state of the view/webbean map
  // ---------------------------------------------------------------------------
  static void addListeners(OAPageContext pageContext)
  {
    OAViewWebBeanMap viewWebBeanMap = OAViewWebBeanMap.getMap(pageContext);
    if (viewWebBeanMap == null) return;

    String[] allMapViews = viewWebBeanMap.getAllViewInstances();

    // Nothing to do if the number of views did not change
    if (allMapViews.length == viewWebBeanMap.getLastViewCount()) return;

    OAApplicationModule am = (OAApplicationModule)
                    pageContext.getRootApplicationModule();
    ViewObject vo;

    for (int i = 0; i < allMapViews.length; i++)
    {
      //Get the view object; skip it if it cannot be found.
      try
      {
        // A view that cannot be found is skipped and the remaining views are still processed.
        vo = am.findViewObject(allMapViews[i]);
      }
      catch(NoObjException e)
      {
        continue;
      }
    
      if (vo == null) continue;
  
      // Views that are not OAViewObject instances get no listener, and neither do their iterators
      // or row sets.
      if (!(vo instanceof OAViewObject))
      {
        continue;
      }
  
      // One shared listener instance is added to the view, to its own iterators, and to the
      // iterators of each of its row sets.
      vo.addListener(ViewChangeListener.getInstance());

      // Also listen to any RowSetIterators that belong to this
      //  view object, if any
      RowSetIterator[] iterators = vo.getRowSetIterators();
      for (int j = 0; j < iterators.length; j++)
      {
          iterators[j].
                 addListener(ViewChangeListener.getInstance());
      }

      // If there are RowSets associated with this view object, then
      //  drill down and also subscribe to the RowSetIterators
      //  associated with the RowSets
      RowSet[] rowSets = vo.getRowSets();
      for (int j = 0; j < rowSets.length; j++)
      {
          RowSetIterator[] rowSetIters = 
                    rowSets[j].getRowSetIterators();
          for (int k = 0; k < rowSetIters.length; k++)
          {
              rowSetIters[k].
                 addListener(ViewChangeListener.getInstance());
          }
      }    
    }


    // -----------------------------------------------------------
    // Sync the map with the number of view Instances
    // -----------------------------------------------------------

    viewWebBeanMap.setLastViewCount(allMapViews.length);
  }


  // ---------------------------------------------------------------------------
  // Processes a FireAction entry and maps any bound properties that have been
  // used within the action
  // ---------------------------------------------------------------------------
  private static void addMappingsForAction(OAPageContext pageContext,
                                           FireAction action,
                                           UINode bean,
                                           OAViewWebBeanMap viewBeanMap,
                                           String viewInstanceName,
                                           String viewObjectUsageName)
  {
    // The PPR flag is set before the parameters are checked, so a partial action without
    // parameters still makes the page keep its map.
    if ( action instanceof FirePartialAction )
    {
      viewBeanMap.setHasPPRActions(true);
    }

    Parameter[] parameters = action.getParameters();

    if ( parameters == null )
    {
      return;
    }

    for ( int i=0; i < parameters.length; i++ )
    {
      BoundValue rawValue = parameters[i].getRawValue();

      if ( rawValue instanceof OADataBoundValue )
      {
        // A non-empty result always holds the view object at index 0 and a usage name, possibly
        // null, at index 1.
        Object[] viewObjects = getViewUsageAndName(pageContext,
          bean, ((OADataBoundValue)rawValue).getViewName(pageContext), viewInstanceName,
          viewObjectUsageName);

        if ( viewObjects.length > 0 )
        {
          ViewObject viewObject = (ViewObject)viewObjects[0];

          String usageName = (String)viewObjects[1];

          if ( usageName != null &&
            !"_NON_VIEW_OBJECT_DATA".equals(usageName) )
          {
            // Besides the bound attribute, every key attribute of the view is mapped, so a change
            // of a row key also refreshes this bean.
            viewBeanMap.put(bean, usageName,
              (((OADataBoundValue)rawValue).getViewAttributeName(pageContext)));

            AttributeDef[] viewKeyAttributeDefs =
              viewObject.getKeyAttributeDefs();

            for ( int j=0; j < viewKeyAttributeDefs.length; j++ )
            {
              viewBeanMap.put(bean, usageName,
                viewKeyAttributeDefs[j].getName());
            }
          }
        }
      }
    }
  }


  // ---------------------------------------------------------------------------
  // Processes bound properties of a ui bean and binds UI to View Objects
  // ---------------------------------------------------------------------------
  private static void addMappingsForBeanProperties(OAPageContext pageContext,
                                                   UINode bean,
                                                   OAViewWebBeanMap viewBeanMap,
                                                   String viewInstanceName,
                                                   String viewObjectUsageName)
  {
    // Nodes that are not mutable are ignored. A mutable node that is not a BaseMutableUINode
    // throws, and since this runs during the tree walk, such a node stops map creation for the
    // whole page.
    if ( !( bean instanceof MutableUINode) )
    {
      return;
    }

    if ( !( bean instanceof BaseMutableUINode ) )
    {
      throw new RuntimeException("Don't know how to " +
            "get bound value object from node");
    }

    // Only web beans carry a ppr map
    // ---------------------------------------------------
    if ( !( bean instanceof OAWebBean ) )
    {
      // Non-web beans return here, so the pick list columns below are not read for them either.
      return;
    }

    OAWebBean webBean = (OAWebBean)bean;

    // Take the map of bindings for this webbean
    // -----------------------------------------
    OARenderingContext rc = pageContext.getRenderingContext();

         
    HashMap pprMap = webBean.getPPRMap();

    // Get all bindings, if the ppr map has been made
    //
    if ( pprMap != null && pprMap.size() > 0 )
    {
      Iterator i = pprMap.keySet().iterator();
      while ( i.hasNext() )
      {
        AttributeKey key = (AttributeKey)i.next();

        // If the key is null move on.
        //
        if ( key == null )
        {
          continue;
        }

        // Lookup the value for the key.
        //
        Object boundValue = pprMap.get(key);

        // Skip if value is null
        // ------------------------------------------
        if ( boundValue == null )
        {
          continue;
        }

        // The bound value classes below are compared with equals, not instanceof, so a subclass of
        // any listed class is not mapped.
        Class boundValClass = boundValue.getClass();

        /*
               Handle primary action attribute - a fire action
         */
        if ( key.equals(UIConstants.PRIMARY_CLIENT_ACTION_ATTR) )
        {
          // Any primary action needs to be added
          //
          if ( boundValue instanceof OABoundValueFireAction )
          {
            // A wrapped fire action is resolved with the rendering context first, so the
            // FireAction check below sees the action itself.
            boundValue = ((OABoundValueFireAction)boundValue).
              getFireAction(pageContext.getRenderingContext());
          }

          if ( boundValue instanceof FireAction )
          {
            addMappingsForAction(pageContext, (FireAction)boundValue, bean,
              viewBeanMap, viewInstanceName, viewObjectUsageName);
          }
        }
        else
        /*
                Now handle all other data bound value pprMap entries
         */
        if ( boundValue instanceof OABoundValue &&
             (boundValClass.equals(OADataBoundValue.class) ||
              boundValClass.equals(OADataBoundValueViewObject.class) ||
              boundValClass.equals(OADataBoundValueDateField.class) ||
        
              boundValClass.equals(OADataBoundValuePickListSelectionIndex.class) ||
              boundValClass.equals(OADataBoundValuePickListTextBinding.class) ||
              boundValClass.equals(OADataBoundValuePickListValueBinding.class) ||
              boundValClass.equals(OADataBoundValueTableSelector.class) ||
              boundValClass.equals(OADataBoundValueFormValue.class) ||
              boundValClass.equals(OADataBoundValueCheckBox.class) ||
              boundValClass.equals(OADataBoundValueRadioButton.class) ||
              boundValClass.equals(OADataBoundValueSwitcher.class) ||
              boundValClass.equals(OADataBoundValueGraph.class) ||
              boundValClass.equals(OADataBoundValueKeyFlex.class) ||
              boundValClass.equals(OADataBoundValueFlex.class) ||
              boundValClass.equals(OADataBoundValueTableMultiSelector.class) ||
              boundValClass.equals(OABoundValueELEvaluator.class)
             ))
        {
          String boundViewUsageName = null;
          String attrName = null;

          // Expressions with several operands map every data source they use
          //

          if (boundValClass.equals(OABoundValueELEvaluator.class) && 
              OAExpressionUtils.isMultiOperandExpression(
                ((OABoundValueELEvaluator)boundValue).getExpressionString()
              )
             )
          {

            java.util.HashMap partialViewsMap = 
              (java.util.HashMap) ((OABoundValueELEvaluator)boundValue).getDataSources(pageContext);
            if (partialViewsMap != null)
            {
              java.util.Iterator it = partialViewsMap.keySet().iterator();

              while (it.hasNext())
              {
                boundViewUsageName = (String)it.next();
                // Map every attribute of this view
                java.util.Iterator mapit = ((Vector)partialViewsMap.get(boundViewUsageName)).iterator();
                while (mapit.hasNext())
                {
                  attrName = (String)mapit.next();

                  // Rendered and read-only expressions are mapped to the bean's parent, so that
                  // the container holding the bean is redrawn when the value changes. All other
                  // keys map the bean itself.
                  if (UIConstants.RENDERED_ATTR.equals(key) ||
                      UIConstants.READ_ONLY_ATTR.equals(key))
                  {
                    viewBeanMap.put((UINode)bean.getAttributeValue(
                                               null,
                                               OAWebBeanConstants.PARENT),
                                    boundViewUsageName, attrName);
                    
                  }
                  else
                  {
                    viewBeanMap.put(bean, boundViewUsageName, attrName);
                  }
                } // end looping through all attributes
              } // end looping through all views
            }
          }
          else
          if (boundValClass.equals(OADataBoundValueTableSelector.class))
          {
            OADataBoundValueTableSelector ts = (OADataBoundValueTableSelector) boundValue;
            boundViewUsageName = ts.getViewName(pageContext);

            // A null, marker or blank usage name leaves attrName null.
            if ( boundViewUsageName != null &&
                 !"_NON_VIEW_OBJECT_DATA".equals(boundViewUsageName) &&
                 !"".equals(boundViewUsageName.trim()) )
            {
              attrName = ts.getViewAttributeName(pageContext);
            }
          }
          else
          if ( boundValClass.equals(OADataBoundValueTableMultiSelector.class))
          {
            OADataBoundValueTableMultiSelector ts = (OADataBoundValueTableMultiSelector)
                            boundValue;
            boundViewUsageName = ts.getViewName(pageContext);

            if ( boundViewUsageName != null &&
                 !"_NON_VIEW_OBJECT_DATA".equals(boundViewUsageName) &&
                 !"".equals(boundViewUsageName.trim()) )
            {
              attrName = ts.getViewAttributeName(pageContext);
            }
          }
          else
          /*
                This is the default case for all bound values of view-type attributes
           */
          {
            boundViewUsageName = ((OADataBoundValue)boundValue).getViewName(pageContext);

            if ( boundViewUsageName != null &&
                 !"_NON_VIEW_OBJECT_DATA".equals(boundViewUsageName) &&
                 !"".equals(boundViewUsageName.trim()) )
            {
                   attrName = ((OADataBoundValue)boundValue).
                                      getViewAttributeName(pageContext);
            }
          }

          // Resolve the view instance usage name
          if (!"_NON_VIEW_OBJECT_DATA".equals(boundViewUsageName))
          {
            // Returns null when the view cannot be found in the bean's application module, and
            // then nothing is mapped for this entry.
            boundViewUsageName = getViewUsageName(pageContext,
              bean, boundViewUsageName, viewInstanceName, viewObjectUsageName);
          }

          if ( boundViewUsageName != null )
          {
            // Table selection is a special case; the selection is mapped
            // to the parent table

            if (boundValClass.equals(
              OADataBoundValueTableMultiSelector.class) &&
              key.equals(UIConstants.SELECTION_ATTR))
            {
              // A multi-selection is recorded on the parent only when the parent is a table; for
              // any other parent nothing is mapped.
              Object parentBean = bean.getAttributeValue(
                                                        null,
                                                        PARENT);

              if ( parentBean instanceof OAWebBeanTable )
              {
                viewBeanMap.put((OAWebBeanTable)parentBean,boundViewUsageName, attrName);
              }
            }
            else
            // Special case for popup support
            if ( POPUP_DISPLAYED_ON_CLICK.equals(key) )
            {
              // Popup support uses the PARENT_BEAN attribute, not PARENT, to find the bean to
              // refresh.
              viewBeanMap.put((OAWebBean)bean.getAttributeValue(
                                                null,
                                                PARENT_BEAN), boundViewUsageName, attrName);
            }
            else
            //
            // Display properties are mapped to a parent of the bean
            if ( key.equals(UIConstants.READ_ONLY_ATTR) ||
                 key.equals(UIConstants.RENDERED_ATTR) ||
                 key.equals(OAWebBeanConstants.RENDERED_RAW) ||
                 key.getAttributeName().startsWith(RENDERED_ATTR_NAME_RAW_STR) ||
                 boundValClass.equals(OADataBoundValueSwitcher.class) ||
                 bean instanceof OARawTextBean )
            {
              // Both ancestors are looked up once by style name and used by several branches
              // below; either may be null.
              UINode advancedTableParent = OAWebBeanUtils.findParentByType(
                                                 bean,
                                                 "ADVANCED_TABLE_BEAN",
                                                 null);

              UINode rowLayoutParent = OAWebBeanUtils.findParentByType(
                                                 bean,
                                                 "ROW_LAYOUT",
                                                 null);

              // Read only inside an advanced table
              if ( ( advancedTableParent != null ) &&
                   ( key.equals(UIConstants.READ_ONLY_ATTR) ) )
              {
                UINode immediateParent =
                  (UINode)bean.getAttributeValue(null,OAWebBeanConstants.PARENT);

                // Inside an advanced table, a read-only value whose bean sits directly in a flow,
                // stack, message component or table layout refreshes just that layout. Any other
                // parent falls back to refreshing the whole advanced table.
                if ( (immediateParent != null )
                   && (
                       (immediateParent instanceof OAFlowLayoutBean )
                       ||
                       (immediateParent instanceof OAStackLayoutBean)
                       ||
                       (immediateParent instanceof
                         OAMessageComponentLayoutBean)
                       ||
                       (immediateParent instanceof OATableLayoutBean)
                      )
                  )
                {
                  viewBeanMap.put(immediateParent, boundViewUsageName, attrName);
                }
                else
                {
                  viewBeanMap.put(advancedTableParent, boundViewUsageName, attrName);
                }
              }
              else
              // Rendered inside a column of an advanced table
              if ( advancedTableParent != null
                   && UIConstants.RENDERED_ATTR.equals(key) &&
                   (((UINode)bean.getAttributeValue(null, OAWebBeanConstants.PARENT)) instanceof
                      OAColumnBean ))
              {
                viewBeanMap.put(advancedTableParent, boundViewUsageName, attrName);
              }
              else
              // Read only inside a cell format
              if (
                  ((UINode)bean.getAttributeValue(null, OAWebBeanConstants.PARENT)) instanceof
                     OACellFormatBean &&
                  key.equals(UIConstants.READ_ONLY_ATTR))
              {
                // A read-only value in a cell format refreshes the bean itself, not the cell.
                viewBeanMap.put(bean, boundViewUsageName, attrName);
              }
              else
              // Rendered inside a cell format within a row layout
              if (
                  ((UINode)bean.getAttributeValue(null, OAWebBeanConstants.PARENT)) instanceof
                     OACellFormatBean &&
                  key.equals(UIConstants.RENDERED_ATTR)
                  && rowLayoutParent != null
                 )
              {
                // A rendered value in a cell format refreshes the enclosing row layout; without a
                // row layout it falls through to the cases below.
                viewBeanMap.put(rowLayoutParent, boundViewUsageName, attrName);
              }
              else
              // For a switcher stop at the advanced table parent if there is one
              if (
                  boundValClass.equals(OADataBoundValueSwitcher.class) &&
                   advancedTableParent != null
                 )
              {
                viewBeanMap.put(advancedTableParent, boundViewUsageName, attrName);
              }
              else
              {
                // Otherwise map to the immediate parent
                if ( ((UINode)bean.getAttributeValue(null, OAWebBeanConstants.PARENT)) != null )
                {
                  viewBeanMap.put((UINode)bean.getAttributeValue(null, OAWebBeanConstants.PARENT),
                                  boundViewUsageName, attrName);
                }
              }
            } // end of special case for display property handling
            else // all MODEL properties simply recorded !
            { 
              // Model properties map the bean itself, with the resolved usage and attribute.
              viewBeanMap.put(bean, boundViewUsageName, attrName);
            }
          }
        } //end ViewdatabBoundValue
      } // end while through boundValues
    }

    // Values that are not in the pprMap: the bound container columns
    // of OAWebBeanPickListHelper.BOUND_CONTAINER_COL_ATTR

    java.util.Iterator iter;
    // The values of this table are attribute names of beans under the bound container. Each must
    // resolve, through findChildRecursive, to an OAWebBeanDataAttribute.
    Hashtable boundPickListAttrs = (Hashtable)
      bean.getAttributeValue(rc,
                           OAWebBeanPickListHelper.BOUND_CONTAINER_COL_ATTR);
    if ( boundPickListAttrs != null )
    {
      OAWebBean boundContainer =
        (OAWebBean)bean.getAttributeValue(rc,
                             OAWebBeanPickListHelper.BOUND_CONTAINER_ATTR);

      // Now loop through all attributes
      // and find cross reference
      iter = boundPickListAttrs.values().iterator();
      String attrName;

      while ( iter.hasNext() )
      {
        attrName = (String)iter.next();

        OAWebBeanDataAttribute attr =
          (OAWebBeanDataAttribute)boundContainer.findChildRecursive(attrName);

        String usageName = attr.getViewUsageName();
        String viewAttrName = attr.getViewAttributeName();

        if ( usageName != null && !"_NON_VIEW_OBJECT_DATA".equals(usageName) )
        {
          // The usage is resolved against the attribute bean, but the mapping is recorded on this
          // pick list bean, so a change to any bound column refreshes the pick list.
          usageName = getViewUsageName(pageContext,
            attr, usageName, viewInstanceName, viewObjectUsageName);

          if ( usageName != null )
          {
            viewBeanMap.put(bean, usageName, viewAttrName);
          }
        }
      }
    }
  }

  // end method addMappingsForBeanProperties

  // ---------------------------------------------------------------------------
  // Adds the mappings for the given bean and its children to the current map
  // ---------------------------------------------------------------------------
  public static void addMappingsForBean(OAPageContext pageContext,
                                        UINode bean,
                                        String viewInstanceName,
                                        String viewObjectUsageName)
  {
    // Works only on a published map; without one, for example when PPR is disabled, the call does
    // nothing.
    OAViewWebBeanMap viewBeanMap = OAViewWebBeanMap.getMap(pageContext);
    if (viewBeanMap == null) return;

    UINode container = viewBeanMap.getContainer(bean);
    // A recorded container that is not a web bean is only logged when diagnostics are on, and the
    // bean is not mapped.
    if (container != null && !(container instanceof OAWebBean))
    {
        if (Diagnostic.isOn())
        {
          Diagnostic.println( "Container of bean: "
                     + bean + "(" + bean.getID() + ") is not a webBean: "
                     + container + "(" + container.getID() + ")" );
        }
    }
    else
    {
        addMappingsForBean(pageContext, bean, viewBeanMap, viewInstanceName, 
                           viewObjectUsageName, (OAWebBean)container);
    }
  }

  // ---------------------------------------------------------------------------
  // Maps the properties of the bean and recurses into its children
  // ---------------------------------------------------------------------------
  private static void addMappingsForBean(OAPageContext pageContext,
                                         UINode bean,
                                         OAViewWebBeanMap viewBeanMap,
                                         String viewInstanceName,
                                         String viewObjectUsageName,
                                         OAWebBean parentWebBean)
  {
    if ( bean == null )
    {
      return;
    }

    // Some beans always need PPR support
    if ( !viewBeanMap.hasPPRActions() )
    {
      if ((bean instanceof OAWebBeanLov) &&
          !"11.5.9".equals(
          ((OAPageContextImpl)pageContext).getCompatibilityMode()))
      {
        viewBeanMap.setHasPPRActions(true);
      }
      else
      if ( bean instanceof OAGraphTableBean )
      {
        viewBeanMap.setHasPPRActions(true);
      }
      else if (bean instanceof OATableBean)
      {
         if (((OATableBean)bean).isInsertable())
         {
           viewBeanMap.setHasPPRActions(true);
         }
      }
      else if(bean instanceof OAAdvancedTableBean)
      {
        if (OAWebBeanUtils.findAllBeansOfStyle(bean,"ADD_TABLE_ROW_BEAN") != null)
        {
          viewBeanMap.setHasPPRActions(true);
        }
      }
    }

    //
    // Also add the parent webbean as parent of this one !
    //
    if ( parentWebBean != null )
    {
      // The container link is recorded before the properties, so it is already present for the
      // bean's own mappings.
      viewBeanMap.addContainerChild(bean, parentWebBean);
    }

    // A table nested in a table gets its own view instance
    if ( ( bean instanceof OAWebBeanBaseTable ) &&
         ( parentWebBean instanceof OAWebBeanBaseTable ) &&
         (viewObjectUsageName == null) )
    {
      // Reset the data info in this context
      viewInstanceName = ((OAWebBeanBaseTable)bean).getViewUsageName();
      viewObjectUsageName = null;
    }

    // Process all properties first
    //
    addMappingsForBeanProperties(pageContext, bean,
      viewBeanMap, viewInstanceName, viewObjectUsageName);

    // Then process the children
    //
    addMappingsForChildren(pageContext, bean,
      viewBeanMap, viewInstanceName, viewObjectUsageName, parentWebBean);
  }

  private static void addMappingsForContainerBean(OAPageContext pageContext,
                                                  UINode bean,
                                                  OAViewWebBeanMap viewBeanMap,
                                                  String viewInstanceName,
                                                  String viewObjectUsageName)
  {
    // Maps the container to its whole view with no attribute, so any change in that view refreshes
    // the container.
    String usageName = getFQNContainerViewUsageName(pageContext,
                                                    (OAWebBeanData)bean);
    usageName = getViewUsageName(pageContext,
                                 bean, usageName, viewInstanceName, viewObjectUsageName);

    if ( usageName != null )
    {
      // Map the bean-viewUsage relationship -
      // ---------------------------------------
      viewBeanMap.put(bean, usageName);


    }
  }

  /**
   * Does nothing when there is no page context, no view instance name, no published map, or when
   * the bean is not a BaseMutableUINode.
   */
  static void addMapping(OAPageContext pageContext,
                         UINode bean,
                         String viewInstanceName,
                         String viewObjectUsageName,
                         BoundValue boundValue)
  {
    if ( pageContext == null || viewInstanceName == null )
    {
      return;
    }

    OAViewWebBeanMap viewBeanMap = OAViewWebBeanMap.getMap(pageContext);
    if (viewBeanMap == null) return;

    if ( !( bean instanceof BaseMutableUINode ) )
    {
      return;
    }

    // Look up the boundValue in the attribute map of the bean
    // ---------------------------------------------------------------
    //
    OARenderingContext rContext = pageContext.getRenderingContext();
    AttributeMap uIAttrMap = ((BaseMutableUINode)bean).getAttributeMap();
    // The raw rendered key uses the bare prefix name, so attributes with a longer raw suffix are
    // not matched here.
    AttributeKey rawAttrKey = AttributeKey.getAttributeKey(RENDERED_ATTR_NAME_RAW_STR);    

    // The bound value is compared by identity with the bean's read-only, rendered and raw rendered
    // values. Only the same object counts as a display property; an equal copy is mapped as a
    // model property.
    if ((boundValue != uIAttrMap.getAttribute(rContext,UIConstants.READ_ONLY_ATTR)) && 
         (boundValue != uIAttrMap.getAttribute(rContext,UIConstants.RENDERED_ATTR)) &&
         (boundValue != uIAttrMap.getAttribute(rContext,rawAttrKey)))
    {
      // Map the bean-viewUsage relationship when the attribute
      // is not a display property of the bean
      // ---------------------------------------
      viewBeanMap.put(bean, viewInstanceName, viewObjectUsageName);
    }
    else
    {  
      UINode parentBean = (UINode)bean.getAttributeValue(rContext,
                                                    OAWebBeanConstants.PARENT);

      UINode advancedTableParent = OAWebBeanUtils.findParentByType(
                                                       bean,
                                                       "ADVANCED_TABLE_BEAN",
                                                       null);

      UINode rowLayoutParent = OAWebBeanUtils.findParentByType(
                                          bean,
                                          "ROW_LAYOUT",
                                          null);

      // Case 1: read only inside an advanced table
      if ( ( advancedTableParent != null ) &&
             ( boundValue == uIAttrMap.getAttribute(rContext,UIConstants.READ_ONLY_ATTR) ) )

      {
        // A read-only value inside an advanced table refreshes a directly enclosing flow, stack,
        // message component or table layout, otherwise the whole advanced table.
        if ( (parentBean != null )
             && (
                   (parentBean instanceof OAFlowLayoutBean )
                     ||
                   (parentBean instanceof OAStackLayoutBean)
                     ||
                   (parentBean instanceof OAMessageComponentLayoutBean)
                     ||
                   (parentBean instanceof OATableLayoutBean)
                )
           )
        {
          viewBeanMap.put(parentBean, viewInstanceName, viewObjectUsageName);
        }
        else
        {
          viewBeanMap.put(advancedTableParent, viewInstanceName, viewObjectUsageName);
        }
      }
      else
      // Case 2: rendered inside a column of an advanced table
      if ( ( advancedTableParent != null )
           && ( boundValue == uIAttrMap.getAttribute(rContext,UIConstants.RENDERED_ATTR) )
           && ( (OAWebBean)parentBean instanceof OAColumnBean ) )
      {
        viewBeanMap.put(advancedTableParent, viewInstanceName, viewObjectUsageName);
      }
      else
      // Case 3: read only inside a cell format
      if ( ( (OAWebBean)parentBean instanceof OACellFormatBean )
           && ( boundValue == uIAttrMap.getAttribute(rContext,UIConstants.READ_ONLY_ATTR) ) )

      {
        viewBeanMap.put(bean, viewInstanceName, viewObjectUsageName);
      }
      else
      // Case 4: rendered inside a cell format within a row layout
      if ( ( (OAWebBean)parentBean instanceof OACellFormatBean )
           && 
           ( boundValue == uIAttrMap.getAttribute(rContext,
                                                  UIConstants.RENDERED_ATTR) )
           && (rowLayoutParent != null) )
      {
        viewBeanMap.put(rowLayoutParent, viewInstanceName, viewObjectUsageName);
      }
      else
      // Otherwise map to the parent, if there is one
      if ( parentBean != null )
      {
        viewBeanMap.put(parentBean, viewInstanceName, viewObjectUsageName);
      }
    }
  }

  /**
   * A table always becomes the parent bean of its descendants. Another container becomes the
   * parent bean only when no parent is set yet, its view usage name is non-blank, and it is none
   * of the excluded types, so the outermost qualifying container wins.
   */
  private static void addMappingsForChildren(OAPageContext pageContext,
                                             UINode bean,
                                             OAViewWebBeanMap viewBeanMap,
                                             String viewInstanceName,
                                             String viewObjectUsageName,
                                             OAWebBean parentWebBean)
  {
    int indexedChildCount = bean.getIndexedChildCount();

    // Tables and data containers become the parent bean of their children
    if ( bean instanceof OAWebBeanTable )
    {
      parentWebBean = (OAWebBean)bean;
    }
    else
    {
      if ( ( parentWebBean == null )
           && ( bean instanceof OAWebBeanContainer ) )
      {
        String containerViewUsageName =
        ((OAWebBeanContainer)bean).getViewUsageName();

        // Some container types are filtered out here
        if ( containerViewUsageName != null &&
             !"".equals(containerViewUsageName.trim()) &&
             !(bean instanceof OAWebBeanTable) &&
             !(bean instanceof OASwitcherBean) &&
             !(bean instanceof OAPageLayoutBean) &&
             !(bean instanceof OADefaultHideShowBean) &&
             !(bean instanceof OAHideShowHeaderBean) &&
             !(bean instanceof OAMessageInlineAttachmentBean) )
        {
          parentWebBean = (OAWebBean)bean;
        }
      }
    }

    // This holds when the bean has just become the parent bean, and the container is then mapped
    // to its whole view.
    if ( bean == parentWebBean )
    {
      addMappingsForContainerBean(pageContext, bean, viewBeanMap,
        viewInstanceName, viewObjectUsageName);
    }

    // Unrendered sub tabs are skipped unless the sub tab layout
    // submits the form
    boolean cnSubTabFix = bean  instanceof OASubTabLayoutBean;

    // Add all indexed children first
    //
    for ( int i = 0; i < indexedChildCount; i++ )
    {
      UINode childBean = (UINode)bean.getIndexedChild(i);

      boolean subTabContextmappingtest = true;
      if ( cnSubTabFix
           && !"subtabFormSubmissionMode".
           equals(((OASubTabLayoutBean)bean).getAttributeValue(OAWebBeanConstants.MODE_ATTR))
           && !Boolean.TRUE.equals(childBean.getAttributeValue(null,UIConstants.RENDERED_ATTR)) )
      {
        subTabContextmappingtest = false;
      }

      if ( subTabContextmappingtest )
      {
        if ( childBean != null )
        {
          addMappingsForBean(pageContext, childBean,
            viewBeanMap, viewInstanceName, viewObjectUsageName, parentWebBean);
        }
      }
    }

    // Add also all named children
    //
    Enumeration childNames = bean.getChildNames(null);

    // Only do something when there are children
    //
    if ( childNames != null )
    {
      String name;

      while ( childNames.hasMoreElements() )
      {
        name = (String)childNames.nextElement();
        if ( name != null )
        {
          UINode namedChildBean =
            (UINode)bean.getNamedChild(null, name);

          if ( namedChildBean != null )
          {
            addMappingsForBean(pageContext, namedChildBean,
              viewBeanMap, viewInstanceName, viewObjectUsageName, parentWebBean);
          }
        }
      }
    }
  }

  // ---------------------------------------------------------------------------
  // Adds the auto, table cell and explicit partial targets to the partial
  // page context.
  // ---------------------------------------------------------------------------
  public static void addPartialTargets(OAPageContext pageContext,
                                       PartialPageContext partialPageContext)
  {
    // Order matters: auto targets first, then table cells, then explicit targets. Null arguments
    // add nothing.
    if ((partialPageContext == null) || (pageContext == null)) return;

    // this should be the first call to add all auto partial targets
    addAutoPartialTargets(pageContext, partialPageContext);

    // next adds all table cells
    addTableCellTargets(pageContext, partialPageContext);

    // last addition of explicit partial targets
    addExplicitPartialTargets(pageContext, partialPageContext);
  }



  // ---------------------------------------------------------------------------
  // Add table cell targets
  // ---------------------------------------------------------------------------
  private static void addTableCellTargets(OAPageContext pageContext,
                                          PartialPageContext partialPageContext)
  {
    OAApplicationModule oap = pageContext.getRootApplicationModule();

    // add all table cell targets
    String[] cellRegions = (String[])OAViewWebBeanMap.getTableCellTargets(oap);
    // A null first result returns before the second query, so no tabular rows are added in that
    // case.
    if (cellRegions == null) return;

    for (int i = 0; i < cellRegions.length; i++)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println("Adding table cell partial target: " + cellRegions[i]);
      }

      partialPageContext.addPartialTarget(cellRegions[i]);
    }

    // query again, passing in the current page context
    String[] additionalCellRegions =
      OAViewWebBeanMap.getTableCellTargets(oap, pageContext);
    for (int i = 0; i < additionalCellRegions.length; i++)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println("Adding tabularFunction row partial target: " + additionalCellRegions[i]);
      }

      partialPageContext.addPartialTarget(additionalCellRegions[i]);
    }
  }

  // ---------------------------------------------------------------------------
  // Add explicit targets as saved in the view
  // ---------------------------------------------------------------------------
  private static void addExplicitPartialTargets(OAPageContext pageContext,
                                                PartialPageContext partialPageContext)
  {
    OAApplicationModule oap = pageContext.getRootApplicationModule();
    String[] regions = OAViewWebBeanMap.getExplicitPartialTargets(oap);

    for (int i = 0; i < regions.length; i++)
    {
      if (Diagnostic.isOn())
      {
        Diagnostic.println("Adding explicit partial target: " + regions[i]);
      }

      partialPageContext.addPartialTarget(regions[i]);
    }
  }

  // ---------------------------------------------------------------------------
  // Adds all auto partial targets to the page
  // ---------------------------------------------------------------------------
  private static void addAutoPartialTargets(OAPageContext pageContext,
                                            PartialPageContext partialPageContext)
  {
    // the IDs of the marked nodes, or of their nearest parents with an ID
    UINode[] markedNodes = OAViewWebBeanMap.getMarkedWebBeans(pageContext.getRootApplicationModule());
    // Marked beans without an ID are replaced by their nearest ancestor with an ID.
    String[] renderIDs = getIDsToRender(pageContext, markedNodes);

    for (int i = 0; i < renderIDs.length; i++)
    {
      // skip nodes without an ID
      if (renderIDs[i] == null)
      {
        if (Diagnostic.isOn())
        {
          Diagnostic.println("Skipping auto partial target: " + renderIDs[i]);
        }
      }
      else
      {
        if (Diagnostic.isOn())
        {
         Diagnostic.println("Adding auto partial target: " + renderIDs[i]);
        }

        partialPageContext.addPartialTarget(renderIDs[i]);
      }
    }
  }

  // ---------------------------------------------------------------------------
  // Add partial targets to the explicit partial target list.
  // ---------------------------------------------------------------------------
  public static void addPartialTargetsToList(final OAPageContext pageContext,
                                             final String[] targets)
  {
    // The page context must not be null here; the targets are stored on the root application
    // module for addExplicitPartialTargets to read.
    final OAApplicationModule oam = pageContext.getRootApplicationModule();
    OAViewWebBeanMap.addExplicitPartialTargets(oam, targets);
  }

  // ---------------------------------------------------------------------------
  // For given webBeans, look up their IDs and only if their IDs don't exist,
  // look for their upper levels until one of the object has a valid ID.
  // ---------------------------------------------------------------------------
  private static String[] getIDsToRender(OAPageContext pageContext,
                                         UINode[] markedNodes)
  {
    // The set collapses duplicates, so several marked beans under the same parent yield one
    // target. A null ID is kept at most once, and the order of the IDs is not kept.
    HashSet renderIDSet = new HashSet(markedNodes.length);

    for (int i = 0; i < markedNodes.length; i++)
    {
      UINode markedNode = markedNodes[i];

      String id = markedNode.getID();

      if (id != null)
      {
        renderIDSet.add(id);
      }
      else
      {
        // ok, we need to find the parent
        //
        UINode parentBean = getParentWithID(markedNode);

        renderIDSet.add(parentBean.getID());
      }
    }

    return (String[])renderIDSet.toArray(new String[0]);
  }

  // ---------------------------------------------------------------------------
  // Returns the first parent of the given web bean that has an ID; if no
  // parent has one, the bean itself is returned
  // ---------------------------------------------------------------------------
  private static UINode getParentWithID(final UINode bean)
  {
    // Walks the PARENT chain upward and returns the first ancestor with an ID. If no ancestor has
    // one, the starting bean is returned, so the caller reads its null ID.
    UINode currentBean = bean;

    UINode parent = null;

    while (true)
    {
      // try to find the first parent with an ID
      //
      parent = (UINode)currentBean.getAttributeValue(null, OAWebBeanConstants.PARENT);

      if (parent == null)
        return  bean;

      if (parent.getID() != null) break;
      currentBean = parent;
    }

    return parent;
  }

  // ---------------------------------------------------------------------------
  // Locates the View Usage Name for the View Instance specified; returns null
  // if the view instance cannot be found
  // ---------------------------------------------------------------------------
  private static String getViewUsageName(final OAPageContext pageContext,
                                         final UINode bean,
                                         String viewName,
                                         String localViewInstanceName,
                                         String localViewObjectUsageName)

  {
    // Element 1 of the pair is returned as is. A null here makes callers skip the mapping, the
    // same as an unknown view.
    Object[] viewInfos = getViewUsageAndName(pageContext, bean, viewName,
      localViewInstanceName, localViewObjectUsageName);

    if ((viewInfos != null) && (viewInfos.length > 1))
    {
      return (String)viewInfos[1];
    }
    
    // otherwise, return null which means view instance NOT found / valid!
    return null;
  }

  // Use a static array for the return value just to avoid
  // allocations in this routine
  private static final Object[] EMPTY_ARRAY = new Object[0];

  /**
   * Returns an empty array when the name is empty or no view object is found, else a pair of the
   * view object and a usage name. Any view name that ends with the local instance name counts as
   * local: with local instance "EmpVO1", both "MainAM.EmpVO1" and "EmpVO1" return the local usage
   * name, which may be null.
   */
  private static Object[] getViewUsageAndName(final OAPageContext pageContext,
                                              final UINode bean,
                                              final String viewName,
                                              String localViewInstanceName,
                                              String localViewObjectUsageName)

  {
    // A null or empty view name never reaches the application module lookup.
    if ( viewName == null || "".equals(viewName) )
    {
      return EMPTY_ARRAY;
    }

    String viewUsageName = viewName;

    // The application module is resolved for this bean, so a view name is looked up in the bean's
    // own module rather than always in the root module.
    OAApplicationModule am = OAWebBeanHelper.getApplicationModule(
                           pageContext,
                           bean);

    ViewObject viewObject = null;

    if ( am != null )
    {
      viewObject = am.findViewObject(viewName);
    }

    if ( viewObject == null )
    {
      return EMPTY_ARRAY;
    }

    String viewObjectFullName = viewObject.getFullName();

    // A view of the local view instance uses the local view object usage name
    if ( ( localViewInstanceName != null ) &&
      ( viewName.endsWith(localViewInstanceName) ) )
    {
      return new Object[]{viewObject,localViewObjectUsageName};
    }
    else
      return new Object[]{viewObject,viewObjectFullName};
  }

  public static void addListenerToRowSet(RowSet row)
  {
    // A null row set is ignored.
    if ( row == null )
    {
      return;
    }

    // Add the view change listener to the RowSet.
    row.addListener(ViewChangeListener.getInstance());
  } // end addListenerToRowSet
  
  // ---------------------------------------------------------------------------
  // Store the name of the inner table partial target for the given table
  // usage name.
  // ---------------------------------------------------------------------------
  public static void storeInnerTableName(OAPageContext pageContext,
                                         String tableUsageName,
                                         String partialTargetName)
  {
    OAViewWebBeanMap viewBeanMap = OAViewWebBeanMap.getMap(pageContext);
    if (viewBeanMap == null) return;

    // Without a published map the name is not stored.
    viewBeanMap.addInnerTableName(tableUsageName, partialTargetName);
  }


  // ---------------------------------------------------------------------------
  // Marks the web beans of the given row to be refreshed
  // ---------------------------------------------------------------------------
  public static void notifyRowUpdate(OAApplicationModule am,
                                     String               viewUsageName,
                                     String               viewKeyString,
                                     int                  rowIndex)
  {
    String key = null;
    // An index of -1 marks nothing.
    if (rowIndex == -1) return; // don't edit an unknown row
    if (am != null)
    {
      // try to find the row key on the row
      ViewObject vo = am.findViewObject(viewUsageName);
      // The index is relative to the current range of the view, not an absolute row position.
      Row row = vo.getRowAtRangeIndex(rowIndex);
      if (row != null)
      {
         // The key is the decimal string of the row key hash, for example a hash of 12345 gives
         // "12345". Equal keys give equal strings. With no application module or no row, the key
         // stays null and the beans are still marked.
         key = String.valueOf(row.getKey().hashCode());
      }
    }
    OAViewWebBeanMap.markWebBeans(am,
                                  viewUsageName,
                                  viewKeyString,
                                  rowIndex,
                                  key);
  }

  // ---------------------------------------------------------------------------
  // Mark the given view to be refreshed completely
  // ---------------------------------------------------------------------------
  public static void notifyViewRefresh(OAApplicationModule am,
                                       String               viewUsageName)
  {
    // Marks every bean mapped to the view, with no row restriction.
    OAViewWebBeanMap.markWebBeans(am, viewUsageName);
  }

  // ---------------------------------------------------------------------------
  // Returns fully qualified instance name of the view instance
  // ---------------------------------------------------------------------------
  private static String getFQNContainerViewUsageName(OAPageContext pageContext,
                                                     OAWebBeanData bean)
  {
    String bvUsageName = bean.getViewUsageName();

    // A missing or empty usage name returns null, even when the base table override below is set.
    if ((bvUsageName == null) || "".equals(bvUsageName)) return null;

    String bvUsageName2 = (String)bean.getAttributeValue(
                                                OAWebBeanBaseTableHelper.BASE_TABLE_VIEW_USAGE_NAME);

    // A non-null base table usage name that differs from the bean's own replaces it.
    if ((bvUsageName2 != null) && !bvUsageName.equals(bvUsageName2))
      bvUsageName = bvUsageName2;

    // The view is looked up in the bean's own application module; without that module or the view,
    // null is returned.
    OAApplicationModule am = (OAApplicationModule)
                    pageContext.getApplicationModule(bean);

    if (am == null) return null;

    OAViewObject vo = (OAViewObject)am.findViewObject(bvUsageName);
    if (vo == null) return null;

    return vo.getFullName();
  }
}

/*
 * Holds a per-page registry of web beans by the view instance and view usage they are bound to,
 * plus child-to-container links, and stores it as an attribute on the page's root web bean. The
 * static helpers reach that root bean through the page context or through the transaction's
 * transient value, and they return empty results or do nothing when no map is stored. During page
 * build, beans are registered with put and addContainerChild. After a data change,
 * unmarkAllWebBeans clears the previous targets, and the two markWebBeans overloads turn a view
 * instance, or one of its rows, into partial-page targets. Those targets are whole beans, table
 * cell ids, HGrid cell ids and KFF request parameter names to clear. Callers then read the results
 * through getMarkedWebBeans, getTableCellTargets, getExplicitPartialTargets and
 * getKFFParamClearList.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OASelectionButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAMultipleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.UINode;
import oracle.jbo.ApplicationModule;

/**
 * Keeps track of webBeans a view object is related to.
 */
public class OAViewWebBeanMap
{
    public static final String RCS_ID=
        "$Header: OAViewWebBeanMap.java 120.11.12020000.3 2013/03/11 09:47:37 jsmith ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Both setMap overloads and both getMap overloads use this one key, so a map stored through
     * one path is visible through the other.
     */
    private static final AttributeKey STORAGE_KEY =
        AttributeKey.getAttributeKey("OA_VIEW_WEB_BEAN_MAP");

    /*
     * HashMap of view instance name
     *     HashMap of view usage name
     *        UINode, or HashSet of UINodes.
     */
    private HashMap viewInstanceMap;
    /*
     * HashMap. Key - child UINode
     * Value - container webBean of the key.
     */
    private HashMap mContainerChildren;
    /**
     * Maps a "name.row.name" string to a HashSet of cell id strings. putHGridMapping fills it, and
     * the row-level markWebBeans reads it.
     */
    private HashMap hGridMap;
    /**
     * Maps a view instance name to the HGrid cell ids registered for it. clearHGridMapByID uses
     * these ids to strip entries from every hGridMap set.
     */
    private HashMap hGridNamesMap;

    /*
     * Web beans marked as partial targets.
     */
    private HashSet targetList;
    /**
     * Holds cell ids and inner table names to refresh. Being a set, a cell marked twice is
     * reported once.
     */
    private HashSet mTableCellTargets;
    /**
     * Maps a view instance name to its inner table name. It is filled by addInnerTableName and
     * used when building cell ids.
     */
    private HashMap mInnerTableNames;

    /**
     * Holds target names added by addExplicitPartialTargets.
     */
    private HashSet mExplicitTargets;
    /**
     * Stays -1 until setLastViewCount is called. Only this pair of accessors touches it.
     */
    private int mLastViewCount = -1;

    private boolean mHasPPRActions = false;

    /**
     * Keys of the KFF params that need to be cleared.
     */
    private ArrayList mKFFParamsClearList;

    public OAViewWebBeanMap()
    {
        viewInstanceMap = new HashMap(5);
        targetList = new HashSet(15);
        mContainerChildren = new HashMap(15);
        mTableCellTargets = new HashSet(15);
        mInnerTableNames = new HashMap(5);
        mExplicitTargets = new HashSet(5);
        hGridMap = new HashMap(15);
        hGridNamesMap = new HashMap(5);

        // The initial capacities here are only sizing hints.
        mKFFParamsClearList = new ArrayList(5);
    }

    void setLastViewCount(int count) {mLastViewCount = count;}

    int getLastViewCount() {return mLastViewCount;}

    /**
     * Adds a child - container link
     */
    void addContainerChild(UINode child, UINode container)
    {
        // Each child has one container, so registering the same child again replaces the earlier
        // container. markWebBeans uses these links to decide between a whole-bean target and a
        // cell target.
        mContainerChildren.put(child,container);
    }

    UINode getContainer(UINode child)
    {
        return (UINode)mContainerChildren.get(child);
    }

    /**
     * Stores a single bean directly under its usage name and switches to a HashSet once a second
     * bean arrives. A null usage name is a valid key, and a null bean or a null view instance name
     * throws.
     */
    void put(UINode webBean, String viewInstName, String viewUsageName)
    {
        if (webBean == null)
        {
            throw new IllegalArgumentException("Invalid web bean: null.");
        }

        if (viewInstName == null)
        {
            throw new IllegalArgumentException("Invalid view instance name: null.");
        }




        // The first bean for a view instance creates that instance's usage map.
        HashMap viMap = (HashMap)viewInstanceMap.get(viewInstName);
        if (viMap == null)
        {
            viMap = new HashMap(15);
            viMap.put(viewUsageName,webBean);
            viewInstanceMap.put(viewInstName, viMap);
        }
        else
        {
            Object valueObj = viMap.get(viewUsageName);
            if (valueObj == null)
            {
                viMap.put(viewUsageName,webBean);
            }
            else if (valueObj instanceof HashSet)
            {
                ((HashSet)valueObj).add(webBean);
            }
            else
            {
                // Example: beans a and b put under "v1" and "a1" leave {a, b} under "a1". Putting
                // the same bean twice still converts the entry to a one-element set.
                HashSet set = new HashSet(5);
                set.add(valueObj);
                set.add(webBean);
                viMap.put(viewUsageName,set);
            }
        }
    }

    /** method used if no view usage name is known,
      * uses null as usage name.
      */
    void put(UINode webBean, String viewInstName)
    {
      // A bean registered this way is returned by get(viName) and by get(viName, null).
      put(webBean, viewInstName, null);
    }     /**
    * Gets an array of all UINodes which map to the view instance.
    */
    private UINode[] get(String viewInstName)
    {

        if (viewInstName == null)
        {
            throw new IllegalArgumentException("Invalid view instance name: null.");
        }

        HashMap viMap = (HashMap) viewInstanceMap.get(viewInstName);
        if (viMap == null)
          return new UINode[0];

        // Flattens every usage entry, single or set, into one set, so a bean bound under several
        // usages appears once. The order of the returned array is not defined.
        Iterator valueSetItr = viMap.values().iterator();
        HashSet valueSet = new HashSet(viMap.values().size());
        while (valueSetItr.hasNext())
        {
            Object value = valueSetItr.next();
            if (value == null)
                continue;

            if (value instanceof HashSet)
            {
                valueSet.addAll((HashSet)value);
            }
            else
                valueSet.add(value);
        }


        UINode[] webBeanAr = (UINode[]) valueSet.toArray(new UINode[0]);

        return webBeanAr;
    }


    /**
     * Returns an empty array when the view instance or the usage is unknown, and a one-element
     * array when the entry is a single bean.
     */
    UINode[] get(String viewInstName, String viewUsageName)
    {
        if(viewInstName == null)
        {
            throw new IllegalArgumentException("Invalid view instance name: null.");
        }
        HashMap viMap = (HashMap) viewInstanceMap.get(viewInstName);
        if (viMap == null)
          return new UINode[0];

        Object valueObj = viMap.get(viewUsageName);
        if (valueObj == null)
          return new UINode[0];

        if (valueObj instanceof HashSet)
        {
          return (UINode[]) ((HashSet)valueObj).toArray(new UINode[0]);
        }
        else
          return new UINode[]{((UINode)valueObj)};
    }



    String[] getAllViewInstances()
    {
      // Returns the view instance names in no particular order.
      return (String[]) viewInstanceMap.keySet().toArray(new String[0]);
    }

    /**
     * Adds all the webBeans which map to viewUsageName in viName.
     * Call unmarkAllWebBeans before using this method.
     */
    static void markWebBeans(ApplicationModule root,
                             String viName,
                             String viewUsageName,
                             int rowCount,
                             String transientRowKey)
    {
        // Marks targets for one row of one usage. The work is skipped when the module is not an
        // OAApplicationModule or when no map is stored.
        if (!(root instanceof OAApplicationModule))
          return;

        OAViewWebBeanMap map = getMap((OAApplicationModule)root);

        if (map == null)
          return;


        // viName cannot be null past this call, because get throws on it, so the viName.equals
        // calls below are safe from that.
        UINode[] webBeans = map.get(viName, viewUsageName);


        for (int i =0; i < webBeans.length; i++)
        {
            // Beans with no container, or tables nested in tables, become whole-bean targets.
            // Beans inside a table or container become cell targets instead.
            OAWebBean container = (OAWebBean)map.mContainerChildren.get(webBeans[i]);
            if (container == null)
            {
              // No container.
              map.targetList.add(webBeans[i]);
            }
            else if ((webBeans[i] instanceof OAWebBeanTable) &&
                     (container instanceof OAWebBeanTable))
            {
              // Table in a table.
              map.targetList.add(webBeans[i]);
            }
            else if ((container instanceof OAWebBeanBaseTable) ||
                     (container instanceof OAWebBeanContainer))
            {
              // table
              String viewInst = (String)container.getAttributeValue(OAWebBeanConstants.ACTUAL_VIEW_USAGE_NAME);

              // Table cell target.
              Object tpId = OADataBoundValueId.getTransformedIDForTableCell(((OAWebBean)webBeans[i]), rowCount, (String)map.mInnerTableNames.get(viName), transientRowKey);
              // This cell id comes from the bean, the row count, the inner table name (which may
              // be null) and the transient row key.
              map.mTableCellTargets.add(tpId);


              // td Target.
              if (!viName.equals(viewInst))
              {
                // table binding has multiple vi, checkboxes etc.
                Object parent =  webBeans[i].getAttributeValue(null, OAWebBeanConstants.PARENT);

                if ((parent instanceof OASingleSelectionBean)      ||
                     (parent instanceof OAMultipleSelectionBean) )
                {
                  if(webBeans[i] instanceof OASelectionButtonBean)
                    map.targetList.add(webBeans[i]);
                  else
                  {
                    Object cellId = OADataBoundValueId.getTransformedIDForTableCell(((OAWebBean)webBeans[i]), -1, (String)map.mInnerTableNames.get(viName), null);
                    map.mTableCellTargets.add(cellId);
                  }
                }
                else
                {
                  map.targetList.add(container);
                }

              }
              else if ((container instanceof OAWebBeanBaseTable) &&
                       (webBeans[i] instanceof OAWebBeanDataAttribute))
              {
                OAWebBeanBaseTable table = (OAWebBeanBaseTable)container;
                OAWebBeanDataAttribute bean = (OAWebBeanDataAttribute)webBeans[i];
                // For SUM columns in non-customizable tables, the total cell is refreshed too. The
                // id uses the inner table name, falling back to the table's own name.
                if (!table.isUserCustomizable() && "SUM".equals(bean.getTabularFunctionCode()))
                {
                  String name = (String)map.mInnerTableNames.get(viName);
                  if (name == null)
                    name = table.getName();
                  
                  // Add tabular function cell id.
                  map.mTableCellTargets.add(
                    table.getTabularFunctionCellId(null, bean, name));
                }
              }
            }
        }

        // Add the cached HGrid cell ids for this row.
        if (!map.hGridMap.isEmpty())
        {
          // Builds the HGrid lookup key as viName, row count and usage name joined by dots.
          // Example: "EmpVO", 3, "Emp" gives "EmpVO.3.Emp", and a null usage name appends "null".
          // The buffer size is only a capacity hint.
          int viNameLength = viName == null ? 0 : viName.length();
          StringBuffer sb = new StringBuffer(3 + 30 + viNameLength + 2);
          sb.append(viName).append(".").append(rowCount).append(".")
            .append(viewUsageName);
          HashSet gridCellIds = (HashSet)map.hGridMap.get(sb.toString());
          if (gridCellIds != null)
          {
            Iterator iter = gridCellIds.iterator();
            while (iter.hasNext())
            {
              // Adds every HGrid cell id cached for that key to the cell targets.
              map.mTableCellTargets.add((String)iter.next());
   
            }
          }
        }

        // Collect the KFF params to clear, e.g. segment1_ENABLE
        for (int i=0; i< webBeans.length; i++)
        {
          // Adds four parameter names for each bean owned by a key flexfield. Example: name "Acct"
          // with row key "R1" adds Acct_R1_ENABLE, Acct_ENABLE, Acct_R1___ERR and Acct___ERR. The
          // list keeps duplicates across calls until clearKFFParamClearList runs.
          if (webBeans[i] instanceof OAWebBean)
          {
            OAWebBean webBean = (OAWebBean)webBeans[i];

            Flexfield parent =
              (Flexfield)webBean.getAttributeValue(OAWebBeanConstants.FLEXFIELD_REFERENCE);

            if (parent instanceof KeyFlexfield)
            {
              String name = (String)webBean.getAttributeValue(OAWebBeanConstants.NAME_ATTR);
              map.mKFFParamsClearList.add(name+"_"+transientRowKey+"_ENABLE");
              map.mKFFParamsClearList.add(name+"_ENABLE");
              map.mKFFParamsClearList.add(name+"_"+transientRowKey+"___ERR");
              map.mKFFParamsClearList.add(name+"___ERR");
            }
          }
        }
     }


    /**
     * Marks all the webBeans which map to the view instance.
     */
    static void markWebBeans(ApplicationModule root,
                            String viName)
    {

        // Marks everything bound to a view instance under any usage. It follows the row-level
        // rules but has no selection-button case and no SUM, HGrid or KFF handling.
        if (!(root instanceof OAApplicationModule))
          return;

        OAViewWebBeanMap map = getMap((OAApplicationModule)root);

        if (map == null)
          return;

        String actualName = (String)map.mInnerTableNames.get(viName);
        if (actualName != null)
        {
          // When the instance feeds an inner table, the table's name itself becomes a refresh
          // target.
          map.mTableCellTargets.add(actualName);
        }


        UINode[] webBeans = map.get(viName);


        for (int i =0; i < webBeans.length; i++)
        {
            OAWebBean container = (OAWebBean)map.mContainerChildren.get(webBeans[i]);
            if (container == null)
            {
              // No container.
              map.targetList.add(webBeans[i]);
            }
            else if ((webBeans[i] instanceof OAWebBeanTable) &&
                     (container instanceof OAWebBeanTable))
            {
              // Table in a table.
              map.targetList.add(webBeans[i]);
            }
            else if ((container instanceof OAWebBeanBaseTable) ||
                     (container instanceof OAWebBeanContainer))
            {
              // table
              String viewInst = (String)container.getAttributeValue(OAWebBeanConstants.ACTUAL_VIEW_USAGE_NAME);


              // td Target.
              if (!viName.equals(viewInst))
              {
                // table binding has multiple vi, checkboxes etc.
                Object parent =  webBeans[i].getAttributeValue(null, OAWebBeanConstants.PARENT);

                if ((parent instanceof OASingleSelectionBean) ||
                    (parent instanceof OAMultipleSelectionBean) )
                {
                  // Row -1 and a null row key build the cell id with no particular row.
                  Object cellId = OADataBoundValueId.getTransformedIDForTableCell((OAWebBean)webBeans[i], -1, (String)map.mInnerTableNames.get(viName), null);
                  map.mTableCellTargets.add(cellId);
                }
                else
                {
                  // Issue firepartialevent on the container.
                  map.targetList.add(container);
                }
              }
            }
        }
     }

    static void addExplicitPartialTargets(OAApplicationModule root,
                                          String[] explicitTargets)
    {
      // A null or empty array is ignored. Duplicate names collapse in the set.
      if ((explicitTargets == null) || (explicitTargets.length < 1))
        return;

      OAViewWebBeanMap map = getMap(root);
      if (map == null)
        return;

      for (int i=0; i< explicitTargets.length; i++)
        map.mExplicitTargets.add(explicitTargets[i]);
    }



    static void unmarkAllWebBeans(OAApplicationModule root)
    {
      OAViewWebBeanMap map = getMap(root);
      if (map == null)
        return;

      // Only the three target sets are cleared. Bean registrations, container links, HGrid caches
      // and the KFF list survive, so targets from an earlier pass accumulate unless this runs
      // before marking.
      map.targetList.clear();
      map.mExplicitTargets.clear();
      map.mTableCellTargets.clear();
    }

    static void clearHGridMap(OAApplicationModule root)
    {
      OAViewWebBeanMap map = getMap(root);
      if (map == null)
        return;

      map.hGridMap.clear();

    }

    static String[] getTableCellTargets(OAApplicationModule root)
    {
      OAViewWebBeanMap map = getMap(root);
      if (map == null)
        return new String[0];

      // Returns the marked cell ids and inner table names as strings.
      return (String[])map.mTableCellTargets.toArray(new String[0]);
    }


    /**
     * Collects the SUM tabular function cell ids of user customizable tables.
     */
    static String[] getTableCellTargets(OAApplicationModule root,
                                        OAPageContext pageContext)
    {
      // Scans every child-to-container link regardless of marking. It collects the SUM cell ids of
      // user-customizable tables that are also base tables, using a null table name.
      OAViewWebBeanMap map = getMap(root);
      if (map == null)
        return new String[0];

      HashSet cells = new HashSet(25);

      for (Iterator iterator=map.mContainerChildren.keySet().iterator(); iterator.hasNext(); )
      {
        UINode child = (UINode)iterator.next();
        OAWebBean container = (OAWebBean)map.mContainerChildren.get(child);

        if (container instanceof OAWebBeanTable)
        {
          OAWebBeanTable table = (OAWebBeanTable)container;
          if (
              table.isUserCustomizable()
                      &&
            (child instanceof OAWebBeanDataAttribute) &&
            "SUM".equals(((OAWebBeanDataAttribute)child).getTabularFunctionCode(pageContext)) &&
            (table instanceof OAWebBeanBaseTable)
           )
          {
            cells.add(
              ((OAWebBeanBaseTable)table).getTabularFunctionCellId(pageContext, (OAWebBeanDataAttribute)child, null));
          }

        }



      }
      return (String[])cells.toArray(new String[0]);
    }

    static UINode[] getMarkedWebBeans(OAApplicationModule root)
    {
        OAViewWebBeanMap map = getMap(root);
        if (map == null)
          return new UINode[0];

        // Returns the beans marked as whole partial targets, in no particular order.
        return (UINode[])map.targetList.toArray(new UINode[0]);
    }




  static String[] getExplicitPartialTargets(OAApplicationModule root)
  {
    OAViewWebBeanMap map = getMap(root);
    if (map == null)
      return new String[0];
    return (String[])map.mExplicitTargets.toArray(new String[0]);
  }

    static void setMap(OAApplicationModule root, OAViewWebBeanMap viMap)
    {
      // A null module throws from getRootWebBean. When there is no root bean, nothing is stored.
      OAWebBean rootBean = getRootWebBean(root);

        if (rootBean == null)
            return;

        rootBean.setAttributeValue(STORAGE_KEY, viMap);

    }

    static void setMap(OAPageContext pageContext, OAViewWebBeanMap viMap)
    {
      OAWebBean rootBean = pageContext.getRootWebBean();

      if (rootBean == null)
          return;

      rootBean.setAttributeValue(STORAGE_KEY, viMap);

    }


    static void removeMap(OAApplicationModule root)
    {
       // Storing null makes later getMap calls return null, so every static helper becomes a no-op
       // or returns an empty result.
       setMap(root, null);
    }


    private static OAViewWebBeanMap getMap(OAApplicationModule root)
    {
       OAWebBean rootBean = getRootWebBean(root);

       if (rootBean == null)
       {
          return null;
       }

       return (OAViewWebBeanMap) rootBean.getAttributeValue(STORAGE_KEY);
    }

  // Gets the ViewWebBeanMap stored on the page's root web bean.
  static OAViewWebBeanMap getMap(OAPageContext pageContext)
  {
    // Unlike the module-based helpers, this overload looks up the root bean straight from the page
    // context.
    if (pageContext == null)
    {
      throw new IllegalArgumentException("Invalid pageContext: null.");
    }

    OAWebBean rootBean = pageContext.getRootWebBean();

    if (rootBean == null)
    {
      return null;
    }

    return (OAViewWebBeanMap) rootBean.getAttributeValue(STORAGE_KEY);
  }

    private static OAWebBean getRootWebBean(OAApplicationModule root)
    {
        if (root == null)
        {
            throw new IllegalArgumentException("Invalid application module: null.");
        }

        // The root bean is read from the transaction's transient value "pageBeanMarlinBean".
        return (OAWebBean) ((OADBTransactionImpl)root.getOADBTransaction()).getTransientValue(
                               "pageBeanMarlinBean");
    }

    /**
     * Adds transientRowKey to the set stored under its vuName argument, row count and viName
     * argument joined by dots. Example: "EmpVO", 3, "Emp" stores under "EmpVO.3.Emp". The
     * row-level markWebBeans reads that same key when its view instance and usage names are given
     * in that order.
     */
    static void putHGridMapping(OAPageContext pageContext,
                                String vuName,
                                String viName,
                                int rowCount,
                                String transientRowKey)
    {
      // No reason to cache it.
      if (transientRowKey == null)
        return;

      OAViewWebBeanMap map = getMap(pageContext);
      if (map == null)
        return;

      int vuNameLength = vuName == null ? 0 : vuName.length();
      StringBuffer sb = new StringBuffer(3 + 30 + vuNameLength + 2);
      sb.append(vuName).append(".").append(rowCount).append(".")
        .append(viName);

      HashSet cellIds = (HashSet)map.hGridMap.get(sb.toString());
      if (cellIds == null)
      {
        cellIds = new HashSet(2);
        map.hGridMap.put(sb.toString(), cellIds);
      }
      cellIds.add(transientRowKey);
    }

    public static void addToHgridNamesMap(String viName, String hGridCellId, OAPageContext pageContext)
    {
        // Null arguments are ignored. Each view instance collects a set of HGrid cell ids.
        if(viName == null || hGridCellId == null)
          return;
        OAViewWebBeanMap map = getMap(pageContext);
        if (map == null)
          return;
        HashSet cellIds = (HashSet)map.hGridNamesMap.get(viName);
        if (cellIds == null)
        {
          cellIds = new HashSet(10);
          map.hGridNamesMap.put(viName, cellIds);
        }
        cellIds.add(hGridCellId);
    }

    static void clearHGridMapByID(OAApplicationModule root,
                                  String currentViewObject)
    {
      OAViewWebBeanMap map = getMap(root);
      if (map == null)
        return;
      HashSet names = (HashSet) map.hGridNamesMap.get(currentViewObject);
      if (names == null)
        return;
      // Removes the instance's registered ids from every HGrid set through the iterator, which
      // avoids a ConcurrentModificationException. Emptied sets stay in the map.
      Collection     cellSets = map.hGridMap.values();
      for(Iterator iter = cellSets.iterator();iter.hasNext();)
      {
        Iterator itr = ((HashSet)iter.next()).iterator();
        while(itr.hasNext())
        {
          String id = (String)itr.next();
          if(names.contains(id))
            itr.remove();
        }
      }
    }

    /**
     * Maps a view instance name to the name of the inner table bound to it.
     */
    void addInnerTableName(String viName, String tableName)
    {
      // A later call for the same view instance replaces the earlier table name.
      mInnerTableNames.put(viName, tableName);
    }


    boolean hasPPRActions()
    {
      return mHasPPRActions;
    }

    void setHasPPRActions(boolean hasPPRActions)
    {
      mHasPPRActions = hasPPRActions;
    }

    public static void main(String[] args)
    {
      // Builds a sample map. Under "v1", usage a1 holds {a, b}, a2 holds {c, d}, a3 holds e and
      // the null usage holds f. v2 and v3 each get one bean under a1 and one under a2.
      OAViewWebBeanMap map = new OAViewWebBeanMap();
      BaseMutableUINode webBean1 = new BaseMutableUINode(null, null, "a");
      webBean1.setID("a");
      map.put(webBean1, "v1","a1");
      BaseMutableUINode webBean12 = new BaseMutableUINode(null, null, "b");
      webBean12.setID("b");
      map.put(webBean12, "v1","a1");
      BaseMutableUINode webBean13 = new BaseMutableUINode(null, null, "c");
      webBean13.setID("c");
      map.put(webBean13, "v1","a2");
      BaseMutableUINode webBean11 = new BaseMutableUINode(null, null, "d");
      webBean11.setID("d");
      map.put(webBean11, "v1","a2");
      BaseMutableUINode webBean14 = new BaseMutableUINode(null, null, "e");
      webBean14.setID("e");
      map.put(webBean14, "v1","a3");
      BaseMutableUINode webBean15 = new BaseMutableUINode(null, null, "f");
      webBean15.setID("f");
      map.put(webBean15, "v1");
      BaseMutableUINode webBean2 = new BaseMutableUINode(null, null, "g");
      webBean2.setID("g");
      map.put(webBean2, "v2", "a1");
      BaseMutableUINode webBean21 = new BaseMutableUINode(null, null, "h");
      webBean21.setID("h");
      map.put(webBean21, "v2", "a2");
      BaseMutableUINode webBean3 = new BaseMutableUINode(null, null, "i");
      webBean3.setID("i");
      map.put(webBean3, "v3", "a1");
      BaseMutableUINode webBean31 = new BaseMutableUINode(null, null, "j");
      webBean31.setID("j");
      map.put(webBean31, "v3", "a2");
      OAViewWebBeanMap map1 = map;
    }

    public static String getOut(String[] ss)
    {
      StringBuffer sb = new StringBuffer();

      for (int i=0; i<ss.length; i++)
      {
        // Example: {"a", "b"} gives "a"; "b"; with each value in quotes and a trailing "; ".
        sb.append("\"").append(ss[i]).append("\"").append("; ");
      }

      return sb.toString();
    }

    public static String getOut(UINode[] ss)
    {
      StringBuffer sb = new StringBuffer();

      for (int i=0; i<ss.length; i++)
      {
        // Same format as the String overload, using each node's ID.
        sb.append("\"").append(ss[i].getID()).append("\"").append("; ");
      }

      return sb.toString();
    }


    static ArrayList getKFFParamClearList(OAApplicationModule am)
    {
      OAViewWebBeanMap map = getMap(am);
      if (map == null)
        return null;

      // Returns the map's own list rather than a copy, so changes made by the caller show up in
      // the map. Returns null when no map is stored.
      return map.mKFFParamsClearList;
    }


    static void clearKFFParamClearList(OAApplicationModule am)
    {
      OAViewWebBeanMap map = getMap(am);
      if (map == null)
        return;

      // Empties the list that markWebBeans accumulates, so already handled parameter names are not
      // reported again.
      map.mKFFParamsClearList.clear();
    }
    
}

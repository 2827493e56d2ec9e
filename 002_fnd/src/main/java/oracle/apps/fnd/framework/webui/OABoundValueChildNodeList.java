package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewLink;

/**
  * Bound value for child node list values of a table.
  */
class OABoundValueChildNodeList extends OAAbstractBoundValue
{
  static public final String RCS_ID =
    "$Header: OABoundValueChildNodeList.java 120.15 2009/07/24 07:03:43 sette ship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Captured once in the constructor, before any per-row view usage name is set. isMaster and the
   * master lookup use it.
   */
  String mWebBeanDataObjectName;

  private static final AttributeKey BASE_TABLE_VIEW_USAGE_NAME =
    AttributeKey.getAttributeKey("BASE_TABLE_VIEW_USAGE_NAME");

  public OABoundValueChildNodeList(OAWebBean webBean)
  {
    super(webBean);
    mWebBeanDataObjectName = webBean.getDataObjectName();
    mOAWebBean = webBean;
  }

  public Object getValue( RenderingContext context )
  {
    // A null context yields null rather than a node list.
    return (context == null) ? null : getChildNodeList(context);
  }

  /**
    * Returns a child node list dataobject for processing in a read
    * context.
    */
  private Object getChildNodeList(RenderingContext context)
  {
     OAPageContext pageContext = getOAPageContext(context);

     if (isMaster(pageContext))
     {
        return pageContext.getNamedDataObject(mWebBeanDataObjectName);

     }

     // The current data object must be an OADictionaryDataRow. Without one there is no detail
     // list.
     OADictionaryDataRow parentTopLevelRow =
                    (OADictionaryDataRow) context.getCurrentDataObject();

     if (parentTopLevelRow == null)
        return null;

     return getDetailDataObject(pageContext, parentTopLevelRow.mRow);
  }

  /**
   * Gets the detail data object.
   */
  private DataObject getDetailDataObject(OAPageContext pageContext, Row row)
  {
     // The row set is rebuilt when no data object is cached under the row's name, or when either
     // cache flag is set. After a rebuild the once flag is set, so later rebuilds skip the
     // re-execute in getDetailRowSet.
     String childNodeListName = getDetailDataObjectName(pageContext, row);

     DataObject dataObject =  pageContext.getNamedDataObject(childNodeListName);

     boolean cacheCleared = Boolean.TRUE.equals(mOAWebBean.getAttributeValue(OAWebBeanConstants.CLEAR_CACHE_ATTR));
     boolean cacheClearedOnce =
       Boolean.TRUE.equals(mOAWebBean.getAttributeValue("CLEAR_CACHE_ONCE_NOEXECUTE_ATTR"));

     if ((dataObject == null) || cacheCleared ||  cacheClearedOnce)
     {
       RowSet detailRowSet = getDetailRowSet(pageContext, row, cacheCleared, cacheClearedOnce);

       if (detailRowSet != null)
       {
         dataObject = new OADictionaryDataRowSet(detailRowSet, mOAWebBean );
         pageContext.putNamedDataObject(childNodeListName, dataObject);

         // Mark that the detail query was just created/executed, so that it
         //  is not executed again on the following calls.
         mOAWebBean.setAttributeValue("CLEAR_CACHE_ONCE_NOEXECUTE_ATTR",
                                      Boolean.TRUE);
       }
     }

     return dataObject;
  }

  /**
   * Gets the detail row set.
   */
  RowSet getDetailRowSet(OAPageContext pageContext, Row row,
                                    boolean cacheCleared,
                                    boolean cacheClearedOnce)
  {
    ViewLink viewLink = getViewLink(pageContext);

    if (viewLink != null)
    {
      AttributeDef childVODef =
              viewLink.getSource().findViewLinkAccessor(viewLink);

      if (childVODef == null)
        throw new OAException("FND","FND_TABLE_INVALID_VL_ATTRIBUTE");

      // The detail rows come from the parent row's view link accessor attribute.
      RowSet detailRowSet = (RowSet) row.getAttribute(childVODef.getName());

           // Check for whether the query on the viewlink needs to be executed.
           // Skip re-execute if the viewobject has the HOLD_DETAIL_EXECUTE
           //  VO property set to "true".
           if (detailRowSet != null && cacheCleared && !cacheClearedOnce)
           {
             // Re-executes once per cleared cache. It is skipped when the view object property
             // HOLD_DETAIL_EXECUTE is the string "true".
             boolean reExecute = true;
             if (detailRowSet.getViewObject() != null)
             {
               Object holdDetailExecute = detailRowSet.getViewObject().getProperty("HOLD_DETAIL_EXECUTE");
               if ( "true".equals(holdDetailExecute) )
                 reExecute = false;
             }
             if (reExecute)
             {
               // The range start is saved across executeQuery and put back, so the displayed page
               // does not change.
               int previousRangeStart = detailRowSet.getRangeStart();
               detailRowSet.executeQuery();
               detailRowSet.setRangeStart(previousRangeStart);
             }
           }


            // add a change listener to the detail view object
            if (!PPRHelper.isPPRDisabled(pageContext))
            {
              detailRowSet.addListener(ViewChangeListener.getInstance());

              // and add the mappings for this base table bean and the
              //   detail row set name
              String rowSetName = ViewChangeListener.getViewUsageName(detailRowSet);
              PPRHelper.addMappingsForBean(pageContext,
                                           mOAWebBean,
                                           (String) mOAWebBean.getAttributeValue(BASE_TABLE_VIEW_USAGE_NAME),
                                           rowSetName);

              if (mOAWebBean instanceof OAWebBeanBaseTable)
              {
                PPRHelper.storeInnerTableName(pageContext, rowSetName,
                                              ((OAWebBeanBaseTable)mOAWebBean).getName(pageContext));
              }
            }

            // limit the range size to the number of displayed rows
            if (mOAWebBean instanceof OAWebBeanBaseTable)
            {
              // Without a cleared cache the range only shrinks to rowsPerPage. For example, with
              // 10 rows shown, a range of 25 becomes 10 and a range of 5 stays 5. A cleared cache
              // sets the range to exactly rowsPerPage.
              int rowsPerPage = ((OAWebBeanBaseTable)mOAWebBean).getNumberOfRowsDisplayed(pageContext);

              // if the VO's rangeSize is larger than rowsPerPage change it.
              if (detailRowSet.getRangeSize() > rowsPerPage || cacheCleared)
                detailRowSet.setRangeSize(rowsPerPage);
            }

            return detailRowSet;
    }
    else
    {
      throw new OAException("FND","FND_TABLE_INVALID_VL");
    }
  }


  /**
   * Gets the dynamic detailed view object usage name.
   */
  String getDetailDataObjectName(OAPageContext pageContext, Row row)
  {
    String dataObjectName =  (String)
             mOAWebBean.getAttributeValue(BASE_TABLE_VIEW_USAGE_NAME);

    // One usage name per parent row: the base name plus the absolute key hash. For example, a hash
    // of -42 gives "<base>42". Keys whose hashes are equal or opposite share a name and so share
    // one data object.
    Key rowKey = row.getKey();
    // ensure that the hashCode is always positive.
    int hashCode = rowKey.hashCode();
    if ( hashCode < 0 ) hashCode = -1 * hashCode;

    mOAWebBean.setViewUsageName(dataObjectName + hashCode);

    dataObjectName = mOAWebBean.getDataObjectName();

    return dataObjectName;
  }


  /**
   * Gets the view link that participates in associating the
   *  master object and child object.
   */
  private ViewLink getViewLink(OAPageContext pageContext)
  {
    // Null when the bean has no VIEW_LINK_NAME. Otherwise the link is looked up in the bean's
    // application module.
    String viewLinkName =
            (String)mOAWebBean.getAttributeValue(VIEW_LINK_NAME);
    ViewLink viewLink = null;

    if (viewLinkName != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(mOAWebBean);
      viewLink = am.findViewLink(viewLinkName);
    }
    return viewLink;
  }

  /**
   * Checks if the table is a master, and caches the result in the
   * IS_TABLE_INNER_TABLE attribute.
   */
  boolean isMaster(OAPageContext pageContext)
  {
    // Master when there is no view link, or when the bean's view object has the same definition as
    // the link's source. Only a cached TRUE is reused; a cached FALSE is worked out again.
    Boolean isInnerTable = (Boolean)
                 mOAWebBean.getAttributeValue(OAWebBeanConstants.IS_TABLE_INNER_TABLE);
    if (Boolean.TRUE.equals(isInnerTable))
      return false;

    boolean isMasterBool = true;

    // Get the view link now.
    ViewLink viewLink = getViewLink(pageContext);

    if (viewLink == null)
    {
      isMasterBool = true;
    }
    else
    {
      OAViewObject vo = (OAViewObject)
                    pageContext.getApplicationModule(mOAWebBean).
                                         findViewObject(mWebBeanDataObjectName);
      // Once a view link is set, the bean's own view object must exist in its application module.
      if (vo == null)
        throw new OAException("FND","FND_TABLE_INVALID_VIEWOBJECT");

      String voName = vo.getDefFullName();
      String linkVOName =  viewLink.getSource().getDefFullName();

      isMasterBool =
          (voName != null) && (linkVOName != null) && voName.equals(linkVOName);
    }

    // cache the isInnerTable value
    isInnerTable = (isMasterBool) ? Boolean.FALSE : Boolean.TRUE;
    mOAWebBean.setAttributeValue(OAWebBeanConstants.IS_TABLE_INNER_TABLE, isInnerTable);

    return isMasterBool;
  }


}

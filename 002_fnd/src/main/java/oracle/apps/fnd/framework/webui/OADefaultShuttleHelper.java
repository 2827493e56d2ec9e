/*
 * Builds a two-list shuttle bean and keeps its options in step with what the user submits.
 * createWebBean and setMetaDataProperties create the bean and copy row count, headers, size and
 * reorderability from metadata. prepareForRendering then strips the bean's indexed children, moves
 * the chosen leading and trailing lists and their footers into the shuttle's own slots, and binds
 * each list's options, using either a JRAD path or a legacy path. processRequestAfterController
 * reads the PREPARED_FOR_RENDERING flag to prepare on the first pass and only rebind lists on
 * later passes. processFormData reads each list's submitted ';'-separated values and rebuilds its
 * option data from the previous data of both lists, caching the result as a transaction transient
 * value under "listOptions_" plus the list's UI node name; clearCache drops those entries.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OAOptionBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class OADefaultShuttleHelper extends OAWebBeanContainerHelper
{
    static public final String RCS_ID = "$Header: OADefaultShuttleHelper.java 120.3.12020000.4 2013/07/12 07:41:37 devuser1 ship $";
    /**
     * Evaluated when the class loads, registering the header string with VersionInfo under this
     * package name.
     */
    static public final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
    * Constructor.
    */
    public OADefaultShuttleHelper()
    {
        super();
    }

    //-------------------------------- Protected Methods ---------------------

    protected OAWebBean createWebBean(OAPageContext pageContext,
                                      OAWebBeanMetaData metaData,
                                      String defaultID)
    {
          // A new shuttle is made on every call; with metadata the full property setup runs,
          // otherwise only a UI node name derived from defaultID is assigned.
          OAWebBean webBean = new OADefaultShuttleBean();

          if (metaData != null)
          {
             setMetaDataProperties(pageContext, webBean, metaData, defaultID);
          }
          else
          {
             OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, defaultID);
          }

          return webBean;
    }

    protected void setMetaDataProperties(OAPageContext pageContext,
                                   OAWebBean  webBean,
                                   OAWebBeanMetaData metaData,
                                   String defaultID)
    {
          super.setMetaDataProperties(pageContext, webBean, metaData, defaultID);
          OADefaultShuttleBean shuttleBean = (OADefaultShuttleBean)webBean;

          // The displayed row count sets the size first, so under MDS a non-null SIZE_ATTR below
          // overrides it, while without MDS this is the only source of the size.
          int numberOfRows = metaData.getNumberOfRowsDisplayed(pageContext);
          shuttleBean.setSize(numberOfRows);


          // Only with MDS are the shuttle attributes read from the metadata.
          //
          if (pageContext.getMDSContext() != null)
          {
            // Headers are set even when the attribute is null, whereas size and reorderable keep
            // their current values when their attributes are absent.
            String leadingHeader = (String)metaData.getAttribute(pageContext,LEADING_HEADER_ATTR);
            shuttleBean.setLeadingHeader(leadingHeader);
            String trailingHeader = (String)metaData.getAttribute(pageContext,TRAILING_HEADER_ATTR);
            shuttleBean.setTrailingHeader(trailingHeader);
            Integer size = (Integer)metaData.getAttribute(pageContext,SIZE_ATTR);
            if (size != null)
              shuttleBean.setSize(size);
            Boolean rOderable = (Boolean)metaData.getAttribute(pageContext,REORDERABLE_ATTR);
            if (rOderable != null)
              shuttleBean.setReorderable(rOderable);

   
          }
    }

    protected void processRequestAfterController(OAPageContext pageContext,
                                                 OAWebBean webBean)

    {
        // Runs before any other processing and needs the concrete OAPageContextImpl; any other
        // page context type fails the cast.
        addFormValueForShuttleMAC((OAPageContextImpl)pageContext);

        super.processRequestAfterController(pageContext, webBean);
        // Both the inherited instance processing and the static container helper pass run over the
        // bean before the prepared flag is read.
        OAWebBeanContainerHelper.processRequestAfterController(pageContext, this, webBean);
        // prepareForRendering sets this flag last, so an unset or false flag means the lists are
        // still indexed children and must be prepared, while a true flag means they already sit in
        // the shuttle slots and only need rebinding.
        Boolean prepared = (Boolean)webBean.getAttributeValue(PREPARED_FOR_RENDERING);
        
        if ( prepared != null && prepared)
        {
            OADefaultListBean leadingListBean =
                (OADefaultListBean)((OADefaultShuttleBean)webBean).getLeading();
            OADefaultListBean trailingListBean =
                (OADefaultListBean)((OADefaultShuttleBean)webBean).getTrailing();
            
            // Only lists that name a description attribute are rebound here; the leading list is
            // bound against the trailing list and the trailing list against none.
            if ( leadingListBean != null &&
                 leadingListBean.getListDescAttribute() != null )
                dataBindOptionNodeListOnList(pageContext, leadingListBean, trailingListBean);


           if ( trailingListBean != null &&
                trailingListBean.getListDescAttribute() != null )
                dataBindOptionNodeListOnList(pageContext, trailingListBean, null);

        }
        else
            ((OADefaultShuttleBean)webBean).prepareForRendering(pageContext);
    }



    /**
     * Chooses between the two child preparation paths from the region application id, the cached
     * metadata and the MDS context, then marks the bean prepared.
     */
    public void prepareForRendering(OAPageContext pageContext,
                                    OAWebBean  webBean)

    {
        OADefaultShuttleBean shuttleBean = (OADefaultShuttleBean)webBean;
        // The shuttle's name mirrors its UI node name, the same name getListOptionValues prefixes
        // onto the submitted items parameters.
        shuttleBean.setName(shuttleBean.getUINodeName());

        boolean isJRADApp = true;
        int applicationId = -1;
        // Without a REGION_APPLICATION_ID the id stays -1 and the migration check below is
        // skipped.
        if (webBean.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID) != null)
        {
            applicationId = ((Integer)webBean.getAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID)).
                    intValue();
        }
        // Without a region application id the application is taken as migrated
        // to JRAD.
        if (applicationId != -1)
        {
            isJRADApp =
                    OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(pageContext.getApplicationModule(webBean),
                                                                     applicationId);

        }
        // Without cached metadata the shuttle is treated as JRAD metadata.
        OAWebBeanMetaData definition =
            (OAWebBeanMetaData)shuttleBean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR);
        boolean isJRadMetadata = true;
        if (definition != null)
            isJRadMetadata = definition.isJRADMetaData(pageContext);

        // && binds before ||, so the legacy path runs when there is no MDS context at all, or when
        // the application is not migrated and the metadata is not JRAD; for example a missing
        // application id leaves isJRADApp true, so with an MDS context the JRAD path runs.
        if (!isJRADApp && !isJRadMetadata || pageContext.getMDSContext() == null)
        {
            prepareShuttleChildren(pageContext, shuttleBean);
        }
        else
        {
            prepareJRADShuttleChildren(pageContext, shuttleBean);
        }
        // Set on both paths, including when the chosen path returned early without touching any
        // children.
        shuttleBean.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);
    }

    /**
     * Classifies children by the grouping of the child metadata at the same index, so the metadata
     * array must hold at least as many entries as there are indexed children, in the same order.
     */
    protected void prepareJRADShuttleChildren(OAPageContext pageContext,
                                                OADefaultShuttleBean shuttleBean)
    {
        OARenderingContext rc = pageContext.getRenderingContext();

        JRADWebBeanMetaData definition =
            (JRADWebBeanMetaData)shuttleBean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR);
        // Without cached metadata, or without children, the shuttle is left untouched.
        if (definition == null)
            return;

        int numChildren = shuttleBean.getIndexedChildCount();
        if (numChildren==0)
          return;


        JRADWebBeanMetaData[] cMetaData =
           (JRADWebBeanMetaData[])definition.getWebBeanChildrenMetaData(pageContext);
        UINode footerForLeadingList = null;
        UINode footerForTrailingList = null;


        OADefaultListBean leadingList = null;
        OADefaultListBean trailingList = null;

        // Remove every child from the shuttle and pick out the rendered lists and
        // the footers by their grouping.
        for (int i=0; i< numChildren;i++)
        {
            // Always work from position 0.  Since they are being removed as they are
            // processed they will work down to nothing.

            UINode aChild = shuttleBean.getIndexedChild(0);
            shuttleBean.removeIndexedChild(0);
            // A null child is skipped but i still advances, keeping each later child aligned with
            // its metadata entry.
            if (aChild==null)
              continue;

            // Only the groupings leading, trailing, leadingFooter and trailingFooter are kept; a
            // child with any other grouping or none is removed and dropped.
            if ( (cMetaData[i].getGrouping() != null) &&
                 (cMetaData[i].getGrouping().toString().equals("leading")))
            {
                OADefaultListBean list = (OADefaultListBean)aChild;
                // A list counts as rendered unless RENDERED_ATTR is exactly FALSE; a later
                // rendered list with the same grouping replaces an earlier one.
                if (!Boolean.FALSE.equals(list.getAttributeValue(rc, RENDERED_ATTR)))
                    leadingList = list;
            }
            if ( (cMetaData[i].getGrouping() != null) &&
                 (cMetaData[i].getGrouping().toString().equals("trailing")))
            {
                OADefaultListBean list = (OADefaultListBean)aChild;
                if (!Boolean.FALSE.equals(list.getAttributeValue(rc, RENDERED_ATTR)))
                    trailingList = list;
            }

            if ( (cMetaData[i].getGrouping() != null) &&
                 (cMetaData[i].getGrouping().toString().equals("leadingFooter")))
            {
              // Footers are kept whatever their rendered state but are attached below only when
              // the matching list was found.
              footerForLeadingList = aChild;
            }
            if ( (cMetaData[i].getGrouping() != null) &&
                 (cMetaData[i].getGrouping().toString().equals("trailingFooter")))
            {
              footerForTrailingList = aChild;
            }
        }

        pageContext.getWebBeanFactory();
        // Hook up the record sets to the two list boxes as appropriate and
        // populate the properties into the Shuttle bean from those list beans
        if (leadingList != null)
        {
            shuttleBean.setLeading(leadingList);
            if ( (footerForLeadingList != null) )
              shuttleBean.setLeadingFooter(footerForLeadingList);
            // The bound value reads the list's description attribute each time it is evaluated, so
            // the description-shown flag follows the list's current setting.
            shuttleBean.setAttributeValue(LEADING_DESC_SHOWN_ATTR,
                                          new ShowDescBoundValue(leadingList));
            dataBindOptionNodeListOnList(pageContext, leadingList, trailingList);
        }

        if (trailingList != null)
        {
            shuttleBean.setTrailing(trailingList);
            if ( (footerForTrailingList != null) )
              shuttleBean.setTrailingFooter(footerForTrailingList);
            shuttleBean.setAttributeValue(TRAILING_DESC_SHOWN_ATTR,
                                          new ShowDescBoundValue(trailingList));
            // When the trailing list has no value attribute of its own (null or empty) but the
            // leading list has one, the trailing options are bound with the leading list's
            // attribute names; otherwise the trailing list uses its own.
            if (leadingList != null &&
                leadingList.getListValueAttribute() != null &&
                (trailingList.getListValueAttribute() == null ||
                "".equals(trailingList.getListValueAttribute())))
            {
                dataBindOptionNodeListOnTrailingList(pageContext, leadingList,
                                                     trailingList);
            }
            else
            {
                dataBindOptionNodeListOnList(pageContext, trailingList, null);
            }
        }
    }

    /**
     * Prepare the shuttle children for rendering.  This involves breaking out the two
     * list beans as members of their own slots, and setting the properties from them into
     * the shuttle properties.  The code also binds the options of the children.
     */
    protected void prepareShuttleChildren
        (OAPageContext pageContext,
         OADefaultShuttleBean shuttleBean)
    {
        // Walking backwards, each rendered list found pushes the one found before it into the
        // trailing slot, so leading ends as the first rendered list and trailing as the second.
        // With lists A, B, C in that order: C becomes leading, then B makes C trailing, then A
        // makes B trailing, so C is dropped. Non-list and unrendered children are removed and
        // discarded.
        int numChildren = shuttleBean.getIndexedChildCount();
        OARenderingContext rc = pageContext.getRenderingContext();
        if (numChildren == 0) return;


        OADefaultListBean leadingList = null;
        OADefaultListBean trailingList = null;

        // Work from the last child back, so removing a child leaves the lower
        // indexes in place.
        for (int i = numChildren-1; i >=0; i--)
        {
            UINode aChild = (UINode)shuttleBean.getIndexedChild(i);
            shuttleBean.removeIndexedChild(i);
            if ((aChild == null) || !(aChild instanceof OADefaultListBean))
                continue;


            OADefaultListBean list = (OADefaultListBean)aChild;
            if (!Boolean.FALSE.equals(list.getAttributeValue(rc, RENDERED_ATTR)))
            {
                if (leadingList == null) {
                    // Set the first list as the leading list
                    leadingList = (OADefaultListBean)aChild;
                }
                else {
                    // The list found before moves on to be the trailing list
                    trailingList = leadingList;
                    leadingList = list;

                }
            }
        }

        pageContext.getWebBeanFactory();

        /*
         * Hook up the record sets to the two list boxes as
         * appropriate and populate the properties
         * into the Shuttle bean from those list beans
         */
        if (leadingList != null)
        {
            shuttleBean.setLeading(leadingList);
            // The header comes from the list's label and the footer from its first indexed child;
            // any further children are lost when the list is cleared below.
            shuttleBean.setLeadingHeader(leadingList.getLabel());
            if (leadingList.getIndexedChildCount() > 0)
            {
                shuttleBean.setLeadingFooter(leadingList.getIndexedChild(0));
            }
            // The footer now belongs to the shuttle, so drop the list's own children
            leadingList.clearIndexedChildren();
            shuttleBean.setAttributeValue(LEADING_DESC_SHOWN_ATTR,
                                          new ShowDescBoundValue(leadingList));
            dataBindOptionNodeListOnList(pageContext, leadingList, trailingList);
        }

        if (trailingList != null)
        {
            shuttleBean.setTrailing(trailingList);
            shuttleBean.setTrailingHeader(trailingList.getLabel());
            // Reorderable is switched on whenever the trailing list carries any SORTABLE_ATTR
            // string, whatever its text, and off when it has none.
            shuttleBean.setReorderable(((String)trailingList.getAttributeValue(SORTABLE_ATTR) != null)
                                       );
            if (trailingList.getIndexedChildCount() > 0)
                shuttleBean.setTrailingFooter(trailingList.getIndexedChild(0));
            // The footer now belongs to the shuttle, so drop the list's own children
            trailingList.clearIndexedChildren();
            shuttleBean.setAttributeValue(TRAILING_DESC_SHOWN_ATTR,
                                          new ShowDescBoundValue(trailingList));
            // Same choice as on the JRAD path: a trailing list without its own value attribute
            // borrows the leading list's attribute names.
            if (leadingList != null &&
                leadingList.getListValueAttribute() != null &&
                (trailingList.getListValueAttribute() == null ||
                "".equals(trailingList.getListValueAttribute())))
            {
                dataBindOptionNodeListOnTrailingList(pageContext, leadingList, trailingList);
            }
            else
            {
                dataBindOptionNodeListOnList(pageContext, trailingList, null);
            }

        }
    }


    // Ensure that the options under the two list beans are controlled by dynamic choice for the
    // other list
    private void dataBindOptionNodeListOnList
        (OAPageContext pageContext, OADefaultListBean listBean, OADefaultListBean optionListBean)
    {
        // One option bean serves as a template: DataObjectListNodeList repeats it for each data
        // object supplied by OADataBoundValueOptionsList, with the option's text, value and
        // optional long description read through the list's display, value and description
        // attributes.
        OAOptionBean optionBean =
            (OAOptionBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "OPTION_BEAN");
        optionBean.setTextBinding(listBean.getListDisplayAttribute());
        optionBean.setValueBinding(listBean.getListValueAttribute());

        String longDescription = listBean.getListDescAttribute();
        if (longDescription != null)
            optionBean.setLongDescBinding(longDescription);

        listBean.setIndexedNodeList(new DataObjectListNodeList(optionBean,
                                                               new OADataBoundValueOptionsList(listBean,
                                                                                               optionListBean)));

    }


    /**
     * Get the options currently in the trailing list box that the user has just
     * submitted on the request.
     */
    public String[] getTrailingListOptionValues(OAPageContext pageContext,
                                                OAWebBean  webBean)
    {

        return getListOptionValues(pageContext, webBean, "trailing");
    }

    public String[] getLeadingListOptionValues(OAPageContext pageContext,
                                               OAWebBean  webBean)
    {
        return getListOptionValues(pageContext, webBean, "leading");
    }

    /**
     * Get the option values submitted for one list of the shuttle, or null if
     * none were submitted.
     */
    private String[] getListOptionValues(OAPageContext pageContext,
                                         OAWebBean  webBean,
                                         String listSuffix)
    {
        OADefaultShuttleBean shuttleBean = (OADefaultShuttleBean)webBean;
        // The key joins the shuttle's UI node name, the list suffix and "items" with colons; a
        // shuttle named sh gives sh:trailing:items.
        String items =
            pageContext.getParameter(shuttleBean.getUINodeName() + ":" + listSuffix + ":items");

        String[] values = null;
        // A missing or blank parameter yields null rather than an empty array, and getNewData
        // turns that into an empty option list.
        if (items != null && !items.trim().equals(""))
        {
          Vector vItems = parseOptionValues(items,";");

          values = new String[vItems.size()];
          for (int i =0; i < vItems.size(); i++)
            values[i] = (String)vItems.elementAt(i);
        }

        return values;
    }

   /**
   * Split the string on ';'; a ';' followed by another ';' does not split.
   * @param str String to be parsed
   * @param delimiter on which the string has to be parsed
   * @return parsed string
   */
   private Vector parseOptionValues(String str, String delimiter)
   {
     StringBuffer aStr = null;
     Vector vRet = new Vector();
     int i = 0, j=0;
     int strLen = str.length();

     // The inner loop stops one character short of the end, so the final character is never copied
     // and input is expected to end with ';': "a;b;" yields "a" and "b", while "a;b" yields "a"
     // and "". A ';' followed by another ';' is copied and the second one ends the value, so
     // "a;;b;" yields "a;" and "b".
     while (i < strLen)
     {
       aStr = new StringBuffer(20);
       while (i < strLen-1)
       {
         if ((str.charAt(i) == ';') && (str.charAt(i+1) != ';'))
           break;
         else
           aStr.append(str.charAt(i++));
      }
      i++;// increment i past the delimiter
      // j always equals the current size, so each value is appended in order.
      vRet.insertElementAt(aStr.toString(), j++);
     }
     return vRet;
   }

    /**
     * Gathers each list's submitted values, cache key and previous option data before writing
     * anything, so both rebuilt lists derive from the option data as it stood before this request.
     */
    public void processFormData(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormData(pageContext, webBean);
        OADefaultShuttleBean shuttleBean = (OADefaultShuttleBean)webBean;

        OADefaultListBean leadingList = (OADefaultListBean)shuttleBean.getLeading();
        String[] leadingOptions = null;
        String leadingListOptionsAttrName = null;

        String leadingListValAttr = null;
        String leadingListDisplayAttr = null;

        //the previous xfr'd copy of Leading data (if any)
        DataObjectList leadingData = null;

        if (leadingList != null)
        {
            leadingOptions = getLeadingListOptionValues(pageContext, webBean);
            leadingListOptionsAttrName =
                    "listOptions_" + leadingList.getUINodeName();

            leadingListValAttr = leadingList.getListValueAttribute();
            leadingListDisplayAttr = leadingList.getListDisplayAttribute();

            // Cached data from an earlier submit takes precedence; only on the first submit, or
            // after clearCache, is the list's own option data used.
            DataObjectList tmpLeadingData =
                (DataObjectList)pageContext.getTransactionTransientValue(leadingListOptionsAttrName);
            //get the 'previous' trans-transient data
            leadingData = (tmpLeadingData == null) ? leadingList.getOptionData(pageContext) : tmpLeadingData;

        }

        OADefaultListBean trailingList = (OADefaultListBean)shuttleBean.getTrailing();
        String[] trailingOptions = null;
        String trailingListOptionsAttrName = null;
        String trailingListValAttr = null;
        String trailingListDisplayAttr = null;

        //the previous xfr'd copy of Trailing data (if any)
        DataObjectList trailingData = null;


        // On every submit the trailing list is rebound with the leading list's attribute names
        // when it has no value attribute of its own.
        if (trailingList != null)
        {
            //ensure that trailing list is bound, if required
            dataBindOptionNodeListOnTrailingList(pageContext, leadingList, trailingList);

            trailingOptions = getTrailingListOptionValues(pageContext, webBean);
            trailingListOptionsAttrName =
                    "listOptions_" + trailingList.getUINodeName();

            /*
             * save the Trailing list values, if non-null, else we'll assume
             * that Leading list has been bound
             */
            trailingListValAttr = (trailingList.getListValueAttribute() != null) ?
                    trailingList.getListValueAttribute() :
                    leadingList.getListValueAttribute();
            // Like the value attribute above, the display attribute falls back to the leading
            // list's when the trailing list names none, matching that binding.
            trailingListDisplayAttr = (trailingList.getListDisplayAttribute() != null) ?
                        trailingList.getListDisplayAttribute() :
                        leadingList.getListDisplayAttribute();

            DataObjectList tmpTrailingData =
                (DataObjectList)pageContext.getTransactionTransientValue(trailingListOptionsAttrName);
            //get the 'previous' trans-transient data
            trailingData =
                    (tmpTrailingData == null) ? trailingList.getOptionData(pageContext) : tmpTrailingData;

        }

        //handle Leading selection cycle first, creating a fresh DataObjectList from
        //the (Leading, Trailing) data
        if (leadingList != null &&
            pageContext.getParameter(shuttleBean.getUINodeName() + ":leading:items") != null)
        {
            // The presence of the items parameter, even blank, replaces the cached options; an
            // absent parameter leaves the cache as it was.
            pageContext.putTransactionTransientValue(leadingListOptionsAttrName,
                                                     getNewData(leadingListValAttr,
                                                                trailingListValAttr,
                                                                leadingListDisplayAttr, trailingListDisplayAttr,
                                                                leadingOptions, leadingData,
                                                                trailingData));
        }
        // The trailing list is rebuilt with the roles swapped: its own previous data is searched
        // first and the leading data second.
        if (trailingList != null &&
            pageContext.getParameter(shuttleBean.getUINodeName() + ":trailing:items") != null)
        {
            pageContext.putTransactionTransientValue(trailingListOptionsAttrName,
                                                     getNewData(trailingListValAttr, leadingListValAttr,
                                                                trailingListDisplayAttr, leadingListDisplayAttr,
                                                                trailingOptions, trailingData,
                                                                leadingData));
        }

    }


    /**
     * Keeps the submitted order: each value is looked up with findDatum and appended, values found
     * in neither list are dropped, and null values give an empty list, never null.
     */
    private DataObjectList getNewData(String targetKeyAttr,
                                      String augmentingKeyAttr,
                                      String targetDisplayAttr,
                                      String augmentingDisplayAttr,
                                      String[] targetOptionValues,
                                      DataObjectList targetData,
                                      DataObjectList augmentingData)
    {
        ListDataObjectList newData = new ListDataObjectList();
        if (targetOptionValues != null)
        {
            //build the data list from the current options
            for (int j = 0; j < targetOptionValues.length; j++)
            {
                DataObject previousDatum =
                    findDatum(targetKeyAttr, augmentingKeyAttr, targetDisplayAttr, augmentingDisplayAttr, targetOptionValues[j],
                              targetData, augmentingData);
                if (previousDatum != null)
                    newData.addItem(previousDatum);

            }

        }
        return newData;
    }

    /**
     * Matches by comparing the string form of each datum's value attribute with the submitted
     * value, first in the target list's data and then in the other list's, returning the first hit
     * or null.
     */
    private DataObject findDatum(String targetValAttr,
                                 String augmentingValAttr,
                                 String targetDisplayAttr,
                                 String augmentingDisplayAttr,
                                 String valueString,
                                 DataObjectList targetData,
                                 DataObjectList augmentingData)
    {
        int optionlen = (targetData != null) ? targetData.getLength() : 0;
        for (int k = 0; k < optionlen; k++)
        {
            DataObject datum = targetData.getItem(k);
            Object option = datum.selectValue(null, targetValAttr);
            if (option != null && valueString.equals(option.toString()))
            {
                return datum;
            }
        }
        //finally, try the 'alternate' option list
        optionlen = (augmentingData != null) ? augmentingData.getLength() : 0;
        for (int k = 0; k < optionlen; k++)
        {
            DataObject datum = augmentingData.getItem(k);
            Object option = datum.selectValue(null, augmentingValAttr);
            if (option != null && valueString.equals(option.toString()))
            {
                // A datum from the other list is reused as is when both lists use the same value
                // and display attribute names or the target names are missing; otherwise a new
                // entry is built under the target's names. For example, moving value 7 from a list
                // keyed Code/Name into one keyed Id/Label yields Id=7 with Label taken from the
                // source datum's Name.
                if ((targetValAttr != null && targetDisplayAttr != null) &&
                    (!targetValAttr.equals(augmentingValAttr) ||
                     !targetDisplayAttr.equals(augmentingDisplayAttr)))
                {
                    //if Leading, Trailing defs differ, recreate, using Target's defs
                    DictionaryData previousDatum = new DictionaryData();
                    previousDatum.put(targetValAttr, valueString);
                    previousDatum.put(targetDisplayAttr, datum.selectValue(null, augmentingDisplayAttr));
                    datum = previousDatum;
                }
                return datum;
            }
        }

        //found nothing
        return null;
    }


    /**
     * Acts only when the leading list has a value attribute and the trailing list's is null or
     * empty; the option template then uses the leading list's attribute names while the data
     * source is built from the trailing list alone. In every other case the trailing list's node
     * list is left unchanged, and optionListBean must not be null once listBean has a value
     * attribute.
     */
    private void dataBindOptionNodeListOnTrailingList
        (OAPageContext pageContext, OADefaultListBean listBean, OADefaultListBean optionListBean)
    {
        //if the trailing list has no value attribute of its own, bind it with the
        //leading list's attributes
        if (listBean != null && listBean.getListValueAttribute() != null &&
            (optionListBean.getListValueAttribute() == null ||
             "".equals(optionListBean.getListValueAttribute())))
        {
            OAOptionBean optionBean =
                (OAOptionBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "OPTION_BEAN");
            optionBean.setTextBinding(listBean.getListDisplayAttribute());
            optionBean.setValueBinding(listBean.getListValueAttribute());

            String longDescription = listBean.getListDescAttribute();
            if (longDescription != null)
                optionBean.setLongDescBinding(longDescription);

            //now bind
            optionListBean.setIndexedNodeList(new DataObjectListNodeList(optionBean,
                                                                         new OADataBoundValueOptionsList(optionListBean)));
        }
    }


    /**
     * Reports on each read whether the wrapped list has a non-blank description attribute, so
     * later changes to the list show up without rebinding; a null list reads as FALSE.
     */
    class ShowDescBoundValue
        implements BoundValue
    {
        private OADefaultListBean mListBean;
        ShowDescBoundValue(OADefaultListBean listBean)
        {
            mListBean = listBean;
        }

        public Object getValue(RenderingContext context)
        {
            Boolean value = Boolean.FALSE;
            if (mListBean != null)
            {
                String desc = mListBean.getListDescAttribute();
                if (desc != null && !desc.trim().equals(""))
                    value = Boolean.TRUE;
            }
            return value;
        }
    }

    // Drop the cached option data of the named lists
    public static void clearCache
        (OAPageContext pageContext, String leadingListName, String trailingListNam)
    {
        // Storing null under the same "listOptions_" keys that processFormData uses makes its next
        // run fall back to each list's own option data; the names must be the lists' UI node
        // names, and a null name leaves that entry alone.
        if (leadingListName!=null)
            pageContext.putTransactionTransientValue("listOptions_" +
                                                     leadingListName, null);
        if (trailingListNam!=null)
            pageContext.putTransactionTransientValue("listOptions_" +
                                                     trailingListNam, null);
    }


    protected static OAWebBeanContainerHelper mContainerHelper = new OAWebBeanContainerHelper();
}

package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.sql.Timestamp;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.Criterion;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomCriterion;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * This class is used for handling JRAD-related operations.
 */
public class OAQueryUtils
  implements OAWebBeanConstants,
             CustomizationConstants
{

  /**
   * Returns the views from the user customization layer of the region
   * referenced by the jradRef parameter, followed by the views of the
   * regions it inherits from.
   */
  public static CustomizationView[] getAllUserViews(OAPageContext p,
                                                    OAWebBean bean)
  {
    MDSContext mc = p.getMDSContext();
    OADBTransaction txn = (OADBTransaction)p.getApplicationModule(bean).getOADBTransaction();

    MElement m = null;
    String jradReference = (String)p.getParameter("jradRef");

    try
    {
      // A lookup failure is rethrown wrapped in the unchecked OAException.
      m = MElement.findElement(mc, jradReference);
    }
    catch (MetadataDefException exc)
    {
      throw OAException.wrapperException(exc);
    }

    CustomizationManagerFactory factory =
      CustomizationManagerFactory.sharedInstance();
    CustomizationManager manager = null;
    CustomRegionInfo customRegionInfo =
      (CustomRegionInfo)p.getTransactionTransientValue("regionInfoKey");
    CustomizationDoc doc = null;
    ArrayList viewListHolder = new ArrayList();
    // The context holds two layers: the site layer "0" and a user layer keyed by the current
    // user's id.
    CustContextImpl custContext =
      new CustContextImpl(new CustomizationLayer[] { new CustomizationLayer("site",
                                                                            "0"),
                          new CustomizationLayer("user",
                                                 Integer.toString(txn.getUserId()))
                      });
    CustomizationView[] views = null;
    // <usercontext>
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(mc,
                                                                       custContext),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");

    // The document is looked up in the "user" layer for this user's id. A null result means the
    // user has saved no views on this region.
    doc = manager.findDoc(OACustomizationCOHelper.getMDSContext(mc, custContext),
                          m.getDocumentReference(p.getMDSContext()),
                          "user", Integer.toString(txn.getUserId()));
    manager.release(mc);
    if (doc != null)
    {
      views = doc.getViews(m.getLocalRef(mc));
      // An entry may be a null array. The sizing and copy loops count such an entry as zero views.
      viewListHolder.add(views);
    }
    // This walks the inheritance chain upward. Each ancestor's views are appended after those of
    // the region below it, so the result runs from the region's own views to its furthest
    // ancestor.
    MElement currM = m;
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currM) != null)
    {
      currM =
          OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currM);
      // Every ancestor gets a fresh context and manager with the same two layers as the starting
      // region.
      CustomizationLayer[] currentLayers =
        new CustomizationLayer[] { new CustomizationLayer("site", "0"),
            new CustomizationLayer("user",
                                   Integer.toString(txn.getUserId()))
        };
      CustContextImpl currentContext =
        new CustContextImpl(currentLayers);
      CustomizationManager currentManager =
        factory.getManager(OACustomizationCOHelper.getMDSContext(mc,
                                                                 currentContext),
                           "oracle.adf.mds.custom.CustomizationManagerImpl");
      //Release the manager only after you have retrieved all the data from the doc.
      CustomizationDoc currentDoc =
        currentManager.findDoc(OACustomizationCOHelper.getMDSContext(mc,
                                                                     currentContext),
                               currM.getDocumentReference(p.getMDSContext()),
                               "user",
                               Integer.toString(txn.getUserId()));
      if (currentDoc != null)
      {
        views =
            currentDoc.getViews(currM.getLocalRef(mc));
        viewListHolder.add(views);
      }
      currentManager.release(mc);
    }
    // size of the array
    int totalSize = 0;
    // The first pass sums the lengths so the result can be sized exactly, and the second pass
    // copies. For example, entries of 2, null and 3 views give an array of 5.
    for (int ii = 0; ii < viewListHolder.size(); ii++)
    {
      views = (CustomizationView[])viewListHolder.get(ii);
      totalSize = totalSize + ((views == null) ? 0 : views.length);
    }
    // When no document holds views, a zero-length array is returned rather than null.
    views = new CustomizationView[totalSize];
    CustomizationView[] currentViews = null;
    int currentLength = 1;
    int index = 0;
    for (int ii = 0; ii < viewListHolder.size(); ii++)
    {
      currentViews = (CustomizationView[])viewListHolder.get(ii);
      currentLength = (currentViews == null) ? 0 : currentViews.length;
      for (int jj = 0; jj < currentLength; jj++)
      {
        views[index] = currentViews[jj];
        index = index + 1;
      }
    }
    return views;
  }

  /**
   * Here we only return seeded views on a per region basis. The rules /
   * hierarchy for seeded views is to pickup all factory-shipped views from a
   * seededdeveloper layer and return them in addition to all factory-shipped
   * views from a seededcustomer layer. This functionality does not show any
   * preferences, user defaults, etc that customers may have made at the
   * user-level on the region.
   */
  public static CustomizationView[] getAllSeededViews(OAPageContext p,
                                                      OAWebBean bean)
  {
    MDSContext mc = p.getMDSContext();
    OADBTransaction txn = (OADBTransaction)p.getApplicationModule(bean).getOADBTransaction();

    MElement m = null;
    String jradReference = (String)p.getParameter("jradRef");
    try
    {
      m = MElement.findElement(mc, jradReference);
    }
    catch (MetadataDefException exc)
    {
      throw OAException.wrapperException(exc);
    }

    CustomizationManagerFactory factory =
      CustomizationManagerFactory.sharedInstance();
    CustomizationManager manager = null;
    CustomRegionInfo customRegionInfo =
      (CustomRegionInfo)p.getTransactionTransientValue("regionInfoKey");
    CustomizationDoc doc = null;
    ArrayList seededDeveloperViewListHolder = new ArrayList();
    ArrayList seededCustomerViewListHolder = new ArrayList();
    // Seeded views are read from the "user" layer under the fixed ids "seededdeveloper" and
    // "seededcustomer" instead of a real user id.
    CustContextImpl custContext =
      new CustContextImpl(new CustomizationLayer[] { new CustomizationLayer("site",
                                                                            "0"),
                          new CustomizationLayer("user",
                                                 "seededdeveloper")
                      });
    CustomizationView[] views = null;
    // <seededdeveloper>
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(mc,
                                                                       custContext),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");

    doc = manager.findDoc(OACustomizationCOHelper.getMDSContext(mc, custContext),
                          m.getDocumentReference(p.getMDSContext()),
                          "user", "seededdeveloper");
    manager.release(mc);
    if (doc != null)
    {
      views = doc.getViews(m.getLocalRef(mc));
      seededDeveloperViewListHolder.add(views);
    }

    MElement currentM = m;
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currentM) != null)
    {
      currentM =
          OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currentM);

      //Read the views of the inherited region
      CustomizationLayer[] currentSeededDeveloperLayers =
        new CustomizationLayer[] { new CustomizationLayer("site", "0"),
            new CustomizationLayer("user", "seededdeveloper")
        };
      CustContextImpl currentDeveloperContext =
        new CustContextImpl(currentSeededDeveloperLayers);
      CustomizationManager currentSeededDeveloperManager =
        factory.getManager(OACustomizationCOHelper.getMDSContext(mc,
                                                                 currentDeveloperContext),
                           "oracle.adf.mds.custom.CustomizationManagerImpl");
      //Release the manager only after you have retrieved all the data from the doc.
      CustomizationDoc currentSeededDeveloperDoc =
        currentSeededDeveloperManager.findDoc(OACustomizationCOHelper.getMDSContext(mc,
                                                                                    currentDeveloperContext),
                                              currentM.getDocumentReference(p.getMDSContext()),
                                              "user",
                                              "seededdeveloper");
      if (currentSeededDeveloperDoc != null)
      {
        views =
            currentSeededDeveloperDoc.getViews(currentM.getLocalRef(mc));
        seededDeveloperViewListHolder.add(views);
      }
      currentSeededDeveloperManager.release(mc);
    }
    // </seededdeveloper>

    // <seededcustomer>
    CustomizationLayer[] seededCustomerLayers =
      new CustomizationLayer[] { new CustomizationLayer("site", "0"),
          new CustomizationLayer("user", "seededcustomer")
      };
    CustContextImpl seededCustomerContext =
      new CustContextImpl(seededCustomerLayers);
    manager =
        factory.getManager(OACustomizationCOHelper.getMDSContext(mc, seededCustomerContext),
                           "oracle.adf.mds.custom.CustomizationManagerImpl");
    CustomizationDoc seededCustomerDoc =
      manager.findDoc(OACustomizationCOHelper.getMDSContext(mc, seededCustomerContext),
                      m.getDocumentReference(p.getMDSContext()),
                      "user", "seededcustomer");
    manager.release(mc);
    if (seededCustomerDoc != null)
    {
      views = seededCustomerDoc.getViews(m.getLocalRef(mc));
      seededCustomerViewListHolder.add(views);
    }

    currentM = m;
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currentM) != null)
    {
      currentM =
          OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currentM);

      //Read the views of the inherited region
      CustomizationLayer[] currentSeededCustomerLayers =
        new CustomizationLayer[] { new CustomizationLayer("site", "0"),
            new CustomizationLayer("user", "seededcustomer")
        };
      CustContextImpl currentCustomerContext =
        new CustContextImpl(currentSeededCustomerLayers);
      CustomizationManager currentSeededCustomerManager =
        factory.getManager(OACustomizationCOHelper.getMDSContext(mc,
                                                                 currentCustomerContext),
                           "oracle.adf.mds.custom.CustomizationManagerImpl");
      //Release the manager only after you have retrieved all the data from the doc.
      CustomizationDoc currentSeededCustomerDoc =
        currentSeededCustomerManager.findDoc(OACustomizationCOHelper.getMDSContext(mc,
                                                                                   currentCustomerContext),
                                             currentM.getDocumentReference(p.getMDSContext()),
                                             "user",
                                             "seededcustomer");
      if (currentSeededCustomerDoc != null)
      {
        views =
            currentSeededCustomerDoc.getViews(currentM.getLocalRef(mc));
        seededCustomerViewListHolder.add(views);
      }
      currentSeededCustomerManager.release(mc);
    }
    // </seededcustomer>

    // size of the array
    int totalSize = 0;
    // The sizing covers both lists, so the single array holds every seeded view.
    for (int ii = 0; ii < seededDeveloperViewListHolder.size(); ii++)
    {
      views = (CustomizationView[])seededDeveloperViewListHolder.get(ii);
      totalSize = totalSize + ((views == null) ? 0 : views.length);
    }
    for (int ii = 0; ii < seededCustomerViewListHolder.size(); ii++)
    {
      views = (CustomizationView[])seededCustomerViewListHolder.get(ii);
      totalSize = totalSize + ((views == null) ? 0 : views.length);
    }

    views = new CustomizationView[totalSize];
    CustomizationView[] currentViews = null;
    int currentLength = 1;
    int index = 0;
    // Developer views are copied first, region before ancestors, followed by all customer views in
    // the same order.
    for (int ii = 0; ii < seededDeveloperViewListHolder.size(); ii++)
    {
      currentViews = (CustomizationView[])seededDeveloperViewListHolder.get(ii);
      currentLength = (currentViews == null) ? 0 : currentViews.length;
      for (int jj = 0; jj < currentLength; jj++)
      {
        views[index] = currentViews[jj];
        index = index + 1;
      }
    }
    for (int ii = 0; ii < seededCustomerViewListHolder.size(); ii++)
    {
      currentViews = (CustomizationView[])seededCustomerViewListHolder.get(ii);
      currentLength = (currentViews == null) ? 0 : currentViews.length;
      for (int jj = 0; jj < currentLength; jj++)
      {
        views[index] = currentViews[jj];
        index = index + 1;
      }
    }
    return views;
  }

  static void insertCustomRegionProperties(OAPageContext p,
                                           CustomizationDoc doc,
                                           CustomizationView viewToBeWritten,
                                           String tableName,
                                           CustomRegionInfo customInfo,
                                           boolean fromDefaultsTab)
  {

    // The view's stored prompt, or the original label when no prompt is stored, is the baseline
    // that the new label is compared against. The new label is written only when doPropertyInsert
    // reports a change.
    String textValue =
      (String)viewToBeWritten.getAttribute(tableName, PROMPT_ATTR.getAttributeName()) ==
      null ? customInfo.getOriginalLabel() :
      (String)viewToBeWritten.getAttribute(tableName, PROMPT_ATTR.getAttributeName());
    if (doPropertyInsert(textValue, customInfo.getNewLabel()))
    {
      viewToBeWritten.setAttribute(tableName, TEXT_ATTR.getAttributeName(),
                                   customInfo.getNewLabel());
    }

    // The baseline is the block size already stored on the view, parsed as an int, or the original
    // rows displayed when the view has none. A stored value that is not numeric makes parseInt
    // throw NumberFormatException.
    int originalBlockSize =
      viewToBeWritten.getAttribute(tableName, BLOCK_SIZE_ATTR.getAttributeName()) ==
      null ? customInfo.getOriginalNumRowsDisplayed() :
      Integer.parseInt((String)viewToBeWritten.getAttribute(tableName, BLOCK_SIZE_ATTR.getAttributeName()));
    int blockSize = customInfo.getNewNumRowsDisplayed();
    // TABLE and ADVANCED_TABLE_BEAN regions always get the block size written, even when unchanged
    // or -1. Other styles get it only when a size was given (-1 means none) and it differs from
    // the baseline. For example, with a baseline of 10, a new value of 25 writes "25", while 10 or
    // -1 writes nothing.
    if ("TABLE".equals(customInfo.getRegionStyle()) ||
        "ADVANCED_TABLE_BEAN".equals(customInfo.getRegionStyle())  ||
        (((blockSize != -1) && (blockSize != originalBlockSize))))
    {
      //Property needs to be inserted
      viewToBeWritten.setAttribute(tableName, BLOCK_SIZE_ATTR.getAttributeName(),
                                   Integer.toString(blockSize));
    }

    String functionName = customInfo.getFunctionName();
    // A blank or whitespace-only function name leaves the view's permissions as they were.
    if (functionName != null && !"".equals(functionName.trim()))
    {
      viewToBeWritten.setPermissions(functionName);
    }

    viewToBeWritten.setName(customInfo.getCustomizationName());
    viewToBeWritten.setDescription(customInfo.getCustomizationDescription());

    // Making the view the default is done before the removal check. The removal applies only when
    // this view was the default, no longer is, and the change came from the defaults tab.
    if (customInfo.isDefaultCustomization())
    {
      doc.makeDefault(viewToBeWritten);
    }

    if ((customInfo.isOriginalDefaultCustomization()) &&
        (!customInfo.isDefaultCustomization()) &&
        fromDefaultsTab)
    {
      doc.removeDefault(tableName);
    }

  }

  /**
   * @method: doPropertyInsert
   * @param: String origProperty,
   *         String newProperty
   * @return: boolean
   * @description: Returns true if property needs to be inserted
   * into document,
   *               false otherwise
   */
  static boolean doPropertyInsert(String origProperty, String newProperty)
  {
    // A null new value means nothing was requested, so nothing is written.
    if (newProperty == null)
    {
      return false;
    }
    // An empty new value counts as clearing the property. It is inserted only if there was a
    // non-empty original to clear. For example, ("A", "") gives true and (null, "") gives false.
    if ("".equals(newProperty))
    {
      if (origProperty == null || "".equals(origProperty))
      {
        return false;
      }
      else
        return true;
    }
    // Otherwise the property is inserted only when it differs. For example, ("A", "A") gives false
    // and (null, "B") gives true.
    return !newProperty.equals(origProperty);
  }


  /********************* JRAD utility methods *******************************/

  private static final Timestamp _convertCriterionValueInStringToJAVATime(String javaValue,
                                                                          OAPageContext p)
  {
    // This parses a date string in the user's format into a Timestamp using the page's NLS
    // services.
    return p.getOANLSServices().stringToDateTime(javaValue);
  }

  /**
   * @method : insertCriteria
   * @param OAPageContext p,
   *        CustomizationDoc doc,
   *        CustomizationView viewToBeUpdated,
   *        String tableName,
   *        CustomRegionInfo customRegionInfo,
   *        ArrayList itemsArray,
   *        boolean defaultChangeInCurrentContext,
   *        boolean testDevMode
   * @description : This function replaces the criteria of the view with the
   * criteria of the given items.
   */
  public static void insertCriteria(oracle.apps.fnd.framework.webui.OAPageContext p,
                                    CustomizationDoc doc,
                                    CustomizationView viewToBeUpdated,
                                    String tableName,
                                    CustomRegionInfo customRegionInfo,
                                    ArrayList itemsArray,
                                    boolean defaultChangeInCurrentContext,
                                    boolean testDevMode)
  {

    // The logging level is checked once and reused for every diagnostic written in the loops.
    boolean enabled =
      p.isLoggingEnabled(1);

    if (enabled)
    {
      p.writeDiagnostics("FND",
                         "Inserting Criteria into document for table : " +
                         tableName + "" + " under view : " + viewToBeUpdated.getID(),
                         1);
    }

    int itemsStartIndex = 0;
    CustomRegionItemInfo itemInfo = null;

    itemsStartIndex = 0;

    Criteria criteria = null;
    // Remove the existing criteria before inserting new ones.
    viewToBeUpdated.deleteCriteria();
    // The criteria are rebuilt from the items alone, so the view's old criteria never carry over.
    criteria = new Criteria();
    int criteriaCount = 0;
    ArrayList criteriaList = null;
    String attrName = null;
    for (int idx = itemsStartIndex; idx < itemsArray.size(); idx++)
    {
      itemInfo = (CustomRegionItemInfo)itemsArray.get(idx);
      criteriaList = itemInfo.getCriteria();
      attrName = itemInfo.getItemName();
      if (criteriaList != null)
      {
        int critListSize = criteriaList.size();
        for (int cIndex = 0; cIndex < critListSize; cIndex++)
        {
          CustomCriterion criterion =
            (CustomCriterion)criteriaList.get(cIndex);
          String itemDataType = itemInfo.getDataType();
          if (enabled)
          {
            oracle.apps.fnd.framework.webui.OAQueryUtils.logCustomCriterion(p,
                                                                            criterion,
                                                                            "insertCriteria() into View ",
                                                                            tableName,
                                                                            viewToBeUpdated.getID());
          }
          boolean enableBetweenNot = criterion.isRangeOperationsEnabled();
          // Date facet values are stored through toString, with no canonical date conversion.
          if (criterion.isDateFacet()) 
          {
            Criterion crit =
              new Criterion(attrName, OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                            criterion.getValue().toString(), null);
            criteria.add(crit);
          }
          // Handle BETWEEN operations including NOT BETWEEN
          else if(enableBetweenNot)
          {
              String lowerValue = "";
              String finalValue = "";
              
            // DATE and DATETIME values are stored in canonical form
            if("DATE".equals(itemDataType) || "DATETIME".equals(itemDataType))
            {
              
              // String values are parsed in the user's format and written back into the criterion
              // itself. The caller's criterion therefore holds a Timestamp after this call.
              if(criterion.getValue() instanceof String)
              {
                // Convert a String value to a java timestamp
                Timestamp timestamp = _convertCriterionValueInStringToJAVATime((String)criterion.getValue(),
                                                                               p);
                criterion.setValue(timestamp);
              }
              
              if(criterion.getRangeEndValue() instanceof String)
              {
                // Convert a String value to a java timestamp
                Timestamp carrystamp = _convertCriterionValueInStringToJAVATime((String)criterion.getRangeEndValue(),
                                                                               p);
                criterion.setRangeEndValue(carrystamp);
              }
              
              
              // Null bounds stay as an empty string and are dropped when the range string is
              // assembled.
              if(criterion.getValue() != null)
              {
                // convert the date value to canonical format.
                lowerValue =
                    p.getOANLSServices().dateToCanonical(new oracle.jbo.domain.Date((Timestamp)criterion.getValue()));
              }
              
              if(criterion.getRangeEndValue() != null)
              {
                // convert the date value to canonical format.
                finalValue =
                    p.getOANLSServices().dateToCanonical(new oracle.jbo.domain.Date((Timestamp)criterion.getRangeEndValue()));
              }
            }
            else
            {
              // Null values are not inserted.
              if(criterion.getValue() != null)
              {
                lowerValue = (String)criterion.getValue().toString();
              }
              
              if(criterion.getRangeEndValue() != null)
              {
                // value of the Criterion is of type which is either number/string
                finalValue =
                    (String)criterion.getRangeEndValue().toString();
              }
            }
            
            // Range values are separated by a semicolon
            String seperatedValue = "";
            
            // Both bounds present gives "low;high", for example "5;9". A single bound is stored
            // alone with no separator, for example "9" when only the end value is set. With
            // neither bound, an empty string is stored.
            if(lowerValue != null && !"".equals(lowerValue))
            {
              seperatedValue += lowerValue;
            }
            if(finalValue != null && !"".equals(finalValue))
            {
              if(lowerValue != null && !"".equals(lowerValue))
              {
                seperatedValue += ";" + finalValue;
              }
              else
              {
                seperatedValue += finalValue;
              }
            }
            
            Criterion crit = new Criterion(attrName,
                                           OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                                           seperatedValue, null);
            criteria.add(crit);
          }
          else
          {
            // itemDataType is DATE or DATETIME
            if("DATE".equals(itemDataType) || "DATETIME".equals(itemDataType))
            {
              
              // After this step the value must be a Timestamp, because it is cast below. A value
              // that is neither a String nor a Timestamp throws ClassCastException.
              if(criterion.getValue() instanceof String)
              {
                // Convert a String value to a java timestamp
                String oracleStringSql = (String)criterion.getValue();
                Timestamp timestamp = p.getOANLSServices().stringToDateTime(oracleStringSql);
                criterion.setValue(timestamp);
              }
            
              // convert the date value to canonical format.
              Criterion crit =
                new Criterion(attrName,
                              OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                              p.getOANLSServices().dateToCanonical(new oracle.jbo.domain.Date((Timestamp)criterion.getValue())),
                              null);
              criteria.add(crit);
            }
            else
            {
              Criterion crit =
                new Criterion(attrName, OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                              criterion.getValue().toString(), 
                              null);
              criteria.add(crit);
            }
          }
        }
        // Each criterion in the list adds exactly one Criterion. This keeps criteriaCount equal to
        // the number of entries in criteria, so criteriaCount - 1 is the last one added.
        criteriaCount += critListSize;
      }
    }
    // Only the last criterion carries the join condition. It defaults to "AND" when the region
    // gives null or an empty string, and it is stored lower-case, so "OR" becomes "or".
    if (criteriaCount > 0)
    {
      Criterion lastCriterion = (Criterion)criteria.get(criteriaCount - 1);
      String joinCondition =
        (customRegionInfo.getCriteriaJoinCondition() != null &&
        !"".equals(customRegionInfo.getCriteriaJoinCondition())) ?
        customRegionInfo.getCriteriaJoinCondition() : "AND";
      lastCriterion.setJoinCondition(joinCondition.toLowerCase());
    }

    // When no item has criteria, an empty Criteria is stored. This leaves the view with no
    // criteria at all.
    if (criteria != null)
      viewToBeUpdated.setCriteria(criteria);
  }


}

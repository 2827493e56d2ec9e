/*
 * Writes personalization changes into MDS customization documents for the current page request,
 * and reads back one element attribute. The changes are attribute values, child order and the
 * removal of inserted components. Every write method follows the same order: get the MDS context
 * from the page context, get a manager from the shared factory, find the document, change it, turn
 * on developer mode when seeding, save, and release the manager in a finally block. The
 * region-based overloads edit the current user's document through the region's default view, while
 * the others edit a document named by type and id directly. Caught MDS failures are logged at
 * exception level and the method returns normally, so callers get no failure signal.
 */
package oracle.apps.fnd.framework.mds;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.adf.mds.exception.MDSRuntimeException;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.AttributeKey;
import oracle.apps.fnd.framework.OAFwkConstants;

public class MDSUtils {
  public static final String RCS_ID = "$Header: MDSUtils.java 120.1 2005/06/05 18:14:38 relacct noship $";
  /**
   * Implementation class name handed to the shared CustomizationManagerFactory by every write
   * method, so it decides which manager finds, saves and releases every document here.
   */
  private static final String CUST_MGR_CLASS = "oracle.adf.mds.custom.CustomizationManagerImpl";

  /**
   * Convenience form that takes the base document name from the request parameter "page", so it
   * fits only calls made while serving a page; whatever that parameter returns is passed on
   * unchanged.
   */
  public static void storeAttributeValue(final OAPageContext oaPageContext, final String region, final String attr,
                                         final String asValue)
  {
    // the base document is taken from the page parameter
    storeAttributeValue(oaPageContext, oaPageContext.getParameter("page"), region, attr, asValue);
  }

  /**
   * Stores one attribute value for a region in the current user's customization document. It finds
   * or creates the region's default view, sets the attribute there, saves and releases the
   * manager. Caught runtime and definition exceptions are only logged, so a caller cannot tell a
   * failed save from a good one.
   */
  public static void storeAttributeValue(final OAPageContext oaPageContext, final String application,
                                         final String region, final String attr,
                                         final String asValue)
  {

    if (oaPageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeAttributeValue:entred",OAFwkConstants.PROCEDURE);
    if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeAttributeValue base doc name="+application,OAFwkConstants.STATEMENT);

    // Declared outside the try so the finally block can release the manager after a later step
    // throws; both stay null if getting the context or manager fails, which skips the release.
    CustomizationManager custMgr = null;
    MDSContext mdsCtx = null;

    try
    {
      mdsCtx = oaPageContext.getMDSContext();

      custMgr =
          CustomizationManagerFactory.sharedInstance().getManager(mdsCtx,
                          CUST_MGR_CLASS);

      String baseDocName = application;
      // The user id becomes the customization id, e.g. user 1234 selects the document of type
      // "user" with id "1234", so each user's changes land in their own document.
      String tmpUser = Integer.toString(oaPageContext.getUserId());
      //  writing to the user's cust file

      CustomizationDoc custDoc =
          custMgr.findDoc(mdsCtx, baseDocName,
                          "user",
                          tmpUser, true, mdsCtx.getLanguage());

      // A null result from getViews is handled like an empty array: no default view is found, so
      // one is created below.
      CustomizationView[] custViews = custDoc.getViews(region);
      CustomizationView custView = null;
      CustomizationView defaultView = null;
      int len = 0;
      if (custViews != null) {
        len = custViews.length;
        if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          oaPageContext.writeDiagnostics("MDSUtils",
                            "MDSUtils.storeAttributeValue custViews size=" +
                            len, OAFwkConstants.STATEMENT);
        // Takes the first view reporting isDefault and stops, ignoring any later views also
        // flagged default; makeDefault is called again on the chosen view before anything is
        // written to it.
        for (int i = 0; i < len; i++) {
          if (custViews[i].isDefault()) {

            defaultView = custViews[i];
            custView = defaultView;
            if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              oaPageContext.writeDiagnostics("MDSUtils",
                              "MDSUtils.storeAttributeValue default View is at order " +
                              i, OAFwkConstants.STATEMENT);
            custDoc.makeDefault(custView);
            break;
          }
        }
      }

      if (custView == null) {
        if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          oaPageContext.writeDiagnostics("MDSUtils",
                            "MDSUtils.storeAttributeValue no defaultView found, so create.",
                            OAFwkConstants.STATEMENT);
        // The region name serves as both createView arguments, and the new view is made default so
        // a later call finds it in the isDefault loop instead of creating another.
        custView = custDoc.createView(region, region);
        custDoc.makeDefault(custView);
      }

      // The value is written on the region inside the chosen view, not on the document itself as
      // the element-based overloads do.
      custView.setAttribute(region, attr, asValue);



      // Developer mode is set before saveDoc so that this save is made with it; it is switched on
      // only when the seeding profile is "Y" and is never switched off here.
      if (isSeedingMode(oaPageContext)) custDoc.setDeveloperMode(true);
      custMgr.saveDoc(mdsCtx, custDoc);


    }
    catch (MDSRuntimeException e) {
      //logging the exception
      if (oaPageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        oaPageContext.writeDiagnostics("MDSUtils",
                          "Error Occured in storeAttributeValue " +
                          e.toString(), OAFwkConstants.EXCEPTION);
      return;
    }
    catch (CustomizationDefException e) {
      //logging the exception
      if (oaPageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        oaPageContext.writeDiagnostics("MDSUtils",
                          "Error Occured in storeAttributeValue " +
                          e.toString(), OAFwkConstants.EXCEPTION);
      return;
    } finally {
      //close the session
      if (custMgr != null && mdsCtx != null)
        custMgr.release(mdsCtx);
    }
  }


  //************************************************************
  //* logic to write to a particular element rather than an application
  //************************************************************

  public static void storeAttributeValue(final OAPageContext oaPageContext,
                                         final String application,
                                         final String baseDocType,
                                         final String baseDocId,
                                         final String elementName,
                                         final String attrName,
                                         final String attrValue)
  {

    // Element-based variant: the caller names the customization document by type and id, and the
    // attribute goes straight onto the named element of that document with no view lookup or
    // creation.
    if (oaPageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeAttributeValue2:entred",OAFwkConstants.PROCEDURE);
    if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeAttributeValue2 base doc name="+application,OAFwkConstants.STATEMENT);

    CustomizationManager custMgr = null;
    MDSContext mdsCtx = null;

    try
    {
      mdsCtx = oaPageContext.getMDSContext();

      custMgr =
          CustomizationManagerFactory.sharedInstance().getManager(mdsCtx,
                          CUST_MGR_CLASS);

      String baseDocName = application;

      // The caller's document type and id replace the "user" and user id pair used by the
      // region-based overloads.
      CustomizationDoc custDoc =
          custMgr.findDoc(mdsCtx, baseDocName,
                          baseDocType, baseDocId, true,
                          mdsCtx.getLanguage());

      // the attribute is set on the customization document instead of a view
      custDoc.setAttribute(elementName, attrName, attrValue);



      // Same seeding check as the region overload, again placed just before the single saveDoc.
      if (isSeedingMode(oaPageContext)) custDoc.setDeveloperMode(true);
      custMgr.saveDoc(mdsCtx, custDoc);


    }
    catch (MDSRuntimeException e) {
      //logging the exception
      if (oaPageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        oaPageContext.writeDiagnostics("MDSUtils",
                          "Error Occured in storeAttributeValue2 " +
                          e.toString(), OAFwkConstants.EXCEPTION);
      return;
    }
    catch (CustomizationDefException e) {
      //logging the exception
      if (oaPageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        oaPageContext.writeDiagnostics("MDSUtils",
                          "Error Occured in storeAttributeValue2 " +
                          e.toString(), OAFwkConstants.EXCEPTION);
      return;
    } finally {
      //close the session
      if (custMgr != null && mdsCtx != null)
        custMgr.release(mdsCtx);
    }
  }

  /**
   * Applies one attribute name and value to every listed element and saves once. If a caught
   * exception interrupts the loop, saveDoc is never reached. A null or empty array returns before
   * any logging or MDS access.
   */
  public static void storeAttributeValue(final OAPageContext oaPageContext,
                                         final String application,
                                         final String baseDocType,
                                         final String baseDocId,
                                         final String[] elementNames,
                                         final String attrName,
                                         final String attrValue)
  {
    if (elementNames == null)
      return;
    if (elementNames.length <= 0)
      return;
    if (oaPageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeAttributeValue3:entred",OAFwkConstants.PROCEDURE);
    if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeAttributeValue3 base doc name="+application,OAFwkConstants.STATEMENT);

    CustomizationManager custMgr = null;
    MDSContext mdsCtx = null;

    try
    {
      mdsCtx = oaPageContext.getMDSContext();

      custMgr =
          CustomizationManagerFactory.sharedInstance().getManager(mdsCtx,
                          CUST_MGR_CLASS);

      String baseDocName = application;

      CustomizationDoc custDoc =
          custMgr.findDoc(mdsCtx, baseDocName,
                          baseDocType, baseDocId, true,
                          mdsCtx.getLanguage());

      // the attribute is set on the customization document instead of a view
      for (int i = 0; i < elementNames.length; i++) {
      // A repeated name just sets the same value again; each entry, null included, is passed to
      // setAttribute as it is.
      custDoc.setAttribute(elementNames[i], attrName, attrValue);
      }


      if (isSeedingMode(oaPageContext)) custDoc.setDeveloperMode(true);
      custMgr.saveDoc(mdsCtx, custDoc);


    }
    catch (MDSRuntimeException e) {
      //logging the exception
      if (oaPageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        oaPageContext.writeDiagnostics("MDSUtils",
                          "Error Occured in storeAttributeValue3 " +
                          e.toString(), OAFwkConstants.EXCEPTION);
      return;
    }
    catch (CustomizationDefException e) {
      //logging the exception
      if (oaPageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        oaPageContext.writeDiagnostics("MDSUtils",
                          "Error Occured in storeAttributeValue3 " +
                          e.toString(), OAFwkConstants.EXCEPTION);
      return;
    } finally {
      //close the session
      if (custMgr != null && mdsCtx != null)
        custMgr.release(mdsCtx);
    }
  }


  /**
   * Convenience form that reads the base document name from the request parameter "page" and
   * forwards to the region-based storeChangeOrder.
   */
  public static void storeChangeOrder(final OAPageContext oaPageContext, final String region,
                                      final AttributeKey ak, final String[] disChildArray)
  {
    // the base document is taken from the page parameter
    storeChangeOrder(oaPageContext, oaPageContext.getParameter("page"), region, ak, disChildArray);
  }

  /**
   * Records a new child order for a region in the current user's document, using the same
   * default-view lookup as storeAttributeValue, then saves. Only CustomizationDefException is
   * caught here, so an MDSRuntimeException reaches the caller, though the finally block still
   * releases the manager.
   */
  public static void storeChangeOrder(final OAPageContext oaPageContext,
                                      final String application,
                                      final String region,
                                      final AttributeKey ak,
                                      final String[] disChildArray)
   {
    if (oaPageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeChangeOrder:entred",OAFwkConstants.PROCEDURE);
    if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeChangeOrder base doc name="+application,OAFwkConstants.STATEMENT);

    // The region check runs after the entry logging, so a null or blank region, e.g. "   " which
    // trims to length 0, is still logged but never touches MDS.
    if (region == null )
      return;
    if (region.trim().length() <= 0)
      return;

    CustomizationManager custMgr = null;
    MDSContext mdsCtx = null;

    try
    {

      mdsCtx = oaPageContext.getMDSContext();
      custMgr =
          CustomizationManagerFactory.sharedInstance().getManager(mdsCtx,
                          CUST_MGR_CLASS);

      String baseDocName = application;
      String tmpUser = Integer.toString(oaPageContext.getUserId());
      CustomizationDoc custDoc =
          custMgr.findDoc(mdsCtx, baseDocName,
                          "user",
                          tmpUser, true, mdsCtx.getLanguage());
      // Same first-default-view selection as in storeAttributeValue, so both methods edit the same
      // view for a given region.
      CustomizationView[] custViews = custDoc.getViews(region);
      CustomizationView custView = null;
      CustomizationView defaultView = null;
      int len = 0;
      if (custViews != null) {
        len = custViews.length;
        if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          oaPageContext.writeDiagnostics("MDSutils",
                            "MDSUtils.storeChangeOrder custViews size= " + len,
                            OAFwkConstants.STATEMENT);
        for (int i = 0; i < len; i++) {
          if (custViews[i].isDefault()) {
            defaultView = custViews[i];
            custView = defaultView;
            if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              oaPageContext.writeDiagnostics("MDSUtils",
                              "MDSUtils.storeChangeOrder default View is at order " +
                              i, OAFwkConstants.STATEMENT);
            custDoc.makeDefault(custView);
            break;
          }
        }
      }
      if (custView == null) {
        if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          oaPageContext.writeDiagnostics("MDSutils",
                            "MDSUtils.storeChangeOrder No Default View found, so create one.",
                            OAFwkConstants.STATEMENT);
        custView = custDoc.createView(region, region);
        custDoc.makeDefault(custView);
      }
      // The new order is applied to the region inside the default view, using the given key and
      // the child array as passed.
      custView.changeOrder(region, ak, disChildArray);
      if (isSeedingMode(oaPageContext)) custDoc.setDeveloperMode(true);
      custMgr.saveDoc(mdsCtx, custDoc);
    }
    catch (CustomizationDefException e) {
      //logging the exception
      if (oaPageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        oaPageContext.writeDiagnostics("MDSUtils",
                          "Error Occured in storeChangeOrder " + e.toString(),
                          OAFwkConstants.EXCEPTION);
      return;
    } finally {
      //close the session
      if (custMgr != null && mdsCtx != null)
        custMgr.release(mdsCtx);
    }
  }

  //********************** Method to handle changeOrder on the customization document
  public static void storeChangeOrder(final OAPageContext oaPageContext,
                                      final String application,
                                      final String baseDocType,
                                      final String baseDocId,
                                      final String tobeReOrderChildId,
                                      final AttributeKey ak,
                                      final String[] disChildArray)
   {

    // Document-level variant: reorders the children of tobeReOrderChildId directly in the document
    // named by type and id, with no view involved; a null or blank child id returns after the
    // entry logging.
    if (oaPageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeChangeOrder2:entred",OAFwkConstants.PROCEDURE);
    if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeChangeOrder2 base doc name="+application,OAFwkConstants.STATEMENT);

    if (tobeReOrderChildId == null)
      return;
    if (tobeReOrderChildId.trim().length() <= 0)
      return;

    CustomizationManager custMgr = null;
    MDSContext mdsCtx = null;

    try
    {

      mdsCtx = oaPageContext.getMDSContext();
      custMgr =
          CustomizationManagerFactory.sharedInstance().getManager(mdsCtx,
                          CUST_MGR_CLASS);

      String baseDocName = application;


      CustomizationDoc custDoc =
          custMgr.findDoc(mdsCtx, baseDocName,
                          baseDocType, baseDocId, true, mdsCtx.getLanguage());

      custDoc.changeOrder(tobeReOrderChildId, ak, disChildArray);


      if (isSeedingMode(oaPageContext)) custDoc.setDeveloperMode(true);
      custMgr.saveDoc(mdsCtx, custDoc);
    }
    catch (CustomizationDefException e) {
      //logging the exception
      if (oaPageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        oaPageContext.writeDiagnostics("MDSUtils",
                          "Error Occured in storeChangeOrder2 " + e.toString(),
                          OAFwkConstants.EXCEPTION);
      return;
    } finally {
      //close the session
      if (custMgr != null && mdsCtx != null)
        custMgr.release(mdsCtx);
    }

  }

  //********************** Method to remove any inserted Component
  public static void deleteInsertedComponents(final OAPageContext oaPageContext,
                                      final String application,
                                      final String baseDocType,
                                      final String baseDocId,
                                      final String[] elementNames)
   {

    // Removes inserted components by name from the document named by type and id; a null or empty
    // array returns before logging or any MDS access. Its diagnostics are labelled
    // storeDeleteOrder rather than by this method's name.
    if(elementNames == null || elementNames.length < 1)
        return;

    if (oaPageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeDeleteOrder:entered",OAFwkConstants.PROCEDURE);
    if (oaPageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      oaPageContext.writeDiagnostics("MDSUtils", "MDSUtil.storeDeleteOrder base doc name="+application,OAFwkConstants.STATEMENT);

    CustomizationManager custMgr = null;
    MDSContext mdsCtx = null;

    try
    {

      mdsCtx = oaPageContext.getMDSContext();
      custMgr =
          CustomizationManagerFactory.sharedInstance().getManager(mdsCtx,
                          CUST_MGR_CLASS);

      String baseDocName = application;


      CustomizationDoc custDoc =
          custMgr.findDoc(mdsCtx, baseDocName,
                          baseDocType, baseDocId, true, mdsCtx.getLanguage());

      // Each name is deleted in turn and the document is saved once after the loop; a caught
      // exception part way through skips the save, so none of this call's deletions are stored.
      for (int i = 0; i < elementNames.length; i++) {
          custDoc.deleteInserted(elementNames[i]);
      }

      if (isSeedingMode(oaPageContext)) custDoc.setDeveloperMode(true);
      custMgr.saveDoc(mdsCtx, custDoc);
    }
    catch (CustomizationDefException e) {
      //logging the exception
      if (oaPageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        oaPageContext.writeDiagnostics("MDSUtils",
                          "Error Occured in storeDeleteOrder " + e.toString(),
                          OAFwkConstants.EXCEPTION);
      return;
    } finally {
      //close the session
      if (custMgr != null && mdsCtx != null)
        custMgr.release(mdsCtx);
    }

  }


 /**
  * Reads the seeding profile through the page context; "Y".equals returns false for a null profile
  * and for any other value, including a lowercase "y".
  */
 public static boolean isSeedingMode(OAPageContext oaPageContext)
  {
     // Determine if the user is in seeding mode from the request profile options
     String isSeeding = oaPageContext.getProfile("FND_PERSONALIZATION_SEEDING_MODE");

     return "Y".equals(isSeeding);
  }

//This method returns the current attribute value for the element
private static String getAttributeValue(OAPageContext pageContext, String elementName, AttributeKey ak)
  {
    // Reads the current value of one attribute on an element of the current page, with user
    // customizations switched on for the read; a caught metadata definition failure is logged and
    // yields null.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics("MDSUtils", "MDSUtil.getAttributeValue:entered",OAFwkConstants.PROCEDURE);

    // A null key, a null name or a name that is empty after trimming returns null without touching
    // MDS.
    if (elementName == null || ak == null || elementName.trim().equals(""))
        return null;

    MElement elt;
    Object attributeVal = null;

    try
    {
      MDSContext mdsCtx = pageContext.getMDSContext();
      String page =  pageContext.getParameter("page");
      // The element is found by a full name built from the "page" parameter and the element name,
      // e.g. page "P" and element "R" give "P.R".
      elt = MElement.findElement(mdsCtx,page + "." +elementName);
      // The cast expects the context's customization object to be a CustContextImpl; any other
      // type throws ClassCastException, which is not caught here.
      CustContextImpl custContext = (CustContextImpl)mdsCtx.getCustomizationContext();
      boolean userCustFlag = custContext.getUserCustFlag();
      // The user customization flag is switched on only around the read and the saved value is put
      // back right after, so a successful read leaves the shared context as it found it.
      custContext.setUserCustFlag(true);
      attributeVal = elt.getAttributeValue(mdsCtx, ak);
      custContext.setUserCustFlag(userCustFlag);
    }
    catch (MetadataDefException e)
    {

      if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        pageContext.writeDiagnostics("MDSUtils",
                          "Error Occured in getAttributeValue " + e.toString(),
                          OAFwkConstants.EXCEPTION);
      return null;
    }

    // String.valueOf turns a null attribute into the text "null" and any other object into its
    // toString result.
    return String.valueOf(attributeVal);
  }
}

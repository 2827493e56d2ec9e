package oracle.apps.fnd.framework.personalization;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.TreeMap;

import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.AttributeKey;

/**
 * Utility class for Personalization.
 */
public final class OAPersonalizationUtil
{
  public static final String RCS_ID=
    "$Header: OAPersonalizationUtil.java 120.8 2011/12/23 09:15:55 devuser4 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");

  private OAPersonalizationUtil()
  {
  }

  /**
   * This throws rather than returning null, so callers never need to check the context.
   */
  private static MDSContext getMDSContext(OAPageContext pageContext)
  {
    MDSContext mdsContext = pageContext.getMDSContext();

    // Check if a mds context available.
    if (mdsContext == null)
      throw new OAPersonalizationException("No MDS context is found in the page context.");

    return mdsContext;
  }

  /**
   * Gets the function names for all the personalized functions of a document.
   *
   * @param pageContext page context
   * @param docRef the reference to the document
   *
   * @return function names
   */
  public static String[] getPersonalizedFunctions(OAPageContext pageContext,
                                                  String docRef)
  {
    // Get all the function layers.
    CustomizationLayer[] funcLayers =
    getPersonalizedLayers(pageContext, docRef, "function");

    // Null means the document has no personalized layers. Otherwise there is one name per distinct
    // function value, sorted.
    if (funcLayers == null)
      return null;

    // Loop through all the function layers and retrieve their values.
    int len = funcLayers.length;
    String[] funcNames = new String[len];

    for (int i = 0; i < len; i++)
    {
      funcNames[i] = funcLayers[i].getValue();
    }

    // Return the function names.
    return funcNames;
  }

  /**
   * Returns the personalized layers of the given layerType, sorted by value, or all
   * personalized layers if layerType is null.
   * @param pageContext page context.
   * @param docRef the reference to the document.
   * @param layerType Layer type.
   * @return personalized layers.
   */
  static CustomizationLayer[] getPersonalizedLayers(OAPageContext pageContext,
                                                    String docRef,
                                                    String layerType)
  {
    // Make sure the document reference is valid.
    if (docRef == null)
      throw new IllegalArgumentException("Invalid document reference: null.");

    // Retrieve the MDS context from the page context.
    MDSContext mdsContext = getMDSContext(pageContext);
    CustomizationManagerFactory factory =
    CustomizationManagerFactory.sharedInstance();
    // Every manager obtained here must be released, which the finally block does on both the
    // return and the exception path.
    CustomizationManager customMgr = factory.getManager();

    try
    {
      // Get all of the personalized layers (one doc for each existing personalized layer).
      CustomizationLayer[] customs =
      customMgr.getCustomizationLayers(mdsContext, docRef);

      // If no personalized layers exist, return.
      if (customs == null || customs.length == 0)
        return null;

      // Simply return if layer type is null.
      if (layerType == null)
        return customs;

      // The list of function layers.
      TreeMap layers = new TreeMap(STRING_COMPARATOR);

      // Loop through all the customizations and find the function layers.
      // Using a tree map makes sure of two things:
      // a) The same function layer does not come up twice, TreeMap does not allow duplicates on key
      // b) Since I use an iterator to retrieve the values, I'm guaranteed that the functions
      // value of each of these function layers is collected in a sorted order.
      for (int i = 0; i < customs.length; i++)
      {
        // The map is keyed by layer value, so for two layers of the type with the same value the
        // later one replaces the earlier. Values come back in ascending order, with a null value
        // first.
        if (layerType.equals(customs[i].getType()))
          layers.put(customs[i].getValue(), customs[i]);
      }

      // Return the function layer for which personalization exists.
      CustomizationLayer[] retCustomLayers =
        new CustomizationLayer[layers.size()];
      retCustomLayers = (CustomizationLayer[]) layers.values().toArray(retCustomLayers);
      return retCustomLayers;
    }
    finally
    {
      // Must release the retrieved customization manager.
      if (customMgr != null)
        customMgr.release(mdsContext);
    }
  }

  /**
   * Orders layer values as strings, with null values first.
   */
  private static Comparator STRING_COMPARATOR = new Comparator()
      {
        // Nulls sort before any string, for example compare(null, "a") is -1. Non-null values must
        // be Strings or the cast throws.
        public int compare(Object o1, Object o2)
        {
          // Only o1 is null.
          if (o1 == null && o2 != null)
            return -1;

          if (o1 == null && o2 == null)
            return 0;

          // o2 is null
          if (o1 != null && o2 == null)
            return 1;

          // If o1 < o2 lexicographically.
          return ((String) o1).compareTo((String) o2);
        }
      };

  /**
   * Deletes the personalized functions.
   * @param pageContext page context
   * @param docRef the reference to the document
   * @param funcNames names of the functions
   */
  public static void deletePersonalizedFunctions(OAPageContext pageContext,
                                                 String docRef,
                                                 String[] funcNames)
  {
    if (funcNames == null || funcNames.length == 0)
      return;

    // Create a customization layer for each function and delete it.
    CustomizationLayer[] customLayers =
      new CustomizationLayer[funcNames.length];

    for (int i = 0; i < funcNames.length; i++)
    {
      customLayers[i] =
          new CustomizationLayer("function",
                                 funcNames[i]);
    }

    // Pass true so that developer locked documents are not deleted.
    deletePersonalizedLayers(pageContext, docRef, customLayers, true);
  }

  /**
   * Deletes the layers.
   * @param pageContext
   * @param docRef
   * @param layers the layers to be deleted.
   * @param checkDeveloperMode set to true if developer lock is to be managed.
   */
  static void deletePersonalizedLayers(OAPageContext pageContext,
                                       String docRef,
                                       CustomizationLayer[] layers,
                                       boolean checkDeveloperMode)
  {
    // Make sure the document reference is valid.
    if (docRef == null)
      throw new IllegalArgumentException("Invalid document reference: null.");

    // This check follows the docRef check, so a null docRef still throws. Null entries inside the
    // array are skipped below.
    if (layers == null)
      return;

    // Retrieve the MDS context from the page context.
    MDSContext mdsContext = getMDSContext(pageContext);
    CustomizationManagerFactory factory =
    CustomizationManagerFactory.sharedInstance();
    CustomizationManager customMgr = factory.getManager();

    try
    {
      // The original context is saved here because the developer check below replaces it with a
      // single-layer placeholder per layer. It is put back after the loop.
      CustomizationContext custContext = mdsContext.getCustomizationContext();

      for (int i = 0; i < layers.length; i++)
      {
        if (layers[i] != null)
        {
          boolean isDeveloperLocked = false;
          // When false, no lookup is done, the context is left as is, and every non-null layer is
          // deleted.
          if (checkDeveloperMode)
          {
            // This placeholder customization context will make sure that I read and write
            // values for only this layer.
            CustContextImpl placeHolder = new CustContextImpl(new CustomizationLayer[]{
                                                              layers[i]
                                                              });
            // Restricts the lookup to this one layer.
            mdsContext.setCustomizationContext(placeHolder);

            // Rather than attempting deleting the doc and hence making sure that
            // a developer locked file is not at all touched, we explicitly read
            // the file and check whether it is developer locked.
            CustomizationDoc doc =
              customMgr.findDoc(mdsContext, docRef, layers[i].getType(),
                                layers[i].getValue());

            if (doc != null)
            {
              // If we're in normal mode, and the doc is in development mode,
              // we cannot delete it.
              isDeveloperLocked =
                  ((!"Y".equals(pageContext.getProfile("FND_PERSONALIZATION_SEEDING_MODE")))) &&
                  doc.getDeveloperMode();
            }
          }

          if (!isDeveloperLocked)
          {
            customMgr.deleteDoc(mdsContext, docRef, layers[i].getType(),
                                layers[i].getValue());
          }
        }
      }

      // Restore the original customization context.
      mdsContext.setCustomizationContext(custContext);
    }
    finally
    {
      // Must release the retrieved customization manager.
      if (customMgr != null)
        customMgr.release(mdsContext);
    }
  } // end deletePersonalizedLayers()

  /**
   * Returns an URL that user can click to go directly to the function layer
   * personalization view for the given function name.
   * @param pageContext current OAPageContext.
   * @param docRef document reference.
   * @param funcName function name.
   * @return personalize URL.
   */
  public static String getPersonalizeFunctionLink(OAPageContext pageContext,
                                                  String docRef,
                                                  String funcName)
  {
    if (funcName == null)
    {
      throw new IllegalArgumentException("Invalid function name: null.");
    }

    // Create a customization layer with the given function name.
    CustomizationLayer[] layers = { new CustomizationLayer(
                                      "function",
                                      funcName) };
    // Use the layers to get the personalize URLs.
    return getPersonalizeLink(pageContext, docRef, layers, false);
  }

  /**
   * Returns the Personalize URL for the given page.
   * @param pageContext current pageContext.
   * @param docRef document reference.
   * @return personalize URL.
   */
  public static String getPersonalizeLink(OAPageContext pageContext,
                                          String docRef)
  {
    return getPersonalizeLink(pageContext, docRef, null, true);
  }

  /**
   * Returns an URL that user can click to go directly to the corresponding personalizeView.
   * @param pageContext current OAPageContext.
   * @param docRef document reference.
   * @param bypassCtxSelection when false, the URL bypasses the choose context page.
   * @param layers layer values to be used when generating the URL..
   * @return personalize URL.
   */
  static String getPersonalizeLink(OAPageContext pageContext, String docRef,
                                   CustomizationLayer[] layers,
                                   boolean bypassCtxSelection)
  {
    // Make sure the document reference is valid.
    if (docRef == null)
      throw new IllegalArgumentException("Invalid document reference: null.");

    // Create the configuration with the doc ref.
    Configuration config = new Configuration(docRef);

    // Initialize layer values.
    HashMap map = new HashMap(10);
    // The loop runs backwards and put overwrites, so for a repeated type the earliest array entry
    // wins. For example, [function=A, function=B] leaves function=A.
    if (layers != null)
    {
      // Put the layer values in reverse order from least to most significant.
      for (int i = layers.length - 1; i >= 0; i--)
        map.put(layers[i].getType(), layers[i].getValue());
    }

    // Only these seven layer types are read. Other types are ignored and absent ones stay null.
    config.initPortletValue =
        (String) map.get("portlet");
    config.initUserValue =
        (String) map.get("user");
    config.initLocalizationValue =
        (String) map.get("localization");
    config.initOrganizationValue =
        (String) map.get("org");
    config.initResponsibilityValue =
        (String) map.get("responsibility");
    config.initSiteValue =
        (String) map.get("site");
    config.initFunctionValue =
        (String) map.get("function");

    // Set the initial view.
    config.preferredView = "CLS";

    // Set the return URL.
    config.toolExitURI = pageContext.getCurrentUrlForRedirect();

    // Build the choose context page URL.
    StringBuffer buff = new StringBuffer(512);
    buff.append(pageContext.getApplicationJSP());
    buff.append("?page=").append("/oracle/apps/fnd/framework/personalization/webui/ChooseContextPG");

    // A false value adds bypass=y. getPersonalizeLink(pageContext, docRef) passes true, and the
    // function link passes false.
    if (!bypassCtxSelection)
    {
      buff.append("&").append("bypass=y");
    }
    buff.append("&").append(config.toURIParameters(pageContext));
    return buff.toString();
  }

  // Utility methods for region lookup
  /**
   * Returns the first descendant element with the given local name.
   * @param e MElement
   * @param mContext MDSContext
   * @param regionName region name.
   * @return the matching element, or null.
   */
  public static MElement findChildRegion(MElement e, MDSContext mContext,
                                         String regionName)
  {
    // Searches depth first, in grouping order, and the starting element itself is never tested.
    // The first match is returned, and null comes back when nothing matches.
    boolean found = true;
    Enumeration groupingEnumeration = e.getGroupings(mContext);

    while (groupingEnumeration != null &&
           groupingEnumeration.hasMoreElements() && found)
    {
      AttributeKey attrKey =
        (AttributeKey) groupingEnumeration.nextElement();
      MElementList children = e.getChildren(mContext, attrKey);

      if (children != null)
      {
        for (int i = 0; i < children.length() && found; i++)
        {
          MElement element = children.element(i);

          if (element.getLocalName(mContext).equals(regionName))
          {
            found = false;
            return element;
          }
          else
          {
            MElement temp =
              OAPersonalizationUtil.findChildRegion(element, mContext,
                                                    regionName);

            if (temp != null)
            {
              found = false;
              return temp;
            }
          }
        }
      }
    }

    return null;
  }

  public static MElement findQueryResultsRegion(MElement e,
                                                MDSContext mContext,
                                                String regionName)
  {
    boolean found = true;
    Enumeration groupingEnumeration = e.getGroupings(mContext);

    while (groupingEnumeration != null &&
           groupingEnumeration.hasMoreElements() && found)
    {
      AttributeKey attrKey =
        (AttributeKey) groupingEnumeration.nextElement();

      // Only "contents" groupings are followed, at every level of the descent.
      if ("contents".equals(attrKey.getAttributeName()))
      {
        MElementList children = e.getChildren(mContext, attrKey);

        if (children != null)
        {
          int childrenLength = children.length();

          for (int i = 0; i < childrenLength && found; i++)
          {
            MElement element = children.element(i);

            if (element.getLocalName(mContext).equals(regionName))
            {
              found = false;
              return element;
            }
            else
            {
              MElement temp =
                OAPersonalizationUtil.findQueryResultsRegion(element,
                                                             mContext,
                                                             regionName);

              if (temp != null)
              {
                found = false;
                return temp;
              }
            }
          }
        }
      }
    }

    return null;
  }


  /**
   * Collects every match depth first, and a parent comes before its descendants. A matched element
   * is also searched inside, so nested matches are included. The result is never null; an empty
   * list means no match.
   */
  public static ArrayList findAllRegions(MElement e, MDSContext mContext,
                                         String regionName)
  {
    Enumeration groupingEnumeration = e.getGroupings(mContext);
    ArrayList regionList = new ArrayList();

    while (groupingEnumeration != null &&
           groupingEnumeration.hasMoreElements())
    {
      AttributeKey attrKey =
        (AttributeKey) groupingEnumeration.nextElement();
      MElementList children = e.getChildren(mContext, attrKey);

      if (children != null)
      {
        for (int i = 0; i < children.length(); i++)
        {
          MElement element = children.element(i);

          if (element.getLocalName(mContext).equals(regionName))
            regionList.add(element);

          ArrayList temp =
            OAPersonalizationUtil.findAllRegions(element, mContext,
                                                 regionName);

          // Add the matches found further down.
          for (int j = 0; temp != null && j < temp.size(); j++)
          {
            regionList.add(temp.get(j));
          }
        }
      }
    }

    return regionList;
  }

  /**
   * Keeps the first character of each path segment except the last, then appends the last segment
   * whole. For example, "/oracle/apps/fnd/FooPG" gives "oafFooPG". Empty segments are skipped by
   * the tokenizer, null gives null, and "" gives "". Refs whose segments share initials and end in
   * the same segment map to the same key.
   */
  public static String getReturnURIKey(String userRef)
  {
    if (userRef == null)
      return null;

    StringTokenizer tokenizer = new StringTokenizer(userRef, "/");
    String tempRef = null;
    StringBuffer refIdentifier = new StringBuffer(16);
    int numTokens = tokenizer.countTokens();

    // Take the first character of every token but the last.
    for (int i = 0; i < numTokens - 1; i++)
    {
      tempRef = tokenizer.nextToken();

      // Whitespace-only segments add nothing to the prefix.
      if ((tempRef != null) && (tempRef.trim().length() != 0))
        refIdentifier.append(tempRef.charAt(0));
    }

    // Reached with a token left only when there was at least one token.
    if (tokenizer.hasMoreTokens())
    {
      tempRef = tokenizer.nextToken();

      if (tempRef != null && !tempRef.equals(""))
        refIdentifier.append(tempRef);
    }

    return refIdentifier.toString();
  }
} // end OAPersonalizationUtil

package oracle.apps.fnd.framework.personalization;

import java.util.regex.Pattern;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * This is a private helper class that is not meant to be used
 * outside the OA personalization framework.
 * 
 * It builds one customization layer per selected level and wraps
 * them in a {@link CustContextImpl} customization context.
 */
public final class PreviewHelper
{
  public static final String RCS_ID = "$Header: PreviewHelper.java 120.5 2006/05/24 17:30:12 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private OAPageContext pageContext;

  private CustomizationLayer[] layers;
  private CustomizationContext customizationContext; // custom context
  private String documentReference;
  private String fullReference;
  private String eventID;
  private String previewPage;
  private boolean isSeedingMode;

  private String eventReturnPage;
  private String eventReturnPageKey;

  private static final String LEVEL_PARAMETER_DELIMITER = "|";

  PreviewHelper(OAPageContext pageContext, PersonalizationHelper helper) {
    this.pageContext = pageContext;

    // inorder to support multiple levels, we are creating one layer per selected level.
    PersonalizationHelper.Workspace workspace = helper.getWorkspace();
    // There is one layer per selected level, kept in the order returned by getSelectedLevels. No
    // selected levels gives an empty array and a context with no layers.
    PersonalizationHelper.Level[] levels = workspace.getSelectedLevels();
    layers = new CustomizationLayer[levels.length];
    for (int index = 0; index < levels.length; index++) 
    {
      layers[index] = new CustomizationLayer(levels[index].getType(), levels[index].getValue());
    }
    
    // Create the page customization context.
    customizationContext = new CustContextImpl(layers);

    documentReference = workspace.getDocumentReference();
    fullReference = workspace.getReference();
    isSeedingMode = PersonalizationHelper.isSeedingMode(pageContext);
    
    eventReturnPage = "/oracle/apps/fnd/framework/personalization/webui/MainPreviewPG";
    eventReturnPageKey = "MainPreviewPGCO";
  }

  public CustomizationLayer[] getCustomizationLayers() {
    return layers;
  }

  public boolean isSeedingMode() {
    return isSeedingMode;
  }

  public CustomizationContext getCustomizationContext() {
    return customizationContext;
  }

  public String getDocumentReference() {
    return documentReference;
  }

  public String getReference() {
    return fullReference;
  }

  public OAPageContext getPageContext() {
    return pageContext;
  }
  
  /**
   * The acknowledgement ID sent back is eventReturnPageKey, the same value getEventURI uses as the
   * event ID when none is set.
   */
  public String getEventReturnURI() {
    return "OA.jsp?page=" + eventReturnPage + "&" + 
      P13NEvent.getAcknowledgementIDKey() + "=" + eventReturnPageKey + 
      "&retainAM=Y&addBreadCrumb=S";
  }
  
  public String getEventURI(String type, String reference, String groupingName) {
    // Falls back to the preview return page when no preview page is set.
    String returnPage = (previewPage != null) ? previewPage : eventReturnPage;
    String returnPage1 = null;

    String id = (eventID != null) ? eventID : eventReturnPageKey;
    // Goes through the validating toURI, so an unmapped type or a null reference throws
    // IllegalArgumentException.
    return P13NEvent.toURI(pageContext, id, type, reference, groupingName, returnPage, returnPage1);
  }

  // This method converts a non-null LEVEL_PARAMETER
  // to a null-safe array. As such, it is the responsibility of the
  // caller to determine whether the preview mode should be turned on or not!
  public static String[] tokenizeLevelParameter(String levelParameter)
  {
    // The result always has three slots for code, value and name, and any part not found stays
    // null.
    String[] levelToken = new String[3];

    if (levelParameter == null) {
      return levelToken;
    }
    
    if (levelParameter.trim().length() == 0) {
      return levelToken;
    }


    // "ORG|101|Sales" gives ["ORG","101","Sales"]; tokens after the third are ignored.
    // The -1 limit keeps empty parts, so "ORG||Sales" gives ["ORG","","Sales"].
    String[] parts = levelParameter.split(Pattern.quote(LEVEL_PARAMETER_DELIMITER), -1);
    for (int k = 0; (k < parts.length && k < 3); k++) {
      if (k == 0) {
        // level code
        levelToken[0] = parts[0];
        // A whitespace-only token is turned into null, matching the treatment of absent parts.
        if (levelToken[0] != null && levelToken[0].trim().length() == 0)
          levelToken[0] = null;
      } else if (k == 1) {
        // level value
        levelToken[1] = parts[1];
        if (levelToken[1] != null && levelToken[1].trim().length() == 0)
          levelToken[1] = null;

      } else if (k == 2) {
        // level name
        levelToken[2] = parts[2];
        if (levelToken[2] != null && levelToken[2].trim().length() == 0)
          levelToken[2] = null;
      }
    }

    return levelToken;
  }

  /**
   * Null parts become empty strings, so ("ORG","101",null) gives "ORG|101|".
   */
  public static String toLevelParameter(String levelCode, String levelValue, String levelName) {
    // Construct the new level parameter
    if (levelCode == null)
      levelCode = "";
    if (levelValue == null)
      levelValue = "";
    if (levelName == null)
      levelName = "";

    return (levelCode + LEVEL_PARAMETER_DELIMITER + levelValue + LEVEL_PARAMETER_DELIMITER + levelName);
  }
}

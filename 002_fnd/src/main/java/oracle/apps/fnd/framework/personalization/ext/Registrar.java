package oracle.apps.fnd.framework.personalization.ext;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Static lookup of element transformers and reorderers, keyed by element local name. Both maps are
 * filled once when the class loads.
 */
public final class Registrar
{
  private static HashMap elementTransformerMap = new HashMap(3);
  private static HashMap reordererMap = new HashMap(3);

  private static final AttachmentTransformer ATTACHMENT_TRANSFORMER =
    new AttachmentTransformer();


  static
  {
    // pageLayout and flexibleLayout get separate instances, so they do not share the per-call
    // _flexibleContentListID field. Each instance is still reused by every call for its key.
    elementTransformerMap.put("pageLayout", new PageLayoutElementTransformer());

    // Note: both the pageLayout and flexibleLayout elements
    // uses the same element transformer since we search for all flexible layouts
    // underneath.
    elementTransformerMap.put("flexibleLayout", new PageLayoutElementTransformer());

    reordererMap.put("flexibleLayout", new FlexibleLayoutReorderer());
  }

  /**
   * Only static lookups are offered, so no instances are made.
   */
  private Registrar()
  {
  }

  // ------------------------------------------------------------------------
  // OPERATION:   getElementTransformer()
  // ------------------------------------------------------------------------
  //
  // PARAMTERS:   elementTransformerName          element transformer name
  //
  // RETURNS:     ElementTransformer
  //
  // PURPOSE:     This returns the registered ElementTransformer
  //              corresponding to the elementTransformerName.
  // ------------------------------------------------------------------------

  public static ElementTransformer getElementTransformer(String elementTransformerName)
  {
    // Returns null for any name that was not registered.
    return (ElementTransformer)elementTransformerMap.get(elementTransformerName);
  }

  // ------------------------------------------------------------------------
  // OPERATION:   getReorderer()
  // ------------------------------------------------------------------------
  //
  // PARAMTERS:   reordererName          re-orderer name
  //
  // RETURNS:     Reorderer
  //
  // PURPOSE:     This returns the registered Reorderer
  //              corresponding to the reordererName.
  // ------------------------------------------------------------------------

  public static Reorderer getReorderer(String reordererName)
  {
    // Only flexibleLayout has a reorderer; any other name gives null.
    return (Reorderer)reordererMap.get(reordererName);
  }

  public static final String RCS_ID =
    "$Header: Registrar.java 120.2 2005/08/25 09:27:54 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}

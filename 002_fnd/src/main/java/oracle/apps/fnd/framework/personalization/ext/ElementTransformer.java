package oracle.apps.fnd.framework.personalization.ext;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/**
 * An element transformer transforms an MElement into an MElement.
 * <p>
 * The <code>transform</code> method may transform an element into
 * a different one, and may elect to return the same element unchanged
 * if no transformation is desired.
 * 
 * @see Registrar
 */
public interface ElementTransformer
{
  /**
   * Transforms the given element, or returns it unchanged.
   */
  public abstract MElement transform(MDSContext mdsctx, MElement me);

  /**
   * Special attribute key used to mark an MElement that should not be
   * transformed by the transform() call.
   */
  static public final AttributeKey DO_NOT_TRANSFORM =
    AttributeKey.getAttributeKey("ElementTransformerDoNotTransform");

  static public final String RCS_ID =
    "$Header: ElementTransformer.java 120.1 2005/06/02 09:03:01 builder noship $";
  /**
   * Initialising this constant runs the VersionInfo.recordClassVersion call with the header above
   * when the type is initialised.
   */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}

/*
 * Makes sure an MDS element carries an lovMappings grouping. The scan stops at the first grouping
 * key named lovMappings and returns the element as it is. Otherwise it returns a mutable wrapper
 * built from the element's namespace, local name and document reference, with an empty list under
 * that key.
 */
package oracle.apps.fnd.framework.personalization.ext;

import java.util.Enumeration;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MutableMElementList;
import oracle.adf.mds.MutableMElementWrapper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/**
 * Transforms an element such that it has a blank or empty
 * <code>lovMappings</code> grouping if it has none.
 * 
 * @see EntityMapTransformer
 */
public class LOVTransformer implements ElementTransformer
{
  public LOVTransformer()
  {
  }

  public MElement transform(
    MDSContext mdsctx,
    MElement   me)
  {
    boolean hasLovMappings;

    Enumeration groupings = me.getGroupings(mdsctx);

    hasLovMappings = false;
    // A null grouping enumeration counts as having no lovMappings, so the element is wrapped.
    if (groupings != null)
    {
      while (groupings.hasMoreElements())
      {
        AttributeKey key = (AttributeKey)groupings.nextElement();
        if ("lovMappings".equals(key.getAttributeName()))
        {
          hasLovMappings = true;
          break;
        }
      }
    }

    if (!hasLovMappings)
    {
      MutableMElementWrapper mmw = new MutableMElementWrapper(me.getNamespace(mdsctx),
        me.getLocalName(mdsctx), me.getDocumentReference(mdsctx), me);
      mmw.setChildren(AttributeKey.getAttributeKey("lovMappings"),
        new MutableMElementList());
      me = mmw;
    }

    return me;
  }

  static public final String RCS_ID =
    "$Header: LOVTransformer.java 120.3 2010/10/27 09:17:55 jdoe ship $";
  /**
   * Initializing this field records the header string through recordClassVersion when the class is
   * initialized.
   */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}

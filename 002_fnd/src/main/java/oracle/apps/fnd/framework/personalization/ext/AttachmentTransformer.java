/*
 * Makes sure an MDS element carries an entityMappings grouping. It scans the element's grouping
 * keys by attribute name. If none matches, it returns a mutable wrapper around the element with an
 * empty list set under that key; otherwise it returns the element it was given.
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
 * <code>entityMappings</code> grouping if it has none.
 * 
 * @see EntityMapTransformer
 */
public class AttachmentTransformer implements ElementTransformer
{
  public AttachmentTransformer()
  {
  }

  public MElement transform(
    MDSContext mdsctx,
    MElement   me)
  {
    boolean hasEntityMappings;

    Enumeration groupings = me.getGroupings(mdsctx);

    hasEntityMappings = false;
    // A null enumeration counts as having no groupings, so the element still gets wrapped.
    if (groupings != null)
    {
      while (groupings.hasMoreElements())
      {
        AttributeKey key = (AttributeKey)groupings.nextElement();
        if ("entityMappings".equals(key.getAttributeName()))
        {
          hasEntityMappings = true;
          break;
        }
      }
    }

    if (!hasEntityMappings)
    {
      MutableMElementWrapper mmw = new MutableMElementWrapper(me.getNamespace(mdsctx),
        me.getLocalName(mdsctx), me.getDocumentReference(mdsctx), me);
      mmw.setChildren(AttributeKey.getAttributeKey("entityMappings"),
        new MutableMElementList());
      me = mmw;
    }

    return me;
  }

  static public final String RCS_ID =
    "$Header: AttachmentTransformer.java 120.3 2010/10/27 09:16:13 jdoe ship $";
  /**
   * Initializing this static field calls recordClassVersion with the header string when the class
   * is initialized.
   */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}

/*
 * Makes sure an MDS element carries both categoryMappings and primaryKeys groupings. transform
 * scans the grouping names once, and if both exist it returns the input as it is. Otherwise it
 * builds one mutable wrapper and sets an empty list for each missing grouping. For a grouping that
 * is present, setChildrenToNewMMEW rewraps each of its children, so the wrapper holds a mutable
 * list under both keys.
 */
package oracle.apps.fnd.framework.personalization.ext;

import java.util.Enumeration;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MutableMElementList;
import oracle.adf.mds.MutableMElementWrapper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/**
 * Transforms an element such that it has <code>categoryMappings</code>
 * and <code>primaryKeys</code> groupings. A missing grouping is added
 * empty; the children of an existing one are wrapped in mutable wrappers.
 * 
 * @see AttachmentTransformer
 */
public class EntityMapTransformer implements ElementTransformer
{
  public EntityMapTransformer()
  {
  }

  public MElement transform(
    MDSContext mdsctx,
    MElement   me)
  {
    boolean hasCatMap;
    boolean hasPKeys;

    Enumeration groupings = me.getGroupings(mdsctx);

    hasCatMap = false;
    hasPKeys = false;
    if (groupings != null)
    {
      // The loop does not stop at the first match, since both names must be checked.
      while (groupings.hasMoreElements())
      {
        AttributeKey key = (AttributeKey)groupings.nextElement();
        if ("categoryMappings".equals(key.getAttributeName()))
        {
          hasCatMap = true;
        }
        else if ("primaryKeys".equals(key.getAttributeName()))
        {
          hasPKeys = true;
        }
      }
    }

    // Example: with only categoryMappings present, hasCatMap is true and hasPKeys is false. The
    // wrapper then gets the existing category children rewrapped and an empty primaryKeys list.
    if (!hasCatMap || !hasPKeys)
    {
      AttributeKey catMapKey =
        AttributeKey.getAttributeKey("categoryMappings");
      AttributeKey pKeysKey =
        AttributeKey.getAttributeKey("primaryKeys");

      MutableMElementWrapper mmw = new MutableMElementWrapper(me.getNamespace(mdsctx),
        me.getLocalName(mdsctx), me.getDocumentReference(mdsctx), me);
      if (!hasCatMap)
      {
        mmw.setChildren(catMapKey, new MutableMElementList());
      }
      else
      {
        setChildrenToNewMMEW(mdsctx, me, catMapKey, mmw);
      }
      if (!hasPKeys)
      {
        mmw.setChildren(pKeysKey, new MutableMElementList());
      }
      else
      {
        setChildrenToNewMMEW(mdsctx, me, pKeysKey, mmw);
      }

      me = mmw;
    }
    return me;
  }

  private void setChildrenToNewMMEW(
    MDSContext mdsctx,
    MElement   me,
    AttributeKey grouping,
    MutableMElementWrapper mmw)
  {
    // Change from item in 'me' to item in "wrapper" holder
    MElementList children = me.getChildren(mdsctx, grouping);
    // When the grouping yields null children, nothing is set on the wrapper for that key.
    if (children != null)
    {
      MutableMElementList newList = new MutableMElementList();
      MutableMElementWrapper mmewrap = null;
      int count = children.length();
      MElement me_item;
      for (int j=0; j<count; j++)
      {
        me_item = children.element(j);
        // Each child is wrapped with its own namespace, local name and document reference, and the
        // list keeps the children's original order.
        mmewrap = new MutableMElementWrapper(me_item.getNamespace(mdsctx),
          me_item.getLocalName(mdsctx), me_item.getDocumentReference(mdsctx),
          me_item);
        newList.add(mmewrap);
      }
      mmw.setChildren(grouping, newList);
    }
  }

  static public final String RCS_ID =
    "$Header: EntityMapTransformer.java 120.3 2010/10/27 09:16:46 jdoe ship $";
  /**
   * Initializing this field records the header string through recordClassVersion when the class is
   * initialized.
   */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}

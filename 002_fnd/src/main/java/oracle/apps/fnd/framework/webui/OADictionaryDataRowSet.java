/*
 * Adapts a row set to the cabo DataSet contract. getLength reports the rows in the current range,
 * and getItem wraps each range row in an OADictionaryDataRow that carries the row set, a visual
 * index and an absolute index. The constructor seeds both indexes at 0 on the set itself and
 * registers the row set with the page error handler for the given bean. selectValue answers
 * "ROWSET" and the view-object selector directly; other keys go to the inherited lookup, which
 * checks errored values first and then the dictionary.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataSet;
import oracle.jbo.InvalidOwnerException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

public final class OADictionaryDataRowSet extends OADictionaryData implements DataSet, OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OADictionaryDataRowSet.java 120.1 2005/06/03 02:15:48 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OAApplicationModule mApplicationModule;

  protected RowSet mRowSet;

  public OADictionaryDataRowSet(RowSet pRowSet, OAWebBean pUINode)
  {
    mApplicationModule =
      (OAApplicationModule)pRowSet.getApplicationModule();

    mRowSet = pRowSet;

    put("###VISUALROWINDEX@@@"    , IntegerUtils.getInteger(0));
    put("###ABSOLUTEROWINDEX@@@"    , IntegerUtils.getInteger(0));

    OAPageErrorHandler.trackUIDataSource(mRowSet, pUINode);
  }



  //
  // DataSet
  //

  @Override
  public int getLength()
  {
    return (mRowSet == null) ? 0 : mRowSet.getRowCountInRange();
  }

  @Override
  public DataObject getItem(int pIndex)
  {
    if (mRowSet == null)
    {
      return null;
    }

    // An index with no row gives a null item rather than an empty dictionary.
    Row lRow = mRowSet.getRowAtRangeIndex(pIndex);

    OADictionaryDataRow lDictionary = null;

    if (lRow != null)
    {
      lDictionary = new OADictionaryDataRow(lRow, mRowSet);

      lDictionary.put( "###VISUALROWINDEX@@@",
                       IntegerUtils.getInteger(pIndex) );
      // Absolute index is range start plus visual index: with a range start of 20 and an index of
      // 3, the visual index is 3 and the absolute index is 23.
      lDictionary.put( "###ABSOLUTEROWINDEX@@@",
                       IntegerUtils.getInteger(mRowSet.getRangeStart() + pIndex) );
    }

    return lDictionary;
  }



  public DataObjectList getDataObjectList()
  {
    return this;
  }



  public boolean isDataObjectDangling()
  {
    boolean lDangling = false;

    // A released owner surfaces either as a null application module or as InvalidOwnerException;
    // both count as dangling.
    try
    {
      //
      // Throws if the owner of the row set is no longer valid
      //

      lDangling = mRowSet.getApplicationModule() == null;
    }
    catch (InvalidOwnerException e)
    {
      lDangling = true;
    }
    return lDangling;
  }

  @Override
  public Object selectValue(RenderingContext pContext, Object pKey)
  {
    // The key must be non-null here, since equals is called on the key itself.
    if (pKey.equals("ROWSET"))
    {
      return mRowSet;
    }

    // Return the VO of the row set
    if (VIEW_OBJECT_SELECTOR.equals(pKey))
      return (mRowSet == null) ? null : mRowSet.getViewObject();

    return super.selectValue(pContext, pKey);
  }
}

package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.RowSetIterator;

/**
 * View object for the profile options assigned to a category.
 */
public class CategoryOptionsVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: CategoryOptionsVOImpl.java 120.0 2005/05/07 10:43:50 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");



  /**This is the default constructor (do not remove)
   */
  public CategoryOptionsVOImpl()
  {
  }
  
  /**
   * Removes the rows whose RowId matches the given string.
   */
  public void deleteRow(String par) 
  {
      // Reuses the named secondary iterator across calls instead of creating a new one each time.
      // The default iterator's current row is left untouched.
      RowSetIterator deleteR1 = findRowSetIterator("deleteRows");
      if(deleteR1 == null)
          deleteR1 = createRowSetIterator("deleteRows");
      CategoryOptionsVORowImpl currentRow = null;
      deleteR1.reset();
      while(deleteR1.hasNext())
      {
          currentRow = (CategoryOptionsVORowImpl) deleteR1.next();
          // Rows with a null RowId1 never match. par is compared with the string form of the
          // RowId.
          if(currentRow.getRowId1() != null && currentRow.getRowId1().toString().equals(par))
          {
              currentRow.remove();
              continue;
          }
      }
  }
}

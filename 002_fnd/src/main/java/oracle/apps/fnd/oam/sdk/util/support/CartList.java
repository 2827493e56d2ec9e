/*
 * Builds a list of PageDataProviderHolder entries from a PageDataProvider and sorts it by one of
 * the Cart column indexes. retrieveList must run first: it picks the keys, fetches a holder for
 * each one, filters the holders by category and stores the result. Before that the list is null,
 * so getSize, getCart and the paging getList fail. Each getList call sorts again through
 * JavaUtil.sortList, using the attribute and direction last accepted by setSort.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class CartList extends CommonBusinessObject
{
  public static final String RCS_ID =
  "$Header: CartList.java 120.0 2005/05/07 10:34:02 appldev noship $";
  protected PageDataProvider pdp = null;
  private ArrayList m_list; /*PageDataProviderHolder*/
  /**
   * Sorting uses the apps name column until setSort accepts another index.
   */
  private int m_sortAttrib = Cart.COL_APPS_NAME;
  /**
   * Passed unchanged to JavaUtil.sortList as its direction flag.
   */
  private boolean m_sortOrder = true;

  /**
   * Constructor
   */
  public CartList(PageDataProvider pdp)
  {
    this.pdp = pdp;
  }



  /**
   * An index outside 0 to 3 is dropped, and the sort order given with it is dropped too, so the
   * previous settings remain.
   */
  public void setSort(int sortAttrib, boolean sortOrder)
  {
    if (sortAttrib >= Cart.COL_PAGE_NAME &&
        sortAttrib <= Cart.COL_VIEW_PAGE_NAME)
    {
      this.m_sortAttrib = sortAttrib;
      this.m_sortOrder = sortOrder;
    }
  }

  public boolean isEmpty()
  {
    // Also true before retrieveList has run, when m_list is still null.
    if (m_list == null || m_list.size() <= 0)
      return true;

    return false;
  }


  public int getSortAttrib()
  {
    return this.m_sortAttrib;
  }

  public boolean getSortOrder()
  {
    return this.m_sortOrder;
  }

  public void sortList(int sortAttrib, boolean sortOrder)
  {
      setSort(sortAttrib, sortOrder);
      sortList();
  }


  private void sortList()
  {
    CartComparator cartComp =
      new CartComparator(this.m_sortAttrib);

    // Replaces m_list with a new ArrayList built from the sorted result.
    m_list = new ArrayList(JavaUtil.sortList(
      m_list, cartComp, m_sortOrder));

  }

  public int getSize()
  {
    return this.m_list.size();
  }

  /**
   * Sorts before returning and hands back the internal list itself, not a copy.
   */
  public List getList()
  {
    sortList();
    return this.m_list;
  }

  public PageDataProviderHolder getCart(int position)
  {
    // Returns the entry at that position in the current order, which reflects only the most recent
    // sort.
    return (PageDataProviderHolder)this.m_list.get(position);
  }

  /**
   * Returns up to offset entries starting at startPosition. With 10 entries, start 8 and offset 5,
   * it returns entries 8 and 9. A start below 0 or at or past the size gives an empty list.
   */
  public ArrayList getList(int startPosition, int offset)
  {
    ArrayList list = new ArrayList();
    // The size is read before sorting, which is fine because sorting keeps the number of entries.
    int maxSize = this.m_list.size();

    sortList();

    if (startPosition >= 0 && startPosition < maxSize)
    {
      for (int i=0; i<offset; i++)
      {
        if ( i + startPosition < maxSize)
          list.add(this.m_list.get(i+startPosition));
        else
          i=offset+1;
      }
    }

    return list;
  }

  public void retrieveList(String key_type, String keys, String category)
  {
      Logger.println("in retrieveList="+category, 0);
      ArrayList list = new ArrayList();

      Vector hKeys = null;

      // If either key_type or keys is null or blank, every data provider key is used.
      if (key_type == null || key_type.trim().length() == 0 || keys==null || keys.trim().length() == 0)
      {
              // get all keys
              hKeys = pdp.getAllDataProviderKeys();
      }
      else
      {
        // Key type "0" looks the keys up as page keys, and "1" looks them up as target keys.
        if (key_type.equals("0"))
        {
          hKeys = pdp.getDataProviderForPageKeys(keys);

        }
        else if (key_type.equals("1"))
        {
              hKeys = pdp.getDataProviderForTargetKeys(keys);
        }
      }

      for (int i = 0; i < hKeys.size(); i++)
      {
        String key = (String)hKeys.elementAt(i);
        PageDataProviderHolder pdh = (PageDataProviderHolder)pdp.getDataProvider(key);

        Logger.println("category="+category, 0);
        Logger.println("pdh.isPredefinedPage()="+pdh.isPredefinedPage(), 0);

        // A null category keeps every holder. A category matching none of the three constants
        // keeps none.
        if (category == null)
        {
                  list.add(pdh);
        }
        else if (category.equals(PREDEFINED_DYNAMIC))
        {
            if (pdh.isPredefinedPageDynamic())
                  list.add(pdh);
        }

        else if (category.equals(USER_DEFINED))
        {
              if (!pdh.isPredefinedPage())
                      list.add(pdh);
        }
        else if (category.equals(PREDEFINED))
        {
              if (pdh.isPredefinedPage())
                    list.add(pdh);
        }
      }

      // The new list is stored unsorted; it is sorted at the next getList call.
      this.m_list = list;
  }

  public final static  String USER_DEFINED="user_defined";
  public final static  String PREDEFINED="predefined";
  public final static  String PREDEFINED_DYNAMIC="predefined_dynamic";

  /**
   * Compares two PageDataProviderHolder entries on the one string field chosen by the column
   * index.
   */
  static class CartComparator implements Comparator
  {
    private int m_compAttrib;

    public CartComparator(int compAttrib)
    {
      // Any other index falls back to the apps name column.
      if (compAttrib >= Cart.COL_PAGE_NAME &&
        compAttrib <= Cart.COL_VIEW_PAGE_NAME)
        this.m_compAttrib = compAttrib;
      else
        this.m_compAttrib = Cart.COL_APPS_NAME;
    }

      public int compare(Object a, Object b)
      {
        int cmp = 0;
        PageDataProviderHolder pdh = (PageDataProviderHolder)a;
        PageDataProviderHolder pdb = (PageDataProviderHolder)b;
        String sa = null;
        String sb = null;
        switch (this.m_compAttrib)
        {
          case Cart.COL_PAGE_NAME :
            sa = pdh.getPageName();
            sb = pdb.getPageName();
            // When either value is null the pair counts as equal, so it gives 0.
            if (sa !=null && sb!=null)
              cmp = sa.compareTo(sb);
            break;
          case Cart.COL_APPS_NAME:
            sa = pdh.getAppsName();
            sb = pdb.getAppsName();
            if (sa !=null && sb!=null)
              cmp = sa.compareTo(sb);
            break;
          case Cart.COL_PAGE_DESC :
            sa = pdh.getPageDesc();
            sb = pdb.getPageDesc();
            if (sa !=null && sb!=null)
              cmp = sa.compareTo(sb);
            break;
          case Cart.COL_VIEW_PAGE_NAME :
            // The view page column compares the support page names.
            sa = pdh.getSupportPageName();
            sb = pdb.getSupportPageName();
            if (sa !=null && sb!=null)
              cmp = sa.compareTo(sb);
          default:;
        }

        return cmp;

      }
  }
}

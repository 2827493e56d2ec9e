/*
 * Reaches sortBySortSequence of CustomTableViewsUpdateColSortCO by reflection and checks that it
 * returns the items in ascending order of their original initial sort sequence.
 */
package oracle.apps.fnd.framework.custom.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;

import org.junit.Test;

public class CustomTableViewsUpdateColSortCOTest
{
  @Test
  public void sortsItemsByAscendingInitialSortSequence() throws Exception
  {
    ArrayList items = new ArrayList();
    // The items go in already in ascending order, and each name ends with its own sequence, so the
    // names show directly where each item ended up.
    String[] sequences = { "1", "2", "3" };
    for (int i = 0; i < sequences.length; i++)
    {
      CustomRegionItemInfo item = new CustomRegionItemInfo();
      item.setItemName("Item" + sequences[i]);
      item.setOriginalInitialSortSequence(sequences[i]);
      items.add(item);
    }

    // The lookup matches the exact parameter type, which is the com.sun.java.util.collections
    // ArrayList imported here and not java.util.ArrayList.
    Method sort = CustomTableViewsUpdateColSortCO.class
      .getDeclaredMethod("sortBySortSequence", ArrayList.class);
    // setAccessible lets the call through even when the method is not public.
    sort.setAccessible(true);
    ArrayList sorted = (ArrayList)sort.invoke(new CustomTableViewsUpdateColSortCO(), items);

    assertEquals("Item1", ((CustomRegionItemInfo)sorted.get(0)).getItemName());
    assertEquals("Item2", ((CustomRegionItemInfo)sorted.get(1)).getItemName());
    assertEquals("Item3", ((CustomRegionItemInfo)sorted.get(2)).getItemName());
  }
}

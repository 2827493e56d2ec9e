/*
 * Checks that an item added to a sorted KnowledgeItemList after the list has been read still takes
 * its sorted place on the next read.
 */
package oracle.apps.fnd.oam.bobj.kb;

import static org.junit.Assert.assertEquals;

import oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.KnowledgeItem;
import oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.KnowledgeItemComparator;

import org.junit.Test;

public class KnowledgeItemListTest {

    @Test
    public void itemAddedAfterReadIsSorted() {
        KnowledgeItemList list = new KnowledgeItemList();
        list.setSort(KnowledgeItemComparator.SORT_BY_ID, true);
        KnowledgeItem b = new KnowledgeItem();
        b.setId("200");
        list.addToList(b);
        // This read, between the two additions, sorts the one-item list. Adding id 100 afterwards
        // must still put it ahead of 200, since the sort is ascending by id.
        list.getList();

        KnowledgeItem a = new KnowledgeItem();
        a.setId("100");
        list.addToList(a);

        assertEquals("100", ((KnowledgeItem) list.getList().get(0)).getId());
    }
}

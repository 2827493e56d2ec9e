/*
 * Checks that sorting by score compares the scores as numbers: "9" must order before "10", where a
 * string comparison would put "10" first.
 */
package oracle.apps.fnd.oam.sdk.srvc.knowledgesearch;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KnowledgeItemComparatorTest {

    @Test
    public void scoreNineSortsBeforeScoreTen() {
        KnowledgeItem nine = new KnowledgeItem();
        nine.setScore("9");
        KnowledgeItem ten = new KnowledgeItem();
        ten.setScore("10");

        assertTrue(new KnowledgeItemComparator(KnowledgeItemComparator.SORT_BY_SCORE)
                       .compare(nine, ten) < 0);
    }
}

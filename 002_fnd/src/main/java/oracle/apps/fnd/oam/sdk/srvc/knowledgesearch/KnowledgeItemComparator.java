/*
 * Orders KnowledgeItem objects by one field, chosen once through the constructor's sort key.
 * String fields compare lexicographically, the score compares as a number and the last-updated
 * date compares by its parsed Date.
 */
package oracle.apps.fnd.oam.sdk.srvc.knowledgesearch;

import java.util.Comparator;

import oracle.apps.fnd.common.VersionInfo;

////////////////////////////////////////////////////////////////////////////
/**
 * Comparator used for sorting 'KnowledgeItem' objects in a collection in
 * ascending order on the attribute chosen by the sort key.
 *
 */
public class KnowledgeItemComparator implements Comparator {

    public static final String RCS_ID =
           "$Header: KnowledgeItemComparator.java 120.0 2005/05/07 10:31:53 bldacct noship $";

    public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.sdk.srvc.knowledgesearch");


    public static final int SORT_BY_ID                  = 0;
    public static final int SORT_BY_TYPE                = 1;
    public static final int SORT_BY_SCORE               = 2;
    public static final int SORT_BY_LAST_UPDATED_DATE   = 3;
    /**
     * The keys are consecutive, so D_MIN and D_MAX bound the valid range 0 to 4.
     */
    public static final int SORT_BY_ABSTRACT            = 4;

    public static final int D_MIN = SORT_BY_ID;
    public static final int D_MAX = SORT_BY_ABSTRACT;

    private int mSortKey;

    ////////////////////////////////////////////////////////////////////////////
    public KnowledgeItemComparator(int sortKey) {
        // The key is stored without a range check; a value outside D_MIN..D_MAX reaches the final
        // return below.
        mSortKey = sortKey;
    }

    ////////////////////////////////////////////////////////////////////////////
    public int compare (Object obj1, Object obj2) {
        if (obj1 == null || obj2 == null) {
            throw new NullPointerException("One of the parameter passed is null!");
        }

        // Both arguments must be KnowledgeItem, so sorting a mixed collection fails at the first
        // element of another type.
        if (!(obj1 instanceof KnowledgeItem) || (!(obj2 instanceof KnowledgeItem))) {
            throw new ClassCastException("One of the parameter passed is not of type " +
                                         KnowledgeItem.class.getName() + "!");
        }

        KnowledgeItem kb1 = (KnowledgeItem) obj1;
        KnowledgeItem kb2 = (KnowledgeItem) obj2;

        // Each case calls a method on the first item's field, so a null field there throws
        // NullPointerException; the no-argument KnowledgeItem constructor leaves every field null,
        // for example.
        switch (mSortKey) {
            case SORT_BY_ID                :
                // String order is case-sensitive by character code, so "Z1" sorts before "a1".
                return kb1.getId().compareTo(kb2.getId());

            case SORT_BY_TYPE              :
                return kb1.getType().compareTo(kb2.getType());

            case SORT_BY_SCORE             :
                // Scores are held as strings but compared as numbers, so "9" sorts before "10".
                return Double.compare(Double.parseDouble(kb1.getScore()),
                                      Double.parseDouble(kb2.getScore()));

            case SORT_BY_LAST_UPDATED_DATE :
                // Uses the Date parsed from dd-MMM-yyyy, not the raw string, so 02-Feb-2008 sorts
                // after 10-Jan-2008.
                return kb1.getLastUpdatedDate().compareTo(kb2.getLastUpdatedDate());

            case SORT_BY_ABSTRACT          :
                return kb1.getAbstract().compareTo(kb2.getAbstract());
        }

        return -1; // unknown sort key

    }

} // End class KnowledgeItemComparator

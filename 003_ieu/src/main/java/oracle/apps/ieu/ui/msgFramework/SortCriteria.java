package oracle.apps.ieu.ui.msgFramework;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Construct for building up sort criteria consisting of multiple fields.
 * <P>
 * Sort criteria behaves as a linked-list, with each node in that list acting
 * as a sort key, referencing the next key that will be inspected
 * to resolve ties on the current key
 *
 * @version $Header: SortCriteria.java 120.0 2005/06/02 15:55:13 appldev noship $
 */
public class SortCriteria
{
    /** RCS id string */
    public static final String RCS_ID = "$Header: SortCriteria.java 120.0 2005/06/02 15:55:13 appldev noship $";
    /** RCS recording flag */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.msgFramework");
    /** Static mnemonic consistency (and typo-prevention) member for ASC */
    public static final int ASCENDING = 0;
    /** Static mnemonic consistency (and typo-prevention) member for DESC */
    public static final int DESCENDING = 1;
    /** The order of sort */
    private int m_order = ASCENDING;
    /** The field in Messages which is being sorted */
    private MessageField m_field = null;
    /** The key in the sort criteria for which this key is a tie-breaker */
    private SortCriteria m_previous = null;
    /** The next field criteria, used in sorting to resolve ties */
    private SortCriteria m_next = null;
    
    /**
     * Constructor.
     * @param sortKey the field in messages to sort by
     */
    public SortCriteria(MessageField sortKey)
    throws NullPointerException
    {
        if(sortKey == null)
        {
            throw new NullPointerException("SortCriteria field required!");
        }
        m_field = sortKey;
    }
    /**
     * Set the next criteria for this criteria set.
     * <P>
     * If a next criteria is already set, the new criteria is appended
     * to the end of the chain
     */
    public void setNextCriteria(SortCriteria next)
    {
        // Recursion walks to the tail, so keys are chained in call order. For example,
        // a.setNextCriteria(b) then a.setNextCriteria(c) gives a, b, c, and c breaks ties left by
        // b. Passing null leaves the chain unchanged.
        if(m_next != null)
        {
            m_next.setNextCriteria(next);
        }
        else
        {
            m_next = next;
        }
    }
    public SortCriteria getNextCriteria()
    {
        return m_next;
    }
    public void removeNextCriteria()
    {
        if(m_next != null)
        {
            // Only the immediate next key is dropped, and its successor is spliced in, so a, b, c
            // becomes a, c. With no next key, nothing happens.
            if(m_next.m_next != null)
            {
                m_next = m_next.m_next;
            }
            else
            {
                m_next = null;
            }
        }
    }
}

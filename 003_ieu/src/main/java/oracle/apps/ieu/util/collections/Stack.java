/*
 * Unbounded last-in-first-out stack kept as a chain of ListNode cells headed by m_top; push links
 * a new cell in front and the pops unlink it, so each operation takes constant time.
 */
package oracle.apps.ieu.util.collections;

import oracle.apps.fnd.common.VersionInfo;

public class Stack
{
    public final static java.lang.String  RCS_ID = "$Header: Stack.java 120.0 2005/06/02 15:58:28 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.collections" );

    /**
     * Null exactly when the stack is empty; each node's m_next leads to the element below it.
     */
    private ListNode  m_top = null;

    /**
     * Construct an unbounded stack.
     */
    public Stack()
    {
    }

    public boolean isEmpty()
    {
        return (m_top == null);
    }

    public void removeAll()
    {
        m_top = null;
    }

    public boolean isFull()
    {
        // never
        return false;
    }

    public void pop()
    {
        // Popping an empty stack does nothing rather than throwing.
        if (!isEmpty())
            m_top = m_top.m_next;
    }

    public Object top()
    {
        Object t = null;
        if (!isEmpty())
            t = m_top.m_element;
        return t;
    }

    /**
     * Remove the top of the stack and return its value.
     */
    public Object topAndPop()
    {
        // Stays null when empty; since push accepts null, a null result may also be a pushed null.
        Object t = null;
        if (!isEmpty())
        {
            t = m_top.m_element;
            m_top = m_top.m_next;
        }
        return t;
    }

    public void push(Object x)
    {
        m_top = new ListNode(x, m_top);
    }

    public void print()
    {
       ;
    }
}

package oracle.apps.fnd.oam.pat.graph;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An ordered set is a set with elements arranged in non-increasing order
 * utilizing the compare method of OrderedElement interface.
 */
public class OrderedSet
{
  public static final String RCS_ID = "$Header: OrderedSet.java 120.0 2005/07/21 12:08:00 dev01 noship $";
  /**
   * Kept in non-increasing order by addElement, so index 0 holds the maximum. getElements returns
   * this same vector, and edits made through it bypass that order.
   */
  private Vector _elements = new Vector();

  private void init()
  {
    _elements = new Vector();
  }

  /**
   * Creates an instance of OrderedSet from the Elements of
   * <code>elements</code> Enumeration. The <code>elements</code> is expected
   * to eumerate over <code>OrderedElement</code> objects.
   *
   * @param elements Enumeration of OrderedElement objects.
   */
  public static OrderedSet create(Enumeration elements)
  {
    // A null enumeration yields an empty set. Equal elements keep their arrival order.
    OrderedSet orderedSet = new OrderedSet();

    if (elements == null)
    {
      return orderedSet;
    }

    Object element = null;
    while (elements.hasMoreElements())
    {
      element = elements.nextElement();
      // The first non-OrderedElement object rejects the whole input, and the partly filled set is
      // dropped.
      if (! (element instanceof OrderedElement))
      {
        throw new IllegalArgumentException("Illegal object: " +
                                           element.getClass().getName() +
                                           "; expected: OrderedElement");
      }

      orderedSet.addElement((OrderedElement) element);
    }

    return orderedSet;
  }

  /**
   * Add an element to this set arranging in the non-increasing
   * order.
   *
   * @param element OrderedElement to be added
   */
  public OrderedSet addElement(OrderedElement element)
  {
    if (element == null)
    {
      return this;
    }

    int count = _elements.size();
    OrderedElement prvElement = null;
    int i;

    if (count == 0)
    {
      _elements.addElement(element);
      return this;
    }

    // Inserts before the first element this one compares strictly greater than, so equal elements
    // stay in insertion order. Example: in [5, 3], adding 4 gives [5, 4, 3] and adding 3 gives [5,
    // 3, 3].
    for (i = 0; i < count; i++)
    {
      prvElement = (OrderedElement) _elements.elementAt(i);
      if (element.compare(prvElement) > 0)
      {
        _elements.insertElementAt(element, i);
        break;
      }
    }

    // The loop ran to the end without inserting, so the element is greater than none of the others
    // and goes last.
    if (i == count)
    {
      _elements.addElement(element);
    }

    return this;
  }

  /* A reference to the vector containing all the elements.
   */
  public Vector getElements()
  {
    return _elements;
  }

  /* Returns a reference to the Max element.
   */
  public OrderedElement max()
  {
    if (_elements.size() < 1)
    {
      return null;
    }

    // The first position holds the greatest element because addElement keeps the vector sorted.
    return (OrderedElement) _elements.elementAt(0);
  }

  public OrderedSet removeElement(OrderedElement element)
  {
    if (element == null)
    {
      return this;
    }

    // Vector removes only the first element equal to the argument; any duplicates stay.
    _elements.removeElement(element);

    return this;
  }

  public OrderedSet removeElements(Vector elements)
  {
    if (elements == null)
    {
      return this;
    }

    for (int i = 0, count = elements.size(); i < count; i++)
    {
      // Each entry removes at most one matching element from this set.
      _elements.removeElement(elements.elementAt(i));
    }

    return this;
  }

  /* Returns true if this set is less than <code>orderedSet</code>,
   * which is defined as;
   *    a. this set is empty and <code>orderedSet</code> is not, or
   *    b. Max element of this set is less than that of
   *       <code>orderedSet</code>, or
   *    c. the Max elements are equal and the remaining elements of
   *       this set are less than those of <code>orderedSet</code>.
   * The Max elements compared equal are removed from both sets.
   */
  public boolean isLessThan(OrderedSet orderedSet)
  {
    if (orderedSet == null)
    {
      return false;
    }

    boolean firstEmpty = false, secondEmpty = false;
    Vector secondVector = orderedSet.getElements();

    if ((_elements == null) || (_elements.size() == 0))
    {
      firstEmpty = true;
    }

    if ((secondVector == null) || (secondVector.size() == 0))
    {
      secondEmpty = true;
    }

    // if first is empty and second not, first is less than second.

    if (firstEmpty && (! secondEmpty))
    {
      return true;
    }

    // otherwise, if either is empty, this set is not less than the other.

    if (firstEmpty || secondEmpty)
    {
      return false;
    }

    // get the max element for both sets.

    int comp = 0;
    OrderedSet orderedSet1 = this;
    OrderedSet orderedSet2 = orderedSet;
    OrderedElement ord1, ord2;
    OrderedSet thisDif = null, sDif = null;

    ord1 = this.max();
    ord2 = orderedSet.max();

    comp = OrderedElement.compare(ord1, ord2);

    // Only a greater maximum in this set returns false here; a smaller one falls through to true.
    if (comp > 0)
    {
      return false;
    }
    else if (comp == 0)
    {
      // if the max elements are equal restrict the sets
      // to all non-max elements. The sets now repesent the next most
      // significant sequences of their original representations.

      thisDif = orderedSet1.difference(
                                  new OrderedSet().addElement(ord1));
      sDif = orderedSet2.difference(
                                  new OrderedSet().addElement(ord2));

      // Both sets are shrunk in place, so callers who need them afterwards must pass copies.
      // Example: [5, 3] against [5, 4] drops both 5s, then 3 against 4 gives true and leaves the
      // sets as [3] and [4].
      return thisDif.isLessThan(sDif);
    }

    return true;
  }

  /**
   * Remove the elements of <code>orderedSet</code> from this set.
   *
   * @param orderedSet the other ordered set
   * @return this set, without the elements of <code>orderedSet</code>.
   */
  public OrderedSet difference(OrderedSet orderedSet)
  {
    // Modifies and returns this set rather than a new one; a null argument leaves it unchanged.
    if (orderedSet == null)
    {
      return this;
    }

    removeElements(orderedSet.getElements());

    return this;
  }

}

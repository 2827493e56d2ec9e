/*
 * Base for custom-ordered elements. The static compare sorts null before any element, treats two
 * nulls as equal, and otherwise delegates to the first element.
 */
package oracle.apps.fnd.oam.pat.graph;

public abstract class OrderedElement {

	public static final String RCS_ID = "$Header: OrderedElement.java 120.0 2005/07/21 12:07:22 jdoe noship $";

	public abstract int compare(Object obj);

	public static int compare(OrderedElement obj1, OrderedElement obj2) {
		if (obj1 == null && obj2 == null) {
			return 0;
		} else if (obj1 == null) {
			return -1;
		} else if (obj2 == null) {
			return 1;
		}
		return obj1.compare(obj2);
	}

}

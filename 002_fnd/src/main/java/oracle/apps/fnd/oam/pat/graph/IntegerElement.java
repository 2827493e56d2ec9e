/*
 * Wraps an int so vertices can be numbered and ordered. compare returns -1, 0 or 1 by comparing
 * the wrapped ints directly, so it cannot overflow, and it rejects any argument that is not an
 * IntegerElement. toString prints the value in brackets, e.g. [5].
 */
package oracle.apps.fnd.oam.pat.graph;

class IntegerElement extends OrderedElement {

	public static final String RCS_ID = "$Header: IntegerElement.java 120.0 2005/07/21 11:53:56 jdoe noship $";

	private int _val;

	private IntegerElement() {
	}

	public IntegerElement(int val) {
		_val = val;
	}

	public int compare(Object o) {
		if (!(o instanceof IntegerElement)) {
			throw new IllegalArgumentException("Illegal object: "
					+ o.getClass().getName() + "; expected: "
					+ this.getClass().getName());
		}

		IntegerElement elem = (IntegerElement) o;
		if (elem == null) {
			return 1;
		}

		if (_val == elem._val) {
			return 0;
		} else if (_val > elem._val) {
			return 1;
		} else {
			return -1;
		}
	}

	public String toString() {
		return "[" + _val + "]";
	}

}

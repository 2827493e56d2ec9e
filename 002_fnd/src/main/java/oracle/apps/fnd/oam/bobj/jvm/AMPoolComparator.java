/*
 * Orders AMPoolNode objects on one attribute picked when the comparator is built: the pool name,
 * or one of the four instance counts (total, locked, created, removed). The choice is fixed for
 * the comparator's lifetime, so one instance gives one sort order.
 */
package oracle.apps.fnd.oam.bobj.jvm;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class allows sorting on the AMPoolNode class
 *
 * <br>Filename: AMPoolComparator.java
 */
public class AMPoolComparator implements Comparator {

	public static final String RCS_ID = "$Header: AMPoolComparator.java 120.0 2006/08/02 23:52:39 asmith noship $";

	// To specify SQL Statistical Attribute to compare
	private int m_compAttrib = 0;

	private static final String clNm = "oracle.apps.fnd.oam.bobj.jvm.AMPoolComparator";

	private static final int D_POOL_NAME = 0;

	private static final int D_TOTAL_AM = 1;

	private static final int D_LOCKED_AM = 2;

	private static final int D_CREATED_AM = 3;

	private static final int D_REMOVED_AM = 4;

	private static final boolean DEBUG = false;

	/**
	 * Codes outside 0 to 4 fall back to ordering by pool name; for example, new
	 * AMPoolComparator(7) sorts by getPoolName.
	 */
	public AMPoolComparator(int compAttrib) {

		if (compAttrib < 0 || compAttrib > D_REMOVED_AM) {
			this.m_compAttrib = D_POOL_NAME;

		} else
			this.m_compAttrib = compAttrib;

	}

	/*
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2) {
		// Since the constructor keeps the code within 0 to 4, the default branch is never taken;
		// each count comparison is delegated to JavaUtil.compare.
		int ret = 0;

		AMPoolNode node1 = (AMPoolNode) o1;
		AMPoolNode node2 = (AMPoolNode) o2;

		switch (m_compAttrib) {

		case D_POOL_NAME:
			// Pool names compare as Strings, so the order is case-sensitive and lexicographic.
			ret = (node1.getPoolName()).compareTo(node2.getPoolName());
			break;

		case D_TOTAL_AM:
			ret = JavaUtil.compare(node1.getInstanceCount(), node2
					.getInstanceCount());
			break;

		case D_LOCKED_AM:
			ret = JavaUtil.compare(node1.getInstLocked(), node2.getInstLocked());
			break;

		case D_CREATED_AM:
			ret = JavaUtil.compare(node1.getInstCreated(), node2
					.getInstCreated());
			break;

		case D_REMOVED_AM:
			ret = JavaUtil.compare(node1.getInstRemoved(), node2
					.getInstRemoved());
			break;

		default:

			break;
		}
		return ret;
	}

}

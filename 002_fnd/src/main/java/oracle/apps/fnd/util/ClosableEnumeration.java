package oracle.apps.fnd.util;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

/********************************************************************
 * Extension of the java Enumeration interface that allows the caller to
 * "close" the enummeration when done iterating.  This is meant to provide
 * a way for temporary objects to be freed (eg, JDBC result sets).
 *
 * Note that all users of this interface should be certain to
 * call <code>close()</code> in a <code>finally</code> block, unless they
 * can be sure that they have exclusive control of the returned object.
 *
 */
public interface ClosableEnumeration extends Enumeration {

  public static final String RCS_ID = "$Header: ClosableEnumeration.java 120.0 2005/05/07 11:19:43 dev3 noship $";
  /**
   * Interface fields are initialized only when the interface itself is initialized. Loading an
   * implementing class therefore does not by itself run this call.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /*******************************************************************
   * Mark this enumeration closed, indicating that resources held
   * by it may be freed.
   */
  public abstract void close();

}

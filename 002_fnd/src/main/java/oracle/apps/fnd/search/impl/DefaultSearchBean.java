package oracle.apps.fnd.search.impl;

/**
 * @rep:scope private
 * @rep:product FND
 * @rep:lifecycle active
 */
public class DefaultSearchBean {

  /**
   * The class declares only this constant and no other members.
   */
  public static final String RCS_ID = "$Header: DefaultSearchBean.java 120.5 2011/03/02 05:57:07 devuser ship $";

}

/*
 * Holds only a version header string as a public constant.
 */
package oracle.apps.fnd.search.feed;

public class SearchMetaServlet
{
  public static final String RCS_ID =
    "$Header: SearchMetaServlet.java 120.7.12020000.4 2016/06/07 12:05:16 asmith ship $";

}

/*
 * Declares an empty class holding only a version-header string constant.
 */
package oracle.apps.fnd.wf.engine;

public class JdbcNotificationAPI {


 public static final String RCS_ID="$Header: JdbcNotificationAPI.java 120.0 2005/05/07 11:39:49 bldusr ship $";

}

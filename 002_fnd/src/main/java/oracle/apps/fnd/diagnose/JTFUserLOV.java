/*
 * Lists application users for a diagnostic pick list. getValues selects each user together with
 * the user who created it, through a self-join on the same user table. It returns four strings per
 * row, matching getHeaders, and column 0, the user id, is the value taken on selection.
 */
package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.base.LovBase;

public class JTFUserLOV extends LovBase {

  public static final String RCS_ID = 
      "$Header: JTFUserLOV.java 120.0 2007/07/13 22:07:11 devuser noship $";
  public static final String FND_USER = "Application User Id";

  /**
   * The outer self-join keeps users whose creator id matches no user and names that creator
   * Seeded. Both names are cut to 35 characters.
   */
  private static final String USER_SQL =
      "select a.user_id, " +
      "       substr(a.user_name,1,35), " + 
      "       to_char(a.creation_date, 'DD-MON-YYYY HH24:MI:SS'), " +
      "       substr(nvl(b.user_name, 'Seeded'),1,35)   " + 
      "from fnd_user a, " +
      "       fnd_user b " +
      " where a.created_by = b.user_id (+) " +
      "   and a.user_name like :1";

  private static final String[] headers = 
  { "User Id",
    "User Name",
    "Creation Date",
    "Created By"
  };

  public JTFUserLOV()  {
  }

  public String[] getHeaders() {
    return headers;
  }

  public String getDescription() {
    return "Please select a user from the list. The filter works on user name.";
  }

  public int getValueColumnIndex() {
    return 0;
  }

  public String[][] getValues(Hashtable params, String filter) throws Exception {
    PreparedStatement ps = null;
    ResultSet rs = null;
    Vector x = new Vector();
    try {
      ps = super.getConnection(params).prepareStatement(USER_SQL);
      // For example, the filter " sys" binds %sys%, while a null or all-space filter binds %,
      // which matches every user name.
      if (filter != null && ! filter.trim().equals("")) {
        filter = filter.trim();
        ps.setString(1, "%" + filter + "%");
      } else {
        ps.setString(1, "%");
      }
      rs = ps.executeQuery();
      while (rs.next()) {
        // Four slots are used here, not five, because this query has no description column.
        String[] row = new String[4];
        row[0] = rs.getString(1);
        row[1] = rs.getString(2);
        row[2] = rs.getString(3);
        row[3] = rs.getString(4);
        x.addElement(row);
      }
    } finally {
      try {
        if (rs != null) rs.close();
      } catch (SQLException ex) {}
      try {
        if (ps != null) ps.close();
      } catch (SQLException ex) {} 
    }
    super.cleanup();
    // When there are zero matches, the inherited NO_VALUES constant is returned instead of a
    // zero-length array.
    if (x.size() == 0) {
      return NO_VALUES;
    } else {
      return (String[][]) x.toArray(new String[x.size()][]);
    }
    
  }
}

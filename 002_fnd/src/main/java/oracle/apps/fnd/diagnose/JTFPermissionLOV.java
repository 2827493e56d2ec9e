/*
 * Supplies a pick list of JTF permissions for a diagnostic selection screen. getValues runs one
 * parameterized query over the permission base table, its description table and the user table. It
 * copies each row into a five-string array ordered like getHeaders and returns the rows for
 * display. getValueColumnIndex marks column 0, the permission id, as the value handed back once a
 * row is picked.
 */
package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.base.LovBase;

public class JTFPermissionLOV extends LovBase {

  public static final String RCS_ID =
      "$Header: JTFPermissionLOV.java 120.0 2007/07/13 22:05:21 devuser noship $";
  public static final String JTF_PERMISSION = "Permission Id";

  /**
   * Outer joins keep permissions that have no description row or whose creator matches no user,
   * and nvl shows such creators as Seeded. Names are cut to 35 characters and descriptions to 100.
   */
  private static final String PERMISSION_SQL =
      "select a.jtf_auth_permission_id, " +
      "       substr(a.permission_name,1,35), " +
      "       substr(b.permission_desc,1,100), " +
      "       to_char(a.creation_date, 'DD-MON-YYYY HH24:MI:SS' ), " +
      "       nvl(c.user_name, 'Seeded')   " + 
      "from jtf_auth_permissions_b a, " +
      "       jtf_auth_permissions_tl b, " +
      "       fnd_user c " +
      " where a.permission_desc_id = b.permission_desc_id (+) " +
      "   and a.created_by = c.user_id (+) " +
      "   and a.permission_name like :1";


  private static final String[] headers =
  { JTF_PERMISSION,
    "Permission Name",
    "Permission Description",
    "Creation Date",
    "Created By"
  };

  public JTFPermissionLOV()  {
  }

  public String[] getHeaders() {
    return headers;
  }

  public String getDescription() {
    return "Please select a permission from the list. The filter works on permission name.";
  }

  public int getValueColumnIndex() {
    return 0;
  }

  public String[][] getValues(Hashtable params, String filter) throws Exception {
    PreparedStatement ps = null;
    ResultSet rs = null;
    Vector x = new Vector();
    try {
      ps = super.getConnection(params).prepareStatement(PERMISSION_SQL);
      // A null or blank filter binds just %, so every named permission matches. Otherwise the
      // trimmed text is wrapped, so " view " becomes %view% and matches names containing view.
      if (filter != null && ! filter.trim().equals("")) {
        filter = filter.trim();
        ps.setString(1, "%" + filter + "%");
      } else {
        ps.setString(1, "%");
      }
      rs = ps.executeQuery();
      while (rs.next()) {
        String[] row = new String[5];
        row[0] = rs.getString(1);
        row[1] = rs.getString(2);
        row[2] = rs.getString(3);
        row[3] = rs.getString(4);
        row[4] = rs.getString(5);
        x.addElement(row);
      }
    } finally {
      try {
        // Each close has its own catch, so a failed close neither skips the other close nor
        // replaces an exception thrown by the query.
        if (rs != null) rs.close();
      } catch (SQLException ex) {}
      try {
        if (ps != null) ps.close();
      } catch (SQLException ex) {} 
    }
    super.cleanup();
    // When no rows match, the inherited NO_VALUES is returned instead of a zero-length array.
    if (x.size() == 0) {
      return NO_VALUES;
    } else {
      return (String[][]) x.toArray(new String[x.size()][]);
    }
    
  }
}

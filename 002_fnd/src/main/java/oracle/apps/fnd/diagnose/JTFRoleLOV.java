/*
 * Builds the role pick list for a diagnostic screen from JTF principals. getValues queries
 * principals joined to their descriptions and to the creating user, and turns each row into five
 * strings in header order. getValueColumnIndex names column 0, the principal id, as the chosen
 * value.
 */
package oracle.apps.fnd.diagnose;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.jtf.regress.qatool.base.LovBase;

public class JTFRoleLOV extends LovBase {

  public static final String RCS_ID = 
      "$Header: JTFRoleLOV.java 120.0 2007/07/13 22:06:10 devuser noship $";
  public static final String JTF_ROLE = "Role Id";

  /**
   * Outer joins keep principals that lack a description or a known creator, and such creators are
   * shown as Seeded. Names are cut to 35 characters and descriptions to 80.
   */
  private static final String ROLE_SQL =
      "select a.jtf_auth_principal_id, " +
      "       substr(a.principal_name,1,35), " +
      "       substr(b.principal_desc,1,80), " +
      "       to_char(a.creation_date, 'DD-MON-YYYY HH24:MI:SS' ), " +
      "       nvl(c.user_name, 'Seeded')   " + 
      "from jtf_auth_principals_b a, " +
      "       jtf_auth_principals_tl b, " +
      "       fnd_user c " +
      " where a.principal_desc_id = b.principal_desc_id (+) " +
      "   and a.created_by = c.user_id (+) " +
      "   and a.principal_name like :1";

  private static final String[] headers = 
  { "Role Id", 
    "Role Name", 
    "Role Description", 
    "Creation Date",
    "Created By"
  };

  public JTFRoleLOV()  {
  }

  public String[] getHeaders() {
    return headers;
  }

  public String getDescription() {
    return "Please select a role from the list. The filter works on role name.";
  }

  public int getValueColumnIndex() {
    return 0;
  }

  public String[][] getValues(Hashtable params, String filter) throws Exception {
    PreparedStatement ps = null;
    ResultSet rs = null;
    Vector x = new Vector();
    try {
      ps = super.getConnection(params).prepareStatement(ROLE_SQL);
      // Trimmed filter text becomes %text%, so "adm" matches any name containing adm. A null or
      // blank filter binds % alone.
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
        // The result set is closed before its statement, and each close failure is swallowed
        // separately so the other close still runs.
        if (rs != null) rs.close();
      } catch (SQLException ex) {}
      try {
        if (ps != null) ps.close();
      } catch (SQLException ex) {} 
    }
    // This is reached only when the query completed without throwing, after the statement and
    // result set are closed.
    super.cleanup();
    // When no rows match, the inherited NO_VALUES is returned rather than an empty array.
    if (x.size() == 0) {
      return NO_VALUES;
    } else {
      return (String[][]) x.toArray(new String[x.size()][]);
    }
    
  }
}

/*
 * Serves one page of the organizations visible to a responsibility and application. organizations
 * counts matching rows in org_access_view and stores that total on an OrgResultsVO. It then reuses
 * the same FROM and WHERE text inside a ROWNUM window to fetch just the requested page as
 * OrgResultsVORow objects. Both statements come from the inherited OADBTransaction.
 */
package oracle.apps.fnd.mobile.sample;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;

// ---------------------------------------------------------------------
// ---    File: OrganizationsAMImpl
// ---------------------------------------------------------------------
public class OrganizationsAMImpl extends OAApplicationModuleImpl
{
    public static final String RCS_ID = 
        "$Header: OrganizationsAMImpl.java 120.0.12020000.1 2015/10/05 16:06:05 devuser noship $";

    public OrganizationsAMImpl()
    {
    }

    public static void main(String[] args)
    {
       launchTester("oracle.apps.fnd.mobile", "OrganizationsAMLocal");
    }

    /**
     * startRow and pageSize must be numeric strings. A NumberFormatException from either, or any
     * error in the count query, is printed and rethrown. A failure in the page query is only
     * printed, and the result comes back with its count set and its default empty list.
     */
    public OrgResultsVO organizations(String responsibilityId, String respApplicationId, String startRow,
                                             String pageSize) throws Exception{
        OrgResultsVO vo = new OrgResultsVO();
        OADBTransaction transaction = getOADBTransaction();
        try{
            // The two placeholders live only in this clause, so the count and page statements both
            // bind positions 1 and 2, in the same order.
            StringBuffer fromClause = new StringBuffer();
            fromClause.append(" FROM org_access_view ");
            fromClause.append(" WHERE responsibility_id = ?");
            fromClause.append(" AND  resp_application_id = ? ");
            System.out.println(fromClause.toString());
            String countSQL = "SELECT  count(*) count  " + fromClause.toString();
            ResultSet rs = null;
            PreparedStatement statement = null;
            String count = "0";
            try{
                statement = transaction.createPreparedStatement(countSQL.toString(), 1);
                statement.setString(1, responsibilityId);
                statement.setString(2, respApplicationId);
                rs = statement.executeQuery();
                // count(*) returns a single row, so the loop assigns once, reading the column by
                // its alias. count stays "0" if no row comes back.
                while(rs.next()){
                    count =rs.getString("count");
                }
            }finally{
                try{
                    if(rs != null)
                        rs.close();
                    statement.close();
                }catch(Exception ee){}
            }
            System.out.println("count" + count);
            vo.setCount(count);
            StringBuffer selectSQL = new StringBuffer();
            selectSQL.append("Select organization_id, organization_code, organization_name");

            int rowNo = Integer.parseInt(startRow);
            int pageLimit = Integer.parseInt(pageSize);
             
             
             StringBuffer recordQuery= new StringBuffer();

             recordQuery.append("SELECT * FROM");
             recordQuery.append("(SELECT ROWNUM id,a.* FROM(");
             recordQuery.append(selectSQL.toString());
             recordQuery.append(fromClause.toString());
             // Example: startRow 10 and pageSize 5 give ROWNUM <= 15 inside and id > 10 outside,
             // so rows 11 to 15 are returned. The bounds go in as literal numbers, not
             // placeholders. A sum past Integer.MAX_VALUE wraps negative and the page comes back
             // empty.
             recordQuery.append(") a WHERE ROWNUM <= "+(rowNo+pageLimit));
             recordQuery.append(")WHERE id >"+rowNo);
            System.out.println( recordQuery.toString());

            ResultSet rs1 = null;
            PreparedStatement statement1 = null;
            try {
                statement1 = transaction.createPreparedStatement(recordQuery.toString(), Integer.parseInt(count));
                statement1.setString(1, responsibilityId);
                statement1.setString(2, respApplicationId);
                rs1 =  statement1.executeQuery();
                String rowId=null;
                List<OrgResultsVORow> orgList = new ArrayList<OrgResultsVORow>();
                while(rs1.next()){
                    // ID is the ROWNUM alias, so rowId is the row's position in the whole result,
                    // not a key.
                    rowId = rs1.getString("ID");
                    OrgResultsVORow orgVORow = new OrgResultsVORow(rowId,rs1.getString("organization_id"), rs1.getString("organization_code"),rs1.getString("organization_name"));
                    orgList.add(orgVORow); 
                }
                 vo.setOrganization(orgList);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    statement1.close();
                    rs1.close();
                } catch (Exception ee) {}
            }
            return vo;
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns the complete stack trace text of t, as printStackTrace would print it.
     */
    public String message(Throwable t) {

        StringWriter sw = new StringWriter();

        t.printStackTrace(new PrintWriter(sw));

        return sw.toString();

    }
    /**
     * Maps null, empty or the text "null" in any case to an empty string, then upper-cases it and
     * wraps it in percent signs. For example, "abc" becomes "%ABC%" and null becomes "%%".
     */
    private String checkForNull(String s) {
        String str = "";
        if (s == null || s.length() == 0 || "null".equalsIgnoreCase(s)) {
            s = str;
        }
        return "%"+s.toUpperCase()+"%";
    }
}

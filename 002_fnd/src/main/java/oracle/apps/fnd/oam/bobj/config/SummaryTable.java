/*
 * Builds a count of product installations per installation status as a list of ProductSummary
 * rows. reterieveList runs one grouped query and replaces the list contents, and getList, get and
 * size read back whatever that call left. SQL errors are logged and not passed on, so an empty
 * list can mean either that no rows matched or that the query failed.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Unlike the other lists in this package, it neither sorts nor pages; rows are kept in the order
 * the database returned them.
 */
public class SummaryTable
{
    public static final String RCS_ID =
        "$Header: SummaryTable.java 120.2 2008/01/10 15:09:08 jsmith ship $";

    private String              appsName;

    // m_list holds the product summaries retrieved from the database

    private ArrayList           m_list;


    public SummaryTable()
    {
        this.appsName  = null;
        this.m_list    = new ArrayList();


    }

    public SummaryTable(String appsName)
    {
        this.appsName = appsName;
        m_list   = new ArrayList();

    }


     public boolean isEmpty()
     {
        if ( m_list.isEmpty() )
        {
            return true;
        }
        return false;
     }

     /**
      * The query only counts installations whose application has a row in fnd_application_vl and
      * whose oracle_id is in fnd_oracle_userid, and it excludes application_id 1. Statuses 'I',
      * 'S' and 'N' are mapped to "Licensed", "Shared" and "Not Licensed", and any other status
      * code is returned as it is. For example, three 'I' rows and two 'S' rows produce
      * ("Licensed", 3) and ("Shared", 2). There is no order by clause, so row order is not fixed.
      */
     public void reterieveList(Connection conn)
     {
        if ( !m_list.isEmpty() )
        {
            m_list.clear();
        }
        String selectStmt =
         " select decode(fpi.status,'I','Licensed','S','Shared','N','Not Licensed',fpi.status) status,"+
         " count(fpi.status) as pCounter from fnd_oracle_userid o, fnd_application_vl av,"+
         " fnd_product_installations fpi "+
         " where fpi.application_id = av.application_id and "+ 
         " fpi.oracle_id = o.oracle_id and "+
         " fpi.application_id not in (1) "+ 
         " group by fpi.status ";

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try
        {
            pstmt = conn.prepareStatement(selectStmt);

            rs = pstmt.executeQuery();

            // Unlike the other list loaders, this loop does not check rs for null before calling
            // next().
            while ( rs.next() )
            {
                ProductSummary product = new ProductSummary();
                product.setStatus(rs.getString(1));
                product.setProductCount(rs.getInt(2));

                m_list.add(product);

            }
            rs.close();
            pstmt.close();

        }catch (SQLException se )
        {
            // The exception is logged and not rethrown, so the method returns normally with the
            // list cleared and holding only the rows read before the failure.
            Logger.println( se, 0 );
        }

     }

    // This method return the ArrayList that contain the required summary
    // information.

    public ArrayList getList()
    {
        // Returns the internal list itself, so caller changes to it are visible through size() and
        // get().
        return m_list;
    }

    // This method return the size of the array list

    public int size()
    {
        return m_list.size();
    }

    public ProductSummary get(int indexOfList)
    {
        // Out-of-range indexes throw IndexOutOfBoundsException from ArrayList.get.
        return (ProductSummary) m_list.get(indexOfList);
    }

    public String getAppsName()
    {
         return appsName;
    }

}

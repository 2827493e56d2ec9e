package oracle.apps.fnd.oam.bobj.kb;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.KnowledgeItem;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.jdbc.OracleResultSet;

/**
 * Represents an item of knowledge that exists in the
 * Knowledge Catalog. This could be a Doc/Doc Section.
 */
public class CatalogKnowledgeItem extends KnowledgeItem
{
    public static final String RCS_ID = "$Header: CatalogKnowledgeItem.java 120.2 2008/01/10 15:59:49 devuser ship $";

    ///////////////////////////////////////
    //////////      Data Members     //////
    ///////////////////////////////////////

    private String          mAnchor;

    // Doc attributes
    private String      mUpdateSummary;
    private Date     mLastUpdateDetectedDate;

    //List of parent categories for this item
    protected CatalogCategoryList mParentCategoryList;



    /////////////////////////////////////////////
    //////////      Public Methods      /////////
    /////////////////////////////////////////////

    /**
     * Creates a <code>CatalogKnowledgeItem</code> object,
     */
    public CatalogKnowledgeItem()
    {
        // The parent list is never null after construction, so getParentList and toString use it
        // without a check.
        mParentCategoryList = new CatalogCategoryList();
    }



    public String getAnchor() { return mAnchor; }
    public String getUpdateSummary() { return mUpdateSummary; }
    public Date getLastUpdateDetectedDate() { return mLastUpdateDetectedDate; }

    /**
     * Returns the item ID without any '#anchor' part.
     */
    public String getDocId()
    {
        String sId = getId();
        if (!JavaUtil.isNullOrEmpty(sId))
        {
            int nSep;
            nSep = sId.indexOf("#");
            // Only a '#' after the first character splits the ID; with '#' at position 0 or absent
            // the ID is returned unchanged. Example: "123456.1#Sec" gives "123456.1".
            if (nSep > 0)
            {
                sId = sId.substring(0, nSep);
            }
        }
        return sId;
    }///getDocId()


    /**
     * Returns the list of parent categories that this
     * item belongs to.<p>
     * Note: This list is returned as a reference. Any
     * additions or updates should be made with caution.
     * @return  Collection of CatalogCategory objects
     */
    public CatalogCategoryList getParentList()
    {
        return mParentCategoryList;
    }



    public void setAnchor(String sAnchor) { mAnchor = sAnchor;}
    public void setUpdateSummary(String s) { mUpdateSummary = s; }
    public void setLastUpdateDetectedDate(Date d)
        { mLastUpdateDetectedDate = d; }

    /**
     * Adds the given category to the list of parent categories
     * for this item.
     */
    public void addParent(CatalogCategory oParent)
    {
        // Null parents and parents the list already holds are ignored, so each category appears
        // once.
        if ((oParent != null) &&
            !getParentList().exists(oParent))
            getParentList().addToList(oParent);
    }


    /**
     * Populates the <code>CatalogKnowledgeItem</code> from the database
     * using the established knowledge catalog connection.
     * @param conn Active connection to the knowledge catalog.
     * @param id ID of the item target
     * @throws KnowledgeException
     */
    public void populate(Connection conn, String id)
        throws KnowledgeException
    {
      try {

        Object         currentFetchCursor = null;

        ////////////////////////////////////////////////////
        //
        //  BEGIN SQL statement
        //
        ////////////////////////////////////////////////////
        String sSQL =
                " Select fmd.doc_id, fmd.title,"
                + " fmd.doc_last_update_date, fmd.update_summary, fmd.doc_last_update_detected_date"
                + " From fnd_oam_metalink_docs fmd "
                + " Where fmd.doc_id = :1 ";

                //Prepare the SQL statement for execution
                currentFetchCursor = null;
                  PreparedStatement stmt = conn.prepareStatement(sSQL);

                //Populate the query with the input data
          stmt.setString(1, id);

          // Query the Database
          ResultSet rs = stmt.executeQuery();

          // If several rows match, the last row's values remain; if none match, the item keeps its
          // previous values.
          while ( rs.next() )
          {
                 setId(rs.getString(1));
                 setAbstract(rs.getString(2));

                 //construct date object from the sql date and sql time objects
                 //to be used to create the item object
                 Date oLastUpdDate = null;
                 java.sql.Date olddate = rs.getDate(3);
                 java.sql.Time oltime  = rs.getTime(3);
                 if ((olddate != null) && (oltime != null))
                     oLastUpdDate = DateFormatUtil.formatDate(olddate, oltime);
                 setLastUpdatedDate(oLastUpdDate);

                 // Column 4 is read as a CLOB, which needs an Oracle result set. SQLUtil.toString
                 // is the only call here that can throw the IOException caught below.
                 setUpdateSummary(SQLUtil.toString(
                         ((OracleResultSet)rs).getCLOB(4)));

                 //construct the update detected date the same way
                 Date oUpdateDetectedDate = null;
                 // Reuses the date and time variables; the detected date stays null unless both
                 // parts of column 5 are present.
                 olddate = rs.getDate(5);
                 oltime  = rs.getTime(5);
                 if ((olddate != null) && (oltime != null))
                     oUpdateDetectedDate = DateFormatUtil.formatDate(olddate, oltime);
                 setLastUpdateDetectedDate(oUpdateDetectedDate);

          }


          //close statement here to avoid resource leakage
          // Close the ResultSet
          rs.close();
          stmt.close();
      }
      catch (SQLException e)
      {
          Logger.println(e, 3);  //debug aid
          throw new KnowledgeException(e.getMessage(), e);
      }
      catch (IOException e)
      {
          Logger.println(e, 3);  //debug aid
          throw new KnowledgeException(e.getMessage(), e);
      }

    }///populate()




    /**
     * Returns a string representation of the knowledge item.
     * @return string representation of the object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getId());
        // The anchor and its '#' are written only when an anchor is set.
        if (!JavaUtil.isNullOrEmpty(getAnchor()))
        {
            sb.append("#").append(getAnchor());
        }
        sb.append('\n');

        //put out the parent categories
        for (int i=0; i<mParentCategoryList.size(); i++)
        {
            // Each parent category follows the ID line, prefixed by a space.
            sb.append(" ").append(mParentCategoryList.get(i).toString());
        }
        return sb.toString();
    }


}

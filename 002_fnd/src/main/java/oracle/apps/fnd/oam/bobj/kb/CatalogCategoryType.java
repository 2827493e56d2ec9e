/*
 * Represents a catalog category type with its name, document and attachment ids and last refresh
 * date. It can also change the database rows tied to its type through a caller-supplied JDBC
 * connection. Both database methods reject a null or empty type before running any SQL. They bind
 * values by position to the numbered placeholders and close their statement on success and on
 * failure. Neither commits, so the outcome depends on the connection's commit mode or on the
 * caller.
 */
package oracle.apps.fnd.oam.bobj.kb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class represents the basic Doc Catalog Category type.
 *
 *
 */
public class CatalogCategoryType {
    public static final String RCS_ID = "$Header: CatalogCategoryType.java 120.0 2005/05/07 10:25:16 appldev noship $";
    private String mCategoryType; // PK
    private String mCategoryTypeName;
    private String mCatalogDocId;
    private String mCatalogAttchId;
    private Date mLastRefreshedDate;

    // SQLs
    private static final String SQL_DELETE_DOC_CAT_ASSOC = " delete from fnd_oam_metalink_doc_assoc where category_type = :1 ";
    private static final String SQL_DELETE_CAT_ASSOC = " delete from fnd_oam_doc_category_assoc where parent_category_type = :1 ";
    private static final String SQL_UPDATE_LAST_REFRESHED_DATE = " update fnd_oam_doc_category_type"+
                                                                 " set last_refreshed_date = sysdate, "+
                                                                 " last_update_date = sysdate, last_updated_by = :1 "+
                                                                 " where category_type = :2 ";
    public CatalogCategoryType() {}

    public CatalogCategoryType(String catType,
                               String catTypeName,
                               String catDocId,
                               String catAttchId,
                               Date refreshDate) {
        setCategoryType(catType);
        setCategoryTypeName(catTypeName);
        setCatalogDocId(catDocId);
        setCatalogAttchId(catAttchId);
        setLastRefreshedDate(refreshDate);
    }

    /***************** Getters/Setters ***************************/
    public String getCategoryType() {
        return mCategoryType;
    }

    public String getCategoryTypeName() {
        return mCategoryTypeName;
    }

    public String getCatalogDocId() {
        return mCatalogDocId;
    }

    public String getCatalogAttchId() {
        return mCatalogAttchId;
    }

    public Date getLastRefreshedDate() {
        return mLastRefreshedDate;
    }


    public void setCategoryType(String type) {
        mCategoryType = type;
    }

    public void setCategoryTypeName(String name) {
        mCategoryTypeName = name;
    }

    public void setCatalogDocId(String docId) {
        mCatalogDocId = docId;
    }

    public void setCatalogAttchId(String attchId) {
        mCatalogAttchId = attchId;
    }

    public void setLastRefreshedDate(Date d) {
        mLastRefreshedDate = d;
    }

    /**
     * Runs two deletes for this type: first the document associations, then the category
     * associations where it is the parent type. If the second fails after the first succeeded, the
     * first delete stays in effect unless the caller rolls back. Any SQLException is wrapped in
     * KnowledgeException with the type in the message.
     */
    public void deleteAssociations(Connection dbconn) throws KnowledgeException {
        String catType = getCategoryType();
        if (JavaUtil.isNullOrEmpty(catType))
            throw new KnowledgeException("Null Category Type");

        PreparedStatement pstmt = null;
        try {
            pstmt =dbconn.prepareStatement(SQL_DELETE_DOC_CAT_ASSOC);
            pstmt.setString(1,catType);
            pstmt.executeUpdate();
            pstmt.close();

            pstmt = dbconn.prepareStatement(SQL_DELETE_CAT_ASSOC);
            pstmt.setString(1,catType);
            pstmt.executeUpdate();
            pstmt.close();
            // Setting pstmt to null after the normal close keeps the finally block from closing it
            // again. After an exception, the still-open statement is what finally closes.
            pstmt = null;
        } catch (SQLException se) {
            throw new KnowledgeException("Error while deleting associations for " + catType,se);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                    pstmt = null;
                } catch (SQLException e) {}
            }
        }
    }

    /**
     * Stamps both dates on this type's row with the database sysdate and records userId as the
     * updater. The in-memory mLastRefreshedDate is not changed by this call.
     */
    public void updateLastRefreshedDate(Connection dbconn,int userId) throws KnowledgeException {
        String catType = getCategoryType();
        if (JavaUtil.isNullOrEmpty(catType))
            throw new KnowledgeException("Null Category Type");

        PreparedStatement pstmt = null;
        try {
            pstmt = dbconn.prepareStatement(SQL_UPDATE_LAST_REFRESHED_DATE);
            // userId fills placeholder 1 (last_updated_by) and the type fills placeholder 2 (the
            // where clause), matching their order in the SQL text.
            pstmt.setInt(1,userId);
            pstmt.setString(2,getCategoryType());
            pstmt.executeUpdate();
            pstmt.close();
            pstmt = null;
        } catch (SQLException se) {
            throw new KnowledgeException("Error while updating last refreshed date for: " + catType,se);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                    pstmt = null;
                } catch (SQLException e) {}
            }
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Type: ").append(getCategoryType()).append(" ");
        sb.append("Name: ").append(getCategoryTypeName()).append(" ");
        sb.append("Doc ID: ").append(getCatalogDocId()).append(" ");
        sb.append("Attch ID: ").append(getCatalogAttchId()).append(" ");
        sb.append("Refreshed at: ").append(getLastRefreshedDate()).append(" ");

        return sb.toString();
    }
} // CatalogCategoryType

package oracle.apps.fnd.search.meta.impl;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;

/**
  The class representing the index mapping of the multiple detail objects 'linked' to one parent object. Attributes of detail objects
  refer to the attributes of one and same parent object.<br>
  It is recommended to use this class in order to create an index which includes multiple detail objects referring to one and same
  parent object (master-detail hierarchy).

*/


public class BORelationalDocumentImpl extends BODocumentImpl {

    public static final String RCS_ID = "$Header: BORelationalDocumentImpl.java 120.9 2011/03/02 06:08:18 devuser ship $";

    /**
     * Number of bind placeholders generated per link, and the stride of the bind positions. The
     * select statement and the binding must both use the same value.
     */
    private int batchSize = 10;


    public int getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    /**
     Construct new object from SearchableObject
    */
    public BORelationalDocumentImpl(RelationalSearchableObject rso) {
       super(rso.getName());
       assign(rso);

    }


    /**
     * setGroupNum must come before assign, because assign reads the group number for every query
     * lookup.
     */
    public BORelationalDocumentImpl(RelationalSearchableObject rso, int i) {
        super(rso.getName());
        setGroupNum(i);
        assign(rso);

     }

     @Override
     public String getSelectStatement(IndexableDocument dlink) {

        // With batchSize 10 and two links, this appends " AND (A.ID in (:1,...,:10)) AND (B.ID in
        // (:11,...,:20))". The placeholders are numbered consecutively across links.
        String query = _query;
        String whereClause = "";
        links = this.getLinks();
        for (int i = 0; i < links.length; i ++) {
            whereClause = addLink(whereClause, links[i].primaryKey, i);
        }

        return query + whereClause;
    }

    /**
    * Binds all document parameters to supplied statement
    @param st statement which contains select statement to be executed against primary table
    @param dLink list of documents containing document parametes
    @exception java.sql.SQLException if non-recoverable database problem occurs
    */
    public void bind(PreparedStatement st, List dLink) throws SQLException {
        // This overloads the single-document bind in BODocumentImpl. Each link binds the parent
        // documents' foreign-key values into its own block of placeholders.
        links = this.getLinks();
        for (int i = 0; i < links.length; i ++) {
           _bind(st, dLink, links[i].foreignKey, links[i].dataType, i);
        }

    }

    // appends " AND (link in (:n,...))" with batchSize numbered bind placeholders for link number seq
    private String addLink(String whereClause, String link, int seq) {
        String b = whereClause;
        if (link != null && link.length() != 0 )
            b += " AND (" +link + " in (" ;

        for (int i = 0; i < batchSize; i++) {
            b += ":" +  ((i + (seq * batchSize)) + 1);
            if (i < batchSize - 1) b += ",";
        }
        b += "))";
        return b ;
    }

    private void _bind(PreparedStatement st, List dlinks, String keyName, String type, int seq) throws SQLException {
        // The position (seq * batchSize) + i + 1 matches the numbering from addLink. A null
        // document binds null. The entity prefix is dropped from the key, so "ORD.ORDER_ID"
        // is read as "ORDER_ID".
        for (int i = 0; i < dlinks.size(); i++) {

           IndexableDocument dl = ((IndexableDocument)dlinks.get(i));
           Object keyVal = (dl == null) ? null : dl.getFieldValue(keyName.substring(keyName.indexOf(".")+1));
           if (keyVal == null) {
                st.setObject((seq * batchSize) + i+ 1, null);
            }
            else if (type.equalsIgnoreCase("NUMBER")) {
                st.setBigDecimal((seq * batchSize) + i+ 1, new BigDecimal(keyVal.toString()));
            }
            else if (type.equalsIgnoreCase("DATE")) {
                st.setDate((seq * batchSize) + i+ 1, (Date)keyVal);
            }
            else st.setString((seq * batchSize) + i+ 1, keyVal.toString());

        }
    }

}

package oracle.apps.fnd.messages.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

//-----------------------------------------------------------------------
//A View Object is a class that encapsulate queries for a set of like
//entities and serves as a factory for View Rows. A View Object
//is analogous to a relational view. A View Object can have a parent View
//Object (conceptually master) and a child View Object (conceptually
//detail) thereby creating nested master/detail hierarchies between View
//Objects. A View Object can contain other View Objects as their public
//objects. At runtime the view objects are instantiated in the model
//which coordinates the execution of queries in order of the master/detail
//hierarchy. View Objects contain pointers to entities and serve a as a factory
//for creation and deletion of records in the underlying database resulting
//in changes to the entity cache.
//-----------------------------------------------------------------------
public class FndMessageEditVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: FndMessageEditVOImpl.java 120.0 2005/05/07 09:45:04 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.server");

    /**
     * This is the default constructor (do not remove).
     */
  public FndMessageEditVOImpl() {
  }

   public void initQuery(String applicationId,
                        String messageName,
                        String language) {
      // Clears bind values left from an earlier query before the new criteria are applied.
      setWhereClauseParams(null);
      // Only non-null, non-empty arguments become criteria; if all three are empty the map stays
      // empty.
      Hashtable where = new Hashtable(2);
      String key; 

      if ((applicationId != null)&&(applicationId.length()>0)){
       key="ApplicationId";
       where.put(key, applicationId);
      }

      if ((messageName != null) && (messageName.length() >0)){
        // Message name and language code are upper-cased; the application id is passed as given.
        key="MessageName";
        where.put(key, messageName.toUpperCase());
      }

      if ((language != null) && (language.length() >0)){
        key="LanguageCode";
        where.put(key, language.toUpperCase());
      }

      // The query runs at once, so rows reflect these criteria on return.
      initQuery(where);
      executeQuery();
    }


    public void removeRow(String message,
                          String app,
                          String lang){

      // Same criteria rules as the query above: empty arguments are skipped, and name and language
      // are upper-cased.
      setWhereClauseParams(null);
      Hashtable where = new Hashtable(2);

      String key; 
      
      if ((app != null)&&(app.length()>0)){
       key="ApplicationId";
       where.put(key, app);
      }
      if ((message != null) && (message.length() >0)){
        key="MessageName";
        where.put(key, message.toUpperCase());
      }
      if ((lang != null) && (lang.length() >0)){
        key="LanguageCode";
        where.put(key, lang.toUpperCase());
      }
      
      initQuery(where);
      executeQuery();

      // Only the first matching row is removed; any further matches stay.
      Row row=first();
      row.remove();

    }


}

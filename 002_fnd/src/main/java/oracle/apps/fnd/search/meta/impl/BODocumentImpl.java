/*
 * Builds an index document definition from a RelationalSearchableObject. assign loads the query
 * for the current query group and copies object and search properties onto this document and its
 * searchable object. It then turns each searchable, stored or primary-key entity attribute of that
 * group into a field definition, and for group 0 adds one BORelationalDocumentImpl child per
 * further query group that has entity group links. getSelectStatement appends the where clause to
 * the query loaded by assign, and bind fills statement parameters from a document's field values
 * in linkAttr order. The group number must be set before assign runs, since every step of assign
 * reads it.
 */
package oracle.apps.fnd.search.meta.impl;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityGroupLinkDef;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
  The class representing the index mapping of the single business object document.<br>
  The instance represents the map of index object names to the actual field values.<br>
  All business object fields has to be set explicitly.
*/

public class BODocumentImpl extends AbstractDocumentDefinition {
    public static final String RCS_ID = "$Header: BODocumentImpl.java 120.10 2011/03/02 06:07:40 devuser ship $";

    /**
     * Property ids compared against the Integer keys of the property Hashtables read in assign;
     * the matching id decides which setter receives the property value.
     */
    private static int VISIBILITY_LEVEL            = 204;
    private static int SEARCH_SERVICE_PLUG_IN      = 202;
    private static int UI_FUNCTION                 = 201;
    private static int INDEX_OPTION                = 500;
    private static int STORE_OPTION                = 503;
    private static int EVENT_OPTION                = 206;
    private static int NOTIFICATION_OPTION;
    private static int DRIVING_TABLE               = 203;
    private static int UNION_TO;
    private static int DOCUMENT;
    private static int UI_FUNCTION_PARAM           = 510;
    private static int DISPLAY_NAME;
    private static int APP_CODE                     = 104;
    private static int IS_DATE_BASED               = 506;
    private static int IS_DISPLAYED                = 504;
    private static int IS_SECURE                   = 505;
    private static int IS_TITLE                    = 501;
    private static int WEIGHT                      = 509;
    private static int ATTACHMENT                  = 507;
    private static int LANGUAGE                    = 508;

    /**
     * Attributes bound in order to parameters 1..n by bind; when null, bind sets nothing.
     */
    protected AttributeDefImpl[] linkAttr;
    // start TABLE_NAME SELECT_LIST WHERE_CLAUSE
    protected String _query;
    // flag indicating custom query blocks can be used
    private boolean _customQuery;
    /**
     * Overwritten by assign, which sets it true only for query group 0.
     */
    private boolean topLevel;
    /**
     * Query group index; 0 is the top-level group and the only one that creates child documents.
     */
    private int _groupNum = 0;
    /**
     * Alias taken from the DRIVING_TABLE search property and compared case-insensitively with each
     * entity alias in assign.
     */
    String  drivingEntity = null;
    /**
     * Recomputed for each entity inside assign's entity loop.
     */
    boolean isDrivingEntity = false;
    
    /**
    * Construct new object with specified name
    @param name the name of the object
    */
    public BODocumentImpl(String name) {
        super(name);
    }

    /**
     * dlink is not used here; the result is the query set by assign plus the where clause, e.g.
     * "SELECT a FROM t WHERE x=1" with "y=2" gives "SELECT a FROM t WHERE x=1 AND y=2".
     */
    @Override
    public String getSelectStatement(IndexableDocument dlink) {
        String query = _query;
        String whereClause = getWhereClause();
        if (whereClause != null && whereClause.length() != 0 ) {

        // Any upper-cased occurrence of "WHERE " in the query, wherever it appears, makes the
        // clause join with AND instead of starting a new WHERE.
        if ( query.toUpperCase().indexOf( "WHERE " ) != -1 )
            query = query + " AND " + whereClause;
          else
            query = query + " WHERE " + whereClause;
        }
       return query;
    }

    protected int getGroupNum(){
        return _groupNum;
    }

    /**
     * Must be called before assign, which reads the group number to pick the query, entities and
     * driving table.
     */
    protected void setGroupNum(int grp){
        _groupNum = grp;
    }
    /**
     * assign recomputes topLevel from the group number, so this only lasts if called after assign.
     */
    public void setTopLevel(boolean istopLevel){
        topLevel = istopLevel;
    }

    public void assign(RelationalSearchableObject rso) {
        rso.getName();
        // Query text comes from the group's detailed query; getSelectStatement appends to it
        // later.
        _query = rso.getDetailedQuery(getGroupNum());
        // Cleared so getSelectStatement appends only conditions set after assign.
        this.setWhereClause(null);
        // set properties on a searchable object
        setAttribute(APP_CODE, rso.getModule());
        Hashtable ht =  rso.getObjectProperties().getAll();
        ht.keySet().iterator();
        for (Enumeration e = ht.keys() ; e.hasMoreElements() ;) {
            int propId  = ((Integer)e.nextElement()).intValue();
            // A null property value is passed on as an empty string.
            String propValue = ht.get(new Integer(propId))!=null? ht.get(new Integer(propId)).toString():"" ;
            setAttribute(propId, propValue);
        }

        // set Search props
        Hashtable seachProps =  rso.getSearchProperties().getAll();
        seachProps.keySet().iterator();
        for (Enumeration e = seachProps.keys() ; e.hasMoreElements() ;) {
            int propId  = ((Integer)e.nextElement()).intValue();
            String propValue = seachProps.get(new Integer(propId))!=null? seachProps.get(new Integer(propId)).toString():"" ;
            // The driving-table search property also names the driving entity alias used below.
            if(propId == DRIVING_TABLE) drivingEntity = propValue;
            
          
            // events are "prefix-name" pairs separated by '|'; keep the names as a comma list
            if(propId == this.EVENT_OPTION)
            {
                // Keeps the part after the '-' of each '|' entry, e.g. "A-CREATE|B-UPDATE" becomes
                // "CREATE,UPDATE"; entries without a '-' are dropped.
                StringBuffer evQry = new StringBuffer("");
                String[] events = SearchUtil.split(propValue, "\\|");

                for (int j=0; j < events.length; j++)
                {
                    String[] evnms = SearchUtil.split(events[j], "-");
                    if(evnms.length > 1)
                    {
                        evQry.append(evnms[1]);
                        if (j != events.length - 1) evQry.append(",") ;
                    }
                }

            propValue = evQry.toString();
            }


            // For EVENT_OPTION the rewritten name list, not the raw value, reaches the searchable
            // object.
            setAttribute(propId, propValue);
        }


        // set the "driving table" as document's table (if the first query block)
        String drivingTableName = rso.getDrivingTableName(getGroupNum());
        // A null or empty group driving table keeps whatever DRIVING_TABLE value the search
        // properties set.
        if (drivingTableName == null || "".equalsIgnoreCase(drivingTableName))
        {
            // don't set
        }
        else setAttribute(DRIVING_TABLE, drivingTableName);
        topLevel = (getGroupNum() == 0);
        // For group 0 the searchable object must by now have a display name and app short code,
        // else a RuntimeException stops assign.
        if (topLevel) {
           SearchableObject so = getSearchableObject();
          String dispName = so.getDisplayName();
          if ((dispName == null) || dispName.equals("")) {
            throw new RuntimeException("Display name not set for the Searchable object.");
          }
          if ( (so.getAppShortCode() == null) || (so.getAppShortCode().equals(""))) {
            throw new RuntimeException("App short code not set for the Searchable object.");
          }
        }
       // add fields from attributes
       EntityDef [] entities = rso.getEntities(getGroupNum());
       // With no entities assign returns here, so group 0 then gets no fields and no child
       // documents.
       if (entities == null) return ;
       for (int i = 0; i < entities.length; i++) {
            EntityAttrDef [] attrs = rso.getEntityAttrs(getGroupNum(), entities[i]);
            if (attrs == null) continue ;
            // equalsIgnoreCase returns false when drivingEntity is null, so no entity is marked
            // driving then.
            if(entities[i].getEntityAlias().equalsIgnoreCase(drivingEntity)) isDrivingEntity = true;
            else isDrivingEntity = false;
            for (int j = 0; j < attrs.length; j ++) {
                // Attributes that are neither searchable, stored nor primary key produce no field.
                if (!(attrs[j].isSearchable()
                        || attrs[j].isStored()
                        || attrs[j].isPrimaryKey() ))
                    continue ;

                // createFieldDefinition returns null for an attribute without a name, which skips
                // it.
                FieldDefinitionImpl fld = createFieldDefinition(entities[i].getEntityAlias(), attrs[j]);
                  if (fld != null) {
                     Hashtable attrProps = attrs[j].getProperties().getAll();
                     Enumeration enum1 = attrProps.keys();
                        // Primary-key flag comes from the attribute first; a true LANGUAGE
                        // property can later set it too.
                        fld.setPrimaryKey(attrs[j].isPrimaryKey());
                     while (enum1.hasMoreElements()) {
                        int propId  = ((Integer)enum1.nextElement()).intValue();
                        String propValue =  attrProps.get(new Integer(propId))!=null?attrProps.get(new Integer(propId)).toString():"";

                        // Generally we should query the FieldDefinition for values  by using X_FIELD_XX defined
                        // in the Field properties.
                        if (DOCUMENT == propId)  {
                            fld.setDisplayName(propValue);
                        }
                        else if (INDEX_OPTION == propId) {
                            // Boolean properties are true only for the exact lowercase "true";
                            // "TRUE", "" or anything else gives false.
                            fld.setIndexed("true".equals(propValue));
                        }
                        else if (STORE_OPTION == propId) {
                            fld.setStored("true".equals(propValue));
                        }
                        else if (IS_SECURE == propId) {
                            fld.setSecure("true".equals(propValue));
                        }
                        else if (IS_TITLE  == propId) {
                            fld.setTitle("true".equals(propValue));
                        }
                        else if (IS_DISPLAYED == propId) {
                            fld.setDisplayed("true".equals(propValue));
                        }
                        else if (IS_DATE_BASED == propId) {
                            fld.setDateBased("true".equals(propValue));
                        }
                        else if (UI_FUNCTION_PARAM == propId) {
                            
                            // Missing values arrive as empty strings, so this check always passes
                            // and an empty name is still set.
                            if(propValue!=null) fld.setParameterName(propValue);
                        }
                        else if(VISIBILITY_LEVEL == propId){
                            if(propValue!=null) fld.setVisiblityLevel(propValue);
                        }
                        else if(WEIGHT == propId){
                            // Parsed as a float, e.g. "2.5" gives boost 2.5; an empty or
                            // non-numeric value throws NumberFormatException.
                            if(propValue!=null) fld.setBoost(Float.parseFloat(propValue));
                        }
                        else if(ATTACHMENT == propId) {
                                 fld.setAttachment("true".equals(propValue));
                          }
                        else if(this.LANGUAGE == propId && getGroupNum()==0) {
                         //Lang fnds: Composite primary key
                           if ("true".equals(propValue)) fld.setPrimaryKey(true);
                           fld.setLanguageField("true".equals(propValue));
                           if ("true".equals(propValue)) getSearchableObject().setLanguageFieldName(attrs[j].getAttrName());
                           
                        }

                     } // enum1
                   // Added only after every attribute property has been applied.
                   addField(fld);
                  } // fld
            } // every field
       } //every entity
       // Groups 1..getNumQueryGroups()-1 each get a child; the child's constructor runs assign for
       // its own nonzero group, so this branch does not repeat there.
       if (getGroupNum()==0) {
            for (int i = 1; i < rso.getNumQueryGroups(); i++) {
                BODocumentImpl rBOdoc = new BORelationalDocumentImpl(rso, i);
                rBOdoc.setTopLevel(false);
                // A group without entity group links gets a document built but not added as a
                // child.
                EntityGroupLinkDef[] entityGrpRel = rso.getEntityGroupRels(i);
                if (entityGrpRel != null) {
                    rBOdoc.links = new DocLink[entityGrpRel.length];
                    for (int linkIdx = 0; linkIdx < entityGrpRel.length; linkIdx++){
                        rBOdoc.links[linkIdx] = new DocLink();
                        // Keys are "entity.attr" strings, e.g. entity "LINE" and attribute
                        // "HEADER_ID" give "LINE.HEADER_ID".
                        rBOdoc.links[linkIdx].primaryKey = entityGrpRel[linkIdx].getPrimaryEntity() + "." +
                                                      entityGrpRel[linkIdx].getPrimaryAttr();
                        rBOdoc.links[linkIdx].foreignKey = entityGrpRel[linkIdx].getForeignEntity() + "." +
                                                      entityGrpRel[linkIdx].getForeignAttr();
                        rBOdoc.links[linkIdx].dataType = (entityGrpRel[linkIdx].getDataType());

                            // The primary-key bind name is the attribute alias within child group
                            // i, while the foreign-key bind name below is looked up in group 0;
                            // each is checked for null.
                            rBOdoc.links[linkIdx].pkFieldBindName =
                                rso.getAttrAlias(i, entityGrpRel[linkIdx].getPrimaryEntity(),
                                                 entityGrpRel[linkIdx].getPrimaryAttr());
                        
                        SearchUtil.assertNotNull(this, rBOdoc.links[linkIdx].pkFieldBindName, "BODocumentImpl assign()");

                            rBOdoc.links[linkIdx].fkFieldBindName =
                                rso.getAttrAlias(0, entityGrpRel[linkIdx].getForeignEntity(),
                                                 entityGrpRel[linkIdx].getForeignAttr());
                        SearchUtil.assertNotNull(this, rBOdoc.links[linkIdx].fkFieldBindName, "BODocumentImpl assign()");

                    }
                    // Added only after all its links are filled.
                    addChildNode(rBOdoc);
                }
            } // query groups loop
        }

    }

    /**
    * Binds all document parameters to supplied statement
    @param st statement which contains select statement to be executed against primary table
    @param dlink document link containing document parametes
    @exception java.sql.SQLException if non-recoverable database problem occurs
    */
    public void bind(PreparedStatement st, IndexableDocument dlink) throws SQLException {
        if(linkAttr==null)
            return;
        for (int i = 0; i < linkAttr.length; i++) {
            // Values are looked up by column name; JDBC positions are 1-based in linkAttr order.
            Object val =  dlink.getFieldValue(linkAttr[i].getColumnName());
            if (val == null) {
                st.setObject(i + 1, null);
            }
            else if (linkAttr[i].getJavaType() == oracle.jbo.domain.Number.class) {
                // Number-typed values go through their string form into a BigDecimal.
                st.setBigDecimal(i + 1, new BigDecimal(val.toString()));
            }
            else if (linkAttr[i].getJavaType() == Date.class) {
                // The value must be a java.sql.Date here, or the cast throws ClassCastException.
                st.setDate(i + 1, (java.sql.Date)val);
            }
            else st.setString(i + 1, val.toString());
        }
    }

    /**
     * DRIVING_TABLE and APP_CODE also update this document's own table name and app short code
     * even with no searchable object; the remaining ids only reach the searchable object when one
     * exists, and the first matching branch wins.
     */
    private void setAttribute(int propId, String propValue) {
        SearchableObject so = getSearchableObject();
        if (DRIVING_TABLE == propId) {
            setTableName(propValue);
        }
        if(APP_CODE == propId) setAppShortCode(propValue);

        if (so != null) {
            if (SEARCH_SERVICE_PLUG_IN == propId) {
                so.setPlugInName(propValue);
            }
            else if (VISIBILITY_LEVEL == propId) {
                so.setVisibilityLevel(propValue);
            }
            else if (UI_FUNCTION == propId) {
                so.setUIFunction(propValue);
            }
            else if (EVENT_OPTION == propId) {
                so.setChangeEvent(propValue);
            }
            else if (DRIVING_TABLE == propId) {
                so.setDrivingTableName(propValue);
            }
            else if( DISPLAY_NAME == propId){
                so.setDisplayName(propValue);
            }
            else if(APP_CODE == propId){
                so.setAppShortCode(propValue);
            }
            else if (NOTIFICATION_OPTION == propId) {
                // Change notification is enabled only for the exact value "true".
                so.setChangeNotification("true".equals(propValue));
            }
            else if (UNION_TO == propId) {
                so.setUnionToSVO(propValue);
            }

        }
    }


    /**
     * The field id joins alias and attribute name, e.g. "ORD" and "STATUS" give "ORD.STATUS";
     * binding uses the attribute alias and the column name the attribute name.
     */
    private FieldDefinitionImpl createFieldDefinition(String objectName, EntityAttrDef attr) {
        if (attr.getAttrName() == null) return null;
        FieldDefinitionImpl fdi = new FieldDefinitionImpl(objectName + "." + attr.getAttrName());
          fdi.setBinding(attr.getAttrAlias());
          fdi.setColumnName(attr.getAttrName());
          fdi.setName(attr.getAttrDisplayName());
          fdi.setDataType(attr.getDataType());
        return fdi;
    }



}

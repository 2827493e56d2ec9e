/*
 * Converts a relational searchable object definition between its in-memory form and XML text, in
 * both directions. Writing goes through serializeRso, which picks one of two documents, the object
 * definition or the object relationship list, and builds it by appending fragments to a
 * StringBuffer in a fixed order. Reading goes through the makeRso overloads, which parse one
 * required and one optional stream with a DOM parser, set the object-level values, then walk each
 * entityList as a query group, filling entities, attributes, properties, relations and group
 * links, and finally add object relations from the second document. Both directions use the same
 * numeric Properties keys for the same XML elements, so a key changed on one side must be changed
 * on the other. No instance state is kept: every public entry point creates a fresh serializer for
 * the private helpers.
 */
package oracle.apps.fnd.search.meta;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.impl.ActionableLinkDefImpl;
import oracle.apps.fnd.search.meta.impl.EntityAttrDefImpl;
import oracle.apps.fnd.search.meta.impl.EntityDefImpl;
import oracle.apps.fnd.search.meta.impl.EntityGroupLinkDefImpl;
import oracle.apps.fnd.search.meta.impl.EntityRelDefImpl;
import oracle.apps.fnd.search.meta.impl.ObjectRelDefImpl;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A class that implements serialization of relatinal searchable object
 * definition into + from XML.
 */
public class RsoSerializer
{
  public static final String RCS_ID =
    "$Header: RsoSerializer.java 120.18 2011/03/02 06:36:19 devuser ship $";
  /**
   * Prefix of the outer wrapper elements in both documents; METATAG prefixes every element inside
   * the relational object block and is also what getNamespacePrefix returns.
   */
  private static final String ORCLTAG    = "orcl";
  private static final String METATAG    = "meta";
  /**
   * XML declaration placed first in both generated documents, since each StringBuffer is created
   * from it before anything else is appended.
   */
  private static final String XML        =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + "\n";
  /**
   * Opens the root element of the object document with its namespace declarations; create_xml_doc
   * closes it with a literal end tag as its last append, so the two must change together.
   */
  private static final String SCHEMA     =
    "<orcl:searchableBusinessObject xmlns='http://www.oracle.com/apps/fnd/search/bo' " +
    "\n xmlns:orcl='http://www.oracle.com/apps/fnd/search/bo' " +
    "\nxmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
    + "\nxsi:schemaLocation='http://www.oracle.com/apps/fnd/search/bo BusinessObject.xsd'>\n"
    + "\n";
    
  /**
   * Opens the metaData element that wraps the relational object block; there is no matching
   * constant, and create_xml_doc writes the closing orcl:metaData tag by hand.
   */
  private static final String METASCHEMA =
    "<orcl:metaData xmlns:meta='http://www.oracle.com/apps/fnd/search/rso' \n" +
    "xmlns:xs='http://www.w3.org/2001/XMLSchema-instance'\n" +
    "xs:schemaLocation='http://www.oracle.com/apps/fnd/search/rso RelationalSearchableObject.xsd'\n" +
    "xs:type=\"meta:relationalObjectType\">" ;
  /**
   * Opens the root element of the object relationship document; create_xml_objrel_doc closes it
   * from ORCLTAG and the same local name.
   */
  private static final String OBJRELSCHEMA     =
    "<orcl:relateBusinessObjects xmlns='http://www.oracle.com/apps/fnd/search' " +
    "\n xmlns:orcl='http://www.oracle.com/apps/fnd/search' " +
    "\nxmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
    + "\nxsi:schemaLocation='http://www.oracle.com/apps/fnd/search RelateBusinessObjects.xsd'>\n"
    + "\n";

  /**
   * Checks both arguments, then dispatches on mode compared without case: OBJ gives the object
   * definition document and OBJREL the object relationship document. Any other value, including
   * null because equalsIgnoreCase(null) is false, ends in IllegalArgumentException naming the
   * mode.
   */
  public static StringBuffer serializeRso(SearchContext sCtx, 
                                          RelationalSearchableObject rso,
                                          String mode)
  {
    RsoSerializer serializer = new RsoSerializer();
    SearchUtil.assertNotNull(serializer, sCtx,
                             "serializeRso() sCtx");
    SearchUtil.assertNotNull(serializer, rso, "serializeRso() rso");
    if ("OBJ".equalsIgnoreCase(mode))
      return serializer.create_xml_doc(rso);
    if ("OBJREL".equalsIgnoreCase(mode))
      return serializer.create_xml_objrel_doc(rso);
    throw new IllegalArgumentException("Unsupported mode of operation - " +
                                       mode);
  }

  // Method to instantiate and set-up RelationalSearchableObject
  public static RelationalSearchableObject makeRso(SearchContext sCtx, 
                                                   StringBuffer objDefXml,
                                                   StringBuffer objrelDefXml)
  {
    
    // Only the object definition is required; a null relationship buffer leaves objrelDefStream
    // null, which the stream overload treats as having no object relations.
    SearchUtil.assertNotNull(new RsoSerializer(), objDefXml,
                             "RsoSerializer makeRso()");
    // The text is encoded as UTF-8, matching the declared encoding, before it is handed to the parser.
    ByteArrayInputStream objDefStream = 
      new ByteArrayInputStream(objDefXml.toString().getBytes(StandardCharsets.UTF_8));
    ByteArrayInputStream objrelDefStream = null;
    if (objrelDefXml != null)
    {
       objrelDefStream = new ByteArrayInputStream(objrelDefXml.toString().getBytes(StandardCharsets.UTF_8));
    }
    // The stream overload creates the object and attaches sCtx before filling it.
    return makeRso(sCtx, objDefStream, objrelDefStream);
  }
  
  // Method to set-up RelationalSearchableObject
  public static void makeRso(SearchContext sCtx, RelationalSearchableObject rso, 
                             StringBuffer objDefXml,
                             StringBuffer objrelDefXml)
  {
    
    // Same conversion as the overload above, but the caller's object is filled instead of a new
    // one, and its runtime context is not set here.
    SearchUtil.assertNotNull(new RsoSerializer(), objDefXml,
                             "RsoSerializer makeRso()");
    ByteArrayInputStream objDefStream = 
      new ByteArrayInputStream(objDefXml.toString().getBytes(StandardCharsets.UTF_8));
    ByteArrayInputStream objrelDefStream = null;
    if (objrelDefXml != null)
    {
       objrelDefStream = new ByteArrayInputStream(objrelDefXml.toString().getBytes(StandardCharsets.UTF_8));
    }
    makeRso(sCtx, rso, objDefStream, objrelDefStream);
  }
  
  
  

  // Method to instantiate and set-up RelationalSearchableObject
  public static RelationalSearchableObject makeRso(SearchContext sCtx, 
                                                   InputStream objDefXml,
                                                   InputStream objrelDefXml)
  {
    // Unlike the overload that takes an existing object, this one attaches sCtx to the new object
    // before delegating.
    RelationalSearchableObject rso = new RelationalSearchableObject();
    rso.setRuntimeContext(sCtx);    
    makeRso(sCtx, rso, objDefXml, objrelDefXml);
    return rso;
  }

  // Method to set-up RelationalSearchableObject
  public static void makeRso(SearchContext sCtx, RelationalSearchableObject rso,  
                             InputStream objDefXml,
                             InputStream objrelDefXml)
  {
    // Define all objects
    DOMParser p = null;
    XMLDocument doc = null;
    XMLDocument objrelDoc = null;
    String displayName = "";
    String description = "";
    String module = "";

    // groupNum holds the group the current entityList targets; queryGroupNum is reset from the
    // entityList count before the group loop reads it.
    int groupNum = 0;
    int queryGroupNum=1;

    EntityDefImpl[] entities = null;
    EntityAttrDefImpl[] entityAttrs = null;
    Properties entityProperties;
    EntityRelDef[] entityRels;
    EntityGroupLinkDefImpl[] entityGroupRels;
    ActionableLinkDefImpl[] links = null;
    ObjectRelDefImpl[] objectRels = null;

    // Initialize all objects
    RsoSerializer serializer = new RsoSerializer();
    SearchUtil.assertNotNull(serializer, objDefXml,
                             "RsoSerializer makeRso()");
    // Each document gets its own parser; a parse failure is rethrown as a RuntimeException
    // carrying only the parser message, without the original exception as cause.
    p = new DOMParser();
    try
    {
      p.parse(objDefXml);
      doc = p.getDocument();
    }
    catch (Exception e)
    {
      throw new RuntimeException("Object definition parse error " +
                                 e.getMessage());
    }

    // The relationship document is optional, but when it is given it must parse too, failing the
    // same way with its own message.
    if (objrelDefXml != null)
    {
      p = new DOMParser();
      try
      {
        p.parse(objrelDefXml);
        objrelDoc = p.getDocument();
      }
      catch (Exception e)
      {
        throw new RuntimeException("Object relationship definition parse error " +
                                   e.getMessage());
      }
    }
    else
    {
      objrelDoc = null;
    }

    if ( doc.getElementsByTagName("metaData").item(0) != null ) {
    	Element de= (Element)doc.getElementsByTagName("metaData").item(0);
       doc = (XMLDocument)de.getOwnerDocument();
    }
    // Get object name
    String objectName = 
      doc.getElementsByTagName("objectName").item(0).getFirstChild().getNodeValue();
    // The object name is the text of the first objectName element in document order and must not
    // be null.
    SearchUtil.assertNotNull(serializer, objectName,
                             "RsoSerializer makeRso()");

    // Get displayname, may be null
    if ( doc.getElementsByTagName("objectDisplayName").item(0) != null ) {
       displayName = 
          doc.getElementsByTagName("objectDisplayName").item(0).getFirstChild().getNodeValue();
    } else {
      // Example: object name ITEMS and no objectDisplayName element give the display name ITEMS.
      displayName = objectName;
    }

    // Get object definition description, may be null
    description = serializer.getDescription(doc);
  
    // Get module
    module = doc.getElementsByTagName("objectModule").item(0).getFirstChild().getNodeValue();
    
    // Get no. of query groups
    int noQueryGroups;
    // One query group per entityList element; pass j of the loop below handles the j-th one.
    noQueryGroups = serializer.getNumQueryGroups(doc);
    // queryGroupNum starts at the element count and is only raised inside the loop.
    queryGroupNum = noQueryGroups;

    // Get the actionable links
    links = serializer.getActionableLinks(doc);
    
    // Get the object level properties
    Properties objProperties = serializer.getObjectProperties(doc);
     
    // Get the searchObj level properties
    Properties searchObjProperties = serializer.getSearchProperties(doc);
  
    // Initialize object
    rso.setName(objectName);
    rso.setDisplayName(displayName);
    rso.setDescription(description);
    rso.setModule(module);
    // Links are set only when an actionableLinks element exists; otherwise the object's links are
    // left untouched.
    if (links != null)
      rso.setActionableLinks(links);
    // Search properties must be set before the next statement reads the driving entity back from
    // them.
    rso.setSearchProperties(searchObjProperties);
    rso.setObjectProperties(objProperties);    

    // Read once under key 203, the key getSearchProperties(XMLDocument) fills from the
    // drivingEntity element, and used for every entity of every group.
    String drivingEntity = 
      rso.getSearchProperties().getSpecific(203);

    // Process each query group
    for (int j = 0; j < noQueryGroups; j++)
    {
      // entityList elements are matched by position: the j-th one in document order belongs to
      // pass j, whatever groupNum it carries.
      NodeList entityListDoc = doc.getElementsByTagName("entityList");
      Element entityListEl = (Element)entityListDoc.item(j);
      // When the groupNum attribute is absent getAttrValue returns the empty literal and the pass
      // index becomes the group number; a present value must parse as an int.
      if (serializer.getAttrValue(entityListDoc, "groupNum", j) != "")
        groupNum = Integer.parseInt(serializer.getAttrValue(entityListDoc, "groupNum", j));
      else
        groupNum = j; // If not present means its the first query group
      // A groupNum attribute not below the number of entityList elements raises the reported
      // group count, so queryGroupNum ends as the larger of the element count and the highest
      // groupNum read plus one. Example: two entityList elements with groupNum "0" and "3" give
      // noQueryGroups 2 but setNumQueryGroups(4).
      if ( groupNum >= queryGroupNum ) {
      queryGroupNum = groupNum + 1;
      }
      // groupName and drivingEntityName are stored for the group only when present; the writer
      // always emits drivingEntityName and emits groupName only when it is non-empty.
      if (serializer.getAttrValue(entityListDoc, "groupName", j) != "")
        rso.setGroupName(groupNum, 
                         serializer.getAttrValue(entityListDoc,
                                                 "groupName", j));
      if (serializer.getAttrValue(entityListDoc, "drivingEntityName", j) !=
          "")
        rso.setDrivingTableName(groupNum, 
                                serializer.getAttrValue(entityListDoc,
                                                        "drivingEntityName",
                                                        j));
      
      // SQL, addnPredicate and queryHint are looked up inside the j-th entityList and belong to
      // the group that entityList describes.
      if (entityListEl.getElementsByTagName("SQL").item(0)!=null)
         rso.setSql(groupNum,
                    entityListEl.getElementsByTagName("SQL").item(0).getFirstChild().getNodeValue());
      
      // Get entities and set them into rso
      entities = serializer.getEntities(doc, j);
      // Reused key array holding name, module and type of the current entity, in that order, for
      // the metadata factory lookup.
      String[] entityDefKey = new String[3];

      // Use metadata framework to complete attr on the EntityDef
      MetaDataFactory metaFac = null;
      // A new factory is attempted on each group pass; if construction throws, metaFac stays null
      // and no entity of that group is merged.
      try {
        metaFac = new MetaDataFactory(sCtx); // Create mFactory object
      }
      catch (Exception e)
      {
         // Without a factory the entities are used as parsed
      }
      catch (Error e)
      {
        // Without a factory the entities are used as parsed
      }
      // Per entity: attributes from the XML, an optional merge with factory metadata, the extended
      // properties, then the driving flag; the properties are then registered on the object under
      // this group.
      for (int i = 0; i < entities.length; i++)
      {
  
        // Attributes are looked up by entity name within entityList j, so two entities with the
        // same name in one list both receive the attributes of the first one.
        entityAttrs = serializer.getEntityAttrs(doc, j, entities[i]);
        entities[i].setAttributes(entityAttrs);
        String entityDefType = entities[i].getEntityType();
        // Types SQL and CUSTOM, compared without case, are never looked up in the factory; every
        // other type is looked up by its name, module and type key.
        if ( (!entityDefType.equalsIgnoreCase("SQL")) && (!entityDefType.equalsIgnoreCase("CUSTOM")))
        {    
          entityDefKey[0] = entities[i].getEntityName();
          entityDefKey[1] = entities[i].getEntityModule();
          entityDefKey[2] = entities[i].getEntityType();
          if (metaFac != null)
          {
            // merge runs only when the factory returns an entity; with no match the parsed entity
            // stays as read.
            EntityDefImpl mEntity = 
              (EntityDefImpl)metaFac.makeEntity(entityDefKey); //EntityDef from metadata factory

            // Enrich entity attrs from merged entity
            if (mEntity != null)
              rso.merge(mEntity, entities[i]);
          }
        }  
        // The three extended flags start as no and take the values of the matching
        // extendedProperties entries of this entity in group j.
        entityProperties = 
            serializer.getEntityProperties(doc, j, entities[i]);
        entities[i].setProperties(entityProperties);
  
        String drivingTableName="";
        String alias="";
        // A driving entity containing a space is split with SearchUtil.split: the first fragment
        // is taken as alias and the second as the table name compared below; without a space the
        // whole string serves as both.
        if (drivingEntity.indexOf(" ") > -1)
        {
          String[] drivingEntityFrag =
            SearchUtil.split(drivingEntity, " ");
          alias = drivingEntityFrag[0];
          drivingTableName = drivingEntityFrag[1];
        }
        else
        {
          alias = drivingEntity;
          drivingTableName = drivingEntity;
        }
        // Only pass 0 can hold the driving table: an entity whose alias equals the table name
        // without case, such as alias dept against DEPT, is flagged, and every other entity,
        // including all entities of later passes, is set to false.
        if (j == 0 &&
            entities[i].getEntityAlias().equalsIgnoreCase(drivingTableName))
          entities[i].setDrivingTable(true);
        else
          entities[i].setDrivingTable(false);

        // Properties are keyed by groupNum rather than the pass index, the same key the entities
        // are stored under below.
        rso.setEntityProperties(groupNum, entities[
                                            i], entityProperties);
        entities[i].getEntityAlias();
      }

      // Set the entities
      rso.setEntities(groupNum, entities);
      
      // Set the additional predicate
      if ( entityListEl.getElementsByTagName("addnPredicate").item(0)!= null) 
        rso.setAddnPredicate(groupNum,
                           entityListEl.getElementsByTagName("addnPredicate").item(0).getFirstChild().getNodeValue());
      
      // Set the query hint
      if ( entityListEl.getElementsByTagName("queryHint").item(0)!= null) 
        rso.setQueryHint(groupNum, 
                       entityListEl.getElementsByTagName("queryHint").item(0).getFirstChild().getNodeValue());
 
      // Add relationships for this group
      entityRels = serializer.getEntityRelations(doc, rso, j); // Get entity refs
      // getEntityRelations reads back the entities stored for pass index j to resolve relation
      // ends, so setEntities must run before it; a null result, from an entityList without
      // entityRelations, leaves the group without relations.
      if (entityRels != null)
        rso.setEntityRelations(groupNum, entityRels);
      
      // See if there is some more group before getting links
      if (j < noQueryGroups - 1 )
        {  
          // groupLinks elements are also matched by position: pass j reads the j-th one, and the
          // last pass reads none, so n groups read at most n-1 groupLinks elements.
          NodeList entityGroupListDoc = doc.getElementsByTagName("groupLinks");         
          entityGroupRels = serializer.getEntityGroupLinks(doc, rso, j);
          if (entityGroupRels != null)
          {
             // The groupNum attribute names the group that receives the links. Example: when only
             // group 2 has links, the writer emits a single groupLinks with groupNum 2, which pass
             // 0 reads and stores for group 2.
             if (serializer.getAttrValue(entityGroupListDoc, "groupNum", j) != "")
                groupNum = Integer.parseInt(serializer.getAttrValue(entityGroupListDoc, "groupNum", j));
             else
                groupNum = j+1; // If not present, the links belong to the next query group
               rso.setEntityGroupRels(groupNum, entityGroupRels);
          }    
      }    
    }
    // Set queryGroupNum
    rso.setNumQueryGroups(queryGroupNum);

    // Add object relationships if mdefs available
    if (objrelDoc != null)
    {
      // Object relations come only from the second document and are set only when it contains a
      // relationList element.
      objectRels = serializer.getObjectRelations(objrelDoc);
      if (objectRels != null)
        rso.setObjectRelations(objectRels);
    }
  }

  /**
   * Returns the prefix of the relational object block elements, not the prefix of the outer
   * wrapper elements.
   */
  public static String getNamespacePrefix()
  {
    return METATAG;
  }

  private void init(RelationalSearchableObject rso)
  {
    String nsUri = rso.getDefMetadata().getNameSpaceUri();
    String nsTag = rso.getDefMetadata().getNameSpaceTag();
    String defSchema = rso.getDefMetadata().getDefinitionSchema();
    String impl = rso.getDefMetadata().getDefinitionImplName();
  }

  /**
   * Writes the value as plain element text, with neither CDATA nor escaping.
   */
  private StringBuffer addTag(String tagName, Object value)
  {
    return addTag(tagName, value, false);
  }

  /**
   * Replaces ampersand, less-than, greater-than and double quote with entity references so the
   * text can stand inside a double-quoted attribute; null is returned as is. Single quotes are
   * left unchanged.
   */
  private static String escapeXml(String s)
  {
    if (s == null)
      return s;
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '&') b.append("&amp;");
      else if (c == '<') b.append("&lt;");
      else if (c == '>') b.append("&gt;");
      else if (c == '"') b.append("&quot;");
      else b.append(c);
    }
    return b.toString();
  }

  /**
   * Returns an empty buffer for a null or whitespace-only value, so optional elements are left out
   * of the output instead of appearing empty. With isCdata the value is wrapped in a CDATA
   * section, otherwise it is appended unchanged; for example tag meta:x with value A and isCdata
   * gives the element meta:x holding a CDATA section with A.
   */
  private StringBuffer addTag(String tagName, Object value, boolean isCdata)
  {
    if (value != null && value.toString().trim().length() != 0)
      if (isCdata)
        return new StringBuffer("<").append(tagName).append(">").append("<![CDATA[").append(value).append("]]>").append("</").append(tagName).append(">");
      else
        return new StringBuffer("<").append(tagName).append(">").append(value).append("</").append(tagName).append(">");
        
    else
      return new StringBuffer();
  }

  /**
   * Builds a base-lang child whose lang attribute is language and country joined by a dash, such
   * as en-us, with the value in CDATA, and wraps it in tagName through addTag. The wrapper text is
   * never blank, so the element is always written; a null value is appended by StringBuffer as the
   * text null.
   */
  private StringBuffer addDescription(String tagName, String nsTag, 
                                      String language, String country, 
                                      String value)
  {
    return addTag(tagName, new StringBuffer().append("\n<" + nsTag + ":base-lang lang=\"").append(language).append("-").append(country).append("\" ><![CDATA[").append(value).append("]]>").append("</").append(nsTag).append(":base-lang>\n"));
  }

  /**
   * Writes the object definition in a fixed order: declaration, root element, the search object
   * summary tags, then inside metaData the relational object with its name tags, actionable links,
   * object and search properties, one entityList per group and the group links. The top-level
   * searchProperties block must come before the entity lists, because each written attribute also
   * gets a searchProperties element and the reader takes the first one in document order.
   */
  private StringBuffer create_xml_doc(SearchableBusinessObject rso)
  {
    StringBuffer sb = new StringBuffer(XML);
    sb.append(SCHEMA);
    sb.append(addTag(ORCLTAG + ":" + "searchObjectName", 
                     rso.getName(), true)).append("\n");
    sb.append(addTag(ORCLTAG + ":" + "searchObjectDisplayName", 
                     rso.getDisplayName(), true)).append("\n");
    sb.append(addDescription(ORCLTAG + ":" + "searchObjectDesc", ORCLTAG, 
                             "en", "us", rso.getDescription())).append("\n");
    sb.append(addTag(ORCLTAG + ":" + "searchObjectModule",rso.getModule(), true)).append("\n");
    sb.append(addTag(ORCLTAG + ":" + "searchObjectType","RSO", true)).append("\n\n");
    sb.append(METASCHEMA).append("\n\n");

    sb.append("    <" + METATAG + ":" + "relationalObject>\n");
    sb.append("    ").append(addTag(METATAG + ":" + "objectName",rso.getName(), true)).append("\n");
    sb.append("    ").append(addTag(METATAG + ":" + "objectDisplayName",rso.getDisplayName(), true)).append("\n");
    sb.append("    ").append(addDescription(METATAG + ":" + "objectDesc", METATAG, "en", "us", rso.getDescription())).append("\n");
    sb.append("    ").append(addTag(METATAG + ":" + "objectModule",rso.getModule(), true)).append("\n\n");

    sb.append(getActionableLinks(rso));
    sb.append(getObjectProperties(rso));
    sb.append(getSearchProperties(rso));
    // Groups run from 0 to getNumQueryGroups() minus one; a group with no entities writes nothing,
    // and the groupNum attribute on the others keeps their numbers intact.
    for (int i = 0; i < rso.getNumQueryGroups(); i++)
    {
      sb.append(getEntityProperties(i, rso));
    }
    // Group links are written from index 1 on, so links stored under group 0 are not emitted.
    for (int i = 1; i < rso.getNumQueryGroups(); i++)
    {
      sb.append(getEntityGroupLinks(i, rso));
    }

    // These closing tags mirror, innermost first, the relationalObject opening above and the
    // openings in METASCHEMA and SCHEMA.
    sb.append("    </" + METATAG + ":" +"relationalObject>\n\n");
    sb.append("    </orcl:metaData>\n\n");
    sb.append("</orcl:searchableBusinessObject>");
    return sb;
  }
  
  
  /**
   * Keys 100 and 101 become objectType and objectLoc; 102 and 103 become the value attributes of
   * the unprefixed property elements named searchable and interface, which
   * getObjectProperties(XMLDocument) maps back to the same keys. A null value is concatenated as
   * the text null.
   */
  private String getObjectProperties(SearchableBusinessObject rso)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    <" + METATAG + ":" + "objectProperties>\n");
    sb.append("        ").append(addTag(METATAG + ":objectType", rso.getObjectProperties().getSpecific(100), true).append("\n"));
    sb.append("        ").append(addTag(METATAG + ":objectLoc", rso.getObjectProperties().getSpecific(101), true).append("\n"));
    sb.append("        <" + METATAG + ":" + "properties>\n");
    sb.append("            <" + "property name=\"searchable" + "\" value=\"" + rso.getObjectProperties().getSpecific(102) + "\" />\n");
    sb.append("            <" + "property name=\"interface" + "\" value=\"" + rso.getObjectProperties().getSpecific(103) + "\" />\n");
    sb.append("        </" + METATAG + ":" + "properties>\n");
    sb.append("    </" + METATAG + ":" + "objectProperties>\n\n");
    return sb.toString();
  }
  
  /**
   * Writes keys 200 to 204 and 300 as single elements, then expands key 205 into one dateColumn
   * per pipe-separated piece and key 206 into one businessEvent per piece, each piece split at a
   * dash into event type and event name. This undoes the joining performed by
   * getSearchProperties(XMLDocument).
   */
  private String getSearchProperties(SearchableBusinessObject rso)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    <" + METATAG + ":" + "searchProperties>\n");
    sb.append("        ").append(addTag(METATAG + ":baseObject", rso.getSearchProperties().getSpecific(200), true)).append("\n");
    sb.append("        <" + METATAG + ":" + "commonProperties>\n");
    sb.append("            ").append(addTag(METATAG + ":uiFunctionName", rso.getSearchProperties().getSpecific(201), true)).append("\n");
    sb.append("            ").append(addTag(METATAG + ":securityPlugin", rso.getSearchProperties().getSpecific(202), true)).append("\n");
    sb.append("            ").append(addTag(METATAG + ":drivingEntity", rso.getSearchProperties().getSpecific(203), true)).append("\n");
    sb.append("            ").append(addTag(METATAG + ":visibilityLevel", rso.getSearchProperties().getSpecific(204), true)).append("\n");
    sb.append("        </" + METATAG + ":" + "commonProperties>\n");
    sb.append("        <" + METATAG + ":" + "crawlProperties>\n");
    sb.append("            ").append(addTag(METATAG + ":incrementalCrawl", rso.getSearchProperties().getSpecific(300), true)).append("\n");
    String[] dbc = SearchUtil.split(rso.getSearchProperties().getSpecific(205), "\\|");
    sb.append("            <" + METATAG + ":" + "dateBasedCrawl>\n");
    for(int i=0; i < dbc.length; i++)
    {
      sb.append("                ").append(addTag(METATAG + ":dateColumn", dbc[i], true)).append("\n");      
    }
    sb.append("            </" + METATAG + ":" + "dateBasedCrawl>\n");
    String[] bec = SearchUtil.split(rso.getSearchProperties().getSpecific(206), "\\|");
    String[] bpec;
    sb.append("            <" + METATAG + ":" + "businessEventCrawl>\n");
    for(int i=0; i < bec.length; i++)  
    {  
        bpec = new String[2];
        bpec[0] = "";
        bpec[1] = "";
        // A piece that does not split into at least two fragments is left out, so an event string
        // without a dash produces no businessEvent.
        bpec =SearchUtil.split(bec[i], "-");
        if (bpec.length > 1)
        {
          sb.append("                <" + METATAG + ":" + "businessEvent>\n");
          sb.append("                   ").append(addTag(METATAG + ":eventType", bpec[0], true)).append("\n");
          sb.append("                   ").append(addTag(METATAG + ":eventName", bpec[1], true)).append("\n");
          sb.append("                </" + METATAG + ":" + "businessEvent>\n");
       }
     }
     sb.append("            </" + METATAG + ":" + "businessEventCrawl>\n");   
     sb.append("        </" + METATAG + ":" + "crawlProperties>\n");
     sb.append("    </" + METATAG + ":" + "searchProperties>\n\n");
     return sb.toString();
  }



  /**
   * Emits the entityList for one group, or an empty string when the group has no entities. The
   * groupNum attribute always carries the index, so the reader restores the right group even when
   * empty groups leave gaps in the positions; drivingEntityName and groupName are escaped because
   * they sit in attributes.
   */
  private String getEntityProperties(int entityListIndex,
                                     SearchableBusinessObject rso)
  {
    StringBuffer sb = new StringBuffer();
    EntityDef[] entities = rso.getEntities(entityListIndex);
    if (entities == null)
      return "";
    String grpName=((RelationalSearchableObject)rso).getGroupName(entityListIndex);
    String drivingTable=((RelationalSearchableObject)rso).getDrivingTableName(entityListIndex);
    if  ((grpName != null) && (grpName.length() >0))
       sb.append("    <" + METATAG + ":" + "entityList groupNum=\"" + entityListIndex + "\" drivingEntityName=\"" + escapeXml(drivingTable) + "\" groupName=\"" + escapeXml(grpName) + "\">\n");
    else
       sb.append("    <" + METATAG + ":" + "entityList groupNum=\"" + entityListIndex + "\" drivingEntityName=\"" + escapeXml(drivingTable) + "\">\n");     
    for (int j = 0; j < entities.length; j++)
    {
      sb.append("        <" + METATAG + ":" + "entity>\n");
      sb.append("            ").append(addTag(METATAG + ":entityName", entities[
                                                                              j].getEntityName(), true)).append("\n");
      sb.append("            ").append(addTag(METATAG + ":entityAlias", entities[
                                       j].getEntityAlias(), true)).append("\n");
      sb.append("            <" + METATAG + ":" + "entityDesc>\n");
      // The description is always wrapped in CDATA directly, without addTag, so a null description
      // is written as the text null.
      sb.append("                ").append("<" + METATAG + ":" +"base-lang lang=\"en-us\" ><![CDATA["+ entities[j].getEntityDesc() + "]]></" + METATAG +":"+"base-lang>\n");
      sb.append("            </" + METATAG + ":" +"entityDesc>\n");
      sb.append("            ").append(addTag(METATAG +":entityModule", entities[
                                       j].getEntityModule(), true)).append("\n");
      sb.append("            ").append(addTag(METATAG +":entitySchema", entities[
                                      j].getEntitySchema(), true)).append("\n");
      sb.append("            ").append(addTag(METATAG +":entityType", entities[
                                     j].getEntityType(), true)).append("\n");
      // extendedProperties is always written empty, so on reading all three extended flags of the
      // entity fall back to no.
      sb.append("            <" +METATAG +":" +"extendedProperties>\n");
      sb.append("            </" +METATAG +":" +"extendedProperties>\n");
      sb.append(getEntityAttrProperties(entities[j].getAttributes()));
      sb.append("        </" + METATAG +":" +"entity>\n");
    }
    // Write the relationships for this group
    sb.append(getEntityRelations(entityListIndex, rso));    
   
    // Write additional predicate if not null
    String addnPredStr=((RelationalSearchableObject)rso).getAddnPredicate(entityListIndex);
    // addnPredicate, queryHint and SQL are each written only when non-empty, as CDATA, and the
    // reader looks all three up inside this entityList.
    if ((addnPredStr != null) && (addnPredStr.length() >0))
      {
         sb.append("        <" + METATAG + ":" + "addnPredicate>\n");
         sb.append("            <![CDATA["+ addnPredStr + "]]>\n");
         sb.append("        </" + METATAG +":" +"addnPredicate>\n");
      }
    // Write queryHint if not null
    String queryHintStr=((RelationalSearchableObject)rso).getQueryHint(entityListIndex);
    if ((queryHintStr != null) && (queryHintStr.length() >0))
      {
         sb.append("        <" + METATAG + ":" + "queryHint>\n");
         sb.append("            <![CDATA["+ queryHintStr + "]]>\n");
         sb.append("        </" + METATAG +":" +"queryHint>\n");
      } 
     // Write sql if present
    String sqlStr=((RelationalSearchableObject)rso).getSql(entityListIndex);
    if ((sqlStr != null) && (sqlStr.length() >0))
      {
         sb.append("        <" + METATAG + ":" + "SQL>\n");
         sb.append("            <![CDATA["+ sqlStr + "]]>\n");
         sb.append("        </" + METATAG +":" +"SQL>\n");
      }    
    // Write the end tag
    sb.append("    </" + METATAG +":" + "entityList>\n\n");
    return sb.toString();
  }

  /**
   * Only attributes that are a unique key, a primary key, stored or searchable are written; any
   * other attribute is dropped. Example: an attribute with only isTitle set does not appear, and
   * is missing after reading the document back.
   */
  private String getEntityAttrProperties(EntityAttrDef[] attrs)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("            <" + METATAG +":" + "attributesList>\n");
    boolean propPresent =false ;
    for (int z = 0; z < attrs.length; z++)
    {
      propPresent =  (attrs[z].isUniqueKey() || attrs[z].isPrimaryKey() || attrs[z].isStored()|| attrs[z].isSearchable());
      if (propPresent != false) 
      {
         sb.append("                <"+METATAG + ":"+"entityAttributes>\n");
         // Primary key wins: an attribute flagged as both gets only the primaryKey marker, so it
         // reads back with uniqueKey false.
         if (attrs[z].isPrimaryKey())
            sb.append("                    <"+METATAG +":"+"primaryKey/>\n");
         else if (attrs[z].isUniqueKey())
            sb.append("                    <"+METATAG +":"+"uniqueKey/>\n");
         sb.append("                    ").append(addTag(METATAG + ":attributeName", attrs[z].getAttrName(), true)).append("\n");
         sb.append("                    ").append(addTag(METATAG + ":attributeDisplayName", attrs[z].getAttrDisplayName(), true)).append("\n");
         sb.append("                    ").append(addTag(METATAG + ":attributeAlias", attrs[z].getAttrAlias(), true)).append("\n");
         sb.append("                    <"+METATAG + ":"+"attributeDesc>\n");
         sb.append("                        ").append("<"+ METATAG +":"+"base-lang lang=\"en-us\" ><![CDATA["+ attrs[z].getAttrDesc() + "]]></"+ METATAG +":"+"base-lang>\n");
         sb.append("                    </"+ METATAG + ":"+"attributeDesc>\n");
         sb.append("                    ").append(addTag(METATAG + ":dataType", attrs[z].getDataType(), true)).append("\n");
         // precision and nullable are written without CDATA; nullable is always YES or NO, which
         // the reader compares without case against yes.
         sb.append("                    ").append(addTag(METATAG + ":precision",new Integer(attrs[z].getPrecision()))).append("\n");
         sb.append("                    ").append(addTag(METATAG + ":nullable",attrs[z].isNullable() ? "YES" :"NO")).append("\n");
         // The transform element appears only when the type is non-empty; both the type attribute
         // and the text are escaped.
         if ( (attrs[z].getTransformType() != null) &&  (attrs[z].getTransformType().length() > 0 )) { 
            sb.append("                    "+"<"+METATAG+":"+"transform type=\""+ escapeXml(attrs[z].getTransformType()) + "\">");   
            sb.append(escapeXml(attrs[z].getTransformValue())+"</"+METATAG+":"+"transform" + ">\n");  
         } 
         sb.append("                    <"+ METATAG + ":"+ "searchProperties>\n"); 
         // Each true flag becomes an empty marker element, and the reader sets a flag exactly when
         // its marker is present.
         if (attrs[z].isSearchable())
            sb.append("                        <" +METATAG +":"+ "isIndexed/>\n");
         if (attrs[z].isTitle())
            sb.append("                        <" +METATAG +":"+ "isTitle/>\n");
         if (attrs[z].isKey())
            sb.append("                        <" +METATAG +":"+ "isKey/>\n");
         if (attrs[z].isStored())
            sb.append("                        <" +METATAG +":"+ "isStored/>\n");
         if (attrs[z].isLanguage())
            sb.append("                        <" +METATAG +":"+ "isLanguage/>\n");
         if (attrs[z].isAttachment())
            sb.append("                        <" +METATAG +":"+ "isAttachment/>\n");
         if (attrs[z].isDateBased())
            sb.append("                        <" +METATAG +":"+ "isDateBased/>\n");
         if (attrs[z].isDisplayed())
            sb.append("                        <" +METATAG +":"+ "isDisplayed/>\n");
         if (attrs[z].isSecured())
            sb.append("                        <" +METATAG +":"+ "isSecured/>\n");
         // weight is always written, so the reader's default of 1 applies only to documents that
         // lack the element.
         sb.append("                        ").append(addTag(METATAG + ":weight", 
                                              new Integer(attrs[z].getWeight()))).append("\n"); 
         // uiParam and visibilityLevel are skipped when the getter returns the empty literal;
         // addTag also drops null or blank values.
         if (attrs[z].getUiFunctionParam()!= "")
            sb.append("                        ").append(addTag(METATAG + ":uiParam", attrs[z].getUiFunctionParam(), true)).append("\n");
         
         if (attrs[z].getVisibilityLevel()!= "")
            sb.append("                        ").append(addTag(METATAG + ":visibilityLevel", attrs[z].getVisibilityLevel(), true)).append("\n");
         sb.append("                    </"+ METATAG + ":"+ "searchProperties>\n"); 
         sb.append("                </" +METATAG +":"+ "entityAttributes>\n");
      }
    }
    sb.append("            </" +METATAG +":"+ "attributesList>\n");
    return sb.toString();
  }


  /**
   * Writes one relation element per stored relation, with its type and a mode of DERIVED or CUSTOM
   * taken from isRelDerived, and returns an empty string when none are stored. entitySchema is
   * always the fixed text APPS, and the reader does not read it back.
   */
  private String getEntityRelations(int entityListIndex, 
                                    SearchableBusinessObject rso)
  {
    StringBuffer sb = new StringBuffer();    
    EntityRelDef[] entityRels = rso.getEntityRelations(entityListIndex);
    if (entityRels == null)
      return "";
    sb.append("    <" +METATAG +":"+ "entityRelations>\n");
    for (int l = 0; l < entityRels.length; l++)
    {
      sb.append("          <" + METATAG + ":" + "relation type=\"").append(entityRels[l].getType());
      if ((entityRels[l]).isRelDerived()==true)   
           sb.append("\" mode=\"DERIVED\">\n");
      else sb.append("\" mode=\"CUSTOM\">\n");
      
      sb.append("              <" + METATAG + ":" + "referencingEntity>\n");
      sb.append("                  ").append(addTag(METATAG + ":entityName", 
                                  (entityRels[l]).getReferencingEntity().getEntityName(), true)).append("\n");
      sb.append("                  ").append(addTag(METATAG + ":entityModule", 
                                  (entityRels[l]).getReferencingEntity().getEntityModule(), true)).append("\n");
      sb.append("                  ").append(addTag(METATAG + ":entitySchema","APPS")).append("\n");
      sb.append("              </" + METATAG + ":" + "referencingEntity>\n");
      sb.append("              <" + METATAG + ":" + "referencedEntity>\n");
      sb.append("                  ").append(addTag(METATAG + ":entityName", 
                                  (entityRels[l]).getReferencedEntity().getEntityName(), true)).append("\n");
      sb.append("                  ").append(addTag(METATAG + ":entityModule", 
                                  (entityRels[l]).getReferencedEntity().getEntityModule(), true)).append("\n");
      sb.append("                  ").append(addTag(METATAG + ":entitySchema", "APPS")).append("\n");
      sb.append("              </" + METATAG + ":" + "referencedEntity>\n");
      // fromAttr names the referencing attribute and toAttr the referenced one; the reader
      // resolves both names among the attributes of the group's stored entities.
      sb.append("              <" + METATAG + ":" + "attributeMap fromAttr=\"").append((entityRels[
                                                                                        l]).getReferencingEntityAttr().getAttrName());
      sb.append("\" toAttr=\"").append((entityRels[l]).getReferencedEntityAttr().getAttrName()).append("\" />\n");
      sb.append("          </" + METATAG + ":" +"relation>\n");
    }
    sb.append("    </" + METATAG +":"+ "entityRelations>\n\n");
    return sb.toString();
  }

  /**
   * Writes the links stored for group entityListIndex inside one groupLinks element tagged with
   * that group number, or nothing when none are stored.
   */
  private String getEntityGroupLinks(int entityListIndex, 
                                    SearchableBusinessObject rso)
  {
    StringBuffer sb = new StringBuffer();    
    EntityGroupLinkDef[] entityRels = rso.getEntityGroupRels(entityListIndex);
    if (entityRels == null)
      return "";
    sb.append("    <" +METATAG +":"+ "groupLinks groupNum=\"" + entityListIndex + "\">\n");
    for (int l = 0; l < entityRels.length; l++)
    {
      sb.append("          <" + METATAG + ":" + "link>\n");

      sb.append("              <" + METATAG + ":" + "linkingEntity>\n");
      sb.append("                  ").append(addTag(METATAG + ":entityName", 
                                  (entityRels[l]).getPrimaryEntity(), true)).append("\n");
      sb.append("              </" + METATAG + ":" + "linkingEntity>\n");
      sb.append("              <" + METATAG + ":" + "linkedEntity>\n");
      sb.append("                  ").append(addTag(METATAG + ":entityName", 
                                  (entityRels[l]).getForeignEntity(), true)).append("\n");
      sb.append("              </" + METATAG + ":" + "linkedEntity>\n");
      // toAttrDataType carries getDataType so the reader can set the data type on the rebuilt
      // link.
      sb.append("              <" + METATAG + ":" + "attributeMap fromAttr=\"").append((entityRels[
                                                                                        l]).getPrimaryAttr());
      sb.append("\" toAttr=\"").append((entityRels[l]).getForeignAttr());
      sb.append("\" toAttrDataType=\"").append((entityRels[l]).getDataType());
      sb.append("\" />\n");
      sb.append("          </" + METATAG + ":" +"link>\n");
    }
    sb.append("    </" + METATAG +":"+ "groupLinks>\n\n");
    return sb.toString();
  }

  /**
   * Writes each actionable link with its type, name, url, parameters and action, or an empty
   * string when there are none. Each parameter's keys 105 and 106 become its name and bind
   * attributes, matching getActionableLinks(XMLDocument).
   */
  private String getActionableLinks(SearchableBusinessObject rso)
  {
    StringBuffer sb = new StringBuffer();    
    ActionableLinkDef[] alinks = rso.getActionableLinks();
    if (alinks == null)
      return "";
    sb.append("    <" + METATAG + ":" + "actionableLinks>\n");
    for (int l = 0; l < alinks.length; l++)
    {
      sb.append("        <" + METATAG + ":" + "link type=\"").append(alinks[
                                                                        l].getType()).append("\">\n");
      sb.append("            ").append(addTag(METATAG + ":name", alinks[
                                                                       l].getName(), true)).append("\n");
      sb.append("            ").append(addTag(METATAG + ":url", alinks[
                                                                      l].getURL(), true)).append("\n");
      sb.append("                <" + METATAG + ":parameters>\n");
      Properties[] params = alinks[l].getParameters();
      // The parameters element is written for every link, even with no parameters, because the
      // reader looks it up for each link without a null check.
      for (int m = 0; m < params.length; m++)
      {
        String param = params[m].getSpecific(105);
        String bind = params[m].getSpecific(106);
        sb.append("                    <").append(METATAG).append(":parameter name=\"").append(escapeXml(param)).append("\" bind=\"").append(escapeXml(bind)).append("\" />\n");
      }
      sb.append("                </" + METATAG + ":parameters>\n");
      sb.append("            ").append(addTag(METATAG + ":action", alinks[
                                                                         l].getAction(), true)).append("\n");

      sb.append("        </" + METATAG + ":" + "link>\n");

    }
    sb.append("    </" + METATAG + ":" + "actionableLinks>\n\n");
    return sb.toString();
  }

  /**
   * Writes the object relationship document: the object name, then a relationList with one
   * relation per entry, each with a referencing and a referenced side. getObjectRelations() must
   * not return null here, since its length is read directly.
   */
  private StringBuffer create_xml_objrel_doc(SearchableBusinessObject rso)
  {
    StringBuffer sb = new StringBuffer(XML);
    sb.append(OBJRELSCHEMA);
    sb.append("     ").append(addTag(ORCLTAG + ":" + "objectName", rso.getName(), true)).append("\n\n");
    sb.append("     <" + ORCLTAG +":"+ "relationList>\n");

    ObjectRelDef[] orel = rso.getObjectRelations();
    for (int l = 0; l < orel.length; l++)
    {
      sb.append("        <" + ORCLTAG + ":" + "relation>\n");

      sb.append("            <" + ORCLTAG + ":" + "referencingObject type=\"").append(orel[
                                                                                        l].getReferencingObjectType()).append("\">\n");
      sb.append("                ").append(addTag(ORCLTAG + ":" + "objectName", orel[
                                                                                  l].getReferencingObjectName(), true)).append("\n");
      // A side whose type is local, compared without case, carries attributeName; any other type
      // carries objectLoc and attributeLoc, the same split the reader applies.
      if (orel[l].getReferencingObjectType().equalsIgnoreCase("local"))
        sb.append("                ").append(addTag(ORCLTAG + ":" + "attributeName", 
                                    orel[l].getReferencingAttributeName(), 
                                    true)).append("\n");
      else
      {
        sb.append("                ").append(addTag(ORCLTAG + ":" + "objectLoc", 
                                    orel[l].getReferencingObjectLoc(), 
                                    true)).append("\n");
        sb.append("                ").append(addTag(ORCLTAG + ":" + "attributeLoc", 
                                    orel[l].getReferencingAttributeLoc(), 
                                    true)).append("\n");
      }
      sb.append("            </" + ORCLTAG + ":" + "referencingObject>\n");
      sb.append("            <" + ORCLTAG + ":" + "referencedObject type=\"").append(orel[
                                                       l].getReferencedObjectType()).append("\">\n");
      sb.append("                ").append(addTag(ORCLTAG + ":" + "objectName", orel[
                                                                              l].getReferencedObjectName(), true)).append("\n");
      // On the referenced side attributeName is written without CDATA, unlike on the referencing
      // side.
      if (orel[l].getReferencedObjectType().equalsIgnoreCase("local"))
        sb.append("                ").append(addTag(ORCLTAG + ":" + "attributeName", 
                                    orel[l].getReferencedAttributeName())).append("\n");
      else
      {
        sb.append("                ").append(addTag(ORCLTAG + ":" + "objectLoc", 
                                    orel[l].getReferencedObjectLoc(), 
                                    true)).append("\n");
        sb.append("                ").append(addTag(ORCLTAG + ":" + "attributeLoc", 
                                    orel[l].getReferencedAttributeLoc(), 
                                    true)).append("\n");
      }
      sb.append("            </" + ORCLTAG + ":" + "referencedObject>\n");
      sb.append("        </" + ORCLTAG + ":" + "relation>\n");
    }
    sb.append("     </" + ORCLTAG +":"+ "relationList>\n\n");
    sb.append("</" + ORCLTAG +":"+ "relateBusinessObjects>");

    return sb;
  }


  //processing methods for each object
  
  private String getDescription(XMLDocument doc)   
  {
    // Takes the base-lang text under the first objectDesc element and passes it through
    // SearchUtil.trimCdata; the objectDesc element must exist, since getNodeValue is called on it
    // directly.
    String value =  SearchUtil.trimCdata(getNodeValue((Element)doc.getElementsByTagName("objectDesc").item(0), "base-lang"));
    return value;
  }
  
  /**
   * Reads objectType and objectLoc into keys 100 and 101, then maps the property elements by name
   * attribute without case, searchable to 102 and interface to 103; other names are ignored and a
   * later duplicate overwrites an earlier one. Both objectProperties and its properties child must
   * exist.
   */
  private Properties getObjectProperties(XMLDocument doc)
  {
    Properties objProp = new Properties(); 
    Element el = (Element)doc.getElementsByTagName("objectProperties").item(0);
    objProp.setProperty(100, getNodeValue(el, "objectType"));
    objProp.setProperty(101, getNodeValue(el, "objectLoc"));
    el = (Element)el.getElementsByTagName("properties").item(0);
    NodeList propList = el.getElementsByTagName("property");
    for (int i=0; i<propList.getLength();  i++)
    {
      String name  = getAttrValue(propList, "name", i);
      String value = getAttrValue(propList, "value", i);
      if (name.equalsIgnoreCase("searchable"))
        objProp.setProperty(102, value);
      else if  (name.equalsIgnoreCase("interface"))
        objProp.setProperty(103, value);
    }
    return objProp;
  }
  
  
  /**
   * Rebuilds the flat search property set: single values under 200 to 204 and 300, dateColumn
   * texts joined by a pipe under 205, and each businessEvent as type and name joined by a dash,
   * again joined by pipes, under 206. Example: columns C1 and C2 give C1|C2, and events U/N1 and
   * D/N2 give U-N1|D-N2.
   */
  private Properties getSearchProperties(XMLDocument doc)
  {
    Properties searchProp = new Properties(); 
    StringBuffer dbc = new StringBuffer(); 
    StringBuffer bec = new StringBuffer();
    
    // item(0) is the top-level searchProperties because the writer places it before the
    // attribute-level ones; commonProperties, crawlProperties and the crawl lists are then
    // searched inside it.
    Element el = (Element)doc.getElementsByTagName("searchProperties").item(0);
    searchProp.setProperty(200, getNodeValue(el, "baseObject"));
   
    Element cp = (Element)el.getElementsByTagName("commonProperties").item(0);
    searchProp.setProperty(201, getNodeValue(cp, "uiFunctionName"));
    searchProp.setProperty(202, getNodeValue(cp, "securityPlugin"));
    searchProp.setProperty(203, getNodeValue(cp, "drivingEntity"));
    searchProp.setProperty(204, getNodeValue(cp, "visibilityLevel"));
    
    cp = (Element)el.getElementsByTagName("crawlProperties").item(0);
    searchProp.setProperty(300, getNodeValue(cp, "incrementalCrawl"));
   
    Element db = (Element)el.getElementsByTagName("dateBasedCrawl").item(0);
    NodeList colList = db.getElementsByTagName("dateColumn");
    // The pipe is added between entries only: one column gives no pipe, and no columns give the
    // empty string.
    for (int i=0; i<colList.getLength();  i++)
    {
      dbc.append(getNodeValue(db, "dateColumn",i));
      if (i != (colList.getLength() -1))
        dbc.append("|");
    }
    searchProp.setProperty(205, dbc.toString());

    el = (Element)el.getElementsByTagName("businessEventCrawl").item(0);
    colList = el.getElementsByTagName("businessEvent");
    for (int i=0; i<colList.getLength();  i++)
    {
      bec.append(getNodeValue(el, "eventType",i)).append("-");     
      bec.append(getNodeValue(el, "eventName",i));     
      if (i != (colList.getLength() -1))
        bec.append("|");
    }
    searchProp.setProperty(206, bec.toString());
    return searchProp;
  }
  
  
  /**
   * Counts entityList elements anywhere in the document; each is one group pass in makeRso.
   */
  private int getNumQueryGroups(XMLDocument doc)
  {    
    NodeList elist = doc.getElementsByTagName("entityList");
    int groups = elist.getLength();
    return groups;
  }
  
  /**
   * Returns flags 400, 401 and 402 for curEntity, each set to no when not already present and
   * replaced by the value attribute of an extendedProperties element whose name attribute is
   * EnableAttachment, EnableKFF or EnableDFF, compared without case. Entities in the given
   * entityList are matched by exact entityName, and every match is scanned, so with duplicate
   * names the last one wins.
   */
  private Properties getEntityProperties(XMLDocument doc, int entityListIndex,
                                          EntityDefImpl curEntity)
  {
    Properties entityProp = new Properties(); 
    if (entityProp.getSpecific(400) == null)
      entityProp.setProperty(400,"no");
    if (entityProp.getSpecific(401) == null)
      entityProp.setProperty(401,"no");
    if (entityProp.getSpecific(402) == null)
      entityProp.setProperty(402,"no");
    
    Element el = (Element)doc.getElementsByTagName("entityList").item(entityListIndex);
    NodeList elist = el.getElementsByTagName("entity");
    EntityDefImpl[] entities = new EntityDefImpl[elist.getLength()];
    for (int i=0; i<elist.getLength(); i++)
    {
      entities[i] = new EntityDefImpl();
      el = (Element)elist.item(i);
      if (curEntity.getEntityName().equals(getNodeValue(el, "entityName")))
      {
          // The scan covers only the extendedProperties elements of the matched entity. A later
          // element with the same name overrides an earlier one, and
          // names other than the three listed are ignored.
          NodeList xlist = el.getElementsByTagName("extendedProperties");
          String name, value;
          if (xlist != null)
          {
        for (int j=0; j<xlist.getLength(); j++)
        {
        name  = getAttrValue(xlist, "name", j);
        value = getAttrValue(xlist, "value", j);
        if (name.equalsIgnoreCase("EnableAttachment"))
          entityProp.setProperty(400, value);
        else if  (name.equalsIgnoreCase("EnableKFF"))
          entityProp.setProperty(401, value);
          else if (name.equalsIgnoreCase("EnableDFF"))
          entityProp.setProperty(402, value);
          }   
         } 
      }
    }
    return entityProp;
  }
  
  
  /**
   * Creates one entity per entity element in the given entityList, in document order, with name,
   * alias, description, module, schema and type; missing child elements give empty strings.
   * entityDesc must exist, since its base-lang is read through it.
   */
  private EntityDefImpl[] getEntities(XMLDocument doc, int entityListIndex)
  {    
    Element el = (Element)doc.getElementsByTagName("entityList").item(entityListIndex);
    NodeList elist = el.getElementsByTagName("entity");
    EntityDefImpl[] entities = new EntityDefImpl[elist.getLength()];
    for (int i=0; i<elist.getLength(); i++)
    {
      entities[i] = new EntityDefImpl();
      el = (Element)elist.item(i);
      entities[i].setEntityName(getNodeValue(el, "entityName"));
      entities[i].setEntityAlias(getNodeValue(el, "entityAlias"));
      Element edesc = (Element )el.getElementsByTagName("entityDesc").item(0);
      entities[i].setEntityDesc(getNodeValue(edesc, "base-lang"));
      entities[i].setEntityModule(getNodeValue(el, "entityModule"));
      entities[i].setEntitySchema(getNodeValue(el, "entitySchema"));
      entities[i].setEntityType(getNodeValue(el, "entityType") );
    }
    return entities;
  }


  /**
   * Returns the attributes of the first entity in the given entityList whose entityName equals
   * that of curEntity, or null when none matches. attributesList must exist in that entity and
   * precision must be present and numeric, because an absent tag yields the empty string, which
   * parseInt rejects.
   */
  private EntityAttrDefImpl[] getEntityAttrs(XMLDocument doc, int entityListIndex, 
                          EntityDefImpl curEntity)
  {    
    EntityAttrDefImpl[] attrs= null;
    Element el = (Element)doc.getElementsByTagName("entityList").item
                 (entityListIndex);
    NodeList elist = el.getElementsByTagName("entity");
    EntityDefImpl[] entities = new EntityDefImpl[elist.getLength()];
    for (int i=0; i<elist.getLength(); i++)
    {
      entities[i] = new EntityDefImpl();
      el = (Element)elist.item(i);
      if (curEntity.getEntityName().equals(getNodeValue(el, "entityName")))
      {
        Element attrList = (Element)el.getElementsByTagName("attributesList").item(0);
        NodeList alist = attrList.getElementsByTagName("entityAttributes");
        attrs = new EntityAttrDefImpl[alist.getLength()];
        for (int j=0; j<alist.getLength(); j++)
        {
          attrs[j] = new EntityAttrDefImpl();
          el = (Element)alist.item(j);
          attrs[j].setAttrName         (getNodeValue(el, "attributeName"));
          attrs[j].setAttrDisplayName  (getNodeValue(el, "attributeDisplayName"));
          attrs[j].setAttrAlias        (getNodeValue(el, "attributeAlias"));
          Element adesc = (Element)el.getElementsByTagName("attributeDesc").item(0);
          attrs[j].setAttrDesc         (getNodeValue(adesc, "base-lang"));
          attrs[j].setDataType         (getNodeValue(el, "dataType"));
          attrs[j].setPrecision(Integer.parseInt(getNodeValue(el, "precision")));
          attrs[j].setNullable         (getNodeValue(el, "nullable").equalsIgnoreCase("yes") ? true : false);
          NodeList ls = el.getElementsByTagName("transform");
          // The transform type comes from the first transform element of the attribute and the
          // value from its text; without one both stay unset.
          if (ls.getLength() > 0) {
             attrs[j].setTransformType(getAttrValue(ls, "type"));
             attrs[j].setTransformValue(getNodeValue(el, "transform"));
          } 
          attrs[j].setPrimaryKey       (isNodePresent(el, "primaryKey"));
          attrs[j].setUniqueKey        (isNodePresent(el, "uniqueKey"));
          attrs[j].setSearchable       (isNodePresent(el, "isIndexed"));
          attrs[j].setTitle            (isNodePresent(el, "isTitle"));
          attrs[j].setKey              (isNodePresent(el, "isKey"));
          attrs[j].setStored           (isNodePresent(el, "isStored"));
          attrs[j].setLanguage         (isNodePresent(el, "isLanguage"));
          attrs[j].setAttachment       (isNodePresent(el, "isAttachment"));
          attrs[j].setDateBased        (isNodePresent(el, "isDateBased"));
          attrs[j].setDisplayed        (isNodePresent(el, "isDisplayed"));
          attrs[j].setSecured          (isNodePresent(el, "isSecured"));
          // An absent weight yields the empty literal from getNodeValue, which gives the default
          // of 1.
          if (getNodeValue(el, "weight") == "")
            attrs[j].setWeight (1);
          else
              attrs[j].setWeight(Integer.parseInt(getNodeValue(el, "weight")));
          attrs[j].setUiFunctionParam  (getNodeValue(el, "uiParam"));
          attrs[j].setVisibilityLevel  (getNodeValue(el, "visibilityLevel"));
        }
        // Stops at the first entity with a matching name.
        break;
      }
    }
    return attrs;
  }


  /**
   * Rebuilds one group's relations by resolving their entity and attribute names against entity
   * objects already stored in rso.
   */
  private EntityRelDef[] getEntityRelations(XMLDocument doc, 
                                            RelationalSearchableObject rso,
                                            int entityListIndex)
  {    
    // The entityRelations element is taken from the entityList at this index.
    // The result is null when that entityList has none, or when this group has no
    // entities.
    Element el = (Element)((Element)doc.getElementsByTagName("entityList").item(entityListIndex)).getElementsByTagName("entityRelations").item(0);
    if (el == null)
      return null;
    if (rso.getEntities(entityListIndex) == null)
      return null;
    NodeList elist = el.getElementsByTagName("relation");
    EntityRelDefImpl[] relations = new EntityRelDefImpl[elist.getLength()];
    EntityDef[] entities = new EntityDef[rso.getEntities(entityListIndex).length];
    entities = rso.getEntities(entityListIndex);
    // For each relation, the referencing and referenced entity names and the fromAttr and toAttr
    // of its first attributeMap are read. Every stored entity is compared without case against
    // both names, so one entity can fill both ends; a name or attribute with no match leaves that
    // end unset.
    for (int i=0, k=0; i<elist.getLength(); i++, k=0)
    {
      el = (Element)elist.item(i);
      Element ref = (Element)el.getElementsByTagName("referencingEntity").item(0);
      relations[i] = new EntityRelDefImpl();
      String refEntity = getNodeValue(ref, "entityName");
      ref = (Element)el.getElementsByTagName("referencedEntity").item(0);
      String resEntity = getNodeValue(ref, "entityName");
      NodeList attrmap = el.getElementsByTagName("attributeMap");
      String from = getAttrValue(attrmap, "fromAttr");
      String to = getAttrValue(attrmap, "toAttr");
      for (int j=0; j < entities.length; j++)
      {
        if (entities[j].getEntityName().equalsIgnoreCase(refEntity))
        {
          EntityAttrDef[] attrs = new EntityAttrDef[entities[j].getAttributes().length];
          attrs = entities[j].getAttributes();
          for (int m=0; m < attrs.length; m++)
          {
            if (attrs[m].getAttrName().equalsIgnoreCase(from))
            {
              relations[i].setReferencingEntityAttr(attrs[m]);
              break;
            }
          }
          relations[i].setReferencingEntity(entities[j]);
        }
        if (entities[j].getEntityName().equalsIgnoreCase(resEntity))
        {
          EntityAttrDef[] attrs = new EntityAttrDef[entities[j].getAttributes().length];
          attrs = entities[j].getAttributes();
          for (int m=0; m < attrs.length; m++)
          {
            if (attrs[m].getAttrName().equalsIgnoreCase(to))
            {
              relations[i].setReferencedEntityAttr(attrs[m]);
              break;
            }
          }
          relations[i].setReferencedEntity(entities[j]);
        }
      }
      // Any mode other than CUSTOM, including a missing attribute, marks the relation as derived.
      if( (getAttrValue(elist,"mode",i)).equalsIgnoreCase("CUSTOM")){
          relations[i].setRelDerived(false);
      }  else  {
        relations[i].setRelDerived(true);
      }
      relations[i].setType(getAttrValue(elist, "type", i));
    }
    return relations;
  }

  /**
   * Reads the groupLinks element at position entityListIndex in the whole document, not inside an
   * entityList, and returns null when there are fewer. Each link yields the linking and linked
   * entity names plus fromAttr, toAttr and toAttrDataType of its first attributeMap, passed to the
   * constructor as linking entity, fromAttr, linked entity, toAttr.
   */
  private EntityGroupLinkDefImpl[] getEntityGroupLinks(XMLDocument doc, 
                                            RelationalSearchableObject rso,
                                            int entityListIndex)
  {     
    Element el = (Element)doc.getElementsByTagName("groupLinks").item(entityListIndex);
    if (el == null)
      return null;     
    NodeList elist = el.getElementsByTagName("link");
    EntityGroupLinkDefImpl[] relations = new EntityGroupLinkDefImpl[elist.getLength()];    
    for (int i=0; i<elist.getLength(); i++)
    {
      el = (Element)elist.item(i);
      Element ref = (Element)el.getElementsByTagName("linkingEntity").item(0);
      String refEntity = getNodeValue(ref, "entityName");
      ref = (Element)el.getElementsByTagName("linkedEntity").item(0);
      String resEntity = getNodeValue(ref, "entityName");
      NodeList attrmap = el.getElementsByTagName("attributeMap");
      String from = getAttrValue(attrmap, "fromAttr");
      String to = getAttrValue(attrmap, "toAttr");
      String datatype = getAttrValue(attrmap, "toAttrDataType");
      relations[i] = new EntityGroupLinkDefImpl(refEntity, from, resEntity, to);
      relations[i].setDataType(datatype);
    }
    return relations;
  }

  /**
   * Returns null when there is no actionableLinks element; otherwise one entry per link element
   * inside it, with name, url, action, type and one Properties per parameter holding name under
   * 105 and bind under 106. Each link must have a parameters element.
   */
  private ActionableLinkDefImpl[] getActionableLinks(XMLDocument doc)
  {
    ActionableLinkDefImpl[] links= null;
    Element el = (Element)doc.getElementsByTagName("actionableLinks").item(0);
    if (el == null)
      return links;
    NodeList elist = el.getElementsByTagName("link");
    ActionableLinkDefImpl[] alinks = new ActionableLinkDefImpl[elist.getLength()];
    for (int i=0; i<elist.getLength(); i++)
    {
      el = (Element)elist.item(i);
      alinks[i] = new ActionableLinkDefImpl();
      String name = getNodeValue(el, "name");
      alinks[i].setName(name);
      String url = getNodeValue(el, "url");
      alinks[i].setURL(url);
      Element plist = (Element)el.getElementsByTagName("parameters").item(0);
      NodeList pnodes = plist.getElementsByTagName("parameter");
      for(int k=0; k<pnodes.getLength(); k++)
      {
        Properties param = new Properties();
        String paramName = getAttrValue(pnodes, "name", k);
        String bindingValue = getAttrValue(pnodes, "bind", k);
        param.setProperty(105, paramName);
        param.setProperty(106, bindingValue);  
        alinks[i].addParameter(param);
      }
      String action = getNodeValue(el, "action");
      alinks[i].setAction(action);
      
      // The type is read from the link element itself, addressed by its position in elist.
      String type=  getAttrValue(elist, "type", i);
      alinks[i].setType(type);
    }
    return alinks;
  }

  /**
   * Returns null without a relationList element. Each relation side takes its type from the type
   * attribute of its first referencingObject or referencedObject; local, compared without case,
   * reads attributeName, and every other type reads objectLoc and attributeLoc.
   */
  private ObjectRelDefImpl[] getObjectRelations(XMLDocument doc)
  {
    ObjectRelDefImpl[] rels = null;
    Element el = (Element)doc.getElementsByTagName("relationList").item(0);
    if (el == null)
      return rels;
    NodeList elist = el.getElementsByTagName("relation");
    ObjectRelDefImpl[] relations = new ObjectRelDefImpl[elist.getLength()];
    for (int i = 0; i < elist.getLength(); i++)
    {
      el = (Element)elist.item(i);
      relations[i] = new ObjectRelDefImpl();
      Element ref = (Element)el.getElementsByTagName("referencingObject").item(0);
      // The list is kept only so getAttrValue can read the type attribute of its first element.
      NodeList attrref = el.getElementsByTagName("referencingObject");
      String refObjectName = getNodeValue(ref, "objectName");
      relations[i].setReferencingObjectName(refObjectName);
      String refObjectType = getAttrValue(attrref, "type");
      relations[i].setReferencingObjectType(refObjectType);
      if (refObjectType.equalsIgnoreCase("local"))
      {
        String refAttrName = getNodeValue(ref, "attributeName");
        relations[i].setReferencingAttributeName(refAttrName);
      }
      else
      {
        String refObjectLoc = getNodeValue(ref, "objectLoc");
        relations[i].setReferencingObjectLoc(refObjectLoc);
        String refAttrLoc = getNodeValue(ref, "attributeLoc");
        relations[i].setReferencingAttributeLoc(refAttrLoc);
      }
      ref =  (Element)el.getElementsByTagName("referencedObject").item(0);
      NodeList resref = el.getElementsByTagName("referencedObject");
      String resObjectName = getNodeValue(ref, "objectName");
      relations[i].setReferencedObjectName(resObjectName);
      String resObjectType = getAttrValue(resref, "type");
      relations[i].setReferencedObjectType(resObjectType);
      if (resObjectType.equalsIgnoreCase("local"))
      {
        String resAttrName = getNodeValue(ref, "attributeName");
        relations[i].setReferencedAttributeName(resAttrName);
      }
      else
      {
        String resObjectLoc = getNodeValue(ref, "objectLoc");
        relations[i].setReferencedObjectLoc(resObjectLoc);
        String resAttrLoc = getNodeValue(ref, "attributeLoc");
        relations[i].setReferencedAttributeLoc(resAttrLoc);
      }
    }
    return relations;
  }

// Utility methods for extracting values
  private String getNodeValue(Element domEl, String tag)
  {
    // Reads the first matching descendant.
    return getNodeValue(domEl, tag, 0);
  }
  
  /**
   * Returns the value of the first child node of the index-th descendant named tag, searched at
   * any depth, or the empty literal when there is no such descendant. For text or a CDATA section
   * that value is the content itself; a matching element must not be empty, since its first child
   * is read.
   */
  private String getNodeValue(Element domEl, String tag, int index)
  {
    if (domEl.getElementsByTagName (tag).item(index) != null)
      return domEl.getElementsByTagName (tag).item(index).getFirstChild().getNodeValue();
    else 
      return "";
  }

  private boolean isNodePresent(Element domEl, String tag)
  {
    return isNodePresent(domEl, tag, 0);
  }
  
  /**
   * True when at least index plus one descendants named tag exist, at any depth; with index 0,
   * when any exists.
   */
  private boolean isNodePresent(Element domEl, String tag, int index)
  {
    if (domEl.getElementsByTagName (tag).item(index) != null)
      return true;
    else 
      return false;
  }
   
  /**
   * Reads the attribute of the first node in the list.
   */
  private String getAttrValue(NodeList alist, String attr)
  {
   return getAttrValue(alist, attr, 0);
  }
  
  /**
   * Returns the empty literal for an empty list or for a node without the attribute; otherwise
   * index must be below the list length, since item past the end is null.
   */
  private String getAttrValue(NodeList alist, String attr, int index)
  {
    if (alist.getLength() == 0)
      return ("");
    if (alist.item(index).getAttributes().getNamedItem(attr) != null)
      return (alist.item(index).getAttributes().getNamedItem(attr).getNodeValue());
    else 
      return ("");
  }
}

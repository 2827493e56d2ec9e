/*
 * Holds a relational searchable object as numbered query groups plus object-level properties,
 * links and relations. Per-group values live in QueryGroup holders in m_groups, keyed by Integer
 * group number; getters return null for a missing group, while setters create the group on first
 * use. m_numQueryGroups is stored separately and is what validation loops over. copy duplicates
 * the holders but shares the definition arrays, merge fills gaps in a parsed entity from metadata,
 * and isMetaDataValid records the first failing reason.
 */
package oracle.apps.fnd.search.meta;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.search.PersistenceFactory;
import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.impl.BODocumentImpl;
import oracle.apps.fnd.search.meta.impl.EntityAttrDefImpl;
import oracle.apps.fnd.search.meta.impl.EntityDefImpl;
import oracle.apps.fnd.search.meta.impl.QueryImpl;

/**
 * A searchable business object defined over relational entities (tables, views, SQL). Its
 * entities are arranged in numbered query groups: group 0 is the driving query, and each further
 * group is a detail query linked to group 0 through its entity group links. The definition is
 * read from and written to XML by {@link RsoSerializer}, and stored through the "RSO"
 * persistence manager.
 */
public class RelationalSearchableObject extends SearchableBusinessObject
{
  public static final String RCS_ID = "$Header: RelationalSearchableObject.java 120.0 2011/03/02 06:36:00 devuser ship $";

  /**
   * Namespace and schema file name that makeDefMetadata places into the definition metadata.
   */
  private static final String RSO_NAMESPACE_URI = "http://www.oracle.com/apps/fnd/search/rso";
  private static final String RSO_SCHEMA = "RelationalSearchableObject.xsd";

  /**
   * What one query group holds. Entity properties are keyed by the upper-cased entity alias.
   */
  private static class QueryGroup
  {
    String groupName;
    String drivingTableName;
    String sql;
    String addnPredicate;
    String queryHint;
    EntityDef[] entities;
    EntityRelDef[] entityRels;
    EntityGroupLinkDef[] entityGroupRels;
    /**
     * Keys are upper-cased aliases, so "po" and "PO" share one entry; values are Properties.
     */
    Hashtable entityProps = new Hashtable();

    /**
     * Copies scalars and array references as they are; only entityProps gets a new table.
     */
    QueryGroup copy()
    {
      QueryGroup g = new QueryGroup();
      g.groupName = groupName;
      g.drivingTableName = drivingTableName;
      g.sql = sql;
      g.addnPredicate = addnPredicate;
      g.queryHint = queryHint;
      g.entities = entities;
      g.entityRels = entityRels;
      g.entityGroupRels = entityGroupRels;
      // Hashtable.clone is shallow: the table is new, but its Properties values are shared with
      // the source group.
      g.entityProps = (Hashtable) entityProps.clone();
      return g;
    }
  }

  /** Query groups keyed by group number (Integer). */
  private Hashtable m_groups = new Hashtable();
  /**
   * Kept apart from m_groups: a setter on a higher group number creates that group without raising
   * this count, and validation loops only up to it.
   */
  private int m_numQueryGroups = 0;
  private Properties m_searchProps = new Properties();
  private Properties m_objectProps = new Properties();
  private ActionableLinkDef[] m_links;
  private ObjectRelDef[] m_objectRels;
  /**
   * null until isMetaDataValid runs or copy brings a value over; "" after a passing check.
   */
  private String m_invalidReason = null;

  public RelationalSearchableObject()
  {
  }

  /**
   * Copies the definition of xso into this object. The query groups and properties are copied
   * into new holders; the entity, relation and link definitions themselves are shared. The
   * display name and description are read in xso's current locale and kept under this object's
   * current locale.
   */
  public void copy(RelationalSearchableObject xso)
  {
    setName(xso.getName());
    setModule(xso.getModule());
    setLocation(xso.getLocation());
    setStatus(xso.getStatus());
    String displayName = xso.getDisplayName();
    // A null or empty display name from xso leaves this object's own display name in place.
    if (displayName != null && !"".equals(displayName))
      setDisplayName(displayName);
    setDescription(xso.getDescription());

    // The property sets are cloned, while the link and relation arrays below are shared by
    // reference.
    m_searchProps = (Properties) xso.m_searchProps.clone();
    m_objectProps = (Properties) xso.m_objectProps.clone();
    m_links = xso.m_links;
    m_objectRels = xso.m_objectRels;
    m_numQueryGroups = xso.m_numQueryGroups;
    m_invalidReason = xso.m_invalidReason;
    // A fresh table filled with per-group copies, so adding a group or changing a group field here
    // leaves xso untouched.
    m_groups = new Hashtable();
    for (java.util.Enumeration e = xso.m_groups.keys(); e.hasMoreElements();)
    {
      Object key = e.nextElement();
      m_groups.put(key, ((QueryGroup) xso.m_groups.get(key)).copy());
    }
  }

  // ------------------------------------------------------------------ query groups

  private QueryGroup getGroup(int groupNum)
  {
    // A missing group gives null, which every getter passes on as a null result.
    return (QueryGroup) m_groups.get(new Integer(groupNum));
  }

  /** The group, created when missing. */
  private QueryGroup group(int groupNum)
  {
    // Every setter goes through here, so setting any value creates the group; m_numQueryGroups is
    // not changed.
    QueryGroup g = getGroup(groupNum);
    if (g == null)
    {
      g = new QueryGroup();
      m_groups.put(new Integer(groupNum), g);
    }
    return g;
  }

  public int getNumQueryGroups()
  {
    return m_numQueryGroups;
  }

  public void setNumQueryGroups(int queryGroupNum)
  {
    m_numQueryGroups = queryGroupNum;
  }

  public String getGroupName(int entityListIndex)
  {
    QueryGroup g = getGroup(entityListIndex);
    return (g == null) ? null : g.groupName;
  }

  public void setGroupName(int groupNum, String groupName)
  {
    group(groupNum).groupName = groupName;
  }

  public String getDrivingTableName(int entityListIndex)
  {
    QueryGroup g = getGroup(entityListIndex);
    return (g == null) ? null : g.drivingTableName;
  }

  public void setDrivingTableName(int groupNum, String drivingTableName)
  {
    group(groupNum).drivingTableName = drivingTableName;
  }

  /** The SQL the group is defined by, null when the group is built from its entities. */
  public String getSql(int entityListIndex)
  {
    QueryGroup g = getGroup(entityListIndex);
    return (g == null) ? null : g.sql;
  }

  public void setSql(int groupNum, String sql)
  {
    group(groupNum).sql = sql;
  }

  public String getAddnPredicate(int level)
  {
    QueryGroup g = getGroup(level);
    return (g == null) ? null : g.addnPredicate;
  }

  public void setAddnPredicate(int groupNum, String predicate)
  {
    group(groupNum).addnPredicate = predicate;
  }

  public String getQueryHint(int level)
  {
    QueryGroup g = getGroup(level);
    return (g == null) ? null : g.queryHint;
  }

  public void setQueryHint(int groupNum, String hint)
  {
    group(groupNum).queryHint = hint;
  }

  /**
   * The query of the given group: the group's own SQL when it has one, otherwise the query
   * built by {@link QueryImpl} from the group's entities and relations.
   */
  public String getDetailedQuery(int index)
  {
    String sql = getSql(index);
    // Blank or whitespace-only SQL counts as none, so the query is built from the entities
    // instead.
    if (sql != null && sql.trim().length() > 0)
      return sql;
    // Nothing is cached, so each call builds the query again.
    return new QueryImpl().makeDetailedQuery(this, index);
  }

  // ------------------------------------------------------------------ entities

  /** The entities of all query groups, in group order. */
  public EntityDef[] getEntities()
  {
    Vector all = new Vector();
    // Covers both the count and the highest group key: with m_numQueryGroups=2 and groups {0,3},
    // last=4, and groups 1 and 2 add nothing.
    int last = m_numQueryGroups;
    for (java.util.Enumeration e = m_groups.keys(); e.hasMoreElements();)
      last = Math.max(last, ((Integer) e.nextElement()).intValue() + 1);
    for (int i = 0; i < last; i++)
    {
      EntityDef[] ents = getEntities(i);
      if (ents != null)
        for (int j = 0; j < ents.length; j++)
          all.addElement(ents[j]);
    }
    EntityDef[] result = new EntityDef[all.size()];
    all.copyInto(result);
    return result;
  }

  public EntityDef[] getEntities(int entityListIndex)
  {
    QueryGroup g = getGroup(entityListIndex);
    return (g == null) ? null : g.entities;
  }

  public void setEntities(int groupNum, EntityDef[] entities)
  {
    group(groupNum).entities = entities;
  }

  /**
   * The entity of the group whose alias or name matches name, ignoring case. A name written as
   * "alias table" is also matched by its alias part.
   */
  public EntityDef getEntity(int index, String name)
  {
    if (name == null)
      return null;
    EntityDef ent = findEntity(index, name);
    // Example: "po PO_HEADERS" is first tried whole, then as "po". The name is trimmed first, so a
    // leading space never counts as the split.
    if (ent == null && name.trim().indexOf(' ') > 0)
      ent = findEntity(index, name.trim().substring(0, name.trim().indexOf(' ')));
    return ent;
  }

  private EntityDef findEntity(int groupNum, String aliasOrName)
  {
    EntityDef[] ents = getEntities(groupNum);
    if (ents == null || aliasOrName == null)
      return null;
    // Aliases are searched before names, so an alias match wins even if another entity's name also
    // matches.
    for (int i = 0; i < ents.length; i++)
      if (aliasOrName.equalsIgnoreCase(ents[i].getEntityAlias()))
        return ents[i];
    for (int i = 0; i < ents.length; i++)
      if (aliasOrName.equalsIgnoreCase(ents[i].getEntityName()))
        return ents[i];
    return null;
  }

  /** The attributes of the group's entity with the alias of ent; null when it is not in the group. */
  public EntityAttrDef[] getEntityAttrs(int level, EntityDef ent)
  {
    if (ent == null)
      return null;
    // Matched by alias within this group, so ent may come from elsewhere; the attributes returned
    // are those of the group's entity, not ent's own.
    EntityDef groupEnt = findEntity(level, ent.getEntityAlias());
    return (groupEnt == null) ? null : groupEnt.getAttributes();
  }

  /**
   * The alias (the column alias in the group's query, and the field binding) of attribute
   * attrName of the group's entity entityAlias (an alias or a name); null when either is unknown.
   */
  public String getAttrAlias(int level, String entityAlias, String attrName)
  {
    EntityDef ent = findEntity(level, entityAlias);
    if (ent == null || ent.getAttributes() == null || attrName == null)
      return null;
    EntityAttrDef[] attrs = ent.getAttributes();
    // Attribute names match ignoring case, and the first match wins.
    for (int i = 0; i < attrs.length; i++)
      if (attrName.equalsIgnoreCase(attrs[i].getAttrName()))
        return attrs[i].getAttrAlias();
    return null;
  }

  /** The properties kept for the entity in the group, else the entity's own properties. */
  public Properties getEntityProperties(int queryGrpNumber, EntityDef ed)
  {
    if (ed == null)
      return null;
    QueryGroup g = getGroup(queryGrpNumber);
    Properties p = (g == null || ed.getEntityAlias() == null) ? null :
      (Properties) g.entityProps.get(ed.getEntityAlias().toUpperCase());
    // The group-level entry wins; the entity's own properties are only the fallback.
    return (p == null) ? ed.getProperties() : p;
  }

  public void setEntityProperties(int groupNum, EntityDef ed, Properties entityProperties)
  {
    if (ed == null || ed.getEntityAlias() == null)
      return;
    // null clears the group override, so getEntityProperties falls back to the entity's own
    // properties.
    if (entityProperties == null)
      group(groupNum).entityProps.remove(ed.getEntityAlias().toUpperCase());
    else
      group(groupNum).entityProps.put(ed.getEntityAlias().toUpperCase(), entityProperties);
  }

  public EntityRelDef[] getEntityRelations(int level)
  {
    QueryGroup g = getGroup(level);
    return (g == null) ? null : g.entityRels;
  }

  public void setEntityRelations(int groupNum, EntityRelDef[] entityRels)
  {
    group(groupNum).entityRels = entityRels;
  }

  /** The links from group i to the driving group 0. */
  public EntityGroupLinkDef[] getEntityGroupRels(int i)
  {
    QueryGroup g = getGroup(i);
    return (g == null) ? null : g.entityGroupRels;
  }

  public void setEntityGroupRels(int groupNum, EntityGroupLinkDef[] entityGroupRels)
  {
    group(groupNum).entityGroupRels = entityGroupRels;
  }

  /**
   * Completes the parsed entity with what the metadata entity mEntity knows: the code, location
   * and description it lacks, the data type, precision, display name and description of each of
   * its attributes, and the metadata attributes it does not list (added as copies, with no
   * search flags set).
   */
  public void merge(EntityDefImpl mEntity, EntityDefImpl entityDefImpl)
  {
    if (mEntity == null || entityDefImpl == null)
      return;
    // Only gaps are filled: values the parsed entity already has are kept.
    if (isEmpty(entityDefImpl.getEntityCode()))
      entityDefImpl.setEntityCode(mEntity.getEntityCode());
    if (isEmpty(entityDefImpl.getLocation()))
      entityDefImpl.setLocation(mEntity.getLocation());
    if (isEmpty(entityDefImpl.getEntityDesc()))
      entityDefImpl.setEntityDesc(mEntity.getEntityDesc());

    EntityAttrDef[] mAttrs = mEntity.getAttributes();
    // Without metadata attributes, only the entity-level gaps are filled and the attribute array
    // is left as it was.
    if (mAttrs == null)
      return;
    EntityAttrDef[] attrs = entityDefImpl.getAttributes();
    Vector merged = new Vector();
    // Parsed attributes keep their order; metadata attributes not found among them are appended
    // after, in metadata order.
    if (attrs != null)
      for (int i = 0; i < attrs.length; i++)
        merged.addElement(attrs[i]);

    for (int m = 0; m < mAttrs.length; m++)
    {
      EntityAttrDef found = null;
      // The name match ignores case and stops at the first hit; parsed attributes with no name
      // never match.
      for (int i = 0; attrs != null && i < attrs.length; i++)
        if (attrs[i].getAttrName() != null &&
            attrs[i].getAttrName().equalsIgnoreCase(mAttrs[m].getAttrName()))
        {
          found = attrs[i];
          break;
        }
      if (found == null)
      {
        // EntityAttrDefImpl attributes are cloned; other implementations are added as the same
        // object, shared with mEntity.
        merged.addElement(mAttrs[m] instanceof EntityAttrDefImpl ?
                          (EntityAttrDef) ((EntityAttrDefImpl) mAttrs[m]).clone() : mAttrs[m]);
        continue;
      }
      if (isEmpty(found.getDataType()))
        found.setDataType(mAttrs[m].getDataType());
      // A precision of 0 is taken as unset.
      if (found.getPrecision() == 0)
        found.setPrecision(mAttrs[m].getPrecision());
      if (isEmpty(found.getAttrDesc()))
        found.setAttrDesc(mAttrs[m].getAttrDesc());
      // A display name equal to the attribute name counts as a default and is replaced by the
      // metadata one.
      if (isEmpty(found.getAttrDisplayName()) ||
          found.getAttrDisplayName().equals(found.getAttrName()))
        found.setAttrDisplayName(mAttrs[m].getAttrDisplayName());
    }
    EntityAttrDef[] result = new EntityAttrDef[merged.size()];
    merged.copyInto(result);
    // Replaces the attribute array even when no attribute was added.
    entityDefImpl.setAttributes(result);
  }

  private static boolean isEmpty(String s)
  {
    return s == null || "".equals(s);
  }

  // ------------------------------------------------------------------ object level

  public Properties getSearchProperties()
  {
    return m_searchProps;
  }

  public void setSearchProperties(Properties searchObjProperties)
  {
    m_searchProps = searchObjProperties;
  }

  public Properties getObjectProperties()
  {
    return m_objectProps;
  }

  public void setObjectProperties(Properties objProperties)
  {
    m_objectProps = objProperties;
  }

  public ActionableLinkDef[] getActionableLinks()
  {
    return m_links;
  }

  public void setActionableLinks(ActionableLinkDef[] links)
  {
    m_links = links;
  }

  public ObjectRelDef[] getObjectRelations()
  {
    return m_objectRels;
  }

  public void setObjectRelations(ObjectRelDef[] orelDef)
  {
    m_objectRels = orelDef;
  }

  /** The taxonomy groups configured in the product. */
  public TaxonomyGroup[] getTaxonomyGroups()
  {
    SearchContext sCtx = getSearchContext();
    // A new TaxonomyFactory is made on every call, so nothing is cached between calls.
    return new TaxonomyFactory(sCtx).makeTaxonomyGroups(sCtx);
  }

  /** The taxonomy structure of the group. */
  public Taxonomy[] getTaxonomies(TaxonomyGroup group)
  {
    SearchContext sCtx = getSearchContext();
    // Always a one-element array holding the group's structure.
    return new Taxonomy[] { new TaxonomyFactory(sCtx).getStructure(sCtx, group) };
  }

  /**
   * The persistence manager for "RSO" objects from the context's configuration, linked to this
   * object on first use.
   */
  public PersistenceManager getManager()
  {
    // Created on the first call and cached in _pm; later calls return that same manager.
    if (_pm == null)
    {
      _pm = PersistenceFactory.getManager(getSearchContext(), "RSO");
      _pm.setObject(this);
    }
    return _pm;
  }

  /**
   * The definition metadata of the relational object schema, with the namespace prefix the
   * serializer writes.
   */
  public DefinitionMetadata makeDefMetadata()
  {
    DefinitionMetadata md = new DefinitionMetadata();
    md.setNameSpaceUri(RSO_NAMESPACE_URI);
    md.setNameSpaceTag(RsoSerializer.getNamespacePrefix());
    md.setDefinitionSchema(RSO_SCHEMA);
    // Records the runtime class, so a subclass instance names itself, not this class.
    md.setDefinitionImplName(getClass().getName());
    return md;
  }

  /**
   * Writes the definition: obj is the mode "OBJ" (object definition) or "OBJREL" (object
   * relations).
   */
  protected StringBuffer serializeImpl(Object obj)
  {
    // obj must be a String; anything else fails the cast with ClassCastException.
    return RsoSerializer.serializeRso(getSearchContext(), this, (String) obj);
  }

  /**
   * The top-level document of so: a business object document over the driving query group,
   * with one linked child document per further query group.
   */
  protected AbstractDocumentDefinition makeDocument(SearchableObject so)
  {
    // The document is named after this definition but records so as its searchable object.
    BODocumentImpl doc = new BODocumentImpl(getName());
    doc.setSearchableObject(so);
    doc.setTopLevel(true);
    doc.assign(this);
    return doc;
  }

  // ------------------------------------------------------------------ validation

  /**
   * The definition is complete when the driving group 0 has entities, the driving entity is
   * set, group 0 has a primary key attribute and a searchable attribute, and every further group
   * has entities and links to group 0. The checks stop at the first failure, whose reason
   * getMetaDataInvalidReason returns ("" when valid).
   */
  public boolean isMetaDataValid()
  {
    EntityDef[] ents = getEntities(0);
    if (ents == null || ents.length == 0)
      return invalid("No entities defined for the driving query group");
    // Fails when the search property read by getSpecific(203) is null or empty.
    if (isEmpty(m_searchProps.getSpecific(203)))
      return invalid("Driving entity not set");
    // The primary key and searchable flags may come from different attributes and different
    // entities of group 0.
    boolean pk = false, searchable = false;
    for (int i = 0; i < ents.length; i++)
    {
      EntityAttrDef[] attrs = ents[i].getAttributes();
      for (int j = 0; attrs != null && j < attrs.length; j++)
      {
        pk |= attrs[j].isPrimaryKey();
        searchable |= attrs[j].isSearchable();
      }
    }
    if (!pk)
      return invalid("No primary key attribute defined in the driving query group");
    if (!searchable)
      return invalid("No searchable attribute defined in the driving query group");
    // Detail groups run from 1 to m_numQueryGroups - 1; groups created past that count are not
    // checked.
    for (int i = 1; i < m_numQueryGroups; i++)
    {
      EntityDef[] groupEnts = getEntities(i);
      if (groupEnts == null || groupEnts.length == 0)
        return invalid("No entities defined for query group " + i);
      EntityGroupLinkDef[] links = getEntityGroupRels(i);
      if (links == null || links.length == 0)
        return invalid("No group links defined for query group " + i);
    }
    // Reset on success, so a reason left by an earlier failing check does not linger.
    m_invalidReason = "";
    return true;
  }

  private boolean invalid(String reason)
  {
    // Records the reason and returns false, so each check can return through it in one statement.
    m_invalidReason = reason;
    return false;
  }

  public String getMetaDataInvalidReason()
  {
    return m_invalidReason;
  }
}

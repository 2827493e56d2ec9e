package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityRelDef;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Holds one foreign-key link from a referencing entity and attribute to a referenced entity and
 * attribute. The no-argument constructor leaves every part null, and the parts are then filled in
 * through the setters, as getEntityRelations does.
 */
public class EntityRelDefImpl implements EntityRelDef, Comparable  
{
  public static final String RCS_ID="$Header: EntityRelDefImpl.java 120.6 2011/03/02 06:11:01 rroe ship $";
  private EntityDef m_fromEntity;
  private EntityAttrDef m_fromEntityAttr;
  private EntityDef m_toEntity;
  private EntityAttrDef m_toEntityAttr;
  private boolean m_isRelDerived;
  private String m_type;
  
  public EntityRelDefImpl(
    EntityDef            fromEntity,
    EntityAttrDef        fromEntityAttr,
    EntityDef            toEntity,
    EntityAttrDef        toEntityAttr
    )
  {

    // Every part is passed to SearchUtil.assertNotNull before it is stored.
    SearchUtil.assertNotNull(this, fromEntity, "EntityRelDefImpl()");
    SearchUtil.assertNotNull(this, fromEntityAttr, "EntityRelDefImpl()");
    SearchUtil.assertNotNull(this, toEntity, "EntityRelDefImpl()");
    SearchUtil.assertNotNull(this, toEntityAttr, "EntityRelDefImpl()");

    m_fromEntity = fromEntity;
    m_fromEntityAttr = fromEntityAttr;
    m_toEntity = toEntity;
    m_toEntityAttr = toEntityAttr;
  }
  
  public EntityRelDefImpl()
  {
  }

  /**
   *   Get the referencing EntityDef object
   * @return
   */
  public EntityDef getReferencingEntity()
  {
    return m_fromEntity;
  }

  /**
   * Set the referencing EntityDef object
   * @param fromEntity
   */
  public void setReferencingEntity(EntityDef fromEntity)
  {
    m_fromEntity = fromEntity;
  }

  /**
   * Get the referencing EntityAttrDef object on the Entity
   * @return
   */
  public EntityAttrDef getReferencingEntityAttr()
  {
    return m_fromEntityAttr;
  }

  /**
   * Set the referencing EntityAttrDef object on the Entity
   * @param fromEntityAttr
   */
  public void setReferencingEntityAttr(EntityAttrDef fromEntityAttr)
  {
    m_fromEntityAttr = fromEntityAttr;
  }

  /**
   * Get the referenced EntityDef object
   * @return
   */
  public EntityDef getReferencedEntity()
  {
    return m_toEntity;
  }

  /**
   * Set the referenced EntityDef object
   * @param toEntity
   */
  public void setReferencedEntity(EntityDef toEntity)
  {
    m_toEntity = toEntity;
  }

  /**
   * Get the referenced EntityAttrDef object on the Entity
   * @return
   */
  public EntityAttrDef  getReferencedEntityAttr()
  {
    return m_toEntityAttr;
  }

  /**
   * Set the referenced EntityAttrDef object on the Entity
   * @param toEntityAttr
   */
  public void setReferencedEntityAttr(EntityAttrDef toEntityAttr)
  {
    m_toEntityAttr = toEntityAttr;
  }

  
  /**
   * Is this an actual database reference
   * @return
   */
  public boolean isRelDerived()
  {
    return m_isRelDerived;
  }

  /**
   * Set to true if this is an actual database reference.
   * @param isDerived
   */
  public void setRelDerived(boolean isDerived)
  {
    this.m_isRelDerived = isDerived;
  }

 
  /**
   * Get the type of the relationship
   * @return
   */
  public String getType()
  {
    return this.m_type;
  }
  
  public void setType(String type)
  {
    this.m_type = type;
  }
 
  /**
   * Orders by the entity aliases and attribute aliases, ignoring case. It returns 0 when both
   * entity aliases and both attribute aliases match ignoring case. All four parts of both
   * objects must be set.
   */
  public int compareTo(Object o) throws ClassCastException
  {

    if( !(o instanceof EntityRelDefImpl) )
       throw new ClassCastException("Cannot compare objects. EntityRelDefImpl expected.");

    int c = getReferencedEntity().getEntityAlias().compareToIgnoreCase(((EntityRelDef)o).getReferencedEntity().getEntityAlias());
    if (c != 0) return c;
    c = getReferencedEntityAttr().getAttrAlias().compareToIgnoreCase(((EntityRelDef)o).getReferencedEntityAttr().getAttrAlias());
    if (c != 0) return c;
    c = getReferencingEntity().getEntityAlias().compareToIgnoreCase(((EntityRelDef)o).getReferencingEntity().getEntityAlias());
    if (c != 0) return c;
    c = getReferencingEntityAttr().getAttrAlias().compareToIgnoreCase(((EntityRelDef)o).getReferencingEntityAttr().getAttrAlias());
    if (c != 0) return c;

    return 0;
  }

  /**
   * Returns true only when compareTo gives 0. An object that is not an EntityRelDefImpl yields
   * false because the ClassCastException is caught.
   */
  public boolean equals(Object o)
  {
    boolean flag = false;

    try
    {
      if (compareTo(o) == 0) flag = true;
    }
    catch(ClassCastException e)
    {
    }

    return flag;
  }

  public int hashCode()
  {
    int h = 0;
    if (m_toEntity != null) h = 31 * h + aliasHash(m_toEntity.getEntityAlias());
    if (m_toEntityAttr != null) h = 31 * h + aliasHash(m_toEntityAttr.getAttrAlias());
    if (m_fromEntity != null) h = 31 * h + aliasHash(m_fromEntity.getEntityAlias());
    if (m_fromEntityAttr != null) h = 31 * h + aliasHash(m_fromEntityAttr.getAttrAlias());
    return h;
  }

  private static int aliasHash(String s)
  {
    int h = 0;
    if (s == null) return h;
    for (int i = 0; i < s.length(); i++)
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
    return h;
  }

}

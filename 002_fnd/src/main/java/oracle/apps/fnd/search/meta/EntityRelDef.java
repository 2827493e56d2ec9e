package oracle.apps.fnd.search.meta;

/**
 * Interface for 'entity relations' meta data.
 * <p>
 * Entity relations is an entity rule to represent relations amongst entities. Entity relation 
 * also depict business relations amongst entities.
 */

public interface EntityRelDef {
  public static final String RCS_ID = "$Header: EntityRelDef.java 120.6 2011/03/02 06:26:23 builder ship $";

  /**
   * A relation pairs an attribute of the referencing entity with one of the referenced entity.
   * Each of the four parts is set separately.
   */
  public EntityDef getReferencingEntity();

  public void setReferencingEntity(EntityDef referencingEntity);

  public EntityAttrDef getReferencingEntityAttr();

  public void setReferencingEntityAttr(EntityAttrDef entityAttr);

  public EntityDef getReferencedEntity();

  public void setReferencedEntity(EntityDef referencedEntity);

  public EntityAttrDef getReferencedEntityAttr();

  public void setReferencedEntityAttr(EntityAttrDef referencedEntityAttr);

  public boolean isRelDerived();

  public void setRelDerived(boolean relDerived);

  public String getType();

  public void setType(String relType);
}

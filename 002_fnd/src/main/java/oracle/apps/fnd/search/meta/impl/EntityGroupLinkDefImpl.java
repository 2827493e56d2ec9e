/*
 * Describes a join between two entities, with an alias and an attribute name for each side and the
 * data type of the joined column. The constructor checks that all four names are given and sets
 * the type to VARCHAR2, which setDataType may later change. Ordering, equality and hashing use
 * only the two attribute names. Two links on the same attributes but with different aliases or
 * types are therefore equal.
 */
package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.meta.EntityGroupLinkDef;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * This class storing information about relationship between two entities in RepositoryDef.
 */
public class EntityGroupLinkDefImpl implements EntityGroupLinkDef, Comparable {

    public static final String RCS_ID = "$Header: EntityGroupLinkDefImpl.java 120.8 2011/03/02 06:10:10 devuser ship $";

    EntityDef _fromEntity;
    EntityDef _toEntity;

    String _fromEntityAlias;
    String _fromAttrName;

    String _toEntityAlias;
    String _toAttrName;

    String _dataType;   // if column in primary entity is of type NUMBER or DATE or VARCHAR2

    public EntityGroupLinkDefImpl(String fromEntityAlias, String fromAttrName,
                                  String toEntityAlias, String toAttrName) {
        // All parameters are mandatory
        SearchUtil.assertNotNull(this, fromEntityAlias, "EntityGroupRelDefImpl() primaryEntityAlias", true);
        SearchUtil.assertNotNull(this, fromAttrName, "EntityGroupRelDefImpl() primaryAttrName", true);
        SearchUtil.assertNotNull(this, toEntityAlias, "EntityGroupRelDefImpl() foreignEntityAlias", true);
        SearchUtil.assertNotNull(this, toAttrName, "EntityGroupRelDefImpl() foreignAttrName", true);

        _fromEntityAlias = fromEntityAlias;
        _fromAttrName = fromAttrName;
        _toEntityAlias = toEntityAlias;
        _toAttrName = toAttrName;
        // Default used until setDataType is called.
        _dataType = "VARCHAR2";
    }

    public String getPrimaryEntity() {
        // Aliases go through trimCdata, while the attribute getters return the stored names
        // unchanged.
        return SearchUtil.trimCdata(_fromEntityAlias);
    }

    public String getForeignEntity() {
        return SearchUtil.trimCdata(_toEntityAlias);
    }

    public String getPrimaryAttr() {
        return _fromAttrName;
    }

    public String getForeignAttr() {
        return _toAttrName;
    }

    public String getDataType() {
        return _dataType;
    }

    public void setDataType(String datatype) {
        // The match is exact and case-sensitive, so "number" is rejected. A null datatype throws
        // NullPointerException here before the type check runs.
        if (!(datatype.equals("NUMBER") ||
              datatype.equals("DATE") ||
              datatype.equals("VARCHAR2"))) {
            throw new IllegalArgumentException("NUMBER / DATE / VARCHAR2 expected");
        }
        _dataType = datatype;
    }
    /**
     * Orders by primary and then foreign attribute name; links are equal when both match. Entity
     * aliases and data type are ignored.
     */
    public int compareTo(java.lang.Object obj) throws ClassCastException {
        if (!(obj instanceof EntityGroupLinkDefImpl)) {
            throw new ClassCastException("Illegal objects to compare. EntityGroupRelDef expected !");
        }

        // The cast goes to the interface, so the other side is read only through its getters.
        EntityGroupLinkDef objAsEGrpRDef  = (EntityGroupLinkDef) obj;

        int result = this.getPrimaryAttr().compareTo(objAsEGrpRDef.getPrimaryAttr());
        // For example, links A→X and A→Y tie on the primary attribute A and are then ordered by X
        // versus Y.
        return (result != 0) ? result : this.getForeignAttr().compareTo(objAsEGrpRDef.getForeignAttr());
    }

    public boolean equals(Object obj) {
        try {
            return (compareTo(obj) == 0) ? true : false;
        }
        catch (ClassCastException e) {
            return false;
        }
    }

    public int hashCode() {
        // Built from the same two names that compareTo uses, so links that compareTo finds equal
        // always get the same hash.
        return 31 * getPrimaryAttr().hashCode() + getForeignAttr().hashCode();
    }

}

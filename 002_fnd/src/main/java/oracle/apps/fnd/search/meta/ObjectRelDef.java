/*
 * Describes a link between two objects as paired values for the referencing side and the
 * referenced side. Each side has an object type, an object name, an attribute name, and a location
 * for both the object and the attribute.
 */
package oracle.apps.fnd.search.meta;

 public  interface ObjectRelDef
{
  public static final String RCS_ID="$Header: ObjectRelDef.java 120.6 2011/03/02 06:33:26 vsoolapa ship $";
    public String getReferencingObjectType();
    public void setReferencingObjectType(String refgObjType);

    public String getReferencedObjectType();
    public void setReferencedObjectType(String referredObjType);

    public String getReferencingObjectName();
    public void setReferencingObjectName(String refgObjName);

    public String getReferencedObjectName();
    public void setReferencedObjectName(String referredObjName);

    public String getReferencingAttributeName();
    public void setReferencingAttributeName(String refgAttrName);

    public String getReferencedAttributeName();
    public void setReferencedAttributeName(String referredAttrName);

    /**
     * The four Loc accessors pair a location with each object name and attribute name above; this
     * interface sets no format for those values.
     */
    public String getReferencingObjectLoc();
    public void setReferencingObjectLoc(String refgObjLoc);

    public String getReferencedObjectLoc();
    public void setReferencedObjectLoc(String referredObjLoc);

    public String getReferencingAttributeLoc();
    public void setReferencingAttributeLoc(String refgAttrLoc);

    public String getReferencedAttributeLoc();
    public void setReferencedAttributeLoc(String referredAttrLoc);

}

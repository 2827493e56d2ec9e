// Stand-in for the outside interface oracle.jbo.StructureDef: only the members this project uses.
package oracle.jbo;

public interface StructureDef {
    AttributeDef[] getAttributeDefs();

    AttributeDef findAttributeDef(String name);

    AttributeDef lookupAttributeDef(String name);

    int getAttributeCount();

    int getAttributeIndexOf(String name);

    String getName();

    String getFullName();
}

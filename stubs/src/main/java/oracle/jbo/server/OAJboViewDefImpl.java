// Stand-in for the outside class oracle.jbo.server.OAJboViewDefImpl: only the members this project uses.
package oracle.jbo.server;

import oracle.jbo.AttributeDef;

public class OAJboViewDefImpl extends ViewDefImpl {
    public OAJboViewDefImpl() {
    }

    public OAJboViewDefImpl(String fullName) {
        super(fullName);
    }

    /** The view definition an accessor attribute leads to, when the accessor names one. */
    public static ViewDefImpl getAccessorDestViewDef(AttributeDef attrDef) {
        Object dest = attrDef == null ? null : attrDef.getProperty("DestViewDef");
        return dest instanceof ViewDefImpl ? (ViewDefImpl) dest : null;
    }
}

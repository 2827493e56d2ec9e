// Stand-in for the outside class oracle.adf.mds.metamodel.MMConstants: only the members this project uses; plain bodies.
package oracle.adf.mds.metamodel;

public class MMConstants {
    public static final Object ADDIN_DISPLAY_NAME_ATTR = null;

    public static final Object ADDIN_EDITABLE_ATTR = null;

    public static final Object ADDIN_IMPL_CLASS_ATTR = null;

    public static final Object ADDIN_VISIBLE_ATTR = null;

    public static final Object ATTRDEFS_ATTR = null;

    public static final Object BASIC_TYPE_ATTR = null;

    public static final Object CUSTOMIZATION_SCOPE_ATTR = null;

    public static final Object DEFAULT_ATTR = null;

    public static final Object ENUMERATED_VALUES_ATTR = null;

    public static final Object NAME_ATTR = null;

    public static final Object REQUIRED_ATTR = null;

    public static final Object TRANSLATABLE_ATTR = null;

    public static final Object VISIBLE_ATTR = null;

    public static final Object XSD_TYPE_ATTR = null;

    public MMConstants() {
    }
}

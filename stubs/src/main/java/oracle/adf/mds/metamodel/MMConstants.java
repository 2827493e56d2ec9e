// Stand-in for the outside class oracle.adf.mds.metamodel.MMConstants: only the members this project uses; plain bodies.
package oracle.adf.mds.metamodel;

import oracle.cabo.ui.AttributeKey;

public class MMConstants {
    public static final AttributeKey ADDIN_DISPLAY_NAME_ATTR = AttributeKey.getAttributeKey("addinDisplayName");

    public static final AttributeKey ADDIN_EDITABLE_ATTR = AttributeKey.getAttributeKey("addinEditable");

    public static final AttributeKey ADDIN_IMPL_CLASS_ATTR = AttributeKey.getAttributeKey("addinImplClass");

    public static final AttributeKey ADDIN_VISIBLE_ATTR = AttributeKey.getAttributeKey("addinVisible");

    public static final AttributeKey ATTRDEFS_ATTR = AttributeKey.getAttributeKey("attrdefs");

    public static final AttributeKey BASIC_TYPE_ATTR = AttributeKey.getAttributeKey("basicType");

    public static final AttributeKey CUSTOMIZATION_SCOPE_ATTR = AttributeKey.getAttributeKey("customizationScope");

    public static final AttributeKey DEFAULT_ATTR = AttributeKey.getAttributeKey("default");

    public static final AttributeKey ENUMERATED_VALUES_ATTR = AttributeKey.getAttributeKey("enumeratedValues");

    public static final AttributeKey NAME_ATTR = AttributeKey.getAttributeKey("name");

    public static final AttributeKey REQUIRED_ATTR = AttributeKey.getAttributeKey("required");

    public static final AttributeKey TRANSLATABLE_ATTR = AttributeKey.getAttributeKey("translatable");

    public static final AttributeKey VISIBLE_ATTR = AttributeKey.getAttributeKey("visible");

    public static final AttributeKey XSD_TYPE_ATTR = AttributeKey.getAttributeKey("xsdType");

    public MMConstants() {
    }
}

package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Package-private: these property keys are only built and read inside this package.
 */
class OAFlexConstants
{
  public static final String RCS_ID = "$Header: OAFlexConstants.java 120.5 2006/05/24 20:28:36 atgops1 noship $";
  
  public static final boolean RCS_IDRECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework");

  // This prefix is attached to each property key to identify it as being
  // a Flex management property
  static final String FLEXFIELD_PREFIX = "$FLEX$";

  // Attribute property for holding the tag of the local flexfield that uses the attribute
  static final String ATTRIBUTE_PROPERTY_FLEXFIELD_TAG = FLEXFIELD_PREFIX+".FLEXFIELD_TAG";

  // Property associated with the ViewDefImpl in which the flexfield helper is kept.
  static final String VIEWDEFIMPL_PROPERTY_FLEXFIELD_HELPER = "OAFLEX_VIEWDEFIMPL_FLEXFIELD_HELPER";

  // Suffix added to the flex name to create an unique name
  static final String ANCHOR_ATTRIBUTE_NAME_SUFFIX = "_AnchorAttribute";

  // Property prefixes completed with a DAG name
  static final String PROPERTY_DAG_TYPE = FLEXFIELD_PREFIX+".DAG_TYPE.";
  /**
   * Prefixes ending in a dot are completed with a DAG name. For example,
   * PROPERTY_PREFIX_DAG_TO_ATTRIBUTE with DAG "D" gives "$FLEX$.DAG_TO_ATTRIBUTE.D". This key is
   * distinct from ATTRIBUTE_PROPERTY_FLEXFIELD_TAG, which has no trailing dot.
   */
  static final String PROPERTY_FLEXFIELD_TAG = FLEXFIELD_PREFIX+".FLEXFIELD_TAG.";

  // Property that maps a DAG to an attribute on this view object
  // Note that the DAG name is the suffix to the property and it points to the attribute name
  static final String PROPERTY_PREFIX_DAG_TO_ATTRIBUTE = FLEXFIELD_PREFIX+".DAG_TO_ATTRIBUTE.";

  // Property that maps a DAG to a flexfield tag
  // Note that the DAG name is the suffix to the property and it points the the flexfield tag
  static final String PROPERTY_PREFIX_DAG_TO_TAG = FLEXFIELD_PREFIX+".DAG_TO_TAG.";

  // Suffix that can be added to the flexfield tag to retrieve the DAG name
  static final String FF_PROPERTY_SUFFIX_DAG_NAME = "_DAG_NAME";

  // Suffix that can be added to the flexfield tag to retrieve the Application Short Name
  static final String FF_PROPERTY_SUFFIX_APPLICATION_SHORT_NAME = "_APPLICATION_SHORT_NAME";


  // DFF properties
  // Constants for DFF properties
  static final String DFF_PROPERTY_PREFIX = "DFF";
  /**
   * These suffixes carry a leading underscore so they can be appended directly to another name
   * without a separator.
   */
  static final String DFF_PROPERTY_SUFFIX_CONTEXT_ATTRIBUTE_NAME = "_CONTEXT_ATTRIBUTE_NAME";
  static final String DFF_PROPERTY_SUFFIX_DESCRIPTIVE_FLEXFIELD_NAME = "_DESCRIPTIVE_FLEXFIELD_NAME";
  static final String DFF_PROPERTY_SUFFIX_COLUMN_ALIAS_PREFIX = "_COLUMN_ALIAS_PREFIX";

  // KFF properties
  // Constants for KFF properties
  static final String KFF_PROPERTY_PREFIX = "KFF";
  /**
   * KFF suffixes follow the same leading-underscore pattern as the DFF suffixes.
   */
  static final String KFF_PROPERTY_SUFFIX_CCID_ATTRIBUTE_NAME = "_CCID_ATTRIBUTE_NAME";
  static final String KFF_PROPERTY_SUFFIX_KEY_FLEXFIELD_CODE = "_KEY_FLEXFIELD_CODE";
  static final String KFF_PROPERTY_SUFFIX_STRUCTURE_NUMBER_ATTRIBUTE_NAME = "_STRUCTURE_NUMBER_ATTRIBUTE_NAME";
  static final String KFF_PROPERTY_SUFFIX_DATA_SET_ATTRIBUTE_NAME = "_DATA_SET_ATTRIBUTE_NAME";


  // DAG parser constants
  // Parser constants
  static final String DAG_DELIMITER = ".";

  // DAG properties constants
  static final String DAG_KFF_CCID_ATTRIBUTE_NAME = "_CCID_ATTRIBUTE_NAME_";
  /**
   * The DAG constants have underscores at both ends, so text can be placed on either side of them.
   */
  static final String DAG_KFF_SHORTHAND_ALIAS_ATTRIBUTE_NAME = "_SHORTHAND_ALIAS_ATTRIBUTE_NAME_";

  // Property that tells whether the attribute is enabled.
  static final String DA_PROPERTY_ENABLED = "Enabled";

}

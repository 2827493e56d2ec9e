/*
 * Defines the XML element and attribute names for the cloning interview document, plus the clone
 * component lists. ClnTaskInterview implements this interface and uses these names to read and
 * write that document. The general element carries the clone type and component attributes. Node
 * lists, ports and program lists each sit under their own named element.
 */
package oracle.apps.fnd.oam.bobj.cln;

import oracle.apps.fnd.oam.sdk.clninfra.ClnConstants;

/**
 * This objects defines all the XML Elements and Attrbutes constant value
 * of the cloning interview metadata.
 **/

public interface ClnTaskInterviewConstants
        extends ClnConstants
{
  /**
   * ClnTaskInterview declares its own RCS_ID, which hides this one inside that class.
   */
  public static final String RCS_ID = "$Header: ClnTaskInterviewConstants.java 120.0 2005/05/07 10:24:47 devuser noship $";

  //Root element of the XML document
  public static final String ELT_OAM_INTERVIEW      = "oamInterview";

  /// Transformation XML Element Constants
  public static final String ELT_GENERAL        = "general";

  /**
   * ClnTaskInterview.updateXMLDoc passes db_tier together with source_db_nodes or target_db_nodes
   * when writing each database node list.
   */
  public static final String ELT_DB_TIER        = "db_tier";
  public static final String ELT_SOURCE_DB_NODES = "source_db_nodes";
  public static final String ELT_DB_NODE          = "db_node";
  public static final String ELT_PROPERTY         = "property";
  public static final String ELT_TARGET_DB_NODES = "target_db_nodes";

  /**
   * apps_tier is paired the same way with source_apps_nodes and target_apps_nodes when the
   * application node lists are written.
   */
  public static final String ELT_APPS_TIER      = "apps_tier";
  public static final String ELT_SOURCE_APPS_NODES = "source_apps_nodes";
  public static final String ELT_APPS_NODE          = "apps_node";
  public static final String ELT_SUPPORTED_TIERS = "supported_tiers";
  public static final String ELT_ADMIN_TIER ="admin_tier";
  public static final String ELT_CP_TIER = "cp_tier";
  public static final String ELT_FORMS_TIER ="forms_tier";
  public static final String ELT_WEB_TIER = "web_tier";
  public static final String ELT_TARGET_APPS_NODES = "target_apps_nodes";
  public static final String ELT_MERGED_FROM_NODES = "merged_from_nodes";
  public static final String ELT_MERGED_FROM_NODE = "merged_from_node";
  /**
   * When no general element exists, ports is created empty under a new oamInterview element,
   * alongside db_tier, apps_tier, adv_config, prod_config, data_purge and checklist.
   */
  public static final String ELT_PORTS          = "ports";
  public static final String ELT_PORT           = "port";

  public static final String ELT_ADV_CONFIG     = "adv_config";

  /**
   * prod_config holds the product setup program list and data_purge holds the purge program list,
   * both in reading and writing.
   */
  public static final String ELT_PROD_CONFIG    = "prod_config";
  public static final String ELT_DATA_PURGE     = "data_purge";
  public static final String ELT_PROGRAM        = "program";
  public static final String ELT_CHECKLIST      = "checklist";

  public static final String ELT_DIAG           = "diag";

  // XML general attributes
  public static final String ATTR_CLONE_TYPE             = "clone_type";
  /**
   * clone_type and clone_components are attributes of the general element; populateGeneralInfo
   * reads them and _updateXMLDoc writes them back.
   */
  public static final String ATTR_CLONE_COMPONENTS       = "clone_components";
  public static final String ATTR_VALUE                  = "value";
  public static final String ATTR_TYPE                   = "type";
  public static final String ATTR_CLONED_FROM            = "cloned_from";
  public static final String ATTR_CLONED_FROM_SID        = "cloned_from_sid";
  public static final String ATTR_PORT_POOL              = "port_pool";
  public static final String ATTR_APP_SHORT_NAME         = "app_short_name";
  public static final String ATTR_PROGRAM_NAME           = "program_name";
  public static final String ATTR_OA_TYPE                = "oa_type";
  public static final String ATTR_VAL_PORT               = "PORT";
  public static final String ATTR_DEFAULT                = "default";
  public static final String ATTR_TITLE                  = "title";
  public static final String ATTR_APPL_TOP_NAME          = "appl_top_name";
  public static final String ATTR_SRC_APPL_TOP_NAME      = "src_appl_top_name";
  public static final String ATTR_IS_MERGED              = "is_merged";
  public static final String ATTR_IS_PRIMARY             = "is_primary";


  // D/R components
  public static final String  CLN_COMP_ALL             = "APPL_TOP,TECH_STACK,DB,RDBMS_HOME";
  /**
   * containsComponent matches by substring. For example, "DB" is found at index 20 of
   * CLN_COMP_ALL, so it counts as contained.
   */
  public static final String  CLN_COMP_APPS_TIER       = "APPL_TOP,TECH_STACK";
  public static final String  CLN_COMP_DB_TIER         = "DB,RDBMS_HOME";

  //log tags
  public static final String  SYSTEM_TESTS             = "SYSTEM_TESTS";
} // end of interface ClnTaskInterviewConstants

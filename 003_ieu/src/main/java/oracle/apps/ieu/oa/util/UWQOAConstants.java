/*
 * Holds shared String keys and flag values for the module, plus a version-registration flag. Most
 * values spell out their own constant name, so a literal written elsewhere matches the constant
 * exactly. The String fields are compile-time constants, so the compiler inlines them into the
 * classes that read them. Changing a value therefore takes effect only after those classes are
 * recompiled.
 */
package oracle.apps.ieu.oa.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <code>UWQOAConstants</code>
 * This class contains the various constants used in OA UWQ module.
 *
 */

public class UWQOAConstants
{

    // Static final variable for RCS_ID and registration
    public static final String RCS_ID = "$Header: UWQOAConstants.java 120.2.12020000.7 2016/03/17 11:44:04 devuser noship $";

    /**
     * This value comes from a method call, not a literal, so it is not a compile-time constant. It
     * is set when the class is initialized, which runs the recordClassVersion registration at that
     * point. Reading one of the inlined String constants alone does not initialize the class, so
     * it does not trigger the registration.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


/**
 * Each value here equals its constant name. String comparison is case-sensitive, so a key must
 * match this exact uppercase spelling.
 */
public static final String FIRST_LOAD               = "FIRST_LOAD";
public static final String NODE_ID		     = "NODE_ID";
public static final String NODE_VIEW                = "NODE_VIEW";
public static final String NODE_WHERE_CLAUSE        = "NODE_WHERE_CLAUSE";
public static final String NODE_DATASOURCE          = "NODE_DATASOURCE";
public static final String NODE_LABEL	             = "NODE_LABEL";
public static final String SEL_ENUM_ID              = "SEL_ENUM_ID";
public static final String PAGE_REFRESH_REQUIRED    = "PAGE_REFRESH_REQUIRED";
/**
 * These flags are uppercase strings, not booleans, so a value such as "Yes" or "Y" is not equal to
 * either of them.
 */
public static final String YES  	             = "YES";
public static final String NO		             = "NO";
public static final String IEU_OBJECT_FUNCTION      = "IEU_OBJECT_FUNCTION";
public static final String IEU_OBJECT_PARAMETERS    = "IEU_OBJECT_PARAMETERS";
public static final String IEU_PARAM_PK_COL         = "IEU_PARAM_PK_COL";
public static final String IEU_PARAM_PK_VALUE       = "IEU_PARAM_PK_VALUE";
public static final String IEU_PARAM_OBJECT_CODE    = "IEU_PARAM_OBJECT_CODE";



public static final String DYNAMIC_VIEW_INSTANCE_NAME = "DYNAMIC_VIEW_INSTANCE_NAME";


public static final String DISPLAY_SEQUENCE             = "DISPLAY_SEQUENCE";
public static final String DEFAULT_VALUE_OVERRIDE_FLAG  = "DEFAULT_VALUE_OVERRIDE_FLAG";
public static final String LOV_RET_VAL_FROM             = "LOV_RET_VAL_FROM";
public static final String COMPONENT_ID                 = "COMPONENT_ID";
public static final String NAVIGABLE                    = "NAVIGABLE";
public static final String REQUIRED                     = "REQUIRED";
public static final String VISIBLE                      = "VISIBLE";
public static final String PROMPT_TEXT                  = "PROMPT_TEXT";
public static final String COPY_VALUE_FROM_ITEM         = "COPY_VALUE_FROM_ITEM";
public static final String COPY_VALUE_FROM_QUERY        = "COPY_VALUE_FROM_QUERY";
public static final String COPY_VALUE_FROM_GLOBALS      = "COPY_VALUE_FROM_GLOBALS";
public static final String DEFAULT_VALUE                = "DEFAULT_VALUE";
public static final String NO_DEFAULT_VALUE             = "NO_DEFAULT_VALUE";
/**
 * These are string markers rather than boolean values, so they must be compared with equals and
 * not read as true or false.
 */
public static final String PROPERTY_TRUE                = "PROPERTY_TRUE";
public static final String PROPERTY_FALSE               = "PROPERTY_FALSE";
public static final String HINT_TEXT		        = "HINT_TEXT";
public static final String TOOLTIP_TEXT		        = "TOOLTIP_TEXT";
public static final String LOV_TYPE                     =  "LOV_TYPE";
public static final String LOV_TITLE                   =  "LOV_TITLE";
public static final String LOV_RG_QUERY                =  "LOV_RG_QUERY";
/**
 * The label and width keys come in four numbered sets, COL1 through COL4, one label and one width
 * for each column number.
 */
public static final String LOV_COL1_LABEL              =  "LOV_COL1_LABEL";
public static final String LOV_COL2_LABEL               =  "LOV_COL2_LABEL";
public static final String LOV_COL3_LABEL               =  "LOV_COL3_LABEL";
public static final String LOV_COL4_LABEL               =  "LOV_COL4_LABEL";
public static final String LOV_COL1_WIDTH               =  "LOV_COL1_WIDTH";
public static final String LOV_COL2_WIDTH               =  "LOV_COL2_WIDTH";
public static final String LOV_COL3_WIDTH               =  "LOV_COL3_WIDTH";
public static final String LOV_COL4_WIDTH               =  "LOV_COL4_WIDTH";
public static final String LOV_DISP_VALUE_COL           =  "LOV_DISP_VALUE_COL";
public static final String LOV_RET_VALUE_COL            =  "LOV_RET_VALUE_COL";

/**
 * These short forms are different strings from the _ITEM forms below, so a value equal to TEXT is
 * not equal to TEXT_ITEM.
 */
public static final String TEXT                         =  "TEXT";
public static final String DISP                         =  "DISP";
public static final String LIST                         =  "LIST";
public static final String CHECKBOX                     =  "CHECKBOX";
public static final String TEXT_ITEM                    = "TEXT_ITEM";
public static final String MULTI_LINE_ITEM              ="MULTI_LINE_ITEM";
public static final String DISP_ITEM                   ="DISP_ITEM";
public static final String POP_LIST_ITEM                 ="POP_LIST_ITEM";
public static final String CHECK_BOX_ITEM               ="CHECK_BOX_ITEM";
public static final String MULTI_LINE_LONG              ="MULTI_LINE_LONG";
public static final String TEXT_ITEM_NUM                ="TEXT_ITEM_NUM";
public static final String TEXT_ITEM_DATE                 ="TEXT_ITEM_DATE";


public static final String ELEMENTS_IN_LIST  ="ELEMENTS_IN_LIST";


public static final String PRIMARY_KEY_IN_ACTION_PANEL = "PRIMARY_KEY_IN_ACTION_PANEL";

/**
 * Unlike most entries, these two values are camelCase and differ from their constant names.
 * Renaming a constant leaves the parameter string unchanged, and any parameter read with it must
 * match this exact case.
 */
public static final String CSZ_UPDATE_SR_RET_URL_PARAM  = "cszUpdateSRRetURL";
public static final  String IEU_UWQ_DRILL_RET_URL_PARAM = "cszUWQDrillDownReturnURL";

public static final String IEU_GRID_COL_COUNT = "IEU_GRID_COL_COUNT";

public static final  String IEU_RESOURCE_ID = "IEU_RESOURCE_ID";
}

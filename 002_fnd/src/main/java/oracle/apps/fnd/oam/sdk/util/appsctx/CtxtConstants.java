package oracle.apps.fnd.oam.sdk.util.appsctx;

/**
 * Constants used for Apps Context files.
 * @version $Header: CtxtConstants.java 120.0 2005/05/07 10:35:51 appldev noship $
 */

public interface CtxtConstants
{
    public static final String RCS_ID=
      "$Header: CtxtConstants.java 120.0 2005/05/07 10:35:51 appldev noship $";

    /* Static Context types */
    public static final String CTX_TYPE_DB = "D";
    /**
     * These are the two values kept in CtxtFileBase.mCtxType, "D" or "A".
     */
    public static final String CTX_TYPE_APPS = "A";

    /* Common Tags, Attributes and Values used in Context files. */

    public static final String ATTR_OA_VAR = "oa_var";
    /* Well Known Global Oracle Application Variables. */
    public static final String OA_VAR_S_OAHTML                = "s_oahtml";

    public static final String OA_VAR_PATH_SEPERATOR = "/";

}

/*
 * Names of the child elements of the InitialParameters node. FormName, ProductCode and
 * StartFunctionName match the elements FormsServiceInvoker creates, and UserName matches the
 * spelling it forces on that header, whatever the casing.
 */
package oracle.apps.fnd.soa.forms.services.rt.common;

/**
 * This class stores all the constants for InitialParameters xml Node
 */
public class InitParamConstants {
    public static final String RCS_ID="$Header: InitParamConstants.java 120.1 2011/03/09 09:27:36 cnolan noship $";

    public static final String FORM_NAME = "FormName";
    public static final String USER_NAME = "UserName";
    public static final String PRODUCT_CODE = "ProductCode";
    public static final String START_FUNCTION_NAME ="StartFunctionName";
    public static final String RESPONSIBILITY ="Responsibility";
    public static final String RESP_APPLICATION_SHORT_NAME ="RespApplication";
    public static final String SECURITY_GROUP = "SecurityGroup";
    public static final String ORG_ID = "Org_Id";
    public static final String NLS_LANGUAGE = "NLSLanguage";

}

/*
 * Supplies the warning shown when a component is inserted into a page during personalization,
 * returning one only for the LOV and attachment bean types listed.
 */
package oracle.apps.fnd.framework.personalization;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

public class Validator
{

    public static final String RCS_ID = "$Header: Validator.java 120.1 2006/08/27 19:09:19 atgops1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    private Validator()
    {
    }

    /**
     * If inserting a component to the page, display a warning
     * message explaining what will happen.
     *
     * @return the warning message
     */
    public static String checkInserted(OAPageContext pageContext,
                                       PersonalizationHelper helper,
                                       String itemHint, String bean)
    {
        // Any other bean name, including null, yields null, meaning no warning is shown.
        if (!"messageLovInput".equals(bean)
            && !"attachmentLink".equals(bean)
            && !"attachmentImage".equals(bean)
            && !"attachmentTable".equals(bean)
            && !"messageInlineAttachment".equals(bean))
        {
            return null;
        }

        // The message FND_PERZ_CREATE_ATT_WARNING of the FND application gets itemHint as its ITEM
        // token.
        return pageContext.getMessage(
            "FND", "FND_PERZ_CREATE_ATT_WARNING", new MessageToken[] {
                new MessageToken("ITEM", itemHint) });
    }
}

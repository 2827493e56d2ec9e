/*
 * Builds, at render time, the URL for an add-attachment button. It derives the attachment region
 * key for the bean from the page context and cached metadata. It then reads the entity relations
 * stored in the session under that key plus "_entityRelations" and asks OAAttachmentUtils for a
 * destination URL, which it then wraps with a create mode and an update flag.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;

/**
 *
 * The Url value for attachments add attachment button.
 *
 */
public class OABoundValueAddAttachButtonURL extends OAAbstractBoundValue
{
    public static final String RCS_ID = 
        "$Header: OABoundValueAddAttachButtonURL.java 120.1 2005/06/02 15:35:51 relmgr1 noship $";

    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.webui");


    public OABoundValueAddAttachButtonURL(OAWebBean oaWebBean)
    {
        super(oaWebBean);
    }

    public Object getValue(RenderingContext context)
    {
        // Without a rendering context no page context can be found, so no URL is built.
        if (context == null)
            return null;
        
        OAPageContext pageContext = getOAPageContext(context);
        
        OAWebBeanMetaData bmd = 
            (OAWebBeanMetaData)mOAWebBean.getAttributeValue(META_DATA_CACHE_ATTR);

        String attachRegKey = OAAttachmentUtils.getAttachRegKey(pageContext, 
                                                                mOAWebBean,
                                                                bmd);
        
        // The session entry is read raw and must be a Hashtable array, or the cast fails.
        Hashtable[] entityRelations = 
            (Hashtable[])pageContext.getSessionValueRaw(attachRegKey + "_entityRelations");

        String value = OAAttachmentUtils.getDestinationUrl(pageContext, entityRelations);
        // Append key value pairs to construct the whole actual URL

        StringBuffer url = new StringBuffer();
        
        // When no destination URL is found, null is returned unchanged instead of a bare
        // "Mode=CREATE&UpdateFlag=Y".
        if(value != null)
        {
            // A destination value V becomes "Mode=CREATE" + V + "&UpdateFlag=Y", so V is expected
            // to carry its own leading separator.
            url.append("Mode=CREATE");
            url.append(value);
            url.append("&UpdateFlag=Y");
            value = url.toString();
        }

        return value;
    }

}

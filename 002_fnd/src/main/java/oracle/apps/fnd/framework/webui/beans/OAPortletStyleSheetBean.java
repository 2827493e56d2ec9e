/*
 * Renders a style sheet bean as a script element that writes a stylesheet link into the page at
 * most once. Construction either initializes the bean through the shared static helper or, on the
 * fastpath, skips that step. Rendering always goes to one shared nested renderer. That renderer
 * asks the rendering context for its style provider and builds the link from the styles cache
 * directory and the stylesheet URI. When no URI is available, it emits an error comment instead.
 */
package oracle.apps.fnd.framework.webui.beans;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPortletStyleSheetHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleProvider;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.BaseLafUtils;

// ---------------------------------------------------------------------
// ---    File:        OAPortletStyleSheetBean
// ---    Description: Generic container for common style information.
// ---
// ---------------------------------------------------------------------
public class OAPortletStyleSheetBean extends OAStyleSheetBean
{
	public static final String RCS_ID="$Header: OAPortletStyleSheetBean.java 120.2 2005/06/02 19:50:09 atgops1 noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");
//---------------------------------------------------------------------
//---------C-O-N-S-T-R-U-C-T-O-R-S--A-N-D--H-E-L-P-E-R--M-E-T-H-O-D-S----
//---------------------------------------------------------------------
    private static OAPortletStyleSheetHelper mWebBeanHelper =
        new OAPortletStyleSheetHelper();

    /**
    * Basic default constructor to instantiate the PortletStyleSheetBean
    */
    public OAPortletStyleSheetBean()
    {
        // Skips the superclass default initialization so that the shared helper can initialize
        // this bean under the portlet style sheet bean name instead.
        super(true);
        getWebBeanInstanceHelper().initialize(this, "PORTLET_STYLE_SHEET_BEAN");
    }

    /**
    * Fastpath constructor to instantiate the PortletStyleSheetBean
    */
    protected OAPortletStyleSheetBean(boolean skipDefaultInitialization)
    {
		// Leaves initialization to the caller, because the helper is not invoked here.
		super(skipDefaultInitialization);
	}

    /**
    * Returns a static WebBean to be used by other fastpath constructors
    */
    static public OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

    /**
    * Returns the WebBean that was used in the instantiation
    */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return mWebBeanHelper;
    }

	protected Renderer getRenderer(RenderingContext context, UINode node)
	{
		/**
		* Always uses the stylesheet scriptlet renderer.
		**/
		return _sRenderer;
	}

	/**
	* A private class, not extended - just used to present
	* a scriptlet that includes the stylesheet...
	**/
	private static class PSSRenderer extends BaseRenderer
	{
		protected void renderContent(RenderingContext context, UINode node)
		throws IOException
		{
			OutputMethod om = context.getOutputMethod();
			StyleProvider provider =
				(StyleProvider)context.getProperty("http://xmlns.oracle.com/uix/style",
                                                   StyleConstants.STYLE_PROVIDER_PROPERTY);
			// Without a style provider in the context, nothing at all is written, not even the
			// error comment.
			if (provider != null)
			{
				String   uri = provider.getStyleSheetURI(context.getStyleContext());
				if (uri != null)
				{
					// The href is the configured cache directory followed directly by the URI,
					// with no separator added between them.
					String dcDir =
						BaseLafUtils.getConfiguredURL(context,
                                                      Configuration.STYLES_CACHE_DIRECTORY);

					om.startElement("script");
					// The global _uixSS flag lets the document.write run only once per page, so
					// several of these beans on one page still add one link. Quotes are escaped
					// twice: once for the Java literal and once for the JavaScript string.
					om.writeText("var _uixSS;if(!_uixSS){_uixSS=1;document.write(\"<link rel=\\\"stylesheet\\\" charset=\\\"UTF-8\\\" type=\\\"text/css\\\" href=\\\"");
					om.writeText(dcDir);
					om.writeText(uri);
					om.writeText("\\\">\")}");
					om.endElement("script");
				}
				else
				{
					// When the provider yields no URI, an HTML comment naming the look and feel's
					// style sheet is written instead of a script.
					String styleMsg =
						"ERROR: could not create stylesheet for " + context
						.getLookAndFeel()
						.getStyleSheetName();
					om.writeComment(styleMsg);
				}
			}
		}
	}

	/**
	 * PSSRenderer declares no fields, so one instance serves every bean.
	 */
	private static final Renderer _sRenderer = new PSSRenderer();
}

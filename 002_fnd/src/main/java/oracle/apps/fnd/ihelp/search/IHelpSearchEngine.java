/*
 * Serves as the help system's data engine for search: each createDataObject call returns a new
 * IHelpQueryHandler built from the view and from the context, provider name and language fixed at
 * construction.
 */
package oracle.apps.fnd.ihelp.search;

import java.io.IOException;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.IHelpContext;
import oracle.help.common.View;
import oracle.help.engine.DataEngine;

public class IHelpSearchEngine extends DataEngine
{
    public static final String RCS_ID=
        "$Header: IHelpSearchEngine.java 120.0 2005/08/26 11:57:52 hlpdev noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.contents.search");

    private IHelpContext _context;
    private String _language;
    private String _provider;

    public IHelpSearchEngine(IHelpContext context, String provider, String language)
    {
        super();

        _language   = language;
        _context    = context;
        _provider   = provider;
    }

    public Object createDataObject(View view, String url, URL engineUrl,
                                   String parameter)
                               throws IOException
    {
        // The handler looks up the named provider from the context when it is built, so that
        // provider must already be set up for the session.
        return new IHelpQueryHandler(view, _context, _provider, _language);
    }

}

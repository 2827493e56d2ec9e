/*
 * Supplies the help engine with topic trees. The constructor stores the context, provider id and
 * language. Each createDataObject call looks up the provider in the context and builds a new
 * IHelpTopicTree for the requested view. The data type, URL and data source arguments are ignored,
 * so every tree is rooted at the provider's book root.
 */
package oracle.apps.fnd.ihelp.contents;

import java.io.IOException;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.IHelpContext;
import oracle.apps.fnd.ihelp.IHelpProvider;
import oracle.help.common.View;
import oracle.help.engine.DataEngine;

/**
 * @see DataEngine
 */
public class IHelpTOCEngine extends DataEngine
{
  
    /**
     * Constructor.
     * @param context The corresponding context.
     * @param providerId The id of the provider supplying the data.
     * @param language The language to display.
     */
    public IHelpTOCEngine( IHelpContext   context, 
                           String         providerId,
                           String language )
    {
      _language = language;
      _providerId = providerId;
      _context  = context;
    }

    public Object createDataObject( View   view, 
                                    String dataType,
                                    URL    url, 
                                    String dataSource )
      throws IOException
    {
      // The provider is resolved by id on each call rather than at construction, so the context
      // must be able to resolve _providerId whenever data is requested.
      IHelpProvider provider = _context.getProvider( _providerId );
      return new IHelpTopicTree( view, _language, provider );
    }  
    
    // --- Data members ---

    private final String _language;
    private final String _providerId;
    private final IHelpContext _context;

    // Checkin information...
    public static final String RCS_ID = "$Header: IHelpTOCEngine.java 120.0 2005/08/26 11:48:57 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.contents");


}

package oracle.apps.fnd.framework.webui.util;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;

/**
 *============================================================================
 *
 * Utility class to provide access to jrad XML elements within a region and its
 * views
 *
 *============================================================================
 */
public class JRADRegionInfo
{
    /**
     * The header string is registered with VersionInfo when the class loads; RCS_ID_RECORDED only
     * holds the result.
     */
    public static final String RCS_ID="$Header: JRADRegionInfo.java 120.9 2006/06/18 21:19:38 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.util");
    
    
    private MElement   _elem = null;
    private String   _fullRef = null;
    private String   _defaultViewId = null; 
    private OAPageContext   _context = null;
    private MDSContext   _mdsContext = null;
    private HashMap   _idNameMap = new HashMap();
    private HashMap   _idDescMap = new HashMap();

    /**
     * Index 0 holds views from the two seeded layers and index 1 holds views from the user layer;
     * refresh fills them through i/2.
     */
    private ArrayList[]   _ids = new ArrayList[] {new ArrayList(), new ArrayList()}; // seededIds, customIds
    /**
     * Read as a Boolean on each view; null or false means the view is not the default.
     */
    private static final AttributeKey   DEFAULT_ATTR = AttributeKey.getAttributeKey("default");

    private JRADRegionInfo()
    {
    }

    /**
    * Create JRADRegionInfo from the fully qualified ref to the region element. e.g.
    * /oracle/apps/ak/region/MY_REGION
    * @param context (OAPageContext)
    * @param fullRef (String)
    */
    public JRADRegionInfo (OAPageContext context, String fullRef)
    {
        // Both null and blank refs are rejected before the context is checked, so a bad ref fails
        // first.
        if (fullRef == null)
            throw new IllegalArgumentException("fullRef is null. Must provide fully qualified name for a region. E.g. /oracle/apps/ak/regions/MY_REGION");
    
        if(fullRef.trim().equals(""))
            throw new IllegalArgumentException("fullRef is an empty string.Must provide a fully qualified name for a region. E.g. /oracle/apps/ak/regions/MY_REGION");    
            
        _fullRef = fullRef;
        
        if (context == null)
            throw new IllegalArgumentException("context is null");

        _context = context;
        _mdsContext = _context.getMDSContext();
        // Every attribute read and every MDS lookup below needs this context, so a page context
        // without one is rejected here.
        if (_mdsContext == null)
            throw new IllegalArgumentException("The page context does not contain a MDS context");
            
        // Ensure creation completes successfully for the region with non-null _elem
        refresh();
    }

    /**
     * @return String region text
     */
    public String getText()
    {
        // _elem is set by refresh in the constructor, and a failed lookup there throws before any
        // getter can run.
        return (String) _elem.getAttributeValue(_mdsContext, OAWebBeanConstants.TEXT_VALUE);
    }

    /**
     * @return String region code
     */
    public String getName()
    {
        return (String) _elem.getAttributeValue(_mdsContext, OAWebBeanConstants.REGION_NAME);
    }

    /**
     * @return String region description
     */
    public String getDescription()
    {
        return (String) _elem.getAttributeValue(_mdsContext, UIConstants.SHORT_DESC_ATTR);
    }

    /**
     * @return String function code for the region
     */
    public String getFunctionName()
    {
        return (String) _elem.getAttributeValue(_mdsContext, OAWebBeanConstants.FUNCTION);
    }

    /**
     * @return String default view local ref
     */
    public String getDefaultCustomizationViewID()
    {
        return _defaultViewId;
    }

    /**
     * @param seededOnly only return seeded ids, if true
     * @return ArrayList a list of view ids for this region
     */
    public ArrayList getViewIds(boolean seededOnly)
    {
        // Returns a copy, so callers can add to the result without changing the stored seeded
        // list.
        ArrayList list = (ArrayList) _ids[0].clone();

        // if not seeded only, add all the customized ids
        if (!seededOnly)
            list.addAll(_ids[1]);

        return list;
    }

    /**
     * @param viewId view local ref
     * @return String view name
     */
    public String getViewName(String viewId)
    {
        // Since we could pass in an absolute path strip it down to
        // simply the local path
        int index = viewId.indexOf ("|");
        // Only the text after the first "|" is kept; for example "A|B" looks up "B". An id without
        // "|" is used as is.
        if (index != -1)
        {
            String ignore = viewId.substring(0, index);
            viewId = viewId.substring(index + 1);
        }
        
        return (String) _idNameMap.get(viewId);
    }

    /**
     * @param viewId view local ref
     * @return String view description
     */
    public String getViewDesc(String viewId)
    {
        return (String) _idDescMap.get(viewId);
    }

    /**
     * Reload the region and view refs from MDS and update attributes
     */
    public void refresh()
    {
        // IMPORTANT: This method should be called only once during creation of
        // a new instance of the class since the current implementation does not
        // reset the contents within the containers
        
        try 
        {
            _elem = MElement.findElement(_mdsContext, _fullRef);
        }                    
        catch (MetadataDefException ex)
        {
            // The MDS exception becomes an IllegalArgumentException, so construction fails rather
            // than leaving _elem unset.
            throw new IllegalArgumentException("No region found for " + _fullRef );
        }
        
            
        // Layers are read in this order. The first view flagged default wins, so a seeded default
        // beats a user one.
        String[] customLevels = {
          "seededdeveloper", 
          "seededcustomer",
          "user",
          };

        // reset default view local ref
        _defaultViewId = null;

        MElementList   list;
        MElement            mdsElem;        
        int                        size;
        // The caller's user customization flag is saved here so it can be restored after the views
        // are read.
        boolean                orgFlag = 
            ((CustContextImpl) _mdsContext.getCustomizationContext()).getUserCustFlag();
        
        // set the user customization flag while reading the views
        ((CustContextImpl) _mdsContext.getCustomizationContext()).setUserCustFlag(true);
        
        // The finally block restores the saved flag even if reading a layer throws.
        try 
        {
       
            for (int i=0;  i < customLevels.length; i ++)
            {

                // get all view refs at one customizaion layer
                list = OAFwkUtils.getViews(_mdsContext, _fullRef, customLevels[i]);
                
                // A layer with no views returns null and is skipped.
                if (list != null)
                {
                    size = list.length();

                    // for each view, record its name, description and default flag
                    for (int k=0; k< size; k++)
                    {
                        mdsElem = list.element(k);
                        
                        String   viewId = mdsElem.getLocalRef(_mdsContext);
                        String   viewName = 
                            (String) mdsElem.getAttributeValue(_mdsContext, 
                                                               UIConstants.NAME_ATTR);
                        String   viewDesc = 
                            (String) 
                            mdsElem.getAttributeValue(_mdsContext, 
                                                      UIConstants.DESCRIPTION_ATTR);
                        Boolean   defaultView = (Boolean) mdsElem.getAttributeValue(_mdsContext, DEFAULT_ATTR);

                        // A view id seen again in a later layer overwrites its name and
                        // description here, but it is added to _ids again.
                        _idNameMap.put(viewId, viewName);        // no checks needed
                        _idDescMap.put(viewId, viewDesc);
                        
                        if (_defaultViewId == null && defaultView != null && defaultView.booleanValue())
                            _defaultViewId = viewId;
                            
                        // i/2 maps layers 0 and 1 (seeded developer and seeded customer) to list
                        // 0, and layer 2 (user) to list 1.
                        _ids[i/2].add(viewId);        
                    }
                }
            }  
         }
         finally
         {
             // re-set customization flag
             ((CustContextImpl) _mdsContext.getCustomizationContext()).setUserCustFlag(orgFlag);
         }         
    }

    private static void test(OAPageContext ctx)
    {
    }
}

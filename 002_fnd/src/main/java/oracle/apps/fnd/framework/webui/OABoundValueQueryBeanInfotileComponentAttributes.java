/*
 * Supplies styles and text for the info tiles of a query bean's views, chosen by the type given at
 * construction. Types 1 and 2 return CSS styles that show either the text tile or the 30px count
 * tile, depending on whether a tile count exists for the view. Type 3 returns the count itself or
 * "NA". Type 4 filters a semicolon list of view IDs down to those without a count. Any other type
 * returns null.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.RenderingContext;

/*
 * BoundValue for specifying the behaviour of various InfoTile components of the queryBean component.
 */
public class OABoundValueQueryBeanInfotileComponentAttributes extends OAAbstractBoundValue
{

    public static final String RCS_ID = "$Header: OABoundValueQueryBeanInfotileComponentAttributes.java 120.0.12020000.1 2018/03/05 08:32:17 atgops1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Selects the value produced: 1 text tile style, 2 count tile style, 3 tile title, 4 list of
     * views lacking a count; -1 and others give null.
     */
    private int mType = -1;
    /**
     * Semicolon-separated view IDs used only by type 4.
     */
    private String mInitialValueOfAllViewElementsForQueryBean                           = null;
    private OAQueryBean mQueryBeanElement                                               = null;
    /**
     * View whose tile count types 1 to 3 test and read.
     */
    private String mQueryBeanViewId                                                     = null;

    public OABoundValueQueryBeanInfotileComponentAttributes(int type,
                                                            String initialValueOfAllViewElementsForQueryBean,
                                                            OAQueryBean queryBeanElement,
                                                            String queryBeanViewId)
    {
        super(queryBeanElement);
        mType                                                       = type;
        mInitialValueOfAllViewElementsForQueryBean                  = initialValueOfAllViewElementsForQueryBean;
        mQueryBeanElement                                           = queryBeanElement;
        mQueryBeanViewId                                            = queryBeanViewId;
    }

    public Object getValue(RenderingContext context)
    {
        OAPageContext oaPageContext = OARenderingContext.getOAPageContext(context);
        
        // infotile
        if(mType == 1)
        {
            // Types 1 and 2 are mirror images. When a count is present the text tile gets
            // display:none and the count tile gets display with an empty value; without a count it
            // is the other way round.
            if( OAQueryUtils.isTileCountPresentForQueryBeanView(mQueryBeanElement, mQueryBeanViewId, oaPageContext) )
            {
              // hide the text tile.
              Hashtable currentStylesHashtable = new Hashtable();
              currentStylesHashtable.put("display", "none");
              return new CSSStyle(currentStylesHashtable);
            }
            else
            {
              // show the text tile.
              Hashtable currentStylesHashtable = new Hashtable();
              // An empty display value leaves the element's display to its default instead of
              // hiding it.
              currentStylesHashtable.put("display", "");
              return new CSSStyle(currentStylesHashtable);
            }
        }
        // tilecount
        else if(mType == 2)
        {
            if( OAQueryUtils.isTileCountPresentForQueryBeanView(mQueryBeanElement, mQueryBeanViewId, oaPageContext) )
            {
              // show the number tile.
              Hashtable currentStylesHashtable = new Hashtable();
              currentStylesHashtable.put("display", "");
              // The count tile keeps its 30px font size whether shown or hidden.
              currentStylesHashtable.put("font-size", "30px");
              return new CSSStyle(currentStylesHashtable);
            }
            else
            {
              // hide the number tile.
              Hashtable currentStylesHashtable = new Hashtable();
              currentStylesHashtable.put("display", "none");
              currentStylesHashtable.put("font-size", "30px");
              return new CSSStyle(currentStylesHashtable);
            }
        }
        // infotitle
        else if(mType == 3)
        {
            if( OAQueryUtils.isTileCountPresentForQueryBeanView(mQueryBeanElement, mQueryBeanViewId, oaPageContext) )
            {
              // show tile count as the tile title.
              return OAQueryUtils.getTileCountForQueryBeanView(mQueryBeanElement, mQueryBeanViewId, oaPageContext);
            }
            else
            {
              return  "NA"; 
            }
        }
        // views without a tile count
        else if(mType == 4)
        {
            String str = mInitialValueOfAllViewElementsForQueryBean;
            String writeToStr = "";

            // Returns null, not an empty string, when there is no view list.
            if(str == null || "".equals(str))
            {
                return null;
            }

            // Empty entries from doubled or trailing semicolons are skipped. For example,
            // "V1;V2;;V3", where only V2 has a count, gives "V1;V3;", with each kept ID followed
            // by a semicolon.
            String[] viewArr = str.split(";");

            for(int i=0;i<viewArr.length;i++)
            {
                String viewId = viewArr[i];

                if(!("".equals(viewId)))
                {
                    boolean countPresent = OAQueryUtils.isTileCountPresentForQueryBeanView(mQueryBeanElement, viewId, oaPageContext);
                    if(!countPresent)
                    {
                        writeToStr += viewId + ";";
                    }
                }
            }

            return writeToStr;
        }
        else
        {
          return null;
        }
    }
}

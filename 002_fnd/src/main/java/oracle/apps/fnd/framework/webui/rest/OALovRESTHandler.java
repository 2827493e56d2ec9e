/*
 * Serves list-of-values requests that arrive over REST. processRequest reads the first parameter
 * as an operation name and hands the ordered parameter list to one of three private handlers. Each
 * handler reads its fixed parameters by position and builds an OAPageContext against the resolved
 * application module, through initProperties or directly. It then gets a DOM node from LovUtils or
 * from the module's row data and stores that node on the OARESTContext. Failures leave
 * processRequest as the specific OAException for two known message names, or otherwise as a
 * generic FND_LOV_FETCH_FAILED error.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.LovUtils;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.jbo.Row;
import oracle.jbo.common.Diagnostic;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class OALovRESTHandler extends OABaseRESTHandler
        implements OARESTHandler
{
    public final static String RCS_ID = "$Header: OALovRESTHandler.java 120.10.12020000.3 2019/01/08 16:34:52 devuser ship $";
    /**
     * Evaluated once, when the class is initialized, by passing RCS_ID to
     * VersionInfo.recordClassVersion.
     */
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

    @SuppressWarnings("unchecked")
    public void processRequest(OARESTContext context)
    {
        String methodType = null;
        try
        {
            // Index 0 always holds the operation name; each handler reads its own positional
            // layout from index 1.
            List paramList = context.getParameterList();
            if (paramList == null)
            {
                if (Diagnostic.isOn())
                    Diagnostic.println("No Param tags found");
                throw new OARESTException("Unable to find Param Tags in the input..");
            }

            // An empty list throws IndexOutOfBoundsException here, and a non-String value throws
            // ClassCastException; neither is an OAException, so both become FND_LOV_FETCH_FAILED
            // in the generic catch.
            methodType = (String)((OARESTParameter)paramList.get(0)).getParamValue();
            if (Diagnostic.isOn())
                Diagnostic.println("Method type is " + methodType);

            // The comparisons are made on the constant, so a null method type matches nothing;
            // there is no else, so an unknown name returns without setting any output.
            if ("getSuggestions".equals(methodType))
                getSuggestions(context, paramList);
            else if ("getMoreData".equals(methodType))
                getMoreData(context, paramList);
            else if ("getMoreAttributes".equals(methodType))
                getMoreAttributes(context, paramList);

        }
        catch (OAException oae)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Error while invoking " + methodType + " : " + oae.getMessage());

            String messageName = oae.getMessageName();

            // Only these two messages reach the caller with their own text; every other
            // OAException is replaced with the generic fetch failure, and its detail goes only to
            // diagnostics.
            if ("FND_LOV_SELECTIVE_MISSING".equals(messageName) ||
                "FND_LOV_NULL_CRITERIA".equals(messageName))
            {
                throw oae;
            }
            else
                throw new OARESTException("FND", "FND_LOV_FETCH_FAILED", null, null,
                            (byte) 1);
        }
        catch (Exception e)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Error while invoking " + methodType + " : " + e.getMessage());

            // The original exception is not chained; its message appears only in the diagnostic
            // line above.
            throw new OARESTException("FND", "FND_LOV_FETCH_FAILED", null, null,
                        (byte) 1);
        }

    }

    @SuppressWarnings("unchecked")
    private void getSuggestions(OARESTContext context, List paramList)
    {
        
        Node lovSuggestions = null;
        OAPageContext pageContext = null;

        // Layout: 0 operation, 1 AM name, 2 LOV region id, 3 search text, 4 container id, 5
        // look-ahead flag, then optional name/value pairs from index PARAM_COUNT.
        int paramCount = paramList.size();
        //the first parameter in the message will always be type of operation, we can ignore it, since till this, in the parent processRequest,
        //we have validated it
        //for getSuggestions, the following parameters are the App Module Name, the Id of the LOV region,
        //the search String, the rendered container id and the look-ahead flag
        if (paramCount < PARAM_COUNT)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Invalid number of Params. Minimum Expected : " +
                                   (PARAM_COUNT - 1) + "; Found : " + paramCount);
            throw new OARESTException("Invalid number of Param Tags in the request..");
        }

        // With six fixed entries, the size must stay even so that the optional entries form whole
        // pairs; for example, 6 and 8 pass, while 7 is rejected.
        if ((paramCount % 2) == 1)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Invalid number of Params for optional parameters. ");
            throw new OARESTException("Invalid number of Param Tags in the request..");
        }

        String containerId = null;

        // The AM name may still carry a "_#_@_#_" separator with a LOV AM name; initProperties
        // splits it.
        String appModuleName = (String)((OARESTParameter)paramList.get(1)).getParamValue();
        String lovRegionId = (String)((OARESTParameter)paramList.get(2)).getParamValue();
        String searchText = (String)((OARESTParameter)paramList.get(3)).getParamValue();
        containerId = (String)((OARESTParameter)paramList.get(4)).getParamValue();
        String lookAheadFlag = (String)((OARESTParameter)paramList.get(5)).getParamValue();

        if (Diagnostic.isOn())
            Diagnostic.println("Parameters found: AM Name = " + appModuleName + " ; " +
                    "ID of the LOV = " + lovRegionId + " ; " + "Search Text = " + searchText);

        //we need to set addtional parameters in the pageContext
        //One important param is region App Id, as we are in embedded page context,
        //we do not have it rendered as part of the page
        pageContext = initProperties(context, paramList, appModuleName,
                PARAM_COUNT, containerId);

        //we need to put the search String in the parameter map of the pageContext
        //so that we can get the same in LOVBean
        pageContext.putParameter(lovRegionId, searchText);

        // For KFF LOV need to set searchText attribute for segment to get suggestions
       if (lovRegionId.contains("_COMBINATION"))
       {
          // Regions whose id contains "_COMBINATION" also get the text under the fixed key
          // kffSearchText.
          pageContext.putParameter("kffSearchText", searchText);
       }

        LovUtils lovUtility = LovUtils.getLovUtils();
        // Call on the LovUtils method
        if (lovRegionId != null && searchText != null)
            lovSuggestions =
                    lovUtility.getLovSuggestions(pageContext, lovRegionId, searchText);

        if (Diagnostic.isOn())
            Diagnostic.println("Lov Suggestions output : " + lovSuggestions);

        // Any value other than exactly "false", including null, adds the look-ahead lookup type.
        if (!"false".equals(lookAheadFlag))
        {
          context.addLookupType("FWK_RICHUI_LOOKAHEAD_LOV");
        }

        // These maps are read from transaction transient values on the page context; if they were
        // never set, that is whatever getTransactionTransientValue returns for a missing key.
        context.setFormattingInfo((Map)pageContext.getTransactionTransientValue("REST_FORMATTING_INFO"));
        context.setMACItems((Map)pageContext.getTransactionTransientValue("REST_MAC_ITEMS"));

        context.setRestOutput(lovSuggestions);
    }

    @SuppressWarnings("unchecked")
    private void getMoreData(OARESTContext context, List paramList)
    {
        Node lovMoreData = null;
        OAPageContext pageContext = null;

        // Exactly eight entries: 0 operation, 1 AM name, 2 LOV AM name, 3 view instance name, 4
        // page index, 5 page size, 6 container id, 7 context description; no optional pairs are
        // accepted.
        int paramCount = paramList.size();
        //the first parameter in the message will always be type of operation, we can ignore it, since till this, in the parent processRequest,
        //we have validated it
        //for getMoreData, the following parameters are the App Module Name, the LOV App Module Name,
        //the view instance name, range start, range size, container id and the context description
        if (paramCount != MORE_PARAM_COUNT)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Invalid number of Params. Minimum Expected : 3; Found : " +
                                   paramCount);
            throw new OARESTException("Invalid number of Param Tags in the request..");
        }

        String appModuleName = (String)((OARESTParameter)paramList.get(1)).getParamValue();
        String lovAMName = (String)((OARESTParameter)paramList.get(2)).getParamValue();
        String vcName = (String)((OARESTParameter)paramList.get(3)).getParamValue();
        String rangeStartVal = (String)((OARESTParameter)paramList.get(4)).getParamValue();
        String rangeSizeVal = (String)((OARESTParameter)paramList.get(5)).getParamValue();
        String containerId = (String)((OARESTParameter)paramList.get(6)).getParamValue();
        String contextDescription = (String)((OARESTParameter)paramList.get(7)).getParamValue();

        // A non-numeric value throws NumberFormatException, which processRequest turns into
        // FND_LOV_FETCH_FAILED.
        int rangeStart = Integer.parseInt(rangeStartVal);
        int rangeSize = Integer.parseInt(rangeSizeVal);
        // The incoming start is a page number, and it becomes a row offset here; for example, page
        // 2 with size 10 gives offset 20.
        rangeStart = (rangeStart * rangeSize);

        
        if (Diagnostic.isOn())
            Diagnostic.println("Parameters found: AM Name = " + appModuleName + " ; " +
                   "LOV AM Name = " + lovAMName + " ; " + "View Instance Name = " + vcName + " ; " + 
                   "Range start = " + rangeStart + " ; Range size = " + rangeSize + " ; ");

        // The base-class lookup is given both names.
        OAApplicationModule appModule = getApplicationModule(appModuleName, lovAMName, context);

        if (appModule == null)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Application Module with name " + lovAMName +
                                   "is not found");
            throw new OARESTException("Unable to find Application Module, " + lovAMName);
        }

        // The page context is built on the root module of the found AM, not on the AM itself.
        OAApplicationModule rootAppModule =
            (OAApplicationModule)((OAApplicationModuleImpl)appModule).getRootApplicationModule();
        // For KFF containers, the three-argument variant is used with true; here the context
        // description is passed, not the container id.
        if (containerId != null && containerId.startsWith("kff_container"))
        {
          // This is a kff, so required container id need to be passed in
          pageContext = context.initializePageContext(rootAppModule, contextDescription, true);
        }
        else
        {
          pageContext = context.initializePageContext(rootAppModule, contextDescription);
        }
        OAViewObject viewCriteriaVO = (OAViewObject)appModule.findViewObject(vcName);
        boolean hasNext = false;
        //Decide the rangestart and rangesize depending on current range. user always uses next or previous
        if (viewCriteriaVO.getRangeStart() < rangeStart)
        {
            rangeSize = viewCriteriaVO.getNextRangeSet().length; 
        }
        else
        {
            viewCriteriaVO.getPreviousRangeSet();
        }
        // The rows are produced by the AM implementation, using the view name, 0, the computed
        // offset and the size.
        lovMoreData =
        ((OAApplicationModuleImpl)appModule).getRowData(vcName, 0, rangeStart, rangeSize);
        // The next range is probed to learn whether more rows exist, then the view steps back so
        // it stays on the range just returned.
        Row[] nextRangeSet = viewCriteriaVO.getNextRangeSet();
        viewCriteriaVO.getPreviousRangeSet();
        hasNext = (nextRangeSet != null && nextRangeSet.length > 0)? true : false;
        //add a child " lovHasNextData" with hasNextData as true/false
        Document desc = lovMoreData.getOwnerDocument();
        Node hasMoreNextData = desc.createElement("lovHasNextData");
        hasMoreNextData.appendChild(desc.createTextNode(Boolean.toString(hasNext)));
        lovMoreData.appendChild(hasMoreNextData);
            
        context.setFormattingInfo((Map)pageContext.getTransactionTransientValue("REST_FORMATTING_INFO"));
        context.setMACItems((Map)pageContext.getTransactionTransientValue("REST_MAC_ITEMS"));

        context.setRestOutput(lovMoreData);
    }

    @SuppressWarnings("unchecked")
    private void getMoreAttributes(OARESTContext context, List paramList)
    {
        Node lovMoreAttributes = null;
        OAPageContext pageContext = null;

        // Layout: 0 operation, 1 AM name, 2 LOV region id, 3 container id, then optional
        // name/value pairs from index MORE_ATTR_PARAM_COUNT; as in getSuggestions, 4 passes and 5
        // is rejected.
        int paramCount = paramList.size();
        //the first parameter in the message will always be type of operation, we can ignore it, since till this, in the parent processRequest,
        //we have validated it
        //for getMoreAttributes, the following parameters are the App Module Name, the Id of the LOV region
        //and the container id
        if (paramCount < MORE_ATTR_PARAM_COUNT)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Invalid number of Params. Minimum Expected : 4; Found : " + paramCount);
            throw new OARESTException("Invalid number of Param Tags in the request..");
        }

        if ((paramCount % 2) == 1)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Invalid number of Params for optional parameters. ");
            throw new OARESTException("Invalid number of Param Tags in the request..");
        }

        String appModuleName = (String)((OARESTParameter)paramList.get(1)).getParamValue();
        String lovRegionId = (String)((OARESTParameter)paramList.get(2)).getParamValue();
        String containerId = (String)((OARESTParameter)paramList.get(3)).getParamValue();

        if (Diagnostic.isOn())
            Diagnostic.println("Parameters found: AM Name = " + appModuleName + " ; " +
                    "ID of the LOV = " + lovRegionId + " ;");

        //we need to set addtional parameters in the pageContext
        //One important param is region App Id, as we are in embedded page context,
        //we do not have it rendered as part of the page
        pageContext = initProperties(context, paramList, appModuleName,
                MORE_ATTR_PARAM_COUNT, containerId);

        // Unlike the other two operations, no formatting-info or MAC maps are copied to the
        // context here.
        LovUtils lovUtility = LovUtils.getLovUtils();
        // Call on the LovUtils method
        if (lovRegionId != null)
            lovMoreAttributes =
                    lovUtility.getLOVRegionData(pageContext, lovRegionId);

        if (Diagnostic.isOn())
            Diagnostic.println("Lov Attributes output : " + lovMoreAttributes);

        context.setRestOutput(lovMoreAttributes);
    }

    /**
     * This is the shared setup for getSuggestions and getMoreAttributes. It splits the AM name,
     * resolves the module and builds the page context, then copies the optional pairs and sets two
     * fixed parameters. It either returns a non-null page context or throws OARESTException.
     */
    private OAPageContext initProperties(OARESTContext context, List paramList, String appModuleName,
                                         int optionalParamStart, String containerId)
    {
        OAPageContext pageContext = null;
 
        int paramCount = paramList.size();
        String lovAMName = null;
        // the AM name may carry the LOV AM name after the "_#_@_#_" separator
        int index = appModuleName.indexOf("_#_@_#_");
        if (index != -1)
        {
           lovAMName = appModuleName.substring(index + 7, appModuleName.length());
           appModuleName = appModuleName.substring(0, index);
        }
        
        OAApplicationModule appModule = getApplicationModule(appModuleName, lovAMName, context);

        if (appModule == null)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Application Module with name " + appModuleName +
                                   "is not found");
            throw new OARESTException("Unable to find Application Module, " + appModuleName);
        }

        pageContext = null;
        // Unlike getMoreData, this passes the container id and uses the resolved AM directly
        // instead of its root.
        if (containerId != null && containerId.startsWith("kff_container"))
        {
          // This is a kff, so required container id need to be passed in
          pageContext = context.initializePageContext((OAApplicationModule)appModule, containerId, true);
        }
        else
        {
          pageContext = context.initializePageContext((OAApplicationModule)appModule, containerId);
        }

        if (pageContext == null)
        {
            if (Diagnostic.isOn())
                Diagnostic.println("Page context is null");
            throw new OARESTException("Unable to process the request, pageContext is null");
        }

        //we need to put any other parameters that may be specified
        
        if (paramCount > optionalParamStart)
        {
            // Pairs are read two at a time; the callers' evenness checks keep index1 + 1 inside
            // the list. For example, a size of 8 starting at 6 reads one pair, at indices 6 and 7.
            for (int index1 = optionalParamStart; index1 < paramCount; index1 += 2)
            {
                String param = (String)((OARESTParameter)paramList.get(index1)).getParamValue();
                String paramValue = (String)((OARESTParameter)paramList.get(index1 + 1)).getParamValue();
                
                // Optional pairs go through the REST context's putParameter, whereas the two fixed
                // parameters below are put on the page context directly.
                context.putParameter(param, paramValue, pageContext);
            }
        }
        pageContext.putParameter("akRegionApplicationId", pageContext.getRootRegionApplicationId());
        pageContext.putParameter("OA_REST_PROCESSING", "Y");
        return pageContext;

    }

    /**
     * Each value is both the minimum list size and the index where optional pairs start;
     * MORE_PARAM_COUNT is instead an exact size, because getMoreData takes no optional pairs.
     */
    private static int PARAM_COUNT = 6;
    private static int MORE_PARAM_COUNT = 8;
    private static int MORE_ATTR_PARAM_COUNT = 4;

}

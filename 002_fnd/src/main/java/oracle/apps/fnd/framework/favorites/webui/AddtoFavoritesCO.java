/*
 * Gathers the current page's function, responsibility, menu and URL from session values and saves
 * them as a favorite. processRequest looks up the function and responsibility named by the session
 * ids to prefill the favorite name, description and responsibility fields. When the AddFav button
 * is posted, processFormRequest reads the same session values and cleans the stored URL through
 * removeTransactionalValues. It then appends the responsibility context, resolves the menu id,
 * passes everything to the application module's addtoFavorites method and commits. The SOAPBFAV
 * session value is consumed by that add.
 */
package oracle.apps.fnd.framework.favorites.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;

/** This controller is invoked in the following.
  * 1) When a user wants to add a particular function into the Favorites menu
  *    this will intercept and capture all the information and attributes
  ***/

public class AddtoFavoritesCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: AddtoFavoritesCO.java 120.3.12020000.10 2017/05/18 07:48:02 devuser1 ship $";
    /**
     * Evaluated at class load, so the version header is recorded once under the favorites webui
     * package.
     */
    public static final boolean RCS_ID_RECORDED=
		    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.webui");

	public AddtoFavoritesCO()
	{
	}

	/**
	 * Prefills the favorite name, the function description and the
	 * responsibility name from the values kept in the session.
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean)
	{
		super.processRequest(pageContext, webBean);
		String pgDesc = null;

		// String.valueOf turns a missing session value into the text "null" rather than a null
		// reference.
		String pgFuncId = String.valueOf(pageContext.getSessionValueDirect("SFuncId"));
		FunctionSecurity fSec = (FunctionSecurity)pageContext.getFunctionSecurity();
		Function fn = null;

        // A function id of "-1" skips the lookup, so fn and the description stay null.
        if (!"-1".equals(pgFuncId) && (pgFuncId != null))
        {
	        fn = (Function)fSec.getFunction(Integer.parseInt(pgFuncId));
        }

		if(fn != null)
		{
			pgDesc = (String)fn.getDescription();
		}

		String spgDesc = null;
        // The stored page title, when present, becomes the suggested favorite name.
        spgDesc = (pageContext.getSessionValueDirect("SpgTitle") !=null) ? pageContext.getSessionValueDirect("SpgTitle").toString() : null;

		String respId = String.valueOf(pageContext.getSessionValueDirect("SRespId"));
		String respApplId = String.valueOf(pageContext.getSessionValueDirect("SRespAppId"));
		Resp resp = null;
		resp = fSec.getResp(Integer.parseInt(respId), Integer.parseInt(respApplId));
		String respName = null;

		if(resp != null)
		{
			respName = resp.getRespName();
		}

		OAMessageTextInputBean favName = (OAMessageTextInputBean) webBean.findIndexedChildRecursive("FavoriteName");
		if(spgDesc != null)
		{
			favName.setValue(pageContext,spgDesc);
			// The field is widened to 35 columns only when it is prefilled.
			favName.setAttributeValue(COLUMNS_ATTR, "35");
		}
		OAMessageStyledTextBean favDescBean = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("FavDesc");
		// Shows null when no function was found.
		favDescBean.setValue(pageContext,pgDesc);

		OAMessageStyledTextBean respBean = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("Resp");
		respBean.setValue(pageContext,respName);

	}

	public void processFormRequest(OAPageContext pageContext,
								   OAWebBean webBean)
	{
		// Always call base class first.
		super.processFormRequest(pageContext, webBean);


		OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
		// Check the selected button
		if (pageContext.getParameter("AddFav") != null)
		{
		 	String respId      = String.valueOf(pageContext.getSessionValueDirect("SRespId"));
		 	String respApplId  = String.valueOf(pageContext.getSessionValueDirect("SRespAppId"));
		 	String secGrpId    = String.valueOf(pageContext.getSessionValueDirect("SSecGrpId"));
		 	String funId       = String.valueOf(pageContext.getSessionValueDirect("SFuncId"));
		    String userId      = String.valueOf(pageContext.getSessionValueDirect("SUserId"));
		    String oapbFav      = String.valueOf(pageContext.getSessionValueDirect("SOAPBFAV"));
						String orgId       = String.valueOf(pageContext.getSessionValueDirect("SOrgId"));

		 	// Keyed by user, for example user 1001 gives "HOMEPAGE:1001".
		 	String    homePageId = "HOMEPAGE:"+userId;
		 	String functionDesc;
		 	String  type ;

		 	// The flag is read into oapbFav first, so it still reaches this add but is gone for
		 	// later requests.
		 	pageContext.removeSessionValueDirect("SOAPBFAV");


			FunctionSecurity fSec = (FunctionSecurity)pageContext.getFunctionSecurity();
			Function fn = null;

		    if (!"-1".equals(funId) && (funId != null))
		    {
			    fn = (Function)fSec.getFunction(Integer.parseInt(funId));
		    }
		    // These defaults are what addtoFavorites receives when the function id is "-1" or no
		    // function is found.
		    functionDesc = "Test";
		    type ="JSP";
		    if(fn != null)
		    {
			    functionDesc = (String)fn.getDescription();
				type = (String)fn.getType();

		    }


		 	  String pgRef       = String.valueOf(pageContext.getSessionValueDirect("SUrl"));

				// Strip transactional parameters and append the responsibility context.
		 	if(pgRef!=null)
		 	{
				 // For example, "p?a=1&_ti=9&b=2" becomes "p?a=1&b=2".
				 pgRef= removeTransactionalValues(pgRef);
		 	   if((respId!=null)&&(respApplId!=null)&&(secGrpId!=null))
		 	   {
		 		  // For responsibility 50, application 0 and security group 0 this appends
		 		  // "&favRespId=50&favRespAppId=0&favSecGrpId=0".
		 		  pgRef =pgRef+"&favRespId="+respId;
		 		  pgRef =pgRef+"&favRespAppId="+respApplId;
		 		  pgRef =pgRef+"&favSecGrpId="+secGrpId;
							// An org id of "-1" adds no favOrgId parameter.
							if(!orgId.equalsIgnoreCase("-1"))
							{
								if(orgId!=null)
								 pgRef =pgRef+"&favOrgId="+orgId;
							}
		 		}
		 	    // The "null" text test skips a SOAPBFAV value that was absent from the session.
		 	    if ((oapbFav != null)&&(!("null".equalsIgnoreCase(oapbFav))))
				{
					 pgRef = pgRef+"&OAPBFAV="+oapbFav;
				}
		 	}


		 	Resp resp = null;
		 	resp = fSec.getResp(Integer.parseInt(respId), Integer.parseInt(respApplId));
			// The menu id comes from the responsibility's menu tree as built for the current user
			// and the responsibility's security group.
			String menuId = Long.toString(fSec.getMenuTree(fSec.getMenu(resp.getMenuID()),fSec.getUser(),resp,resp.getSecurityGroup()).getMenuID());
                                    // The name is whatever the user left in the FavoriteName
                                    // field, possibly edited from the prefilled title.
                                    String name = String.valueOf(((OAMessageTextInputBean) webBean.findIndexedChildRecursive("FavoriteName")).getValue(pageContext));
		 	String portlet     = pageContext.getParameter("_portletid");
		 	// The arguments are positional, so their order must match the addtoFavorites signature
		 	// on the application module.
		 	am.invokeMethod("addtoFavorites",new Serializable[]{respId,respApplId,secGrpId,funId,pgRef,portlet,homePageId,functionDesc,menuId,name,type});


                          //Commit the changes
		 	am.getOADBTransaction().commit();


		}

	}

	/**
	 * Removes the first occurrence of each of five parameter prefixes, in the order &oas, &_ti,
	 * &transactionid, &language_code, &oapc. Matching is by prefix, so a parameter such as
	 * "&oasX=1" is removed as well. Each removal keeps the text before the marker and rejoins it
	 * with everything from the next '&' onward.
	 */
	private String removeTransactionalValues(String pgRef)
	{
        if (pgRef.indexOf("&oas") != -1)
		{
			 String head = pgRef.substring(0,pgRef.indexOf("&oas"));

			 String tail ="";
			 // When no later '&' exists, tail stays empty and the rest of the URL is dropped. For
			 // example, "a?x=1&oas=2" becomes "a?x=1".
			 if(pgRef.indexOf("&",pgRef.indexOf("&oas")+1)>0)
			 {
			   // Searching from two past the marker skips the marker's own '&', so tail starts at
			   // the following parameter.
			   tail = pgRef.substring(pgRef.indexOf("&",pgRef.indexOf("&oas")+2),pgRef.length());

			 }

			 pgRef = head+tail;
		 }

		if (pgRef.indexOf("&_ti") != -1)
		{
			  String head = pgRef.substring(0,pgRef.indexOf("&_ti"));
			 String tail ="";
			 if(pgRef.indexOf("&",pgRef.indexOf("&_ti")+1)>0)
			 {
			   tail = pgRef.substring(pgRef.indexOf("&",pgRef.indexOf("&_ti")+2),pgRef.length());

			 }

			 pgRef = head+tail;
		 }

        if (pgRef.indexOf("&transactionid") != -1)
        {
			 String head = pgRef.substring(0,pgRef.indexOf("&transactionid"));
			 String tail ="";
			 if(pgRef.indexOf("&",pgRef.indexOf("&transactionid")+1)>0)
			 {
			   tail = pgRef.substring(pgRef.indexOf("&",pgRef.indexOf("&transactionid")+2),pgRef.length());

			 }

			 pgRef = head+tail;
		 }

        if (pgRef.indexOf("&language_code") != -1)
        {
			  String head = pgRef.substring(0,pgRef.indexOf("&language_code"));
			 String tail ="";
			 if(pgRef.indexOf("&",pgRef.indexOf("&language_code")+1)>0)
			 {
			   tail = pgRef.substring(pgRef.indexOf("&",pgRef.indexOf("&language_code")+2),pgRef.length());

			 }

			 pgRef = head+tail;

		 }

        if (pgRef.indexOf("&oapc") != -1)
        {
			 String head = pgRef.substring(0,pgRef.indexOf("&oapc"));
			 String tail ="";
			 if(pgRef.indexOf("&",pgRef.indexOf("&oapc")+1)>0)
			 {
			   tail = pgRef.substring(pgRef.indexOf("&",pgRef.indexOf("&oapc")+2),pgRef.length());

			 }

			 pgRef = head+tail;

		 }
		 return pgRef;
	}

}

package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.domain.Number;

/*
 * ===================================================================================
 * =======================================================+ Title - GrantsContextCO
 * ===================================================================================
 * =======================================================
 */

// ======================================================================
// Controller for the grants context region
// ======================================================================

public class GrantsContextCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: GrantsContextCO.java 120.0 2005/05/07 11:03:14 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");

	public GrantsContextCO()
	{
	}

	// data processing hook ------------------------------------------

	public void processFormData(OAPageContext pageContext, OAWebBean webBean)
	{
		// Both context values are resolved in processFormData, so CtxOrgId and the responsibility
		// parameters are set before processFormRequest runs. The organization is resolved first,
		// then the responsibility.
		super.processFormData(pageContext, webBean);

		// Get the Organization display name parameter passed when the LOV
		// is submitted, query for Organization ID.
		setOrganizationId(pageContext);
		// Set the responsibility context values in the input parameters
		// of the page.

		setResponsibilityId(pageContext);

	}

	// implicit data processing ------------------------------------------
	public void processRequest(OAPageContext pageContext, OAWebBean webBean)
	{
		super.processRequest(pageContext, webBean);
	}


	// --------------------------------------------------------------------
	// Controller's form events processing hook
	// --------------------------------------------------------------------

	/**
	 * Implicit/explicit form events processing. pageContext holds reference to
	 * the page context object. webBean represents the rendered region/web bean.
	 */
	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
	{
		super.processFormRequest(pageContext, webBean);

	}

	private void setOrganizationId(OAPageContext pageContext)
	{
		String paramSearchValue =  pageContext.getParameter("OrganizationName");
		String paramSearchId =  pageContext.getParameter("CtxOrgId");
		
		String search = paramSearchValue;
		String id = paramSearchId;

		// A null, empty or whitespace-only name counts as no organization. A non-blank name is
		// passed to the lookup untrimmed.
		if (search != null && (!"".equals(search.trim())))
		{
			OAApplicationModule rootAM = pageContext.getRootApplicationModule();
			Serializable[] params = { search };

			// The cast requires getOrganizationId to return a Number. Whatever it returns,
			// including null, is put into CtxOrgId.
			Number OrganizationId = (Number) rootAM.invokeMethod("getOrganizationId", params);

			// Set the "CtxOrgId" URL parameter to the organization id looked up
			// for the entered name

			pageContext.putParameter("CtxOrgId", OrganizationId);
		}
		else
		{
			// Set the "CtxOrgId" URL parameter to -1 since no Organization is entered
			if (id != "-1")

				pageContext.putParameter("CtxOrgId", new Number(-1));

		}
	}

	/**
	 * Get responsibility name parameter passed when the LOV is submitted, query
	 * responsibility_ID and application_id and set CtxRespId and CtxRespAppId
	 * parameters.
	 */
	private void setResponsibilityId(OAPageContext pageContext)
	{
		String paramSearchValue =  pageContext.getParameter("ResponsibilityKey");
		String paramSearchId =  pageContext.getParameter("CtxRespId");
		
		String search =paramSearchValue;
		String id =  paramSearchId;

		// A null, empty or whitespace-only key counts as no responsibility.
		if (search != null && (!"".equals(search.trim())))
		{
			// The key is upper-cased before lookup, so "sys admin" is looked up as "SYS ADMIN".
			// The same value is used for both lookups.
			search = search.toUpperCase();
			OAApplicationModule rootAM = pageContext.getRootApplicationModule();
			Serializable[] params = { search };

			Number responsibilityId = (Number) rootAM.invokeMethod("getResponsibilityId", params);
			// These are two separate lookups on the same key. Each result is put as returned, even
			// if null.
			Number applicationId = (Number) rootAM.invokeMethod("getApplicationId", params);


			pageContext.putParameter("CtxRespId", responsibilityId);

			pageContext.putParameter("CtxRespApplId", applicationId);
		}
		else
		{
			// Set the "CtxRespId" URL parameter to -1 since no responsibility
			// is entered

			if (id != "-1")
			{
				// With no responsibility, the id and the application id are both set to -1.
				pageContext.putParameter("CtxRespId", new Number(-1));
				pageContext.putParameter("CtxRespApplId", new Number(-1));
			}
		}
	}
}

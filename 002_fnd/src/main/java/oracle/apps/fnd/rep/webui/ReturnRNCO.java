/*
 * Fills the return-value region of a method details page from view objects that must already have
 * been queried. processRequest chooses the source by the "InterfaceType" request parameter. For
 * service beans, the first row of SBFunctionReturnVO gives the return type and any later rows are
 * listed as inner types. Otherwise, the first row of FunctionReturnVO gives a plain type text and
 * a formatted description. Types that carry an object id become links that fire an "SDODetails"
 * event with a DocumentId. processFormRequest turns that event into a forward to the object
 * details page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.FunctionReturnVOImpl;
import oracle.apps.fnd.rep.server.FunctionReturnVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.SBFunctionReturnVOImpl;
import oracle.apps.fnd.rep.server.SBFunctionReturnVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.Parameter;

public class ReturnRNCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: ReturnRNCO.java 120.3 2005/11/02 22:36:13 devalpha noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    ParametersTableAMImpl appModule =
      (ParametersTableAMImpl)pageContext.getApplicationModule(webBean);

    // populate method data
    OAMessageLayoutBean innertypesLayout =
      (OAMessageLayoutBean)webBean.findChildRecursive("InnertypesLayout");
    // Only the exact value "SERVICEBEAN" takes the service-bean path; a missing parameter or any
    // other value takes the FunctionReturnVO path.
    if("SERVICEBEAN".equals(pageContext.getParameter("InterfaceType")))
    {
      SBFunctionReturnVOImpl  sbReturnVO = (SBFunctionReturnVOImpl)
        appModule.findViewObject("SBFunctionReturnVO");
      // If the query has not run, the method returns before changing any bean, so the region keeps
      // its declared rendering.
      if (!sbReturnVO.isExecuted())
      {
        return;
      }

      // first() leaves the cursor on row one, so the later hasNext()/next() calls walk only rows
      // two onward as inner types.
      SBFunctionReturnVORowImpl sbReturnRow = (SBFunctionReturnVORowImpl)sbReturnVO.first();
      if (sbReturnRow == null)
      {
        // An empty result hides the whole region, not just the type fields.
        webBean.setRendered(false);
      }
      else
      {
        webBean.setRendered(true);

        OAFormattedTextBean returnTypeText =
          (OAFormattedTextBean)webBean.findChildRecursive("ReturnTypeText");
        OALinkBean returnTypeLink =
          (OALinkBean)webBean.findChildRecursive("ReturnTypeLink");
        OAMessageStyledTextBean returnDescription =
          (OAMessageStyledTextBean)webBean.findChildRecursive("ReturnDescription");

        // A non-null object id means the return type has its own details page, so the link
        // replaces the plain text; exactly one of the two beans is shown.
        if (sbReturnRow.getObjectId() != null)
        {
          returnTypeText.setRendered(false);
          returnTypeLink.setRendered(true);

          // The event name must match the "SDODetails" check in processFormRequest, and DocumentId
          // must match the parameter it reads back.
          FireAction action = new FireAction("SDODetails", true);
          Parameter parameter = new Parameter();
          parameter.setKey("DocumentId");
          parameter.setValue(sbReturnRow.getObjectId().toString());
          action.setParameters(new Parameter[]{parameter});
          returnTypeLink.setPrimaryClientAction(action);
          returnTypeLink.setCSSClass("OraLinkText");
          returnTypeLink.setText(sbReturnRow.getParameterType());
        }
        else
        {
          returnTypeText.setRendered(true);
          returnTypeLink.setRendered(false);

          returnTypeText.setText(sbReturnRow.getParameterType());
        }

        returnDescription.setRendered(true);
        // The shown description comes from IrepUtil, which is given both the row's description and
        // its attribute set.
        returnDescription.setText(pageContext,
            IrepUtil.getAttributeSetDesc(pageContext, sbReturnRow.getDescription(),
            sbReturnRow.getAttributeSet()));

        // Any row after the first is an inner type; with only one row, the inner-types layout is
        // hidden.
        if (sbReturnVO.hasNext())
        {
          innertypesLayout.setRendered(true);
          SBFunctionReturnVORowImpl innerRow = null;
          int count = 0;

          OAFlowLayoutBean innerTypesFlow =
            (OAFlowLayoutBean) innertypesLayout.findChildRecursive("InnerTypesFlow");
          // get rid of children from previous pass
          innerTypesFlow.clearIndexedChildren();
          // next() returns null after the last row, which ends the loop; count numbers the rows
          // from 1 to build unique bean ids.
          while((innerRow = (SBFunctionReturnVORowImpl)sbReturnVO.next()) != null)
          {
            count++;
            if (innerRow.getObjectId() == null)
            {
              OAFormattedTextBean innerItem = (OAFormattedTextBean)
              createWebBean(pageContext, "FORMATTED_TEXT_BEAN", null, "InnertypeNonlink" + count);
              innerItem.setCSSClass("OraFieldText");
              innerItem.setText(innerRow.getParameterType());
              innerTypesFlow.addIndexedChild(innerItem);
            }
            else
            {
              OALinkBean innerItem = (OALinkBean)
              createWebBean(pageContext, "LINK_BEAN", null, "InnerTypeLink" + count);

              FireAction action = new FireAction("SDODetails", true);
              Parameter parameter = new Parameter();
              parameter.setKey("DocumentId");
              parameter.setValue(innerRow.getObjectId().toString());
              action.setParameters(new Parameter[]{parameter});
              innerItem.setPrimaryClientAction(action);

              innerItem.setText(innerRow.getParameterType());
              innerItem.setCSSClass("OraLinkText");
              innerTypesFlow.addIndexedChild(innerItem);
            }
            // print a comma if needed
            if (sbReturnVO.hasNext())
            {
              OAFormattedTextBean innerItem = (OAFormattedTextBean)
              createWebBean(pageContext, "FORMATTED_TEXT_BEAN", null, "InnertypeComma" + count);
              innerItem.setCSSClass("OraFieldText");
              innerItem.setText(", ");
              innerTypesFlow.addIndexedChild(innerItem);
            }
          }

          // The prompt follows the number of inner rows: one row gives "Inner type", two or more
          // give "Inner types".
          if (count == 1)
          {
            innertypesLayout.setPrompt("Inner type");
          }
          else
          {
            innertypesLayout.setPrompt("Inner types");
          }
        }
        else
        {
          innertypesLayout.setRendered(false);
        }
      }
      // For service beans DescLayout is hidden whether or not a row was found, since their
      // description goes into ReturnDescription instead.
      webBean.findChildRecursive("DescLayout").setRendered(false);
    }
    else
    {
      FunctionReturnVOImpl functionReturnVO = (FunctionReturnVOImpl)
        appModule.findViewObject("FunctionReturnVO");
      if (!functionReturnVO.isExecuted())
      {
        return;
      }

      FunctionReturnVORowImpl functionReturnRow = (FunctionReturnVORowImpl)functionReturnVO.first();
      if (functionReturnRow == null)
      {
        webBean.setRendered(false);
      }
      else
      {
        webBean.setRendered(true);

        // Plain functions never show inner types or a link, so only the type text is filled.
        innertypesLayout.setRendered(false);

        OAFormattedTextBean returnTypeText =
          (OAFormattedTextBean)webBean.findChildRecursive("ReturnTypeText");
        OALinkBean returnTypeLink =
          (OALinkBean)webBean.findChildRecursive("ReturnTypeLink");

        returnTypeLink.setRendered(false);

        returnTypeText.setText(functionReturnRow.getType());

        // populate description
        OAFlowLayoutBean formattedDesc =
          (OAFlowLayoutBean)webBean.findChildRecursive("FormattedDesc");
        // The converted description is written into the FormattedDesc flow layout, using the row's
        // irep name and class type together with this controller and the "MethodReturnDescText"
        // value.
        TextConversionUtil.generateDescription(functionReturnRow.getDescription(),
                                               functionReturnRow.getIrepName(),
                                               functionReturnRow.getClassType(),
                                               formattedDesc, pageContext, this,
                                               "MethodReturnDescText");
      }
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String event = pageContext.getParameter("event");
    if (event != null)
    {
      if ("SDODetails".equals(event))
      {
        String documentId = pageContext.getParameter("DocumentId");
        oracle.jbo.domain.Number objectId = null;
        try
        {
          // A DocumentId that Number cannot parse becomes a user-facing OAException instead of
          // reaching the forward.
          objectId = new oracle.jbo.domain.Number(documentId);    
        }
        catch (Exception exc)
        {
          throw new OAException("Document id is not numeric.");
        }
        PageForwarderUtil.forwardToObjectDetailsPage(objectId, pageContext);
      }
    }
  }
}

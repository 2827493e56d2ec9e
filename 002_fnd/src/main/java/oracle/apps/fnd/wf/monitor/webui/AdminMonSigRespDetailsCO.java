/*
 * Fills the signature-details region from the first row of SignerDetailsVO, or hides the whole
 * region when that view object has no rows. Under a PSIG_ONLY policy the SigId and Signature items
 * are hidden. For any row found, getActualSigner runs a PL/SQL block that turns the signature id
 * into the signer's fnd_user name and writes it into the ActualSigner item. processFormRequest
 * only calls the base class.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * Controller for the signature response details region.
 */
public class AdminMonSigRespDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: AdminMonSigRespDetailsCO.java 120.1 2005/09/02 10:37:57 bjones noship $";
  /**
   * Evaluated once at class initialization to register the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Constructor
   */
  public AdminMonSigRespDetailsCO()
  {
  }

  /**
   * Process page request.
   */
  public void processRequest(OAPageContext pg, OAWebBean webBean)
  {
    super.processRequest(pg, webBean);

           // The view object comes from the application module bound to this region's bean, not
           // from the root module.
           OAViewObject sigdetailsVO = (OAViewObject)pg.getApplicationModule(webBean).findViewObject("SignerDetailsVO");
           OAMessageStyledTextBean valueBean;
           oracle.jbo.domain.Number sigID=null;
           String sigPolicy=null;
           String actSigner=null;
           // first() moves to the first row and returns it; a null result means the view object is
           // empty, and the else branch hides the region.
           if(sigdetailsVO.first()!=null)
           {	sigPolicy=(String) sigdetailsVO.getCurrentRow().getAttribute("SigPolicy");
          	sigID=(oracle.jbo.domain.Number) sigdetailsVO.getCurrentRow().getAttribute("SigId");
             // PSIG_ONLY hides only the SigId and Signature items; the signer lookup below still
             // runs.
             if(sigPolicy.equals("PSIG_ONLY"))
             {
                            //Null out the tags for sigId,Sig fields.
               valueBean = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("SigId");
               valueBean.setRendered(false);
               valueBean = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("Signature");
               valueBean.setRendered(false);
             }
             // Passes the first row's SigId; the rest of the region stays as rendered.
             getActualSigner(pg,webBean,sigID);
           }
           else
           {
              // Region should not be rendered if no details are present in the VO.
              OAWebBean webrgn = webBean;
              webrgn.setRendered(false);
           }

  }


  /**
   * Runs the PL/SQL block below through a callable statement from the region's transaction. On
   * success it puts the returned user name into the ActualSigner item; on failure it throws an
   * OAException, and the item is left untouched.
   */
  private void getActualSigner(OAPageContext ctx,OAWebBean webBean,oracle.jbo.domain.Number Id)
  {

              oracle.jbo.domain.Number sigID=Id;
              OAMessageStyledTextBean valueBean;


              // The block passes bind 1 (the signature id) to
              // WF_Dig_Sig_Evidence_Store.GetActualSignerInfo. It then reads user_name from
              // fnd_user for the user id that call returns and gives that name back through bind
              // 3.
              String plsqlBlock = " declare signername varchar2(200);                                    \n actualSigInfo varchar2(200);                                         \n begin                                                                \n   WF_Dig_Sig_Evidence_Store.GetActualSignerInfo(:1,:2,actualSigInfo);\n   select user_name into signername                                   \n   from fnd_user where user_id = actualSigInfo;                       \n   :3 := signername;                                                  \n end;                                                                 ";


               CallableStatement cs =
               ctx.getApplicationModule(webBean).getOADBTransaction().
               createCallableStatement(plsqlBlock, OADBTransaction.DEFAULT);

                String actSigner = null;

                try
                {

                  // The jbo Number is narrowed to an int for bind 1.
                  cs.setInt(1,sigID.intValue());
                  cs.registerOutParameter(2, Types.VARCHAR);
                  cs.registerOutParameter(3, Types.VARCHAR);
                  cs.execute();

                  // Bind 3 holds the user name from fnd_user.
                  actSigner = cs.getString(3);   // Will fill this string in a field in the Details Page.
                }
                catch(SQLException e)
                {
                  // SQL failures become error-level OAExceptions that carry the driver's message.
                  throw new OAException(e.getMessage(), OAException.ERROR);
                }
                catch(NumberFormatException e)
                {
                  throw new OAException(e.getMessage(), OAException.ERROR);
                }
                finally
                {
                  try
                  {
                    // Runs on success and failure alike. A failure to close also becomes an
                    // OAException, which in Java replaces any exception already thrown from the
                    // try block.
                    cs.close();
                  }
                  catch(Exception excp)
                  {
                    throw new OAException(excp.getMessage(), OAException.ERROR);
                  }
                }

       valueBean = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("ActualSigner");
       // Reached only after a successful call; the text is null when bind 3 returned no value.
       valueBean.setText(actSigner);

  }

  /**
   * Process button clicks
   */
  public void processFormRequest(OAPageContext pg, OAWebBean webBean)
  {
    // No buttons are handled here; form processing is left to the base class.
    super.processFormRequest(pg, webBean);

  }


}

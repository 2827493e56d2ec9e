package oracle.apps.fnd.profiles.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;
import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;

/**
 * Controller for the multi-level profile details page. It queries the profile's values for the
 * requested level, then shows the value column either as a plain text field or as an LOV,
 * depending on whether the profile has validation SQL.
 */
public class DetailsMultiPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DetailsMultiPageCO.java 120.0 2005/05/07 10:45:59 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Wires ValueLOV to the shared derived LOV region for the fixed profile codes handled below.
   * These codes bypass getLovSql and createLovVO. There are five mappings: the lookup code back
   * into ValueLOV, the derived option and value into their own fields, the profile name as passive
   * criteria, and the typed value as search criteria.
   */
  private void setSpecialLovRelations(OAPageContext pageContext, OAMessageLovInputBean myValue)
  {
    // Each Dictionary is one LOV mapping. Every slot is filled below before setLovRegion reads the
    // array.
    Dictionary params[] = new Dictionary[5];
    for ( int i = 0; i < params.length; ++i )
    {
      params[i] = new ArrayMap(4);
    }

      // Return the lookup code into the value field
    params[0].put("lovItemName","LookupCode");
    params[0].put("lovBaseItemName","ValueLOV");
    params[0].put("lovDirection","RESULT");
    params[0].put("lovRequiredFlag","N");


    params[1].put("lovItemName","DerivedOption");
    params[1].put("lovBaseItemName","DerivedProfileName");
    params[1].put("lovDirection","RESULT");
    params[1].put("lovRequiredFlag","N");


    params[2].put("lovItemName","DerivedValue");
    params[2].put("lovBaseItemName","DerivedProfileValue");
    params[2].put("lovDirection","RESULT");
    params[2].put("lovRequiredFlag","N");

      // Passive criteria param. We need to pass profilename into the LOV
    params[3].put("lovItemName","Meaning");
    params[3].put("lovBaseItemName","ProfileOptionName");
    params[3].put("lovDirection","PASSIVE_CRITERIA");
    params[3].put("lovRequiredFlag","N");


      // Use the value the user typed as search criteria on the lookup code
    params[4].put("lovItemName","LookupCode");
    params[4].put("lovBaseItemName","ValueLOV");
    params[4].put("lovDirection","CRITERIA");
    params[4].put("lovRequiredFlag","N");



    // The region is named here by its full path, unlike the generic branch, which reuses the
    // region code and application id already set on the bean.
    myValue.setLovRegion(pageContext, "/oracle/apps/fnd/lov/webui/FndProfileDerivedLovRN",0, params);
  }


  /**
   * Procedure to set up the region before it is rendered.
   * @param pageContext The current OA page's context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processRequest(pageContext, webBean);


    // ProfileName is the profile code. It is compared below against fixed codes such as PRINTER.
    String pName = pageContext.getParameter("ProfileName");
    OAApplicationModule myAM = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    String myLevel     = pageContext.getParameter("Level");
    String myContextId = pageContext.getParameter("ContextId");
    String uid  = pageContext.getParameter("UserId");
    String rid  = pageContext.getParameter("RespId");
    String ridapid  = pageContext.getParameter("RespAppId");
    String aid  = pageContext.getParameter("AppId");
    String site  = pageContext.getParameter("SiteLevel");


      // Set the title of the region so we get the pretty descriptive description
    OADefaultSingleColumnBean myRegion = (OADefaultSingleColumnBean)webBean.findIndexedChildRecursive("FNDPROFILEDETAILSMULTIREGION");
    // Desc is appended straight after the existing title text with no separator, so any spacing
    // must come from the region's title.
    String header = myRegion.getText() + pageContext.getParameter("Desc");
    myRegion.setText(header);


    // Level decides which single context column receives ContextId, and the rest are blanked so
    // the query targets only that level. If Level matches none of the four values, the raw UserId,
    // AppId, RespId, RespAppId and SiteLevel parameters are passed through unchanged.
    Serializable methodArgs[] = null;
    if ( "SITE".equals(myLevel) )
    {
      uid  = "";
      aid  = "";
      rid  = "";
      ridapid  = "";
      site = "on";


    } else if ("APPLICATION".equals(myLevel)) {
      uid  = "";
      aid  = myContextId;
      rid  = "";
      ridapid  = "";
      site = "off";

    } else if ("RESPONSIBILITY".equals(myLevel)) {
      uid  = "";
      aid  = "";
      rid  = myContextId;
      // A responsibility is keyed by its id together with its application id, so ContextAppId
      // supplies the second part.
      ridapid  = pageContext.getParameter("ContextAppId");
      site = "off";

    } else if ("USER".equals(myLevel)) {
      uid  = myContextId;
      aid  = "";
      rid  = "";
      ridapid  = "";
      site = "off";
    }

    // The order must match QueryDetails: profile name, user, application, responsibility
    // application, responsibility, site flag. Note that ridapid comes before rid.
    methodArgs = new Serializable[] {pName, uid, aid, ridapid, rid, site};



    ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ProfileDetailsMultiVO")).invokeMethod("QueryDetails", methodArgs);

    // Errors collected by the VO during the query are held here and raised only near the end,
    // after the value field has been set up.
    ArrayList errors = (ArrayList)((OAViewObject)pageContext.getApplicationModule(webBean).
                                          findViewObject("ProfileDetailsMultiVO")).invokeMethod("getVoErrors");


      // Get the form value bean called 'ProfileOptionName'
    OAFormValueBean profileNameStyledTextBean =
        (OAFormValueBean)webBean.findIndexedChildRecursive("ProfileOptionName");

      // Prepare the parent table for rendering, then set the profile name
    ((OATableBean)profileNameStyledTextBean.getAttributeValue(PARENT)).prepareForRendering(pageContext);
    profileNameStyledTextBean.setText(pageContext, pName);

      // If there is sql Validation we render the value attribute as an LOV
    String sqlValidation = (String)((OAFormValueBean)webBean.findIndexedChildRecursive("SqlValidation")).getText(pageContext);
    // Null means the profile has no validation SQL. Any non-null string, even an empty one, takes
    // the LOV path.
    if (sqlValidation != null)
    {
      webBean.findIndexedChildRecursive("ValueLOV").setRendered(true);
      webBean.findIndexedChildRecursive("Value").setRendered(false);

      String profileName = pageContext.getParameter("ProfileName");

      methodArgs= new Serializable[] { profileName, sqlValidation };


      OAMessageLovInputBean myValue = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("ValueLOV");

      // ReadOnly is read from each row's ReadOnly attribute, so editability is decided per row
      // rather than for the whole column.
      OADataBoundValueViewObject lovDbvo =
          new OADataBoundValueViewObject(myValue,"ReadOnly");
      myValue.setAttributeValue(READ_ONLY_ATTR,lovDbvo);


        // If we have specific profiles to process then
        // do the remaps ourselves and don't use the derived
        // LOV VO.

      if( (profileName.equals("PRINTER")) | ((profileName.equals("GL_SET_OF_BKS_NAME")) |
                                             (profileName.equals("PER_SECURITY_PROFILE_ID")) |
                                             (profileName.equals("AX_APPLICATION_NAME")) |
                                             (profileName.equals("FA_SECURITY_PROFILE_ID")) ) )

      {

        // These profiles use the fixed derived LOV region instead of a VO built from their
        // validation SQL.
        setSpecialLovRelations(pageContext, myValue);
      } else
      {


          // this method is sql query based.
        String lovSql = (String)myAM.invokeMethod("getLovSql",methodArgs);

          // Retrieve the columns of the select clause.
        String columns[] = (String[])(String[])myAM.invokeMethod("getColumns",methodArgs);

          // Ask the AM to create the derived LOV view object.
        Vector vo = (Vector)myAM.invokeMethod("createLovVO", new Serializable[] {lovSql,"LovVO", sqlValidation});

          // Set up some convenience references
        String       voInstName = "LovVO";



          // The following params are used as the parameter Dictionary object for LOV calls.
          // The direction tells how each field takes part in the LOV.
          //
          // Direction           Meaning
          // ---------           -------
          // RESULT              Is a result field that will be returned when the LOV selection is made
          // CRITERIA            Current field value is used as a search parameter into the current LOV view object
          // PASSIVE_CRITERIA    Current field value is used to help narrow the LOV search
        Dictionary params[] = new Dictionary[4];
        // The generic path uses four mappings. Which of them target LookupCode or Meaning depends
        // on getDisplayedSelectIntoField for field "0": only the exact string "TRUE" maps the
        // lookup code; any other result maps the meaning.
        for ( int i = 0; i < params.length; ++i )
        {
          params[i] = new ArrayMap(4);
        }

          //Check whether the displayed select-into field is the lookup code and
          //build out the Dictionary accordingly.

      if(((String)myAM.invokeMethod("getDisplayedSelectIntoField", new Serializable[] {"0"})).equals("TRUE"))
      {
          // Return the lookup code into the value field

        params[0].put("lovItemName","LookupCode");
        params[0].put("lovBaseItemName","ValueLOV");
        params[0].put("lovDirection","RESULT");
        params[0].put("lovRequiredFlag","N");


          // Match on the lookup code
        params[1].put("lovItemName","LookupCode");
        params[1].put("lovBaseItemName","ValueLOV");
        params[1].put("lovDirection","CRITERIA");
        params[1].put("lovRequiredFlag","N");

      }
      else
      {
          // Display the meaning in the value field to the user


        params[0].put("lovItemName","Meaning");
        params[0].put("lovBaseItemName","ValueLOV");
        params[0].put("lovDirection","RESULT");
        params[0].put("lovRequiredFlag","N");


          // Match on the meaning
        params[1].put("lovItemName","Meaning");
        params[1].put("lovBaseItemName","ValueLOV");
        params[1].put("lovDirection","CRITERIA");
        params[1].put("lovRequiredFlag","N");

      }

        // Passive criteria param. We need to pass profilename into the LOV
      params[2].put("lovItemName","ProfileName");
      // The profile name is taken from the hidden ProfileOptionName field.
      params[2].put("lovBaseItemName","ProfileOptionName");
      params[2].put("lovDirection","PASSIVE_CRITERIA");
      params[2].put("lovRequiredFlag","N");

        // sql validation param. We need to get the SQL to process and bubble this up into the lov vo
      params[3].put("lovItemName","SqlValidation");
      // The validation SQL is passed as passive criteria from the hidden field of the same name,
      // so the LOV side receives it with each search.
      params[3].put("lovBaseItemName","SqlValidation");
      params[3].put("lovDirection","PASSIVE_CRITERIA");
      params[3].put("lovRequiredFlag","N");

        // Set the LOV region with the mappings above
        myValue.setLovRegion(pageContext, myValue.getLovRegionCode(), myValue.getLovRegionApplicationId().intValue(),
                           params);
    }


    } else {
      // Without validation SQL, only the plain text field is shown.
      webBean.findIndexedChildRecursive("ValueLOV").setRendered(false);
      webBean.findIndexedChildRecursive("Value").setRendered(true);


      OAMessageTextInputBean myValue = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Value");

      OADataBoundValueViewObject lovDbvo =
          new OADataBoundValueViewObject(myValue,"ReadOnly");
      // This uses the same per-row ReadOnly binding as the LOV branch.
      myValue.setAttributeValue(READ_ONLY_ATTR,lovDbvo);

    }






      // Raising throws, so when errors exist the LevelImage source below is never set.
      if (errors.size() > 0 )
      {

        OAAttrValException.raiseBundledOAAttrValException(errors);
      }

    OAImageBean myImage = (OAImageBean)webBean.findIndexedChildRecursive("LevelImage");

    // The image source is "/OA_MEDIA/" followed by the row's LevelImage attribute; for example,
    // "x.gif" becomes "/OA_MEDIA/x.gif".
    FixedBoundValue prefix = new FixedBoundValue("/OA_MEDIA/");

    OADataBoundValueViewObject dbvo=new OADataBoundValueViewObject(myImage,"LevelImage");

    ConcatBoundValue concatvo=new ConcatBoundValue(new BoundValue[] {prefix,dbvo});
    myImage.setAttributeValue(SOURCE_ATTR, concatvo);



  }

  /**
   * Procedure to handle form submissions; commits the transaction on Submit.
   * @param pageContext The current OA page's context
   * @param webBean The web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Submit commits all pending changes in the page's application module.
    if (pageContext.getParameter("Submit") != null)
    {
      ((OAApplicationModule)pageContext.getApplicationModule(webBean)).getTransaction().commit();
      // The confirmation is queued before the forward. The forward reruns processRequest, so the
      // details are queried again after the commit.
      pageContext.putDialogMessage(new OAException("FND", "HE_SAVED", null, OAException.CONFIRMATION, null));
      pageContext.forwardImmediatelyToCurrentPage(null,true,"N");

    }
  }




}

/*
 * Builds the personalization context region, checking that each context level has a description
 * and setting up the level, LOV and site selection controls. The workspace's context levels are
 * first copied into a map from type to value. Five types are then walked in a fixed order: the
 * application module looks up each description, which is written back onto the workspace and
 * saved; a missing description or a lookup exception becomes a dialog message. Absent levels and
 * failing lookups each add an empty row through the application module. Finally, the org and
 * responsibility LOVs show the selected levels' descriptions, and the site checkbox reads its
 * checked state from a request parameter at render time.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.server.RichPersonalizationAMImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * Controller for the personalization context region.
 *
 */
public class PersonalizationContextRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PersonalizationContextRNCO.java 120.0.12020000.2 2016/03/08 12:43:19 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    
    final RichPersonalizationAMImpl am = (RichPersonalizationAMImpl)
      pageContext.getApplicationModule(webBean);

      PersonalizationHelper helper =
        new PersonalizationHelper(pageContext);

      // Stays false unless the workspace's context levels include a "site" entry. It later decides
      // whether the site checkbox is preset to checked.
      Boolean siteLevelExists = false;

        PersonalizationHelper.Workspace workspace =
          helper.getWorkspace();
        PersonalizationHelper.Level[] levels = workspace.getSelectedLevels();
        HashMap ctxLevelsMap = new HashMap(10);
        PersonalizationHelper.Level[] ctxLevels = workspace.getContextLevels();

        ArrayList  messageList = new ArrayList(5);
        HashMap errorMap = new HashMap(5);
        //the array used to preserve order below, so that org's message
        //is displayed before responsibility
        for (int i=0; i<ctxLevels.length; ++i)
        { ctxLevelsMap.put(ctxLevels[i].getType(), ctxLevels[i].getValue()); }
        // The map is keyed by level type, so a context level of type "site" is enough to mark the
        // site level as present.
        if (ctxLevelsMap.containsKey("site"))
        { siteLevelExists = true; }
        String[] ctxLevelTypes = {"function",
                                  "verticalization",
                                  "localization",
                                  "org",
                                  "responsibility"};
        //Validate the description of each context-level before populating
        //the VO for the selection UI.
        int applId = helper.getConfiguration().getInitApplicationID();
        for (int i=0; i<ctxLevelTypes.length; ++i)
        {
          String levelType = ctxLevelTypes[i];
          // Null when the workspace has no context level of this type; that case takes the else
          // branch and adds an empty row with flag true.
          String levelValue = (String) ctxLevelsMap.get(levelType);
          if (levelValue != null)
          {
            String levelDesc = null;
            try
            {
              levelDesc = am.getLevelDescription(levelType, levelValue, applId);
              // A null description only queues a message. No row is added and the workspace is not
              // saved for this level.
              if (levelDesc == null)
              {
                String levelName = PersonalizationHelper.getLevelTypeDisplayName(levelType);
                MessageToken[] tokens =
                { new MessageToken("LEVEL_NAME", levelName, false)};
                messageList.add(new OAException(pageContext.getMessage("FND", "PERZ_LEVEL_DESC_ERR",
                                                tokens)));
              }
              else
              {
                // Every context level of this type gets the description, so duplicate entries of
                // one type all stay in step.
                for (int j=0; j<ctxLevels.length; ++j)
                {
                  if (levelType.equals(ctxLevels[j].getType()))
                  {
                    ctxLevels[j].setDescription(levelDesc);
                  }
                }
                // Saves after each resolved level, so descriptions found before a later failure
                // are already persisted.
                workspace.save();
              }
            }
            catch (OAPersonalizationException ex)
            {
              errorMap.put(levelType, levelValue);
              String fmsg = ex.getMessage();
              String levelName = PersonalizationHelper.getLevelTypeDisplayName(levelType);
              MessageToken[] tokens =
              { new MessageToken("OAE_MESSAGE", fmsg, false),
              new MessageToken("LEVEL_NAME", levelName, false)};
              messageList.add(new OAException(pageContext.getMessage("FND", "PERZ_LEVEL_TOOL_RECG_ERR",
                                              tokens)));
              // A level whose lookup threw still gets an empty row, but with flag false; a level
              // absent from the context gets flag true.
              am.addEmptyRow(levelType,false);
            } // END OF internal catch block
          }
          else
          {
            am.addEmptyRow(levelType,true);
          }
        }
        
        // Messages are posted only after the loop, so they appear in the same order as the type
        // array.
        for (int k=0; k<messageList.size(); ++k)
        {
          pageContext.putDialogMessage((OAException) messageList.get(k));
        }

        //Lov Components
        for (int i=0; i<levels.length; ++i)
        {
          // Uses the selected levels, not the context levels, so the LOVs show the descriptions of
          // the user's current selection.
          if (levels[i].getType().equals("org"))
          {
            OAMessageLovInputBean choiceBean = (OAMessageLovInputBean)
              webBean.findChildRecursive("orgLOV");               
            choiceBean.setValue(pageContext, levels[i].getDescription());
          }
          else if (levels[i].getType().equals("responsibility"))
          {
            OAMessageLovInputBean choiceBean = (OAMessageLovInputBean)
            webBean.findChildRecursive("respLOV");              	
              choiceBean.setValue(pageContext, levels[i].getDescription());
          }
        }

        if (ctxLevelsMap.containsKey("site"))
        { siteLevelExists = true; }
        OAMessageCheckBoxBean siteCB = (OAMessageCheckBoxBean)
          webBean.findIndexedChildRecursive("siteCheckBox");
        if (siteCB != null)
        {
          siteCB.setPrompt(pageContext.getMessage("FND", "PERZ_SITE_PROMPT",
                                                  null));
          siteCB.setText(pageContext.getMessage("FND", "PERZ_SITE_TEXT", null));

          // The binding below reads this parameter. Setting it to "on" here makes the checkbox
          // render checked when a site level exists.
          if (siteLevelExists)
          { pageContext.putParameter("siteCheckBoxValue", "on"); }
          siteCB.setCheckedBinding(new BoundValue()
          {
            // Evaluated at render time. For example, "on" gives TRUE, while null or any other
            // value gives FALSE.
            public Object getValue(RenderingContext ctx)
            {
              OAPageContext pageContext = OARenderingContext.getOAPageContext(ctx);
              String val = pageContext.getParameter("siteCheckBoxValue");
              return ("on".equals(val)? Boolean.TRUE : Boolean.FALSE);
            }
          });
        }
    
  }

  /**
   * Only delegates to the superclass; this region handles no form events of its own.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

}

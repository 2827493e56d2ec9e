/*
 * Loads an application module by its full definition name as a child of a shared parser module
 * under the page's root module, and reports the names of the view objects it holds. parseRegion
 * drives the work: it finds the parser module and calls createApplicationModule to reuse or create
 * the child. It then stores the child in regionAM and the child's view object names in voNames,
 * which getVoNames returns until setVoNames or another parse replaces them. getViewObjects turns a
 * list of names into view objects of a given module.
 */
package oracle.apps.fnd.wf.worklist.service.util;

import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.jbo.InvalidObjNameException;
import oracle.jbo.NameClashException;
import oracle.jbo.NoDefException;
import oracle.jbo.PersistenceException;
import oracle.jbo.ViewObject;

/**
 * This class loads an application module definition and exposes its view object names.
 */


public class AMParser
{

  public static final String  RCS_ID =
    "$Header: AMParser.java 120.0.12020000.3 2016/06/07 10:19:38 devuser1 noship $";
  public static final boolean  RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private OAApplicationModule regionAM ;
  private HashMap<String, String> voMap ;
  private String[] voNames ;

  public AMParser()
  {
  }

  public String[] parseRegion(String amDefinition, OAPageContext context)
  {
    // The parser module is looked up by the instance name WLRNParserAM1 under the root module, and
    // the loaded module is created beneath it.
    regionAM = createApplicationModule(amDefinition, (OAApplicationModule)context.getRootApplicationModule().findApplicationModule("WLRNParserAM1"));
    voNames= regionAM.getViewObjectNames(true, true);
    return  voNames;  
  }




  public OAApplicationModule createApplicationModule(String definition,  OAApplicationModule parserAM)
  {
    OAApplicationModule rootAM = null;

    try
    {
    	  String amDefinition[] = definition.split("\\.");
          // The child's instance name is the last dotted segment plus 1:
          // oracle.apps.x.server.FooAM gives FooAM1, and a definition without dots such as FooAM
          // also gives FooAM1.
          String parserAMName = amDefinition[amDefinition.length-1]+"1";
        rootAM = (OAApplicationModule)parserAM.findApplicationModule(parserAMName);

        // An existing child of that name is reused, so repeated parses of one definition share a
        // single instance and creation happens only on the first request.
        if(null == rootAM)
        {
          rootAM = (OAApplicationModule)(parserAM.createApplicationModule(parserAMName, definition));
        }
    }
    catch(InvalidObjNameException e)
    {
      throw new OAException("AM Name provided is Invalid: "+e.getMessage());
    }
      catch(NameClashException e)
    {
      throw new OAException("FND",e.getMessage());
    }
      catch(NoDefException e)
    {
      throw new OAException("There is no AM with this name: "+e.getMessage());
    }   
 
      catch(PersistenceException e)
    {
        throw new OAException("FND",e.getMessage());
    }
      catch(Exception e)
    {
        throw new OAException("There is no AM with this name: "+e.getMessage());
    }

    return rootAM;
  }

  public ViewObject[] getViewObjects(String []voNames, OAApplicationModule regionAM)
  {
    // The array's runtime type is OAViewObject, so each found view object must be of that type to
    // be stored.
    ViewObject []viewObjects= new OAViewObject[voNames.length];

    for(int i=0; i<voNames.length; i++)
    {
      viewObjects[i] = regionAM.findViewObject(voNames[i]);
    }

    return viewObjects;

  }


  public void setVoNames(String[] voNames)
  {
    this.voNames = voNames;
  }

  public String[] getVoNames()
  {
    return voNames;
  }
}

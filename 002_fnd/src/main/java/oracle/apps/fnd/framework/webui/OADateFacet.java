/*
 * Holds date facet options in the order they are added. getFacetOptions returns the internal list
 * itself, so changes a caller makes to it show in the option count.
 */
package oracle.apps.fnd.framework.webui;

import java.util.ArrayList;
import java.util.List;

public class OADateFacet
{  
  public final static String RCS_ID = "$Header: OADateFacet.java 120.0.12020000.5 2018/12/25 17:07:08 devuser1 noship $";

  private List<OADateFacetOption> dateFacetOptions = new ArrayList<OADateFacetOption>();

  public void addFacetOption(OADateFacetOption dfo)
  {
    dateFacetOptions.add(dfo); 
  }

  public List<OADateFacetOption> getFacetOptions()
  {
    return dateFacetOptions;
  }

  public int getNumberOfFacetOptions()
  {
    return dateFacetOptions.size();
  }
}

/*
 * Ordered list of AdvInputParameter objects; the Vector is created on the first add. Lookups
 * outside the range return null and an empty list counts as zero. clone builds a new list from a
 * clone of each parameter, so editing the copy's parameters leaves the originals unchanged.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.util.Vector;

public class AdvInputParameters {

  public static final String RCS_ID="$Header: AdvInputParameters.java 120.0 2005/05/07 09:54:59 builder noship $";

  private Vector parameters = null;

  public void addParameter(AdvInputParameter parameter) {
    if (parameters == null)
      parameters = new Vector();

    parameters.addElement(parameter);
  }

  /**
   * Returns null for a negative or too large index, or when nothing was added.
   */
  public AdvInputParameter getParameters(int index) {
      AdvInputParameter result = null;

      if (parameters != null && index >=0 && index < parameters.size())
      {
         result = (AdvInputParameter)parameters.elementAt(index);
      }

      return result;
  }

  public int getNumOfParamters() {
      int result = 0;
      if (parameters != null)
      {
        result =  parameters.size();
      }
      return result;
  }

  public Object clone() {
      AdvInputParameters ret = new AdvInputParameters();

      for (int i=0; parameters!=null && i<parameters.size(); i++ )
         ret.addParameter((AdvInputParameter)((AdvInputParameter)parameters.elementAt(i)).clone());

      return ret;
  }

  public void debug() {
      // Relies on getParameters returning non-null for every index below the count.
      for (int i=0; i < getNumOfParamters(); i++) {
         AdvInputParameter param = getParameters(i);
         param.debug();
      }
  }

}

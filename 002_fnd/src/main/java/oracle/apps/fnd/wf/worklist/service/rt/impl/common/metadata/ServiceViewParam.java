/*
 * Holds one parameter's metadata for a service view in five independent fields, each read and
 * written through its own getter and setter pair. The accessors store and return the given
 * reference with no checks, so the last setter call for a field wins.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.metadata;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewParamsMD;
import oracle.jbo.domain.Number;

/**
 * Mutable parameter metadata. All five fields start null, and each getter returns null until its
 * matching setter runs.
 */
public class ServiceViewParam implements IServiceViewParamsMD
{
  public static final String RCS_ID="$Header: ServiceViewParam.java 120.0.12020000.1 2013/03/25 16:00:43 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * getParam and setParam read and write this field; there is no field called param.
   */
  String name = null;
  String type = null;
  Number sequence = null;
  String value = null; 
  String valueType = null;

  /*========== metadata defaults ============*/
  
  public ServiceViewParam()
  {
  }

  /*============ metadata methods ===========*/

  public String getParam()
  {
    return name;
  }

  public void setParam(String name)
  {
    this.name = name;
  }
  
  public Number getSeq()
  {
    return sequence;
  }

  /**
   * Any value is accepted, including null, which getSeq then returns.
   */
  public void setSeq(Number sequence)
  {
    this.sequence = sequence;
  }  
  
  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  /**
   * getValue and getValueType are separate fields; setting one leaves the other unchanged.
   */
  public String getValue()
  {
  	return this.value;
  }
  
  public void setValue(String value)
  {
  	this.value = value;
  }  

  public String getValueType()
  {
    return valueType;
  }

  public void setValueType(String valueType)
  {
    this.valueType = valueType;
  }
}

/*
 * Describes a custom notification header read through MsgAttrVO's getRenderAttributes method on
 * WorklistAM, with the notification id as its single parameter. The inner converter turns an array
 * of message attribute rows into Attribute objects. Each object takes its name from the first
 * attribute definition and its value from the NumberValue, DateValue or TextValue column, chosen
 * by the row's Type.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewAttrsMD;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.VOExecutor;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.IDataToXMLConverter;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.type.DefaultVOToXMLConverter;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;

public class ProductHeader extends Executable {
	public static final String RCS_ID = "$Header: ProductHeader.java 120.0.12020000.4 2015/09/01 10:57:33 builduser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");    
	public String _name = "Header";
  public String _execName = "Custom Header";
  public String _execDesc = "Custom Header";

	// Notification Id is passed as parameter
	public String[][] params = { 
		{"Notification Id ", null, "String", "0"}, 
	};
	/*    Attrn             Title from viewObject def.          attManager Attr mapping            Label */
	public String[][] viewAttributes = {
		{"DisplayName", "Display Name", "String", "0", 				null, null,"Display Name"}, 
		{"TextValue", "Text Value", "String", "1", 				    null, null,"Text Value"},                
	};
	
  /**
   * Returns null when the value is null or not a Row array, and throws unless exactly two
   * attribute definitions are given.
   */
  public class ProductHeaderAttrsToXMLConverter implements IDataToXMLConverter{
      public Object convert(Object value, IServiceViewAttrsMD[] attrDefs) throws Exception {
          if (value == null) return null;

          if (attrDefs == null || attrDefs.length != 2) throw new Exception("Incorrect view attribute definition. Only 2 attributes should be set for Name and Value");
          String attrName = attrDefs[0].getAttrname();
          attrDefs[1].getAttrname();

          if (value instanceof Row[])
          {
              Row[] attrs = (Row[])value;

              java.util.List atrs = new ArrayList();
              oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute newAttr = null;
                
              for (int i = 0; i < attrs.length; i++) {

                // Rows whose name column is null are skipped, but ids come from the row index, so
                // they can have gaps; for example, keeping rows 0 and 2 gives ids 0 and 2.
                if ( (String)attrs[i].getAttribute(attrDefs[0].getAttrname()) != null) {
                  // Create a new Attribute that will be added to the section
                      newAttr = new oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute();
                      newAttr.setId(String.valueOf(i));
                      newAttr.setName((String)attrs[i].getAttribute(attrName));
                      String type = (String)attrs[i].getAttribute("Type");
                      Object value1 = null;
                      // Type is compared ignoring case; any other type, including a null one,
                      // reads TextValue.
                      if ("Number".equalsIgnoreCase(type))
                        value1 = attrs[i].getAttribute("NumberValue");
                      else if ("Date".equalsIgnoreCase(type)) {
                        Date date = (Date)attrs[i].getAttribute("DateValue");
                        // Dates are converted to UTC and marked with the type Date; Number and
                        // text values keep no type.
                        value1 = new DefaultVOToXMLConverter().convertToUTC(date);
                        newAttr.setType("Date");
                      } else 
                        value1 = attrs[i].getAttribute("TextValue");

                      // A null column value stays null instead of becoming the string null.
                      newAttr.setValue(value1==null?null:value1.toString());
                      atrs.add(newAttr);
                }
            }

              // Can return an empty array when every row had a null name.
              return atrs.toArray(new oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute[0]);
      
          }
          return null;
      }
      
  }
	
	public ProductHeader() {
		setExecutor();
	}
	//abstract methods
	// Need to validate context
	public void initialize(Object context) throws Exception {
		if (_exec == null)
			throw new Exception("Executor not initialized");
			// should do validation here.
		_exec.setParams(context);
	}
	public String[][] getParams() {
		return params;
	}
	public String[][] getAttributes() {
		return viewAttributes;
	}
	/**
	 * Stores the notification id in the value slot of the only parameter row.
	 */
	public void setParameters(String value) {
		params[0][1] = value;
	}
	/**
	 * setExecutor.
	 */
	public void setExecutor() {
		_exec = new VOExecutor();
	}
	public String getCannonicalAMName() {
		return "oracle.apps.fnd.wf.worklist.server.WorklistAM";
	}
	public String getVOName() {
		return "MsgAttrVO";
	}
	public String getImplMethod() {
		return "getRenderAttributes";
	}

	public String getName() {
		return _name;
	}
    public String getExecName() {
      return _execName;
    }

    public String getExecDesc() {
      return _execDesc;
    }
}

/*
 * Holds one procedure-mapping record: a parameter name, an action type, a data type, and a
 * variable's level, name, position, direction and value. It also carries ids tying it to a
 * transaction stage and an optional link to that stage's data. processString fills the fields one
 * chunk at a time, using lastElement from StackElement to choose the field, and parses the numeric
 * fields with Integer.parseInt. The stage-data link is set separately through setStageData.
 */
package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

public class Ecx_Proc_Mappings extends StackElement
{
   public static final String RCS_ID="$Header: Ecx_Proc_Mappings.java 120.0 2005/05/07 08:54:40 appldev noship $";
   public static final boolean RCS_ID_RECORDED = 
                                   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	 int procmapId;
	 int transtageId;
         String parameterName;
	 /**
	  * Parsed as an int; for example, "1050" gives 1050, the same value as
	  * ActionTypes.PROCEDURE_CALL.
	  */
	 int actionType;
	 String dataType;
	 int variableLevel;
	 String variableName;
	 int variablePos;
	 String variableDirection;
	 String variableValue;
         /**
          * Stays null until setStageData is called, because processString never sets it.
          */
         Ecx_Tran_Stage_Data stageData; 


 /**
  * Int fields start at -1 and strings at "" until a setter or processString fills them. A field
  * still holding -1 therefore means its tag was never read, unless the data itself contained -1.
  */
 public Ecx_Proc_Mappings()
 {
	procmapId = -1;
	transtageId = -1;
	parameterName = "";
	actionType = -1;
	dataType = "";
	variableLevel = -1;
	variableName = "";
	variablePos = -1;
	variableDirection = "";
	variableValue = "";
	stageData = null;
  }
  
  public Ecx_Tran_Stage_Data getStageData()
  {
      return stageData;
    }
			

   public void setStageData(Ecx_Tran_Stage_Data stage)
   {
	stageData = stage;
  }

public int getProcmapId()
{
	return procmapId;
}

public void setProcmapId(int proc)
{
   procmapId = proc;
}

public int getTranStageId()
{
	return transtageId;
}

public void setTranStageId(int trans)
{
	transtageId = trans;
}

public String getParameterName()
{
	return parameterName;
}

public void setParameterName(String param)
{
	parameterName = param;
}

public int getActionType()
{
        return actionType;
}

public void setActionType(int action)
{
	actionType = action;
}

public String getDataType()
{
	return dataType;
}

public void setDataType(String data)
{
	dataType = data;
}

public int getVariableLevel()
{
	return variableLevel;
}

public void setVariableLevel(int level)
{
	variableLevel = level;
}

public String getVariableName()
{
	return variableName;
}

public void setVariableName(String var)
{
	variableName = var;
}

public int getVariablePos()
{
	return variablePos;
}

public void setVariablePos(int varpos)
{
	variablePos = varpos;
}

public String getVariableDirection()
{
	return variableDirection;
}

public void setVariableDirection(String dir)
{
	variableDirection = dir;
}

public String getVariableValue()
{
        return variableValue;
}

public void setVariableValue(String strVal)
{
	variableValue = strVal;
}

  public void processString(String strChunk)
{
 

        // Acts only when a tag is pending. Tags that match none of the ten branches are cleared
        // without setting anything.
        if(!(lastElement.equals("")))
          {

            if(lastElement.equals("PROCMAP_ID"))
              {
                // Integer.parseInt throws NumberFormatException for empty or non-numeric text such
                // as " 5". The exception skips the reset below, so lastElement keeps the tag.
                setProcmapId(Integer.parseInt(strChunk));
              }
            else if(lastElement.equals("TRANSTAGE_ID"))
              {
                setTranStageId(Integer.parseInt(strChunk));
              }
            else if(lastElement.equals("PARAMETER_NAME"))
              {
                setParameterName(strChunk);
              }
            else if(lastElement.equals("ACTION_TYPE"))
              {
                setActionType(Integer.parseInt(strChunk));
              }
            else if(lastElement.equals("DATA_TYPE"))
              {
                setDataType(strChunk);
              }
            else if(lastElement.equals("VARIABLE_LEVEL"))
              {
                setVariableLevel(Integer.parseInt(strChunk));
              }
            else if(lastElement.equals("VARIABLE_NAME"))
              {
                setVariableName(strChunk);
              }
            else if(lastElement.equals("VARIABLE_POS"))
              {
                setVariablePos(Integer.parseInt(strChunk));
              }
            else if(lastElement.equals("VARIABLE_DIRECTION"))
              {
                setVariableDirection(strChunk);
              }
            else if(lastElement.equals("VARIABLE_VALUE"))
              {
                setVariableValue(strChunk);
              }    

           // Clearing the tag means only the first chunk after it is taken; a later chunk for the
           // same element is ignored.
           lastElement = "";
          }              
        }

}

package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class provides utility/library functions to print the actions stored in
 * an Ecx_Tran_Stage_Data.
 */
public class ActionLib
{

  public static final String RCS_ID = "$Header: ActionLib.java 120.0 2005/05/07 08:54:27 appldev noship $";
  /**
   * The static initializer runs this call once, when the class is first loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * getCondOperator1 returns this value when an action has no condition. The conditional start and
   * end methods both test for it.
   */
  private static final int   INVALID   = -1;
  /**
   * These are the typeFlag values printActions recognises when labelling section headings.
   */
  private static final int   ROOT      = 1;
  private static final int   DOCUMENT  = 2;
  private static final int   ELEMENT   = 3;
  private static final int   ATTRIBUTE = 4;



  /**
   * Prints the actions of the vectors of Ecx_Tran_Stage_Data, separated into
   * pre-process, in-process and post-process.
   * @param sb is the buffer to print to
   * @param preProcess is the vector of Ecx_Tran_Stage_Data with pre-process stages
   * @param inProcess is the vector of Ecx_Tran_Stage_Data with in-process stages
   * @param postProcess is the vector of Ecx_Tran_Stage_Data with post-process stages
   * @param newLine is true if the output should be on a new line
   * @param typeFlag to indicate the type of xml document element
   */
  public static void printActions(StringBuffer sb,
                                  Vector preProcess,
                                  Vector inProcess,
                                  Vector postProcess,
                                  boolean newLine,
                                  int    typeFlag         )
  {
    Ecx_Tran_Stage_Data tSubStage;
    // Each section numbers its items from 1 on its own, so the in-process list restarts at "1)"
    // even after pre-process items.
    int preCt  = 1;
    int inCt   = 1;
    int postCt = 1;
    int i;
    // This counts the sections already written. A later section prefixes "<br><br>" only when the
    // count is non-zero, so the output never opens with a gap when earlier vectors are null.
    int outputFlag = 0;
    String nodeType = "";

    // This break is written before any section heading, even when all three vectors are null.
    if (newLine) sb.append("<br><br>");

    // Any typeFlag outside 1 to 4, including INVALID, leaves nodeType empty, and the section
    // headings carry no suffix.
    if(typeFlag == ROOT)
      nodeType = "(Root)";
    else if(typeFlag == DOCUMENT)
      nodeType = "(Document)";
    else if(typeFlag == ELEMENT)
      nodeType = "(Element)";
    else if(typeFlag == ATTRIBUTE)
      nodeType = "(Element)";


    // A null vector skips its whole section. A non-null vector must hold at least one element,
    // because elementAt(0) is read before the loop and throws ArrayIndexOutOfBoundsException on an
    // empty vector.
    if (preProcess != null)
    {
      // Example: with newLine false and typeFlag ROOT, two pre-process items, a null in-process
      // vector and one post-process item give "Pre-Process(Root):<br>\n1) ...<br>2)
      // ...<br><br>Post-Process(Root):<br>\n1) ...".
      sb.append("Pre-Process" + nodeType + ":<br>\n");
      // The first item is printed before the loop, so "<br>" falls only between items and never
      // before the first or after the last.
      tSubStage = (Ecx_Tran_Stage_Data) preProcess.elementAt(0);
      printTransformation(sb, tSubStage, preCt);
      preCt++;
      for (i = 1; i < preProcess.size(); i++)
      {
        tSubStage = (Ecx_Tran_Stage_Data) preProcess.elementAt(i);
        sb.append("<br>");
        printTransformation(sb, tSubStage, preCt);
        preCt++;
      }
      outputFlag ++;
    }


    if (inProcess != null)
    {
      if(outputFlag !=0 )
        sb.append("<br><br>");

      sb.append("In-Process" + nodeType + ":<br>\n");
      tSubStage = (Ecx_Tran_Stage_Data) inProcess.elementAt(0);
      printTransformation(sb, tSubStage, inCt);
      inCt++;
      for (i = 1; i < inProcess.size(); i++)
      {
         tSubStage = (Ecx_Tran_Stage_Data) inProcess.elementAt(i);
         sb.append("<br>");
         printTransformation(sb, tSubStage, inCt);
         inCt++;
      }     
      outputFlag ++;
    }

    // Post-process is the last section, so outputFlag is not incremented after it.
    if (postProcess != null)
    {
      if (outputFlag != 0)
         sb.append("<br><br>");

       sb.append("Post-Process" + nodeType + ":<br>\n");
       tSubStage = (Ecx_Tran_Stage_Data) postProcess.elementAt(0);
       printTransformation(sb, tSubStage, postCt);
       postCt++;
       for (i = 1; i < postProcess.size(); i++)
       {
	   tSubStage = (Ecx_Tran_Stage_Data) postProcess.elementAt(i);
           sb.append("<br>");
           printTransformation(sb, tSubStage, postCt);
           postCt++;
       }
    }
  }



  /**
   * Prints a single Ecx_Tran_Stage_Data transformation
   * @param sb is the buffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printTransformation(StringBuffer sb,
                                          Ecx_Tran_Stage_Data current,
                                          int ct)
  {
    int blockCount = 0;

    if (current.getCondOperator1() != INVALID) blockCount++;


    // Dispatch on the action code. Codes 10 and 3000 are written inline and never pass through
    // printConditionalExpressionStart, so a condition on those records is not shown. Every other
    // listed code goes to a method that writes its own "ct) " prefix.
    if (current.getActionType() == 10)
    {
      sb.append(ct + ") " + "Create Global Variable: " + current.getVariableName() + "(G)");
    }
    else if (current.getActionType() == 1050)
    {
      printProcedureCall(sb, current, ct);
    }
    else if (current.getActionType() == 3040)
    {
      printPerformConcat(sb, current, ct);
    }
    else if (current.getActionType() == 3030)
    {
      printPerformSubstring(sb, current, ct);
    }
    else if (current.getActionType() == 30)
    {
      printAssignVariable(sb, current, ct);
    }
    else if (current.getActionType() == 1130)
    {
      printGetPredefinedVariable(sb, current, ct);
    }
    else if (current.getActionType() == 4000)
    {
      printSimpleMathFunction(sb, current, ct, "ADD");
    }
    else if (current.getActionType() == 4010)
    {
      printSimpleMathFunction(sb, current, ct, "SUBTRACT");
    }
    else if (current.getActionType() == 4020)
    {
      printSimpleMathFunction(sb, current, ct, "MULTIPLY");
    }
    else if (current.getActionType() == 4030)
    {
      printSimpleMathFunction(sb, current, ct, "DIVIDE");
    }
    else if (current.getActionType() == 2110)
    {
      printConvertFromOAGAmount(sb, current, ct);
    }
    else if (current.getActionType() == 2030)
    {
      printConvertFromOAGDatetime(sb, current, ct);
    }
    else if (current.getActionType() == 2040)
    {
      printConvertFromOAGOpAmt(sb, current, ct);
    }
    else if (current.getActionType()  == 2050)
    {
      printConvertFromOAGQuantity(sb, current, ct);
    }
    else if (current.getActionType()  == 2100)
    {
      printConvertToOAGAmount(sb, current, ct);
    }
    else if (current.getActionType() == 2000)
    {
      printConvertToOAGDatetime(sb, current, ct);
    }
    else if (current.getActionType() == 2010)
    {
      printConvertToOAGOpAmt(sb, current, ct);
    }
    else if (current.getActionType() == 2020)
    {
      printConvertToOAGQuantity(sb, current, ct);
    }
    else if (current.getActionType() == 40)
    {
      printAssignNextSeq(sb, current, ct);
    }
    else if (current.getActionType() == 3000)
    {
      sb.append(ct + ") " + "Insert into Database Table");
    }
    else if (current.getActionType() == 6000)
    {
      printDeriveAddressIdFromLoc(sb, current, ct);
    }
    else if (current.getActionType() == 6010)
    {
      printDeriveParentIdFromLoc(sb, current, ct);
    }
    else if (current.getActionType() == 1120)
    {
      printSendErrorMessage(sb, current, ct);
    }
    else if (current.getActionType() == 100)
    {
      printExecuteFunctionCall(sb, current, ct);
    }
    else if (current.getActionType() == 3020)
    {
      printExitProgram(sb, current, ct);
    }
    else
    {
      // Codes not listed above still produce a numbered line, so the item count stays in step with
      // the vector.
      sb.append(ct + ") " + "Action code " + current.getActionType() + " (Unknown)");
    }
  }



  /**
   * Print prefix part of conditional expression
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printConditionalExpressionStart(StringBuffer sb,
                                                      Ecx_Tran_Stage_Data current,
                                                      int ct)
  {
    // The condition text appears only when an operator is set. INVALID (-1) marks an unconditional
    // action, which gets just the "ct) " prefix. Every caller pairs this with
    // printConditionalExpressionEnd on the same record, so the "{" opened here is closed there.
    // Calling one without the other leaves unbalanced braces in the output.
    if (current.getCondOperator1() != INVALID)
    {
      String condVar, condVal;
      // A non-empty constant wins over the variable name and is printed in single quotes. The name
      // and its direction suffix are used only when the constant is the empty string. The getters
      // must not return null, because equals is called on their result.
      if (!current.getCondVar1Constant().equals(""))
      {
        condVar = "'" + current.getCondVar1Constant() + "'";
      }
      else
      {
        condVar = current.getCondVar1Name();
        if (current.getCondVar1Direction().equals("S"))
          condVar = condVar + "(S)";
        else if (current.getCondVar1Direction().equals("T"))
          condVar = condVar + "(T)";
        else if (current.getCondVar1Direction().equals("G"))
          condVar = condVar + "(G)";
      }
      if (!current.getCondVal1Constant().equals(""))
      {
        condVal = "'" + current.getCondVal1Constant() + "'";
      }
      else
      {
        condVal = current.getCondVal1Name();
        if (current.getCondVal1Direction().equals("S"))
          condVal = condVal + "(S)";
        else if (current.getCondVal1Direction().equals("T"))
          condVal = condVal + "(T)";
        else if (current.getCondVal1Direction().equals("G"))
          condVal = condVal + "(G)";
      }
      // Example: ct 3, condition variable "QTY" with direction "S", and condition value constant
      // "0" give "3) if QTY(S) ", then the operator text from ActionTypes, then " '0' then {<br>".
      sb.append(ct + ") " + "if " + condVar + " ");
      sb.append(ActionTypes.getCondOperator(current.getCondOperator1()));
      sb.append(" " + condVal + " then {<br>");
    }
    else
    {
      sb.append(ct + ") ");
    }

  }



  /**
   * Print suffix part of conditional expression
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   */
  private static void printConditionalExpressionEnd(StringBuffer sb,
                                                    Ecx_Tran_Stage_Data current)
  {
    // This tests the same operator as printConditionalExpressionStart, so a closing brace is
    // written exactly when an opening one was.
    if (current.getCondOperator1() != INVALID)
    {
      sb.append("<br>}");
    }
  }



  /**
   * Print procedure call
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printProcedureCall(StringBuffer sb, Ecx_Tran_Stage_Data current, int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Procedure call: " + current.getCustomProcedureName() + "<br>(<br>");

    Vector tempV = current.getProcMappings();
    // The parameter list is printed only when getProcMappings returns non-null. A non-null list
    // must hold at least one mapping, because element 0 is read without a size check.
    if (tempV != null)
    {
      Ecx_Proc_Mappings procMapTemp = (Ecx_Proc_Mappings) tempV.elementAt(0);

      sb.append("&nbsp;&nbsp;" + procMapTemp.getParameterName() + " => ");
      // Direction "U" marks a literal value, which is printed in quotes in place of a variable
      // name.
      if (procMapTemp.getVariableDirection().equals("U"))
      {
         sb.append("'" + procMapTemp.getVariableValue() + "'");
      }
      else
      {
        sb.append(procMapTemp.getVariableName());
      }

      for (int i = 1; i < tempV.size(); i++)
      {
        procMapTemp = (Ecx_Proc_Mappings) tempV.elementAt(i);
        // The separator goes before each later parameter only, so no comma follows the last one.
        // Example: mappings P1 with direction "U" and value "X", and P2 naming V with direction
        // "T", give "&nbsp;&nbsp;P1 => 'X', <br>&nbsp;&nbsp;P2 => V(T)".
        sb.append(", <br>");
         sb.append("&nbsp;&nbsp;" + procMapTemp.getParameterName() + " => ");
        if (procMapTemp.getVariableDirection().equals("U"))
          sb.append("'" + procMapTemp.getVariableValue() + "'");
        else
        {
          sb.append(procMapTemp.getVariableName());
          // For these parameters the variable name gets an S, T or G suffix. Any other direction
          // prints the bare name.
          if (procMapTemp.getVariableDirection().equals("S"))
            sb.append("(S)");
          else if (procMapTemp.getVariableDirection().equals("T"))
            sb.append("(T)");
          else if (procMapTemp.getVariableDirection().equals("G"))
            sb.append("(G)");
        }
      }
      sb.append("<br>)");
    }
    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Print the perform concat call
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printPerformConcat(StringBuffer sb, Ecx_Tran_Stage_Data current, int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Perform Concatenation:<br>");
  

    sb.append(current.getVariableName());
    // The direction tag S, T or G follows the variable name. Any other direction, including empty,
    // adds nothing. The same pattern recurs for every variable and operand in this class.
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append(" = ");
    // An empty constant means the operand is a variable; otherwise the constant is printed in
    // quotes. Example: target "FULL" (T), operand1 name "FIRST" (S) and operand2 constant "-" give
    // "FULL(T) = FIRST(S) + '-'".
    if (current.getOperand1Constant().equals(""))
    {
      sb.append(current.getOperand1Name());
      if (current.getOperand1Direction().equals("S"))
        sb.append("(S)");
      else if (current.getOperand1Direction().equals("T"))
        sb.append("(T)");
      else if (current.getOperand1Direction().equals("G"))
        sb.append("(G)");
     }
    else
      sb.append("'" + current.getOperand1Constant() + "'");

    sb.append(" + ");
  
    if (current.getOperand2Constant().equals(""))
    {
      sb.append(current.getOperand2Name());
      if (current.getOperand2Direction().equals("S"))
        sb.append("(S)");
      else if (current.getOperand2Direction().equals("T"))
        sb.append("(T)");
      else if (current.getOperand2Direction().equals("G"))
        sb.append("(G)");
    }
    else
      sb.append("'" + current.getOperand2Constant() + "'");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Print a substring action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printPerformSubstring(StringBuffer sb, Ecx_Tran_Stage_Data current, int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Perform Substring:<br>");


    sb.append(current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");
    
    sb.append(" = ");
    sb.append("Substring of ");
    if (current.getOperand1Constant().equals(""))
    {
      sb.append(current.getOperand1Name());
      if (current.getOperand1Direction().equals("S"))
        sb.append("(S)");
      else if (current.getOperand1Direction().equals("T"))
        sb.append("(T)");
      else if (current.getOperand1Direction().equals("G"))
        sb.append("(G)");
    }
    else
    {
      // A constant source string is printed without quotes here, unlike in concatenation.
      sb.append(current.getOperand1Constant());
    }
  
    sb.append(" starting at position ");
    // Start position and length come only from the operand2 and operand3 constants. They are
    // printed as stored, even when empty, and their names are never consulted.
    sb.append(current.getOperand2Constant());
    sb.append(" with length of " + current.getOperand3Constant());
    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Print the assign variable action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printAssignVariable(StringBuffer sb,
                                          Ecx_Tran_Stage_Data current,
                                          int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Assign Variable Value:<br>");

    sb.append(current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append(" = ");
    if (current.getOperand1Constant().equals(""))
    {
      sb.append(current.getOperand1Name());
      if (current.getOperand1Direction().equals("S"))
        sb.append("(S)");
      else if (current.getOperand1Direction().equals("T"))
        sb.append("(T)");
      else if (current.getOperand1Direction().equals("G"))
        sb.append("(G)");
    }
    else
      sb.append("'" + current.getOperand1Constant() + "'");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Print a get predefined variable action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printGetPredefinedVariable(StringBuffer sb,
                                                 Ecx_Tran_Stage_Data current,
                                                 int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Get Predefined Variable Value:<br>");

    sb.append(current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append(" = ");
    // The right side is always the quoted default value, whatever direction the variable has.
    sb.append("'" + current.getDefaultValue() + "'");
    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Prints a simple math function, assuming it uses
   * operand1 (op) operand2 = variable
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   * @param op is the operator, such as ADD
   */
  private static void printSimpleMathFunction(StringBuffer sb,
                                              Ecx_Tran_Stage_Data current,
                                              int ct,
                                              String op)
  {
    String operand1 ="", operand2 ="", value ="";

    // Math operand constants are printed without quotes, unlike in assignment and concatenation.
    if (current.getOperand1Constant().equals(""))
    {
      operand1 = current.getOperand1Name();

      if (current.getOperand1Direction().equals("S"))
        operand1 = operand1 + "(S)";
      else if (current.getOperand1Direction().equals("T"))
        operand1 = operand1 + "(T)";
      else if (current.getOperand1Direction().equals("G"))
        operand1 = operand1 + "(G)";
    }
    else
      operand1 = current.getOperand1Constant() ;

    if (current.getOperand2Constant().equals(""))
    {
      operand2 = current.getOperand2Name() ;

      if (current.getOperand2Direction().equals("S"))
        operand2 = operand2 + "(S)";
      else if (current.getOperand2Direction().equals("T"))
        operand2 = operand2 + "(T)";
      else if (current.getOperand2Direction().equals("G"))
        operand2 = operand2 + "(G)";
    }
    else
      operand2 = current.getOperand2Constant();

    // The target variable is printed with no direction suffix in math expressions.
    value = current.getVariableName();
    
    // Both operands are assembled before the condition prefix is written, so the prefix sits
    // directly ahead of the expression with no heading line between.
    printConditionalExpressionStart(sb, current, ct);
    
    // op must be one of the four strings passed by printTransformation. Any other string writes
    // nothing between the condition prefix and suffix. Example: operand1 "A" (S), operand2
    // constant "5", variable "X" and op "SUBTRACT" give "X = A(S) - 5".
    if(op.equals("ADD"))
    	sb.append(value + " = " +operand1 + " + " +operand2 );
    else if(op.equals("SUBTRACT"))
    	sb.append(value + " = " +operand1 + " - " +operand2 );
    else if(op.equals("MULTIPLY"))
    	sb.append(value + " = " +operand1 + " * " +operand2 );
    else if(op.equals("DIVIDE"))
    	sb.append(value + " = " +operand1 + " / " +operand2 );
    
    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Print the assign next sequence action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printAssignNextSeq(StringBuffer sb, Ecx_Tran_Stage_Data current, int ct)
  {
    printConditionalExpressionStart(sb, current, ct);


    sb.append(current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append(" = ");
    // Example: variable "X" with no direction and sequence "ORDER_SEQ" give "X =
    // ORDER_SEQ.NEXTVAL". This action has no heading line, unlike most others.
    sb.append(current.getSequenceName() + ".NEXTVAL");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Prints the convert from OAG amount action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printConvertFromOAGAmount(StringBuffer sb, Ecx_Tran_Stage_Data current, int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Convert From OAG Amount:<br>");

    sb.append("Convert OAG Amount -- ");
    // Only operand names are used here. Operand1 is the source, the variable is the target,
    // operand2 is the currency and operand3 is the credit/debit field. Constants are never
    // printed.
    sb.append(current.getOperand1Name());
    if (current.getOperand1Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand1Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand1Direction().equals("G"))
      sb.append("(G)");

    sb.append(" to Target Amount -- ");
    sb.append(current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append("<br>");

    sb.append("Target Currency: " + current.getOperand2Name());
    if (current.getOperand2Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand2Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand2Direction().equals("G"))
      sb.append("(G)");

    // The non-breaking spaces keep the currency and the credit/debit field on one line.
    sb.append(" &nbsp; ");

    sb.append("Target Credit/Debit: " + current.getOperand3Name());
    if (current.getOperand3Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand3Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand3Direction().equals("G"))
      sb.append("(G)");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Prints the convert from OAG datetime action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printConvertFromOAGDatetime(StringBuffer sb,
                                                  Ecx_Tran_Stage_Data current,
                                                  int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Convert From OAG Datetime:<br>");

    sb.append("Convert OAG Datetime -- " + current.getOperand1Name());
    if (current.getOperand1Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand1Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand1Direction().equals("G"))
      sb.append("(G)");

    sb.append(" to Target Datetime -- " + current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Prints the convert from OAG operating amount action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printConvertFromOAGOpAmt(StringBuffer sb,
                                               Ecx_Tran_Stage_Data current,
                                               int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Convert From OAG Operating Amount:<br>");

    sb.append("Convert OAG Operating Amount -- " + current.getOperand1Name());
    if (current.getOperand1Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand1Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand1Direction().equals("G"))
      sb.append("(G)");
    sb.append(" to Target Operating Amount -- " + current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append("<br>");

    sb.append("Target Currency: " + current.getOperand2Name());
    if (current.getOperand2Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand2Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand2Direction().equals("G"))
      sb.append("(G)");

    sb.append(" &nbsp; ");

    sb.append("Target UOM: " + current.getOperand3Name());
    if (current.getOperand3Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand3Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand3Direction().equals("G"))
      sb.append("(G)");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Prints the convert from OAG quantity action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printConvertFromOAGQuantity(StringBuffer sb,
                                                  Ecx_Tran_Stage_Data current,
                                                  int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Convert From OAG Quantity:<br>");

    sb.append("Convert OAG Quantity -- " + current.getOperand1Name());
    if (current.getOperand1Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand1Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand1Direction().equals("G"))
      sb.append("(G)");
    sb.append(" to Target Quantity -- " + current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append("<br>");

    sb.append("Target UOM: " + current.getOperand2Name());
    if (current.getOperand2Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand2Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand2Direction().equals("G"))
      sb.append("(G)");

    printConditionalExpressionEnd(sb, current);
  }


  /**
   * Print the convert to OAG amount action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printConvertToOAGAmount(StringBuffer sb, Ecx_Tran_Stage_Data current, int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Convert To OAG Amount:<br>");

    sb.append("Convert Source Amount -- " + current.getOperand1Name());
    if (current.getOperand1Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand1Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand1Direction().equals("G"))
      sb.append("(G)");

    sb.append(" to OAG Amount -- " + current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append("<br>");

    sb.append("Source Currency: " + current.getOperand2Name());
    if (current.getOperand2Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand2Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand2Direction().equals("G"))
      sb.append("(G)");

    sb.append(" &nbsp; ");

    sb.append("Source Credit/Debit: " + current.getOperand3Name());
    if (current.getOperand3Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand3Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand3Direction().equals("G"))
      sb.append("(G)");

    printConditionalExpressionEnd(sb, current);
  }


  /**
   * Prints the convert to OAG datetime action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printConvertToOAGDatetime(StringBuffer sb,
                                                Ecx_Tran_Stage_Data current,
                                                int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Convert To OAG Datetime:<br>");

    sb.append("Convert Source Datetime -- " + current.getOperand1Name());
    if (current.getOperand1Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand1Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand1Direction().equals("G"))
      sb.append("(G)");

    sb.append(" to OAG Datetime -- " + current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    printConditionalExpressionEnd(sb, current);
  }




  /**
   * Prints the convert to OAG operating amount action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printConvertToOAGOpAmt(StringBuffer sb,
                                             Ecx_Tran_Stage_Data current,
                                             int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Convert To OAG Operating Amount:<br>");

    sb.append("Convert Source Operating Amount -- " + current.getOperand1Name());
    if (current.getOperand1Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand1Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand1Direction().equals("G"))
      sb.append("(G)");
    sb.append(" to OAG Operating Amount -- " + current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append("<br>");

    sb.append("Source Currency: " + current.getOperand2Name());
    if (current.getOperand2Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand2Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand2Direction().equals("G"))
      sb.append("(G)");

    sb.append(" &nbsp; ");

    sb.append("Source UOM: " + current.getOperand3Name());
    if (current.getOperand3Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand3Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand3Direction().equals("G"))
      sb.append("(G)");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Prints the convert to OAG quantity action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printConvertToOAGQuantity(StringBuffer sb,
                                                Ecx_Tran_Stage_Data current,
                                                int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Convert To OAG Quantity:<br>");

    sb.append("Convert Source Quantity -- " + current.getOperand1Name());
    if (current.getOperand1Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand1Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand1Direction().equals("G"))
      sb.append("(G)");
    sb.append(" to OAG Quantity -- " + current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append("<br>");

    sb.append("Source UOM: " + current.getOperand2Name());
    if (current.getOperand2Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand2Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand2Direction().equals("G"))
      sb.append("(G)");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Prints the derive address ID from location action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printDeriveAddressIdFromLoc(StringBuffer sb,
                                                  Ecx_Tran_Stage_Data current,
                                                  int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Derive Address ID From Location Code:<br>");

    sb.append("Derive Target Address ID: " + current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append("<br>");

    // The ORG ID target comes from operand3, while operand2 is reserved for the address type code
    // below.
    sb.append("Derive Target ORG ID: " + current.getOperand3Name());
    if (current.getOperand3Direction().equals("S"))
      sb.append("(S)");
    else if (current.getOperand3Direction().equals("T"))
      sb.append("(T)");
    else if (current.getOperand3Direction().equals("G"))
      sb.append("(G)");

    sb.append("<br>");
    sb.append("From Source Location Code -- ");

    // A constant location code is quoted and followed by a space. A variable gets its suffix and
    // then a space, so both forms run straight into the address type text.
    if (!current.getOperand1Constant().equals(""))
    {
      sb.append("'" + current.getOperand1Constant() + "' ");
    }
    else
    {
      sb.append(current.getOperand1Name());
      if (current.getOperand1Direction().equals("S"))
        sb.append("(S)");
      else if (current.getOperand1Direction().equals("T"))
        sb.append("(T)");
      else if (current.getOperand1Direction().equals("G"))
        sb.append("(G)");

      sb.append(" ");
    }

    // The address type is read from the operand2 constant. Only "0" to "3" get a label; any other
    // value adds nothing after the location code.
    if (current.getOperand2Constant().equals("0"))
      sb.append("with the Address Type of 'Customer'");
    else if (current.getOperand2Constant().equals("1"))
      sb.append("with the Address Type of 'Supplier'");
    else if (current.getOperand2Constant().equals("2"))
      sb.append("with the Address Type of 'Internal Location'");
    else if (current.getOperand2Constant().equals("3"))
      sb.append("with the Address Type of 'Bank Branch'");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Prints the derive parent ID from locations action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printDeriveParentIdFromLoc(StringBuffer sb,
                                                 Ecx_Tran_Stage_Data current,
                                                 int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Derive Parent ID From Location Code:<br>");

    sb.append("Derive Target Parent ID: " + current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append("<br>");
    sb.append("From Source Location Code: ");

    if (!current.getOperand1Constant().equals(""))
    {
      sb.append("'" + current.getOperand1Constant() + "' ");
    }
    else
    {
      sb.append(current.getOperand1Name());
      if (current.getOperand1Direction().equals("S"))
        sb.append("(S)");
      else if (current.getOperand1Direction().equals("T"))
        sb.append("(T)");
      else if (current.getOperand1Direction().equals("G"))
        sb.append("(G)");

      sb.append(" ");
    }

    // Same address type mapping as for the address ID, read from the operand2 constant.
    if (current.getOperand2Constant().equals("0"))
      sb.append("with the Address Type of 'Customer'");
    else if (current.getOperand2Constant().equals("1"))
      sb.append("with the Address Type of 'Supplier'");
    else if (current.getOperand2Constant().equals("2"))
      sb.append("with the Address Type of 'Internal Location'");
    else if (current.getOperand2Constant().equals("3"))
      sb.append("with the Address Type of 'Bank Branch'");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Prints the send error message action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printSendErrorMessage(StringBuffer sb, Ecx_Tran_Stage_Data current, int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Send Error Message:<br>");

    // A message constant is printed without quotes. Otherwise the operand2 variable is printed
    // with its direction suffix.
    if (!current.getOperand2Constant().equals(""))
    {
      sb.append("Send Error Message -- " + current.getOperand2Constant() + " to ");
    }
    else
    {
      sb.append("Send Error Message -- '" + current.getOperand2Name());
      if (current.getOperand2Direction().equals("S"))
        sb.append("(S)");
      else if (current.getOperand2Direction().equals("T"))
        sb.append("(T)");
      else if (current.getOperand2Direction().equals("G"))
        sb.append("(G)");
        
      sb.append(" to ");
    }

    // The recipient is picked by the operand1 constant, "1" or "2". Any other value leaves the
    // text ending in " to ".
    if (current.getOperand1Constant().equals("1"))
      sb.append("Trading Partner");
    else if (current.getOperand1Constant().equals("2"))
      sb.append("System Administrator");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Prints the execute function call action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printExecuteFunctionCall(StringBuffer sb,
                                               Ecx_Tran_Stage_Data current,
                                               int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    sb.append("Execute Function Call:<br>");

    sb.append(current.getVariableName());
    if (current.getVariableDirection().equals("S"))
      sb.append("(S)");
    else if (current.getVariableDirection().equals("T"))
      sb.append("(T)");
    else if (current.getVariableDirection().equals("G"))
      sb.append("(G)");

    sb.append(" = Value Returned by Function -- ");
    // The function name is printed in quotes after the target variable.
    sb.append("'" + current.getFunctionName() + "'");

    printConditionalExpressionEnd(sb, current);
  }



  /**
   * Prints the exit program action
   * @param sb is the StringBuffer to print to
   * @param current is the current Ecx_Tran_Stage_Data to print
   * @param ct is the count of the current transformation
   */
  private static void printExitProgram(StringBuffer sb, Ecx_Tran_Stage_Data current, int ct)
  {
    printConditionalExpressionStart(sb, current, ct);

    // This action has no operands, so the conditional wrapper is the only part that varies.
    sb.append("Exit Program");

    printConditionalExpressionEnd(sb, current);
  }

}

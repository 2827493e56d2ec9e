/*
 * Renders a test notification message. One text bean is created for each attribute whose name
 * starts with NTF_MSG, and SENTDATE, TESTDB and TYPE are collected as they are met. All of this
 * happens in a single pass over the message attributes, sorted by name. After the loop,
 * placeholders in the NTF_MSG1 and NTF_MSG3 beans are replaced with the collected values. Last,
 * the view object's sort order is changed again for its later use.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.wf.worklist.server.WorklistAMImpl;
import oracle.jbo.domain.Date;

public class TestFWKMailerRGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: TestFWKMailerRGCO.java 120.3 2009/04/18 19:43:24 sudchakr ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Builds text beans for the notification message attributes, ordered by
    // name, and fills in the placeholders of NTF_MSG1 and NTF_MSG3.
    Date sentDateValue=null;
    String testDbValue=null;
    String typeValue=null;
    NtfUtil ntfUtil=new NtfUtil(pageContext.getRootApplicationModule(),
        pageContext.getRootApplicationModule().getOADBTransaction()); 

    // the notification id must be numeric
    String ntfIdStr=pageContext.getParameter("NtfId");
    // Checks only that NtfId parses as an integer. A missing or non-numeric value throws
    // NumberFormatException, and the parsed value is not used afterwards.
    new Integer(ntfIdStr);


    // get a VO for the message attributes ordered by name
    OAViewObject msgAttrVO = (OAViewObject) ((WorklistAMImpl) pageContext.getApplicationModule(webBean))
        .findViewObject("MsgAttrVO");
    // Sorting by name decides the order of the beans. Names are compared as text, so NTF_MSG10
    // comes before NTF_MSG2.
    msgAttrVO.setOrderByClause("MsgAttribsEO.NAME");
    // exec the query
    msgAttrVO.executeQuery();
    // Moves the row iterator back before the first row so that the loop below visits every row.
    msgAttrVO.reset();
    // step through the rows , building message layout beans
    while (msgAttrVO.hasNext())
    {
      OARow msgAttrRow = (OARow) msgAttrVO.next();
      String name=(String) msgAttrRow.getAttribute("Name");

      // add custom message layout beans (NTF_MSG%) to the dynamic layout region
      if (name.startsWith("NTF_MSG")) 
      {
        // add a blank line before NTF_MSG2 and NTF_MSG5
        if (name.equalsIgnoreCase("NTF_MSG2")|name.equalsIgnoreCase("NTF_MSG5"))
        {
          // With rows NTF_MSG1, NTF_MSG2 and NTF_MSG3, the beans come out as MSG1, a blank spacer,
          // MSG2 and MSG3. The spacer has empty text and a one-space prompt.
          OAMessageStyledTextBean msgTextLayout =
                  (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
          webBean.addIndexedChild(msgTextLayout);
          msgTextLayout.setText("");
          msgTextLayout.setPrompt(" ");
          msgTextLayout.setVAlign("top");
        }

        // each bean gets the attribute name as its ID
        // so that the placeholders can be replaced below
        
        String value = ntfUtil.getDisplayValue((String)msgAttrRow.getAttribute("Type"),
                                               (String)msgAttrRow.getAttribute("Format"),
                                               (String)msgAttrRow.getAttribute("TextValue"),
                                               (oracle.jbo.domain.Number)msgAttrRow.getAttribute("NumberValue"),
                                               (Date)msgAttrRow.getAttribute("DateValue"));                 
        // The attribute name becomes the bean ID, and the placeholder lookups after the loop
        // depend on that. NTF_MSG1 and NTF_MSG3 must therefore be among the rows, or those lookups
        // return no bean.
        OAMessageStyledTextBean msgTextLayout =(OAMessageStyledTextBean)
            createWebBean(pageContext, "MESSAGE_TEXT", null, name);
        
        webBean.addIndexedChild(msgTextLayout);

        msgTextLayout.setText(value);
        msgTextLayout.setVAlign("top"); 
      }
      else if (name.equalsIgnoreCase("SENTDATE"))
      {
        // Kept as a raw date and formatted only when it is substituted, through the session's NLS
        // services.
        sentDateValue= (Date)msgAttrRow.getAttribute("DateValue");
      }
      else if (name.equalsIgnoreCase("TESTDB"))
      {
        testDbValue= ntfUtil.getDisplayValue((String)msgAttrRow.getAttribute("Type"),
                                             (String)msgAttrRow.getAttribute("Format"),
                                             (String)msgAttrRow.getAttribute("TextValue"),
                                             (oracle.jbo.domain.Number)msgAttrRow.getAttribute("NumberValue"),
                                             (Date)msgAttrRow.getAttribute("DateValue"));
      }
      else if (name.equalsIgnoreCase("TYPE"))
      {
        typeValue= ntfUtil.getDisplayValue((String)msgAttrRow.getAttribute("Type"),
                                             (String)msgAttrRow.getAttribute("Format"),
                                             (String)msgAttrRow.getAttribute("TextValue"),
                                             (oracle.jbo.domain.Number)msgAttrRow.getAttribute("NumberValue"),
                                             (Date)msgAttrRow.getAttribute("DateValue"));
      }
    }

    // Replace the placeholders in the message texts
    OAMessageStyledTextBean ntfMsg1=(OAMessageStyledTextBean)webBean.findIndexedChildRecursive("NTF_MSG1");
    String msgText=ntfMsg1.getText();
    // The replacements take effect only if the attribute text of NTF_MSG1 contains &TESTDB and
    // &SENTDATE.
    msgText=replaceWord(msgText,"&TESTDB",testDbValue);
    msgText=replaceWord(msgText,"&SENTDATE",pageContext.getOANLSServices().dateToString( sentDateValue));
    ntfMsg1.setText(msgText);

    OAMessageStyledTextBean ntfMsg3=(OAMessageStyledTextBean)webBean.findIndexedChildRecursive("NTF_MSG3");
    ntfMsg3.setText(replaceWord(ntfMsg3.getText(),"&TYPE",typeValue));
   
    // Reset the order by clause of the VO
    msgAttrVO.setOrderByClause("length(MsgAttribsEO.NAME) desc");
  }

  /**
   * Replaces only the first occurrence of sub and returns word unchanged when sub is absent. For
   * example, word "DB &TESTDB ok", sub "&TESTDB" and rep "X" give k = 3, and the result is "DB " +
   * "X" + " ok" = "DB X ok".
   */
  public String replaceWord(String word, String sub, String rep)
  {
    int k;
    StringBuffer temp=null;
    k = word.indexOf(sub);

    if (k < 0) 
    {
      return word;
    }
    else 
    {
      temp = new StringBuffer(word.substring(0,k) + rep + word.substring(k + sub.length()));
      return temp.toString();
    }
  }
  
  /**
   * ProcessFormRequest logic for a region corresponding to request events
   * generated from with in the region only
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Only hands the request to the superclass, so no form events are handled for this region.
    super.processFormRequest(pageContext, webBean);
  }

}

/*
 * Represents comparison criteria in two ways. Built with an element name, it is handed to
 * QueryCriteriaParser, and add turns each matching element's element, operator, operand and
 * joinCondition attributes into a row map. Built with column, condition and value, it checks one
 * condition, rewrites it into SQL operator and operand form, and toMap returns the result. Both
 * paths map IS, NOT, GREATER, LESS, START, END and CONTAIN to ICriteriaElement's operator strings
 * and add wildcards for the like forms.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Date;
import oracle.sql.DATE;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryCriterion implements ICriteriaElement {
 public static final String RCS_ID = 
    "$Header: QueryCriterion.java 120.0.12020000.2 2014/01/20 18:39:02 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
  "%packagename%");
  private String _criteriaName = null;
  private String _queryCriteria;
  private String _operator;
  private String _operand;
  private String _joinCondition = null;

  public QueryCriterion(String element) {
    super();
    _criteriaName = element;
  }

   /**
    * A null or blank join condition is stored as a single space, the same value toMap uses when
    * none was set.
    */
   public QueryCriterion(String queryCriteria, String condition,
                        String value, String joinCondition) throws Exception {
   this(queryCriteria,condition,value);
   if(joinCondition == null || "".equalsIgnoreCase(joinCondition.trim())) {
     _joinCondition = " ";  
   }else{
     _joinCondition = joinCondition;
     }
   }
  
  /**
   * Throws for a null column or value, or for an operator that is not allowed; a null condition
   * fails with NullPointerException.
   */
  public QueryCriterion(String queryCriteria, String condition, String value) throws Exception {
    super();
    if(queryCriteria == null){
      throw new Exception("Invalid Query Criteria");
    }else {
      _queryCriteria = queryCriteria;    
    }
    String _newCriteria[] = validateCriteria(condition, value);
    _operator = _newCriteria[0];
    _operand = _newCriteria[1];
  }
  
  public void setJoinCondition(String joinCondition){
    _joinCondition = joinCondition;
  }
  
  /**
   * Returns {operator, operand}. Keywords match ignoring case; any other condition is kept as
   * given and must then trim to <>, >, <, like, = or empty. For example, START with ab gives "
   * like " and AB%, CONTAIN gives %AB%, and >= throws.
   */
  private String[] validateCriteria(String condition,String value)
  throws Exception{
    
    
    if(value == null){
      throw new Exception("Invalid operand");
    }
    String[] _newCriteria = new String[2];
    _newCriteria[0] = condition;
    _newCriteria[1] = value;
   
    if("IS".equalsIgnoreCase(condition)){
      _newCriteria[0] = mEqual;
      _newCriteria[1] = value;
    }
    else if("NOT".equalsIgnoreCase(condition)){
      _newCriteria[0] = mNotEqual;
      _newCriteria[1] = value;
    }
    else if("GREATER".equalsIgnoreCase(condition)){
      _newCriteria[0] = mGreater;
      _newCriteria[1] = value;
    }
    else if("LESS".equalsIgnoreCase(condition)){
      _newCriteria[0] = mLesser;
      _newCriteria[1] = value;
    }
    else if("START".equalsIgnoreCase(condition)){
      _newCriteria[0] = mContain;
      // The like forms upper-case the value; the comparison forms keep it as given.
      _newCriteria[1] = value.toUpperCase()+"%";
    }
    else if("END".equalsIgnoreCase(condition)){
      _newCriteria[0] = mContain;
      _newCriteria[1] = "%" + value.toUpperCase();
    }
    else if("CONTAIN".equalsIgnoreCase(condition) || "like".equalsIgnoreCase(condition.trim())){
      _newCriteria[0] = mContain;    
      _newCriteria[1] = "%" + value.toUpperCase() +"%";
    }
       
    // Raw conditions are checked after trimming but stored untrimmed, so " = " passes and keeps
    // its spaces.
    condition = _newCriteria[0].trim();
    if(!"<>".equalsIgnoreCase(condition) && !">".equalsIgnoreCase(condition) && 
       !"<".equalsIgnoreCase(condition) && !"like".equalsIgnoreCase(condition) &&
      !"=".equalsIgnoreCase(condition) &&!"".equalsIgnoreCase(condition)
    ){
      throw new Exception("Invalid operator" + condition);
    }
    
    return _newCriteria;
  }
    

  public Map toMap() {
    Map qCriteria = new Hashtable();
    qCriteria.put(QUERY_CRITERIA, _queryCriteria);
    qCriteria.put(OPERATOR, _operator);
    qCriteria.put(OPERAND, _operand);
    qCriteria.put(JOIN_CONDITION, (_joinCondition == null) ?  " ":
                  _joinCondition);
    return qCriteria;
   }

  public String getCriteria() {
    return _criteriaName;
  }

  /**
   * Expects the NodeList from QueryCriteriaParser and returns a Vector with one Hashtable per
   * element node. Attribute names match ignoring case, and an absent attribute leaves its key out
   * of the row.
   */
  public Object add(Object o) {
    Vector vc = new Vector();
    NodeList nLst = (NodeList)o;
    String queryCriteria = null;
    String operator = null;
    String joinCondition = null;
    for (int s = 0; s < nLst.getLength(); s++) {
     Node fstNode = nLst.item(s);
      if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
        Hashtable row = new Hashtable();
        String _op = null;
        NamedNodeMap attributes = fstNode.getAttributes();
        for(int i = 0; i < attributes.getLength() ; i++ ){
          if("operator".equalsIgnoreCase(attributes.item(i).getNodeName()))
            _op = attributes.item(i).getNodeValue();
        }
        for(int i = 0; i < attributes.getLength() ; i++ ){
          Attr attribute = (Attr)attributes.item(i);

          if("element".equalsIgnoreCase(attribute.getName())){
            queryCriteria = attribute.getValue();
            row.put(QUERY_CRITERIA, queryCriteria);                
          }
          if("operator".equalsIgnoreCase(attribute.getName())){
            _op = attribute.getValue();
            // Operator text that is not a keyword is stored unchanged.
            operator = _op;
            if("IS".equalsIgnoreCase(_op)){
              operator = mEqual;
            }
            else if("NOT".equalsIgnoreCase(_op)){
              operator = mNotEqual;
            }
            else if("GREATER".equalsIgnoreCase(_op)){
              operator = mGreater;
            }
            else if("LESS".equalsIgnoreCase(_op)){
              operator = mLesser;
            }
            else if("START".equalsIgnoreCase(_op) || "END".equalsIgnoreCase(_op) 
                    || "CONTAIN".equalsIgnoreCase(_op)){
              operator = mContain;
            }

            row.put(OPERATOR, operator);                                
          }
          if("operand".equalsIgnoreCase(attribute.getName())){
            Object _tOperand = attribute.getValue();
            if(_tOperand instanceof Date)
            _tOperand = ((DATE)_tOperand).timestampValue();
            // _op holds the operator attribute, read before this loop, so the wildcard does not
            // depend on the order of the attribute map.
            if("START".equalsIgnoreCase(_op)){
                    // The operand keeps its case here, e.g. START with ab gives ab%, where
                    // validateCriteria would give AB%.
                    _tOperand = _tOperand + "%";
            }
            else if("END".equalsIgnoreCase(_op))
            {
                    _tOperand = "%" + _tOperand;
            }
            else if("CONTAIN".equalsIgnoreCase(_op)){
                    _tOperand = "%" + _tOperand + "%";
            }
            row.put(OPERAND, _tOperand);                                  
          }
          if("joinCondition".equalsIgnoreCase(attribute.getName())){
            // Remembers the last joinCondition read from any element, so the pass below can reuse
            // it for rows that lack one.
            joinCondition = attribute.getValue();
            row.put(JOIN_CONDITION, joinCondition);       
          }          
        }
        vc.add(row);
      }
    }
    // The first row has nothing before it, so it gets an empty join condition when it has none.
    // Later rows without one get the last joinCondition seen anywhere, or a single space. For
    // example, three rows where only the second carries OR end up as empty, OR, OR.
    int count = 1;
    if(vc != null){
      Enumeration  vcEnum = vc.elements();
      while(vcEnum.hasMoreElements()){
        Hashtable row = (Hashtable)vcEnum.nextElement();
        if((row.get(JOIN_CONDITION) == null)){
          if(count == 1)
          row.put(JOIN_CONDITION, "");
          else  
            row.put(JOIN_CONDITION, (joinCondition == null) ? " " : joinCondition);
        }                
        // Set to 0 after every row, including rows that already had a join condition.
        count = 0;
      }
    }
    return vc;
  }

  public List getResult() {
    return Collections.EMPTY_LIST;
  }
}

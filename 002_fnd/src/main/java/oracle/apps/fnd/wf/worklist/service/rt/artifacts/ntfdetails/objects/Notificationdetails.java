/*
 * Binds the whole notification details document as nine repeatable sections, each a list of one of
 * the section types above or of Result. propOrder fixes the marshalled order as header, body,
 * attachment, result, nonresult, control, action, itemtypes, then moreInfoParticipants, regardless
 * of field or getter order. With field access each list is bound under its field's name, and each
 * getter creates its list on first call, so callers can add sections without null checks.
 */
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "notificationdetails", propOrder = { "header", "body", "attachment", "result", "nonresult", "control", "action", "itemtypes", "moreInfoParticipants" })
public class Notificationdetails {
		
	   public static final String RCS_ID = "$Header: Notificationdetails.java 120.0.12020000.4 2016/08/29 15:14:48 mstone noship $";
	   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%"); 
	   
       // No field carries an annotation, so each element name is taken from the field name, for
       // example moreInfoParticipants.
       protected List<Header> header;
       protected List<Body> body;
       protected List<Attachment> attachment; 
       protected List<Result> result;
       protected List<Nonresult> nonresult;
       protected List<Control> control;
       // Shares the Result type with result but is written under its own element name, action, so
       // the two lists stay apart in the XML.
       protected List<Result> action; 
       protected List<Itemtypes> itemtypes;
       protected List<MoreInfoParticipants> moreInfoParticipants;
      
       public List<Header> getHeader() {
	             if (this.header == null){
	                     this.header = new ArrayList<Header>();
	             }
			     return this.header;
    }
        
       public List<Body> getBody() {
               if (this.body == null){
                       this.body = new ArrayList<Body>();
               }   
       
               return this.body;
       }
                               
       public List<Result> getResult() {
           if (this.result == null){
                   this.result = new ArrayList<Result>();
           }
    
           return this.result;
       }

       public List<Nonresult> getNonresult() {
               if (this.nonresult == null){
                       this.nonresult = new ArrayList<Nonresult>();
               }
       
               return this.nonresult;
       }
       
       public List<Control> getControl() {
           if (this.control == null){
                   this.control = new ArrayList<Control>();
           }
    
           return this.control;
       }
                
       public List<Itemtypes> getItemtypes() {
               if (this.itemtypes == null){
                       this.itemtypes = new ArrayList<Itemtypes>();
               }
       
               return this.itemtypes;
       }
	
       public List<MoreInfoParticipants> getMoreInfoParticipants() {
               if (this.moreInfoParticipants == null){
                       this.moreInfoParticipants = new ArrayList<MoreInfoParticipants>();
               }
       
               return this.moreInfoParticipants;
       }
       
       // Declared after the other getters, but attachment still marshals third because propOrder
       // and field access, not method order, decide the output.
       public List<Attachment> getAttachment() {
	             if (this.attachment == null){
	                     this.attachment = new ArrayList<Attachment>();
	             }
	             return this.attachment;
      }
       public List<Result> getAction() {
           if (this.action == null){
                   this.action = new ArrayList<Result>();
           }
           return this.action;
   }
}

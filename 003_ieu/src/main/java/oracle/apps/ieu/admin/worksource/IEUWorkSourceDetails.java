package oracle.apps.ieu.admin.worksource;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Mutable holder for one work source's settings. Every value is kept as a String, including ids
 * and Y/N flags, so callers must parse them where numbers are needed.
 */
public class IEUWorkSourceDetails 
{
       private String _ws_id;
       private String _ws_type  ;
       private String _ws_code ;
       private String _ws_name  ;
       private String _ws_description ;
       private String _ws_dis_from ; 
       private String _ws_dis_to ;
       private String _ws_dis_func ;
       private String _object_code ;
       
       private String _ws_not_valid_flag;
       private String _ws_profile ;
       private String _ws_profile_id;
       private String _ws_parent_id ;
       private String _ws_child_id ;
       private String _ws_application_id ;
       private String _ws_dis_parent_flag;       
       private String _ws_task_rule_func;
       private String _ws_created_by;

       private String _ws_owner;

       /**
        * Version header string, passed to VersionInfo when the class is initialized.
        * RCS_ID_RECORDED holds the result of that call.
        */
       public static final String RCS_ID="$Header: IEUWorkSourceDetails.java 120.4 2008/01/24 09:22:48 devuser ship $";
       public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.worksource");

   
    /**
     * Sets defaults so the getters return non-null values before any setter runs. Ids start at
     * "0", flags at "N" and other text at "". The application id is the one exception.
     */
    public  IEUWorkSourceDetails()
      
    { 
     _ws_id = "0";
     _ws_type = "";
     _ws_code = "";
     _ws_name = "";
     _ws_description = "";
     _ws_dis_from = "";
     _ws_dis_to = "";
     _ws_dis_func = "";
     _object_code = "";


     _ws_not_valid_flag = "N";
     _ws_profile = "";
     _ws_profile_id = "";
     _ws_parent_id = "0";
     _ws_child_id= "0";
     // The only field left null by default. getWSApplId returns null until setWSApplId is called,
     // so callers must handle null.
     _ws_application_id = null;


     _ws_dis_parent_flag = "N";       
     _ws_task_rule_func ="";
     // Creator defaults to "0", matching the other id fields rather than "".
     _ws_created_by = "0";

     _ws_owner ="";

    }
      // returns current work source id
     public String getWSId(){
	return _ws_id;
     }

     // returns current work source type
      public String getWSType(){     
	return _ws_type;	
      }
      // returns current work source code 
      public String getWSCode(){
	return _ws_code;
      }
       // returns current work source name
      public String getWSName(){

	return _ws_name;
      }
       // returns current work source description
      public String getWSDescription(){
	return _ws_description;
      }
     // returns current work source discovery from
      public String getWSDisFrom(){
	return _ws_dis_from;
      }
     // returns current work source discovery to
	public String getWSDisTo(){
	return _ws_dis_to;
      }     
     // returns current work source discovery function
     public String getWSDisFunc(){
	return _ws_dis_func;
      }

      /**
       * Returns the task rule function name, "" until set.
       */
      public String getWSTaskRuleFunc(){
	return _ws_task_rule_func;
      }


      // returns current work object code
      public String getWSObjectCode(){

	return _object_code;
      }
      
       // returns current work not valid flag
      public String getWSNotValidFlag(){

	return _ws_not_valid_flag;
      }
       // returns current work source profile option 
      public String getWSProfileOption(){

	return _ws_profile;
      }

         // returns current work source profile id 
      public String getWSProfileId(){

	return _ws_profile_id;
      }

      
       // returns current work source parent id 
      public String getWSParentId(){
	
	return _ws_parent_id;
      }
      
         // returns current work source child id
      public String getWSChildId(){

	return _ws_child_id;
      }


      
       // returns work source application id 
       public String getWSApplId(){
	return _ws_application_id;
       }
      
         // returns work source discovery parent flag
      public String getWSDisParentFlag(){

	return _ws_dis_parent_flag;
      }

       /**
        * Returns "0" until setWSCreatedBy is called.
        */
       public String getWSCreatedBy(){
	return _ws_created_by;
      }

        /**
         * Returns "" until setWSOwner is called.
         */
        public String getWSOwner(){
	return _ws_owner;
      }


     /**
      * Like every setter here, this stores the value as given with no check. Passing null replaces
      * the non-null default.
      */
     public void setWSCreatedBy(String ws_created_by){

	 _ws_created_by = ws_created_by;
     }

      /**
       * Takes any string. Nothing limits it to the "N" default or a "Y" counterpart.
       */
      public void setWSDisParentFlag(String ws_parent_flag)
      {   
  
	 _ws_dis_parent_flag =ws_parent_flag;
      }
 


      public void setWSApplId(String ws_appl_id)
      {   
  
	 _ws_application_id =ws_appl_id;
      }

        // sets current work source id
      public void setWSId(String ws_id)
      {
	 _ws_id = ws_id;
      }  
      
       // sets current work source type
      public void setWSType(String ws_type)
      {
	 _ws_type = ws_type;
      }
      // sets current work source code 
      public void setWSCode(String ws_code)
      {
	 _ws_code = ws_code;
      }
       // sets current work source name
      public void setWSName(String ws_name)
      {
	 _ws_name = ws_name;
      }
       // sets current work source description
      public void setWSDescription(String Description)
      {
	_ws_description=Description;
      }
     
     // sets current work source discovery from
      public void setWSDisFrom(String ws_dis_from)
      {
	_ws_dis_from = ws_dis_from;
      }
     // sets current work source discovery to
       public void setWSDisTo(String ws_dis_to)
      {
	_ws_dis_to = ws_dis_to;
      }     
     // sets current work source discovery function
       public void setWSDisFunc(String ws_dis_func)
      {
	_ws_dis_func = ws_dis_func;
      }
       public void setWSObjectCode(String ws_object)
      {
	_object_code = ws_object;
      }


       public void setWSTaskRuleFunc(String task_rule_func)
       {
	 _ws_task_rule_func =task_rule_func;
       }


  

      /**
       * No validation is done. Any string, including null, replaces the "N" default.
       */
      public void setWSNotValidFlag(String not_valid_flag)
      {
       
	_ws_not_valid_flag =not_valid_flag;
      }


      public void setWSProfileOption(String ws_profile_option)
      {
	
	_ws_profile = ws_profile_option;
      }

 

       public void setWSProfileId(String ws_profile_id)
      {
	
	_ws_profile_id = ws_profile_id;
      }
 


      public void setWSParentId(String ws_parent_id)
      {
	
	_ws_parent_id = ws_parent_id;
      }

      

    

 
      public void setWSChildId(String ws_child_id)
      {    	
	_ws_child_id = ws_child_id;
      }
      

      public void setWSOwner(String ws_owner)
      {    	
	_ws_owner = ws_owner;
      }

}

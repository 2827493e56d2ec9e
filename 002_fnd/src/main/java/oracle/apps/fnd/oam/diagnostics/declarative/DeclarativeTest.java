package oracle.apps.fnd.oam.diagnostics.declarative;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Note;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.util.DeclarativeTestType;
import oracle.apps.fnd.oam.diagnostics.util.ErrorType;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This is the base class for declarative subtests. It holds the setup values and builds the report
 * subsection. Each subclass sets type in its constructor and runs its own check in
 * runDeclarativeTest.
 */
public abstract class DeclarativeTest
{
    public static final String RCS_ID = "$Header: DeclarativeTest.java 120.0 2008/04/03 08:57:58 devuser noship $";

      /*
       *A descriptive message which will be used as a heading in the final report
       */
      protected String name;

      /*
      *A detailed description as what subtest does
      */
      protected String description;

      /*
       *A type specifying the type of the declarative test
       *Supported values are Count,Column, File,Directory, Java System Param, Record
       */
      protected String type;

      /*
       * Contains the error message for the subtest
       */
      protected String errorMessage;

      /*
       * Type of error, available values are defined in ErrorType.
       */
      protected String errorType;

      /*
       * It should contain instructions which a user can follow to overcome the error.
       */
      protected String fixInfo;

      /*
       * SQL Query used to extract the required information
       */
       protected String  sqlQuery;


       protected static final String RETURNED_VALUE = "RETURNED VALUE: ";
       protected static final String EXPECTED_RESULT = "EXPECTED RESULT: ";



      /**
       * Instantiates a DeclarativeTest Object
       * @param name the name of the subtest
       * @throws DiagnosticsException
       */
      public DeclarativeTest(String name)  throws DiagnosticsException
      {
          // A subtest must have a name, because the name heads its report subsection as "Report of
          // " followed by the name.
          if(JavaUtil.isNullOrEmpty(name))
          {
            throw new DiagnosticsException("NULL_NAME_ERROR","Name of a subtest can not be null");
          }
          this.name = name;
      }

      /**
       *
       * @param description the description of the test
       */
      public void setDescription(String description)
      {
          // The setters store null or empty input as "", and the getters return "" for a field
          // that was never set, so callers of the getters never see null.
          if(JavaUtil.isNullOrEmpty(description))
          {
              description = "";
          }
          this.description =  description;
      }


      /**
       *
       * @return the description of the subtest
       */
      public String getDescription()
      {
          return description==null? "":description;
      }

      /**
       *
       * @return the type of the subtest
       */
      public String getType()
      {
          return type;
      }

      /**
       *
       * @return the name of the subtest
       */
      public String getName()
      {
          return name;
      }

      /**
       *
       * @param message the error message assoicated with this subtest
       */
      public void setErrorMessage(String message)
      {
          if(JavaUtil.isNullOrEmpty(message))
            {
                message = "";
            }
          this.errorMessage =  message;
      }

      /**
       *
       * @return the error message assoicated with this subtest
       */
      public String getErrorMessage()
      {
          return errorMessage==null? "":errorMessage;
      }


    /**
      *
      * @param fixInfo  the information that is used to fix a problem in this subtest
      */
      public void setFixInfo(String fixInfo)
      {
          if(JavaUtil.isNullOrEmpty(fixInfo))
          {
              fixInfo = "";
          }
          this.fixInfo = fixInfo;
      }

      /**
       *
       * @return the information that is used to fix a problem in this subtest
       */
      public String getFixInfo()
      {
          return fixInfo==null? "":fixInfo;
      }

      /**
       *
       * @param errorType - the type of the error whichis encountered while running this subtest
       * @throws DiagnosticsException
       */
      public void setErrorType(String errorType) throws DiagnosticsException
      {
          // Only FATAL, NORMAL or WARNING are accepted, ignoring case, and the value is stored as
          // given. A null argument throws NullPointerException.
          if(!errorType.equalsIgnoreCase(ErrorType.FATAL) &&!errorType.equalsIgnoreCase(ErrorType.NORMAL) &&!errorType.equalsIgnoreCase(ErrorType.WARNING ))
          {
              throw new DiagnosticsException("WRONG_ERROR_TYPE", "Error type provided is not supported for declarative test");
          }
          this.errorType = errorType;
      }

      /**
       *
       * @return the type of the error whichis encountered while running this subtest
       */
      public String getErrorType()
      {
          return errorType==null? "":errorType;
      } 

      /**
       *
       * @param sqlQuery  sql query which is executed while running this subtest
       */
      public void setSqlQuery(String sqlQuery)
      {
          if(JavaUtil.isNullOrEmpty(sqlQuery))
          {
            sqlQuery = "";
          }
          this.sqlQuery =  sqlQuery;
      }

      /**
       *
       * @return the sql query which is executed while running this subtest
       */
      public String getSqlQuery()
      {
          return sqlQuery==null? "":sqlQuery;
      }


      /**
       * adds a note to the provided section with the provided content
       * @param context
       * @param section the section to which the note gets attached
       * @param str the content of the note object
       * @throws ReportException
       */
      protected void addNoteToReport(ReportContext context, Section section, String str) throws ReportException
      {
        Note note = new Note(context,str);
        section.addNote(note);
      }


    /**
     * This method is responsible for constructing the initial section.
     * The initial sub-section contains the name of the subtest, its description and,
     * except for Java system parameter tests, the sql query run against the dbase.
     * The rest of the subtest gets added to this subsection and is attached to the report
     * @param reportContext
     * @return the report for the test
     * @throws ReportException - if there are any problems with the ReportContext object passed
     */
    protected Section constructInitialSection(ReportContext reportContext) throws ReportException
    {
        Section section = new Section(reportContext,"Report of "+name);
        addNoteToReport(reportContext,section,"STEP DECRIPTION:");
        addNoteToReport(reportContext, section, description);
        // type is compared with equals, so the subclass constructor must set it before this is
        // called. Java system parameter tests run no query, so they show none.
        if(!(type.equals(DeclarativeTestType.JAVA_SYSTEM_PARAM)))
        {
            addNoteToReport(reportContext, section, "SQL QUERY EXECUTED:");
            // The field is read directly, so the note shows the query as it was set, before any
            // wrapping a subclass applies when it runs the query.
            addNoteToReport(reportContext, section, sqlQuery);
        }
        return section;
    }

    /**
     * This method adds the results of the subtest to the initial section. If the subtest failed an error message gets created and
     * it gets added to the initial section. If the subtest succeeded a note saying that it was successful gets added
     * @param reportContext
     * @param section the initiall section where the testresults are attached
     * @param status - boolean variable specifying the status of the subtest
     * @throws ReportException - if there are any problems with the ReportContext object passed
     */
    protected void  endSection(ReportContext reportContext,Section section,boolean status)  throws ReportException
    {
        // On failure the message is built from the errorMessage and fixInfo fields directly, not
        // through the getters that replace null with "".
        if(!status)
        {
          Message message = new Message(reportContext,errorMessage,"error");
          message.setAction(fixInfo);
          section.addMessage(message);
          addNoteToReport(reportContext, section, "STATUS:Failed");
        }
        else
        {
          addNoteToReport(reportContext, section, "STATUS:Succeeded");
        }
    }


     /**
       * Derived classes must provide a concrete implementation for the method defined by the supertype. This method contains logic to
       * perform, constructinitialsection,extractdata from the dabase,do computations on the process data. Different declarative test types
       * will have different implementations of this method.
       * @param context represents the ExecutionContext Object
       * @param section represents the section to which the subsection of this test gets attached
       * @see oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext
       * @see oracle.apps.fnd.oam.diagnostics.report.Section
       *
       * @return the status of the test
       * @throws ReportException - if there are any problems with the ReportContext object passed
       *                           to the Section object passed to this method
       */
      abstract public boolean runDeclarativeTest(ExecutionContext context,Section section) throws ReportException;
}

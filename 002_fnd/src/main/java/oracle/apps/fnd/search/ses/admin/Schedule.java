package oracle.apps.fnd.search.ses.admin;

/**
 * An instance of this class represents the configuration and status of a SES
 * schedule. Attributes can only be set through the protected setter methods.
 */
public class Schedule
{
    public static final String RCS_ID="$Header: Schedule.java 120.7 2011/03/02 06:54:53 devuser ship $";

    private String[] assignedSources;
    private ScheduleStatus currentStatus;
    private String name;

    /**
     * The array is stored as passed and getAssignedSources returns that same reference, so later
     * changes to it by either side show through.
     */
    protected void setAssignedSources(String[] assignedSources)
    {
        this.assignedSources = assignedSources;
    }

    public String[] getAssignedSources()
    {
        return assignedSources;
    }

    protected void setCurrentStatus(ScheduleStatus currentStatus)
    {
        this.currentStatus = currentStatus;
    }

    public ScheduleStatus getCurrentStatus()
    {
        return currentStatus;
    }

    /**
     * Setters are protected, so only subclasses or classes in this package can change a schedule.
     */
    protected void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }
}

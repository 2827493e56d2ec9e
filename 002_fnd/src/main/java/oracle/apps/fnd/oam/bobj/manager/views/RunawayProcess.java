/*
 * Holds one runaway forms runtime process: its id, node, user, memory, CPU text, address, port and
 * an elapsed-time string. Callers set the connect and current date and time parts and then call
 * setDuration, which turns them into an hours:minutes:seconds string. selectValue exposes the
 * fields by lower-case key.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

import oracle.cabo.ui.RenderingContext;

public class RunawayProcess {

  public final static String RCS_ID = "$Header: RunawayProcess.java 120.0 2005/05/07 10:20:07 appldev noship $";

  private String node, duration, username, ipaddress, port;
  private int processId, memoryUsage;
  private String cpuUsage;

  private Date m_sysDate, m_connect_date;
  private Time m_sysTime, m_connect_time;
  private Timestamp m_connect_timestamp;

  /**
   * CPU starts as "00:00" and duration as "00:00:00"; the date and time fields stay null, so
   * setDuration cannot run until they are set.
   */
  public RunawayProcess() {
    processId = 0;
    node = "";
    duration = "";
    username = "";
    ipaddress = "";
    port = "";
    m_connect_timestamp = null;
    memoryUsage = 0;
    cpuUsage = "00:00";
    duration = "00:00:00";
  }

  public RunawayProcess(int processId, String node, String username,
                        int memoryUsage, String cpuUsage, String ipaddress,
                        String port) {

    this.processId = processId;
    this.node = node;
    this.username = username;
    this.memoryUsage = memoryUsage;
    this.cpuUsage = cpuUsage;
    this.ipaddress = ipaddress;
    this.port = port;
    duration = "00:00:00";
  }


  /**
   * Splits the elapsed milliseconds into whole hours, minutes, seconds and leftover milliseconds.
   * Example: 3,725,600 ms gives 1 h with 125,600 ms left, then 2 min, 5 s and 600 ms; 600 ms
   * reaches half a second, so the seconds become 6 and the result is "1:2:6". Fields are not
   * zero-padded.
   */
  private String getTimeDifference(java.util.Date startTime,
                                   java.util.Date endTime) {
    long endMillis = endTime.getTime();
    long startMillis = startTime.getTime();
    long elapsed = endMillis - startMillis;
    long hrs =
        (elapsed / ((long)60 * (long)1000 *
                                (long)60));
    long minutes =
        ((elapsed - (hrs * ((long)1000 *
                                        (long)3600))) /
               (60 * 1000));
    long seconds =
        ((elapsed - (hrs * ((long)1000 * (long)3600)) -
                (minutes * (long)60 * (long)1000)) / (long)1000);
    long millisec =
        ((elapsed - (hrs * ((long)1000 * (long)3600)) -
                (minutes * ((long)60 * (long)1000)) -
                (seconds * ((long)1000))));

    // round up the seconds when the remaining milliseconds reach half a second
    if ((double)(millisec / ((long)100)) * 10 >= 50)
      seconds++;
    // An interval that rounds to nothing is reported as one second, so the result is never
    // "0:0:0".
    if (hrs == 0 && minutes == 0 && seconds == 0) {
      seconds = 1;
    }

    return "" + hrs + ":" + minutes + ":" + seconds;
  }


  /**
   * Rebuilds both moments by joining Date.toString (yyyy-mm-dd) and Time.toString (hh:mm:ss) and
   * parsing them with the matching pattern. For this reason sysDate, sysTime, connect date and
   * connect time must all be set first. Any part below a second is lost in this round trip.
   */
  public void setDuration() {
    SimpleDateFormat formatter =
    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    java.util.Date sysDateTime =
    formatter.parse(m_sysDate.toString() + " " + m_sysTime.toString(),
                    new ParsePosition(0));
    java.util.Date connectDateTime =
    formatter.parse(m_connect_date.toString() + " " +
                    m_connect_time.toString(), new ParsePosition(0));

    // A current time equal to or before the connect time gives "00:00:00" instead of a difference.
    if (((sysDateTime.getTime()) - (connectDateTime.getTime())) <= (long)0)
      duration = "00:00:00";
    else {
      duration = getTimeDifference(connectDateTime, sysDateTime);
    }

  }


  public void setSysDate(Date sysDate) {
    m_sysDate = sysDate;
  }

  public void setSysTime(Time sysTime) {
    m_sysTime = sysTime;
  }


  public void setConnect_date(Date connectDate) {
    m_connect_date = connectDate;
  }

  public void setConnect_time(Time connectTime) {
    m_connect_time = connectTime;
  }

  public void setConnect_timestamp(Timestamp connectTimestamp) {
    m_connect_timestamp = connectTimestamp;
  }

  public void setNode(String node) {
    this.node = node;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setIpAddress(String ipaddress) {
    this.ipaddress = ipaddress;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setPort(String port) {
    this.port = port;
  }

  public void setCpuUsage(String cpuUsage) {
    this.cpuUsage = cpuUsage;
  }

  public void setProcessId(int processId) {
    this.processId = processId;
  }

  public void setMemoryUsage(int memoryUsage) {
    this.memoryUsage = memoryUsage;
  }


  public String getDuration() {
    return this.duration;
  }


  public String getUsername() {
    return this.username;
  }

  public String getPort() {
    return this.port;
  }

  public String getIpAddress() {
    return this.ipaddress;
  }

  public String getCpuUsage() {
    return this.cpuUsage;
  }

  public String getNode() {
    return this.node;
  }

  public int getProcessId() {
    return this.processId;
  }

  public int getMemoryUsage() {
    return this.memoryUsage;
  }
  
  /**
   * Returns the field named by a lower-case key, with the two int fields boxed as Integer; an
   * unknown key returns null.
   */
  public Object selectValue(RenderingContext rc, String key) {
  	if("node".equals(key)) {
		return this.node;
  	} else if("duration".equals(key)) {
		return this.duration;
  	} else if("ipaddress".equals(key)) {
		return this.ipaddress;
	} else if("port".equals(key)) {
		return this.port;
	} else if("username".equals(key)) {
		return this.username;
	} else if("cpuusage".equals(key)) {
		return this.cpuUsage;
	} else if("processid".equals(key)) {
		return new Integer(this.processId);
	} else if("memoryusage".equals(key)) {
		return new Integer(this.memoryUsage);		
	}
  	return null;
  }


}

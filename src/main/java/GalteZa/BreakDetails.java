/*
 * Mutable holder for one break record, with a plain getter and setter per field and no checks or
 * conversion. Dates, times, durations and the billable mark are all kept exactly as the strings
 * given.
 */
package GalteZa;

public class BreakDetails
{

	String dateStart;
	String breakName;
	String trackType;
	String stopTime;
	String exceeded_Break_Hours;
	/**
	 * Identifier of the break entry. Unlike the string fields, which start as null, it defaults to
	 * 0 until set.
	 */
	int trackId;
	String billableMark;
	/**
	 * Start time and total hours share one declaration, but each has its own accessor pair.
	 */
	String startTime,totalHours;
	
	public String getBillableMark()
	{
		return billableMark;
	}
	public void setBillableMark(String billableMark)
	{
		this.billableMark = billableMark;
	}
	public String getBreakName()
	{
		return breakName;
	}
	public void setBreakName(String breakName)
	{
		this.breakName = breakName;
	}
	public String getTrackType()
	{
		return trackType;
	}
	public void setTrackType(String trackType)
	{
		this.trackType = trackType;
	}
	public String getStopTime()
	{
		return stopTime;
	}
	public void setStopTime(String stopTime)
	{
		this.stopTime = stopTime;
	}
	public String getExceeded_Break_Hours()
	{
		return exceeded_Break_Hours;
	}
	public void setExceeded_Break_Hours(String exceeded_Break_Hours)
	{
		this.exceeded_Break_Hours = exceeded_Break_Hours;
	}
	public String getDateStart()
	{
		return dateStart;
	}
	public void setDateStart(String dateStart)
	{
		this.dateStart = dateStart;
	}
	public int getTrackId()
	{
		return trackId;
	}
	public void setTrackId(int trackId)
	{
		this.trackId = trackId;
	}
	public String getStartTime()
	{
		return startTime;
	}
	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}
	public String getTotalHours()
	{
		return totalHours;
	}
	public void setTotalHours(String totalHours)
	{
		this.totalHours = totalHours;
	}
	
	
}

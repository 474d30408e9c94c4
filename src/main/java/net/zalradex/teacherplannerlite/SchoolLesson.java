package net.zalradex.teacherplannerlite;

import java.io.Serializable;

/**
 * One row of lessonDB: a lesson planned for a period on a date. Serializable so DayView can pass
 * it to ViewLesson as an intent extra. Months are Calendar months, with 0 for January.
 */
public class SchoolLesson implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	long id;
	private int period;
	private int day;
	private int month;
	private int year;
	private String name;
	private String shortName;
	private String colour;
	private String notes;
	private String homework;
	
	public String getIDAsString()
	{
		return String.valueOf(this.id);
	}
	
	public void setID(long id)
	{
		this.id = id;
	}
	
	public int getPeriod()
	{	return this.period;	}
	
	public void setPeriod(int period)
	{	this.period = period;
	}
	
	public int getDay()
	{	return this.day;	}
	
	public void setDay(int day)
	{	this.day = day;
	}
	
	public int getMonth()
	{	return this.month;	}
	
	public void setMonth(int month)
	{	this.month = month;
	}
	
	public int getYear()
	{	return this.year;	}
	
	public void setYear(int year)
	{	this.year = year;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getShortName()
	{	return this.shortName;	}
	
	public void setShortName(String name)
	{	this.shortName = name;
	}
	
	public String getColour()
	{	return this.colour;	}
	
	public void setColour(String colour)
	{	this.colour = colour;
	}
	
	public String getNotes()
	{	return this.notes;	}
	
	public void setNotes(String notes)
	{	this.notes = notes;
	}
	
	public String getHomework()
	{	return this.homework;	}
	
	public void setHomework(String homework)
	{	this.homework = homework;
	}
}

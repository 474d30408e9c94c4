/*
 * Holds a class's names, numeric id and day and period label arrays, which are read and written
 * through plain getters and setters.
 */
package net.zalradex.teacherplannerlite;

import java.util.ArrayList;

public class SchoolClass {
	
	private String name;
	private String shortName;
	String[] day_list;
	long id;
	
	ArrayList <String> days;
	
	ArrayList <String> periods;
	
	String[] period_list;
	

	public long getID()
	{
		return this.id;
	}
	
	public String getIDAsString()
	{
		return String.valueOf(this.id);
	}
	
	public void setID(long id)
	{
		this.id = id;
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
	
	/**
	 * Keeps the passed array itself, not a copy, so later edits to it show through getDays, and a
	 * null is stored as given.
	 */
	public void setDays(String[] day_list)
	{	this.day_list = day_list;
	}
	
	public String[] getDays()
	{	return day_list;
	}
	
	/**
	 * Shares the caller's array in the same way as setDays.
	 */
	public void setPeriods(String[] period_list)
	{	this.period_list = period_list;
	}
	
	public String[] getPeriods()
	{	return period_list;
	}
}

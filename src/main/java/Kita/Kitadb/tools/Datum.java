/*
 * A simple day, month and year date that is parsed from and printed as "d.m.yyyy" or "yyyy-m-d"
 * text. Arithmetic works field by field: incDatum and decDatum step one day and use
 * GregorianCalendar only to find the month length. Comparisons and differences build
 * GregorianCalendar objects, reading the other date's fields back through their text getters.
 * Months are 1 to 12 here and are shifted to Calendar's 0-based months wherever a calendar is
 * built.
 */
package Kita.Kitadb.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class Datum {
	
	private int monat;
	private int tag;
	private int jahr;
	
	/**
	 * Result codes of compareto: LESS/EARLY (1) when the given date is earlier, MORE/AFTER (2)
	 * when it is later, EQUAL (0) when both match.
	 */
	public static int LESS=1;
	public static int EARLY=1;
	public static int MORE=2;
	public static int AFTER=2;
	public static int EQUAL=0;
	
	
	public static final int Normal = 1;
	public static final int Mysql = 2;
	
	  public Datum() {
		  monat=0;
		  jahr=0;
		  tag=0;
	  }
	  
	  /**
	   * Copies by printing the other date in Normal format and parsing that text again.
	   */
	  public Datum(Datum date) {
		 parse(date.toString(Datum.Normal), Datum.Normal);  
	  }
	  	

	  public Datum parse(String datum, int format) {
		    int end_mon, end_day, end_year;
		    datum = datum.trim();
		    
		    switch (format) {
		      case Normal:
		        // Example: "5.3.2024" gives end_day 1 and end_mon 3, so tag is 5, monat 3 and jahr
		        // 2024. Text without dots makes substring throw, and the date becomes 1.1.0.
		        end_day = datum.indexOf(".", 0);
		        end_mon = datum.indexOf(".", end_day + 1);
		        end_year = datum.length();
		        try {
		          tag =  testZahl(datum.substring(0, end_day), 31);
		          monat =  testZahl(datum.substring(end_day + 1, end_mon), 12);
		          jahr = testZahl(datum.substring(end_mon + 1), 10000);
		          
		        }
		        catch (StringIndexOutOfBoundsException e) {
		          tag = 1;
		          monat = 1;
		          jahr = 0;
		          
		        }
		        break;
		      case Mysql:
		        end_year = datum.indexOf("-", 0);
		        end_mon = datum.indexOf("-", end_year + 1);
		        end_day = datum.length();
		        try {
		          // Example: "2024-03-05" gives jahr 2024, monat 3 and tag 5, because "03" parses
		          // as 3.
		          tag = testZahl(datum.substring(end_mon + 1, end_day), 31);
		          monat = testZahl(datum.substring(end_year + 1, end_mon), 12);
		          jahr =testZahl(datum.substring(0, end_year), 10000);
		        }
		        catch (StringIndexOutOfBoundsException e) {
		          tag = 1;
		          monat = 1;
		          jahr = 0;
		        }
		        break;
		    }
		    return this;
		  }

	 /**
	  * Text that is not a number, or a value above max, becomes 1.
	  */
	 private  int testZahl(String Zahl, int max) {
			Integer zahl = new Integer(0);
			int wert;
			try {
				wert = Integer.parseInt(Zahl);
			}catch(NumberFormatException s) {
				wert = 1;
			}
			if (wert<=max) return wert; 
			return 1;
		}
	  
	  public String getJahr() {
		  return ""+jahr;
	  }
	  
	  public String getMonat() {
		  return ""+monat;
	  }
   
	  public String getTag() {
		  return ""+tag;
	  }
	  
	  public void setDatum(int day, int monat, int jahr) {
		  this.tag=day;
		  this.monat = monat;
		  this.jahr = jahr;
	  }
	  
	  public  String toString(int format) {
		    switch (format) {
		      case Normal:
		        // No zero padding, so 5 March 2024 prints as "5.3.2024".
		        return tag+"." + monat + "." + jahr;
		      case Mysql:
		        return jahr + "-" + monat + "-" + tag;
		      default:
		        return "0.0.0";
		    }
		  }

	  public static String toDaytoString() {
		  SimpleDateFormat sdf;
	        String strFormat;

	    	strFormat = "dd.MM.yyyy";
	        sdf = new SimpleDateFormat(strFormat);

	        Date d = new Date();
		  return sdf.format(d);
	  }
	  
	  public void settoDay() {
		  parse(toDaytoString(), Normal);
	  }
	  /**
	   * Counts whole years from this date to the given one, such as an age. Example: from
	   * 15.6.2018 to 14.6.2024 the months are equal and day 14 is before 15, so 6 - 1 = 5.
	   */
	  public int diffJahrTo(Datum date) {
		  int j = ChecktNumber.isInt(date.getJahr());
		  int m = ChecktNumber.isInt(date.getMonat());
		  int t = ChecktNumber.isInt(date.getTag());
		  int diff;
		  
		  diff = j - jahr;
		  if (m > monat ) return (j - jahr);
		  if (m < monat ) return (j - jahr-1);
		  if (m == monat) {
			  if (t >= tag) return (j - jahr);
			  return (j - jahr-1);
		  }
		  return (j - jahr);
	  }

	  public Datum incDatum() {
		  GregorianCalendar calendar = new GregorianCalendar(jahr, (monat-1), tag);
		  int aktmaxdays;
		  // The calendar is used only to get the length of the current month; e.g. 31.12.2023
		  // becomes 1.1.2024.
		  aktmaxdays = calendar.getActualMaximum(calendar.DAY_OF_MONTH);
		  if (tag < aktmaxdays) tag++;
		  else {
			  tag = 1;
			  if (monat < 12) monat ++;
			  else {
				  monat=1;
				  jahr++;
			      }
		  }
		  return this;
	  }

	  public boolean isEqualto(Datum dat) {
		  if (tag==ChecktNumber.isInt(dat.getTag()) && 
				  monat == ChecktNumber.isInt(dat.getMonat()) && 
				  jahr == ChecktNumber.isInt(dat.getJahr())) return true;
		  return false;
	  }
	  
	  public int compareto (Datum dat) {
		  GregorianCalendar c1 = new GregorianCalendar(jahr, (monat-1), tag);
		  GregorianCalendar c2 = new GregorianCalendar (ChecktNumber.isInt(dat.getJahr()), ChecktNumber.isInt(dat.getMonat())-1, ChecktNumber.isInt(dat.getTag()));
		  // Positive when the given date is later than this one.
		  long diftime = c2.getTimeInMillis() - c1.getTimeInMillis(); 
		  if (diftime == 0) return EQUAL;
		  if (diftime < 0) return LESS;
		  if (diftime > 0) return MORE;
		  return EQUAL;
	  }
	
	  public boolean isbefore(Datum dat) {
		  if (compareto(dat) == AFTER)
		  return true;
		  else
			  return false;
	  }
	  public boolean isAfter(Datum dat) {
		  if (compareto(dat) == EARLY)
		  return true;
		  else
			  return false;
	  }
	  
	  public int getdayDiff(Datum dat) {
		  GregorianCalendar c1 = new GregorianCalendar(jahr, (monat-1), tag);
		  GregorianCalendar c2 = new GregorianCalendar (ChecktNumber.isInt(dat.getJahr()), ChecktNumber.isInt(dat.getMonat())-1, ChecktNumber.isInt(dat.getTag()));
		  long diftime = c2.getTimeInMillis() - c1.getTimeInMillis(); 
		  if (diftime < 0) diftime = diftime*(-1);
		  // The absolute gap is rounded to the nearest whole day by adding 12 hours, so a 23- or
		  // 25-hour day across a clock change still counts as one day.
		  diftime = (diftime + 12L*3600*1000) /1000;
		  diftime = diftime /3600;
		  diftime = diftime /24;
		  return (int)diftime;
	  }
	  
	  public  Datum decDatum() {
		  GregorianCalendar calendar = new GregorianCalendar(jahr, (monat-1), tag);
		  
		  if (tag > 1) tag--;
		  else {
			  // Rolling back one month, within the year, gives the previous month's length; for
			  // January it lands on December, which also has 31 days.
			  calendar.roll(calendar.MONTH, false);
			  tag = calendar.getActualMaximum(calendar.DAY_OF_MONTH);
			  if (monat >1) monat--;
			  else {
				  monat=12;
				  jahr--;
			      }
		  }
		  return this;
	  }
	  
	  /**
	   * Steps one day at a time; zero or negative days leave the date unchanged.
	   */
	  public  Datum addDaytoDatum(int days) {
		  	for (int i=0;i<days;i++) {
		  		incDatum();
		  	}
		  	return this;
	  }
	  public String getDayName () {
		  GregorianCalendar calendar = new GregorianCalendar(jahr, (monat-1), tag);
		  SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy ");  
		  return sdf.format(calendar.getTime());
	  }
	  	  
	  public int getDayOfWeek () {
		  GregorianCalendar calendar = new GregorianCalendar(jahr, (monat-1), tag);
		  // Uses Calendar's numbering, where 1 is Sunday and 7 is Saturday.
		  return calendar.get(calendar.DAY_OF_WEEK);  
	  }
	  
	  public int getDayOfMonthMax () {
		  GregorianCalendar calendar = new GregorianCalendar(jahr, (monat-1), tag);
		  return calendar.getActualMaximum(calendar.DAY_OF_MONTH);
	  }

	  public void setJahr(int jahr) {
		  this.jahr=jahr;
	  }

	  public static void main (String[] args) {
		  Datum d = new Datum();
		  d.settoDay();
		  System.out.println(d.getDayName());
	  }

	/**
	 * Gregorian rule on the given year, not on this date: 2024 and 2000 are leap years, 1900 is
	 * not.
	 */
	public boolean isSchaltjahr(int Jahr){
	boolean back = false;
	if (Jahr%4 == 0){
	  back = true;
	  if (Jahr%100 == 0 && (Jahr%400)!=0){
		back = false;
		}
	  }
	return back;
	}

}

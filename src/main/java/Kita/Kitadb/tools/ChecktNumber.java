/*
 * Lenient number helpers: parsing falls back to 0 instead of throwing, decimals may use a comma or
 * a dot, and formatting follows the default locale.
 */
package Kita.Kitadb.tools;

import java.text.NumberFormat;

public class ChecktNumber {

	 /**
	  * Any text that does not parse, null included, gives 0, so a 0 result cannot be told apart
	  * from the input "0".
	  */
	 static public int isInt(String	wert) {
			try {
				return Integer.parseInt(wert);
			}catch(NumberFormatException s) {
				return 0;
			}
	}
	 static public double isDouble(String	wert) {
		 try {
			return Double.parseDouble(trimNumber(wert));
		}catch(NumberFormatException s) {
			return 0;
		}
	}
	 
	 /**
	  * Uses the default locale, so the decimal and grouping characters depend on the system.
	  */
	 static public String formatDouble(double wert, int maxdigits, int mindigits) {
		 NumberFormat f = NumberFormat.getNumberInstance();		 
		 f.setMaximumFractionDigits(maxdigits);
		  f.setMinimumFractionDigits(mindigits);
		 return    f.format(wert);
	 }

	 
	 static public boolean isBoolean(int boolint) {
		 if (boolint==0) return false;
		 return true;
	 }
	 
	/**
	 * Commas become dots and only the last dot is kept as the decimal point. Example: "1.234,56"
	 * becomes "1.234.56", the earlier dot is dropped, and the result is "1234.56". A single
	 * separator, as in "1,5", is read as a decimal point.
	 */
	private static String trimNumber(String number)  {
		  number = number.replace(',','.');
		  String newString = "";
		  int li = number.lastIndexOf('.');
		  if (li != -1) {
			  // drop all separators before the last one
			  for(int i = 0; i<li && i<number.length(); i++) {
			    if(!(number.charAt(i)=='.'))
			      newString += number.charAt(i);
			  }
			  return newString+number.substring(li, number.length());
		  }
		  return number;
		}
	
	
}

/*
 * Describes one table column of an fReport and builds its two report elements: a header label with
 * the column title and an item text field bound to the data field of the same name. Widths are
 * percentages of the page width held in fReport's static field. The factories are therefore sized
 * by whatever page width fReport stored last, as getReport does before calling them.
 */
package Kita.Kitadb.global.freeReport;

import java.awt.Color;
import java.awt.geom.Point2D;

import org.jfree.report.ElementAlignment;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.ui.FloatDimension;

public class fReportColumn
{
  public fReportColumn() {}
  
  /**
   * Shared by every column; it is both the font size and the line height used for label and cell
   * sizes.
   */
  public static int schriftgroesse = 10;
  
  /* Breite der Spalte in Prozent des Reports */
  public int breiteProzent = 100;
  
  /* Name des Spaltendatenfelds */
  public String name = null;
  
  /* Ueberschrift */
  public String ueberschrift = null;
  
  public Color schriftfarbe = Color.black; 
  
  /* linksbündig  = 0, rechtsbündig = 1, mittig = 2 */
  public int ausrichtung = 0;
  
  /**
   * Shown in a cell whose field value is null.
   */
  public String nullString = "-";
  
  /* normalerweise eine Zeile */
  public int zeilenAnzahl = 1;

  public fReportColumn(String name, int breiteProzent)
  {
	  this.breiteProzent = breiteProzent;
	  this.name = name;
  }
  
  public fReportColumn(String name, int breiteProzent, int ausrichtung)
  {
	  this.breiteProzent = breiteProzent;
	  this.name = name;
	  this.ausrichtung = ausrichtung;
  }
  
  public fReportColumn(String name, int breiteProzent, int ausrichtung, String ueberschrift)
  {
	  this.breiteProzent = breiteProzent;
	  this.name = name;
	  this.ausrichtung = ausrichtung;
	  this.ueberschrift = ueberschrift;
  }

  /**
   * 
   * @param startpunkt Dem Ursprung der zu kreierenden Spalte
   * 
   * @return Uebergibt AbschnittsReportbereich der Spalte
   */
  public TextFieldElementFactory getTextFieldElementFactory(int startpunkt)
  {
	  // Cell height is font size times zeilenAnzahl, so 10 points and 2 lines give 20. Width is
	  // the percent share of the page width, so 20 percent of 465 gives 93.
	  TextFieldElementFactory factory = new TextFieldElementFactory();

	  // The suffix keeps this element's name apart from the header label, which uses a Label
	  // suffix.
	  factory.setName(this.name+"Item");
	  
	  factory.setAbsolutePosition(new Point2D.Float(startpunkt, 0));
	  factory.setMinimumSize(new FloatDimension(fReport.gesamtbreite * this.breiteProzent / 100, schriftgroesse * zeilenAnzahl));
	  factory.setColor(this.schriftfarbe);
	  
	  factory.setFontSize(schriftgroesse);
	  factory.setHorizontalAlignment(getAlignment());
	  factory.setVerticalAlignment(ElementAlignment.TOP);
	  factory.setNullString(nullString);
	  factory.setFieldname(this.name);
	  
	  return factory;
  }
  
  /**
   * Same mapping as fReport.getAlignment: 0 gives left, 2 gives centre, anything else gives right.
   */
  private ElementAlignment getAlignment()
  {
	  if(ausrichtung == fReport.AUSRICHTUNG_LINKS)
		  return ElementAlignment.LEFT;
	  if(ausrichtung == fReport.AUSRICHTUNG_MITTE)
		  return ElementAlignment.CENTER;
	  return ElementAlignment.RIGHT;
  }
  
  /**
   * Header label at the given point; posY is in points, since fReport passes the header height or
   * 0.
   */
  public LabelElementFactory getLabelElementFactory(int posX, int posY)
  {
	  LabelElementFactory l = new LabelElementFactory();
	  
	  l.setAbsolutePosition(new Point2D.Float(posX, posY));
	  l.setMinimumSize(new FloatDimension((fReport.gesamtbreite * breiteProzent) / 100, schriftgroesse));
	  
	  // With no explicit title the field name is used, and it is stored so later calls reuse it.
	  if(ueberschrift == null)
		  ueberschrift = name;

	  l.setText(ueberschrift);
	  l.setFontSize(schriftgroesse);
	  l.setName(name + "Label");
	  l.setHorizontalAlignment(getAlignment());
	  
	  return l;
  }
}

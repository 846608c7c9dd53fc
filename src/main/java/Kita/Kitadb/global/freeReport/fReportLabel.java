/*
 * Describes one text or separator line for fReport's headers and footers and builds the matching
 * label element. Absolute labels take X and Y in percent of the page. Relative labels keep X in
 * percent but take Y in points, which fReport offsets by the running footer height. Line entries
 * are drawn by fReport itself and use fontSize as the gap after the line, and all sizes come from
 * fReport's static page width and height.
 */
package Kita.Kitadb.global.freeReport;

import Kita.Kitadb.global.gt;

import java.awt.Color;
import java.awt.geom.Point2D;

import org.jfree.report.ElementAlignment;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.ui.FloatDimension;

public class fReportLabel
{
	
	public fReportLabel()
	{
		
	}
	
	/**
	 * Static, so every label shares it; each call to getAnzahlZeilen or getLabelElementFactory
	 * overwrites it with the count for that label's text.
	 */
	public static int anzahlZeilen = 0;
	
	public static int schriftgroesse = 10;
	
	/* absolute/relative Position im Gesamtreport */
	public int posX = 0;
	public int posY = 0;
	
	
	public int breiteGesamt = 465;
	
	/* Breite in Prozent */
	public int breiteProzent = 100;
	
	/**
	 * Copied from the static default when the label is created, so changing schriftgroesse later
	 * does not affect existing labels.
	 */
	public int fontSize = schriftgroesse;
	public Color schriftfarbe = Color.black;
	public int ausrichtung = 0;
	public String text = new String();
	
	/* falls mehrere Label in die Zeile sollen */
	public String text2 = null;
	
	
	public fReportLabel(String text, int posX, int posY, int breite)
	{
		this.text = text;
		this.posX = posX;
		this.posY = posY;
		this.breiteProzent = breite;
	}
	
	/* text = links, text2 = rechts */
	public fReportLabel(String text, String text2, int posX, int posY, int breite, boolean relativ)
	{
		this.text = text;
		this.text2 = text2;
		this.posX = posX;
		this.posY = posY;
		this.breiteProzent = breite;
		
		// Without the flag the label stays absolute, with Y in percent of the page height.
		if(relativ)
			this.typ = fReportLabel.TYP_RELATIVE_POSITION;
	}
	
	public fReportLabel(String text, int posX, int posY, int breite, int ausrichtung)
	{
		this.text = text;
		this.posX = posX;
		this.posY = posY;
		this.breiteProzent = breite;
		this.ausrichtung = ausrichtung;
	}
	
	
	public boolean fett = false;
	
	public static final int TYP_ABSOLUTE_POSITION = 0;
	public static final int TYP_RELATIVE_POSITION = 1;
	public static final int TYP_LINIE = 2;
	
	public int typ = fReportLabel.TYP_ABSOLUTE_POSITION;
	
	/**
	 * Separator line: the second argument is stored as fontSize, and fReport uses it as the
	 * spacing after the line rather than as a width.
	 */
	public fReportLabel(int posY, int breite)
	{
		this.posY = posY;
		this.fontSize = breite;
		typ = TYP_LINIE;
	}
	
	/**
	 * Berechnet, wieviele Zeilen das Label benötigt
	 * 
	 */
	public int getAnzahlZeilen()
	{
		anzahlZeilen = gt.getAnzahlZeilen(text);
		return anzahlZeilen;
	}
	
	public LabelElementFactory getLabelElementFactory()
	{
		anzahlZeilen = gt.getAnzahlZeilen(text);
		
		LabelElementFactory f = new LabelElementFactory();
		f.setName(text);
		f.setText(text);
		
		// Absolute labels convert both coordinates from percent, so posX 50 and posY 10 on a 465
		// by 700 page give (232, 70). Other types convert only X and use Y as points.
		if(typ == TYP_ABSOLUTE_POSITION)
			f.setAbsolutePosition(new Point2D.Float((posX * fReport.gesamtbreite / 100), (posY * fReport.gesamthoehe / 100)));
		else
			f.setAbsolutePosition(new Point2D.Float((posX * fReport.gesamtbreite / 100), posY));
		
		 // Height grows with the text's line count, so three lines at font size 10 give 30 points.
		 f.setMinimumSize(new FloatDimension(fReport.gesamtbreite * breiteProzent / 100, anzahlZeilen * fontSize));
		
		f.setColor(schriftfarbe);
		f.setFontSize(fontSize);
		
		f.setBold(fett);

		f.setHorizontalAlignment(fReport.getAlignment(ausrichtung));
		f.setVerticalAlignment(ElementAlignment.TOP);
		
		return f;
	}

}

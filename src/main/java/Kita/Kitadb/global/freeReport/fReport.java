/*
 * Builds a JFreeReport from a JTable's model, laying out registered columns, header labels, footer
 * labels, page-footer labels and an optional logo. It then either shows the report in a preview
 * dialog, prints it, or writes it as a PDF that can be handed to the mail module. Callers register
 * elements through addColumn, addHeaderLabel, addFooterLabel, addPageFooterLabel and setLogo and
 * set table, after which getReport places everything. getReport writes the static page size fields
 * that fReportColumn and fReportLabel read while their factories are built. Those factories
 * therefore use the page size stored by the most recent getReport call.
 */
package Kita.Kitadb.global.freeReport;

import Kita.Kitadb.dialoge.zubehoer.MailSendModul;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.workSpaceControler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.Band;
import org.jfree.report.ElementAlignment;
import org.jfree.report.ImageElement;
import org.jfree.report.JFreeReport;
import org.jfree.report.PageFooter;
import org.jfree.report.PageHeader;
import org.jfree.report.ReportFooter;
import org.jfree.report.ReportHeader;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.ShapeElement;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.StaticImageURLElementFactory;
import org.jfree.report.elementfactory.StaticShapeElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.report.modules.gui.print.PrintUtil;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PDFOutputTarget;
import org.jfree.ui.FloatDimension;
import org.jfree.util.Log;

public class fReport
{
  /**
   * Page width and height in points, shared statically with fReportColumn and fReportLabel.
   * getReport overwrites both from the report's page definition, so the initial values only matter
   * before the first getReport call.
   */
  public static int gesamtbreite = 465;
  public static int gesamthoehe = 700;
  /**
   * Alignment codes mapped by getAlignment; any value other than 0 or 2 yields right alignment.
   */
  public static final int AUSRICHTUNG_LINKS = 0;
  public static final int AUSRICHTUNG_RECHTS = 1;
  public static final int AUSRICHTUNG_MITTE = 2;
  
  /**
   * Bare file name; sendReportByMail prefixes it with the temp directory.
   */
  public String fileNameForMail = "druck.pdf";
  
  public String reportName = "Druckvorschau";
  public JTable table;
  
  /**
   * When set, getReport adds a large grey centred text to the report's watermark band.
   */
  public boolean demoWatermark = false;
  
  /* Logo */
  private URL logoURL = null;
  /**
   * Logo position and width are in percent of the page, set by setLogo; getReport derives the
   * height in points from the width and the aspect ratio.
   */
  private int logoX, logoY, logoB, logoH;
  /**
   * Image width divided by height, used to keep the logo's proportions when it is scaled.
   */
  private float logoAspectRatio;
	
  /* Listen fuer Label und Spalten */
  private LinkedList columnList = new LinkedList();
  /**
   * Raw lists whose entries are cast back to fReportLabel or fReportColumn in getReport; insertion
   * order is the layout order.
   */
  private LinkedList headerLabelList = new LinkedList();
  private LinkedList footerLabelList = new LinkedList();
  
  /* allgemeine Footerlabel */
  private ArrayList<fReportLabel> pageFooterLabelList= new ArrayList<fReportLabel>();
  
  
  /**
   * Builds a fresh report and opens the library's preview dialog on the given parent; processing
   * errors are only logged.
   */
  public void executeReport(Frame parent)
  {
	/* gesamtReport erzeugen */
    JFreeReport report = getReport();
    
    try
    {
        PreviewDialog preview = new PreviewDialog(report, parent);
        preview.pack();
        preview.setVisible(true);
    }
    catch (ReportProcessingException e)
    {
      Log.error("Fehler ", e);
    }
  }

  
  /**
   * Requires table to be set, since its model becomes the report's data source.
   */
  public JFreeReport getReport()
  {
	  
	JFreeReport r = new JFreeReport();
    TableModel data = table.getModel();
    r.setData(data);
    r.setName(reportName);
    
    // Stored in the shared static fields before any element factory runs, because column and label
    // factories convert percentages using these values.
    gesamtbreite = (int) r.getPageDefinition().getWidth();
    gesamthoehe = (int) r.getPageDefinition().getHeight();
    
    ReportHeader rh = r.getReportHeader();
    PageHeader ph = r.getPageHeader();
    
    /* um Groesse des ReportHeaders zu bestimmen */
    int rhHoehe = 0;
    
    for(int i=0; i<headerLabelList.size(); i++)
    {
    	fReportLabel label = (fReportLabel) headerLabelList.get(i);
    	label.toString();
    	rh.addElement(label.getLabelElementFactory().createElement());
    	    	
    	// Bottom edge of this label is its percent Y converted to points plus its line count times
    	// the shared default font size. For example, posY 10 on a 700-point page with two lines
    	// gives 70 + 20 = 90. The largest bottom edge becomes the header height, below which the
    	// column titles go.
    	int rhHoeheTemp = (label.posY * gesamthoehe / 100) + label.getAnzahlZeilen() * fReportLabel.schriftgroesse;
    	if(rhHoeheTemp > rhHoehe)
    		rhHoehe = rhHoeheTemp;
    }
    
    /* Logo am Anfang einbinden */
    if(logoURL != null)
    {
    	// Percent to points: logoB 30 on a 465-point width gives 139, and with an aspect ratio of
    	// 2.0 the height becomes 69.
    	int x = logoX * gesamtbreite / 100;
    	int y = logoY * gesamthoehe / 100;
    	int b = logoB * gesamtbreite / 100;
    	int h = (int) (b / logoAspectRatio);
    	
    	ImageElement logo = StaticImageURLElementFactory.createImageElement("logo", new Rectangle(x, y, b, h), logoURL, true, true);
    	rh.addElement(logo);
    	
    	/* rhHoehe anpassen */
    	int logoEndeY = y + h;
    	// The header must also clear the logo, so the column titles start under whichever ends
    	// lower.
    	if(logoEndeY > rhHoehe)
    		rhHoehe = logoEndeY;
    }
    
    
    /* Footer-Labels */
    
    ReportFooter rf = r.getReportFooter();
    // Running height of the report footer, used to stack relative labels and lines one after
    // another.
    int footerHoehe = 0;
    
    for(int i=0; i<footerLabelList.size(); i++)
    {
    	fReportLabel label = (fReportLabel) footerLabelList.get(i);

    	if(label.typ == fReportLabel.TYP_LINIE)
    	{
    		// The line is drawn at the running height plus the entry's own offset, and the entry's
    		// fontSize then acts as the gap after it. For example, posY 5 and fontSize 10 push the
    		// running height by 15. The entry still goes on to the label element added below.
    		rf.addElement(getHorizontaleLinie(footerHoehe + label.posY));
    		footerHoehe += label.posY + label.fontSize; /* wenn Trennlinie eingefügt wird, wird Hoehe vergrößert um Y-Wert der Linie + Schriftgroesse */
    	}
    	else if(label.typ == fReportLabel.TYP_RELATIVE_POSITION)
    	{
    		// Relative labels are placed below what came before, so posY is rewritten in place to
    		// an absolute point value. For example, an offset of 4 at running height 15 becomes
    		// 19, and the running height moves to the label's bottom.
    		label.posY += footerHoehe;
    		footerHoehe = label.posY + (label.getAnzahlZeilen() * label.fontSize);
    	}
    	else if(label.typ == fReportLabel.TYP_ABSOLUTE_POSITION)
    	{
    		// Absolute labels are positioned by percent of page height and only raise the running
    		// height if they end lower than it.
    		int newHoehe = (label.posY * gesamthoehe / 100) + (label.fontSize * label.getAnzahlZeilen());
    		
    		if(newHoehe > footerHoehe)
    			footerHoehe = newHoehe;
    	}
    	
    	rf.addElement(label.getLabelElementFactory().createElement());
    	
    	// A second text is emitted as another label with the same position and width but
    	// right-aligned; this overwrites the label's text and ausrichtung fields.
    	if(label.text2 != null)
    	{
    		label.ausrichtung = fReport.AUSRICHTUNG_RECHTS;
    		label.text = label.text2;
    		rf.addElement(label.getLabelElementFactory().createElement());
    	}
    }
    
    /* aktuelle Position in der Zeile */
  	int startPunkt = 0;
    
    for(int c=0; c<columnList.size(); c++)
    {
    	// Columns are placed left to right as startPunkt accumulates each width. For example,
    	// widths of 20 and 30 percent on 465 points put the second column at 93 and the third at
    	// 232.
    	fReportColumn col = (fReportColumn) columnList.get(c);
    	
    	// A null field name is replaced with a placeholder so the factories below have a name to
    	// use.
    	if(col.name == null)
    		col.name = "/";
    	
    	/* jede Spaltenbeschriftung wird an Spaltenposition im ReportHeader eingefügt */
    	rh.addElement(col.getLabelElementFactory(startPunkt, rhHoehe).createElement());
    	
    	/* Horizontale Linie im ReportHeader unter dem letzten Feldnamen */
    	// 15: Ueberschrift + naechste Zeile zwischen Trennlinie und Werten
    	rh.addElement(getHorizontaleLinie(rhHoehe + 15));
    	
    	/* Spaltenbeschriftung im PageHeader, erst ab der zweiten Seite */
    	ph.addElement(col.getLabelElementFactory(startPunkt, 0).createElement());
    	// The first page already shows the column titles in the report header, so the page header
    	// repeats them only from the second page on.
    	ph.setDisplayOnFirstPage(false);
    	// Value cell bound to the column's data field, laid out at the same x as its title.
    	TextFieldElementFactory fac = col.getTextFieldElementFactory(startPunkt);
    	r.getItemBand().addElement(fac.createElement());
    	
    	/* aktuelle x-Position wird verschoben um Spaltenbreite */
    	startPunkt += (col.breiteProzent * gesamtbreite) / 100;
    }
    
    // Separator under the repeated column titles in the page header.
    ph.addElement(getHorizontaleLinie(15));

    /* Pagefooter = Fuß der Seite */
    PageFooter foot = r.getPageFooter();
    
    /* Labels, die auf jeder Seite erscheinen sollen, die werden ebenfalls eingefuegt */
    for(fReportLabel label : pageFooterLabelList)
    {
    	// Page-footer entries of line type become a line at their posY, taken as points within the
    	// footer band; all others become labels.
    	if(label.typ == fReportLabel.TYP_LINIE)
    		foot.addElement(getHorizontaleLinie(label.posY));
    	else
    		foot.addElement(label.getLabelElementFactory().createElement());
    }
    
    if(demoWatermark)
    {
	    /* Wasserzeichen in den Hintergrund Band einfügen */
	    Band watermarkBand = r.getWatermark();
	    // The label is sized to the whole page so that centred alignment puts the text in its
	    // middle.
	    LabelElementFactory l = new LabelElementFactory();
	    l.setText("Demo-\nVersion");
	    l.setFontSize(80);
	    l.setHorizontalAlignment(ElementAlignment.CENTER);
	    l.setVerticalAlignment(ElementAlignment.MIDDLE);
	    l.setMinimumSize(new FloatDimension(gesamtbreite, gesamthoehe));
	    l.setColor(Color.lightGray);
	    watermarkBand.addElement(l.createElement());
    }
    
    return r;
  }
  
  /**
   * Horizontal line with the thinnest stroke at the given y within its band.
   */
  private static ShapeElement getHorizontaleLinie(int posY)
  {
	  return StaticShapeElementFactory.createHorizontalLine(null, null, new BasicStroke(0), posY);
  }
  
  /**
   * Alternative layout taken straight from the JTable: each column gets a text field whose width
   * is its share of the table's on-screen width, scaled to a fixed 600 points. For example, a 150
   * of 600 pixel column becomes 150 points wide. The local gesamtbreite hides the static field
   * here, and no data model is attached.
   */
  private JFreeReport getReportStandard()
  {
	  JFreeReport r = new JFreeReport();
	  r.setName(reportName);
	  
	  int anzahlSpalten = table.getColumnCount();
    
	  int gesamtbreite = 600;
	  int startPosition = 0;
	  
	    for(int i=0; i<anzahlSpalten; i++)
	    {
	    	String spaltenName = table.getColumnName(i);
      
	    	int tableBreite = table.getWidth();
      	    	
	    	int spaltenbreite = table.getColumn(spaltenName).getWidth();
      	
	    	float relativeSpaltenbreite = (float) spaltenbreite / (float) tableBreite;
	    	
	    	TextFieldElementFactory fac = new TextFieldElementFactory();
	    	fac.setName(spaltenName);
	    	fac.setColor(Color.BLACK);
	    	fac.setFieldname(spaltenName);
	    	fac.setName(spaltenName);
	    	fac.setAbsolutePosition(new Point2D.Float(startPosition, 0));
	    	fac.setMinimumSize(new FloatDimension(relativeSpaltenbreite * gesamtbreite , 12));
	    	fac.setHorizontalAlignment(ElementAlignment.LEFT);
	    	fac.setVerticalAlignment(ElementAlignment.MIDDLE);
	    	fac.setNullString("null");
	    	r.getItemBand().addElement(fac.createElement());
      	
	    	startPosition += relativeSpaltenbreite * gesamtbreite;
	    }
	    return r;
  }
  
  
  /**
   * 
   * @param filename Dateiname bzw. Pfad des Logos (png, gif,...)
   * @param posx x Position in Prozent der Seitenbreite
   * @param posy y Position in Prozent der Seitenhoehe
   * @param b Breite des Logos in Prozent der Seitenbreite
   * @return true, wenn das Logo geladen werden konnte
   */
  public boolean setLogo(String filename, int posx, int posy, int b)
  {
	  /* als File prüfen */
	  filename = filename.replace("\\", "/");
	  // Both backslashes and asterisks are normalised to forward slashes before the file check.
	  filename = filename.replace("*", "/");
	  
	  File f = new File(filename);
	  
	  // A missing path or a directory clears any previous logo and reports failure.
	  if(!f.isFile())
	  {
		  logoURL = null;
		  return false;
	  }
	  
	  try
	{
		logoURL = f.getAbsoluteFile().toURI().toURL();
		ImageIcon i = new ImageIcon(logoURL);
		// The image is loaded here only to read its size for the aspect ratio.
		logoAspectRatio = (float) i.getIconWidth() / (float) i.getIconHeight();
		logoX = posx;
		logoY = posy;
		logoB = b;
		logoH = (int) (logoB / logoAspectRatio);
	} catch (Exception e)
	{
		// Any failure while building the URL or reading the image also clears the logo.
		System.out.println("Fehler bei Erstellen der Logo-URL\n"+e.getMessage());
		logoURL = null;
		return false;
	}

	  
	  return true;
  }
  
  public void addHeaderLabel(fReportLabel l)
  {
	  // Null labels are silently ignored.
	  if(l == null)
		  return;
	  headerLabelList.add(l);
  }
  
    public void addFooterLabel(fReportLabel l)
	{
  	  if(l == null)
  		  return;
  	  footerLabelList.add(l);
	}
  
  public void addColumn(fReportColumn col)
  {
	  if(col == null)
		  return;
	  columnList.add(col);
  }
  
  /**
   * Static so that fReportLabel can map its alignment code; 0 gives left, 2 gives centre and every
   * other value gives right.
   */
  public static ElementAlignment getAlignment(int ausrichtung)
  {
	  if(ausrichtung == AUSRICHTUNG_LINKS)
		  return ElementAlignment.LEFT;
	  if(ausrichtung == AUSRICHTUNG_MITTE)
		  return ElementAlignment.CENTER;
	  return ElementAlignment.RIGHT;
  }
  
  /**
   * Builds the report and renders it page by page into the named file; returns false after
   * printing the trace on any exception.
   */
  public boolean savePDF(String fileName)
	{
		/* Reportobjekt kommt zurück */
		JFreeReport report = getReport();
		
		OutputStream out = null;

		try
		{
			/* Neuen Stream erzeugen */
			out = new BufferedOutputStream(new FileOutputStream(new File(fileName)));

			/* Outputtarget erzeugen und konfigurieren */
			PDFOutputTarget target = new PDFOutputTarget(out);
			// The target must be configured and opened before the processor writes pages into it,
			// and closed afterwards to finish the document.
			target.configure(report.getReportConfiguration());
			target.open();

			/* Report verarbeiten und ausgeben */
			PageableReportProcessor proc = new PageableReportProcessor(report);
			proc.setOutputTarget(target);
			proc.processReport();

			target.close();
			return true;
		}
		catch (Exception e)
		{
			System.err.println("Writing PDF failed.");
			e.printStackTrace();
			return false;
		}
		finally
		{
			// The file stream is closed here in every outcome, including after a failed render.
			try
			{
				if (out != null)
					out.close();
			}
			catch (Exception e)
			{
				System.err.println("Saving PDF failed.");
				e.printStackTrace();
			}
		}
	}
  
  /**
   * Renders the report to a PDF in the temp directory and, only if that succeeds, passes its path
   * to the mail module for attaching.
   */
  public void sendReportByMail(workSpaceControler manager)
	{
		/* Report wird als PDF unter fileNameForMail im
		 * Tempverzeichnis gespeichert und als Mailanhang vorbereitet */
			
		String tempdir = gt.getTempDir();
		// Directory and file name are concatenated without adding a separator.
		String filename = tempdir + fileNameForMail;

		boolean ok = savePDF(filename);
		
		if(!ok)
		{
			System.err.println("Fehler beim PDF f\u00fcr Mailversand erstellen");
			return;
		}
		
		MailSendModul.prepareEMailAttachment(manager, filename);
	}
  
  /**
   * Sends a freshly built report straight to printing; errors are printed and not rethrown.
   */
  public void direktDruck()
  {
	  try
	{
		PrintUtil.printDirectly(getReport());
	} catch (Exception e)
	{
		System.err.println("Fehler beim Direktdruck " + e.getMessage());
	}
  }

  /**
   * Entries here are drawn in the footer of every page.
   */
  public void addPageFooterLabel(fReportLabel label)
  {
	  this.pageFooterLabelList.add(label);
  }
}

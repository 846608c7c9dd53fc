/*
 * Builds a Swing month calendar whose month combo box and year text field decide which month is
 * drawn into a seven-column grid of day labels. The combo box's actionPerformed and the year
 * field's focus and key listeners all funnel into show, which rebuilds the grid from the shared
 * GregorianCalendar. Clicking a day label marks it gray and stores day, monataktuell and the
 * field's year in datum, which callers read through getDatum. A double-click also triggers the
 * callback registered with addDblClick.
 */
package Kita.Kitadb.Time;

import Kita.Kitadb.tools.Datum;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CalendarPanel extends JPanel implements ActionListener
{
	private GregorianCalendar cal;
	/**
	 * Today's date at construction; show uses them only to decide which label gets the white
	 * highlight.
	 */
	private int day, month,year;
    /**
     * Zero-based index of the month currently displayed; labelClick adds one when storing the date
     * and focuslost redraws with it.
     */
    private int monataktuell;
	private JTextField field;
	private JPanel grid;
    /**
     * Previously clicked label and its background before it turned gray, so the next click can
     * restore it.
     */
    private JLabel l_old;
    private Color c_old;
	private Action actionClass;
	private Datum datum = new Datum();


	public CalendarPanel()
	{
		cal = new GregorianCalendar(new Locale("de","DE"));
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
        monataktuell = cal.get(Calendar.MONTH);


		setBorder(BorderFactory.createTitledBorder("Kalender"));
		setLayout(new BorderLayout());

		JPanel combo_panel = new JPanel();


		JComboBox months = new JComboBox();
		months.addItem("Januar");
		months.addItem("Februar");
		months.addItem("März");
		months.addItem("April");
		months.addItem("Mai");
		months.addItem("Juni");
		months.addItem("Juli");
		months.addItem("August");
		months.addItem("September");
		months.addItem("Oktober");
		months.addItem("November");
		months.addItem("Dezember");
		months.setSelectedIndex(month);
		months.addActionListener(this);
		combo_panel.add(months);

		field = new JTextField(6);
		field.setText(new Integer(year).toString());
		combo_panel.add(field);

		add(combo_panel,BorderLayout.NORTH);

		grid = new JPanel();
		grid.setLayout(new GridLayout(0,7));
		add(grid,BorderLayout.CENTER);

        // Calendar months are zero-based, so one is added to store the real month in datum.
        datum.setDatum(day,month+1,year);
        System.out.println(month+1);

		field.addFocusListener( new FocusAdapter()
			{
				public void focusLost( FocusEvent evt)
				{
					focuslost();
				}
			}
		);

		// Each released key redraws immediately, so typing "20" on the way to a full year briefly
		// shows year 20.
		field.addKeyListener( new KeyAdapter()
            {
                public void keyReleased( KeyEvent evt)
                {
					focuslost();
                }
            }
		);

		show(month,year);
	}

	public void actionPerformed( ActionEvent e )
	{
		int month=0;
		JComboBox cb = (JComboBox) e.getSource();
		String s = cb.getSelectedItem().toString();

		if( s.equals("Januar"))
			month = 0;
		else if( s.equals("Februar"))
			month = 1;
		else if( s.equals("März"))
			month = 2;
		else if( s.equals("April"))
			month = 3;
		else if( s.equals("Mai"))
			month = 4;
		else if( s.equals("Juni"))
			month = 5;
		else if( s.equals( "Juli" ) )
			month = 6;
		else if( s.equals( "August" ) )
			month = 7;
		else if( s.equals( "September" ) )
			month = 8;
		else if( s.equals( "Oktober" ) )
			month = 9;
		else if( s.equals( "November" ) )
			month = 10;
		else
			month = 11;

        monataktuell = cb.getSelectedIndex();

		show(month,Integer.parseInt(field.getText().trim()));
	}

	/**
	 * Clears and refills the grid: weekday headers, blank cells before the first day, then one
	 * clickable label per day.
	 */
	public void show(int month, int year)
  {
	  grid.removeAll();
	  grid.repaint();
	  String[] days = {"MO","DI","MI","DO","FR","SA","SO"};
	  for ( int i = 0; i < 7; i++ )
		  grid.add( getLabel(days[i],Color.blue,Font.BOLD ));
	  cal.set( year, month, 1 );
	  // move cursor to first day of month
	  int offset = (cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7;
	  for ( int i = 0; i < offset; i++ )
		  grid.add( getLabel("  ",Color.black,Font.PLAIN));
	  // loop thru until cal is in next month
	  for ( int i = cal.getMinimum(Calendar.DAY_OF_MONTH); i<=cal.getMaximum(Calendar.DAY_OF_MONTH); i++ ){
		  cal.set( Calendar.DAY_OF_MONTH, i );
		  // The loop runs to 31; a nonexistent day such as 30 February rolls the calendar into
		  // March, which ends the loop.
		  if ( cal.get(Calendar.MONTH)!=month ) break;
		  String s = "";
		  // A leading space aligns single digits; labelClick trims it before parsing.
		  if ( i<10 )s += " ";
		  s +=  new Integer(i).toString();
		  JLabel l = getLabel(s, Color.black, Font.PLAIN );
		  l.setOpaque(true);
		  // Highlight
		  if ( i==day && this.month==month && this.year==year ){
			  l.setOpaque(true);
			  l.setBackground(Color.white);
		  }
		  grid.add(l);

		  l.addMouseListener( new MouseAdapter(){
				  public void mouseClicked( MouseEvent evt)
				  {
					  labelClick(evt);
				  }
			  }
		  );
	  }
	  revalidate();
  }

  private JLabel getLabel( String label, Color fg, int style){
	  JLabel l = new JLabel(label, SwingConstants.CENTER);
	  l.setFont( new Font("Monospaced",style,12) );
	  l.setForeground(fg);
	  return l;
  }



   private void labelClick( MouseEvent evt){
      if ( l_old!=null){
	  // The old label is restored only while it is still gray.
	  if (l_old.getBackground()== Color.GRAY)
		 l_old.setBackground(c_old);
	  }
	  JLabel l = (JLabel)evt.getSource();
	  l_old = l;
      c_old = l_old.getBackground();
	  l.setBackground(Color.GRAY);		// Selected
	  datum.setDatum(Integer.parseInt(l.getText().trim()),monataktuell+1,Integer.parseInt(field.getText().trim()));
      if ( evt.getClickCount()==2 ){
		  if ( actionClass != null )
		  {
		     actionClass.dblClick();
		  }
      }
  }

  /**
   * Only one callback is held; a later call replaces the earlier one.
   */
  public void addDblClick(Action actionclass )
  {
	  actionClass = actionclass;
  }

  public Datum getDatum()
  {
	  return datum;
  }

  private void focuslost()
   {
        try
        {
            show( monataktuell, Integer.parseInt(field.getText().trim()));
        }
        catch( NumberFormatException e)
        {
	        // Text that is not a number, including an empty field, is replaced by datum's getJahr
	        // value and the grid stays as it was.
	        field.setText(datum.getJahr());
        }
   }

}

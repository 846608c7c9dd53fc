/*
 * Renders table cells with alternating light blue row backgrounds and a darker blue for selected
 * rows. Strings and other values are shown as text, null as "??", and a JCheckBox value is
 * replaced by a new blank checkbox.
 */
package Kita.Kitadb.tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class BlueStringCellRenderer extends DefaultTableCellRenderer{

	Color gerade = Color.decode("#99CCFF");
	Color ungerade = Color.decode("#BDDEFF");
	Color selected = Color.decode("#337EDA");

	@Override
	public Component getTableCellRendererComponent(JTable jTable, Object value, boolean is_selected, boolean has_focus, int row, int col) {

		// Even rows get one shade and odd rows the other; selection then overrides both.
		if((row%2)==0){
			this.setBackground(gerade);
		} else {
			this.setBackground(ungerade);
		}

		if(is_selected){
			this.setBackground(selected);
		}

		if(value != null){

			if (value.getClass() == String.class){
				this.setText((String)value);
			} else {

				if(value.getClass() == JCheckBox.class) {
					// A fresh checkbox is returned instead of this renderer, so the row colours
					// set above are not applied to it.
					JCheckBox checkbox = new JCheckBox(" ");
					return checkbox;
				} else {
					this.setText(value.toString());
				}

			}

		} else {
			this.setText("??");
		}
		return this;
	}
}

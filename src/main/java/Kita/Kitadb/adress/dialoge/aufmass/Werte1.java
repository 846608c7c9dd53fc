/*
 * Builds a fixed Swing panel with no behaviour of its own. An etched box, jPanel42, sits above an
 * etched strip, jPanel39. The strip holds two titled boxes, "Formel" and "Ergebnis", side by side.
 * All placement is done once in initComponents with the org.jdesktop GroupLayout, and the four
 * panels receive only borders here.
 */
package Kita.Kitadb.adress.dialoge.aufmass;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class Werte1 extends JPanel {

	private JPanel jPanel39;
	private JPanel jPanel40;
	private JPanel jPanel41;
	private JPanel jPanel42;

	public Werte1() {
		initComponents();
	}

	/**
	 * Creates all four panels before either layout is built, because both layouts refer to them.
	 */
	private void initComponents() {

		jPanel42 = new JPanel();
		jPanel39 = new JPanel();
		jPanel40 = new JPanel();
		jPanel41 = new JPanel();

		jPanel42.setBorder(BorderFactory.createEtchedBorder());

		jPanel39.setBorder(BorderFactory.createEtchedBorder());

		jPanel40.setBorder(BorderFactory.createTitledBorder("Formel"));

		jPanel41.setBorder(BorderFactory.createTitledBorder("Ergebnis"));

		// jPanel39 gets its own GroupLayout, so the two titled boxes are arranged inside it
		// independently of the outer layout.
		GroupLayout jPanel39Layout = new GroupLayout(jPanel39);
		jPanel39.setLayout(jPanel39Layout);
		// Horizontally, "Formel" takes any spare width (preferred 300, no upper limit), while
		// "Ergebnis" stays at exactly 179 pixels, separated by the related-component gap.
		jPanel39Layout.setHorizontalGroup(jPanel39Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				jPanel39Layout
						.createSequentialGroup()
						.addContainerGap()
						.add(jPanel40, GroupLayout.DEFAULT_SIZE, 300,
								Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanel41, GroupLayout.PREFERRED_SIZE, 179,
								GroupLayout.PREFERRED_SIZE).addContainerGap()));
		// Vertically, both boxes share one row with a preferred height of 55; only "Formel" may
		// grow taller.
		jPanel39Layout.setVerticalGroup(jPanel39Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				jPanel39Layout
						.createSequentialGroup()
						.addContainerGap()
						.add(jPanel39Layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(GroupLayout.TRAILING, jPanel40,
										GroupLayout.DEFAULT_SIZE, 55,
										Short.MAX_VALUE)
								.add(GroupLayout.TRAILING, jPanel41,
										GroupLayout.PREFERRED_SIZE, 55,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// jPanel39 is left-aligned at its own preferred width, while jPanel42 is right-aligned at
		// a fixed 162 pixels, pushed there by a leading gap of at least 364 that absorbs extra
		// width.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(jPanel39,
						GroupLayout.PREFERRED_SIZE, -1,
						GroupLayout.PREFERRED_SIZE).addContainerGap(-1,
						Short.MAX_VALUE)).add(
				GroupLayout.TRAILING,
				layout.createSequentialGroup().addContainerGap(364,
						Short.MAX_VALUE).add(jPanel42,
						GroupLayout.PREFERRED_SIZE, 162,
						GroupLayout.PREFERRED_SIZE).addContainerGap()));
		// The top gap absorbs extra height, so jPanel42 (fixed at 311 tall) and jPanel39 below it
		// sit at the bottom of the panel.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				layout.createSequentialGroup().addContainerGap(-1,
						Short.MAX_VALUE).add(jPanel42,
						GroupLayout.PREFERRED_SIZE, 311,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.RELATED).add(jPanel39,
						GroupLayout.PREFERRED_SIZE, -1,
						GroupLayout.PREFERRED_SIZE)));
	}

}

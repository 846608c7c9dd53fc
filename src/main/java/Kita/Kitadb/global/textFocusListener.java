/*
 * Highlights a focused text field and selects all of its text, then restores a white background
 * when focus leaves. The source is cast to JTextComponent, so this listener works only on text
 * components.
 */
package Kita.Kitadb.global;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

public class textFocusListener implements FocusListener{
	
	private Color lost=new Color(255,255,255);
	/**
	 * Light yellow background shown while the field has focus.
	 */
	private Color gained=new Color(230, 230, 200);
	
	/**
	 * Selecting from 0 to the text length marks the whole content, so typing replaces it.
	 */
	public void focusGained(FocusEvent e) {
		((JTextComponent) e.getSource()).setBackground(gained);
		((JTextComponent) e.getSource()).setSelectionStart(0);
		((JTextComponent) e.getSource()).setSelectionEnd(((JTextComponent) e.getSource()).getText().length());
	}
	
	
	public void focusLost(FocusEvent e) {
		((JTextComponent) e.getSource()).setBackground(lost);		
	}

}

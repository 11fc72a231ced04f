/*
 * Turns the six-hex-digit color strings stored in models into SWT colors. fromOur builds the color
 * itself, and textColor picks black or white text readable on that color. Empty or unparsable
 * input falls back to a system color.
 */
package ru.selnedor.artixadmin.editors.directory.action.touch;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public class ColorUtils {

	public static Color fromOur(String color) {
		if (StringUtils.isNotEmpty(color))
			try {
				 // The "#" prefix makes Integer.decode read hex, so "ff8000" decodes to 16744448,
				 // which gives red 255, green 128 and blue 0.
				 Integer intval = Integer.decode("#"+color);
				 int i = intval.intValue();
				 return new Color(Display.getDefault(), (i >> 16) &0xFF,(i >> 8 ) & 0xFF,i & 0xFF);
			} catch (Exception e) {
				// Any failure gives the same widget background color as empty input.
				return Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
			} 
		return Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
	}
	
	/**
	 * Цвет текста, читаемый на фоне заданного цвета: белый на тёмном, чёрный на светлом.
	 */
	public static Color textColor(String color) {
		if (StringUtils.isNotEmpty(color))
			try {
				 Integer intval = Integer.decode("#"+color);
				 int i = intval.intValue();
				 int r = (i >> 16) & 0xff;
				 int g = (i >> 8 ) & 0xff;
				 int b = i & 0xff;
				 // Weighted brightness: "ff8000" gives 255*0.299 + 128*0.587 = 151.4, below 186,
				 // so the text is white.
				 double sum = r * 0.299 + g * 0.587 + b * 0.114;
				 return (sum<186) ?  Display.getDefault().getSystemColor(SWT.COLOR_WHITE):  Display.getDefault().getSystemColor(SWT.COLOR_BLACK) ;
			} catch (NumberFormatException e) {
				// A non-hex string gives black text, the same as empty input.
				return Display.getDefault().getSystemColor(SWT.COLOR_BLACK);
			}
		return  Display.getDefault().getSystemColor(SWT.COLOR_BLACK);
	}
	
}

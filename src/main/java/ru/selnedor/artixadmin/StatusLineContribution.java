/*
 * A status-line item showing an icon and a text, such as the connection state. Both can be set
 * before or after the widgets exist: values are kept in fields and applied when fill builds the
 * label. The width is given in characters and turned into pixels from the label's font.
 */
package ru.selnedor.artixadmin;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.StatusLineLayoutData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Элемент строки состояния: иконка и текст (состояние подключения), ширина - в символах.
 */
public class StatusLineContribution extends ContributionItem {

	private CLabel label;
	private String text;
	private Image image;
	/**
	 * Width in characters, not pixels.
	 */
	private final int width;

	public StatusLineContribution(String id, String text, Image image, int width) {
		super(id);
		this.text = text;
		this.image = image;
		this.width = width;
	}

	@Override
	public void fill(Composite parent) {
		Label separator = new Label(parent, SWT.SEPARATOR);
		StatusLineLayoutData sepData = new StatusLineLayoutData();
		sepData.heightHint = 20;
		separator.setLayoutData(sepData);

		label = new CLabel(parent, SWT.SHADOW_NONE);
		StatusLineLayoutData data = new StatusLineLayoutData();
		GC gc = new GC(label);
		// For example, an average character width of 7.0 px and a width of 30 give a widthHint of
		// 210 px. The GC is disposed right away because it holds a native resource.
		data.widthHint = (int) (gc.getFontMetrics().getAverageCharacterWidth() * width);
		gc.dispose();
		label.setLayoutData(data);
		label.setText(text);
		label.setImage(image);
	}

	public void setText(String text) {
		// A null text is stored as an empty string. The widget is updated only while it exists and
		// is not disposed. Otherwise the value waits in the field for the next fill.
		this.text = text == null ? "" : text;
		if (label != null && !label.isDisposed()) {
			label.setText(this.text);
			label.setToolTipText(this.text);
		}
	}

	public void setImage(Image image) {
		this.image = image;
		if (label != null && !label.isDisposed()) {
			label.setImage(image);
		}
	}
}

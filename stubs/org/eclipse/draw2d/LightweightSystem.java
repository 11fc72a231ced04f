// Stand-in for draw2d's org.eclipse.draw2d.LightweightSystem (draw2d is not served by any registry):
// hosts one IFigure on an SWT Canvas, sizing it to the canvas, painting it and passing it the mouse.
package org.eclipse.draw2d;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;

public class LightweightSystem {

	private final Canvas canvas;
	private IFigure contents;
	private boolean pressed;

	public LightweightSystem(Canvas canvas) {
		this.canvas = canvas;
		canvas.addListener(SWT.Paint, e -> {
			if (contents != null) {
				contents.setBounds(canvas.getClientArea());
				contents.paint(e.gc);
			}
		});
		canvas.addListener(SWT.MouseDown, e -> {
			pressed = e.button == 1;
			if (pressed && contents != null) {
				contents.mouse(e.x, e.y, false);
			}
		});
		canvas.addListener(SWT.MouseMove, e -> {
			if (pressed && contents != null) {
				contents.mouse(e.x, e.y, true);
			}
		});
		canvas.addListener(SWT.MouseUp, e -> pressed = false);
	}

	public void setContents(IFigure figure) {
		contents = figure;
		figure.setBounds(canvas.getClientArea());
		figure.setRepaint(() -> {
			if (!canvas.isDisposed()) {
				canvas.redraw();
			}
		});
		canvas.redraw();
	}
}

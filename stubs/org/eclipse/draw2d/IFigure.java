// Stand-in for draw2d's org.eclipse.draw2d.IFigure (draw2d is not served by any registry): the contents of a
// LightweightSystem, reduced to what this program's figures need: bounds, painting on a GC, mouse input.
package org.eclipse.draw2d;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

public interface IFigure {

	void setBounds(Rectangle bounds);

	/**
	 * draw2d's IFigure paints on Graphics instead.
	 */
	void paint(GC gc);

	/** A mouse press (drag = false) or a move with the button held (drag = true) at x, y of the canvas. */
	void mouse(int x, int y, boolean drag);

	/** Called by the LightweightSystem: how the figure asks for a repaint. */
	void setRepaint(Runnable repaint);
}

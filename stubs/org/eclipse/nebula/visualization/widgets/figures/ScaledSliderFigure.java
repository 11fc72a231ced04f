// Stand-in for Nebula Visualization's org.eclipse.nebula.visualization.widgets.figures.ScaledSliderFigure
// (not served by any registry): a slider over a range with a scale of major ticks; the user clicks or drags
// the thumb, the value snaps to the major grid step and the IManualValueChangeListeners are told.
// Vertical by default (minimum at the bottom). Called members only.
package org.eclipse.nebula.visualization.widgets.figures;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.nebula.visualization.widgets.datadefinition.IManualValueChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

public class ScaledSliderFigure implements IFigure {

	/** The scale of the slider (Nebula's LinearScale): only its major grid step here. */
	public static class Scale {
		private double majorGridStep = 1;

		public void setMajorGridStep(double step) {
			majorGridStep = step > 0 ? step : 1;
		}

		public double getMajorGridStep() {
			return majorGridStep;
		}
	}

	private static final int MARGIN = 12;

	private final Scale scale = new Scale();
	private final List<IManualValueChangeListener> listeners = new ArrayList<IManualValueChangeListener>();
	private double min = 0;
	private double max = 100;
	private double value = 0;
	private boolean horizontal;
	private boolean showMinorTicks = true;
	private Rectangle bounds = new Rectangle(0, 0, 0, 0);
	private Runnable repaint = () -> {
	};

	public void setRange(double min, double max) {
		this.min = min;
		this.max = max;
		value = Math.max(min, Math.min(max, value));
		repaint.run();
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public void setShowLolo(boolean show) {
		// no alarm limits in the stand-in
	}

	public void setShowMinorTicks(boolean show) {
		showMinorTicks = show;
	}

	public Scale getScale() {
		return scale;
	}

	public void addManualValueChangeListener(IManualValueChangeListener listener) {
		listeners.add(listener);
	}

	/** Sets the value without telling the listeners. */
	public void manualSetValue(double value) {
		this.value = Math.max(min, Math.min(max, value));
		repaint.run();
	}

	public double getValue() {
		return value;
	}

	@Override
	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}

	@Override
	public void setRepaint(Runnable repaint) {
		this.repaint = repaint;
	}

	private int length() {
		return Math.max(1, (horizontal ? bounds.width : bounds.height) - 2 * MARGIN);
	}

	/** Position along the track of a value (pixels from the track start). */
	private int position(double v) {
		double f = max > min ? (v - min) / (max - min) : 0;
		return (int) Math.round((horizontal ? f : 1 - f) * length());
	}

	@Override
	public void mouse(int x, int y, boolean drag) {
		int p = (horizontal ? x - bounds.x : y - bounds.y) - MARGIN;
		double f = Math.max(0, Math.min(1, (double) p / length()));
		double v = min + (horizontal ? f : 1 - f) * (max - min);
		double step = scale.getMajorGridStep();
		v = Math.max(min, Math.min(max, min + Math.round((v - min) / step) * step));
		if (v != value) {
			value = v;
			repaint.run();
			for (IManualValueChangeListener l : new ArrayList<IManualValueChangeListener>(listeners)) {
				l.manualValueChanged(v);
			}
		}
	}

	@Override
	public void paint(GC gc) {
		gc.setForeground(gc.getDevice().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND));
		int track = horizontal ? bounds.y + bounds.height / 3 : bounds.x + bounds.width / 3;
		int start = (horizontal ? bounds.x : bounds.y) + MARGIN;
		if (horizontal) {
			gc.drawLine(start, track, start + length(), track);
		} else {
			gc.drawLine(track, start, track, start + length());
		}
		double step = scale.getMajorGridStep();
		double minor = step / 2;
		for (double v = min; v <= max + 1e-9; v += showMinorTicks ? minor : step) {
			boolean major = Math.abs(Math.round((v - min) / step) * step - (v - min)) < 1e-9;
			int p = start + position(v);
			int tick = major ? 6 : 3;
			String label = v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
			Point ext = gc.textExtent(label);
			if (horizontal) {
				gc.drawLine(p, track + 4, p, track + 4 + tick);
				if (major) {
					gc.drawText(label, p - ext.x / 2, track + 12, true);
				}
			} else {
				gc.drawLine(track + 4, p, track + 4 + tick, p);
				if (major) {
					gc.drawText(label, track + 12, p - ext.y / 2, true);
				}
			}
		}
		gc.setBackground(gc.getDevice().getSystemColor(SWT.COLOR_LIST_SELECTION));
		int p = start + position(value);
		if (horizontal) {
			gc.fillRectangle(p - 4, track - 8, 9, 12);
		} else {
			gc.fillRectangle(track - 8, p - 4, 12, 9);
		}
	}
}

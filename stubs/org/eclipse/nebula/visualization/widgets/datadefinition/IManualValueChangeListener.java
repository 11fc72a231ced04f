// Stand-in for Nebula Visualization's org.eclipse.nebula.visualization.widgets.datadefinition.IManualValueChangeListener
// (not served by any registry).
package org.eclipse.nebula.visualization.widgets.datadefinition;

/** Told when the user changes the value of a widget figure. */
public interface IManualValueChangeListener {

	void manualValueChanged(double newValue);
}

/*
 * Shows, over a column viewer's cells, a tool tip listing the names of the bits set in the row's
 * bit field, for columns mapped by index to a BitsModel. getText finds the cell under the mouse
 * and asks that column's model for the text. shouldCreateToolTip suppresses the tip when the text
 * is null. getToolTipArea makes each cell its own area, so moving to another cell brings up a new
 * tip.
 */
package su.obvaza.yuki.editors.utils;

import java.util.Map;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.window.DefaultToolTip;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;

/** Tool tips of a table's bit field columns: the names of the bits set in the cell's row. */
public class BitsToolTipSupport extends DefaultToolTip {

    private final ColumnViewer viewer;
    private final Map<Integer, BitsModel> columns;

    protected BitsToolTipSupport(ColumnViewer viewer, int style, Map<Integer, BitsModel> columns) {
        // false means the tool tip is not activated manually; it appears when the mouse hovers.
        super(viewer.getControl(), style, false);
        this.viewer = viewer;
        this.columns = columns;
    }

    public static void enableFor(ColumnViewer viewer, int style, Map<Integer, BitsModel> columns) {
        // The super constructor attaches the tool tip to the viewer's control, so the new instance
        // does not need to be kept.
        new BitsToolTipSupport(viewer, style, columns);
    }

    @Override
    protected String getText(Event event) {
        ViewerCell cell = viewer.getCell(new Point(event.x, event.y));
        if (cell == null) {
            return null;
        }
        // Columns without a model in the map get no tip.
        BitsModel model = columns.get(cell.getColumnIndex());
        return model == null ? null : model.getText(cell.getElement());
    }

    @Override
    protected boolean shouldCreateToolTip(Event event) {
        return super.shouldCreateToolTip(event) && getText(event) != null;
    }

    @Override
    protected Object getToolTipArea(Event event) {
        ViewerCell cell = viewer.getCell(new Point(event.x, event.y));
        return cell != null ? cell : super.getToolTipArea(event);
    }
}

/*
 * An SWT editor for the button grid of one Actionpanel. Two Nebula sliders set the panel's column
 * and row counts. A tile composite paints the grid cells from a DisplayItemContainer and holds one
 * push button for each non-stub item. Buttons are moved or resized by dragging, and fields such as
 * clickAction, move, resizeStyle, selected and currentRectangle are shared by the button listeners
 * and the tile's paint listener, which colours cells to show conflicts. setActionpanel must come
 * before fillMatrix, because fillMatrix calls fillRect, which reads the panel's counts. Saving
 * first checks that every item fits in the grid, then persists the items and the panel.
 */
package ru.selnedor.artixadmin.editors.directory.action.touch;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.nebula.visualization.widgets.datadefinition.IManualValueChangeListener;
import org.eclipse.nebula.visualization.widgets.figures.ScaledSliderFigure;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.editors.directory.action.touch.DisplayItemContainer.DisplayItem;
import ru.selnedor.cashadmin.domain.Actionpanel;
import ru.selnedor.cashadmin.domain.Actionpanelitem;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.model.ModelActivator;
import su.obvaza.yuki.model.directory.DirectoryEditModel;

public class ActionPanel extends Composite {

	/**
	 * Шаг слайдера.
	 */
	private static final int SLIDER_STEP = 1;

	private static final Logger log = LoggerFactory.getLogger(ActionPanel.class);

	/**
	 * Panel being edited; its column and row counts drive the layout, painting, validation and
	 * slider positions. It stays null until setActionpanel is called, and the tile's resize and
	 * paint listeners do nothing while it is null.
	 */
	private Actionpanel actionpanel;

	/**
	 * Tile-relative point of the last right-button press, read by the add menu item to find the
	 * cell under the click.
	 */
	private Point menuPoint;

	/**
	 * Mouse position in tile coordinates, used by the paint listener to highlight the hovered
	 * cell; the sliders clear it so a stale highlight is not painted on the changed grid.
	 */
	private Point positionPoint;

	/**
	 * Added to every button; it adds the button's origin to the button-local event point, so an
	 * event at (5,7) on a button at (100,40) gives tile point (105,47).
	 */
	MouseMoveListener moveListener;

	/**
	 * Added to the tile itself, whose event coordinates are already tile-relative, so no offset is
	 * needed.
	 */
	MouseMoveListener moveListener2;

	Composite tile;

	ScaledSliderFigure column;

	ScaledSliderFigure row;

	Canvas columnCanvas;

	Canvas rowCanvas;

	/**
	 * Cursors for the eight resize handles plus arrow and cross, created once per panel on the
	 * default display.
	 */
	final Cursor CURSOR_SIZEN = new Cursor(Display.getDefault(), SWT.CURSOR_SIZEN);

	final Cursor CURSOR_SIZENE = new Cursor(Display.getDefault(), SWT.CURSOR_SIZENE);

	final Cursor CURSOR_SIZESE = new Cursor(Display.getDefault(), SWT.CURSOR_SIZESE);

	final Cursor CURSOR_SIZEE = new Cursor(Display.getDefault(), SWT.CURSOR_SIZEE);

	final Cursor CURSOR_SIZES = new Cursor(Display.getDefault(), SWT.CURSOR_SIZES);

	final Cursor CURSOR_SIZESW = new Cursor(Display.getDefault(), SWT.CURSOR_SIZESW);

	final Cursor CURSOR_SIZEW = new Cursor(Display.getDefault(), SWT.CURSOR_SIZEW);

	final Cursor CURSOR_SIZENW = new Cursor(Display.getDefault(), SWT.CURSOR_SIZENW);

	final Cursor CURSOR_ARROW = new Cursor(Display.getDefault(), SWT.CURSOR_ARROW);

	final Cursor CURSOR_CROSS = new Cursor(Display.getDefault(), SWT.CURSOR_CROSS);

	/**
	 * Сответствует значению поля swt style bit mask.
	 */
	private int resizeStyle;

	/**
	 * True from a mouseDown that starts a move or resize until the next mouseUp; while set, handle
	 * detection no longer changes resizeStyle or move, and mouse movement reshapes the button
	 * instead.
	 */
	private boolean clickAction;

	/**
	 * True when the pointer was in a button's interior, outside every handle, at its last move, so
	 * a drag repositions the button instead of resizing it.
	 */
	private boolean move;

	/**
	 * Thickness in pixels of the corner squares and edge bands that act as resize handles on each
	 * button.
	 */
	private static int RESIZE_WIDTH = 20;

	/**
	 * Button-local point where the drag started; subtracting it during a move keeps the grabbed
	 * spot under the cursor.
	 */
	private int xDelta, yDelta;

	/**
	 * Grid model built by fillMatrix; maps 1-based cells to DisplayItems, computes their
	 * rectangles, finds items at points and tests overlaps.
	 */
	DisplayItemContainer container;

	/**
	 * Item list as of the last load or save; isChanged compares against it and doSave removes
	 * whatever it holds that the current list lacks. Discarding changes sets it to null, after
	 * which isChanged reports false.
	 */
	List<Actionpanelitem> original;

	/**
	 * Item whose button is being dragged; the paint listener skips it when marking conflicting
	 * cells.
	 */
	private DisplayItemContainer.DisplayItem selected;

	/**
	 * Bounds of the dragged button after its latest drag step, in tile coordinates, passed to
	 * container.intersects to detect overlap.
	 */
	private Rectangle currentRectangle;

	/**
	 * With two grid columns the children fall into three rows: an empty label and the save button,
	 * an empty label and the column slider, then the row slider beside the tile.
	 */
	public ActionPanel(Composite parent, int style) {
		super(parent, style);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		this.setLayout(gridLayout);

		new Label(this, SWT.NONE);
		Button ok = new Button(this, SWT.PUSH);
		ok.setText("Сохранить");
		ok.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, false, 1, 1));
		ok.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				doSaveWithValidate();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		new Label(this, SWT.NONE);
		columnCanvas = new Canvas(this, SWT.NONE);
		GridData c = new GridData(SWT.FILL, SWT.NONE, true, false);
		c.heightHint = 80;
		columnCanvas.setLayoutData(c);
		LightweightSystem columnws = new LightweightSystem(columnCanvas);
		column = new ScaledSliderFigure();
		// Column count ranges from 1 to 20; with a step of 1 every slider value maps directly to a
		// count.
		column.setRange(1, 20);
		column.setHorizontal(true);
		column.setShowLolo(false);
		column.setShowMinorTicks(false);
		column.getScale().setMajorGridStep(SLIDER_STEP);
		columnws.setContents(column);
		column.addManualValueChangeListener(new IManualValueChangeListener() {

			@Override
			public void manualValueChanged(double sel) {
				// Order matters: fillRect recomputes the cell rectangles before resizeButtons
				// places buttons on them, and only then is the tile repainted.
				positionPoint = null;
				// The cast applies before the division, so a value of 4.7 becomes 4 and then 4 / 1
				// = 4.
				actionpanel.setColumncount((int) sel / SLIDER_STEP);
				ActionPanel.this.fillRect();
				resizeButtons();
				tile.redraw();
			}
		});

		rowCanvas = new Canvas(this, SWT.NONE);
		GridData r = new GridData(SWT.NONE, SWT.FILL, false, true);
		r.widthHint = 80;
		rowCanvas.setLayoutData(r);

		LightweightSystem rowws = new LightweightSystem(rowCanvas);
		row = new ScaledSliderFigure();
		// Row count ranges from 1 to 6.
		row.setRange(1, 6);
		row.setShowLolo(false);
		row.setShowMinorTicks(false);
		row.getScale().setMajorGridStep(SLIDER_STEP);
		row.addManualValueChangeListener(new IManualValueChangeListener() {

			@Override
			public void manualValueChanged(double sel) {
				positionPoint = null;
				actionpanel.setRowcount((int) sel / SLIDER_STEP);
				fillRect();
				resizeButtons();
				tile.redraw();
			}
		});
		rowws.setContents(row);

		tile = new Composite(this, SWT.NONE);
		tile.addControlListener(new ControlListener() {

			@Override
			public void controlResized(ControlEvent event) {
				// Resize events can come before setActionpanel, so the grid is only recomputed
				// once a panel exists.
				if (actionpanel != null) {
					fillRect();
					resizeButtons();
					tile.redraw();
				}
			}

			@Override
			public void controlMoved(ControlEvent event) {
			}
		});

		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd.widthHint = 300;
		tile.setLayoutData(gd);
		moveListener = new MouseMoveListener() {

			@Override
			public void mouseMove(MouseEvent e) {
				Rectangle bounds = ((Control) e.getSource()).getBounds();
				positionPoint = new Point(e.x + bounds.x, e.y + bounds.y);
				tile.redraw();
			}
		};
		moveListener2 = new MouseMoveListener() {

			@Override
			public void mouseMove(MouseEvent e) {
				positionPoint = new Point(e.x, e.y);
				tile.redraw();
			}
		};
		tile.addPaintListener(new PaintListener() {

			@Override
			public void paintControl(PaintEvent e) {
				if (actionpanel == null) {
					return;
				}
				// Walks every cell of the current grid; the container is addressed with 1-based
				// column and row, hence the i + 1 and j + 1.
				int column = actionpanel.getColumncount();
				int row = actionpanel.getRowcount();
				for (int j = 0; j < row; j++) {
					for (int i = 0; i < column; i++) {
						DisplayItemContainer.DisplayItem item = container.get(i + 1, j + 1);
						if (item.getRectangle() == null) {
							continue;
						}
						// Hovered cell: during a drag it is red when a non-stub item other than
						// the dragged one lies under the cursor (spans included) and green
						// otherwise; with no drag it gets a plain purple highlight.
						if (positionPoint != null && item.getRectangle().contains(positionPoint)) {
							if (clickAction) {
								DisplayItem underCursor = container.findNotStubWithSpan(positionPoint.x,
										positionPoint.y);
								if (underCursor != null && !underCursor.equals(selected)) {
									e.gc.setBackground(new Color(Display.getDefault(), new RGB(255, 0, 0)));
								} else {
									e.gc.setBackground(new Color(Display.getDefault(), new RGB(0, 255, 0)));
								}
							} else {
								e.gc.setBackground(new Color(Display.getDefault(), new RGB(170, 25, 168)));
							}
						} else {
							// During a drag, every other cell whose item overlaps the dragged
							// button's current rectangle is painted red.
							if (clickAction && selected != null && !selected.equals(item)
									&& container.intersects(item, currentRectangle, false)) {
								e.gc.setBackground(new Color(Display.getDefault(), new RGB(255, 0, 0)));
							} else {
								// Default shade lowers red and blue by 10 per unit of the cell's
								// column-row product, clamped at 0: cell (3,4) gives 255 - 120 =
								// 135, so RGB(135,255,135), and from product 26 upward the cell is
								// pure green.
								e.gc.setBackground(new Color(Display.getDefault(), new RGB(Math.max(
										255 - ((i + 1) * (j + 1) * 10), 0), 255, Math.max(255 - ((i + 1) * (j + 1)
										* 10), 0))));
							}
						}
						e.gc.fillRectangle(item.getRectangle());
						e.gc.drawString(item.getItemName(), item.getRectangle().x + 20, item.getRectangle().y + 20);
					}
				}
			}
		});

		tile.addMouseListener(new MouseListener() {

			@Override
			public void mouseUp(MouseEvent event) {
			}

			@Override
			public void mouseDown(MouseEvent e) {
				// Button 3 is the secondary button; its point is kept for the tile's context menu.
				if (e.button == 3) {
					menuPoint = new Point(e.x, e.y);
				}
			}

			@Override
			public void mouseDoubleClick(MouseEvent event) {
			}
		});

		tile.addMouseMoveListener(moveListener2);
		Menu menu = new Menu(this);
		tile.setMenu(menu);

		MenuItem mntmProperties = new MenuItem(menu, SWT.NONE);
		mntmProperties.setText("Добавить");
		mntmProperties.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Uses the point of the right-press that opened the menu; only after the dialog is
				// confirmed is a button created and filled with the edited data.
				DisplayItemContainer.DisplayItem item = container.find(menuPoint.x, menuPoint.y);
				if (item != null) {
					Actionpanelitem actionpanelitem = openEditDilog(item.getData());
					if (actionpanelitem != null) {
						Button b = createButton(item);
						if (b != null) {
							updateButton(b, actionpanelitem);
						}
					}
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

	}

	/**
	 * Every normal item must start inside the grid, and its last spanned cell (start + span - 1)
	 * must also fit; for example column 3 with span 2 reaches column 4 and fails when the column
	 * count is 3. A null span counts as one cell, and an empty list is valid.
	 */
	public boolean isValid() {
		boolean result = true;
		int column = actionpanel.getColumncount();
		int row = actionpanel.getRowcount();
		List<Actionpanelitem> items = container.getNormal();
		for (Actionpanelitem item : items) {
			if (item.getColumn() > column || item.getRow() > row) {
				return false;
			}
			if (item.getColumnspan() != null) {
				if (item.getColumn() + item.getColumnspan() - 1 > column) {
					return false;
				}
			}
			if (item.getRowspan() != null) {
				if (item.getRow() + item.getRowspan() - 1 > row) {
					return false;
				}
			}
		}
		return result;
	}

	/**
	 * Index 0 saves and returns whether validation and saving succeeded, index 1 discards and
	 * clears original, index 2 cancels and returns false; any other code leaves the result true.
	 */
	public boolean openConfirmDilog() {
		MessageDialog dialog = new MessageDialog(Display.getCurrent().getActiveShell(),
				"Сохранить последние изменения?", null,
				"Вы покидаете окно редактирования touch меню.\nСохранить изменения?", MessageDialog.QUESTION,
				new String[] { "Сохранить", "Не сохранять", "Отмена" }, 0);
		int resultCode = dialog.open();
		boolean result = true;
		switch (resultCode) {
		case 0:
			result = doSaveWithValidate();
			break;
		case 1:
			result = true;
			original = null;
			break;
		case 2:
			result = false;
			break;
		}
		log.trace("dialog result code: {},result={}", resultCode, result);
		return result;
	}

	/**
	 * Compares the current normal items with original by size and containsAll, so Actionpanelitem
	 * equality decides and a change of order alone is not reported. It returns false when there is
	 * no container or original is null.
	 */
	public boolean isChanged() {
		boolean result;
		if (container != null) {
			List<Actionpanelitem> items = container.getNormal();
			result = original != null && (original.size() != items.size() || !original.containsAll(items));
			log.info("is changed={}", result);
			log.info("original={}", original);
			log.info("new item={}", items);
			return result;
		}
		return false;
	}

	/**
	 * Gets the next id once and increments it locally, so new items in one save get consecutive
	 * codes. Items present in original but absent now (by equality) are removed before the current
	 * list is saved, and original is replaced by the current list. Any exception is logged and
	 * turned into a false result.
	 */
	public boolean doSave() {
		boolean result = true;
		try {
			DirectoryEditModel<Actionpanelitem> itemModel = ModelActivator.getDefault().getModelProvider()
					.getDirectoryModel(Actionpanelitem.class);
			Integer id = (Integer) itemModel.getNextId();
			List<Actionpanelitem> items = container.getNormal();
			for (Actionpanelitem item : items) {
				log.info("item={}", item);
				if (item.getActionpanelitemcode() == null) {
					item.setActionpanelitemcode(id++);
				}
				item.setActionpanelcode(actionpanel.getActionpanelcode());
			}
			List<Actionpanelitem> removeItems = (List<Actionpanelitem>) CollectionUtils.subtract(original, items);
			log.info("items for remove={}", removeItems);
			itemModel.doRemoveAll(removeItems);
			original = items;
			itemModel.saveCollection(items);
			DirectoryEditModel<Actionpanel> panelModel = ModelActivator.getDefault().getModelProvider()
					.getDirectoryModel(Actionpanel.class);
			actionpanel.setItemCollection(null);
			panelModel.doUpdate(actionpanel);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			result = false;
		}
		return result;
	}

	/**
	 * Builds the container with an override that routes new item creation to this panel's
	 * overridable hook, records the items as the baseline for change detection, and lays the grid
	 * over the tile's current bounds.
	 */
	public void fillMatrix(Actionpanel actionpanel, List<Actionpanelitem> items) {
		container = new DisplayItemContainer(actionpanel, items) {
			@Override
			protected Actionpanelitem getNewActionpanelitem(Actionpanel actionpanel) {
				return ActionPanel.this.getNewActionpanelitem(actionpanel);
			}
		};
		original = items;
		fillRect();
	}

	/**
	 * Hook for subclasses; the default ignores the parent panel.
	 */
	protected Actionpanelitem getNewActionpanelitem(Actionpanel parent) {
		return new Actionpanelitem();
	}

	/**
	 * Creates a button for every non-stub item in the current grid; call it after fillMatrix,
	 * because it reads the container.
	 */
	public void fillButtons() {
		int column = actionpanel.getColumncount();
		int row = actionpanel.getRowcount();
		for (int j = 0; j < row; j++) {
			for (int i = 0; i < column; i++) {
				DisplayItemContainer.DisplayItem item = container.get(i + 1, j + 1);
				if (item != null && !item.isStub()) {
					createButton(item);
				}
			}
		}
	}

	/**
	 * Lays the current column and row counts over the tile's bounds, giving each item its
	 * rectangle.
	 */
	public void fillRect() {
		container.fillRect(tile.getBounds(), actionpanel.getColumncount(), actionpanel.getRowcount());
	}

	/**
	 * Only children that carry a DisplayItem as data are handled; these are the buttons made by
	 * createButton. A button is hidden when its row or column is missing or beyond the current
	 * counts, so shrinking the grid hides buttons without deleting their items.
	 */
	public void resizeButtons() {
		int column = actionpanel.getColumncount();
		int row = actionpanel.getRowcount();
		for (Control con : tile.getChildren()) {
			Object conData = con.getData();
			if (conData != null && conData instanceof DisplayItemContainer.DisplayItem) {
				DisplayItemContainer.DisplayItem item = (DisplayItemContainer.DisplayItem) conData;
				con.setBounds(item.getRectangleForButton());
				if (item.getData().getRow() != null && item.getData().getRow() <= row && item.getData().getColumn() != null
						&& item.getData().getColumn() <= column) {
					con.setVisible(true);
				} else {
					con.setVisible(false);
				}
			}
		}
	}

	/**
	 * Pushes the panel's current counts into the two sliders, so actionpanel must already be set.
	 */
	public void initialize() {
		column.manualSetValue(actionpanel.getColumncount());
		row.manualSetValue(actionpanel.getRowcount());
	}

	public Actionpanel getActionpanel() {
		return actionpanel;
	}

	public void setActionpanel(Actionpanel actionpanel) {
		this.actionpanel = actionpanel;
	}

	/**
	 * Marks the item as non-stub and stores it as the button's data, where the drag, resize,
	 * delete, edit and update code read it back. It then attaches the coordinate listener, the
	 * handle and drag listener, the release logic and a context menu. Returns null only for a null
	 * item.
	 */
	private Button createButton(final DisplayItem item) {
		Button result = null;
		if (item != null) {
			final Button b = new Button(tile, SWT.PUSH);
			result = b;
			item.setStub(false);
			b.setData(item);
			b.setText(item.getItemName());
			b.setBackground(item.getBackground());
			b.setForeground(item.getForeground());
			b.setBounds(item.getRectangleForButton());
			b.addMouseMoveListener(moveListener);
			b.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetSelected(SelectionEvent event) {
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent event) {
				}
			});

			b.addMouseMoveListener(new MouseMoveListener() {

				// Half-open rectangle test: x must lie in [zx, zx + width) and y in [zy, zy +
				// height).
				public boolean contains(int x, int y, int zx, int zy, int width, int height) {
					if (x < zx || y < zy) {
						return false;
					}
					if (x >= zx + width) {
						return false;
					}
					if (y >= zy + height) {
						return false;
					}
					return true;
				}

				@Override
				public void mouseMove(MouseEvent event) {
					// Handles are checked corners first, then the edge bands between them, and
					// anything else is the interior. On a 100x60 button, (90,5) is the top-right
					// corner, (50,55) the bottom band and (50,30) the interior.
					final int height = ((Button) event.getSource()).getBounds().height;
					final int width = ((Button) event.getSource()).getBounds().width;
					if (contains(event.x, event.y, 0, 0, RESIZE_WIDTH, RESIZE_WIDTH)) {
						b.setCursor(CURSOR_SIZENW);
						if (!clickAction) {
							resizeStyle = SWT.LEFT | SWT.UP;
							move = false;
						}
					} else if (contains(event.x, event.y, width - RESIZE_WIDTH, 0, RESIZE_WIDTH, RESIZE_WIDTH)) {
						b.setCursor(CURSOR_SIZENE);
						if (!clickAction) {
							resizeStyle = SWT.RIGHT | SWT.UP;
							move = false;
						}
					} else if (contains(event.x, event.y, 0, height - RESIZE_WIDTH, RESIZE_WIDTH, RESIZE_WIDTH)) {
						b.setCursor(CURSOR_SIZESW);
						if (!clickAction) {
							resizeStyle = SWT.LEFT | SWT.DOWN;
							move = false;
						}
					} else if (contains(event.x, event.y, width - RESIZE_WIDTH, height - RESIZE_WIDTH, RESIZE_WIDTH,
							RESIZE_WIDTH)) {
						b.setCursor(CURSOR_SIZESE);
						if (!clickAction) {
							resizeStyle = SWT.RIGHT | SWT.DOWN;
							move = false;
						}
					} else if (contains(event.x, event.y, RESIZE_WIDTH, 0, width - 2 * RESIZE_WIDTH, RESIZE_WIDTH)) {
						b.setCursor(CURSOR_SIZEN);
						if (!clickAction) {
							resizeStyle = SWT.UP;
							move = false;
						}
					} else if (contains(event.x, event.y, width - RESIZE_WIDTH, RESIZE_WIDTH, RESIZE_WIDTH, height - 2
							* RESIZE_WIDTH)) {
						b.setCursor(CURSOR_SIZEE);
						if (!clickAction) {
							resizeStyle = SWT.RIGHT;
							move = false;
						}
					} else if (contains(event.x, event.y, RESIZE_WIDTH, height - RESIZE_WIDTH, width - 2 * RESIZE_WIDTH,
							RESIZE_WIDTH)) {
						b.setCursor(CURSOR_SIZES);
						if (!clickAction) {
							resizeStyle = SWT.DOWN;
							move = false;
						}
					} else if (contains(event.x, event.y, 0, RESIZE_WIDTH, RESIZE_WIDTH, height - 2 * RESIZE_WIDTH)) {
						b.setCursor(CURSOR_SIZEW);
						if (!clickAction) {
							resizeStyle = SWT.LEFT;
							move = false;
						}
					} else {
						if (!clickAction) {
							b.setCursor(CURSOR_CROSS);
							move = true;
							resizeStyle = 0;
						}
					}

					// Right and bottom edges follow the cursor, since rect.width + (event.x -
					// rect.width) is just event.x. Top and left edges shift the origin by the
					// event offset and shrink the size by the same amount, so the opposite edge
					// stays put; for example LEFT at event.x = -10 on a 100-wide button at x = 40
					// gives x = 30 and width 110.
					if (clickAction) {
						Rectangle rect = b.getBounds();
						int newWidth = width;
						int newHeight = height;
						int x = b.getLocation().x;
						int y = b.getLocation().y;

						if ((resizeStyle & SWT.RIGHT) != 0) {
							newWidth = rect.width + (event.x - rect.width);
						}
						if ((resizeStyle & SWT.DOWN) != 0) {
							newHeight = rect.height + (event.y - rect.height);
						}
						if ((resizeStyle & SWT.UP) != 0) {
							y = y + event.y;
							newHeight = rect.height - event.y;
						}
						if ((resizeStyle & SWT.LEFT) != 0) {
							x = x + event.x;
							newWidth = rect.width - event.x;
						}
						if (move) {
							// A move shifts the origin by the distance from the grab point; a
							// press at (15,10) followed by an event at (25,10) moves the button 10
							// pixels right.
							x = x + event.x - xDelta;
							y = y + event.y - yDelta;
						}
						// Neither side may drop below 20 pixels.
						b.setSize(Math.max(newWidth, 20), Math.max(newHeight, 20));
						b.setLocation(x, y);
						currentRectangle = b.getBounds();
					}
				}
			});
			b.addMouseListener(new MouseListener() {

				/* события меняющиеся местами одной кнопки */
				@Override
				public void mouseUp(MouseEvent e) {
					// The move target is the cell under the release point; after a resize it is
					// the cell at the button's new top-left. The conflict flag is cleared when the
					// release point is over a stub or over the item itself, but forced back on
					// when the new rectangle overlaps another item. Only without a conflict is the
					// item moved and its span recalculated from the button size; either way the
					// button snaps back to the item's rectangle.
					clickAction = false;
					resizeStyle = 0;
					DisplayItem item = (DisplayItem) b.getData();

					boolean cross = false;
					DisplayItemContainer.DisplayItem newLocation;
					if (move) {
						newLocation = container.find(b.getLocation().x + e.x, b.getLocation().y + e.y);
					} else {
						newLocation = container.find(b.getLocation().x, b.getLocation().y);
					}

					DisplayItemContainer.DisplayItem underCursorWithSpan = container.findWithSpan(b.getLocation().x
							+ e.x, b.getLocation().y + e.y);
					cross = true;
					if (underCursorWithSpan.isStub()) {
						log.trace("stub object CAN");
						cross = false;
					}
					if (underCursorWithSpan.equals(item)) {
						log.trace("same object CAN");
						cross = false;
					}
					if (container.intersects(item, currentRectangle, true)) {
						cross = true;
						log.trace("detect cross NOT {}", container.intersects(item, currentRectangle, true));
					}

					if (newLocation == null) {
						log.error("couldn't find new location");
					} else if (!cross) {
						container.move(item, newLocation);
					}
					if (!cross) {
						item.recalculateSpan(b.getBounds().width, b.getBounds().height);
					}
					b.setBounds(item.getRectangleForButton());

					selected = null;
					currentRectangle = null;
				}

				@Override
				public void mouseDown(MouseEvent event) {
					// mouseDown does not check which button was pressed; a drag begins only if the
					// last move over this button picked a handle or the interior.
					if (resizeStyle > 0 || move) {
						log.trace("begin resize, resizeStyle={}", resizeStyle);
						clickAction = true;
						yDelta = event.y;
						xDelta = event.x;
						selected = (DisplayItem) b.getData();
					}
				}

				@Override
				public void mouseDoubleClick(MouseEvent event) {
				}
			});

			Menu menu = new Menu(b);
			b.setMenu(menu);

			MenuItem delItem = new MenuItem(menu, SWT.NONE);
			delItem.setText("Удалить");
			delItem.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetSelected(SelectionEvent event) {
					// Turns the item back into a stub in the container, disposes its button and
					// clears any drag state set by the right-press.
					container.fillStubElement((DisplayItemContainer.DisplayItem) b.getData());
					b.dispose();
					ActionPanel.this.resetEdit();
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent event) {
				}
			});

			MenuItem editItem = new MenuItem(menu, SWT.NONE);
			editItem.setText("Редактировать");
			editItem.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetSelected(SelectionEvent event) {
					editButtonAction(b);
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent event) {
				}
			});
		}
		return result;
	}

	/**
	 * Used both to add and to edit items; it opens the dialog in CREATE mode without an apply
	 * button and returns null when the dialog is not confirmed.
	 */
	protected Actionpanelitem openEditDilog(Actionpanelitem obj) {
		DirectoryEditDialog<Actionpanelitem> dialog = new ActionpanelitemEditDialog(
				Display.getDefault().getActiveShell(), obj, DialogMode.CREATE);
		dialog.setApplayButtonVisisble(false);
		if (dialog.open() == Dialog.OK) {
			Actionpanelitem after = ((Actionpanelitem) dialog.getActualModel());
			// обязательно проставить ключ прежнего объекта
			after.setActionpanelitemcode(obj.getActionpanelitemcode());
			return after;
		}
		return null;
	}

	public Composite getTile() {
		return tile;
	}

	public void setTile(Composite tile) {
		this.tile = tile;
	}

	/**
	 * Clears only the mode flags; selected and currentRectangle are cleared by the button's
	 * mouseUp.
	 */
	public void resetEdit() {
		clickAction = false;
		move = false;
		resizeStyle = 0;
	}

	/**
	 * Replaces the item's data first, so that the text and colours read back from the item reflect
	 * the edit.
	 */
	private void updateButton(Button b, Actionpanelitem afterEdit) {
		DisplayItem item = ((DisplayItem) b.getData());
		item.setData(afterEdit);
		b.setText(item.getItemName());
		b.setBackground(item.getBackground());
		b.setForeground(item.getForeground());
	}

	/**
	 * The right-press that opened this menu may have started a drag, because mouseDown does not
	 * check the mouse button; resetting first keeps the button from following the cursor after the
	 * dialog.
	 */
	private void editButtonAction(Button b) {
		resetEdit();
		Actionpanelitem afterEdit = openEditDilog(((DisplayItem) b.getData()).getData());
		if (afterEdit != null) {
			updateButton(b, afterEdit);
		}
	}

	/**
	 * Validation runs before saving, and each failure is reported in an error dialog; true is
	 * returned only after a successful save.
	 */
	private boolean doSaveWithValidate() {
		if (isValid()) {
			if (doSave()) {
				MessageDialog.openInformation(Display.getDefault().getActiveShell(), "Информация",
						"Данные успешно сохранены.");
				return true;
			} else {
				MessageDialog.openError(Display.getDefault().getActiveShell(), "Ошибка",
						"Невозможно сохранить данные, ошибка при сохранении");
				return false;
			}
		} else {
			MessageDialog.openError(Display.getDefault().getActiveShell(), "Ошибка",
					"Невозможно сохранить данные, кнопки выходят за область панели");
			return false;
		}
	}

}

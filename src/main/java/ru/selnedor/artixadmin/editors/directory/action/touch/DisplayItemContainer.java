/*
 * Keeps a fixed 20 by 20 grid of cells for laying out the items of one action panel, indexed as
 * matrix[column][row] from 1 to 20 with index 0 unused. Each cell is a DisplayItem that pairs a
 * panel item with its on-screen rectangle, and cells with no real item hold stub placeholders.
 * fillRect must run before the lookup and overlap methods, because cell rectangles start out null.
 * Moving an item leaves a stub in its old cell and overwrites the target cell, and getNormal
 * collects every non-stub item row by row.
 */
package ru.selnedor.artixadmin.editors.directory.action.touch;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Rectangle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.Actionpanel;
import ru.selnedor.cashadmin.domain.Actionpanelitem;

class DisplayItemContainer {
	private final static Logger log = LoggerFactory.getLogger(DisplayItem.class);
	/**
	 * One grid cell: rectangle is the area of a single cell, and spans from the item multiply it
	 * when the item covers several cells.
	 */
	static class DisplayItem {
		private Actionpanelitem item;
		private Actionpanel actionpanel;
		private Rectangle rectangle;
		private boolean stub = false;
		private DisplayItem(Actionpanel actionpanel) {
			super();
			this.actionpanel = actionpanel;
		}
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("DisplayItem [stub=");
			builder.append(stub);
			builder.append(", rectangle=");
			builder.append(rectangle);
			builder.append(", item=");
			builder.append(item);
			builder.append("]");
			return builder.toString();
		}
		/**
		 * Falls back to the action's name when the item name is blank, and turns a null result
		 * into an empty string.
		 */
		public String getItemName(){
			String name = item.getName();
			if (StringUtils.isBlank(name) && item.getAction()!= null) {
				name = item.getAction().getCmactionname();
			}
			return StringUtils.defaultString(name);
		}
		public Color getBackground(){
			return ColorUtils.fromOur(item.getColor());
		}
		public Color getForeground(){
			return ColorUtils.textColor(item.getColor());
		}
		public Actionpanelitem getData() {
			return item;
		}
		public void setData(Actionpanelitem data) {
			this.item = data;
		}
		public Rectangle getRectangle() {
			return rectangle;
		}
		/**
		 * Insets by 5 px on each side, treating a null span as 1: a 100x50 cell at (0,0) with
		 * column span 2 gives (5,5,190,40).
		 */
		public Rectangle getRectangleForButton(){
			return new Rectangle(
					rectangle.x+5,
					rectangle.y+5,
					rectangle.width* ((Integer) ObjectUtils.defaultIfNull(item.getColumnspan(),1))-10,
					rectangle.height* ((Integer) ObjectUtils.defaultIfNull(item.getRowspan(),1))-10);
		}
		public boolean isStub() {
			return stub;
		}
		public void setStub(boolean stub) {
			this.stub = stub;
		}
		/**
		 * x and y are pixel sizes, turned into spans capped by what remains of the panel: with 8
		 * columns and the item in column 7, the column span is at most 2.
		 */
		public void recalculateSpan(int x, int y){
			int colspan = getSpan(x, rectangle.width, actionpanel.getColumncount() -item.getColumn()+1);
			int rowspan = getSpan(y, rectangle.height, actionpanel.getRowcount() -item.getRow()+1);
			item.setColumnspan(colspan);
			item.setRowspan(rowspan);
		}
		/**
		 * Rounds up only when the remainder is more than half a part: 250/100 gives 2, 260/100
		 * gives 3, and the result is clamped to 1..max. A part of zero throws ArithmeticException.
		 */
		private int getSpan(int all, int part, int max){
			int span = all / part;
			if(all  % part > (part/2)) span += 1;
			span = Math.min(Math.max(span,1),max);
			log.trace("calculated span={}", span);
			return span;
		}
	}
	private static final int MAX_COLUMN = 20;
	private static final int MAX_ROW = 20;
	private static final int BORDER_WIDTH=5;
	private DisplayItem[][] matrix;
	private  Actionpanel actionpanel;

	public DisplayItemContainer(Actionpanel actionpanel, List<Actionpanelitem> items) {
		this.actionpanel = actionpanel;
		// Sized one larger than the limits so that 1-based columns and rows index the array
		// directly.
		matrix = new DisplayItem[MAX_COLUMN+1][MAX_ROW+1];
		for(Actionpanelitem item: items){
			int col = item.getColumn();
			int row = item.getRow();
			// When two items share a cell, only the first is kept; a column or row above 20 throws
			// ArrayIndexOutOfBoundsException.
			if (matrix[col][row]==null){
				DisplayItem itemDisp = new DisplayItem(actionpanel);
				itemDisp.item = item;
				matrix[col][row] = itemDisp;
			}
		}
		// empty cells are filled with stub items
		for(int i=0;i<MAX_ROW;i++){
			// Every remaining cell gets a stub with span 1, so getNormal can read all cells
			// without null checks.
			for(int j=0;j<MAX_COLUMN;j++){
				if (matrix[j+1][i+1]==null){
					matrix[j+1][i+1] = new DisplayItem(actionpanel);
					matrix[j+1][i+1].item = getNewActionpanelitem(actionpanel);
					matrix[j+1][i+1].item.setRow(i+1);
					matrix[j+1][i+1].item.setColumn(j+1);
					matrix[j+1][i+1].item.setRowspan(1);
					matrix[j+1][i+1].item.setColumnspan(1);
					matrix[j+1][i+1].setStub(true);
				}
			}
		}

	}
	protected Actionpanelitem getNewActionpanelitem(Actionpanel parent){
		Actionpanelitem actionpanelitem=new Actionpanelitem();
		if (parent!=null){
			actionpanelitem.setActionpanelcode(parent.getActionpanelcode());
		}
        return actionpanelitem;
    }

	/**
	 * Tests only the single-cell rectangle and ignores spans, returning the first match in
	 * row-by-row order.
	 */
	public DisplayItem find(int x, int y){
		for(int i=0;i<MAX_ROW;i++){
			for(int j=0;j<MAX_COLUMN;j++){
				if (matrix[j+1][i+1]!=null && matrix[j+1][i+1].rectangle!=null){
					log.trace("check={} x={} y={} col={} row={}",matrix[j+1][i+1].rectangle,x,y,j+1,i+1);
					if (matrix[j+1][i+1].rectangle.contains(x,y)) {
						log.trace("finded");
						return matrix[j+1][i+1];
					}
				}
			}
		}
		return null;
	}

	/**
	 * An item's own cell comes before every cell its span covers in this row-by-row scan, so the
	 * spanning item is returned ahead of the stubs under it.
	 */
	private DisplayItem findbWithSpan(int x, int y, boolean includeStub){
		for(int i=0;i<MAX_ROW;i++){
			for(int j=0;j<MAX_COLUMN;j++){
				DisplayItem item = matrix[j+1][i+1];
				if (item!=null && item.rectangle !=null && (!item.stub || includeStub))
				{
					Rectangle check = new Rectangle(item.rectangle.x, item.rectangle.y,
							item.rectangle.width* ((Integer) ObjectUtils.defaultIfNull(item.item.getColumnspan(),1)),
							item.rectangle.height* ((Integer) ObjectUtils.defaultIfNull(item.item.getRowspan(),1)));
					log.trace("check={} x={} y={} col={} row={}",check,x,y,j+1,i+1);
					if (check.contains(x,y)) {
						log.trace("finded");
						return item;
					}
				}
			}
		}
		return null;
	}

	public DisplayItem findNotStubWithSpan(int x, int y) {
		return findbWithSpan(x, y, false);
	}

	public void set(DisplayItem itemDisp){
		matrix[itemDisp.item.getColumn()][itemDisp.item.getRow()] = itemDisp;
	}

	public void set(int col, int row, DisplayItem item){
		matrix[col][row] = item;
	}

	public DisplayItem get(int col, int row){
		return matrix[col][row];
	}

	/**
	 * Reads each cell without a null check, so any cell set to null through set(col,row,item)
	 * makes this throw.
	 */
	public List<Actionpanelitem> getNormal(){
		List<Actionpanelitem> list = new ArrayList<Actionpanelitem>();
		for(int i=0;i<MAX_ROW;i++){
			for(int j=0;j<MAX_COLUMN;j++){
				if (!matrix[j+1][i+1].stub)
				list.add(matrix[j+1][i+1].item);
			}
		}
		return list;
	}

	/**
	 * Compares against each non-stub item's spanned area shrunk by about a pixel on each edge, so
	 * items that only touch do not count. With onlynotequl true it reports overlap with any other
	 * item; with false, only overlap with input itself. A stub input or null current gives false.
	 */
	public boolean intersects(DisplayItem input, Rectangle current, boolean onlynotequl) {
		if (current == null || input.stub) return false;
		for(int i=0;i<MAX_ROW;i++){
			for(int j=0;j<MAX_COLUMN;j++){
				DisplayItem item = matrix[j+1][i+1];
				if (item==null || item.stub) continue;
				//проверим есть ли не белые ячейки в которых не лежит наш блок
				else if (item.rectangle !=null && (!item.stub))
				{
					if (input.stub)continue;
					Rectangle check = new Rectangle(item.rectangle.x+1, item.rectangle.y+1,
							(item.rectangle.width-2)* ((Integer) ObjectUtils.defaultIfNull(item.item.getColumnspan(),1))-2,
							(item.rectangle.height-2)* ((Integer) ObjectUtils.defaultIfNull(item.item.getRowspan(),1))-2);
					if (check.intersects(current)) {
						if (onlynotequl) {
							if (!item.equals(input)) {
								return true;
							}
						}
						else{
							if (item.equals(input)) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	public DisplayItem findWithSpan(int x, int y){
		return findbWithSpan(x, y, true);
	}

	/**
	 * Cells are laid out from (0,0), not from bounds.x/y, and integer division leaves spare
	 * pixels: 805 px over 8 columns gives 100 px cells and 5 px unused. Zero columns or rows throw
	 * ArithmeticException.
	 */
	public void fillRect(Rectangle bounds, int column, int row){
		int itemWidth = (bounds.width)/column;
		int itemHeight = (bounds.height)/row;
		for(int i=0;i<row;i++)
			for(int j=0;j<column;j++){
				Rectangle elRec=new Rectangle(
						j*itemWidth,
						i*itemHeight,
						itemWidth,
						itemHeight);
				get(j+1, i+1).rectangle = elRec;
			}
	}

	/**
	 * The stub takes the cell, rectangle and item code of itemDisp; its spans stay unset, which
	 * the span code reads as 1.
	 */
	public void fillStubElement(DisplayItem itemDisp){
		DisplayItem stubElement=new DisplayItem(actionpanel);
		stubElement.rectangle = itemDisp.rectangle;
		stubElement.stub = true;
		stubElement.item = getNewActionpanelitem(actionpanel);
		stubElement.item.setRow(itemDisp.item.getRow());
		stubElement.item.setColumn(itemDisp.item.getColumn());
		stubElement.item.setActionpanelitemcode(itemDisp.item.getActionpanelitemcode());
		set(stubElement);
	}

	public void move(DisplayItem whatMove, DisplayItem toMove){
		int newCol =  toMove.item.getColumn();
		int newRow =  toMove.item.getRow();

		// Must run before whatMove's column and row change, since the stub is placed using them;
		// whatever was in the target cell is then dropped from the grid.
		fillStubElement(whatMove);

		whatMove.rectangle= toMove.rectangle;
		whatMove.item.setColumn(toMove.item.getColumn());
		whatMove.item.setRow(toMove.item.getRow());
		set(newCol, newRow, whatMove);

	}
}

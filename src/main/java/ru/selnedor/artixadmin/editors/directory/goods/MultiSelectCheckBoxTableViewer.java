/*
 * Builds a check-box table for editing a many-to-many link: each row is a SECONDARY, and checking
 * a row adds a JOITING that joins the fixed PRIMARY to that row. createDeptValutListComposite
 * loads the existing JOITING rows into joitings, copies them into joitingsBeginState, and wires a
 * table whose check events edit joitings; a toggle button switches between listing all secondaries
 * and only the linked ones. getChangedMap then diffs the two lists into ADD and REMOVE entries.
 * The four JOITING and PRIMARY accessors at the top return null in this class, and every other
 * method reads and builds JOITING rows only through them. createDeptValutListComposite must run
 * before getChangedMap, which otherwise returns an empty map.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.ComparatorUtils;
import org.apache.commons.collections.ListUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TableItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.utils.ObvazaFilter;

import su.obvaza.widgets.FilterElement;
import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.model.directory.DirectoryEditModel;
import su.obvaza.yuki.model.directory.DirectoryModelFactory;
import su.obvaza.yuki.provider.IOrderedContentProvider;
import su.obvaza.yuki.provider.LazyContentProvider;
import su.obvaza.yuki.provider.PojoTableLabelProvider;
import su.obvaza.yuki.view.DirectoryTableViewPanel;

/**
 * JOITING is the link type, PRIMARY the record being edited and SECONDARY the type listed with
 * check boxes.
 */
public class MultiSelectCheckBoxTableViewer<JOITING, PRIMARY, SECONDARY> {
    
    private static Logger log = LoggerFactory.getLogger(MultiSelectCheckBoxTableViewer.class);
    
    /**
     * Current links as edited through the check boxes; null until createDeptValutListComposite
     * runs.
     */
    private List<JOITING> joitings;
    /**
     * Links as first loaded, compared with joitings in getChangedMap; left empty in COPY mode so
     * that every loaded link counts as added.
     */
    private List<JOITING> joitingsBeginState;
    private Class<JOITING> joitingClazz;
    private Class<SECONDARY> secondaryClazz;
    private PRIMARY primary;
    /**
     * Created lazily by createEmptySecondary and compared by identity in checkSecondaryOnEmpty.
     */
    private Object secondaryEmptyInstance = null;
    /**
     * Filter element of the secondary panel, captured by getSecondaryPanel; the only-selected
     * content provider applies its value itself.
     */
    private FilterElement secondaryFilterElement;
    /**
     * Decides whether links are loaded and copied in createDeptValutListComposite, and whether
     * generated ids are cleared in getChangedMap.
     */
    private DialogMode dialogMode;

    /**
     * Returns null in this class; the only-selected list treats null as no secondary and puts the
     * shared empty placeholder in its place.
     */
    public SECONDARY getSecondaryFromJoiting(JOITING joiting) {
        return null;
    }
    
	/**
	 * getChangedMap compares the result with its current argument; a null result never equals a
	 * non-null current, so that link is re-pointed.
	 */
	public PRIMARY getPrimaryFromJoiting(JOITING joiting) {
		return null;

	}
	
	/**
	 * createDeptValutListComposite and the check listener continue with the returned object, not
	 * the argument.
	 */
	public JOITING setPrimary(JOITING joiting, PRIMARY primary) {
	    return null;
	}
	
	/**
	 * Used by the check listener to attach the row's secondary to a freshly built joiting.
	 */
	public JOITING setSecondary(JOITING joiting, SECONDARY secondary) {
	    return null;
	}
		
	protected void setFilterElement(FilterElement filterElement){
		secondaryFilterElement = filterElement;
				
	}	
	
	/**
	 * Besides the check boxes, the returned panel hands its filter element back to this viewer, so
	 * both providers see the same filter.
	 */
	public DirectoryTableViewPanel<SECONDARY> getSecondaryPanel(Composite panelOnMultiselection){
		return new DirectoryTableViewPanel<SECONDARY>(panelOnMultiselection, SWT.BORDER, secondaryClazz, true){

			@Override
			protected int getSelectionStyle() {
				// OR-ing SWT.CHECK onto the inherited style gives every row a check box, whose
				// toggles the selection listener in createDeptValutListComposite turns into link
				// changes.
				return super.getSelectionStyle() | SWT.CHECK;
			}

			@Override
			protected void createFilterMenu(Menu menu,
					final Class<SECONDARY> modelClass, final TableViewer viewer) {
				// Adds nothing to the menu; it only installs one filter over modelClass.
				setFilter(new ObvazaFilter(modelClass));
			}

			@Override
			protected FilterElement getFilterElement() {
				// Storing the element here lets lazyContentProviderForOnlySelected filter its rows
				// by the same value the user types.
				secondaryFilterElement = super.getFilterElement();
				MultiSelectCheckBoxTableViewer.this.setFilterElement(secondaryFilterElement);
				return secondaryFilterElement;
			}

		};
	}

	/**
	 * Shown on the label placed above the table.
	 */
	public  String getTextForTopLabel(){
		return "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u044b:";
	}
	
	/**
	 * Shown as the text of the only-selected toggle button.
	 */
	public  String getTextForSelectedCheckBox(){
		return "\u041f\u043e\u043a\u0430\u0437\u044b\u0432\u0430\u0442\u044c \u0442\u043e\u043b\u044c\u043a\u043e \u0432\u044b\u0434\u0435\u043b\u0435\u043d\u043d\u044b\u0435";
	}
	/**
	 * Used as the sort key of the all-rows provider and by the comparator of the only-selected
	 * list; it must name a readable bean property of SECONDARY.
	 */
	public String getSortProperty() {
		return "code";
	}
	
    // shared placeholder shown for joitings that have no secondary
    public SECONDARY createEmptySecondary(JOITING joiting){
        // Created once per viewer and reused for every joiting, so all links without a secondary
        // share one object.
        if (secondaryEmptyInstance == null){
            secondaryEmptyInstance = LibActivator.getDefault().getActualClassResolver().getInstance(secondaryClazz);
        }
        return (SECONDARY) secondaryEmptyInstance;
    }
	
	public boolean checkSecondaryOnEmpty(SECONDARY secondary){
	    // Compares identity, not equals: only the instance from createEmptySecondary matches, so
	    // an equal but separate object gives false.
	    if (secondary == secondaryEmptyInstance){
	        return true;
	    }
	    return false;
	}
	
	public void createDeptValutListComposite(final Composite panelOnMultiselection) throws Exception {
		DirectoryEditModel<JOITING> directoryEditModelJoined = DirectoryModelFactory.getModel(joitingClazz);

		// CREATE starts with no links; every other mode loads them, passing a fresh instance with
		// only the primary set to getList.
		if (DialogMode.CREATE.equals(dialogMode)){
			joitings = new ArrayList<JOITING>();
		}else {
			JOITING item = (JOITING) LibActivator.getDefault().getActualClassResolver().getInstance(joitingClazz);
			item = setPrimary(item, primary);
			joitings = directoryEditModelJoined.getList(item);
		}
		// In COPY every loaded link later shows up as ADD, e.g. 3 loaded rows give 3 ADD entries;
		// elsewhere the copy is a separate list, so later edits to joitings do not change it.
		if (DialogMode.COPY.equals(dialogMode)){
			joitingsBeginState = new ArrayList<JOITING>();
		} else {
			joitingsBeginState = new ArrayList<JOITING>(joitings.size());
			joitingsBeginState.addAll(joitings);
		}
		Label selectDeptsInfoLabel = new Label(panelOnMultiselection, SWT.NONE);
		selectDeptsInfoLabel.setText(getTextForTopLabel());		

		final DirectoryTableViewPanel<SECONDARY> panel = getSecondaryPanel(panelOnMultiselection);

		// All-rows provider: pages through every secondary lazily and sets each row's check as it
		// is rendered.
		final LazyContentProvider<SECONDARY> lazyContentProvider = new LazyContentProvider<SECONDARY>(secondaryClazz, (TableViewer) panel.getViewer()){
            @Override
            protected void customUpdate(TableItem item) {
                setChecked(item);
            }
        };
        lazyContentProvider.setSortProperty(getSortProperty());
        // Only-selected provider: builds its rows from joitings instead of querying the full
        // table.
        final LazyContentProvider<SECONDARY> lazyContentProviderForOnlySelected = new LazyContentProvider<SECONDARY>(secondaryClazz, (TableViewer) panel.getViewer()){
            // Assigned only in getRowCount and read by getRows, so getRows depends on getRowCount
            // having run first.
            private List<SECONDARY> secondarys;

            @Override
            protected int getRowCount() {
                // No links give an empty immutable list and zero rows, skipping the filter and
                // sort.
                if (joitings.isEmpty()){
                    secondarys = Collections.emptyList();                    
                    return 0;
                }
                
                secondarys = new ArrayList<SECONDARY>(joitings.size());
                
                try {
                    for (JOITING joiting : joitings) {
                        SECONDARY secondary = getSecondaryFromJoiting(joiting);
                        if (secondary == null) {
                            secondary = createEmptySecondary(joiting);
                        }
                        boolean mustAdd = true;
                        // With a non-empty filter value a secondary stays only if one of the
                        // filter properties contains that value as a substring, case-sensitive;
                        // e.g. value 12 keeps code 312 but drops code 45.
                        if (secondaryFilterElement != null && StringUtils.isNotEmpty(secondaryFilterElement.getValue())) {
                            mustAdd = false;
                            for (String field : secondaryFilterElement.getProperty()) {
                                Object value = PropertyUtils.getProperty(secondary, field);
                                if (value != null && value.toString().contains(secondaryFilterElement.getValue())) {
                                    mustAdd = true;
                                    break;
                                }
                            }
                        }
                        if (mustAdd) {
                            secondarys.add(secondary);
                        }
                    }
                    log.debug("secondarys size={}", secondarys.size());
                    
                    // Multiplying by -1 reverses the natural order when the provider is set to
                    // descending.
                    final int asc = isAscending() ? 1 : -1;
                    Collections.sort(secondarys, new Comparator<SECONDARY>() {

                        @Override
                        public int compare(SECONDARY o1, SECONDARY o2) {
                            try {
                                // Any exception while comparing, such as from a null or
                                // non-Comparable property value, makes the pair compare as equal.
                                return ComparatorUtils.NATURAL_COMPARATOR.compare(
                                        PropertyUtils.getProperty(o1, MultiSelectCheckBoxTableViewer.this.getSortProperty()), 
                                        PropertyUtils.getProperty(o2, MultiSelectCheckBoxTableViewer.this.getSortProperty())) * asc;
                            } catch (Exception e) {
                                log.trace("Exception while filtering and sorting on select secondarys of catalog list: {}", e);
                            }
                            return 0;
                        }
                        
                    });
                } catch (Exception e) {
                    // A failure during filtering leaves secondarys partly filled and unsorted, and
                    // the returned count is the size of that partial list.
                    log.trace("Exception while filtering and sorting on select secondarys of catalog list: {}", e);
                }
                return secondarys.size();
            }

            @Override
            protected List<SECONDARY> getRows(int minIndex, int maxIndex) {
                // Clamps maxIndex so the last page does not overrun, e.g. 25 rows asked for 20 to
                // 30 return rows 20 to 24.
                return secondarys.subList(minIndex, Math.min(secondarys.size(), maxIndex));
            }

            @Override
            protected void customUpdate(TableItem item) {
                setChecked(item);
            }
        };
		// The table starts in all-rows mode.
		panel.getViewer().setContentProvider(lazyContentProvider);
		panel.getViewer().setLabelProvider(new PojoTableLabelProvider(panel.getColumns()));
		((TableViewer) panel.getViewer()).getTable().addListener(SWT.Selection, new Listener() {

            @Override
            public void handleEvent(Event event) {
                // Only check-box toggles are handled; plain row selection changes no links.
                if (event.detail == SWT.CHECK) {
                    try {
                		// A new joiting is built for each toggle, so contains and remove find
                		// existing links by the JOITING equals, not by identity.
                		JOITING joiting = (JOITING) LibActivator.getDefault().getActualClassResolver().getInstance(joitingClazz);
                    	joiting = setPrimary(joiting, primary);
                    	joiting = setSecondary(joiting, (SECONDARY) ((TableItem) event.item).getData());
                        if (((TableItem) event.item).getChecked()) {
                            // Re-checking a row already linked adds no duplicate.
                            if (!joitings.contains(joiting)){
                                joitings.add(joiting);
                            }
                        } else {
                            joitings.remove(joiting);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
		    
		});
		panel.setInput(null);
		panel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		final Button showOnlySelectedDeptsButton = new Button(panelOnMultiselection, SWT.CHECK);
		showOnlySelectedDeptsButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// The sort direction is read before swapping providers and handed to the new one,
				// with SWT.DOWN meaning ascending, so switching keeps the visible order.
				int sortDirection = ((TableViewer) panel.getViewer()).getTable().getSortDirection();
				if (showOnlySelectedDeptsButton.getSelection()) {
					panel.getViewer().setContentProvider(lazyContentProviderForOnlySelected);
				} else {
					panel.getViewer().setContentProvider(lazyContentProvider);
				}
				((IOrderedContentProvider) panel.getViewer().getContentProvider()).setAscending(SWT.DOWN == sortDirection);
				// Refreshing makes the viewer ask the newly set provider for its row count and
				// rows.
				panel.getViewer().refresh(true);
			}
		});
		showOnlySelectedDeptsButton.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 1, 1));
		showOnlySelectedDeptsButton.setText(getTextForSelectedCheckBox());
		panelOnMultiselection.layout(true, true);
	}
	
    /**
     * Added means in joitings but not in the first-loaded list, removed the reverse, both by
     * equals; e.g. first-loaded [A, B] and current [B, C] give {C=ADD, A=REMOVE}, and the
     * unchanged B is left out.
     */
    public Map<JOITING, String> getChangedMap (PRIMARY current){
        if (joitings == null || joitingsBeginState == null){
            return MapUtils.EMPTY_MAP;
        }
    	List<JOITING> added = ListUtils.subtract(joitings, joitingsBeginState);
        List<JOITING> removed = ListUtils.subtract(joitingsBeginState, joitings);                        
        Map<JOITING, String> payForbiddanceMap = new HashMap<JOITING, String>();
        for (JOITING joiting : added) {
        	// An added link whose primary is not current is re-pointed to current; outside UPDATE
        	// mode its generated id is cleared first.
        	if (!ObjectUtils.equals(getPrimaryFromJoiting(joiting), current)){
        		if (!DialogMode.UPDATE.equals(dialogMode)) // the row of the record "Применить" saved, or copied, stays with it
        			DirectoryModelFactory.getModel(joitingClazz).clearGeneratedId(joiting);
        		setPrimary(joiting, current);
        	}
            payForbiddanceMap.put(joiting, "ADD");
        }
        for (JOITING joiting : removed) {
        	// Removed links are re-pointed to current as well but keep their id.
        	if (!ObjectUtils.equals(getPrimaryFromJoiting(joiting), current)){
        		setPrimary(joiting, current);
        	}
            payForbiddanceMap.put(joiting, "REMOVE");
        }        
        return payForbiddanceMap;
    }
	
    /**
     * Called for each row as it is rendered: the row is checked if it holds the shared empty
     * placeholder or if any joiting's secondary equals it, found by a linear search of joitings.
     */
    protected void setChecked(final TableItem item){
        log.debug("event ={}", item.getData());
        Object joiting = CollectionUtils.find(joitings, new Predicate() {

            @Override
            public boolean evaluate(Object joiting) {
                return ObjectUtils.equals(getSecondaryFromJoiting((JOITING) joiting), item.getData());
            }});
        item.setChecked(checkSecondaryOnEmpty((SECONDARY) item.getData()) || joiting != null);
    }	

    
	/**
	 * Only stores the arguments; no widgets exist until createDeptValutListComposite is called
	 * with a parent.
	 */
	public MultiSelectCheckBoxTableViewer(int type, DialogMode dialogMode, PRIMARY model, Class<JOITING> joitingClazz, Class<SECONDARY> secondaryClazz) { 
		this.dialogMode = dialogMode;
		this.joitingClazz = joitingClazz;
		this.primary = model;		
		this.secondaryClazz = secondaryClazz;
	}
    
}

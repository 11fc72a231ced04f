/*
 * Builds a side panel of collapsible groups (service, directories, documents, cards, discounts,
 * audit, administration), each holding toggle buttons that switch the workbench perspective. A
 * button is created only if the rights controller allows its perspective, and a group is added to
 * the bar only if at least one of its buttons fits the current mode. All buttons go into one
 * shared list, which drives radio-like selection, rights application, and saving or restoring the
 * selected button and expanded groups through the view memento. A listener re-collapses closed
 * groups whenever the perspective changes or the view becomes visible again.
 */
package ru.selnedor.artixadmin.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PerspectiveAdapter;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.artixadmin.ObvazaAdminActivator;
import ru.selnedor.cashadmin.LibActivator;

import su.obvaza.cashserver.security.GuiElementController;
import su.obvaza.discountmanager.Activator;
import su.obvaza.yuki.directory.GuiActivator;
import su.obvaza.yuki.images.ObvazaAdminImages;

/**
 * Панель перспектив
 */
public class PerspectiveExplorerView extends ViewPart {
	private static Logger log = LoggerFactory.getLogger(PerspectiveExplorerView.class);
	/**
	 * Holds one item per group that passed the visibility check in createExpandElement; groups
	 * without applicable buttons never appear here.
	 */
	private ExpandBar expandBar;
	/**
	 * Saved state handed to init; the workbench calls init before createPartControl, so it is
	 * available when the controls are built, and it is null when there is no saved state.
	 */
	private IMemento memento;
	/**
	 * Every toggle button created across all groups, in creation order; the selection listeners,
	 * restoreState, saveState, applyRights and getButtons all work on this same live list.
	 */
	private List<Button> buttons = new ArrayList<Button>();
	// GTK, снова показывая панель (смена перспективы, восстановление свернутой панели), показывает и панели
	// свернутых групп (в прежнем размере), и они перекрывают кнопки групп выше: свернуть их заново
	private Runnable collapseHidden = new Runnable() {
		public void run() {
			// The runnable is posted with asyncExec, so it can run after the view and its bar have
			// been disposed.
			if (expandBar.isDisposed())
				return;
			for (ExpandItem expandItem : expandBar.getItems()) {
				if (!expandItem.getExpanded()) {
					// Expanding and then collapsing again forces the group's panel to be laid out
					// as collapsed, even though its state already reads as collapsed.
					expandItem.setExpanded(true);
					expandItem.setExpanded(false);
				}
			}
		}
	};
	/**
	 * One instance is registered as both the perspective listener and the part listener, so
	 * dispose can remove exactly what createPartControl added.
	 */
	private ShowListener showListener = new ShowListener();

	private class ShowListener extends PerspectiveAdapter implements IPartListener2 {
		public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
			Display.getDefault().asyncExec(collapseHidden);
		}

		public void partVisible(IWorkbenchPartReference partRef) {
			// getPart(false) does not restore the part; the re-collapse is only queued when the
			// part becoming visible is this view.
			if (partRef.getPart(false) == PerspectiveExplorerView.this)
				Display.getDefault().asyncExec(collapseHidden);
		}
	}

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		// Kept so createPartControl can call restoreState once the buttons exist.
		this.memento = memento;
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {
		GridLayoutFactory.swtDefaults().applyTo(parent);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(parent);

		// Vertical scrolling lets a tall set of expanded groups fit into a short view.
		expandBar = new ExpandBar(parent, SWT.V_SCROLL);
		expandBar.setSpacing(5);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(expandBar);

		// Проинициализировать категории
		PerspectiveExplorerCategories.init(ObvazaAdminActivator.getDefault().isCashServer());

		// The order of these calls sets the top-to-bottom order of the groups; the category
		// collections must be filled by the init call just above before they are read here.
		createExpandElement(expandBar, "Сервис", PerspectiveExplorerCategories.serviceCategory,
				ObvazaAdminImages.getDefault().getImage("plane/24x24/service"));
		createExpandElement(expandBar, "Справочники", PerspectiveExplorerCategories.directoryCategory,
				ObvazaAdminImages.getDefault().getImage("plane/24x24/dict"));
		createExpandElement(expandBar, "Документы", PerspectiveExplorerCategories.documentsCategory,
				ObvazaAdminImages.getDefault().getImage("plane/24x24/document"));
		createExpandElement(expandBar, "Карты и группы", PerspectiveExplorerCategories.cardsCategory,
				ObvazaAdminImages.getDefault().getImage("plane/24x24/groups"));
		createExpandElement(expandBar, "Скидки", PerspectiveExplorerCategories.discountCategory,
				ObvazaAdminImages.getDefault().getImage("plane/24x24/discount"));
		createExpandElement(expandBar, "История изменений", PerspectiveExplorerCategories.auditCategory,
				ObvazaAdminImages.getDefault().getImage("plane/24x24/audit"));
		createExpandElement(expandBar, "Администрирование", PerspectiveExplorerCategories.administrationCategory,
				ObvazaAdminImages.getDefault().getImage("plane/24x24/administration"));
		// Restoring has to follow button creation, because restoreState finds the selected button
		// by searching the buttons list.
		if (memento != null) {
			restoreState();
		}
		// Runs after the restore so that item heights are recomputed once the rights controller
		// has applied them to the final set of buttons.
		applyRights();
		// Registered last, once expandBar exists, because collapseHidden reads it.
		getSite().getWorkbenchWindow().addPerspectiveListener(showListener);
		getSite().getPage().addPartListener(showListener);
	}

	@Override
	public void dispose() {
		// Listeners are removed before super.dispose, while getSite() can still be used.
		getSite().getWorkbenchWindow().removePerspectiveListener(showListener);
		getSite().getPage().removePartListener(showListener);
		super.dispose();
	}

	/**
	 * применить права  для кнопок перспектив
	 */
	public void applyRights() {
		// The preference store returns false for a key that was never set, so the picklist
		// perspective is hidden by default.
		applyRights(Activator.getDefault().getPreferenceStore().getBoolean("VISIBLE_DICTIONARY_PICKLIST_PERSPECTIVE"));
	}

	/**
	 * применить права  для кнопок перспектив
	 *
	 * @param isVisiblePicklistPerspective - <code>true</code> - отображение перспективы, <code>false</code>- скрытие перспективы
	 */
	public void applyRights(boolean isVisiblePicklistPerspective) {
		// чтение прав
		GuiElementController guiElementController = (GuiElementController) GuiActivator.getDefault().getBeanByClass(GuiElementController.class);
		// The controller receives the live button list together with the mode, and may change
		// which buttons are shown; each group's height is then measured again from its panel's new
		// preferred size.
		guiElementController.applyRightsPerspective(buttons, ObvazaAdminActivator.getDefault().isCashServer(), isVisiblePicklistPerspective);
		// Раскрыть дочерние элементы и пересчитать их размер (обязательно для кривого ли появления в окне)
		for (ExpandItem expandItem : expandBar.getItems()) {
			// Without a new height, an item keeps the size it was measured at when it was created
			// and would clip or leave gaps.
			expandItem.setHeight(expandItem.getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
			expandItem.getControl().pack();
		}
	}

	/**
	 * Восстанавливает выбранную кнопку и раскрытые элементы панели из сохраненного состояния.
	 */
	private void restoreState() {
		// Button selection
		IMemento selectionsMomento = memento.getChild("selections");
		if (selectionsMomento != null) {
			// The stored value is a perspective id; it is compared with the descriptor that
			// createExpandElement put into each button's data, and every button with a matching id
			// is selected.
			String selectedNode = selectionsMomento.getString("selected-button");
			if (selectedNode != null) {
				for (Button button : buttons) {
					if (selectedNode.equals(((IPerspectiveDescriptor) button.getData()).getId()))
						button.setSelection(true);
				}
			}
		}
		// Раскрытие элементов панели
		if (selectionsMomento != null) {
			for (ExpandItem expandItem : expandBar.getItems()) {
				// Keys are the group titles with spaces removed, as written by saveState, for
				// example "Карты и группы" becomes "Картыигруппы"; only the presence of the key
				// matters, not its value.
				if (selectionsMomento.getString(expandItem.getText().replaceAll(" ", "")) != null)
					expandItem.setExpanded(true);
			}
		}
	}

	/**
	 * Collapses every group and clears every button selection; the active perspective stays as it
	 * is.
	 */
	public void resetState() {
		for (ExpandItem expandItem : expandBar.getItems()) {
			expandItem.setExpanded(false);
		}
		for (Button button : buttons) {
			button.setSelection(false);
		}
	}

	/**
	 * This is called when the memento need to be saved and its the equivalent
	 * of what we did with the restoreState.
	 */
	public void saveState(IMemento memento) {
		// The parameter is reassigned to the new child, so all values below are written under
		// "selections", which is the child restoreState reads.
		memento = memento.createChild("selections");
		for (Button button : buttons) {
			if (button.getSelection()) {
				// Only one id is kept; if several buttons were selected, the last one in list
				// order overwrites the others.
				memento.putString("selected-button", ((IPerspectiveDescriptor) button.getData()).getId());
			}
		}
		// Раскрытие элементов панели
		for (ExpandItem expandItem : expandBar.getItems()) {
			if (expandItem.getExpanded())
				memento.putString(expandItem.getText().replaceAll(" ", ""), expandItem.getText().replaceAll(" ", ""));
		}
	}

	public void setFocus() {
	}

	/**
	 * Создает элемент в панели перспектив.
	 *
	 * @param expandBar       - панель, в которую добавляется элемент
	 * @param nameTitle       - наименование элемента
	 * @param nameCategories  - список исходных категорий
	 * @param image           - иконка
	 */
	private void createExpandElement(ExpandBar expandBar, String nameTitle, Collection<DisplayElementDBVersion> nameCategories, Image image) {
		// Builds one group panel: for each category element a toggle button is added only when the
		// user has rights to its perspective, and the button's data stores the perspective
		// descriptor together with mode and database-version flags for the rights controller. The
		// group becomes an ExpandItem only when at least one added button is usable in the current
		// mode.
		Composite composite = new Composite(expandBar, SWT.NONE);
		GridLayoutFactory.swtDefaults().applyTo(composite);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(composite);
		// Becomes true once an allowed button is usable in the current mode; it decides below
		// whether the group is added to the bar.
		boolean isView = false;
		boolean isServerMode = ObvazaAdminActivator.getDefault().isCashServer();
		GuiElementController guiElementController = (GuiElementController) GuiActivator.getDefault().getBeanByClass(GuiElementController.class);
		// Обрабатываем список всех категорий
		for (DisplayElementDBVersion element : nameCategories) {
			IPerspectiveDescriptor perspective = PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(element.getId());
			// Для безопасности - отображать кнопки только тем пользователям, которым это позволено.
			if (guiElementController.hasRightsPerspective(perspective.getId())) {
				Button button = new Button(composite, SWT.TOGGLE);
				GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).applyTo(button);
				button.setAlignment(SWT.LEFT);
				button.setText(perspective.getLabel());
				button.setImage(perspective.getImageDescriptor().createImage());
				button.setData(perspective);
				// Добавить Версию / режим для элемента в раскрывающийся список
				button.setData("server", element.getMode() != DisplayElementDBVersion.ViewMode.CASH);
				button.setData("cash", element.getMode() != DisplayElementDBVersion.ViewMode.SERVER);
				if (element.getDBType() == DisplayElementDBVersion.DBType.DICTIONARY) {
					// A button is valid when the element's required version is not above the
					// library's current one; for example a required dictionary version 5 against a
					// library dictionary version 4 gives false.
					button.setData("dbVersionValid", element.getDBVersion() <= LibActivator.getDefault().getDictionaryVersion());
				} else if (element.getDBType() == DisplayElementDBVersion.DBType.DOCUMENT) {
					button.setData("dbVersionValid", element.getDBVersion() <= LibActivator.getDefault().getDocumentVersion());
				} else {
					button.setData("dbVersionValid", true);
				}
				// In server mode any allowed button makes the group visible; otherwise only
				// buttons that are not server-only do.
				if (isServerMode || element.getMode() != DisplayElementDBVersion.ViewMode.SERVER) {
					isView = true;
				}
				button.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						// The descriptor stored with setData(perspective) when the button was
						// built.
						IPerspectiveDescriptor perspective = (IPerspectiveDescriptor) ((Button) e.widget).getData();
						// текущая активная перспектива
						String activePerspective = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective().getId();
						// Прежде чем перейти на перспективу настройки скидок мы производим сохранение данных
						if (!activePerspective.equals(perspective.getId()))
							if (activePerspective.startsWith("su.obvaza.discountmanager.perspective") || activePerspective.startsWith("su.obvaza.discountmanager.perspectives.bonus")) {
								// При переходе в другую перспективу аналог команды на сохранение всех скидок и
								// систем скидок и привелегий
								if (!Activator.getDefault().saveDiscountSystems()) {
									// If saving the discount systems fails, the switch is
									// cancelled: the clicked toggle is unpressed and the current
									// perspective stays active.
									e.doit = false;
									((Button) e.widget).setSelection(false);
									return;
								}
							}
						// Перепроверка перехода на перспектив, если выбрана категория в дереве и она работает только с магазинами
						if (!activePerspective.equals(perspective.getId())
								&& ("ru.selnedor.artixadmin.perspectives.DocumentsPerspective".equals(perspective.getId()) || "ru.selnedor.artixadmin.perspectives.CrightsPerspective".equals(perspective.getId())))
							if (ObvazaAdminActivator.getDefault().getSelectedCategory() != null) {
								// The button text is copied into a final local so the deferred
								// runnable can use it.
								final String nameBtn = ((Button) e.widget).getText();
								// The warning is posted asynchronously, and the category title is
								// read when it runs rather than at click time.
								Display.getDefault().asyncExec(new Runnable() {

									public void run() {
										String title = ObvazaAdminActivator.getDefault().getSelectedCategory().getTitle();
										MessageDialog.openWarning(Display.getDefault().getActiveShell(), "Предупреждение",
												"Категории магазинов не предполагают наличие базы данных документов, поэтому выбор пункта меню: \"" + nameBtn
														+ "\" невозможен. \n\nЕсли Вы хотите перейти в меню: \"Документы\", или \"Журнал операций\", то снимите выделение с категории: \"" + title + "\".");
									}
								});
								// The switch is refused while a category is selected, and the
								// toggle that SWT has already pressed is released.
								e.doit = false;
								((Button) e.widget).setSelection(false);
								return;
							}
						// Убираем выделение со всех элементов
						for (Button button : buttons) {
							// Toggle buttons are independent, so exclusive selection across all
							// groups is kept by hand here.
							if (e.widget != button)
								button.setSelection(false);
						}
						// Переход на другую перспективу
						((Button) e.widget).setSelection(true);
						// Changing the perspective fires perspectiveActivated on showListener,
						// which queues collapseHidden.
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().setPerspective(perspective);
						// Перепроверка необходимости отображения отдельной вью
						try {
							// The discount perspectives open their main view and give it focus
							// once the switch is done.
							if (perspective.getId().equals("su.obvaza.discountmanager.perspective") || perspective.getId().equals("su.obvaza.discountmanager.perspectivemulti")) {
								PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("su.obvaza.discountmanager.views.discountsystemview").setFocus();
							} else if (perspective.getId().equals("su.obvaza.discountmanager.perspectives.bonus") || perspective.getId().equals("su.obvaza.discountmanager.perspectives.bonusmulti")) {
								PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("su.obvaza.discountmanager.views.earnview").setFocus();
							}
						} catch (PartInitException ex) {
							// A view that cannot be opened is only logged; the perspective switch
							// has already taken place.
							log.error("Exception perspective change: {}", ex);
						}
					}
				});
				// Only buttons the user has rights to are added to the shared list.
				buttons.add(button);
			}
		}
		if (isView) {
			ExpandItem expandItem = new ExpandItem(expandBar, SWT.NONE);
			expandItem.setText(nameTitle);
			// The height is the panel's preferred height at creation time; applyRights measures it
			// again later.
			expandItem.setHeight(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
			expandItem.setControl(composite);
			if (image != null)
				expandItem.setImage(image);
		} else {
			// Панель без кнопок для режима не входит в ExpandBar: скрыть ее
			composite.setVisible(false);
		}
	}

	/**
	 * Returns the live list, so changes made by callers affect the buttons this view uses itself.
	 */
	public List<Button> getButtons() {
		return buttons;
	}

}

// Stand-in for the discount manager's bundle activator (bundle su.obvaza.discountmanager, the product's discount
// editors, not rebuilt here): only the members the program calls. Its preference store is the real one of the
// bundle (instance scope, kept by the program's preference pages); outside OSGi (tests) an in-memory store.
package su.obvaza.discountmanager;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

import ru.selnedor.cashadmin.domain.Additionalcard;

import su.obvaza.yuki.model.directory.DirectoryModelFactory;

public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "su.obvaza.discountmanager";

	private static Activator plugin;

	private IPreferenceStore memoryStore;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static synchronized Activator getDefault() {
		if (plugin == null) {
			plugin = new Activator();
		}
		return plugin;
	}

	@Override
	public synchronized IPreferenceStore getPreferenceStore() {
		// Outside OSGi the bundle is null and AbstractUIPlugin's own store would fail, so an
		// in-memory store that is never saved stands in.
		if (getBundle() != null) {
			return super.getPreferenceStore();
		}
		if (memoryStore == null) {
			memoryStore = new PreferenceStore();
		}
		return memoryStore;
	}

	/** Сохранение систем скидок перед сменой подключения/перспективы: своих несохранённых данных нет. */
	public boolean saveDiscountSystems() {
		return true;
	}

	/** Перечитывает модели дисконтного модуля после смены подключения (здесь - дополнительные карты). */
	public void refrashModels() {
		DirectoryModelFactory.getModel(Additionalcard.class).doRefresh();
	}

	/** Курсор ожидания на окнах программы на время долгой операции. */
	public void setLoadCursor(boolean load) {
		Display display = Display.getCurrent();
		if (display == null) {
			return;
		}
		for (Shell shell : display.getShells()) {
			shell.setCursor(load ? display.getSystemCursor(SWT.CURSOR_WAIT) : null);
		}
	}
}

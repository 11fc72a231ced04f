package su.obvaza.yuki.provider;

import org.eclipse.swt.graphics.Image;

import su.obvaza.yuki.images.ObvazaAdminImages;

/**
 * Общие картинки поставщиков надписей.
 */
public final class LabelProviderUtils {

    private LabelProviderUtils() {
    }

    /** Картинка отмеченного или снятого флажка. */
    public static Image getCheckedImage(boolean checked) {
        return ObvazaAdminImages.getDefault().getImage(checked ? "check" : "uncheck");
    }
}

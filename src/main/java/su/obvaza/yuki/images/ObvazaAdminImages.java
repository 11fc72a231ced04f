/*
 * Caches, for each symbolic path, an image descriptor loaded from icons/<path>.png on the class
 * path and an image created from that descriptor. getImage goes through getImageDescriptor, so
 * each path is resolved only once. Both methods synchronize on the single shared instance. A path
 * with no resource gets a transparent square: 24 pixels when the path contains "24x24", otherwise
 * 16.
 */
package su.obvaza.yuki.images;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.ui.ISharedImages;

/**
 * The program's icons by path, e.g. "plane/24x24/connect": icons/&lt;path&gt;.png of the
 * program's class path. A missing icon gives a blank (transparent) image.
 */
public class ObvazaAdminImages implements ISharedImages {

    private static final ObvazaAdminImages INSTANCE = new ObvazaAdminImages();

    private final Map<String, ImageDescriptor> descriptors = new HashMap<String, ImageDescriptor>();
    private final Map<String, Image> images = new HashMap<String, Image>();

    public static ObvazaAdminImages getDefault() {
        return INSTANCE;
    }

    @Override
    public synchronized Image getImage(String symbolicName) {
        Image image = images.get(symbolicName);
        // A cached image that has been disposed is created again from its descriptor.
        if (image == null || image.isDisposed()) {
            image = getImageDescriptor(symbolicName).createImage();
            images.put(symbolicName, image);
        }
        return image;
    }

    @Override
    public synchronized ImageDescriptor getImageDescriptor(String symbolicName) {
        ImageDescriptor descriptor = descriptors.get(symbolicName);
        if (descriptor == null) {
            URL url = ObvazaAdminImages.class.getClassLoader().getResource("icons/" + symbolicName + ".png");
            // The blank descriptor is cached too, so a missing resource is not looked up again.
            descriptor = url != null ? ImageDescriptor.createFromURL(url) : blank(symbolicName.contains("24x24") ? 24 : 16);
            descriptors.put(symbolicName, descriptor);
        }
        return descriptor;
    }

    private static ImageDescriptor blank(int size) {
        // A 24-bit direct palette with red, green and blue masks. alphaData is all zeros, so every
        // pixel is fully transparent; for size 16 that is 256 alpha bytes.
        ImageData data = new ImageData(size, size, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
        data.alphaData = new byte[size * size];
        return ImageDescriptor.createFromImageData(data);
    }
}

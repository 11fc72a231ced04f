/*
 * Decodes base64 text, optionally prefixed by a data URL header, into an SWT Image created on
 * Display.getDefault(), optionally scaled. Blank input, bad base64 or an unreadable image format
 * all give null; decoding and format errors are logged at warn level. Each Image returned is new,
 * and the caller must dispose it.
 */
package su.obvaza.yuki.view;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Картинка из строки base64 (картинки визуального подбора).
 */
public class Base64ImageExtractor {

    private static final Logger log = LoggerFactory.getLogger(Base64ImageExtractor.class);

    public Image getImage(String base64) {
        ImageData data = getImageData(base64);
        return data == null ? null : new Image(Display.getDefault(), data);
    }

    /** Картинка, уменьшенная до width x height. */
    public Image getImage(String base64, int width, int height) {
        ImageData data = getImageData(base64);
        // scaledTo stretches the image to exactly width x height, whatever its aspect ratio.
        return data == null ? null : new Image(Display.getDefault(), data.scaledTo(width, height));
    }

    private ImageData getImageData(String base64) {
        if (base64 == null || base64.trim().isEmpty()) {
            return null;
        }
        try {
            String data = base64.trim();
            // "data:image/png;base64,..." - только данные после запятой
            if (data.startsWith("data:") && data.indexOf(',') > 0) {
                data = data.substring(data.indexOf(',') + 1);
            }
            // The MIME decoder skips line breaks and other characters outside the base64 alphabet,
            // so wrapped text still decodes.
            byte[] bytes = Base64.getMimeDecoder().decode(data);
            return new ImageData(new ByteArrayInputStream(bytes));
        } catch (Exception e) {
            log.warn("Can't read image: {}", e.getMessage());
            return null;
        }
    }
}

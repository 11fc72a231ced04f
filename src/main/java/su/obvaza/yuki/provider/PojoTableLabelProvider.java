/*
 * Turns each row of a directory table into per-column text and images for a JFace table. Each
 * column's property path is read with commons-beanutils in getValue. The value is then shown
 * through the column's converter, or formatted by its CellEditorType. getColumnText and
 * getColumnImage split the cells between them: IMAGE columns, and BOOLEAN columns when
 * booleanAsImage is set, get an image and empty text, while every other column gets text and no
 * image. Images decoded from base64 values are cached by their string and disposed together with
 * the provider.
 */
package su.obvaza.yuki.provider;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.beanutils.NestedNullException;
import org.apache.commons.beanutils.PropertyUtils;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import su.obvaza.yuki.view.Base64ImageExtractor;
import su.obvaza.yuki.view.CellEditorType;
import su.obvaza.yuki.view.DirectoryTableViewPanel.ColumnInfo;

/**
 * Текст колонок таблицы справочника: значение свойства строки по пути колонки
 * (commons-beanutils, "group.groupname"), через конвертер колонки или по её виду (CellEditorType).
 */
public class PojoTableLabelProvider<T> extends LabelProvider implements ITableLabelProvider {

    private static final Logger log = LoggerFactory.getLogger(PojoTableLabelProvider.class);

    /**
     * Indexed by the table's column index. An index past the end of the list gives empty text and
     * no image rather than an exception.
     */
    private final List<ColumnInfo> columns;

    /** Флажки (BOOLEAN) картинкой; иначе текстом "Да"/"Нет". */
    private final boolean booleanAsImage;

    /**
     * Keyed by the base64 string itself, so rows with equal image data share one Image. The images
     * belong to this provider and are freed only in dispose().
     */
    private final Map<String, Image> images = new HashMap<String, Image>();

    private final Base64ImageExtractor extractor = new Base64ImageExtractor();

    public PojoTableLabelProvider(List<ColumnInfo> columns) {
        this(columns, true);
    }

    public PojoTableLabelProvider(List<ColumnInfo> columns, boolean booleanAsImage) {
        this.columns = columns;
        this.booleanAsImage = booleanAsImage;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        // A null row or an unknown column index yields an empty cell.
        if (element == null || columnIndex >= columns.size()) {
            return "";
        }
        return text(element, columns.get(columnIndex));
    }

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        if (element == null || columnIndex >= columns.size()) {
            return null;
        }
        ColumnInfo column = columns.get(columnIndex);
        // BOOLEAN columns get a check image only when booleanAsImage is set, and IMAGE columns
        // always get one. For every other column this returns null before the property is even
        // read.
        boolean checkImage = column.getType() == CellEditorType.BOOLEAN && booleanAsImage;
        if (!checkImage && column.getType() != CellEditorType.IMAGE) {
            return null;
        }
        Object value = getValue(element, column.getProperty());
        if (column.getType() == CellEditorType.IMAGE) {
            if (value == null) {
                return null;
            }
            String data = value.toString();
            Image image = images.get(data);
            // A failed decode returns null and is not cached, so a bad value is decoded again each
            // time its cell is drawn.
            if (image == null) {
                image = extractor.getImage(data, 16, 16);
                if (image != null) {
                    images.put(data, image);
                }
            }
            return image;
        }
        // Only BOOLEAN columns reach this line. A null or unrecognised value shows the unchecked
        // image.
        return LabelProviderUtils.getCheckedImage(isTrue(value));
    }

    @Override
    public void dispose() {
        // The cached Images are SWT resources that garbage collection does not release, so they
        // must be disposed here.
        disposeImages();
        super.dispose();
    }

    private void disposeImages() {
        for (Image image : images.values()) {
            image.dispose();
        }
        images.clear();
    }

    private String text(Object element, ColumnInfo column) {
        // These columns show only an image, which mirrors the test in getColumnImage.
        if (column.getType() == CellEditorType.IMAGE || (column.getType() == CellEditorType.BOOLEAN && booleanAsImage)) {
            return "";
        }
        Object value = getValue(element, column.getProperty());
        // A converter takes precedence over all type-based formatting and is also given null
        // values. A null result from it becomes empty text.
        if (column.getConverter() != null) {
            Object converted = column.getConverter().convert(value);
            return converted == null ? "" : converted.toString();
        }
        if (value == null) {
            return "";
        }
        // With Locale.ROOT the decimal separator is always a point, so 12.5 prints as "12.50" in a
        // CURRENCY column and as "12.500" in a QUANTITY column. Non-Number values fall through to
        // the checks below.
        if (column.getType() == CellEditorType.CURRENCY && value instanceof Number) {
            return format("0.00", value);
        }
        if (column.getType() == CellEditorType.QUANTITY && value instanceof Number) {
            return format("0.000", value);
        }
        // Reached only when booleanAsImage is false; isTrue decides which of the two words is
        // shown.
        if (column.getType() == CellEditorType.BOOLEAN) {
            return isTrue(value) ? "Да" : "Нет";
        }
        if (value instanceof Date) {
            return String.valueOf(new DateTimeToStringConverter().convert(value));
        }
        // Drops trailing zeros without switching to exponent form. For example, 12.500 prints as
        // "12.5", and 100.00 becomes 1E+2 after stripping but toPlainString prints it as "100".
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).stripTrailingZeros().toPlainString();
        }
        return value.toString();
    }

    private static String format(String pattern, Object value) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }

    /**
     * Returns a Boolean as it is. A Number is truncated to int first, so 0.5 counts as false. Any
     * other value is true only if its text is "1" or "true" in any case, and null is false.
     */
    static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && ("1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString()));
    }

    /** Значение свойства по пути; null, если по пути встретился null или свойства нет. */
    public static Object getValue(Object element, String property) {
        // A column without a property path shows nothing, and no reflection is attempted.
        if (property == null || property.isEmpty()) {
            return null;
        }
        try {
            // Follows the dotted path getter by getter, so "group.groupname" reads
            // getGroup().getGroupname().
            return PropertyUtils.getNestedProperty(element, property);
        } catch (NestedNullException e) {
            // A null partway along the path (for example, a row with no group) is an ordinary case
            // and is returned as null without logging.
            return null;
        } catch (Exception e) {
            // Any other failure, such as a property name that does not exist or a getter that
            // throws, is logged only at trace level. The cell then simply shows nothing.
            log.trace("No property {} in {}: {}", property, element.getClass(), e.getMessage());
            return null;
        }
    }
}

package su.obvaza.yuki.directory;

import org.eclipse.jface.viewers.LabelProvider;

/** Shows the display value of a MyKeyValue in combos and lists. */
public class DirectoryLabelProvider extends LabelProvider {

    @Override
    public String getText(Object element) {
        if (element instanceof MyKeyValue) {
            String v = ((MyKeyValue) element).getValue();
            return v == null ? "" : v;
        }
        return element == null ? "" : element.toString();
    }
}

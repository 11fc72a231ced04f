package su.obvaza.yuki.editors;

import ru.selnedor.cashadmin.utils.ObvazaFilter;

/** How a select dialog opens: one or several rows, and the filter that restricts the choice. */
public class DirectorySelectDialogState {

    private boolean multi;
    private ObvazaFilter<?> additionalFilter;

    public DirectorySelectDialogState() {
    }

    public DirectorySelectDialogState(boolean multi) {
        this.multi = multi;
    }

    public boolean isMulti() {
        return multi;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public ObvazaFilter getAdditionalFilter() {
        return additionalFilter;
    }

    public void setAdditionalFilter(ObvazaFilter<?> additionalFilter) {
        this.additionalFilter = additionalFilter;
    }
}

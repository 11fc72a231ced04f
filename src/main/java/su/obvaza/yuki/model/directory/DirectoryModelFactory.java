package su.obvaza.yuki.model.directory;

import su.obvaza.yuki.model.ModelActivator;

/** Short way to the directory model of a class. */
public final class DirectoryModelFactory {

    private DirectoryModelFactory() {
    }

    public static <T> DirectoryEditModel<T> getModel(Class<T> clazz) {
        return ModelActivator.getDefault().getModelProvider().getDirectoryModel(clazz);
    }
}

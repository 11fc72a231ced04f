package su.obvaza.yuki.model;

/** Entry to the models of the directories (one model per domain class). */
public class ModelActivator {

    private static final ModelActivator plugin = new ModelActivator();

    private final ModelProvider modelProvider = new ModelProvider();

    public static ModelActivator getDefault() {
        return plugin;
    }

    public ModelProvider getModelProvider() {
        return modelProvider;
    }
}

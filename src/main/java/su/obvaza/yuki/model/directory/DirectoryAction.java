package su.obvaza.yuki.model.directory;

/**
 * What happened to a record: the property name of the model's change events, and the pending
 * action of a record in the maps that edit panels hand to DirectoryEditModel.updateActionsMap.
 */
public enum DirectoryAction {
    NONE, ADD, UPDATE, REMOVE, REFRESH, CHANGE_ID
}

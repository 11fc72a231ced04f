package ru.selnedor.artixadmin;

/**
 * Persistence reports its progress through the given Caller.
 */
public interface SecurityObjectManager {

    /**
     * Method for persisting security objects.
     *
     * @param caller caller for progress control
     */
    void persistAddSecurityObjects(Caller caller);
}

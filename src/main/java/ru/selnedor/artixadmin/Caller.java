package ru.selnedor.artixadmin;

/**
 * Progress callback passed to long-running work such as
 * SecurityObjectManager.persistAddSecurityObjects.
 */
public interface Caller {
    /**
     * Reports that the given amount of work has been performed,
     * to refresh progress
     *
     * @param worked amount of work performed
     */
    void worked(int worked);
}

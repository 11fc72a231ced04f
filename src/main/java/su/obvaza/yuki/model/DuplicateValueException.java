package su.obvaza.yuki.model;

/** A record with the same key is already in the directory. */
public class DuplicateValueException extends Exception {

    private static final long serialVersionUID = 1L;

    public DuplicateValueException(String message) {
        super(message);
    }
}

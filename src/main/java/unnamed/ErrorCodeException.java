/*
 * Checked exception that carries a numeric error code in a public final field, for callers to
 * read.
 */
package unnamed;

public final class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }
}

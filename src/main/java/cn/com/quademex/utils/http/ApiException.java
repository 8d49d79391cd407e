/*
 * Unchecked exception that carries the server's non-zero code, so it can be thrown out of an Rx
 * map function.
 */
package cn.com.quademex.utils.http;

/**
 * An error answer of the server; its message is the server's, for the subscriber to show.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

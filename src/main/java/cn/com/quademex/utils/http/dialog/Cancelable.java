/*
 * One-method hook used to abort work when a progress dialog is cancelled.
 */
package cn.com.quademex.utils.http.dialog;

public interface Cancelable {

    void cancel();
}

/*
 * Public interface that declares no methods or constants.
 */
package cn.com.quademex.base;

public interface BaseListener {
}

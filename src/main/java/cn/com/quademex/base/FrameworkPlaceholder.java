/*
 * Public class with no fields, constructors or methods of its own.
 */
package cn.com.quademex.base;

public class FrameworkPlaceholder {
}

/*
 * Declares a package-private class with no fields or methods.
 */
package cn.com.quademex.utils.imagebrowse;

class ImageBrowseHelper {
}

/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.ralsanex.fj.utils;

class PlaceholderHolder {
}

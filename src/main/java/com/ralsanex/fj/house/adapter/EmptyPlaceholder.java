/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ralsanex.fj.house.adapter;

class EmptyPlaceholder {
}

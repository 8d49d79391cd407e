/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ralsanex.fj.attention.adapter;

class EmptyStub {
}

package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/**
 * Stand-in for the RongCloud kit's InputProvider: the stand-in's input bar takes text only, so
 * its extensions (ExtendProvider) are named by the app but never shown.
 */
public abstract class InputProvider {
    InputProvider(RongContext context) {
    }

    public abstract static class ExtendProvider extends InputProvider {
        ExtendProvider(RongContext context) {
            super(context);
        }
    }
}

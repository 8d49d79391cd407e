package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/**
 * Stand-in for the RongCloud kit's CameraInputProvider: the input bar's camera extension, not shown by the
 * stand-in.
 */
public class CameraInputProvider extends InputProvider.ExtendProvider {
    /**
     * Nothing is added to ExtendProvider, so it never takes a photo or sends one, as the kit's
     * camera extension does.
     */
    public CameraInputProvider(RongContext context) {
        super(context);
    }
}

package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for the RongCloud kit's ProviderTag: the content class a message provider draws, and
 * how its rows sit (the stand-in draws no portraits; centered rows are centered).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showPortrait() default true;

    /**
     * This stub has fewer elements than the kit's ProviderTag, which also has options such as hide
     * and showProgress.
     */
    boolean centerInHorizontal() default false;
}

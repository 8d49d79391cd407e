/*
 * Marker event without data; receivers react to its type alone.
 */
package com.ralsanex.fj.utils.Event;

public class ImConversationEvent {
}

/*
 * Empty marker posted on EventBus after DecodeImageTask's decode step succeeds.
 */
package com.obvelin.agescanner;

public class PhotoSavedEvent {
    public PhotoSavedEvent() {
    }
}

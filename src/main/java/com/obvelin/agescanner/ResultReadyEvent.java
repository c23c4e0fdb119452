/*
 * Carries no data; only its type tells a receiver anything.
 */
package com.obvelin.agescanner;

public class ResultReadyEvent {
    public ResultReadyEvent() {
    }
}

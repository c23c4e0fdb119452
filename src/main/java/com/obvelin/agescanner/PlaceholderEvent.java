package com.obvelin.agescanner;

public class PlaceholderEvent {
    public PlaceholderEvent() {
    }
}

/*
 * The three states a toggle control can be in: disabled, off, on.
 */
package com.example.administrator.fupin.avchat.widgets;

/**
 * Desc 开关的状态
 */

public enum ToggleState {
    DISABLE, OFF, ON,
}

/*
 * Gives the game the latest sensor line from the launcher, split on spaces.
 */
package com.fendafen.miotrans;

public interface BluetoothInt {
    String[] BluetoothValue();
}

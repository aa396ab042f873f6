package com.fendafen.miotrans.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the EMG sensor: writes what it is given into the Bluetooth socket that the app
 * opened (Robolectric's socket shadow), where the app's reader thread reads it.
 */
public class Sensor {
    private final OutputStream wire;
    private final InputStream appSide;

    public Sensor(BluetoothSocket socket) throws IOException {
        wire = shadowOf(socket).getInputStreamFeeder();
        appSide = socket.getInputStream();
    }

    /** Sends the text as it is and returns once the app has read all of it. */
    public void send(String text) throws IOException, InterruptedException {
        wire.write(text.getBytes(StandardCharsets.UTF_8));
        wire.flush();
        for (int waited = 0; appSide.available() > 0 && waited < 5000; waited++) {
            Thread.sleep(1);
        }
    }
}

package com.fendafen.miotrans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothSocket;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class BluetoothTest extends PhoneTest {

    private int rows() {
        return ((ListView) phone.dialog().findViewById(R.id.list_devices)).getAdapter().getCount();
    }

    @Test
    public void discoveryToastsAndListsEachDeviceOnce() throws Exception {
        assertTrue(printed.toString().contains("toast: Начат поиск устройств.\n"));
        commands("found Sensor 00:11:22:33:44:55", "found Phone AA:BB:CC:DD:EE:FF");
        assertEquals(2, rows());
        commands("found Sensor 00:11:22:33:44:55");
        assertEquals(2, rows());
    }

    @Test
    public void connectClosesTheDialogAndHandsOnTheSensorsLines() throws Exception {
        commands("found Sensor 00:11:22:33:44:55", "pick 1");
        assertTrue(printed.toString().contains("toast: Подключение успешно!\n"));
        assertFalse(phone.dialog().isShowing());
        commands("emg dc 7 12");
        assertArrayEquals(new String[] {"dc", "7", "12"}, phone.app.BluetoothValue());
        BluetoothSocket socket = ReflectionHelpers.getField(phone.app, "btSocket");
        phone.close();
        assertFalse(socket.isConnected());
    }

    @Test
    public void eachLineIsReadOnceWhetherSentInPiecesTogetherOrAfterAnEmptyOne() throws Exception {
        connect();
        phone.sensor.send("dc 1");
        commands("run 50");
        assertArrayEquals(new String[] {"dc", "0", "0"}, phone.app.BluetoothValue());
        commands("emg 5 9");
        assertArrayEquals(new String[] {"dc", "15", "9"}, phone.app.BluetoothValue());
        // Both lines are read before the app's UI thread takes the first.
        phone.sensor.send("\r\ndc 2 3\r\ndc 4 5\r\n");
        commands("run 50");
        assertArrayEquals(new String[] {"dc", "4", "5"}, phone.app.BluetoothValue());
        assertTrue(ShadowLog.getLogsForTag("BLUETOOTHVALUE").stream().anyMatch(log -> log.msg.equals("dc 2 3")));
    }

    @Test
    public void failedConnectionToastsTheErrorAndFinishesTheApp() throws Exception {
        commands("found Sensor 00:11:22:33:44:55 refuses", "pick 1");
        assertTrue(printed.toString().contains("toast: Ошибка подключения!"));
        assertTrue(phone.app.isFinishing());
    }
}

package com.fendafen.miotrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class LaunchTest extends PhoneTest {

    @Test
    public void launchAsksForBluetoothAndLocationAndListsADeviceFound() throws Exception {
        assertSame(game.menu, game.getScreen());
        assertTrue(printed.toString().contains("request: android.bluetooth.adapter.action.REQUEST_ENABLE\n"));
        assertTrue(printed.toString().contains("request: permissions android.permission.ACCESS_FINE_LOCATION"));

        phone.command("found Sensor 00:11:22:33:44:55");

        AlertDialog dialog = phone.dialog();
        assertTrue(dialog.isShowing());
        assertEquals("Найденные устройства", shadowOf(dialog).getTitle());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        ListView list = dialog.findViewById(R.id.list_devices);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Sensor", ((TextView) row.findViewById(R.id.tvNameDevice)).getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.tvAddressDevice)).getText().toString());
    }

    @Test
    public void bluetoothSwitchedOnAtTheRequestStartsDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.cancelDiscovery(); // on a phone, discovery fails while Bluetooth is off
        shadowOf(adapter).setEnabled(true);
        shadowOf(phone.app).receiveResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Activity.RESULT_OK, null);
        assertTrue(adapter.isDiscovering());
    }
}

/*
 * Shows each found Bluetooth device as a list row with its name and address, in the device-picking
 * dialog. It shares its device list with the launcher, which adds devices through this adapter.
 */
package com.fendafen.miotrans;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DeviceListAdapter extends ArrayAdapter<BluetoothDevice> {
    private LayoutInflater mLayoutInflater;
    private ArrayList<BluetoothDevice> mDevices;
    private int mResourceView;

    public DeviceListAdapter(Context context, int resource, ArrayList<BluetoothDevice> devices) {
        super(context, resource, devices);

        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResourceView = resource;
        // This is the same list the superclass holds, so devices added with add() are read here by
        // position.
        mDevices = devices;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; the recycled convertView is not reused.
        convertView = mLayoutInflater.inflate(mResourceView, null);

        BluetoothDevice device = mDevices.get(position);

        TextView nameDevice = convertView.findViewById(R.id.tvNameDevice);
        TextView addressDevice = convertView.findViewById(R.id.tvAddressDevice);

        nameDevice.setText(device.getName());
        addressDevice.setText(device.getAddress());


        return convertView;
    }
}

package com.fendafen.miotrans;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

public class AndroidLauncher extends AndroidApplication implements BluetoothInt {

    private ThreadConnected  mConnectedThread; //Класс для поддержания соединения
    private BluetoothSocket btSocket = null;  //Сокет Блютуз
    /**
     * This is the well-known Serial Port Profile UUID, so the remote device must offer an RFCOMM
     * serial service.
     */
    private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); //Идентификатор сервиса для соединения
    private static final int REQUEST_ENABLE_BT = 1;  //код для подключения блютуз модуля


    /**
     * Only the reader thread uses this buffer to collect bytes until a full line arrives.
     */
    private StringBuilder sb = new StringBuilder();  //Строка

    String  receivedLine = ""; //строка с получеными данными
    // Until the sensor's first line arrives, the game reads a resting two-channel signal.
    String[] strSub = {"dc", "0", "0"};  //Массив с обработанными данными

    private BluetoothAdapter btAdapter = null;  //Адаптер блуетуз
    private ArrayList<BluetoothDevice> mDevices = new ArrayList<BluetoothDevice>();



    private DeviceListAdapter mDeviceListAdapter; //Адаптер для списка
    private ListView listDevices; //список найденных устройств

    /**
     * The field is static, so the last picked address is shared by every instance of this
     * activity.
     */
    private static String address;  //адрес устройства

    AlertDialog.Builder builder; //Диалоговае окно для выбора устройства
    AlertDialog alert;  //Переменное относяющее к диалоговому окну

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        btAdapter = BluetoothAdapter.getDefaultAdapter();

        mDeviceListAdapter = new DeviceListAdapter(this, R.layout.device_item, mDevices);

        // The game gets this activity as its BluetoothInt, so screens can pull the last parsed
        // line through BluetoothValue().
        initialize(new MainGame(this), config);

        // Discovery starts right after the game is set up, and the device dialog opens on top of
        // it.
        SearchDevices(); //Начинаем поиск устройств
    }
    @Override
    public void onResume() {
        super.onResume();   // Всегда вызывайте суперкласс
    }

    private AdapterView.OnItemClickListener itemOnClicklistener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {  //обрботчик нажатия на найденные устройства
            BluetoothDevice device = mDevices.get(position);

            address = device.getAddress(); //Читаем адрес устройства
            Log.d("adress", address);

            // If pairing fails, the error is only printed and the connection is still attempted.
            pairDevice(device); //создаем пару с устройством

            startConnection(device);
        }
    };

    private void pairDevice(BluetoothDevice device){ //создаем пару с устройством
        try{
            // createBond is called by reflection, so any lookup or invoke error lands in the catch
            // below.
            device.getClass().getMethod("createBond", (Class[]) null).invoke(device, (Object[]) null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionLocation() {  //Проверка и выдача разрешений
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            // checkSelfPermission gives 0 when granted and -1 when denied, so the sum is 0 only if
            // both are granted; one denial gives -1.
            permissionCheck += this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionCheck != 0) {
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1002);
            }
        }
    }

    private void SearchDevices() { //Поиск устройств

        // The enable request is not waited on, so discovery below may run while the adapter is
        // still off; onActivityResult starts it again once Bluetooth is on.
        CheckState(); //Метод проверяющий включена ли Блютуз антенна


        checkPermissionLocation();


        // Both branches register the receiver and open the dialog; a running search is only
        // restarted first.
        if (btAdapter.isDiscovering()) {

            Log.d("blt", "search: поиск уже был запушен...перезапускаем его еще раз");

            btAdapter.cancelDiscovery();
            btAdapter.startDiscovery();

            IntentFilter discoverDevicesIntent = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            discoverDevicesIntent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            discoverDevicesIntent.addAction(BluetoothDevice.ACTION_FOUND);

            // This registration is undone in onDestroy.
            registerReceiver(mReceiver, discoverDevicesIntent);

            showListDevices();

        }
        // если не запущен, запускаем
        else if (!btAdapter.isDiscovering()) {
            Log.d("blt", "search: начинается поиск устройств.");
            btAdapter.startDiscovery();

            IntentFilter discoverDevicesIntent = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            discoverDevicesIntent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            discoverDevicesIntent.addAction(BluetoothDevice.ACTION_FOUND);

            registerReceiver(mReceiver, discoverDevicesIntent);

            showListDevices();

        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() { //ресивер к которому обращаетсся метод SearchDevices
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                Log.d("blt", "onReceive: ACTION_DISCOVERY_STARTED");
                showToastMessage("Начат поиск устройств.");
            }

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.d("blt", "onReceive: ACTION_FOUND");

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE); //получем данные найденого устройства

                if (device != null) {
                    // ArrayAdapter.add appends to mDevices, the same list passed in onCreate, so
                    // this check stops a device from showing twice.
                    if (!mDevices.contains(device)) {
                        mDeviceListAdapter.add(device); //если не повторного
                    }
                }
            }

        }
    };


    private void showToastMessage(String message) { //сообщение
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void ErrorShowToastMessage(String message) { //сообщениe об ошибке
        Toast errorToast = Toast.makeText(this,
                message, Toast.LENGTH_LONG);
        errorToast.setGravity(Gravity.CENTER, 0, 0);
        errorToast.show();
    }

    private void showListDevices(){
        builder = new AlertDialog.Builder(this); //записываем описание диалога

        builder.setTitle("Найденные устройства"); //название окна

        View view = getLayoutInflater().inflate(R.layout.list_devices_view, null);

        listDevices = view.findViewById(R.id.list_devices);

        listDevices.setAdapter(mDeviceListAdapter);

        listDevices.setOnItemClickListener(itemOnClicklistener); //Обработчик события нажатия на список с Блютуз устройствами

        builder.setView(view);

        builder.setNegativeButton("OK", null); //Кнопка "ОК"
        // alert holds the dialog on screen; startConnection and onDestroy dismiss it.
        alert = builder.show(); //показываем окно

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Discovery fails while Bluetooth is off, so it starts again once the user switched it on.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            btAdapter.startDiscovery();
        }
    }

    private void CheckState() { //проверяем включена ли Блютуз антена
        if (!btAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE); //строим запрос о разрешении на включение блютуз антены

            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT); //сообщаем о запросе со значением для  включения блютуз модуля
        }
    }


    private void startConnection(BluetoothDevice device) { //Настраиваем соединение с другим девайсом

        if (device != null) {
            try {
                btSocket = device.createRfcommSocketToServiceRecord(MY_UUID); //создаем сокет для соединения с помощью нашего UUID

                // connect() blocks until the socket opens or throws, and it runs in the click
                // handler.
                btSocket.connect(); //соединяемся с устройством

                showToastMessage("Подключение успешно!");

                // Discovery is stopped once a link exists and on failure too.
                if (btAdapter.isDiscovering()) {
                    btAdapter.cancelDiscovery();
                }
                alert.dismiss(); //закрываем диалоговое окно из списка устройтсв
                // Only a connected socket gets a reader thread, and received data starts flowing
                // here.
                mConnectedThread =  new ThreadConnected(btSocket); //следим за соединением

                mConnectedThread.start();

            } catch (Exception e) {

                if (btAdapter.isDiscovering()) {
                    btAdapter.cancelDiscovery();
                }
                // Any failure while connecting closes the activity after this message.
                ErrorShowToastMessage("Ошибка подключения! Удалите приложение из списка задач, перезагрузите прибор и запустите приложение заново!!!");

                finish();
                e.printStackTrace();
            }
        }
    }

    private class ThreadConnected extends Thread {    // Поток - приём данных

        private final InputStream connectedInputStream;

        public ThreadConnected(BluetoothSocket socket) {
            InputStream in = null;
            try {
                in = socket.getInputStream();                     // с помощью сокета получаем входящий поток данных.
            } catch (IOException e) {
                e.printStackTrace();
            }
            connectedInputStream = in;
        }

        public void run() {                           // Приём данных
            while (true) {

                try {
                    // Bytes are read one at a time, so "\r\n" is always at the end of sb when it
                    // is found.
                    byte[] buffer = new byte[1];
                    int bytes = connectedInputStream.read(buffer);
                    sb.append(new String(buffer, 0, bytes));                            // собираем символы в строку
                    int endOfLineIndex = sb.indexOf("\r\n");                            // определяем конец строки

                    // A line needs at least one character before "\r\n"; an empty line is dropped.
                    if (endOfLineIndex > 0) {                                            // если встречаем конец строки,
                        // The UI task takes this line with it, as the next line may arrive first.
                        final String line = sb.substring(0, endOfLineIndex);  // то берем ее в отдельную строку

                        // Clearing all of sb is enough, because nothing past "\r\n" has been read
                        // yet.
                        sb.delete(0, sb.length());                                      // и очищаем sb
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // The line is split on single spaces, for example "12 34 56" gives
                                // ["12","34","56"].
                                receivedLine = line;
                                strSub = line.split(" ");
                                BluetoothValue();

                            }
                        });
                    } else if (endOfLineIndex == 0) {
                        sb.delete(0, sb.length());
                    }

                } catch (IOException e) {
                    // Any read error, such as a closed socket, ends the loop and the thread.
                    break;
                }
            }
        }
    }

    @Override
    public String[] BluetoothValue() {   //упаковываем полученные данные в локальную переменную
        Log.d("BLUETOOTHVALUE", receivedLine);
        return strSub;
    }

    @Override
    protected void onDestroy() { //обрабатываем закрытия приложения
        super.onDestroy();

        unregisterReceiver(mReceiver);

        // alert was set in showListDevices during onCreate.
        alert.dismiss();

        // Closing the socket also ends the reader thread, whose read then fails.
        if (btSocket != null) {
            try {
                btSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

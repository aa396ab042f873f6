package com.fendafen.miotrans;

import com.fendafen.miotrans.stubs.Phone;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Runs each test on the app as the start builds it, on a 480x800 screen unless one is given. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    // Screen points (top-left origin) of the 480x800 layout that the menus compute.
    static final String MENU_LEVEL = "tap 230 320", MENU_EXIT = "tap 230 520";
    static final String LEVEL_1 = "tap 230 230", LEVEL_2 = "tap 230 350", LEVEL_3 = "tap 230 470";
    static final String BEGINNER = "tap 230 230", EXPERIENCED = "tap 230 350", EXPERT = "tap 230 470";
    static final String BACK_BUTTON = "tap 230 590", GAME_EXIT = "tap 240 790";

    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final Phone phone;
    final MainGame game;

    PhoneTest() {
        this(480, 800);
    }

    PhoneTest(int width, int height) {
        phone = new Phone(width, height, new PrintStream(printed, true));
        game = (MainGame) phone.app.getApplicationListener();
    }

    @After
    public void close() {
        phone.close();
    }

    void commands(String... lines) throws Exception {
        for (String line : lines) {
            phone.command(line);
        }
    }

    /** Connects the sensor, which sends a resting signal. */
    void connect() throws Exception {
        commands("found Sensor 00:11:22:33:44:55", "pick 1", "emg dc 0 0");
    }
}

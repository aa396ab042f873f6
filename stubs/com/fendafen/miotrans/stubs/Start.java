package com.fendafen.miotrans.stubs;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start: runs the app under Robolectric, which stands in for Android, with the phone's
 * stand-ins, and reads the phone's commands from standard input, one a line (README). The
 * screen is 1080x1920 unless the first argument gives another size, such as 720x1280.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.setProperty("screen", args.length > 0 ? args[0] : "1080x1920");
        Result result = new JUnitCore().run(Request.method(Start.class, "session"));
        for (Failure failure : result.getFailures()) {
            failure.getException().printStackTrace();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        String[] size = System.getProperty("screen").split("x");
        Phone phone = new Phone(Integer.parseInt(size[0]), Integer.parseInt(size[1]), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !phone.app.isFinishing() && (line = in.readLine()) != null; ) {
            phone.command(line);
        }
        phone.close();
    }
}

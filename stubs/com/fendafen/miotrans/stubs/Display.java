package com.fendafen.miotrans.stubs;

import static org.lwjgl.glfw.GLFW.GLFW_FALSE;
import static org.lwjgl.glfw.GLFW.GLFW_VISIBLE;
import static org.lwjgl.glfw.GLFW.glfwCreateWindow;
import static org.lwjgl.glfw.GLFW.glfwDefaultWindowHints;
import static org.lwjgl.glfw.GLFW.glfwDestroyWindow;
import static org.lwjgl.glfw.GLFW.glfwInit;
import static org.lwjgl.glfw.GLFW.glfwMakeContextCurrent;
import static org.lwjgl.glfw.GLFW.glfwWindowHint;
import static org.lwjgl.system.MemoryUtil.NULL;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import org.lwjgl.opengl.GL;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.Deflater;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's display and Android's GL thread. Robolectric's GLSurfaceView never
 * gets a surface, so this thread holds a real OpenGL context (a hidden GLFW window of the
 * screen's size, Mesa's software OpenGL under Xvfb, through gdx-backend-lwjgl3's GL20) and calls
 * AndroidGraphics as the GL thread does: onSurfaceChanged once, then onDrawFrame a frame.
 */
public class Display {
    private final ExecutorService glThread = Executors.newSingleThreadExecutor();
    private final AndroidGraphics graphics;
    private final int width;
    private final int height;
    private final GL10 gl10;
    private long window;

    public Display(AndroidGraphics graphics, int width, int height) {
        this.graphics = graphics;
        this.width = width;
        this.height = height;
        // AndroidGraphics only sets the viewport through the GL10 it is handed.
        gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    Gdx.gl.glViewport((Integer) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
                    return null;
                });
        onGlThread(() -> {
            if (!glfwInit()) throw new IllegalStateException("GLFW has no display: run under Xvfb");
            glfwDefaultWindowHints();
            glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
            window = glfwCreateWindow(width, height, "MioTrans", NULL, NULL);
            glfwMakeContextCurrent(window);
            GL.createCapabilities();
            Constructor<?> gl20 = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
            gl20.setAccessible(true);
            Gdx.gl = Gdx.gl20 = (GL20) gl20.newInstance();
            graphics.onSurfaceChanged(gl10, width, height);
            return null;
        });
    }

    /** One frame, drawn on the GL thread. */
    public void frame() {
        onGlThread(() -> {
            graphics.onDrawFrame(gl10);
            return null;
        });
    }

    /** Draws frames, as the GL thread keeps doing, while Android pauses or destroys the app. */
    public void drawWhile(Runnable lifecycle) {
        AtomicBoolean done = new AtomicBoolean();
        Future<?> frames = glThread.submit(() -> {
            while (!done.get()) {
                graphics.onDrawFrame(gl10);
                Thread.sleep(1);
            }
            return null;
        });
        try {
            lifecycle.run();
        } finally {
            done.set(true);
            get(frames);
        }
    }

    /** Writes what the screen shows now to a PNG, top row first. */
    public void shot(File file) {
        onGlThread(() -> {
            Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, width, height);
            PixmapIO.writePNG(new FileHandle(file.getAbsoluteFile()), pixmap, Deflater.DEFAULT_COMPRESSION, true);
            pixmap.dispose();
            return null;
        });
    }

    public void close() {
        onGlThread(() -> {
            glfwDestroyWindow(window);
            return null;
        });
        glThread.shutdown();
    }

    private void onGlThread(Callable<?> work) {
        get(glThread.submit(work));
    }

    private static void get(Future<?> future) {
        try {
            future.get();
        } catch (Exception e) {
            throw new IllegalStateException("the GL thread failed", e.getCause() != null ? e.getCause() : e);
        }
    }
}

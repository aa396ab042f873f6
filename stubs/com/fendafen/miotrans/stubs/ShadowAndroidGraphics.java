package com.fendafen.miotrans.stubs;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's EGL: Robolectric has no EGL, so AndroidGraphics' check for
 * OpenGL ES 2.0 answers yes, as a phone that runs the game does. The Display stand-in then
 * gives libGDX a real OpenGL context.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}

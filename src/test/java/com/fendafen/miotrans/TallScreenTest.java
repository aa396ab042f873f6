package com.fendafen.miotrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class TallScreenTest extends PhoneTest {

    public TallScreenTest() {
        super(1440, 3200);
    }

    @Test
    public void menusAndGameTakeTheLargestLayout() throws Exception {
        connect();
        assertSame(game.menu, game.getScreen());
        commands("tap 730 1510", "tap 730 1310");
        assertTrue(game.getScreen() instanceof ModeMenu);
        commands("tap 730 1310", "run 20");
        assertSame(game.mygame, game.getScreen());
        assertEquals(150, ReflectionHelpers.<Rectangle>getField(game.mygame, "car").y, 0);
    }
}

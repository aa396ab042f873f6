package com.fendafen.miotrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class GameTest extends PhoneTest {

    private Rectangle car() throws ReflectiveOperationException {
        return field(game.mygame, "car");
    }

    private Array<Rectangle> tanks() throws ReflectiveOperationException {
        return field(game.mygame, "coindrops");
    }

    @Test
    public void channelTwoMovesTheCarRight() throws Exception {
        connect();
        commands(MENU_LEVEL, LEVEL_1, EXPERIENCED, "run 50");
        float start = car().x;
        commands("emg dc 0 10", "run 100");
        assertTrue(car().x > start);
    }

    @Test
    public void caughtTankScoresAndExitClearsTheScore() throws Exception {
        connect();
        commands(MENU_LEVEL, LEVEL_1, BEGINNER, "run 20");
        car().x = tanks().first().x;
        for (int frames = 0; frames < 300 && (int) field(game.mygame, "dropsCoins") == 0; frames++) {
            phone.frames(1);
        }
        assertEquals(1, (int) field(game.mygame, "dropsCoins"));
        commands(GAME_EXIT);
        assertSame(game.level, game.getScreen());
        commands(LEVEL_1, BEGINNER, "run 20");
        assertEquals(0, (int) field(game.mygame, "dropsCoins"));
    }
}

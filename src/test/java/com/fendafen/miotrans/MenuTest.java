package com.fendafen.miotrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;

public class MenuTest extends PhoneTest {

    @Test
    public void mainMenuExitFinishesTheApp() throws Exception {
        commands(MENU_EXIT, "run 50");
        assertTrue(phone.app.isFinishing());
        assertTrue(printed.toString().endsWith("app finished\n"));
    }

    @Test
    public void levelButtonSetsItsSpeedAndOpensAModeMenu() throws Exception {
        commands(MENU_LEVEL, LEVEL_2);
        assertEquals(2, game.mygame.road_level_now);
        assertEquals(1200 / 3, game.mygame.speedCount);
        assertEquals(1000, game.mygame.freqCount);
        assertTrue(game.getScreen() instanceof ModeMenu);
    }

    @Test
    public void mainMenuOpensTheLevelMenuWhoseBackReturnsAndBackKeyIsCaught() throws Exception {
        commands(MENU_LEVEL);
        assertSame(game.level, game.getScreen());
        commands("back", "run 50");
        assertFalse(phone.app.isFinishing());
        assertSame(game.level, game.getScreen());
        commands(BACK_BUTTON);
        assertSame(game.menu, game.getScreen());
    }

    @Test
    public void modeButtonSetsItsModeAndOpensTheGameEvenBeforeTheSensorSends() throws Exception {
        commands(MENU_LEVEL, LEVEL_1, EXPERIENCED, "run 50");
        assertEquals(2, game.mygame.road_level);
        assertEquals(2, game.mygame.road_levels);
        assertEquals(7, game.mygame.speedLevel);
        assertSame(game.mygame, game.getScreen());
    }

    @Test
    public void modeMenuBackReturnsToTheLevelMenuAndFreesAllItsTextures() throws Exception {
        commands(MENU_LEVEL);
        int textures = Texture.getNumManagedTextures();
        commands(LEVEL_1, BACK_BUTTON);
        assertSame(game.level, game.getScreen());
        assertEquals(textures, Texture.getNumManagedTextures());
    }
}

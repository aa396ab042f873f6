package com.fendafen.miotrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameTest extends PhoneTest {

    private Rectangle car() {
        return ReflectionHelpers.getField(game.mygame, "car");
    }

    private Array<Rectangle> tanks() {
        return ReflectionHelpers.getField(game.mygame, "coindrops");
    }

    private int score() {
        return ReflectionHelpers.getField(game.mygame, "dropsCoins");
    }

    /** Puts the car under the falling tank and lets the tank fall onto it. */
    private void catchATank() {
        int score = score();
        car().x = tanks().first().x;
        for (int frames = 0; frames < 300 && score() == score; frames++) {
            phone.frames(1);
        }
        assertEquals(score + 1, score());
    }

    @Test
    public void channelTwoMovesTheCarRightAndChannelOneLeft() throws Exception {
        connect();
        commands(MENU_LEVEL, LEVEL_1, EXPERIENCED, "run 50");
        float start = car().x;
        commands("emg dc 0 10", "run 100");
        assertTrue(car().x > start);
        start = car().x;
        commands("emg dc 10 0", "run 100");
        assertTrue(car().x < start);
    }

    @Test
    public void caughtTankScoresAndExitClearsTheScore() throws Exception {
        connect();
        commands(MENU_LEVEL, LEVEL_1, BEGINNER, "run 20");
        catchATank();
        tanks().first().set(car());
        commands(GAME_EXIT); // in the same frame as a catch
        assertSame(game.level, game.getScreen());
        commands(LEVEL_1, BEGINNER, "run 20");
        assertEquals(0, score());
    }

    private void setCaught(int catches) {
        ReflectionHelpers.setField(game.mygame, "dropsCoinsCount", catches);
    }

    @Test
    public void levelOneSpeedsUpByItsSpeedEveryThirtyCatchesUpToSixTimes() throws Exception {
        connect();
        commands(MENU_LEVEL, LEVEL_1, BEGINNER, "run 20");
        setCaught(29);
        catchATank();
        phone.frames(1);
        assertEquals(2 * 200, game.mygame.speedCount);
        for (int times = 3; times <= 7; times++) {
            setCaught(30);
            phone.frames(1);
            assertEquals(Math.min(times, 6) * 200, game.mygame.speedCount);
        }
    }

    @Test
    public void levelTwoSpeedsUpOnceToThreeTimesItsSpeedOnEachVisit() throws Exception {
        connect();
        commands(MENU_LEVEL, LEVEL_2, BEGINNER, "run 20");
        for (int times = 0; times < 2; times++) {
            setCaught(30);
            phone.frames(1);
            assertEquals(3 * 400, game.mygame.speedCount);
        }
        commands(GAME_EXIT, LEVEL_2, BEGINNER, "run 20");
        setCaught(30);
        phone.frames(1);
        assertEquals(3 * 400, game.mygame.speedCount);
    }

    @Test
    public void tanksAppearInLanesPlacesOrAnywhereByMode() throws Exception {
        connect();
        commands(MENU_LEVEL, LEVEL_1, BEGINNER, "run 20");
        // Tanks are 60 wide on a 480 wide screen.
        List<Set<Integer>> allowed = Arrays.asList(Set.of(50, 210, 370), Set.of(10, 120, 210, 302, 410));
        for (int road = 1; road <= 3; road++) {
            game.mygame.road_level = road;
            Set<Integer> seen = new HashSet<>();
            int last = -1;
            for (int i = 0; i < 300; i++) {
                int x = Math.round((Float) ReflectionHelpers.callInstanceMethod(game.mygame, "coinDropX"));
                if (road < 3) {
                    assertTrue(x + " on road " + road, allowed.get(road - 1).contains(x));
                    assertTrue("a place repeated", x != last);
                } else {
                    assertTrue(x + " outside the road", x >= 30 && x <= 420);
                }
                seen.add(x);
                last = x;
            }
            assertTrue(seen.size() >= (road == 1 ? 3 : road == 2 ? 5 : 50));
        }
    }

    @Test
    public void levelThreeDropsATankEveryFreqCountAndACatchDropsNone() throws Exception {
        connect();
        commands(MENU_LEVEL, LEVEL_3, EXPERT);
        game.mygame.speedCount = 0;
        commands("run 2000");
        assertEquals(4, tanks().size);
        tanks().first().set(car());
        phone.frames(1);
        assertEquals(1, score());
        assertEquals(3, tanks().size);
    }

    @Test
    public void oneChannelMovesRightAndDriftsLeftWhenLow() throws Exception {
        connect();
        commands(MENU_LEVEL, LEVEL_1, EXPERIENCED, "emg sc 10", "run 100");
        assertTrue(car().x > 480 / 30);
        commands("emg sc 1", "run 1000");
        assertEquals(480 / 30, car().x, 0);
    }

    private float step() throws Exception {
        float before = car().x;
        phone.frames(1);
        return car().x - before;
    }

    @Test
    public void beginnerSpeedFollowsTheSignalWhereOtherModesKeepTheirs() throws Exception {
        connect();
        commands(MENU_LEVEL, LEVEL_1, BEGINNER, "emg dc 0 10");
        assertEquals(4 + 4, step(), 0);
        commands("emg dc 0 19");
        assertEquals(7 + 4, step(), 0);
        commands(GAME_EXIT, LEVEL_1, EXPERT, "emg dc 0 19");
        assertEquals(12, step(), 0);
    }
}

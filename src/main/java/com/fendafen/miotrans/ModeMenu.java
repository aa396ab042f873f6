/*
 * Shows the difficulty menu: beginner, experienced and expert buttons plus a back button over a
 * full-screen background, laid out once from the screen size read when the object is built. The
 * constructor sets each button's x from the width bracket, and its y and texture set from the
 * height bracket. Render draws every frame and then polls touch. Choosing a difficulty writes a
 * road level, a road-level count and a speed onto game.mygame and switches to that screen; back
 * switches to game.level. Hiding the screen runs dispose, which releases its textures, the click
 * sound and the batch.
 */
package com.fendafen.miotrans;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ModeMenu implements Screen {

    /**
     * Static, so each new ModeMenu replaces the reference seen by all instances.
     */
    public static MainGame game;

    /**
     * Captured once at creation; resize leaves button positions and the background size unchanged.
     */
    private float width = Gdx.graphics.getWidth();
    private float height = Gdx.graphics.getHeight();

    /**
     * Reused for each tap so no vector is allocated per touch.
     */
    private Vector3 temp = new Vector3();

    private OrthographicCamera camera;
    private Viewport viewport;
    private SpriteBatch batch;

    private Sound soundButton;

    // buttons
    private Rectangle experiencedBt;
    private Rectangle expertBt;
    private Rectangle beginnerBt;
    private Rectangle backBt;
    // textures
    private Texture beginnerTexture;
    private Texture experiencedTexture;
    private Texture expertTexture;
    private Texture backButtonTexture;
    private Texture backgroundTexture;
    //sprites
    private Sprite experiencedSprite;
    private Sprite expertSprite;
    private Sprite beginnerSprite;
    private Sprite backButtonSprite;
    private Sprite backgroundSprite;

    ModeMenu(MainGame game) {
        this.game = game;
        
        camera = new OrthographicCamera();
        
        // ScreenViewport uses one world unit per pixel, so the pixel values computed below serve
        // directly as world positions.
        viewport = new ScreenViewport(camera);
        batch = new SpriteBatch();

        soundButton = Gdx.audio.newSound(Gdx.files.internal("button.mp3"));
        
        // These rectangles only carry x and y to the sprites; hit tests use the sprites' own
        // bounds.
        experiencedBt = new Rectangle();
        expertBt = new Rectangle();
        beginnerBt = new Rectangle();
        backBt = new Rectangle();

        // Each matching bracket overwrites the one before, so the narrowest matching bracket
        // decides x for all four buttons. Width 500 gives 125 - 10 = 115. The first bracket takes
        // every width from 1300 up.
        if (width >= 1300) {
            beginnerBt.x = (width / 4) - 30;
            expertBt.x = (width / 4) - 30;
            experiencedBt.x = (width / 4) - 30;
            backBt.x = (width / 4) - 30;
        }
        if (width < 1300) {
            beginnerBt.x = (width / 4) - 50;
            expertBt.x = (width / 4) - 50;
            experiencedBt.x = (width / 4) - 50;
            backBt.x = (width / 4) - 50;
        }
        if (width < 900) {
            beginnerBt.x = (width / 4) + 40;
            expertBt.x = (width / 4) + 40;
            experiencedBt.x = (width / 4) + 40;
            backBt.x = (width / 4) + 40;
        }
        if (width < 600) {
            beginnerBt.x = (width / 4) - 10;
            expertBt.x = (width / 4) - 10;
            experiencedBt.x = (width / 4) - 10;
            backBt.x = (width / 4) - 10;
        }
        // Height picks one bracket, which alone loads textures, but y is computed from width. From
        // top to bottom the order is beginner, experienced, expert, back. Height 1500 with width
        // 720 gives 760, 610, 460 and 310. The first bracket takes every height from 2100 up.
        if (height >= 2100) {
            // Height 2400 with width 1440 gives x = 1440/4 - 30 = 330 and y values of 1740, 1340,
            // 940 and 540 for beginner, experienced, expert and back, with the 1440 texture set.
            beginnerBt.y = width + 300;
            expertBt.y = width - 500;
            experiencedBt.y = width - 100;
            backBt.y = width - 900;
            beginnerTexture = new Texture("beginner_1440.png");
            experiencedTexture = new Texture("experienced_1440.png");
            expertTexture = new Texture("expert_1440.png");
            backButtonTexture = new Texture("back_1440.png");
        }
        if (height < 2100 && height >= 1600) {
            beginnerBt.y = width + 150;
            expertBt.y = width - 400;
            experiencedBt.y = width - 150;
            backBt.y = width - 650;
            beginnerTexture = new Texture("beginner_1080.png");
            experiencedTexture = new Texture("experienced_1080.png");
            expertTexture = new Texture("expert_1080.png");
            backButtonTexture = new Texture("back_1080.png");
        }
        if (height < 1600 && height >= 1000) {
            beginnerBt.y = width + 40;
            expertBt.y = width - 260;
            experiencedBt.y = width - 110;
            backBt.y = width - 410;
            beginnerTexture = new Texture("beginner_480.png");
            experiencedTexture = new Texture("experienced_480.png");
            expertTexture = new Texture("expert_480.png");
            backButtonTexture = new Texture("back_480.png");

        }
        if (height < 1000) {
            // Heights under 1000 reuse the 480 textures of the bracket above but pack the buttons
            // closer: width 480 and height 800 give 520, 400, 280 and 160.
            beginnerBt.y = width + 40;
            expertBt.y = width - 200;
            experiencedBt.y = width - 80;
            backBt.y = width - 320;
            beginnerTexture = new Texture("beginner_480.png");
            experiencedTexture = new Texture("experienced_480.png");
            expertTexture = new Texture("expert_480.png");
            backButtonTexture = new Texture("back_480.png");
        }
        
        // Loaded for every bracket; the four height brackets cover every height, so each button
        // texture is also set before the sprites below are built.
        backgroundTexture = new Texture("background123.jpg");
        
        experiencedSprite = new Sprite(experiencedTexture);
        expertSprite = new Sprite(expertTexture);
        beginnerSprite = new Sprite(beginnerTexture);
        backButtonSprite = new Sprite(backButtonTexture);
        backgroundSprite = new Sprite(backgroundTexture);

        // Sprites take the rectangle positions, and their size comes from the texture, so each hit
        // area matches the image size chosen above.
        beginnerSprite.setPosition(beginnerBt.x, beginnerBt.y);
        experiencedSprite.setPosition(experiencedBt.x, experiencedBt.y);
        expertSprite.setPosition(expertBt.x, expertBt.y);
        backButtonSprite.setPosition(backBt.x, backBt.y);
        backgroundSprite.setPosition(0, 0);
    }

    private void handleTouch() {
        if (Gdx.input.justTouched()) {
            // Touch coordinates are y-down from the top-left; unproject converts them into the
            // y-up world space the sprites live in.
            temp.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(temp);
            float x = temp.x;
            float y = temp.y;
            
            // The three difficulty tests form one else-if chain checked as beginner, experienced,
            // expert, so at most one mode is chosen per tap; edges count as inside.
            if ((x >= beginnerSprite.getX() && x <= beginnerSprite.getX() + beginnerSprite.getWidth())
            && (y >= beginnerSprite.getY() && y <= beginnerSprite.getY() + beginnerSprite.getHeight()))
            {
                soundButton.play();
                // Beginner uses road level 1, a single road level and speed 4; experienced uses 2,
                // 2 and 7; expert uses 3, 3 and 12. The values are written before setScreen, so
                // they are already set when game.mygame becomes the current screen.
                game.mygame.road_level = 1;
                game.mygame.road_levels = 1;
                game.mygame.speedLevel = 4;
                game.setScreen(game.mygame);
            }
            else if ((x >= experiencedSprite.getX() && x <= experiencedSprite.getX() + experiencedSprite.getWidth())
                    && (y >= experiencedSprite.getY() && y <= experiencedSprite.getY() + experiencedSprite.getHeight())) 
            {
                soundButton.play();
                game.mygame.road_level = 2;
                game.mygame.road_levels = 2;
                game.mygame.speedLevel = 7;
                game.setScreen(game.mygame);
            } 
            else if ((x >= expertSprite.getX() && x <= expertSprite.getX() + expertSprite.getWidth())
                    && (y >= expertSprite.getY() && y <= expertSprite.getY() + expertSprite.getHeight())) 
            {
                soundButton.play();
                game.mygame.road_level = 3;
                game.mygame.speedLevel = 12;
                game.mygame.road_levels = 3;
                game.setScreen(game.mygame);
            }
            // Back is a separate if, not part of the chain, so it is tested on every tap even
            // after a mode branch has run.
            if ((x >= backButtonSprite.getX() && x <= backButtonSprite.getX() + backButtonSprite.getWidth())
                    && (y >= backButtonSprite.getY() && y <= backButtonSprite.getY() + backButtonSprite.getHeight())) 
            {
                soundButton.play();
                game.setScreen(game.level);
            }
        }
    }  

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The projection follows the camera, which resize recentres.
        batch.setProjectionMatrix(camera.combined);

        // Stretched every frame to the startup width and height, not to the size passed to resize.
        backgroundSprite.setSize(width, height);
        
        // Drawn back to front: the background, then the difficulty buttons from top to bottom,
        // then back.
        batch.begin();

        backgroundSprite.draw(batch);
        beginnerSprite.draw(batch);
        experiencedSprite.draw(batch);
        expertSprite.draw(batch);
        backButtonSprite.draw(batch);

        batch.end();

        // Input is handled after drawing, so a screen change takes effect after this frame is
        // shown.
        handleTouch();
    }

    @Override
    public void resize(int newWidth, int newHeight) {
        // Passing true centres the camera, placing world (0, 0) at the screen's bottom-left.
        viewport.update(newWidth, newHeight, true);
    }

    @Override
    public void show() {  
    }

    @Override
    public void hide() {
        // Every hide releases this screen's textures, sound and batch through dispose.
        dispose();
    }

    @Override
    public void dispose() {
        backgroundTexture.dispose();
        beginnerTexture.dispose();
        experiencedTexture.dispose();
        expertTexture.dispose();
        backButtonTexture.dispose();
        soundButton.dispose();
        batch.dispose();
    }
    
    @Override
    public void pause() {
    }

    @Override
    public void resume() {  
    }
}

/*
 * Shows the main menu: a full-screen background with a start button and an exit button, sized and
 * placed once from the screen size read when the object is built. The constructor takes x from the
 * width bracket, and y and the texture set from the height bracket. Render draws every frame and
 * then polls touch, so input is only checked while this screen is rendered. A tap on start plays
 * the click sound and switches the shared game to its level screen. A tap on exit plays the sound
 * and quits the application.
 */
package com.fendafen.miotrans;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MenuScreen extends ApplicationAdapter implements Screen{
    
    /**
     * Static, so the reference assigned by the most recent constructor call is shared by every
     * instance.
     */
    public static MainGame game;
    
    /**
     * Read once when the object is created; resize does not update these, so button positions and
     * the background size stay at the startup dimensions.
     */
    private float width = Gdx.graphics.getWidth();
    private float height = Gdx.graphics.getHeight();
    
    /**
     * Reused for every tap, so converting a touch needs no new vector.
     */
    private Vector3 temp = new Vector3();
    
    private Camera camera;
    private Viewport viewport;
    private SpriteBatch batch;
    
    private Sound soundButton;
    
    //buttons
    Rectangle startBt;
    Rectangle exitBt;
    
    // textures
    private Texture startButtonTexture;
    private Texture exitButtonTexture;
    private Texture backgroundTexture;

    //sprites
    private Sprite startButtonSprite;
    private Sprite exitButtonSprite;
    private Sprite backgroundSprite;

    MenuScreen(MainGame game){
        this.game = game;
        
        camera = new OrthographicCamera();
        // ScreenViewport maps one world unit to one pixel, so once resize has centred the camera,
        // the pixel-based positions below are also world coordinates.
        viewport = new ScreenViewport(camera);
        batch = new SpriteBatch();
        
        soundButton = Gdx.audio.newSound(Gdx.files.internal("button.mp3"));
            
        startBt = new Rectangle();
        exitBt = new Rectangle();
        
            // The brackets run from widest to narrowest, and each matching one overwrites the
            // previous, so the narrowest matching bracket wins. Width 800 matches the first three,
            // giving x = 200 + 40 = 240. The first bracket takes every width from 1300 up.
            if( width >= 1300){
            startBt.x = (width/4) - 30;
            exitBt.x = (width/4) - 30;
            }
            if( width < 1300){
            startBt.x = (width/4) - 50;
            exitBt.x = (width/4) - 50;
            }
            if( width < 900 ){
            startBt.x = (width/4) + 40;
            exitBt.x = (width/4) + 40;
            }
            if( width < 600 ){
            startBt.x = (width/4) - 10;
            exitBt.x = (width/4) - 10;
            }
            // Height chooses one bracket, each loading only its own textures, but y is computed
            // from width. Height 1500 with width 720 takes the 1000..1599 block: start y 700, exit y
            // 420. The first bracket takes every height from 2100 up.
            if( height >= 2100 ){
            startBt.y = width + 100;
            exitBt.y = width - 700;
            startButtonTexture = new Texture("level_1440.png");
            exitButtonTexture = new Texture("exit_1440.png");
            }
            if( height < 2100 && height >= 1600 ){
            startBt.y = width - 100;
            exitBt.y = width - 600;
            startButtonTexture = new Texture("level_1080.png");
            exitButtonTexture = new Texture("exit_1080.png");
            }
            if( height < 1600 && height >= 1000 ){
            startBt.y = width - 20;
            exitBt.y = width - 300;
            startButtonTexture = new Texture("level_480.png");
            exitButtonTexture = new Texture("exit_480.png");
            }
        
            if( height < 1000 ){
            startBt.y = width - 50;
            exitBt.y = width - 250;
            startButtonTexture = new Texture("level_480.png");
            exitButtonTexture = new Texture("exit_480.png");
            }
        
        // Loaded for every height and stretched to the full startup width and height in render.
        backgroundTexture = new Texture("background123.jpg");
        
        // The four height brackets together cover every height, so both button textures are
        // assigned before these sprites are built.
        startButtonSprite = new Sprite(startButtonTexture);
        exitButtonSprite = new Sprite(exitButtonTexture);
        backgroundSprite = new Sprite(backgroundTexture);

        startButtonSprite.setPosition(startBt.x, startBt.y);
        exitButtonSprite.setPosition(exitBt.x, exitBt.y);
        backgroundSprite.setPosition(0, 0);
        }
    
    private void handleTouch(){
        if(Gdx.input.justTouched()){
            // Input coordinates have their origin at the top-left with y growing downward;
            // unproject turns them into the y-up world coordinates the sprites are placed in.
            temp.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(temp);
            float x = temp.x;
            float y = temp.y;
              
        // Bounds are inclusive on all four edges, and exit is only tested in the else branch, so a
        // point inside both buttons triggers start. Example: a 480-wide, 800-high screen puts
        // start at (110, 430), so a tap at world (150, 450) hits it if the texture is at least 40
        // wide and 20 tall.
        if( ( x>=startButtonSprite.getX() && x<=startButtonSprite.getX()+startButtonSprite.getWidth() )
                && ( y>=startButtonSprite.getY() && y<=startButtonSprite.getY()+startButtonSprite.getHeight() ) ) 
        {   
            soundButton.play();
            game.setScreen(game.level);
        }
        else if( (x>=exitButtonSprite.getX() && x<=exitButtonSprite.getX()+exitButtonSprite.getWidth() )
                && ( y>=exitButtonSprite.getY() && y<=exitButtonSprite.getY()+exitButtonSprite.getHeight() )) 
        {
            soundButton.play();
            Gdx.app.exit();
        }
    }
}
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        batch.setProjectionMatrix(camera.combined);
        
        // Resized each frame to the dimensions captured at construction, not to the ones passed to
        // resize.
        backgroundSprite.setSize(width,height);
        
        // Draw order sets layering: background first, then the two buttons on top.
        batch.begin();
            backgroundSprite.draw(batch);
            startButtonSprite.draw(batch);
            exitButtonSprite.draw(batch);
        batch.end();
        
        // Polled after drawing, so a tap that changes screen or exits acts once this frame is
        // already rendered.
        handleTouch();
    }
   
    @Override
    public void resize(int newWidth, int newHeight) {
        // The true argument centres the camera so that world (0, 0) is the bottom-left corner of
        // the screen.
        viewport.update(newWidth, newHeight, true);  
    }

    @Override
    public void show() {
        
    }

    @Override
    public void hide() {
        dispose();
    }
    
    @Override
    public void dispose() {
       
    }

    @Override
    public void pause() {
        
    }

    @Override
    public void resume() {
        
    }

}

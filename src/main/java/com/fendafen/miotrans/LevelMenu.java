package com.fendafen.miotrans;

import com.badlogic.gdx.ApplicationAdapter;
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

/**
 * This level-select screen stores the chosen level, speed and frequency in game.mygame, then opens
 * ModeMenu.
 */
public class LevelMenu extends ApplicationAdapter implements Screen {
    public static MainGame game; //Главный класс игры
    private OrthographicCamera camera; //Создаем камеру
    private SpriteBatch batch; //Класс для отрисовки спрайтов
    private Rectangle level1Bt; //Переменные для Кнопок выбора уровня
    private Rectangle level2Bt;
    private Rectangle level3Bt;
    private Rectangle backBt; //переменная для кнопки "Назад" в главное меню
    /**
     * Screen size is read once when the object is created and is not updated on resize.
     */
    private float width = Gdx.graphics.getWidth();  //Получаем ширину экрана
    private float height = Gdx.graphics.getHeight();  //Получаем высоту экрана
    private int now_count; //базовое значение скорости для выбора уровня
    private Viewport viewport; //классы необходимые для отрисовки изображения на экран
    private Vector3 temp = new Vector3();

    private Texture level1ButtonTexture; //загружаем картинки для кнопамм выбора уровня
    private Texture level2ButtonTexture;
    private Texture level3ButtonTexture;
    private Texture backButtonTexture;
    private Texture backgroundTexture;

    private Sprite level1ButtonSprite; //Создаем нашим кнопкам спрайты для uж отрисовки
    private Sprite level2ButtonSprite;
    private Sprite level3ButtonSprite;
    private Sprite backButtonSprite;
    private Sprite backgroundSprite;

    private Sound soundButton;


    LevelMenu(MainGame game){
        // The back key is caught so the system does not close the app from this screen.
        Gdx.input.setCatchBackKey( true ); //обрабатываем отловку событий связаных с нажатием на сенсонную клавишу "Назад"

        this.game = game;
        camera = new OrthographicCamera(); //Настраиваем камеру
        viewport = new ScreenViewport(camera); //Настраиваем поле для отображения на устройстве

        batch = new SpriteBatch(); //Создаем класс отрисовки

        level1Bt = new Rectangle(); //Создаем области кнопок
        level2Bt = new Rectangle();
        level3Bt = new Rectangle();
        backBt = new Rectangle();

        // The checks run from wide to narrow, so the narrowest matching one wins. Width 1080 gives
        // 270-50 = 220, and width 720 gives 180+40 = 220. The first takes every width from 1300 up.
        if (width >= 1300) {
            level1Bt.x = width / 4 - 30;
            level2Bt.x = width / 4 - 30;
            level3Bt.x = width / 4 - 30;
            backBt.x = width / 4 - 30;
        }
        if (width < 1300){
            level1Bt.x = width / 4 - 50;
            level2Bt.x = width / 4 - 50;
            level3Bt.x = width / 4 - 50;
            backBt.x = width / 4 - 50;
        }
        if (width < 900){
            level1Bt.x = width / 4 + 40;
            level2Bt.x = width / 4 + 40;
            level3Bt.x = width / 4 + 40;
            backBt.x = width / 4 + 40;
        }
        if (width < 600){
            level1Bt.x = width / 4 - 10;
            level2Bt.x = width / 4 - 10;
            level3Bt.x = width / 4 - 10;
            backBt.x = width / 4 - 10;
        }

        // One height check applies, and only it loads images. Height 1920 gives now_count 1800
        // with the 1080 images, height 800 gives 1200, and heights of 2100 or more give 3600.
        if(height >= 2100) {
            now_count = 3600;

            // The y positions are offsets from the screen width, not the height. Width 1080 with
            // height 1920 puts the buttons at y = 1480, 930, 680 and 430.
            level1Bt.y = width + 300;
            level2Bt.y = width - 100;
            level3Bt.y = width - 500;
            backBt.y = width - 900;

            level1ButtonTexture = new Texture("level1_1440.png");
            level2ButtonTexture = new Texture("level2_1440.png");
            level3ButtonTexture = new Texture("level3_1440.png");
            backButtonTexture = new Texture("back_1440.png");
        }

        if(height < 2100 && height >= 1600) {
            now_count = 1800;

            level1Bt.y = width + 400;
            level2Bt.y = width - 150;
            level3Bt.y = width - 400;
            backBt.y = width - 650;

            level1ButtonTexture = new Texture("level1_1080.png");
            level2ButtonTexture = new Texture("level2_1080.png");
            level3ButtonTexture = new Texture("level3_1080.png");
            backButtonTexture = new Texture("back_1080.png");
        }

        if(height < 1600 && height >= 1000) {
            now_count = 1500;

            level1Bt.y = width + 40;
            level2Bt.y = width - 110;
            level3Bt.y = width - 260;
            backBt.y = width - 410;

            level1ButtonTexture = new Texture("level1_480.png");
            level2ButtonTexture = new Texture("level2_480.png");
            level3ButtonTexture = new Texture("level3_480.png");
            backButtonTexture = new Texture("back_480.png");
        }

        if(height < 1000) {
            now_count = 1200;

            level1Bt.y = width + 40;
            level2Bt.y = width - 80;
            level3Bt.y = width - 200;
            backBt.y = width - 320;

            level1ButtonTexture = new Texture("level1_480.png");
            level2ButtonTexture = new Texture("level2_480.png");
            level3ButtonTexture = new Texture("level3_480.png");
            backButtonTexture = new Texture("back_480.png");
        }

        soundButton = Gdx.audio.newSound(Gdx.files.internal("button.mp3"));

        backgroundTexture = new Texture("background123.jpg");

        level1ButtonSprite = new Sprite(level1ButtonTexture); //создаем спрайты и присваиваем каждой кнопке свои координаты
        level2ButtonSprite = new Sprite(level2ButtonTexture);
        level3ButtonSprite = new Sprite(level3ButtonTexture);
        backButtonSprite = new Sprite(backButtonTexture);
        backgroundSprite = new Sprite(backgroundTexture);
        level1ButtonSprite.setPosition(level1Bt.x, level1Bt.y);
        level2ButtonSprite.setPosition(level2Bt.x, level2Bt.y);
        level3ButtonSprite.setPosition(level3Bt.x, level3Bt.y);
        backButtonSprite.setPosition(backBt.x, backBt.y);

        backgroundSprite.setPosition(0, 0); //устанавливаем фон
    }

    private void handleTouch(){
        if (Gdx.input.justTouched()) {
            temp.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // unproject turns touch coordinates, which grow downward, into camera coordinates that
            // match the sprite positions.
            camera.unproject(temp); //проецируем координаты на изображения

            float x = temp.x; //место нажатия по оси x
            float y = temp.y; //место нажатия по отси y

            //Очень необходимые функции выавливающие на какую кнопку нажал пользователь
            //и запускающие соответствуи  данной кнопки функцию
            if (x >= level1ButtonSprite.getX() && x <= level1ButtonSprite.getX() + level1ButtonSprite.getWidth() && y >= level1ButtonSprite.getY() && y <= level1ButtonSprite.getY() + level1ButtonSprite.getHeight()) {
                soundButton.play();

                game.mygame.road_level_now = 1;
                // Speed grows with level. With now_count 1800, levels 1, 2 and 3 get 300, 600 and
                // 1800, while freqCount falls from 1500 to 1000 to 500.
                game.mygame.speedCount = now_count/6;
                game.mygame.freqCount = 1500;
                game.setScreen(new ModeMenu(game));

            } else if (x >= level2ButtonSprite.getX() && x <= level2ButtonSprite.getX() + level2ButtonSprite.getWidth() && y >= level2ButtonSprite.getY() && y <= level2ButtonSprite.getY() + level2ButtonSprite.getHeight()) {
                soundButton.play();

                game.mygame.road_level_now = 2;
                game.mygame.speedCount = now_count/3;
                game.mygame.freqCount = 1000;
                game.setScreen(new ModeMenu(game));

            } else if (x >= level3ButtonSprite.getX() && x <= level3ButtonSprite.getX() + level3ButtonSprite.getWidth() && y >= level3ButtonSprite.getY() && y <= level3ButtonSprite.getY() + level3ButtonSprite.getHeight()) {
                soundButton.play();

                game.mygame.road_level_now = 3;
                game.mygame.speedCount = now_count;
                game.mygame.freqCount = 500;
                game.setScreen(new ModeMenu(game));
            }

            // This test is a separate if, not part of the else chain above.
            if (x >= backButtonSprite.getX() && x <= backButtonSprite.getX() + backButtonSprite.getWidth() && y >= backButtonSprite.getY() && y <= backButtonSprite.getY() + backButtonSprite.getHeight()) {
                soundButton.play();

                game.setScreen(game.menu);
            }


        }
    }

    @Override
    public void show()
    {}

    @Override
    public void render(float delta) { //Основное событие для отрисовки , Метод запускается циклично и необходим для корректного отображения изображения на экран
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        // pass the camera matrices to the batch.
        batch.setProjectionMatrix(camera.combined);

        // The background is stretched to the screen size read at construction.
        backgroundSprite.setSize(width, height);


        // begin a new batch used for rendering
        batch.begin();

        // we render the background sprite.
        backgroundSprite.draw(batch);

        level1ButtonSprite.draw(batch);
        level2ButtonSprite.draw(batch);
        level3ButtonSprite.draw(batch);
        backButtonSprite.draw(batch);

        batch.end();


        // Touches are handled after drawing, so a screen switch takes effect after this frame is
        // shown.
        handleTouch();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centers the camera on the new viewport, which the unproject in handleTouch
        // relies on.
        viewport.update(width, height, true);
    }

    @Override
    public void hide() {
        // dispose() is empty, so hiding frees none of the textures, the batch or the sound.
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}

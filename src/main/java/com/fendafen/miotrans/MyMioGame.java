package com.fendafen.miotrans;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Iterator;

public class MyMioGame extends InputAdapter implements Screen {

	private BitmapFont font;
	private  OrthographicCamera camera;
	private  SpriteBatch batch;
	private  Vector3 touchPos;
	private Texture carTexture;//шлифт
	private Texture gasTankTexture;//бак
	private Texture Level1_mioTexture;
	private Texture Level2_mioTexture;
	private Texture Level3_mioTexture;
	private Texture exitTexture;
    private Texture levelMio1Texture;
    private Texture levelMio2Texture;
	private  Sprite carSprite;
	private Sprite gasTankSprite;
	private  Sprite Level1_mioSprite;
	private  Sprite Level2_mioSprite;
	private  Sprite Level3_mioSprite;
	private  Sprite exitSprite;
	private  Sprite levelMio1Sprite;
    private  Sprite levelMio2Sprite;
	private int mode;
	private int mode_lv;
	/**
	 * Size is read once, at construction; resize does nothing, so later size changes are not seen.
	 */
	private float width =  Gdx.graphics.getWidth();// ширина экрана
	private float height =  Gdx.graphics.getHeight();//высота экрана
	/**
	 * One signal unit equals a twentieth of the screen height, so a signal of 20 fills it: at a
	 * height of 1000, 10 gives a 500 px bar.
	 */
	private float heightPos = height/20;
	private BluetoothInt value;
	private int SpeedGasTank =0;//для увеличения скорости каждые несколько бачков
	private  int dropsCoins= 0;//для сбора бачков
	private  int dropsCoinsCount= 0;//увеличит скорость
	private int first_start = 1;
	/**
	 * last_count starts outside every random range, so the first pick is never treated as a
	 * repeat.
	 */
	private int count = 0, last_count = 20, first_spawn = 0;
    private String[] strSub = {"dc", "0", "0"};
	private Vector3 temp = new Vector3();

	private String ch1;
	private String ch2;

	private String chs;//тип данных, принятых с блутуза
	private Sound soundButton;
	private Sound soundGas;
	private Rectangle car;
    private long lastDropTime;

	private Array<Rectangle> coindrops; // Rectangle - прямоугольник как и  объект car
	int speedCount;// скорость падения
	int freqCount;
	private int now_speed;
	int road_levels, road_level, road_level_now;
	int speedLevel;
	int size;

	public static MainGame game;

	/**
	 * Textures, sounds and the batch need a GL context, so construction must happen on the render
	 * thread. game is static, so the last instance built sets it for all.
	 */
	MyMioGame(BluetoothInt value, MainGame game){
		this.game = game;
		soundButton = Gdx.audio.newSound(Gdx.files.internal("button.mp3"));
		soundGas = Gdx.audio.newSound(Gdx.files.internal("gas.mp3"));
		this.value = value;

		font = new BitmapFont();
		// A screen 1080 px wide gives a scale of 3.6.
		font.getData().setScale(width/300); // размер надписи очков
		font.setColor(Color.CYAN);

		camera = new OrthographicCamera(width, height);
		camera.setToOrtho(false);

		batch = new SpriteBatch();
		touchPos = new Vector3();
		carTexture = new Texture("car1.png");
		gasTankTexture = new Texture("GasTank.png");
		Level1_mioTexture = new Texture("Level1_mio.png");
		Level2_mioTexture = new Texture("Level2_mio.png");
		Level3_mioTexture = new Texture("Level2_mio.png");
		exitTexture = new Texture("game_exit.png");
        levelMio1Texture = new Texture("levelmio.png");
        levelMio2Texture = new Texture("levelmio.png");

		carSprite = new Sprite(carTexture);
		gasTankSprite = new Sprite(gasTankTexture);
		Level1_mioSprite = new Sprite(Level1_mioTexture);
		Level2_mioSprite = new Sprite(Level2_mioTexture);
		Level3_mioSprite = new Sprite(Level3_mioTexture);
		exitSprite= new Sprite(exitTexture);
        levelMio1Sprite = new Sprite(levelMio1Texture);
        levelMio2Sprite = new Sprite(levelMio2Texture);

		exitSprite.setPosition(0, 0);
		Level1_mioSprite.setPosition(0,0);
		Level2_mioSprite.setPosition(0,0);
		Level3_mioSprite.setPosition(0,0);

		strSub = this.value.BluetoothValue();
		chs = strSub[0];


        car = new Rectangle();
		car.x = width /2- carSprite.getWidth() /2 +10; // стартовое место шлифта
		car.y = 90;
		car.width = carSprite.getWidth()/2;
		car.height = car.width + 80;

		coindrops = new Array<Rectangle>();
	}

//mode
// 0 - два канала ("dc"),
// 1 - один канал ("sc")
	private void handleTouch() {
		if (Gdx.input.justTouched()) {
			temp.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// unproject turns y-down touch coordinates into y-up world coordinates, matching the
			// exit bar drawn at (0,0).
			camera.unproject(temp);
			float x_coor = temp.x;
			float y_coor = temp.y;
			if((x_coor>=exitSprite.getX() && x_coor<=exitSprite.getX()+exitSprite.getWidth()) &&
					(y_coor>=exitSprite.getY() && y_coor<=exitSprite.getY()+exitSprite.getHeight()))// нажатие на кнопку выхода
			{
				soundButton.play();
				game.setScreen(game.level);
				// The score and the seeding flag are reset so the next visit starts fresh.
				dropsCoins = 0;
				first_spawn = 0;
			}
		}
	}
	private float coinDropX()
	{
		float x = 0;
		switch (road_level)//работа с шириной дороги
		{
			case 1://левая, правая и центр

				count = MathUtils.random(1, 3);

				// The lane is drawn again until it differs from the last. Example: width 900 and
				// tank width 100 give x of 100, 400 or 700 for lanes 1, 2 and 3.
				while (count == last_count)
					count = MathUtils.random(1, 3);
				if (count != last_count) {
					if (count == 1)
						x = width/3/2 - gasTankSprite.getWidth()/2;
					if (count == 3)
						x = width - width/3/2 -gasTankSprite.getWidth()/2;
					if (count == 2)
						x = width/ 2 - gasTankSprite.getWidth()/2;
				}
				last_count = count;
				return x;

			case 2://пять позиций по ширине дороги

				count = MathUtils.random(1, 5);

				while (count == last_count)
					count = MathUtils.random(1, 5);


				if (count != last_count) {
					switch(count)
					{
						case 1:
							x = width/6/2 - gasTankSprite.getWidth()/2;
							break;
						case 2:
							x = width/4;
							break;
						case 3:
							x = width/2 - gasTankSprite.getWidth()/2;//центр
							break;
						case 4:
							x =width/2 + width/2/2 -gasTankSprite.getWidth()+ gasTankSprite.getWidth()/30;
							break;
						case 5:
							x = width -width/6/2 -gasTankSprite.getWidth()/2;
							break;
						default:
							x = 0;
					}
				}
				last_count = count;
				return x;

			case 3://любая позиция по ширине дороги
				// This draws from [tank width/2, width − tank width/2 − 30] and does not touch
				// last_count.
				x = MathUtils.random(gasTankSprite.getWidth()/2,width-gasTankSprite.getWidth()/2-30 );
				return  x;

			default:
				return 0;
		}
	}

	private void spawnCoinDrop()
	{
		Rectangle coindrop = new Rectangle();
		coindrop.x = coinDropX(); // позиция падения по ширине
		// Rectangles grow up from y, so a tank at y = height starts just above the visible area.
		coindrop.y = height;// верх экрана
		// The hitbox is a fixed 60×84 no matter how large the tank sprite is drawn.
		coindrop.width = 60;
		coindrop.height = 84;
		coindrops.add(coindrop);
		lastDropTime = TimeUtils.nanosToMillis(TimeUtils.nanoTime());
	}

	@Override
	public void render(float delta) {

		// This seeds the first tank. Exiting sets first_spawn back to 0, so the next visit seeds
		// again.
		if(first_spawn == 0)
		{
			spawnCoinDrop();
			first_spawn++;
		}

		// ch1 and ch2 change only for "dc" or "sc"; any other type keeps the previous values. In
		// "sc" mode ch2 keeps whatever it last held.
		strSub = value.BluetoothValue();
		chs = strSub[0]; // тип данных с блутуза
		if (chs.equals("dc"))
		{
			ch1 = strSub[1];
			ch2 = strSub[2];
		}
        else if(chs.equals("sc"))
        {
            ch1 = strSub[1];
        }

		/*получает в зависимости каких мышц 1 или 2*/
		strSub= value.BluetoothValue();
		chs = strSub[0];

        // On the first frame the car is placed for the mode that was read. Afterwards mode_lv
        // recreates the car only when the mode flips. A new Rectangle gets its y from the height
        // blocks and its size from the road_level switch.
        if(first_start == 1)
        {
            if (chs.equals("dc")) {
                count = 1;
                mode = 0;
                car = new Rectangle();
                car.x = width / 2 - carSprite.getWidth() / 2 + 10; // стартовое место шлифта
            } else if (chs.equals("sc"))
            {
                count = 1;
                mode = 1;
                car = new Rectangle();
                car.x = width / 30;// стартовое место шлифта

            }
            first_start = 0;
        }

		if (chs.equals("dc"))//режим
		{
			if(mode_lv == 1) {
				mode_lv = 0;
				mode = 0;

				car = new Rectangle();
				car.x = width / 2 - carSprite.getWidth() / 2 + 10; // стартовое место шлифта
			}
			else
			{
				mode_lv = 0;
			}
		}
		else if (chs.equals("sc")){
			if(mode_lv == 0)
			{
				mode_lv = 1;
				mode = 1;

				car = new Rectangle();
				car.x = width / 30 ;// стартовое место шлифта
			}
			else
			{
				mode_lv = 1;
			}
		}

		Gdx.gl.glClearColor(1, 1, 1, 1);//цвет бэкграунда
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);//обновление

		// These height checks cascade, so the smallest matching threshold wins: a height of 1200
		// passes the 2100 and 1600 checks and ends with an exit bar of 75, car.y 90 and size 2.
		// The first check takes every height from 2100 up.
		if(height>=2100)// смотрим большой ли экран
		{
			exitSprite.setSize(width, 130);
			levelMio1Sprite.setPosition(0,130);
			levelMio2Sprite.setPosition(width-width/30,130);
			car.y = 150;
			size = 4;
            gasTankSprite.setSize(width/8,width/8);
			if(car.x> width-car.width-60)//граница справа
				car.x = width-car.width-60;
		}
		if(height<2100)
		{

			exitSprite.setSize(width, 110);
			levelMio1Sprite.setPosition(0,110);
			levelMio2Sprite.setPosition(width-width/30,110);
			car.y = 130;
			size = 3;
            gasTankSprite.setSize(width/8,width/8);
			if(car.x> width-car.width-60)//граница справа
				car.x = width-car.width-60;
		}
		if(height<1600)
		{
			exitSprite.setSize(width, 75);
			car.y = 90;
			size = 2;
            gasTankSprite.setSize(width/9,width/9);
			if(car.x> width-car.width-50)//граница справа
				car.x = width-car.width-50;
			levelMio1Sprite.setPosition(0,75);
			levelMio2Sprite.setPosition(width-width/30,75);
		}
		if(height<1000)
		{
			exitSprite.setSize(width, 50);
			levelMio1Sprite.setPosition(0,50);
			levelMio2Sprite.setPosition(width-width/30,50);
			car.y = 80;
			size = 1;
            gasTankSprite.setSize(width/8,width/8);
			if(car.x> width-car.width-50)//граница справа
				car.x = width-car.width-50;
		}

        //изменение размера блока
        levelMio1Sprite.setSize(width / 30, heightPos);
        levelMio2Sprite.setSize(width/30, heightPos);

		batch.begin();

		/*фон уровня и размеры машины*/
		switch (road_level) {
			case 1:
				Level1_mioSprite.setSize(width,height);
				Level1_mioSprite.draw(batch);
				carSprite.setSize(width/6, height/5);
				car.width = width/6 - 20;
				car.height = height/5 - 10;
				break;
			case 2:
				Level2_mioSprite.setSize(width,height);
				Level2_mioSprite.draw(batch);
				carSprite.setSize(width/9, height/7);
				car.width = width/9 - 20;
				car.height = height/7 - 10;

				break;
			case 3:
				Level3_mioSprite.setSize(width,height);
				Level3_mioSprite.draw(batch);
				carSprite.setSize(width/9, height/7);
				car.width = width/9 - 20;
				car.height = height/7 - 10;

				break;
			default:
				break;
		}

		for (Rectangle coindrop: coindrops) {
			gasTankSprite.setPosition(coindrop.x, coindrop.y);
			gasTankSprite.draw(batch);
		}


		carSprite.setPosition(car.x, car.y);//координаты машины
		carSprite.draw(batch);
		font.draw(batch, "Score: " + dropsCoins , 50, height-25);

		//Пришли символы а теперь поехали с ними
		switch (mode) {
			case 0:
				// Only signals 3..20 move the car. In this ladder 3 gives size 1, 10 gives 4 and
				// 19 or 20 gives 7. A channel that is not an integer string makes Integer.parseInt
				// throw, and the frame stops there.
				if (Integer.parseInt(ch1) > 2 && Integer.parseInt(ch1) < 21)//если пришёл это бегает 1я мышца
				{
					if(road_levels==1) // для быстрой прибавки
					{
						if ((Integer.parseInt(ch1) > 1 && Integer.parseInt(ch1) <4))
							size = 1;
						else if ((Integer.parseInt(ch1) > 3 && Integer.parseInt(ch1) < 7 ))
							size = 2;
						else if ((Integer.parseInt(ch1) > 6 && Integer.parseInt(ch1) < 10 ))
							size = 3;
						else if ((Integer.parseInt(ch1) > 9 && Integer.parseInt(ch1) < 13))
							size = 4;
						else if ((Integer.parseInt(ch1) > 12 && Integer.parseInt(ch1) < 16))
							size = 5;
						else if ((Integer.parseInt(ch1) > 15 && Integer.parseInt(ch1) < 19))
							size = 6;
						else if ((Integer.parseInt(ch1) > 18))
							size = 7;
						else
							size = 0;
						// The shift is in pixels per frame and is not scaled by delta, so the
						// car's speed follows the frame rate. ch1 moves left and ch2 moves right;
						// both can act in one frame and partly cancel.
						car.x -= size + speedLevel;//скорость машины зависит от сигнала
						levelMio1Sprite.setSize(width / 30, heightPos * Integer.parseInt(ch1));//изменение размера блока
						levelMio1Sprite.draw(batch);
					}
					else
					{
						car.x -= speedLevel;
						levelMio1Sprite.setSize(width / 30, heightPos * Integer.parseInt(ch1));//изменение размера блока
						levelMio1Sprite.draw(batch);
					}
				}
				if (Integer.parseInt(ch2) > 2 && Integer.parseInt(ch2) < 21)//если пришёл это бегает 2я мышца
				{
					if(road_levels==1) {
						if ((Integer.parseInt(ch2) > 1 && Integer.parseInt(ch2) < 4))
							size = 1;
						else if ((Integer.parseInt(ch2) > 3 && Integer.parseInt(ch2) < 7))
							size = 2;
						else if ((Integer.parseInt(ch2) > 6 && Integer.parseInt(ch2) < 10))
							size = 3;
						else if ((Integer.parseInt(ch2) > 9 && Integer.parseInt(ch2) < 13))
							size = 4;
						else if ((Integer.parseInt(ch2) > 12 && Integer.parseInt(ch2) < 16))
							size = 5;
						else if ((Integer.parseInt(ch2) > 15 && Integer.parseInt(ch2) < 19))
							size = 6;
						else if ((Integer.parseInt(ch2) > 18))
							size = 7;
						else
							size = 0;
						car.x += size + speedLevel;//скорость машины зависит от сигнала
						levelMio2Sprite.setSize(width / 30, heightPos * Integer.parseInt(ch2));//изменение размера блока
						levelMio2Sprite.draw(batch);
					}
					else
					{
						car.x += speedLevel;
						levelMio2Sprite.setSize(width / 30, heightPos * Integer.parseInt(ch2));//изменение размера блока
						levelMio2Sprite.draw(batch);
					}
				}
				break;
			case 1:
				if (Integer.parseInt(ch1) > 2 && Integer.parseInt(ch1) < 21)//если пришёл это бегает 1я мышца
				{
					if(road_levels==1) // для быстрой прибавки
					{
						// The ranges overlap, so 8..14 give 1, only 15..16 give 2, 17..20 give 4,
						// and 3..7 give 0 (the car then moves by speedLevel alone).
						if ((Integer.parseInt(ch1) > 7 && Integer.parseInt(ch1) <15))
							size = 1;
						else if ((Integer.parseInt(ch1) > 12 && Integer.parseInt(ch1) < 17 ))
							size = 2;
						else if ((Integer.parseInt(ch1) > 16))
							size = 4;
						else
							size = 0;
						car.x += size + speedLevel;//скорость машины зависит от сигнала
						levelMio1Sprite.setSize(width / 30, heightPos * Integer.parseInt(ch1));//изменение размера блока
						levelMio1Sprite.draw(batch);
					}
					else
					{
						car.x += speedLevel;
						levelMio1Sprite.setSize(width / 30, heightPos * Integer.parseInt(ch1));//изменение размера блока
						levelMio1Sprite.draw(batch);
					}
				}
				// A single-channel reading below 2 (including negatives) lets the car drift left
				// by speedLevel+2 until x = width/30. A reading of exactly 2 neither moves nor
				// drifts.
				if ((Integer.parseInt(ch1) < 2))
				{
					if (car.x < width/30)//граница передвижения
						car.x = width/30;
					else
						car.x -= (speedLevel+2);
				}
				break;
			default:
				break;
		}


		switch (road_level_now)
		{
			case 1:
				// Every 30 catches the fall speed rises by now_speed, up to 6 × now_speed. Once
				// that cap is reached, SpeedGasTank is pinned at 6 so the cap is re-applied.
				if(dropsCoinsCount==30)//если собрал столько то ускорит падение
				{
					dropsCoinsCount = 0;
					if(speedCount == now_speed*6)
						SpeedGasTank = 6;
					else
						SpeedGasTank++;
					switch(SpeedGasTank)
					{
						case 1:
							speedCount+=now_speed;
							break;
						case 2:
							speedCount+=now_speed;
							break;
						case 3:
							speedCount+=now_speed;
							break;
						case 4:
							speedCount+=now_speed;
							break;
						case 5:
							speedCount+=now_speed;
							break;
						case 6:
							speedCount = now_speed * 6;
					}
				}
				for (Iterator<Rectangle> iterator = coindrops.iterator(); iterator.hasNext(); )
				{ //пробегаемся по массиву бачков(rectangle)

					Rectangle coindrop = iterator.next();
					if (Gdx.input.justTouched()) {
						temp.set(Gdx.input.getX(), Gdx.input.getY(), 0);
						camera.unproject(temp);
						float x_coor = temp.x;
						float y_coor = temp.y;
						// justTouched stays true for the whole frame, so a tap on the exit bar
						// removes every tank the loop visits and zeroes the score; a removed tank
						// is neither moved nor caught. The screen switch itself happens later, in
						// handleTouch.
						if ((x_coor >= exitSprite.getX() && x_coor <= exitSprite.getX() + exitSprite.getWidth()) &&
								(y_coor >= exitSprite.getY() && y_coor <= exitSprite.getY() + exitSprite.getHeight()))// нажатие на кнопку выхода
						{
							soundButton.play();
							iterator.remove();
							dropsCoins = 0;
							first_spawn = 0;
							continue;
						}
					}

					// speedCount is in pixels per second. At 300 and a delta of 1/60 s a tank
					// falls 5 px per frame.
					coindrop.y -= speedCount * Gdx.graphics.getDeltaTime();
					// A tank is dropped once half its sprite is below the bottom edge. A new one
					// is spawned at once, so on these levels one tank is always in flight.
					if (coindrop.y + gasTankSprite.getHeight() / 2 < 0) {
						iterator.remove(); //убираем бачок, ушедший за экран
						spawnCoinDrop();
					}
					if (coindrop.overlaps(car))//если достигли зоны ловли
					{
						spawnCoinDrop();
						dropsCoins++;
						dropsCoinsCount++;
						iterator.remove();

					}
				}
				break;
			case 2:
				// There is one step of +2 × now_speed, then a cap of 3 × now_speed. Starting from
				// now_speed, the first 30 catches already reach the cap.
				if(dropsCoinsCount==30)//если собрал столько то ускорит падение
				{
					dropsCoinsCount = 0;
					if(speedCount == now_speed*3)
						SpeedGasTank = 2;
					else
						SpeedGasTank++;
					switch(SpeedGasTank)
					{
						case 1:
							speedCount+=now_speed*2;
							break;
						case 2:
							speedCount=now_speed*3;
							break;
					}
				}

				for (Iterator<Rectangle> iterator = coindrops.iterator(); iterator.hasNext(); )
				{ //пробегаемся по массиву бачков(rectangle)

					Rectangle coindrop = iterator.next();
					if (Gdx.input.justTouched()) {
						temp.set(Gdx.input.getX(), Gdx.input.getY(), 0);
						camera.unproject(temp);
						float x_coor = temp.x;
						float y_coor = temp.y;
						if ((x_coor >= exitSprite.getX() && x_coor <= exitSprite.getX() + exitSprite.getWidth()) &&
								(y_coor >= exitSprite.getY() && y_coor <= exitSprite.getY() + exitSprite.getHeight()))// нажатие на кнопку выхода
						{
							soundButton.play();
							iterator.remove();
							dropsCoins = 0;
							first_spawn = 0;
							continue;
						}
					}

					coindrop.y -= speedCount * Gdx.graphics.getDeltaTime();
					if (coindrop.y + gasTankSprite.getHeight() / 2 < 0) {
						iterator.remove(); //убираем бачок, ушедший за экран
						spawnCoinDrop();
					}

					//коллизии
					if (coindrop.overlaps(car))//если достигли зоны ловли
					{
						spawnCoinDrop();
						dropsCoins++;
						dropsCoinsCount++;
						iterator.remove();

					}
				}
				break;
			case 3:

				// On this level tanks appear every freqCount milliseconds instead. Several can
				// fall at once, and a catch does not spawn a replacement.
				if (TimeUtils.nanosToMillis(TimeUtils.nanoTime()) - lastDropTime > freqCount)
					spawnCoinDrop();


				for (Iterator<Rectangle> iterator = coindrops.iterator(); iterator.hasNext();) {//пробегаемся по массиву бачков(rectangle)

					Rectangle coindrop = iterator.next();

					if (Gdx.input.justTouched()) {
						temp.set(Gdx.input.getX(), Gdx.input.getY(), 0);
						camera.unproject(temp);
						float x_coor = temp.x;
						float y_coor = temp.y;
						if ((x_coor >= exitSprite.getX() && x_coor <= exitSprite.getX() + exitSprite.getWidth()) &&
								(y_coor >= exitSprite.getY() && y_coor <= exitSprite.getY() + exitSprite.getHeight()))// нажатие на кнопку выхода
						{
							soundButton.play();
							iterator.remove();
							dropsCoins = 0;
							first_spawn = 0;
							continue;
						}
					}

					coindrop.y -= speedCount * Gdx.graphics.getDeltaTime();
					if (coindrop.y + 70 < 0) iterator.remove(); //убираем бачок, ушедший за экран

					//настройки коллизии
					if (coindrop.overlaps(car))//если достигли зоны ловли
					{
						dropsCoins++;
						iterator.remove();

					}
				}
				break;
		}
		exitSprite.draw(batch);
		batch.end();

		// This left clamp applies after drawing, so it shows up from the next frame on.
		if (car.x < width/30)
			car.x = width/30;

		// This runs after batch.end, so switching screens never interrupts an open batch.
		handleTouch();
	}

	@Override
	public void dispose() {
		batch.dispose();
		carTexture.dispose();
		gasTankTexture.dispose();
		Level1_mioTexture.dispose();
		Level2_mioTexture.dispose();
		Level3_mioTexture.dispose();
		levelMio1Texture.dispose();
		levelMio2Texture.dispose();
		exitTexture.dispose();
		soundButton.dispose();
		soundGas.dispose();
		font.dispose();
	}

	@Override
	public void show() {
		// The level menu sets speedCount just before each visit, so the base speed is taken here
		// and the speed-ups start again from it.
		now_speed = speedCount;
		SpeedGasTank = 0;
		dropsCoinsCount = 0;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

}

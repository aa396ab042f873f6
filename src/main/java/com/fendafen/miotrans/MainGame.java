/*
 * Builds the screens when libGDX creates the app, then opens the main menu.
 */
package com.fendafen.miotrans;

import com.badlogic.gdx.Game;

public class MainGame extends Game {
	public ModeMenu mode ;
	public LevelMenu level;
	public MyMioGame mygame;
	public MenuScreen menu;

	private BluetoothInt value;

	@Override
	public void create(){
		level = new LevelMenu(this);
		mode = new ModeMenu(this);
		// The Bluetooth source from the constructor goes only to the game screen.
		mygame = new MyMioGame(value, this);
		menu = new MenuScreen(this);

		setScreen(menu);
	}


	public MainGame(BluetoothInt value){
		this.value = value;
	}
}

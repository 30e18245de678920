/*
 * Holds one level object's type, position, size, rotation and its static and moving flags as plain
 * fields, each with a getter and setter. Nothing here checks or derives a value, so whoever reads
 * an object gets exactly what was last set. A new object starts with a null type, zero numbers and
 * both flags false.
 */
package com.dralaria.le1.game;

/**
 * One object of a level file, as LevelManager reads it and GameScene builds it.
 */
public class Child {

	private String type;
	private float x;
	private float y;
	private float width;
	private float height;
	private boolean isStatic;
	private boolean isMoving;
	private float rotaion;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public boolean isStatic() {
		return isStatic;
	}

	public void setStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}

	public boolean isMoving() {
		return isMoving;
	}

	public void setMoving(boolean isMoving) {
		this.isMoving = isMoving;
	}

	public float getRotaion() {
		return rotaion;
	}

	public void setRotaion(float rotaion) {
		this.rotaion = rotaion;
	}
}

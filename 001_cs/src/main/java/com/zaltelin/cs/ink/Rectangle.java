package com.zaltelin.cs.ink;

/*
 * Axis-aligned integer rectangle; x and y are its top left corner.
 */
public class Rectangle{
	private int x;
	private int y;
	private int width;
	private int height;
	
	public Rectangle(int x, int y, int width, int height){
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	public int getX(){
		return x;
	}
	
	public int getY(){
		return y;
	}
	
	public int getWidth(){
		return width;
	}
	
	public int getHeight(){
		return height;
	}
	
	public int left(){
		return x;
	}
	
	public int top(){
		return y;
	}
	
	public int right(){
		return x + width;
	}
	
	public int bottom(){
		return y + height;
	}
	
	/*
	 * True when the point lies inside the rectangle or on its edges.
	 */
	public boolean contains(int px, int py){
		// The edges are inclusive, so a box of width or height 0 still contains the points on its
		// line.
		return left() <= px && px <= right() && top() <= py && py <= bottom();
	}
}

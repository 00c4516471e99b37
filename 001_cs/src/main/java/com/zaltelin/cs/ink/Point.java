package com.zaltelin.cs.ink;

/*
 * Integer point of the ink space.
 */
public class Point{
	public int x;
	public int y;
	
	public Point(int x, int y){
		this.x = x;
		this.y = y;
	}
	
	/**
	 * The copy is detached, so later changes to x or y do not move it.
	 */
	public PointF toPointF(){
		PointF p = new PointF();
		p.setLocation(x, y);
		return p;
	}
}

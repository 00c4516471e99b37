package com.zaltelin.cs.recognizer.utilities;

import com.zaltelin.cs.ink.Rectangle;

/**
 * A rectangle turned to lie along a hull edge: (x, y) is a corner, width the side along that edge
 * and height the other side.
 */
public class RotatableRectangle {
	
	private final double x;
	private final double y;
	private final double width;
	private final double height;
	
	public RotatableRectangle(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * The corner and sides rounded to int.
	 */
	public Rectangle getRectangle() {
		// Each value is rounded on its own. For a diamond whose sides are 70.71, both sides become
		// 71.
		return new Rectangle((int) Math.round(x), (int) Math.round(y), (int) Math.round(width), (int) Math.round(height));
	}
	
	public double area() {
		// The area uses the unrounded sides: 70.71 × 70.71 = 5000, not 71 × 71.
		return width * height;
	}
}

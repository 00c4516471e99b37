/*
 * Mutable 2D vector of doubles. minus, add and mult return new vectors and leave the receiver
 * unchanged, while set and Normalize change it in place.
 */
package com.zaltelin.cs.ink;

/*
 * Two-dimensional vector with double components.
 */
public class Vector2d{
	public double X;
	public double Y;
	
	public Vector2d(double x_in, double y_in)
	{
		X=x_in;
		Y=y_in;
	}
	
	public Vector2d(Vector2d in)
	{
		set(in);
	}
	
	public Vector2d(PointF pin)
	{
		X=pin.getX();
		Y=pin.getY();
	}
	
	public void set(Vector2d in)
	{
		X=in.X;
		Y=in.Y;
	}
	
	public double Length()
	{
		return Math.sqrt(X*X + Y*Y);
	}
	
	public double LengthSquared()
	{
		return X*X + Y*Y;
	}
	
	/**
	 * Returns this minus b. The receiver is not changed.
	 */
	public Vector2d minus(Vector2d b)
	{
		Vector2d a=new Vector2d(X,Y);
		a.X-=b.X;
		a.Y-=b.Y;
		return a;
	}
	
	public Vector2d add(Vector2d b)
	{
		Vector2d a=new Vector2d(X,Y);
		a.X+=b.X;
		a.Y+=b.Y;
		return a;
	}
	
	public double dot(Vector2d b)
	{
		return X*b.X + Y* b.Y;
	}
	
	public Vector2d mult(double scale)
	{
		return new Vector2d(scale*X,scale*Y);
	}
	
	public PointF toPoint()
	{
		PointF np = new PointF();
		np.setLocation(X, Y);
		return np;
	}
	
	/**
	 * Divides by the larger absolute component first so Length cannot overflow, then by the
	 * length: (3,4) becomes (0.75,1), then (0.6,0.8). A zero vector gives NaN components.
	 */
	public void Normalize()
	{
		double val = Math.max(Math.abs(X), Math.abs(Y));
		X/=val;
		Y/=val;
		val = Length();
		X/=val;
		Y/=val;
	}
	
	public String toString()
    {
	    return "[ " + X + "; " + Y + " ]";
    }

}

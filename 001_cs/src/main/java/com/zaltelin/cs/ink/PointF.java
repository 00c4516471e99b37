package com.zaltelin.cs.ink;

import java.awt.geom.Point2D;

/*
 * Point with double coordinates.
 */
public class PointF extends Point2D.Double{
	/**
	 * Point2D.Double is Serializable, so this subclass fixes its own version id.
	 */
	private static final long serialVersionUID = 1L;
}

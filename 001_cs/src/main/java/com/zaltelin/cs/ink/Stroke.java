package com.zaltelin.cs.ink;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateArrays;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/*
 * Representation of an electronic ink stroke. 
 */
public class Stroke{
	private List<Packet> packets = new ArrayList<Packet>();
	private Ink ink;
	private int id;
	static int counter=0;
	private ExtendedProperties extendedProperties = new ExtendedProperties();
	private final double EPSILON = 0.0001;
	
	public Stroke(Ink ink)
	{
		this.ink = ink;
		// The id comes from a static counter shared by every Ink, so ids stay unique across all
		// strokes built in this process; the counter is not synchronized.
		this.id = counter++;
		// The stroke registers itself with its Ink here, so every constructor has the side effect
		// of adding to that Ink.
		ink.addStroke(this);
	}
	
	/*
	 * Creates a new stroke with the passed point collection. 
	 * The id of the stroke is assigned automatically.
	 * The stroke is automatically added to the passed Ink object.
	 */
	public Stroke(Ink ink,List<Point> points){
		// Points are added before ink is set; addPoint does not read ink, so this order is
		// harmless.
		for(Point p:points){
			this.addPoint(p.x, p.y);
		}
		this.id=counter++; 
		this.ink = ink;
		ink.addStroke(this);
	}
	
	/*
	 * Creates a new stroke with the passed point collection. 
	 * The id of the stroke is assigned automatically.
	 * The stroke is automatically added to the passed Ink object.
	 */
	public Stroke(Ink ink,Point[] p){
		setPoints(p);
		this.id=counter++;
		this.ink = ink;
		ink.addStroke(this);
	}
	
	/*
	 * Add a point to the stroke (x, y coordinates are required. All additional properties are set to "not available")
	 * Property id 12 holds the x coordinate, 14 the y coordinate.
	 */
	public void addPoint(int x,int y)
	{
		Packet packet = new Packet();
		// Property id 12 holds x and 14 holds y; every point reader in this class relies on these
		// two ids.
		packet.set(12L, x);
		packet.set(14L, y);
		this.packets.add(packet);
	}
	
	public void addPoint(Point point)
	{
		Packet packet = new Packet();
		packet.set(12L, point.x);
		packet.set(14L, point.y);
		this.packets.add(packet);
	}
	
	public void addPacket(Packet packet){
		this.packets.add(packet);
	}
	
	public void addPacket(Packet[] packets){
		for(int i=0;i<packets.length;i++){
			this.packets.add(packets[i]);
		}
	}
	
	public int getPacketCount(){
		return this.packets.size();
	}
	
	private void setPoints(Point [] points){
		for(int i=0;i<points.length;i++){
			addPoint(points[i]);	
		} 
	}
	
	public int getId() {
		return id;
	}

	public Ink getInk() {
		return ink;
	}
	
	private void setInk(Ink ink){
		this.ink = ink;
	}

	/*
	 * Get point at index.
	 */
	public Point getPoint(int index){
		Packet packet = packets.get(index);
		return new Point(packet.get(12L),packet.get(14L));
	}
	
	/*
	 * Get all points of the stroke.
	 */
	public Point[] getPoints(){
		int i=0;
		Point []pArray = new Point[packets.size()];
		for(Packet packet : packets) {
			pArray[i++] = new Point(packet.get(12L),packet.get(14L));
		}
		return pArray;
	}
	
	/*
	 * Get points of the stroke whose index is in the range specified by the given parameters. 
	 * If startIndex plus count is greater than the number of points in the collection, 
	 * an IndexOutOfBoundsException exception is thrown.
	 */
	public Point[] getPoints(int index,int count) throws IndexOutOfBoundsException{
		// Only the upper end is checked, so a negative index or count fails later inside the list
		// or array instead. Example: 10 packets, index 8, count 3 gives 11 > 10 and throws.
		if((count+index) > packets.size()){
			throw new IndexOutOfBoundsException();
		}
		
		Point [] pArray = new Point[count];
		int j= 0;
		
		for(int i=index; i<(index+count);i++){
			pArray[j++] = new Point(packets.get(i).get(12L),packets.get(i).get(14L));
		}
		return pArray;
	}
	
	public Stroke clone(){
		try{
			Stroke copy = new Stroke(ink);
			// The copy shares the same Packet objects, so changing a packet in one stroke also
			// changes it in the other. Because new Stroke(ink) is used, the clone gets a new id
			// and is added to the Ink.
			copy.packets = new ArrayList<Packet>(packets);
		    Collections.copy(copy.packets, packets);
			return copy;
		}
		catch (Exception e) {
			throw new Error("Strokes: This should not occur since we implement Cloneable");
		}
	}
	
	/*
	 * Gets the bounding rectangle of the stroke, enlarged by a fixed margin on every side.
	 */
	public Rectangle getBoundingBox(){
		int  minX = Integer.MAX_VALUE;
		int  minY = Integer.MAX_VALUE;
		int  maxX = Integer.MIN_VALUE;
		int  maxY = Integer.MIN_VALUE;
		
		for(int i=0;i<packets.size();i++){
			Point p = getPoint(i);
			minX = Math.min(p.x, minX);
			maxX = Math.max(p.x, maxX);
			minY = Math.min(p.y, minY);
			maxY = Math.max(p.y, maxY);
		}
		// The box is widened by 26 on each side, so the size grows by 52, plus 1 because the
		// extent is inclusive. Example: x from 10 to 20 gives x -16 and width 63. With no packets
		// the min and max values stay at the integer limits and the arithmetic overflows.
		return new Rectangle(minX-26,minY-26,maxX-minX+53,maxY-minY+53);
	}
	
	/*
	 * Returns the property ids (1 to 17) available in the first packet of the stroke.
	 */
	public long[] getPacketDescription(){
		List<Long> list = new ArrayList<Long>();
		
		// For each property id from 1 to 17, only the first packet is checked, because of the
		// break below. -2 means the property is not present. An empty stroke gives an empty array.
		for(long i=1; i<18; i++)
			for(Packet packet : packets){
				if (packet.get(i)!= -2){
					list.add(i);
				}
				break;
			}
		
		long[] temp = new long[list.size()];
		int i=0;
		for (long value : list) {
			temp[i++] = value;
		}
		return temp;
	}
	
	/*
	 * Get the coordinates of all points of the stroke of the given property. 
	 * Returns an array of the given property for all points of the stroke. 
	 * If the property is not available for a specific point, the value -2 is used.
	 */
	public int[] GetPacketValuesByProperty(long propId){
		List<Integer> list = new ArrayList<Integer>();
				for(Packet packet : packets){
					if (packet.get(propId) != -2){
						list.add(packet.get(propId));
					}
					else{
						list.add(-2);
					}
				}
				
				int[] temp = new int[list.size()];
				int i=0;
				for (int value : list) {
					temp[i++] = value;
				}
		return temp;
	}
	
	public Object getExtendedProperty(long guid){
		return this.extendedProperties.get(guid);
	}
	
	public void setExtendedProperty(long guid, Object data){
		this.extendedProperties.add(guid,data);
	}
	
	/*
	 * Finds intersections between this stroke and all other strokes.
	 * Intersection points of other strokes are put together and sorted.
	 */
	public Float[] findIntersections(Strokes strokes){
		// A null argument is replaced by a collection from the Ink; what that collection holds
		// depends on Ink.
		if(strokes==null){
			strokes = ink.createStrokes();
		}
		List<Float> intersectionList = new ArrayList<Float>();
		Geometry g;
		Geometry thisStroke;
		// One point cannot form a LineString, so it is handled as a Point geometry. With zero
		// packets the index [0] throws.
		if(this.getPacketCount()<2){
			thisStroke = new GeometryFactory().createPoint(this.toCoordinate()[0]);
		}
		else{
			thisStroke = new GeometryFactory().createLineString(this.toCoordinate());
		}
		for(int i=0;i<strokes.getCount();i++){
			Stroke s = strokes.getStrokeByPosition(i);
			// Strokes are matched by id, not by reference. When the stroke meets itself, its
			// self-intersections are added instead.
			if(s.getId()!=this.id){
				if(s.getPacketCount()<2){
					g = thisStroke.intersection(new GeometryFactory().createPoint(s.toCoordinate()[0]));				
				}
				else{
					g = thisStroke.intersection(new GeometryFactory().createLineString(s.toCoordinate()));
				}
				
				Coordinate[] stroke = this.toCoordinate();
				
				for(Coordinate c: g.getCoordinates()){
					// Each intersection coordinate becomes a fractional position along this
					// stroke. Example: halfway along the segment from point 3 to point 4 gives
					// 3.5.
					float fIndex = floatIndex(c,stroke);
					intersectionList.add(fIndex);
				}
			}
			else{
				intersectionList.addAll(Arrays.asList(this.getSelfIntersections())) ;
			}
		}
		Float[] result = intersectionList.toArray(new Float[intersectionList.size()]);
		Arrays.sort(result);
		return result;
	}
	
	/*
	 * Finds intersections between this stroke and given rectangle.
	 * Intersection points are put together and sorted.
	 */
	public StrokeIntersection [] getRectangleIntersections(Rectangle intersectRectangle){
		
		List<StrokeIntersection> siList = new ArrayList<StrokeIntersection>();
		Geometry thisStroke;
		if(this.getPacketCount()<2){
			thisStroke = new GeometryFactory().createPoint(this.toCoordinate()[0]);
		}
		else{
			thisStroke = new GeometryFactory().createLineString(this.toCoordinate());
		}
		
		Coordinate[] r = { new Coordinate(intersectRectangle.getX(),intersectRectangle.getY()), 
	 			   new Coordinate(intersectRectangle.getX()+intersectRectangle.getWidth(),intersectRectangle.getY()),
	 			   new Coordinate(intersectRectangle.getX()+intersectRectangle.getWidth(),
					   			  intersectRectangle.getY()+intersectRectangle.getHeight()),
					   			  
	 			   new Coordinate(intersectRectangle.getX(),intersectRectangle.getY()+intersectRectangle.getHeight()),
	 			   new Coordinate(intersectRectangle.getX(),intersectRectangle.getY())};
	
		Geometry g = thisStroke.intersection(new GeometryFactory().createLineString(r));

		List<Coordinate> si= new LinkedList<Coordinate>(Arrays.asList(g.getCoordinates()));
		List<Float> floatIndexes = new ArrayList<Float>();
		
		Coordinate[] stroke = this.toCoordinate();
		
		for(Coordinate c: si){
			floatIndexes.add(floatIndex(c,stroke));
		}

		// If the first point lies inside the rectangle, -1 is added as an opening boundary so the
		// pairs below begin inside the rectangle.
		if(intersectRectangle.contains((int)stroke[0].x,(int)stroke[0].y)){
			floatIndexes.add(0,-1f);
		}
		if(intersectRectangle.contains((int)stroke[stroke.length-1].x,(int)stroke[stroke.length-1].y)){
			// If the last point lies inside, MAX_VALUE is added so it sorts last, then it is
			// turned back into -1 as the closing boundary.
			floatIndexes.add(Float.MAX_VALUE);
		}
		
		Float[] result = floatIndexes.toArray(new Float[floatIndexes.size()]);
		Arrays.sort(result);
		
		if(result.length>0 && result[result.length-1]==Float.MAX_VALUE) 
			result[result.length-1]=-1f;
		
		// The sorted values are taken as pairs (begin, end). If the count is odd, the last value
		// is dropped.
		for(int i=0;i<result.length-1;i+=2){
			StrokeIntersection s = new StrokeIntersection(result[i],result[i+1]);
			siList.add(s);
		}
		
		return siList.toArray(new StrokeIntersection[siList.size()]);
	}
	
	/*
	 * Cusp detection for Bezier stroke approximations; always returns null.
	 */
	public int[] getBezierCusps(){
		return null;
	}

	/*
	 * Finds the cusp points of the stroke treated as a polyline.
	 */
	public int[] getPolylineCusps(){
		CuspData cusps = new CuspData();
		// Cusp analysis runs on the whole point sequence, starting from index 0.
		cusps.Analyse(Arrays.asList(this.toPointFArray(getPoints())), 0);
		return cusps.getCuspsStrokeIndicees();
	}
	
	public Float[] getSelfIntersections(){
		if(this.getPacketCount()<2){
			return new Float[0];
		}
		Coordinate[] stroke = this.toCoordinate();
		LineString lineStroke = new GeometryFactory().createLineString(stroke);
		Geometry selfIntersections = lineStringSelfIntersections(lineStroke);
		
		List<Float> intersectionList = new ArrayList<Float>();
		for(Coordinate c: selfIntersections.getCoordinates()){
			intersectionList.add(floatIndex(c,stroke));
			// Each crossing is found from both directions, forward and reverse, so both passes of
			// the stroke through the crossing point appear in the result.
			intersectionList.add(floatIndexR(c,stroke));
		}
		Float[] result = intersectionList.toArray(new Float[intersectionList.size()]);
		Arrays.sort(result);
		return result;
	}
	
	/*
	 * ======================================================================
	 * 
	 * Private Methods
	 * 
	 * ======================================================================
	 */
	
	private PointF[] toPointFArray(Point[] pa){
		PointF[] pf = new PointF[pa.length];
		for(int i=0;i<pa.length;i++){
			pf[i] = pa[i].toPointF();
		}
		return pf;
	}
	
	/*
	 * coverts points of a stroke to coordinate object
	 */
	private Coordinate[] toCoordinate(){
		Coordinate [] c = new Coordinate[packets.size()];
		for(int i=0;i<packets.size();i++){
			c[i] = new Coordinate(this.packets.get(i).get(12L),this.packets.get(i).get(14L));
		}
		return c;
	}
	
	private float floatIndex(Coordinate c, Coordinate[] stroke){

		for(int i=0;i<stroke.length-1;i++){
			if(inBetween(stroke[i], stroke[i+1], c)){
				// The distance along the segment is divided by its length to give the fraction. A
				// zero-length segment has 0/0, which gives NaN. A coordinate that lies on no
				// segment returns 0.
				return i+distance(stroke[i],c)/distance(stroke[i],stroke[i+1]);
			}
		}
		return 0;
	}
	
	private float floatIndexR(Coordinate c, Coordinate[] stroke){

		for(int i=stroke.length-1;i>0;i--){
			if(inBetween(stroke[i], stroke[i-1], c)){
				// The segment is scanned from its end point, so the fraction is taken back from i.
				return i-distance(stroke[i],c)/distance(stroke[i],stroke[i-1]);
			}
		}
		return 0;
	}
	
	private boolean inBetween(Coordinate a, Coordinate b, Coordinate c){
		double crossproduct = (c.y - a.y) * (b.x - a.x) - (c.x - a.x) * (b.y - a.y);

		// The point counts as on the segment if it is collinear within EPSILON and lies inside the
		// segment's bounding box.
		if(Math.abs(crossproduct)< EPSILON && Math.min(a.x, b.x) <= c.x && c.x <= Math.max(a.x, b.x)
				&& Math.min(a.y, b.y) <= c.y && c.y <= Math.max(a.y, b.y))
			return true;
		return false;
	}
	
	private float distance(Coordinate a, Coordinate b){
		return (float) Math.sqrt(Math.pow(a.x-b.x, 2)+Math.pow(a.y-b.y, 2));
	}
	
	private Geometry lineStringSelfIntersections(LineString line)
	{
		  // get unique endpoints
		  Geometry lineEndPts = getEndPoints(line);
		  // node line and intersect with itself
		  Geometry nodedLine = line.union(lineEndPts);
		  // endpoints of all elements in the noded result are
		  // *possible* self-intersections
		  // line endpoints must be subtracted to avoid false positives
		  Geometry nodedEndPts = getEndPoints(nodedLine);
		  // do a difference to find points which are self-intersection nodes
		  Geometry selfIntersections = nodedEndPts.difference(lineEndPts);
		  return selfIntersections;
	}
	
	private Geometry getEndPoints(Geometry g)
	{
		List<Coordinate> endPtList = new ArrayList<Coordinate>();
		if (g instanceof LineString)
		{
		  LineString line = (LineString) g;
		  endPtList.add(line.getCoordinateN(0));
		  endPtList.add(line.getCoordinateN(line.getNumPoints() - 1));
		}
		else if (g instanceof MultiLineString)
		{
		  MultiLineString mls = (MultiLineString) g;
		  for (int i = 0; i < mls.getNumGeometries(); i++)
		  {
		    LineString line = (LineString) mls.getGeometryN(i);
		    endPtList.add(line.getCoordinateN(0));
		    endPtList.add(line.getCoordinateN(line.getNumPoints() - 1));
		  }
		}
		// Only LineString and MultiLineString inputs give endpoints. Any other geometry gives an
		// empty MultiPoint.
		Coordinate[] endPts = CoordinateArrays.toCoordinateArray(endPtList);
		return new GeometryFactory().createMultiPoint(endPts);
	}
	
	public String toString(){
		String s = "Stroke #"+Integer.toString(this.getId())+": ";
		Point[] p = this.getPoints();
		for(int j=0;j<p.length;j++)
			s+=p[j].x+"-"+p[j].y+",";
		return s;
	}
}

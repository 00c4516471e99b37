package com.zaltelin.cs.recognizer.DatasetGenerator;

import com.zaltelin.cs.ink.Stroke;
import com.zaltelin.cs.ink.Strokes;
import com.zaltelin.cs.recognizer.delegate.Delegator;
import com.zaltelin.cs.recognizer.delegate.IDelegate;
import com.zaltelin.cs.recognizer.feature.Curvature;
import com.zaltelin.cs.recognizer.feature.Density;
import com.zaltelin.cs.recognizer.feature.Directions;
import com.zaltelin.cs.recognizer.feature.DividerResults;
import com.zaltelin.cs.recognizer.feature.Intersection;
import com.zaltelin.cs.recognizer.feature.Pressure;
import com.zaltelin.cs.recognizer.feature.Sizes;
import com.zaltelin.cs.recognizer.feature.SpatialContext;
import com.zaltelin.cs.recognizer.feature.TemporalContext;
import com.zaltelin.cs.recognizer.feature.TimeSpeed;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of stroke features, grouped into one map per feature family. Each map is keyed by a
 * numbered feature label and holds a delegate that names a method on a feature class. Every
 * dictionary method uses the same pattern: a Delegator fixes the argument types, and build takes a
 * fresh feature object, a method name given as a string and an integer tag.
 */
public class Features {
	
	/**
	 * These maps stay null until their matching dictionary method runs. Each call replaces the map
	 * with a new one, so a reference taken from an earlier call keeps pointing at the old map.
	 */
	public static Map<String, IDelegate> CURVATURE;
	public static Map<String, IDelegate> DENSITY;
	public static Map<String, IDelegate> DIRECTION;
	public static Map<String, IDelegate> DIVIDER_RESULTS;
	public static Map<String, IDelegate> INTERSECTIONS;
	public static Map<String, IDelegate> PRESSURE;
	public static Map<String, IDelegate> SIZE;
	public static Map<String, IDelegate> SPATIAL_CONTEXT;
	public static Map<String, IDelegate> TEMPORAL_CONTEXT;
	public static Map<String, IDelegate> TIME_SPEED;
	
	/**
	 * Filled only by PairedFeaturesDictionary, which currently returns an empty map.
	 */
	public static Map<String, IDelegate> PAIRED_FEATURES;
	
    
    /**
     * Every Delegator here declares Object as its return type, so callers receive an untyped
     * result whatever the feature method returns.
     */
    public static final Class[] CLASS_A_ARGS = new Class[]{Stroke.class};
    /**
     * Shape for single-stroke features. It is paired with tag 1 in every dictionary below.
     */
    public static final Delegator CLASS_A_FEATURE = new Delegator(CLASS_A_ARGS, Object.class); 	//For featues requiring a single stroke

    /**
     * B and C have identical argument types. Only the delegator chosen and its tag (2 for B, 3 for
     * C) tell a "next" feature from a "previous" one. Merging the two would lose that difference.
     */
    public static final Class[] CLASS_B_ARGS = new Class[]{Stroke.class, Stroke.class};
    public static final Delegator CLASS_B_FEATURE = new Delegator(CLASS_B_ARGS, Object.class); 	//For features in the "next" direction requiring a pair of strokes
    
    /**
     * The same signature as B, kept separate so that the "previous" direction can carry tag 3.
     */
    public static final Class[] CLASS_C_ARGS = new Class[]{Stroke.class, Stroke.class};
    public static final Delegator CLASS_C_FEATURE = new Delegator(CLASS_C_ARGS, Object.class); 	//For features in the "previous" direction requiring a pair of strokes


    /**
     * One stroke plus the whole stroke collection. Every spatial-context feature uses this shape,
     * with tag 4.
     */
    public static final Class[] CLASS_D_ARGS = new Class[]{Stroke.class, Strokes.class};
    public static final Delegator CLASS_D_FEATURE = new Delegator(CLASS_D_ARGS, Object.class); 	//For features requiring both a single stroke and strokes


    /**
     * E and F share A's signature of one Stroke. The tags 5 and 6 mark whether the single stroke
     * passed in should be the previous one or the next one, not the current one.
     */
    public static final Class[] CLASS_E_ARGS = new Class[]{Stroke.class};
    public static final Delegator CLASS_E_FEATURE = new Delegator(CLASS_E_ARGS, Object.class); 	//For features requiring only a previous stroke


    /**
     * Paired with tag 6 in temporalContextDictionary, for features computed on the next stroke.
     */
    public static final Class[] CLASS_F_ARGS = new Class[]{Stroke.class};
    public static final Delegator CLASS_F_FEATURE = new Delegator(CLASS_F_ARGS, Object.class); 	//For features requiring only a next stroke


    /**
     * G and H have identical signatures, including a trailing boolean. Tags 7 and 8 separate the X
     * and Y variants. The same method names, XYDifferenceStartPoint and
     * XYDifferenceBetweenStrokes, are registered under both.
     */
    public static final Class[] CLASS_G_ARGS = new Class[]{Stroke.class, Stroke.class, Strokes.class, boolean.class};
    public static final Delegator CLASS_G_FEATURE = new Delegator(CLASS_G_ARGS, Object.class); 	//For XYDifference features in the x direction


    /**
     * Used with tag 8 for the Y variants of the XYDifference methods.
     */
    public static final Class[] CLASS_H_ARGS = new Class[]{Stroke.class, Stroke.class, Strokes.class, boolean.class};
    public static final Delegator CLASS_H_FEATURE = new Delegator(CLASS_H_ARGS, Object.class); 	//For XYDifference features in the y direction
    

    /**
     * Three strokes. This shape is used only for DividerResult, with tag 9.
     */
    public static final Class[] CLASS_I_ARGS = new Class[]{Stroke.class, Stroke.class, Stroke.class};
    public static final Delegator CLASS_I_FEATURE = new Delegator(CLASS_I_ARGS, Object.class); 	//For features requiring three strokes


    /**
     * J and K share one signature. Tag 10 is the previous-stroke divider result and tag 11 the
     * next-stroke one.
     */
    public static final Class[] CLASS_J_ARGS = new Class[]{Stroke.class, Stroke.class, Strokes.class};
    public static final Delegator CLASS_J_FEATURE = new Delegator(CLASS_J_ARGS, Object.class); 	//For features requiring previous stroke and strokes


    public static final Class[] CLASS_K_ARGS = new Class[]{Stroke.class, Stroke.class, Strokes.class};
    public static final Delegator CLASS_K_FEATURE = new Delegator(CLASS_K_ARGS, Object.class); 	//For features requiring next stroke and strokes


    /**
     * L and M repeat D's signature. None of the dictionaries shown here builds with them.
     */
    public static final Class[] CLASS_L_ARGS = new Class[]{Stroke.class, Strokes.class};
    public static final Delegator CLASS_L_FEATURE = new Delegator(CLASS_L_ARGS, Object.class); 	//For features requiring Stroke and Strokes (same args as CLASS_D_ARGS)


    /**
     * This shape is not referenced by any dictionary method in this class.
     */
    public static final Class[] CLASS_M_ARGS = new Class[]{Stroke.class, Strokes.class};
    public static final Delegator CLASS_M_FEATURE = new Delegator(CLASS_M_ARGS, Object.class); 	//For features requiring Stroke and Strokes (same args as CLASS_D_ARGS)


    /**
     * Pair-of-stroke shape with no direction implied. No dictionary here uses it.
     */
    public static final Class[] CLASS_N_ARGS = new Class[]{Stroke.class, Stroke.class};
    public static final Delegator CLASS_N_FEATURE = new Delegator(CLASS_N_ARGS, Object.class); 	//For features which take a pair of strokes


    /**
     * Pair of strokes plus a Strokes collection, the same shape as J and K. No dictionary here
     * uses it.
     */
    public static final Class[] CLASS_O_ARGS = new Class[]{Stroke.class, Stroke.class,Strokes.class};
    public static final Delegator CLASS_O_FEATURE = new Delegator(CLASS_O_ARGS, Object.class); 	//For features which take a pair of strokes and a strokes object
    

	/**
	 * Builds and returns the curvature features. Every entry is single-stroke, using CLASS_A with
	 * tag 1. Method names are resolved from strings, so renaming a method in Curvature breaks its
	 * entry without a compile error.
	 */
	public static Map<String, IDelegate> curvatureDictionary(){
		
		// A HashMap does not keep insertion order or the numeric prefix order, so iterating this
		// map gives the features in no fixed order. Callers that need a stable column order must
		// sort the keys.
		CURVATURE = new HashMap<>();

//		41. Absolute Angle
		
		CURVATURE.put("41. Absolute Angle", CLASS_A_FEATURE.build(new Curvature(), "AngleAbs", 1));
		
//		50. Absolute Curve of Largest Fragment
		CURVATURE.put("50. Absolute Curve of Largest Fragment", CLASS_A_FEATURE.build(new Curvature(), "AbsCurveFragment", 1));
		
//		37. Angle of Bounding Box Diagonal
		CURVATURE.put("37. Angle of Bounding Box Diagonal", CLASS_A_FEATURE.build(new Curvature(), "BboxAngle", 1));
		
//		42. Angle Squared
		CURVATURE.put("42. Angle Squared", CLASS_A_FEATURE.build(new Curvature(), "AngleSquared", 1));
		
//		105. Average Curvature
		CURVATURE.put("105. Average Curvature", CLASS_A_FEATURE.build(new Curvature(), "AvgCurvature", 1));
		
//		38. Cos From First to Last Point
		CURVATURE.put("38. Cos From First to Last Point", CLASS_A_FEATURE.build(new Curvature(), "CosFirstLast", 1));
		
//		35. Cos of Initial Angle
		CURVATURE.put("35. Cos of Initial Angle", CLASS_A_FEATURE.build(new Curvature(), "CosInitialAngle", 1));
		
//		83. Curviness
		CURVATURE.put("83. Curviness", CLASS_A_FEATURE.build(new Curvature(), "Curviness", 1));
		
//		29. Distance from First to Last Point
		CURVATURE.put("29. Distance from First to Last Point", CLASS_A_FEATURE.build(new Curvature(), "DistanceFirstLast", 1));
		
//		121. Is Straight Line
		CURVATURE.put("121. Is Straight Line", CLASS_A_FEATURE.build(new Curvature(), "IsStraightLine", 1));
		
//		107. Least Squares Error
		CURVATURE.put("107. Least Squares Error", CLASS_A_FEATURE.build(new Curvature(), "LinearLeastSquares", 1));
		
//		106. Max Curvature
		CURVATURE.put("106. Max Curvature", CLASS_A_FEATURE.build(new Curvature(), "MaxCurvature", 1));
		
//		84. NDDE
		CURVATURE.put("84. NDDE", CLASS_A_FEATURE.build(new Curvature(), "NDDE", 1));
		
//		122. Number of Cups
		CURVATURE.put("122. Number of Cups", CLASS_A_FEATURE.build(new Curvature(), "NumberOfCups", 1));
		
//		43. Number pf Bezier Cusps
		CURVATURE.put("43. Number pf Bezier Cusps", CLASS_A_FEATURE.build(new Curvature(), "BezierCusps", 1));
		
//		114. Number of Direction Changes
		CURVATURE.put("114. Number of Direction Changes", CLASS_A_FEATURE.build(new Curvature(), "NumberOfDirectionChanges", 1));
		
//		48. Number of Fragments
		CURVATURE.put("48. Number of Fragments", CLASS_A_FEATURE.build(new Curvature(), "NumberOfFragments", 1));

//		44. Number of Polyline Cusps
		CURVATURE.put("44. Number of Polyline Cusps", CLASS_A_FEATURE.build(new Curvature(), "PolylineCusps", 1));
		
//		82. Openness
		CURVATURE.put("82. Openness", CLASS_A_FEATURE.build(new Curvature(), "Openness", 1));
		
//		86. Overtracing
		CURVATURE.put("86. Overtracing", CLASS_A_FEATURE.build(new Curvature(), "OverTracing", 1));

//		39. Sin From First to Last Point
		CURVATURE.put("39. Sin From First to Last Point", CLASS_A_FEATURE.build(new Curvature(), "SinFirstLast", 1));
		
//		36. Sin of Initial Angle
		CURVATURE.put("36. Sin of Initial Angle", CLASS_A_FEATURE.build(new Curvature(), "SinInitialAngle", 1));

//		40. Total Angle
		CURVATURE.put("40. Total Angle", CLASS_A_FEATURE.build(new Curvature(), "TotalAngle", 1));
		
//		76. Total Angle and Length Ratio
		CURVATURE.put("76. Total Angle and Length Ratio", CLASS_A_FEATURE.build(new Curvature(), "TotalAngle_LengthRatio", 1));
		
//		75. Total Angle Ratio
		CURVATURE.put("75. Total Angle Ratio", CLASS_A_FEATURE.build(new Curvature(), "TotalAngleRatio", 1));

		
		// Returns the same map object now held in the static field.
		return  CURVATURE;
	}

	/**
	 * Density features, all single-stroke with tag 1. Each entry gets its own Density instance.
	 */
	public static Map<String, IDelegate> densityDictionary(){
		DENSITY = new HashMap<>();
		
//		27. Amount of Ink Inside
		DENSITY.put("27. Amount of Ink Inside", CLASS_A_FEATURE.build(new Density(), "GetInkInside", 1));

//		80. Density 1
		DENSITY.put("80. Density 1", CLASS_A_FEATURE.build(new Density(), "Density1", 1));

//		81. Density 2
		DENSITY.put("81. Density 2", CLASS_A_FEATURE.build(new Density(), "Density2", 1));

//		119. Entropy
		DENSITY.put("119. Entropy", CLASS_A_FEATURE.build(new Density(), "Entropy", 1));

//		68. Length: Perimeter ratio
		DENSITY.put("68. Length: Perimeter ratio", CLASS_A_FEATURE.build(new Density(), "LengthPerimeterRatio", 1));

//		53. Length Ratio
		DENSITY.put("53. Length Ratio", CLASS_A_FEATURE.build(new Density(), "LengthRatio", 1));
		
//		88. Point Ratio
		DENSITY.put("88. Point Ratio", CLASS_A_FEATURE.build(new Density(), "PointRatio", 1));

//		30. Total Length/Bounding Box Diagonal
		DENSITY.put("30. Total Length/Bounding Box Diagonal", CLASS_A_FEATURE.build(new Density(), "GestureLengthBboxSize", 1));

		return DENSITY;
	}
	
	/**
	 * Direction features, all single-stroke with tag 1.
	 */
	public static Map<String, IDelegate> directionDictionary(){
		DIRECTION = new HashMap<>();

//		85. DCR
		DIRECTION.put("85. DCR", CLASS_A_FEATURE.build(new Directions(), "DCR", 1));

//		46. Direction
		DIRECTION.put("46. Direction", CLASS_A_FEATURE.build(new Directions(), "Direction", 1));

//		51. Largest Fragment Direction
		DIRECTION.put("51. Largest Fragment Direction", CLASS_A_FEATURE.build(new Directions(), "LargestFragmentDirection", 1));

//		47. Eigen Value Ratio
		DIRECTION.put("47. Eigen Value Ratio", CLASS_A_FEATURE.build(new Directions(), "EigenValueRatio", 1));
		
		return DIRECTION;
	}

	/**
	 * Mixes two shapes. DividerResult needs three strokes (CLASS_I, tag 9), while OSProbability
	 * needs only the current stroke (CLASS_A, tag 1).
	 */
	public static Map<String, IDelegate> dividerResultsDictionary(){
		DIVIDER_RESULTS = new HashMap<>();

//		70. Divider Result
		DIVIDER_RESULTS.put("70. Divider Result", CLASS_I_FEATURE.build(new DividerResults(), "DividerResult", 9));

//		45. Tablet OS Text Probability
		DIVIDER_RESULTS.put("45. Tablet OS Text Probability", CLASS_A_FEATURE.build(new DividerResults(), "OSProbability", 1));

		
		return DIVIDER_RESULTS;
	}
		
	/**
	 * Self-intersection counts need only the stroke itself, so they use CLASS_A with tag 1.
	 * Intersections with other strokes are listed under spatial context instead.
	 */
	public static Map<String, IDelegate> intersectionsDictionary(){
		INTERSECTIONS = new HashMap<>();
		
//		15. # End Point Self Intersections
		INTERSECTIONS.put("15. # End Point Self Intersections", CLASS_A_FEATURE.build(new Intersection(), "EndPtIntersect", 1));
		
//		16. # Other Self Intersections
		INTERSECTIONS.put("16. # Other Self Intersections", CLASS_A_FEATURE.build(new Intersection(), "MidPtIntersect", 1));

//		14. # Self Intersections
		INTERSECTIONS.put("14. # Self Intersections", CLASS_A_FEATURE.build(new Intersection(), "SelfIntersect", 1));

		return INTERSECTIONS;
	}

	/**
	 * Pressure features, all single-stroke with tag 1.
	 */
	public static Map<String, IDelegate> pressureDictionary(){
		PRESSURE = new HashMap<>();
		
//		3. Average Pressure
		PRESSURE.put("3. Average Pressure", CLASS_A_FEATURE.build(new Pressure(), "AvgPressure", 1));

//		1. Max Pressure
		PRESSURE.put("1. Max Pressure", CLASS_A_FEATURE.build(new Pressure(), "MaxPressure", 1));

//		2. Min Pressure
		PRESSURE.put("2. Min Pressure", CLASS_A_FEATURE.build(new Pressure(), "MinPressure", 1));

//		4. Pressure Variation
		PRESSURE.put("4. Pressure Variation", CLASS_A_FEATURE.build(new Pressure(), "PressureVariation", 1));

		return PRESSURE;
	}

	/**
	 * Size features, all single-stroke with tag 1. The string names must match the method names in
	 * Sizes exactly, including case and any "Get" prefix.
	 */
	public static Map<String, IDelegate> sizeDictionary(){
		SIZE = new HashMap<>();
		
//		109. Arc Fit Radius
		SIZE.put("109. Arc Fit Radius", CLASS_A_FEATURE.build(new Sizes(), "ArcFitRadius", 1));

//		78. Aspect Orientation
		SIZE.put("78. Aspect Orientation", CLASS_A_FEATURE.build(new Sizes(), "Aspect", 1));

//		22. Bounding Box Area
		SIZE.put("22. Bounding Box Area", CLASS_A_FEATURE.build(new Sizes(), "BboxArea", 1));

//		28. Bounding Box Diagonal Length
		SIZE.put("28. Bounding Box Diagonal Length", CLASS_A_FEATURE.build(new Sizes(), "BboxDiagonal", 1));

//		23. Bounding Box Height
		SIZE.put("23. Bounding Box Height", CLASS_A_FEATURE.build(new Sizes(), "BboxHeight", 1));

//		120. Bounding Box Max
		SIZE.put("120. Bounding Box Max", CLASS_A_FEATURE.build(new Sizes(), "BboxMax", 1));

//		24. Bounding Box Width
		SIZE.put("24. Bounding Box Width", CLASS_A_FEATURE.build(new Sizes(), "BboxWidth", 1));

//		32. Convex Hull Area Ratio
		SIZE.put("32. Convex Hull Area Ratio", CLASS_A_FEATURE.build(new Sizes(), "AreaConvexHullEnclosingRect", 1));

//		33. Enclosing Rectangle Ratio
		SIZE.put("33. Enclosing Rectangle Ratio", CLASS_A_FEATURE.build(new Sizes(), "WidthHeightRatioEnclosingRect", 1));

//		108. Feature Area
		SIZE.put("108. Feature Area", CLASS_A_FEATURE.build(new Sizes(), "FeatureArea", 1));

//		49. Largest Fragment Length
		SIZE.put("49. Largest Fragment Length", CLASS_A_FEATURE.build(new Sizes(), "LargestFragment", 1));

//		21. Length
		SIZE.put("21. Length", CLASS_A_FEATURE.build(new Sizes(), "StrokeLength", 1));

//		74. Log Area
		SIZE.put("74. Log Area", CLASS_A_FEATURE.build(new Sizes(), "LogArea", 1));

//		79. Log Aspect
		SIZE.put("79. Log Aspect", CLASS_A_FEATURE.build(new Sizes(), "LogAspect", 1));

//		77. Log Length
		SIZE.put("77. Log Length", CLASS_A_FEATURE.build(new Sizes(), "LogLength", 1));

//		89. Log Longest Side Rect
		SIZE.put("89. Log Longest Side Rect", CLASS_A_FEATURE.build(new Sizes(), "LogRectLongestSide", 1));

//		52. Long Side of Enclosing Rect of Largest Fragment
		SIZE.put("52. Long Side of Enclosing Rect of Largest Fragment", CLASS_A_FEATURE.build(new Sizes(), "LargestFragRectSideLength", 1));

//		87. Perimeter Efficiency
		SIZE.put("87. Perimeter Efficiency", CLASS_A_FEATURE.build(new Sizes(), "PerimeterEfficiency", 1));

//		31. Perimeter to Area
		SIZE.put("31. Perimeter to Area", CLASS_A_FEATURE.build(new Sizes(), "GetPerimeterToArea", 1));

//		67. Thinness ratio
		SIZE.put("67. Thinness ratio", CLASS_A_FEATURE.build(new Sizes(), "ThinnessRatio", 1));

//		34. Width to Height Ratio
		SIZE.put("34. Width to Height Ratio", CLASS_A_FEATURE.build(new Sizes(), "WidthHeightRatio", 1));

		
		return SIZE;
	}
	
	/**
	 * Time and speed features, all single-stroke with tag 1. Label 13 maps to the method
	 * "SpeedVariation".
	 */
	public static Map<String, IDelegate> timeSpeedDictionary(){
		TIME_SPEED = new HashMap<>();

//		13. # Speed Minima
		TIME_SPEED.put("13. # Speed Minima", CLASS_A_FEATURE.build(new TimeSpeed(), "SpeedVariation", 1));

//		8. Average Speed
		TIME_SPEED.put("8. Average Speed", CLASS_A_FEATURE.build(new TimeSpeed(), "AvgSpeed", 1));

//		6. Max Speed
		TIME_SPEED.put("6. Max Speed", CLASS_A_FEATURE.build(new TimeSpeed(), "MaxSpeed", 1));

//		69. Max Speed Squared
		TIME_SPEED.put("69. Max Speed Squared", CLASS_A_FEATURE.build(new TimeSpeed(), "MaxSpeedSquared", 1));

//		7. Min Speed
		TIME_SPEED.put("7. Min Speed", CLASS_A_FEATURE.build(new TimeSpeed(), "MinSpeed", 1));

//		5. Total Duration
		TIME_SPEED.put("5. Total Duration", CLASS_A_FEATURE.build(new TimeSpeed(), "TotalTime", 1));
		
		return TIME_SPEED;
	}
	
	/**
	 * Every spatial-context feature takes the current stroke and the full Strokes collection, so
	 * all of them use CLASS_D with tag 4.
	 */
	public static Map<String, IDelegate> spatialContextDictionary(){
		SPATIAL_CONTEXT = new HashMap<>();
		
//		95. # Close End Point Strokes
		SPATIAL_CONTEXT.put("95. # Close End Point Strokes", CLASS_D_FEATURE.build(new SpatialContext(),"CloseEndPointStrokes", 4));

//		90. # Close Strokes
		SPATIAL_CONTEXT.put("90. # Close Strokes", CLASS_D_FEATURE.build(new SpatialContext(), "CloseStrokes", 4));

//		17. # Other Intersections (Excluding Self)
		SPATIAL_CONTEXT.put("17. # Other Intersections (Excluding Self)", CLASS_D_FEATURE.build(new SpatialContext(), "OtherIntersect", 4));

//		19. # Other Strokes Intersecting (Excluding Self)
		SPATIAL_CONTEXT.put("19. # Other Strokes Intersecting (Excluding Self)", CLASS_D_FEATURE.build(new SpatialContext(), "OtherIntersectingStrokes", 4));

//		56. # Strokes Contained
		SPATIAL_CONTEXT.put("56. # Strokes Contained", CLASS_D_FEATURE.build(new SpatialContext(), "NumberOfStrokesContained", 4));

//		54. # Strokes Horizontally Close
		SPATIAL_CONTEXT.put("54. # Strokes Horizontally Close", CLASS_D_FEATURE.build(new SpatialContext(), "NumberOfStrokesCloseHorizontally", 4));

//		55. # Strokes on Same Horizontal Plane
		SPATIAL_CONTEXT.put("55. # Strokes on Same Horizontal Plane", CLASS_D_FEATURE.build(new SpatialContext(), "NumberOfStrokesOnSameHorizontalPlane", 4));

//		57. # Strokes Similar Height
		SPATIAL_CONTEXT.put("57. # Strokes Similar Height", CLASS_D_FEATURE.build(new SpatialContext(), "NumberOfStrokesSimilarHeight", 4));

//		58. # Strokes Vertically Overlapping
		SPATIAL_CONTEXT.put("58. # Strokes Vertically Overlapping", CLASS_D_FEATURE.build(new SpatialContext(), "NumberOfStrokesVerticallyOverlapping", 4));

//		91. # Vertically Close
		SPATIAL_CONTEXT.put("91. # Vertically Close", CLASS_D_FEATURE.build(new SpatialContext(), "NumberVerticallyClose", 4));
		
//		94. Average Curvature of Close Strokes
		SPATIAL_CONTEXT.put("94. Average Curvature of Close Strokes", CLASS_D_FEATURE.build(new SpatialContext(), "CloseStrokesAvgCurvature", 4));

//		98. Average Curvature of Close End Point Strokes
		SPATIAL_CONTEXT.put("98. Average Curvature of Close End Point Strokes", CLASS_D_FEATURE.build(new SpatialContext(), "CloseEndPointStrokesAvgCurvature", 4));

//		93. Average Density of Close Strokes
		SPATIAL_CONTEXT.put("93. Average Density of Close Strokes", CLASS_D_FEATURE.build(new SpatialContext(), "CloseStrokesAvgDensity", 4));

//		97. Average Density of Close End Strokes
		SPATIAL_CONTEXT.put("97. Average Density of Close End Strokes", CLASS_D_FEATURE.build(new SpatialContext(), "CloseEndPointStrokesAvgDensity", 4));

//		96. Average Length of Close End Point Strokes
		SPATIAL_CONTEXT.put("96. Average Length of Close End Point Strokes", CLASS_D_FEATURE.build(new SpatialContext(), "CloseEndPointStrokesAvgLength", 4));

//		92. Average Length of Close Strokes
		SPATIAL_CONTEXT.put("92. Average Length of Close Strokes", CLASS_D_FEATURE.build(new SpatialContext(), "CloseStrokesAvgLength", 4));

//		118. Divider Closest Stroke
		SPATIAL_CONTEXT.put("118. Divider Closest Stroke", CLASS_D_FEATURE.build(new SpatialContext(), "DividerResultClosestStroke", 4));

//		112. Is Contained
		SPATIAL_CONTEXT.put("112. Is Contained", CLASS_D_FEATURE.build(new SpatialContext(), "IsContained", 4));

//		113. Length of Closest Stroke
		SPATIAL_CONTEXT.put("113. Length of Closest Stroke", CLASS_D_FEATURE.build(new SpatialContext(), "LengthofClosestStroke", 4));

//		110. Smallest Distance Between Strokes from Start Point
		SPATIAL_CONTEXT.put("110. Smallest Distance Between Strokes from Start Point", CLASS_D_FEATURE.build(new SpatialContext(), "DistanceClosestStrokeEndPointfromStart", 4));

//		111. Smallest Distance Between Strokes from End Point
		SPATIAL_CONTEXT.put("111. Smallest Distance Between Strokes from End Point", CLASS_D_FEATURE.build(new SpatialContext(), "DistanceClosestStrokeEndPointfromEnd", 4));

//		20. Total # Strokes Intersecting
		SPATIAL_CONTEXT.put("20. Total # Strokes Intersecting", CLASS_D_FEATURE.build(new SpatialContext(), "TotalIntersectingStrokes", 4));

//		18. Total Intersections
		SPATIAL_CONTEXT.put("18. Total Intersections", CLASS_D_FEATURE.build(new SpatialContext(), "TotalIntersections", 4));
		
		return SPATIAL_CONTEXT;
	}

	/**
	 * Temporal context reuses single-stroke methods from Curvature, Density and Sizes on a
	 * neighbouring stroke, through CLASS_E (tag 5, previous) or CLASS_F (tag 6, next). The same
	 * method name therefore appears under two keys that differ only in delegator and tag. Pairwise
	 * methods from TemporalContext use B/C, G/H or J/K in the same way. The map key is the only
	 * thing that makes each entry unique.
	 */
	public static Map<String, IDelegate> temporalContextDictionary(){
		TEMPORAL_CONTEXT = new HashMap<>();
		
//		103. Curvature of Previous Stroke
		TEMPORAL_CONTEXT.put("103. Curvature of Previous Stroke", CLASS_E_FEATURE.build(new Curvature(), "TotalAngle", 5));
		
//		104. Curvature of Next Stroke
		TEMPORAL_CONTEXT.put("104. Curvature of Next Stroke", CLASS_F_FEATURE.build(new Curvature(), "TotalAngle", 6));

//		101. Density of Previous Stroke
		TEMPORAL_CONTEXT.put("101. Density of Previous Stroke", CLASS_E_FEATURE.build(new Density(), "GestureLengthBboxSize", 5));

//		102. Density of Next Stroke
		TEMPORAL_CONTEXT.put("102. Density of Next Stroke", CLASS_F_FEATURE.build(new Density(), "GestureLengthBboxSize", 6));

//		26. Distance from last stroke
		TEMPORAL_CONTEXT.put("26. Distance from last stroke", CLASS_C_FEATURE.build(new TemporalContext(), "GetDistanceBetweenStrokes", 3));

//		25. Distance to next stroke
		TEMPORAL_CONTEXT.put("25. Distance to next stroke", CLASS_B_FEATURE.build(new TemporalContext(), "GetDistanceBetweenStrokes", 2));

//		100. Length of Next Stroke
		TEMPORAL_CONTEXT.put("100. Length of Next Stroke", CLASS_F_FEATURE.build(new Sizes(), "StrokeLength", 6));

//		99. Length of Previous Stroke
		TEMPORAL_CONTEXT.put("99. Length of Previous Stroke", CLASS_E_FEATURE.build(new Sizes(), "StrokeLength", 5));

//		59. Log Time Difference From Previous
		TEMPORAL_CONTEXT.put("59. Log Time Difference From Previous", CLASS_C_FEATURE.build(new TemporalContext(), "LogTimeDifference", 3));

//		60. Log Time Difference To Next
		TEMPORAL_CONTEXT.put("60. Log Time Difference To Next", CLASS_B_FEATURE.build(new TemporalContext(), "LogTimeDifference", 2));

//		61. Log Start Time From Previous
		TEMPORAL_CONTEXT.put("61. Log Start Time From Previous", CLASS_C_FEATURE.build(new TemporalContext(), "LogStartTimeDifference", 3));

//		62. Log Start Time To Next
		TEMPORAL_CONTEXT.put("62. Log Start Time To Next", CLASS_B_FEATURE.build(new TemporalContext(), "LogStartTimeDifference", 2));

//		72. Next Stroke Divider Result
		TEMPORAL_CONTEXT.put("72. Next Stroke Divider Result", CLASS_K_FEATURE.build(new TemporalContext(), "DividerResultNext", 11));

//		71. Previous Stroke Divider Result
		TEMPORAL_CONTEXT.put("71. Previous Stroke Divider Result", CLASS_J_FEATURE.build(new TemporalContext(), "DividerResultPrevious", 10));

//		12. Speed From Last Stroke
		TEMPORAL_CONTEXT.put("12. Speed From Last Stroke", CLASS_C_FEATURE.build(new TemporalContext(), "GetSpeedBetweenStrokes", 3));

//		11. Speed Till Next Stroke
		TEMPORAL_CONTEXT.put("11. Speed Till Next Stroke", CLASS_B_FEATURE.build(new TemporalContext(), "GetSpeedBetweenStrokes", 2));

//		10. Time From Last Stroke
		TEMPORAL_CONTEXT.put("10. Time From Last Stroke", CLASS_C_FEATURE.build(new TemporalContext(), "GetTimeToNext", 3));

//		9. Time Till Next Stroke
		TEMPORAL_CONTEXT.put("9. Time Till Next Stroke", CLASS_B_FEATURE.build(new TemporalContext(), "GetTimeToNext", 2));

//		63. X Start Point Difference
		TEMPORAL_CONTEXT.put("63. X Start Point Difference", CLASS_G_FEATURE.build(new TemporalContext(), "XYDifferenceStartPoint", 7));

//		65. X Difference Between Strokes
		TEMPORAL_CONTEXT.put("65. X Difference Between Strokes", CLASS_G_FEATURE.build(new TemporalContext(), "XYDifferenceBetweenStrokes", 7));

//		64. Y Start Point Difference
		TEMPORAL_CONTEXT.put("64. Y Start Point Difference", CLASS_H_FEATURE.build(new TemporalContext(), "XYDifferenceStartPoint", 8));

//		66. Y Difference Between Strokes
		TEMPORAL_CONTEXT.put("66. Y Difference Between Strokes", CLASS_H_FEATURE.build(new TemporalContext(), "XYDifferenceBetweenStrokes", 8));



		// Holds 24 entries, one for each label listed above.
		return TEMPORAL_CONTEXT;
	}
	
	/**
	 * Builds a new empty map and stores it in PAIRED_FEATURES. Nothing is ever added, so callers
	 * always get an empty map.
	 */
	public static Map<String, IDelegate> PairedFeaturesDictionary(){
		PAIRED_FEATURES = new HashMap<>();
		
		return PAIRED_FEATURES;
	}
	
}

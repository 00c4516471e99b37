/*
 * Empty class with no fields or methods; it holds no serialization logic.
 */
package com.zaltelin.cs.ink;

public class StrokeCollectionSerializer {
}

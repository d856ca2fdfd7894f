/*
 * Computes the great-circle distance between two points given as longitude and latitude in
 * degrees, using the spherical law of cosines. Callers reach it through getInstance, which creates
 * one shared instance lazily under a lock.
 */
package app.util;

/**
 *  Geo Distance.
 */
public class GeoDistance
{
    public static GeoDistance instance;
    public double pi          = 3.14159265359;
    public double twoPi       = 6.28318530712;
    public double degToRad    = 0.01745329252;
    public double earthRadius = 6370693.5;
    
    public static synchronized GeoDistance getInstance() 
    {
        if (instance == null) instance = new GeoDistance();
        return instance;
    }
    
    /**
     * Get distance.
     * @param x1 | longtitude 
     * @param y1 | latitude
     * @param x2 | longtitude
     * @param y2 | latitude
     * @return int | distance
     */
    public int getDistance(double x1, double y1, double x2, double y2)
    {
        x1 *= degToRad;
        y1 *= degToRad;
        x2 *= degToRad;
        y2 *= degToRad;
        
        double total = Math.sin(y1) * Math.sin(y2) + 
                       Math.cos(y1) * Math.cos(y2) * 
                       Math.cos(x1 - x2);
        
        // Rounding can push the cosine sum just past 1 or -1, where Math.acos returns NaN.
        // Clamping also keeps two identical points at acos(1) = 0.
        if      (total > 1)  total =  1;
        else if (total < -1) total = -1;
        
        total = Math.acos(total);
        
        // The central angle is scaled by earthRadius and truncated toward zero.
        return (int)(earthRadius * total);
    }
}

/*
 * Mutable rectangle with an overlap test and in-place clipping to the overlap.
 */
package in.veltafen.game.objects;

public class XYRect 
{
 public int x, y, width, height;
 int overlapWidth;
 int overlapHeight;
 
 public XYRect(XYRect rect)
 {
  this(rect.x, rect.y, rect.width, rect.height);
 }
 
 public XYRect(int x, int y, int width, int height)
 {
  this.x = x;
  this.y = y;
  this.width = width;
  this.height = height;
 }
 
 public boolean intersects(XYRect aRect) 
 { 
  int xl = Math.max(x, aRect.x);
  int xr = Math.min(x+width, aRect.x+aRect.width);
  // Edges that only touch don't count: x 0 width 10 against x 10 gives xl equal to xr.
  if(xl>=xr)
    return false;
  int yt = Math.max(y, aRect.y); 
  int yb = Math.min(y+height, aRect.y+aRect.height);
  if(yt>=yb)
    return false;
  return true; 
 }
 
 /**
  * Replaces this rectangle with the overlap, as overlap does, and keeps its size in overlapWidth
  * and overlapHeight.
  */
 public void intersect(XYRect xyRect)
 {
  overlap(xyRect);
  overlapWidth = width;
  overlapHeight = height;
 }
 
 /**
  * Clips in place without testing for overlap; disjoint rectangles leave zero or negative width or
  * height, as x 0 width 10 against x 15 width 5 gives width -5.
  */
 public void overlap(XYRect xyRect)
 {
  int xl = Math.max(x, xyRect.x);
  int yt = Math.max(y, xyRect.y); 
  int xr = Math.min(x+width, xyRect.x+xyRect.width);
  int yb = Math.min(y+height, xyRect.y+xyRect.height);
  x = xl;
  y = yt;
  width  = xr-x;
  height = yb-y;  
 }
}

/*
 * Tracks an arm's position and direction, moving it by offsets within bounds.
 */
package solreLix;

public class Arm
{

   public int xcoor; 
   public int ycoor;    
   public int direction;
   
   public Arm(int x, int y, int dir)
   {
       xcoor = x;
       ycoor = y;
	   direction = dir;
   }

   public void move(int dx, int dy)
   {
	   xcoor += dx;
       ycoor += dy;
	   // x is bounded on one side only, chosen by direction; y always stays within 21 to 107.
	   if(direction == 1 && xcoor < 0) xcoor = 0;
	   if(direction == 2 && xcoor > 90) xcoor = 90;
	   if(ycoor < 21) ycoor = 21;
	   if(ycoor > 107) ycoor = 107;
   }
}

/*
 * Holds one fish's position, speed, image, run limit and good flag; move adds speed to ycoor each
 * call.
 */
package solreLix;

import javax.microedition.lcdui.Image;

public class Fish
{
	protected int lane = 0;
	protected int speed = 1;
	protected int xcoor;
	protected int ycoor;
	protected Image img;
	protected int maxrun;
	protected boolean isGood;
	public Fish(int x, int y, int mr)
	{
		xcoor = x;
		ycoor = y;
		maxrun = mr;
		isGood = true;
	}

	public void move()
	{
		ycoor+=speed;
	}
}

/*
 * A heads-up display item: an animated icon with either a text value or a percentage bar drawn to
 * its right. Each draw call advances the icon frame, so the animation rate follows the redraw
 * rate.
 */
package in.veltafen.game.objects;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PowerSprite {

	private Image bitmap[];
	protected XYRect rect;
	private int frameCount;
	private int color = 0;

	public PowerSprite(Image bitmap[], int x, int y) {
		this.bitmap = bitmap;
		rect = new XYRect(x, y, bitmap[0].getWidth(), bitmap[0].getHeight());
	}

	/**
	 * contentWidth adds room right of the icon for the bar drawn by draw(Graphics, int).
	 */
	public PowerSprite(Image bitmap[], int x, int y, int contentWidth,
			int color) {
		this.bitmap = bitmap;
		this.color = color;
		// The rectangle's width includes the bar space, which the bar drawing measures from.
		rect = new XYRect(x, y, bitmap[0].getWidth() + contentWidth,
				bitmap[0].getHeight());
	}

	protected void draw(Graphics g, String value) {
		g.drawImage(bitmap[frameCount], rect.x, rect.y, 0);
		frameCount++;
		frameCount %= bitmap.length;
		Font font = g.getFont();
		g.setColor(color);
		// Text starts one pixel past the rectangle and is centred vertically on the icon.
		g.drawString(value, rect.x + rect.width + 1, rect.y
				+ ((rect.height - g.getFont().getHeight()) >> 1), 0);
		g.setFont(font);
	}

	protected void draw(Graphics g, int percent) {
		g.drawImage(bitmap[frameCount], rect.x, rect.y, 0);
		frameCount++;
		frameCount %= bitmap.length;
		g.setColor(color);
		int barOffset = bitmap[0].getWidth() + 1;
		// Icon width 16 and content 50 give width 66, offset 17 and a 49-pixel bar; 50 percent
		// fills 24 pixels, a half-height band starting a quarter down.
		g.fillRect(rect.x + barOffset, rect.y + (rect.height >> 2), (rect.width
				- barOffset)
				* percent / 100, rect.height >> 1);
		g.drawRect(rect.x + barOffset, rect.y + (rect.height >> 2), rect.width
				- barOffset, rect.height >> 1);
	}

	public void setColor(int color) {
		this.color = color;
	}
}

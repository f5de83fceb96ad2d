package in.veltafen.doodleCopter.common;

import javax.microedition.lcdui.Image;

/**
 * This class contains methods which are used to scaled an image to the required
 * size.
 */
public class ScaleImage {
	/**
	 * Use this function to either shrink or enlarge an image.
	 * 
	 * @param imgOldImage
	 *            Image to be scaled.
	 * @param iNewWidth
	 *            New Width of the image.
	 * @param iNewHeight
	 *            New Height of the image.
	 */
	public static Image CreateScaledImage(Image imgOldImage, int iNewWidth,
			int iNewHeight) throws IllegalArgumentException {

		// populate old image and size arrays

		int iOldWidth = imgOldImage.getWidth();
		int iOldHeight = imgOldImage.getHeight();
		// Nearest-neighbour sampling: each new pixel copies the old pixel at the proportional
		// position. Halving a 100-pixel row copies every second pixel.
		int[] iOldRGBArray = new int[iOldWidth * iOldHeight];
		imgOldImage.getRGB(iOldRGBArray, 0, iOldWidth, 0, 0, iOldWidth,
				iOldHeight);
		int[] iNewRGBArray = new int[iNewWidth * iNewHeight];

		// calculate the RGB data of each pixel based on values from old image

		for (int yy = 0; yy < iNewHeight; yy++) {
			// Multiplying first keeps dy below iOldHeight, so the source index stays in range.
			int dy = yy * iOldHeight / iNewHeight;

			for (int xx = 0; xx < iNewWidth; xx++) {
				int dx = xx * iOldWidth / iNewWidth;
				iNewRGBArray[iNewWidth * yy + xx] = iOldRGBArray[iOldWidth * dy
						+ dx];
			}
		}

		// create new image

		return Image.createRGBImage(iNewRGBArray, iNewWidth, iNewHeight,
				true);
	}
}

/*
 * Draws buttons from a matching pair of unfocused and focused images loaded from a theme folder
 * and scaled to a percentage of the screen. One form draws a single button at a position set in
 * the constructor, with its label centered. The popup form needs drawBaseImage to run first,
 * because it reads the base image and position recorded there. It then places two buttons centered
 * in the left and right halves of the base image's lower half, with a wrapped message above them,
 * and records their positions for the getters. The focus flags, set through the setters, decide
 * which buttons get the focused image drawn over them.
 */
package in.veltafen.doodleCopter.common;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class YeloFocus {

    /**
     * Left and right flags serve the two-button popup draw, and IsFocus serves the single-button
     * draw.
     */
    public boolean IsFocusLeft = false;
    public boolean IsFocusRight = false;
    public boolean IsFocus = false;
    private String Focusbutton;
    private String Unfocusbutton;
    private String theme = "";
    private int x_coor;
    private int y_coor;
    private Image button_img;
    private Image button_focus;
    private String textOnImage;
    int textColor;
    private Image baseImage;
    private int baseImagewidth;
    private int baseImageHeight;
    private int baseImageX;
    private int baseImageY;
    private int leftX;
    private int y1;
    private int rightX;

    /**
     * Both images are scaled to imageWidthRatio and imageHeightRatio percent of the screen, so
     * Config's screen size must be set first. percentsX places the left edge within the free
     * width: on a 480-wide screen with a 200-wide button, 50 gives (480 - 200) * 50 / 100 = 140,
     * which centers the button. percentsY is a percent of the full height.
     */
    public YeloFocus(String fimg, String unfimg, int percentsX, int percentsY,
                     String _theme, int imageWidthRatio, int imageHeightRatio,
                     String _textonImage, int textColor) {
        this.Focusbutton = fimg;
        this.Unfocusbutton = unfimg;
        this.theme = _theme;
        button_img = ScaleImage.CreateScaledImage(Config.getFolderImage(
                this.theme, this.Unfocusbutton), Config.SCREEN_WIDTH
                * imageWidthRatio / 100, Config.SCREEN_HEIGHT
                * imageHeightRatio / 100);
        button_focus = ScaleImage.CreateScaledImage(Config.getFolderImage(
                this.theme, this.Focusbutton), Config.SCREEN_WIDTH
                * imageWidthRatio / 100, Config.SCREEN_HEIGHT
                * imageHeightRatio / 100);
        this.x_coor = (Config.SCREEN_WIDTH - button_img.getWidth()) * percentsX
                / 100;
        this.y_coor = Config.SCREEN_HEIGHT * percentsY / 100;
        this.textOnImage = _textonImage;
        this.textColor = textColor;

    }

    public void draw(Graphics g, int ANCH) {
        g.drawImage(button_img, x_coor, y_coor, ANCH);
        // The focused image is drawn over the unfocused one rather than in its place, so the base
        // button always shows under it.
        if (IsFocus) {
            g.drawImage(button_focus, x_coor, y_coor, ANCH);
        }
        g.setColor(this.textColor);
        // The field font is set by its initializer before the constructor body runs, so it is
        // ready even though it is declared further down.
        g.setFont(font);

        g.drawString(this.textOnImage, x_coor
                        + (getImageWidth() - (g.getFont()
                        .stringWidth(this.textOnImage))) / 2,
                y_coor + (getImageHeight() - (g.getFont().getHeight())) / 2, ANCH);

    }

    public int getXCoordinate() {
        return x_coor;
    }

    public int getYCoordinate() {
        return y_coor;
    }

    /**
     * Records the image and its position; the two-button draw reads them, so this call must come
     * first on each popup draw.
     */
    public void drawBaseImage(Graphics g, Image baseImage, int x, int y) {
        g.drawImage(baseImage, x, y, 0);
        this.baseImage = baseImage;
        this.baseImageX = x;
        this.baseImageY = y;
    }

    /**
     * Small bold font for the popup's button labels; the message uses the larger font.
     */
    Font font1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public void draw(Graphics g, String leftText, String rightText,
                     String exitMessage, int textColor, int ANCH) {
        // Base image size, as set by drawBaseImage
        baseImagewidth = baseImage.getWidth();
        baseImageHeight = baseImage.getHeight();
        g.setColor(textColor);
        g.setFont(font1);
        // Draw Left Button

        leftX = baseImageX + (baseImagewidth / 2 - button_img.getWidth()) / 2;
        // Centers the buttons vertically in the top half, then moves them down half the base
        // height. With a base at y 100 and height 200 and a 40-high button, the top half gives 130
        // and the shift gives 230, centered in the range 200 to 300.
        y1 = (baseImageY + (baseImageHeight / 2 - button_img.getHeight()) / 2);
        y1 += (baseImageHeight / 2);

        g.drawImage(button_img, leftX, y1, ANCH);
        if (IsFocusLeft) {
            g.drawImage(button_focus, leftX, y1, ANCH);
        }
        g
                .drawString(
                        leftText,
                        leftX
                                + (button_img.getWidth() - (g.getFont()
                                .stringWidth(leftText))) / 2,
                        y1
                                + (button_img.getHeight() - (g.getFont()
                                .getHeight())) / 2, 0);

        // Draw Right Button
        rightX = baseImageX + baseImagewidth / 2
                + (baseImagewidth / 2 - button_img.getWidth()) / 2;
        g.drawImage(button_img, rightX, y1, ANCH);
        if (IsFocusRight) {
            g.drawImage(button_focus, rightX, y1, ANCH);
        }
        g.drawString(
                rightText,
                rightX
                        + (button_img.getWidth() - (g.getFont()
                        .stringWidth(rightText))) / 2,
                y1
                        + (button_img.getHeight() - (g.getFont()
                        .getHeight())) / 2, 0);
        // Draw Exit Message
        g.setColor(Config.POP_UP_TEXT_COLOR);

        // The y offset uses the height of font1, which is still the current font when the
        // arguments are evaluated. drawMultilineString then switches to the medium font and
        // centers the message across the full base width.
        Config.drawMultilineString(g, font, exitMessage, baseImageX,
                baseImageY + (g.getFont().getHeight()), 0, baseImagewidth);
    }

    /**
     * Left, right and y values come from the latest two-button draw and are 0 before the first
     * one.
     */
    public int getLeftX() {
        return leftX;
    }

    public int getRightX() {
        return rightX;
    }

    public int getY() {
        return y1;
    }

    public int getImageWidth() {
        return button_img.getWidth();
    }

    public int getImageHeight() {
        return button_img.getHeight();
    }

    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    public void setFocusLeft(boolean isFocusLeft) {
        IsFocusLeft = isFocusLeft;
    }

    public void setFocusRight(boolean isFocusRight) {
        IsFocusRight = isFocusRight;
    }

    public void setFocus(boolean isFocus) {
        IsFocus = isFocus;
    }
}

/*
 * Draws a message box near the bottom of the screen. setTextAndButtons wraps the text and sets the
 * three commands held by Screen, and paint draws the box, the centred lines, and finally Screen's
 * own painting on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class MessageDialog extends Screen
{

    public String[] lines;
    public boolean focused = false;


    public final void setTextAndButtons(String text, TaskEntry left, TaskEntry right, TaskEntry center)
	{
        // The text is wrapped to the screen width less 40, which leaves room inside the box inset
        // 8 pixels on each side.
        lines = Fonts.normalFont.wrapText(text, Game.screenWidth - 40);
        super.leftCommand = left;
        super.rightCommand = right;
        super.centerCommand = center;
    }

    public final void paint(Graphics g)
	{
        int shiftY = 0;
        // On screens shorter than 200 pixels, the box and text move down by 10.
        if(Game.screenHeight < 200)
            shiftY += 10;
        // A focused dialog gets a panel, otherwise a frame; either is 69 pixels tall with its top
        // at screenHeight - 102 + shiftY. On a 320-pixel screen the top is 218.
        if(focused)
            Game.renderer.drawPanel(g, 8, Game.screenHeight - 20 - 80 - 2 + shiftY, Game.screenWidth - 16, 69);
        else
            Game.renderer.drawFrame(g, 8, Game.screenHeight - 20 - 80 - 2 + shiftY, Game.screenWidth - 16, 69);
        // The text block is centred on screenHeight - 70. For example, 3 lines of 12 pixels start
        // 18 pixels above that point.
        int y = Game.screenHeight - 20 - 50 - (lines.length * Fonts.normalFont.getLineHeight() >> 1) + shiftY;
        for(int i = 0; i < lines.length; i++)
        {
            Fonts.normalFont.drawString(g, lines[i], Game.centerX, y, 2);
            y += Fonts.normalFont.getLineHeight();
        }

        // Runs after the box and text are drawn, so whatever Screen paints appears over them.
        super.paint(g);
    }

    public final void update()
	{
        super.update();
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("fg");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
		
		static
		{
			CalraRel.classLoaded("fg");
		}

}

package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class MessageDialog extends Screen
{

    public String[] lines;
    public boolean focused = false;


    public final void setTextAndButtons(String text, TaskEntry taskEntry, TaskEntry task, TaskEntry taskEntry2)
	{
        lines = Fonts.font.wrap(text, Game.screenWidth - 40);
        super.leftTask = taskEntry;
        super.centerTask = task;
        super.rightTask = taskEntry2;
    }

    public final void paint(Graphics g)
	{
        int s = 0;
        if(Game.screenHeight < 200)
            s += 10;
        if(focused)
            Game.frame.drawActiveFrame(g, 8, Game.screenHeight - 20 - 80 - 2 + s, Game.screenWidth - 16, 69);
        else
            Game.frame.drawFrame(g, 8, Game.screenHeight - 20 - 80 - 2 + s, Game.screenWidth - 16, 69);
        int y = Game.screenHeight - 20 - 50 - (lines.length * Fonts.font.getHeight() >> 1) + s;
        for(int i = 0; i < lines.length; i++)
        {
            Fonts.font.drawString(g, lines[i], Game.centerX, y, 2);
            y += Fonts.font.getHeight();
        }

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

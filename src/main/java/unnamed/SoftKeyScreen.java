package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public abstract class SoftKeyScreen
{
    Command2 leftButton;
    Command2 centerButton;
    Command2 rightButton;

    public void paint(Graphics g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameState.width, GameState.height);
        GameState.painter.drawSoftKeyBar(g);
        if(leftButton != null)
            TextRenderer.instance.drawString(g, leftButton.text, 5, GameState.height - TextRenderer.instance.getHeight() - Widget.bModifiers / 2 + TextRenderer.instance.getHeight() / 2, 0);
        if(centerButton != null)
            TextRenderer.instance.drawString(g, centerButton.text, GameState.centerX, GameState.height - TextRenderer.instance.getHeight() - Widget.bModifiers / 2 + TextRenderer.instance.getHeight() / 2, 2);
        if(rightButton != null)
            TextRenderer.instance.drawString(g, rightButton.text, GameState.width - 5, GameState.height - TextRenderer.instance.getHeight() - Widget.bModifiers / 2 + TextRenderer.instance.getHeight() / 2, 1);
    }

    public void onKey(int i)
    {
    }

    public void handleInput()
    {
        if(GameState.pointerUp)
        {
            for(int i = 0; i < 3; i++)
                if(GameState.isPointerInside(Widget.hotspots[i].x, Widget.hotspots[i].y, 40, 22))
                {
                    switch(i)
                    {
                    case 0:
                        if(leftButton != null && leftButton.task != null)
                            leftButton.task.execute();
                        break;
                    case 1:
                        if(centerButton != null && centerButton.task != null)
                            centerButton.task.execute();
                        break;
                    case 2:
                        if(rightButton != null && rightButton.task != null)
                            rightButton.task.execute();
                        break;
                    }
                }

            GameState.pointerUp = false;
        }
        if(GameState.keyPressed[5])
        {
            GameState.keyPressed[5] = false;
            if(centerButton != null && centerButton.task != null)
                centerButton.task.execute();
        }
        if(GameState.keyPressed[12])
        {
            GameState.keyPressed[12] = false;
            if(leftButton != null && leftButton.task != null)
                leftButton.task.execute();
        }
        if(GameState.isRimDevice)
        {
            if(GameState.keyReleased[13])
            {
                GameState.keyReleased[13] = false;
                if(rightButton != null && rightButton.task != null)
                    rightButton.task.execute();
            }
        } else
        if(GameState.keyPressed[13])
        {
            GameState.keyPressed[13] = false;
            if(rightButton != null && rightButton.task != null)
                rightButton.task.execute();
        }
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pl"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pl");
    }
}

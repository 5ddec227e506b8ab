/*
 * Base for screens with a three-slot soft-key bar, where each slot holds an optional label and
 * task. paint draws the bar and its labels. handleInput runs a slot's task for a tap on its
 * hotspot or for its key, clearing the input flag first so one press fires only once.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public abstract class SoftKeyScreen
{
    Message3 leftButton;
    Message3 centerButton;
    Message3 rightButton;

    public void paint(Graphics g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
        va.background.drawSoftKeyBar(g);
        // Labels share one baseline: left at x 5, centre at screenCenterX, right at screenWidth -
        // 5, with alignment codes 0, 2 and 1. With height 320, line height 16 and bottomMargin 24,
        // y is 320 - 16 - 12 + 8 = 300.
        if(leftButton != null)
            FontRenderer.instance.drawString(g, leftButton.text, 5, va.screenHeight - FontRenderer.instance.getLineHeight() - Widget.bottomMargin / 2 + FontRenderer.instance.getLineHeight() / 2, 0);
        if(centerButton != null)
            FontRenderer.instance.drawString(g, centerButton.text, va.screenCenterX, va.screenHeight - FontRenderer.instance.getLineHeight() - Widget.bottomMargin / 2 + FontRenderer.instance.getLineHeight() / 2, 2);
        if(rightButton != null)
            FontRenderer.instance.drawString(g, rightButton.text, va.screenWidth - 5, va.screenHeight - FontRenderer.instance.getLineHeight() - Widget.bottomMargin / 2 + FontRenderer.instance.getLineHeight() / 2, 1);
    }

    public void onKey(int keyCode)
    {
    }

    public void handleInput()
    {
        if(va.pointerUp)
        {
            // Hotspot indexes 0, 1 and 2 map to the left, centre and right slots, each tested as a
            // 40 by 22 box. pointerUp is cleared afterwards, so the tap is consumed even when no
            // hotspot matched.
            for(int i = 0; i < 3; i++)
                if(va.isPointerInside(Widget.hotspots[i].currentX, Widget.hotspots[i].currentY, 40, 22))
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

            va.pointerUp = false;
        }
        // Key flags 5, 12 and 13 trigger the centre, left and right slots; a slot without a button
        // or task swallows the key.
        if(va.keyPressed[5])
        {
            va.keyPressed[5] = false;
            if(centerButton != null && centerButton.task != null)
                centerButton.task.execute();
        }
        if(va.keyPressed[12])
        {
            va.keyPressed[12] = false;
            if(leftButton != null && leftButton.task != null)
                leftButton.task.execute();
        }
        // On devices flagged as RIM, the right slot fires when key 13 is released instead of when
        // it is pressed.
        if(va.isRimDevice)
        {
            if(va.keyReleased[13])
            {
                va.keyReleased[13] = false;
                if(rightButton != null && rightButton.task != null)
                    rightButton.task.execute();
            }
        } else
        if(va.keyPressed[13])
        {
            va.keyPressed[13] = false;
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

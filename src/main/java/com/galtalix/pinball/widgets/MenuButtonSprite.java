/*
 * An invisible touch area that shows two selector sprites while a touch is held inside it. Touch
 * down shows them, moving keeps them shown only while the point stays within the box centred on
 * x,y, and touch up hides them. The selectors are drawn after the base sprite on every frame.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;

import com.agilengine.Sprites.HiddenSprite;
import com.agilengine.Sprites.SimpleSprite;

public class MenuButtonSprite extends HiddenSprite
{
    private SimpleSprite selector1;
    private SimpleSprite selector2;

    public MenuButtonSprite(SimpleSprite select1, SimpleSprite select2, int x, int y, int width, int height)
    {
        super(x, y, width, height);

        selector1 = select1;
        selector2 = select2;

        // The selectors start hidden, so they appear only during a touch.
        selector1.visible = false;
        selector2.visible = false;
    }


    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);

        selector1.draw(canvas);
        selector2.draw(canvas);
    }

    @Override
    public void onTouchDown(float x, float y)
    {
        super.onTouchDown(x, y);

        selector1.visible = true;
        selector2.visible = true;
    }

    @Override
    public void onTouchMove(float x, float y)
    {
        super.onTouchMove(x, y);

        // The bounds are strict around the centre. With x 100 and width 80 the point must lie
        // between 60 and 140, and the edges themselves count as outside.
        if (x > this.x - width / 2 && x < this.x + width / 2 && y > this.y - height / 2 && y < this.y + height / 2)
        {
            selector1.visible = true;
            selector2.visible = true;
        }
        else
        {
            selector1.visible = false;
            selector2.visible = false;
        }
    }

    @Override
    public void onTouchUp(float x, float y)
    {
        super.onTouchUp(x, y);

        // Hiding on release means a selector never stays lit after the finger lifts, even if the
        // touch ended inside.
        selector1.visible = false;
        selector2.visible = false;
    }
}

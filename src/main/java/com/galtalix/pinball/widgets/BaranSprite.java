/*
 * A circle sprite that shows its light sprite for Constants.LIGHT_TIME milliseconds after each
 * select() call and otherwise draws nothing. The body is stored but never used here.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;
import android.graphics.Color;

import com.galtalix.pinball.Constants;
import com.agilengine.Sprites.CircleSprite;
import com.badlogic.gdx.physics.box2d.Body;

public class BaranSprite extends CircleSprite
{
    public boolean selected;

    public SimpleSpriteLight sprite;

    private long lastSelectTime;

    protected Body body;

    public BaranSprite(SimpleSpriteLight sprite, int x, int y, int radius)
    {
        super(x, y, radius, Color.RED);

        this.sprite = sprite;
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (selected)
        {
            // The timeout is checked during drawing. The frame that finds the time has run out
            // still draws the light once, and later frames skip it until select() runs again.
            selected = System.currentTimeMillis() - lastSelectTime < Constants.LIGHT_TIME;

            sprite.draw(canvas);
        }
    }

    public void setBody(Body body)
    {
        this.body = body;
    }

    public void select()
    {
        selected = true;
        lastSelectTime = System.currentTimeMillis();
    }
}

/*
 * A circle sprite that draws its attached sprite for Constants.LIGHT_TIME milliseconds after each
 * select() call and otherwise draws nothing. The body is stored but never read here.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;
import android.graphics.Color;

import com.galtalix.pinball.Constants;
import com.agilengine.Sprites.CircleSprite;
import com.agilengine.Sprites.Sprite;
import com.badlogic.gdx.physics.box2d.Body;

public class CarSprite extends CircleSprite
{
    private boolean selected;

    protected Body body;

    public Sprite sprite;

    private long lastSelectTime;

    public CarSprite(Sprite sprite, int x, int y, int radius)
    {
        super(x, y, radius, Color.RED);

        this.sprite = sprite;
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (selected)
        {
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
        // Calling select() while already lit restarts the timer, so the light stays on for a full
        // LIGHT_TIME from the latest call.
        selected = true;

        lastSelectTime = System.currentTimeMillis();
    }
}

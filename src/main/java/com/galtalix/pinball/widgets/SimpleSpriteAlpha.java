/*
 * Draws a texture centred on x,y with a fixed translucency set once at construction, without
 * scaling or rotation.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;

import com.agilengine.Base.Texture;
import com.agilengine.Sprites.Sprite;

public class SimpleSpriteAlpha extends Sprite
{

    private float half_height;
    private float half_width;
    private Texture texture;

    public SimpleSpriteAlpha(Texture texture, int x, int y, float alpha)
    {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = texture.width;
        this.height = texture.height;

        // The half sizes are cached, so later changes to width or height do not move the image.
        half_width = this.width * 0.5f;
        half_height = this.height * 0.5f;

        // Alpha 0..1 maps to the paint's 0..255 range, so 0.4 gives 102.
        paint.setAlpha((int) (alpha*255));
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (visible)
            canvas.drawBitmap(texture.bitmap, x - half_width, y - half_height, paint);
    }
}

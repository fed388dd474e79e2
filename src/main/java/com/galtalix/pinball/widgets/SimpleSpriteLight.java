/*
 * Draws a texture centred on x,y at full size whenever visible is set, with no rotation, no
 * scaling and without the sprite's paint.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;

import com.agilengine.Base.Texture;
import com.agilengine.Sprites.Sprite;

public class SimpleSpriteLight extends Sprite
{
    private Texture texture;
    private float half_width;
    private float half_height;

    public SimpleSpriteLight(Texture texture, int x, int y)
    {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = texture.width;
        this.height = texture.height;

        // The half sizes are cached once, so the drawn position depends only on x and y
        // afterwards.
        half_width = this.width * 0.5f;
        half_height = this.height * 0.5f;
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (visible)
        {
            // A null paint draws with default settings, so alpha or other paint changes on this
            // sprite have no effect.
            canvas.drawBitmap(texture.bitmap, x - half_width, y - half_height, null);
        }
    }
}

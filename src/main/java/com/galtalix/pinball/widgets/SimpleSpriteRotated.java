/*
 * Draws a texture rotated by angle about a point set by rotateCenterX and rotateCenterY as
 * fractions of the texture size.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.agilengine.Base.Texture;
import com.agilengine.Sprites.Sprite;

public class SimpleSpriteRotated extends Sprite
{
    private float pX, pY;
    private Texture texture;
    private Matrix matrix = new Matrix();

    public SimpleSpriteRotated(Texture texture, int x, int y)
    {
        this.texture = texture;
        this.x = x;
        this.y = y;

        this.width = texture.width;
        this.height = texture.height;

        // The top-left corner is fixed here from the starting position and scale. Later changes to
        // x, y or scale do not move the drawn image; only changes to angle take effect.
        pX = x - width * scaleX / 2;
        pY = y - height * scaleY / 2;
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (visible)
        {
            matrix.reset();
            matrix.postRotate(angle, width * rotateCenterX, height * rotateCenterY);
            matrix.postTranslate(pX, pY);

            canvas.drawBitmap(texture.bitmap, matrix, paint);
        }
    }
}

/*
 * Draws a texture scaled by scaleX and scaleY and centred on x,y, recomputing the corner each
 * frame so that position and scale changes apply.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.agilengine.Base.Texture;
import com.agilengine.Sprites.Sprite;

public class SimpleSpriteScaled extends Sprite
{
    private float pX, pY;
    private Texture texture;
    private Matrix matrix = new Matrix();

    public SimpleSpriteScaled(Texture texture, int x, int y)
    {
        this.texture = texture;
        this.x = x;
        this.y = y;

        this.width = texture.width;
        this.height = texture.height;
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (visible)
        {
            // Scaling is about the origin, so the corner sits half the scaled size from the
            // centre. A texture 100 wide at scale 2, centred at x 300, starts at x 200.
            pX = x - width * scaleX / 2;
            pY = y - height * scaleY / 2;

            matrix.reset();
            matrix.postScale(scaleX, scaleY);
            matrix.postTranslate(pX, pY);

            canvas.drawBitmap(texture.bitmap, matrix, paint);
        }
    }
}

/*
 * Draws a textured sprite centred on its x,y position, rotated about the texture centre and
 * stretched horizontally by both its own scaleX and Porter.SCALE_X. It also stores a physics Body
 * given after construction, but nothing in this class reads that body.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.agilengine.Base.Porter;
import com.agilengine.Base.Texture;
import com.agilengine.Sprites.Sprite;
import com.badlogic.gdx.physics.box2d.Body;

public class BallSprite extends Sprite
{
    private float pX;
    private float pY;
    protected Matrix matrix = new Matrix();
    private int border = 0;
    /**
     * These are the unscaled texture size used for drawing. width and height also add border,
     * which stays 0 here, so the two pairs match.
     */
    private float real_width, real_height;

    public Texture mTexture;
    public Body body;

    public BallSprite(Texture texture, int x, int y)
    {
        mTexture = texture;
        this.x = x;
        this.y = y;

        if (mTexture != null)
        {
            real_width = mTexture.width;
            real_height = mTexture.height;

            this.width = mTexture.width + border;
            this.height = mTexture.height + border;
        }

        // Rotation happens about the texture centre, because draw() multiplies these fractions by
        // real_width and real_height.
        rotateCenterX = 0.5f;
        rotateCenterY = 0.5f;
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (visible)
        {
            // This is the top-left corner that centres the scaled image on x,y. Only the
            // horizontal offset includes Porter.SCALE_X, which matches the postScale below.
            pX = x - real_width * scaleX * Porter.SCALE_X / 2;
            pY = y - real_height * scaleY / 2;

            // The order matters: rotate in texture space first, then scale, then translate to the
            // screen position.
            matrix.reset();
            matrix.postRotate(angle, real_width * rotateCenterX, real_height * rotateCenterY);
            matrix.postScale(scaleX * Porter.SCALE_X, scaleY);
            matrix.postTranslate(pX, pY);

            canvas.drawBitmap(mTexture.bitmap, matrix, paint);
        }
    }

    public void setBody(Body body)
    {
        this.body = body;
    }
}

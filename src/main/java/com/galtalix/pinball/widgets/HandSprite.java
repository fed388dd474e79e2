/*
 * A pinball flipper. A physics body turns the flipper, this sprite draws the texture rotated by
 * angle, and each draw clamps the body so the angle stays between a resting angle and a raised
 * limit. up() and down() set the tapped flag and spin the body one way or the other, with the
 * direction mirrored for left and right flippers. setNormal() and setBody() must be called before
 * the first draw, because draw() runs onManageUpdate(), which reads both the limits and the body.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.galtalix.pinball.Constants;
import com.agilengine.Base.Texture;
import com.agilengine.Sprites.Sprite;
import com.agilengine.extension.util.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

public class HandSprite extends Sprite
{
    private float pX;
    private float pY;
    protected Matrix matrix = new Matrix();
    private float real_width, real_height;

    private boolean isLeft;
    private boolean tapped;

    /**
     * Angle limits in degrees: max is the raised position and norma the resting one, both compared
     * against angle.
     */
    private float max;
    private float norma;

    public Texture mTexture;
    public Body body;

    public HandSprite(Texture texture, int x, int y, int w, int h)
    {
        mTexture = texture;
        this.x = x;
        this.y = y;

        if (mTexture != null)
        {
            real_width = mTexture.width;
            real_height = mTexture.height;

            // The given w and h become the sprite size. Bitmap placement uses real_width and
            // real_height instead. Both pairs are set only when a texture is given.
            this.width = w;
            this.height = h;
        }
    }

    @Override
    public void onManageUpdate()
    {
        // Left flippers rise toward smaller angles and right flippers toward larger ones, so each
        // comparison flips with isLeft. When the angle passes the current target, the spin stops
        // and the body is placed exactly on that target. The body position is x and y divided by
        // 32, so x 320 becomes 10, and the angle is given in radians.
        if (isLeft)
        {
            if (tapped)
            {
                if (angle < max)
                {
                    body.setAngularVelocity(0);
                    body.setTransform(x / 32.0f, y / 32.0f, MathUtils.degToRad(max));
                }
            }
            else
            {
                if (angle > norma)
                {
                    body.setAngularVelocity(0);
                    body.setTransform(x / 32.0f, y / 32.0f, MathUtils.degToRad(norma));
                }
            }
        }
        else
        {
            if (tapped)
            {
                if (angle > max)
                {
                    body.setAngularVelocity(0);
                    body.setTransform(x / 32.0f, y / 32.0f, MathUtils.degToRad(max));
                }
            }
            else
            {
                if (angle < norma)
                {
                    body.setAngularVelocity(0);
                    body.setTransform(x / 32.0f, y / 32.0f, MathUtils.degToRad(norma));
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        onManageUpdate();

        if (visible)
        {
            // The offset uses half the unscaled image size. The matrix applies no scale, so scaleX
            // and scaleY only shift this offset.
            pX = x - real_width * scaleX / 2;

            if (y > 500)
            {
                pY = y - real_height * scaleY / 2 - 22; // lower hands are shifted down into position
            }
            else {
                pY = y - real_height * scaleY / 2;
            }

            matrix.reset();
            // Rotation is about rotateCenterX and rotateCenterY as fractions of the texture. This
            // class does not set them.
            matrix.postRotate(angle, real_width * rotateCenterX, real_height * rotateCenterY);
            matrix.postTranslate(pX, pY);

            canvas.drawBitmap(mTexture.bitmap, matrix, paint);
        }
    }

    public void setBody(Body body)
    {
        this.body = body;
    }
    public void setNormal(float normal, float maxNormal, boolean left)
    {
        norma = normal;
        max = maxNormal;
        isLeft = left;
    }

    public void up()
    {
        tapped = true;

        if (isLeft)
        {
            // The body spins at HAND_VELOSITY toward the raised limit, and onManageUpdate() stops
            // it there.
            body.setAngularVelocity(-Constants.HAND_VELOSITY);
        }
        else
        {
            body.setAngularVelocity(Constants.HAND_VELOSITY);
        }
    }

    public void down()
    {
        tapped = false;

        if (isLeft)
        {
            // Releasing turns the flipper back at a fixed 4 radians per second, opposite to up(),
            // until it passes norma and is snapped to it.
            body.setAngularVelocity(4);
        }
        else
        {
            body.setAngularVelocity(-4);
        }
    }

    public boolean isLeft()
    {
        return isLeft;
    }
}

/*
 * A lightweight textured particle. draw() centres the scaled texture on x,y and applies the
 * sprite's alpha, and onManageUpdate() moves the particle by its velocity with damping on each
 * step. FireworkSprite creates many of these and makes both calls every frame.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.agilengine.Base.Texture;
import com.agilengine.Sprites.Sprite;

public class FakeSprite extends Sprite
{
    protected Matrix matrix = new Matrix();

    public Texture mTexture;

    public FakeSprite(Texture texture, float x, float y)
    {
        mTexture = texture;
        this.x = x;
        this.y = y;

        if (mTexture != null)
        {
            this.width = mTexture.width;
            this.height = mTexture.height;
        }

    }

    @Override
    public void draw(Canvas canvas)
    {
        float pX, pY;
        // Scaling is applied about the origin, so subtracting half the scaled size keeps the image
        // centred on x,y.
        pX = x - width * scaleX / 2;
        pY = y - height * scaleY / 2;

        matrix.reset();
        matrix.postScale(scaleX, scaleY);
        matrix.postTranslate(pX, pY);

        // Alpha is held as 0..1 and converted to the paint's 0..255 range, so 0.5 gives 127.
        paint.setAlpha((int) (this.alpha*255.0f));

        if (visible && mTexture != null && mTexture.bitmap != null)
        {
            canvas.drawBitmap(mTexture.bitmap, matrix, paint);
        }
    }

    public void updateTexture(Texture texture)
    {
        // The texture is swapped and the sprite resized to it under this object's lock. The new
        // texture's size is read immediately, so it must not be null.
        synchronized (this)
        {
            mTexture = texture;
            this.width = mTexture.width;
            this.height = mTexture.height;
        }
    }

    @Override
    public void release()
    {
        if (mTexture != null)
        {
            mTexture.releaseSelf();
        }
    }

    public void onManageUpdate(float timeDeltaSeconds)
    {
        // Position advances by velocity times the step in seconds. For example, velocityX 30 over
        // 0.016 s moves the particle 0.48 units.
        this.x += this.velocityX*timeDeltaSeconds;
        this.y += this.velocityY*timeDeltaSeconds;

        if (this.visible)
        {
            // Damping is applied once per call, not per second, so how fast a particle slows
            // depends on the frame rate. A hidden particle stops outright.
            this.velocityX *= 0.98f;
            this.velocityY *= 0.98f;
        }
        else
        {
            this.velocityX = 0.0f;
            this.velocityY = 0.0f;
        }
    }
}

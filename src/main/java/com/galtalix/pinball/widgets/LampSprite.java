/*
 * A lamp that draws mTexture2 while lit and mTexture1 otherwise, each centred on x,y. select()
 * lights it, and it goes dark again on its own LIGHT_TIME milliseconds later, which is checked
 * during drawing. It ignores visible and draws one texture on every call. The body is only stored.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.galtalix.pinball.Constants;
import com.agilengine.Base.Porter;
import com.agilengine.Base.Texture;
import com.agilengine.Sprites.Sprite;
import com.badlogic.gdx.physics.box2d.Body;

public class LampSprite extends Sprite
{
    private Matrix matrix = new Matrix();

    public Texture mTexture1;
    public Texture mTexture2;

    public boolean selected;

    protected Body body;
    private long lastSelectTime;

    public LampSprite(Texture texture1, Texture texture2, int x, int y)
    {
        mTexture1 = texture1;
        mTexture2 = texture2;

        this.x = x;
        this.y = y;

        // The size is fixed at 36 by 36 regardless of the textures, while drawing uses each
        // texture's own size.
        this.width = 36;
        this.height = 36;
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (selected)
        {
            // Expiry is checked before drawing, so the frame that finds the time has run out still
            // shows the lit texture.
            selected = System.currentTimeMillis() - lastSelectTime < Constants.LIGHT_TIME;

            // Both the horizontal offset and the scale include Porter.SCALE_X, so the image stays
            // centred after stretching. A texture 40 wide at scale 1 with SCALE_X 1.5 is drawn 60
            // wide, starting 30 left of x.
            float mX = x - mTexture2.width * scaleX * Porter.SCALE_X / 2;
            float mY = y - mTexture2.height * scaleY / 2;

            matrix.reset();
            matrix.postScale(scaleX * Porter.SCALE_X, scaleY);
            matrix.postTranslate(mX, mY);

            canvas.drawBitmap(mTexture2.bitmap, matrix, paint);
        }
        else
        {
            float mX = x - mTexture1.width * scaleX * Porter.SCALE_X / 2;
            float mY = y - mTexture1.height * scaleY / 2;

            matrix.reset();
            matrix.postScale(scaleX * Porter.SCALE_X, scaleY);
            matrix.postTranslate(mX, mY);

            canvas.drawBitmap(mTexture1.bitmap, matrix, paint);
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

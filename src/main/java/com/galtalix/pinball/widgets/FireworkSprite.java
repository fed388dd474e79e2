/*
 * A burst effect built from a fixed number of FakeSprite particles that share one texture and all
 * start at the burst centre. The constructor gives each particle a random speed and direction,
 * sizes it by that speed and turns it to point along its motion. Each draw() measures the frame
 * time, fades every particle over DELAY milliseconds, moves them and draws them, then hides the
 * burst once the fade ends. release() drops the particle array, so later draws return early.
 */
package com.galtalix.pinball.widgets;

import android.graphics.Canvas;
import android.os.SystemClock;

import com.agilengine.Base.RND;
import com.agilengine.Base.Texture;
import com.agilengine.Sprites.Sprite;

public class FireworkSprite extends Sprite
{
    private FakeSprite[] fakes;

    /**
     * Lifetime of the burst in milliseconds, measured from construction.
     */
    private int DELAY = 3000;
    private long startTime;


    /**
     * Uptime of the previous draw. It is 0 until the first frame, so that frame gets a zero time
     * step.
     */
    private long mLastTime;


    public FireworkSprite(Texture texture, float x, float y, int SIZE)
    {
        this.x = x;
        this.y = y;

        fakes = new FakeSprite[SIZE];

        for (int i = 0; i < SIZE; i++)
        {
            fakes[i] = new FakeSprite(texture, x, y);

            int min = 10;
            int max = 60;

            // Velocities lie on an ellipse. velocityX is a random integer in [-speed, speed], and
            // velocityY is chosen so that (vx/speed)^2 + (vy/range)^2 = 1, which makes the
            // vertical spread two thirds of the horizontal. With speed 30, range 20 and vx 18, vy
            // = ±20*sqrt(1-0.36) = ±16.
            int speed = RND.getRandomBetweenIncluded(min, max);

            int range = (int) (speed/1.5f);

            fakes[i].velocityX = RND.getRandomBetweenIncluded(-speed, speed);
            fakes[i].velocityY = (float) (range * Math.sqrt(1.0 - Math.pow(fakes[i].velocityX, 2)/Math.pow(speed, 2)) * RND.plusMinus());

            // A particle's scale is its speed divided by 60, so faster sparks are drawn larger.
            // For example, vx 60 with vy 0 gives scale 1.
            float length = (float) (Math.sqrt(Math.pow(fakes[i].velocityX, 2) + Math.pow(fakes[i].velocityY, 2))/60.0);

            fakes[i].scaleX = length;
            fakes[i].scaleY = length;

            // This turns the velocity into a heading in degrees. atan only covers -90..90, so
            // particles moving left get 180 added or subtracted to land in the right quadrant. For
            // vx -10 and vy 10, atan gives -45 and the result is 135.
            if (fakes[i].velocityX >= 0)
            {
                if (fakes[i].velocityY < 0)
                {
                    fakes[i].angle = (float) (Math.atan(fakes[i].velocityY / fakes[i].velocityX) * (180.0 / Math.PI));
                }
                else
                {
                    fakes[i].angle = (float) (Math.atan(fakes[i].velocityY / fakes[i].velocityX) * (180.0 / Math.PI));
                }
            }
            else
            {
                if (fakes[i].velocityY < 0)
                {
                    fakes[i].angle = (float) (Math.atan(fakes[i].velocityY / fakes[i].velocityX) * (180.0 / Math.PI) - 180);
                }
                else
                {
                    fakes[i].angle = (float) (Math.atan(fakes[i].velocityY / fakes[i].velocityX) * (180.0 / Math.PI) + 180);
                }
            }
        }

        startTime = System.currentTimeMillis();
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (!visible || fakes == null) return;

        float timeDeltaSeconds;
        long time = SystemClock.uptimeMillis();

        long timeDelta = time - mLastTime;

        // mLastTime is 0 only before the first frame, which gets no movement.
        if (mLastTime > 0.0f)
        {
            timeDeltaSeconds = (timeDelta / 1000.0f);
        }
        else
        {
            timeDeltaSeconds = 0.0f;
        }

        mLastTime = time;

        // The fade uses wall-clock time since construction, while movement uses uptime between
        // frames.
        long delay = (System.currentTimeMillis() - startTime);

        if (delay >= DELAY)
        {
            visible = false;
        }

        // The fade is linear and clamped to 0..1, then square-rooted so particles stay bright
        // longer. Halfway through, 0.5 becomes about 0.71.
        float alpha = Math.min(Math.max(1.0f- (float) delay/ DELAY, 0), 1);

        alpha = (float) Math.sqrt(alpha);

        int SIZE = fakes.length;

        for (int i = 0; i < SIZE; i++)
        {
            fakes[i].setAlpha(alpha);

            // Steps of a second or more, such as after a pause, are not applied, so particles do
            // not jump. They are still drawn where they are.
            if (timeDeltaSeconds < 1)
            {
                fakes[i].onManageUpdate(timeDeltaSeconds);
            }

            fakes[i].draw(canvas);
        }

        // Alpha reaches 0 exactly when delay reaches DELAY, so this repeats the earlier hide.
        if (alpha <= 0.0f)
        {
            visible = false;
        }
    }

    @Override
    public void release()
    {
        // Setting the array to null makes draw() return at its null check.
        synchronized (fakes)
        {
            fakes = null;
        }
    }
}

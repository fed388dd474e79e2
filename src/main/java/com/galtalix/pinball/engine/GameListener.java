/*
 * Reacts to game events on the ball's Box2D body by playing a sound, changing its velocity, and
 * queueing animations on the GameActivity. The tramp and spring handlers launch the ball upward at
 * Constants.VELOSITY. The hole handler shrinks and slides the ball into the hole, then moves it to
 * a random sprite from the given array. doubleBall multiplies the current speed.
 */
package com.galtalix.pinball.engine;

import com.galtalix.extension.physics.box2d.util.Vector2Pool;
import com.galtalix.pinball.Constants;
import com.galtalix.pinball.SoundPlayer;
import com.galtalix.pinball.widgets.BallSprite;
import com.galtalix.pinball.widgets.SimpleSpriteLight;
import com.galtalix.pinball.widgets.SimpleSpriteScaled;
import com.galtalix.pinball.widgets.TrampSprite;
import com.agilengine.Base.Animations.Anime;
import com.agilengine.Base.Animations.AnimeListener;
import com.agilengine.Base.Animations.AnimeScale;
import com.agilengine.Base.Animations.AnimeSet;
import com.agilengine.Base.Animations.AnimeTransition;
import com.agilengine.Base.GameActivity;
import com.agilengine.Base.RND;
import com.agilengine.Base.Task;
import com.agilengine.Sprites.CircleSprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class GameListener {

    private BallSprite ball;
    private GameActivity context;

    public GameListener(GameActivity context, BallSprite ball) {
        this.context = context;
        this.ball = ball;
    }

    public void doubleBall() {
        // The velocity is copied so the body's own vector is left untouched, and the copy is
        // handed back to Vector2Pool afterwards.
        Vector2 v = ball.body.getLinearVelocity().cpy();
        // A ball already moving at 17 or faster keeps its velocity; a single multiplication can
        // still push it past 17.
        if (v.len() < 17) {
            ball.body.setLinearVelocity(v.x * Constants.DOUBLER, v.y * Constants.DOUBLER);
        }
        Vector2Pool.recycle(v);
    }

    public void onTramp(final SimpleSpriteLight trampLine,
                        final TrampSprite trampPlatform) {
        SoundPlayer.playNewGame();

        // fire!
        trampLine.y = 875 - 20;
        final AnimeTransition trans1 = new AnimeTransition(trampLine, 0, -10, 200);
        trans1.setRepeatCount(2);
        trans1.setInterpolator(Anime.INTERPOLATOR_DECELERATE);
        trans1.setRepeatMode(Anime.REPEAT_MODE_REVERSE);
        trampPlatform.y = 860 - 20;
        final AnimeTransition trans2 = new AnimeTransition(trampPlatform, 0, -10, 200);
        trans2.setRepeatCount(2);
        trans2.setInterpolator(Anime.INTERPOLATOR_DECELERATE);
        trans2.setRepeatMode(Anime.REPEAT_MODE_REVERSE);
        context.addAnime(trans1);
        context.addAnime(trans2);

        // Negative y points the same way as the -10 animation offsets.
        ball.body.setLinearVelocity(0, -Constants.VELOSITY);
    }

    public void onHole(CircleSprite hole, final SimpleSpriteLight[] mouses) {

        SoundPlayer.playHole();

        // The ball is stopped so physics does not move it away while it animates into the hole.
        ball.body.setAngularVelocity(0);
        ball.body.setLinearVelocity(0, 0);

        AnimeSet set = new AnimeSet(ball, Constants.ANIME_TIME);
        AnimeScale scale = new AnimeScale(ball,
                1, 0.8f, 1, 0.8f, Constants.ANIME_TIME);
        set.addAnime(scale);
        // The offset is hole minus ball position, so the ball ends centred on the hole.
        AnimeTransition trans = new AnimeTransition(ball,
                hole.x - ball.x, hole.y - ball.y, Constants.ANIME_TIME);
        set.addAnime(trans);


        set.setAnimeListener(new AnimeListener() {

            @Override
            public void onAnimeStart() {
            }

            @Override
            public void onAnimeFinish() {
                final SimpleSpriteLight mouse = mouses[RND.getRandomBetweenIncluded(0, mouses.length - 1)];
                // A single target is never made visible; with several targets, the chosen one
                // shows and all of them are hidden again 500 ms later.
                if (mouses.length > 1) {
                    mouse.visible = true;
                }
                // The ball lands 10 px below the chosen sprite; for example, a sprite at (320,
                // 470) gives (10, 15.0) in meters.
                Body body = ball.body;
                // pixels to physics meters (32 px per meter)
                body.setTransform(mouse.x / 32f,
                        (mouse.y + 10) / 32f, 0);

                body.setAngularVelocity(0);
                body.setLinearVelocity(0, 0);

                // Undoes the 0.8 shrink from the hole animation.
                ball.scaleX = 1;
                ball.scaleY = 1;

                if (mouses.length > 1) {
                    context.addTask(new Task(500) {
                        @Override
                        public void run() {
                            for (int i = 0; i < mouses.length; i++) {
                                mouses[i].visible = false;
                            }
                        }
                    });
                }
            }
        } );

        context.addAnime(set);
    }

    public void onSpring(final SimpleSpriteLight springPlatform,
                         final SimpleSpriteScaled springLine) {
        // Motion and spin are cleared first, so the launch velocity fully replaces them.
        ball.body.setAngularVelocity(0);
        ball.body.setLinearVelocity(0, 0);

        SoundPlayer.playNewGame();
        ball.body.setLinearVelocity(0, -Constants.VELOSITY);
        // The platform and line are reset to fixed positions, and the line starts squashed to a y
        // scale of 0.6.
        springPlatform.y = 875;
        springLine.y = 939;
        springLine.scaleY = 0.6f;

        AnimeTransition trans = new AnimeTransition(springPlatform, 0, -75, Constants.ANIME_TIME);
        trans.setRepeatCount(2);
        trans.setRepeatMode(Anime.REPEAT_MODE_REVERSE);

        AnimeTransition trans2 = new AnimeTransition(springLine, 0, -40, Constants.ANIME_TIME);
        trans2.setRepeatCount(2);
        trans2.setRepeatMode(Anime.REPEAT_MODE_REVERSE);

        // The y scale runs between 0.6 and 1 while x stays at 1, in step with the line's 40 px
        // rise.
        AnimeScale scale = new AnimeScale(springLine, 1, 1, 0.6f, 1, Constants.ANIME_TIME);
        scale.setRepeatCount(2);
        scale.setRepeatMode(Anime.REPEAT_MODE_REVERSE);

        context.addAnime(trans);
        context.addAnime(trans2);
        context.addAnime(scale);
    }

}

/*
 * Places the fixed walls and angled blocks of a table layout into a Box2D world, one static method
 * per layout, with nothing kept between calls. Each method first builds four static rectangle
 * bodies. It then repeats one sequence for every block: load a texture into a sprite, create a
 * static box body from that sprite, register a PhysicsConnector pairing the two, and only then
 * move the body with setTransform. createBorder1 and createBorder2 build the same 54 bodies;
 * createBorder3 builds 44, leaving out the ten blocks near the base. Calling a method twice on one
 * world adds a second overlapping set of bodies.
 */
package com.galtalix.pinball.fish;

import android.graphics.Color;

import com.galtalix.extension.physics.box2d.PhysicsConnector;
import com.galtalix.extension.physics.box2d.PhysicsFactory;
import com.galtalix.extension.physics.box2d.PhysicsWorld;
import com.agilengine.Base.GameActivity;
import com.agilengine.Sprites.Layer;
import com.agilengine.Sprites.RectangleSprite;
import com.agilengine.Sprites.SimpleSprite;
import com.agilengine.extension.util.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Holds only static builders and no fields, so every call works solely through the world, activity
 * and fixture definition passed in.
 */
public class GameBorder {
    /**
     * Builds the first layout into mPhysicsWorld. Every fixture uses the caller's wallFixtureDef,
     * so one definition sets friction, density and restitution for all walls. activity is used
     * only to load textures. No body is returned, so afterwards the world is the only place these
     * bodies can be reached.
     */
    public static void createBorder1(GameActivity activity, Layer gamelayer, PhysicsWorld mPhysicsWorld, FixtureDef wallFixtureDef){
        //Правая граница
        RectangleSprite border = new RectangleSprite(584, 512, 10, 1024, Color.RED, 2);
        // The body is built where the rectangle already is and is never moved, so no connector is
        // registered for it. The returned body is discarded.
        PhysicsFactory.createBoxBody(mPhysicsWorld, border, BodyDef.BodyType.StaticBody, wallFixtureDef);

        //Левая граница
        RectangleSprite borderLeft = new RectangleSprite(20, 512, 10, 1024, Color.RED, 2);
        PhysicsFactory.createBoxBody(mPhysicsWorld, borderLeft, BodyDef.BodyType.StaticBody, wallFixtureDef);

        //Нижняя граница
        RectangleSprite borderBot = new RectangleSprite(300, 15, 600, 10, Color.RED, 2);
        PhysicsFactory.createBoxBody(mPhysicsWorld, borderBot, BodyDef.BodyType.StaticBody, wallFixtureDef);

        // A narrow upright strip, 5 by 250 by the same argument order as the walls above, placed
        // 49 units inside the right wall (584 − 535) and high on the table at 899.
        RectangleSprite border3 = new RectangleSprite(535, 899, 5, 250, Color.RED, 2);
        PhysicsFactory.createBoxBody(mPhysicsWorld, border3, BodyDef.BodyType.StaticBody, wallFixtureDef);

        //Турбины левые и правые
        Body block7Body;
        // i runs from 1 to 17, giving 17 mirrored pairs. Each step moves the left block 3.25 right
        // and 3.25 down and turns it 5 more degrees, so the blocks form a curved ramp. For
        // example, i = 1 gives x = 27.25/32 ≈ 0.85, y = 74.75/32 ≈ 2.34 at 5°, and i = 17 gives x
        // = 79.25/32 ≈ 2.48, y = 22.75/32 ≈ 0.71 at 85°.
        for (int i = 1; i < 18; i++) {

            // The sprite starts at 0, 0; its real place is set on the body a few lines below, not
            // on the sprite.
            SimpleSprite block = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);

            block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block, BodyDef.BodyType.StaticBody, wallFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block, block7Body, true, true));
            // The numerators are floats because of 3.25f, so dividing by 32 is a floating-point
            // division. The angle is passed through degToRad because setTransform takes radians.
            block7Body.setTransform((24 + i*3.25f)/32, (78 - i*3.25f)/32, MathUtils.degToRad(i*5));

            SimpleSprite block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
            block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
            // Mirror of the left block. x starts from 580 instead of 24 and shrinks, so each pair
            // is symmetric about x = 302 (24 + 580 = 604). The angle is negated so this ramp
            // curves the other way. y matches the left block.
            block7Body.setTransform((580 - i*3.25f)/32, (78 - i*3.25f)/32, MathUtils.degToRad(-i*5));
        }

        //турбины у основания
        for (int i = 0; i < 5; i++) {
            SimpleSprite block = new SimpleSprite(activity.loadTexture("game1/pruzhina00.png"), 0, 0);
            block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block, BodyDef.BodyType.StaticBody, wallFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block, block7Body, true, true));
            // x grows by (i+3)*i, that is 0, 4, 10, 18, 28, so the gap widens each step. For
            // example, i = 4 gives 423/32 ≈ 13.22, y = 17/32 ≈ 0.53 and 85°. y falls by 4 per step
            // from 33.
            block7Body.setTransform((395 + (i+3)*i)/32f, (33 - i*4)/32f, MathUtils.degToRad(65 + i*5));

            SimpleSprite block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina00.png"), 0, 0);
            block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
            // This partner moves only one unit left and down per step while turning 10° further
            // each time. i = 0 gives 364/32 and 25/32 at −30°; i = 4 gives 360/32 and 21/32 at
            // −70°.
            block7Body.setTransform((364-i)/32f, (25-i)/32f, MathUtils.degToRad(-30 - i*10));
        }


        //Левый  левая
        SimpleSprite block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        // From here the fixed blocks are placed one at a time. block2 and block7Body are
        // overwritten for each block once its connector is registered, so the locals carry nothing
        // from one block to the next.
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        // The two left blocks (90, 892) and (195, 946) share 117°, and the two right ones (465,
        // 910) and (402, 945) share 62°. Changing one angle of a pair tilts it against its
        // partner.
        block7Body.setTransform(90f/32, 892f/32, MathUtils.degToRad(117));

        //Левый  правая
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(195f/32, 946f/32, MathUtils.degToRad(117));

        //Правый  левая
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(465f/32, 910f/32, MathUtils.degToRad(62));

        //Правый  правая
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(402f/32, 945f/32, MathUtils.degToRad(62));

        //Левый нижний
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina77.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(138f/32, 857f/32, MathUtils.degToRad(117));

        //Правый нижний
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina77.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(465f/32, 855f/32, MathUtils.degToRad(62));

    }

    /**
     * Builds the second layout. Its calls and numbers match createBorder1 one for one, so a change
     * meant for both layouts has to be made in both methods.
     */
    public static void createBorder2(GameActivity activity, Layer gamelayer, PhysicsWorld mPhysicsWorld, FixtureDef wallFixtureDef){
        //Правая граница
        RectangleSprite border = new RectangleSprite(584, 512, 10, 1024, Color.RED, 2);
        PhysicsFactory.createBoxBody(mPhysicsWorld, border, BodyDef.BodyType.StaticBody, wallFixtureDef);

        //Левая граница
        RectangleSprite borderLeft = new RectangleSprite(20, 512, 10, 1024, Color.RED, 2);
        PhysicsFactory.createBoxBody(mPhysicsWorld, borderLeft, BodyDef.BodyType.StaticBody, wallFixtureDef);

        //Нижняя граница
        RectangleSprite borderBot = new RectangleSprite(300, 15, 600, 10, Color.RED, 2);
        PhysicsFactory.createBoxBody(mPhysicsWorld, borderBot, BodyDef.BodyType.StaticBody, wallFixtureDef);

        RectangleSprite border3 = new RectangleSprite(535, 899, 5, 250, Color.RED, 2);
        // The four rectangles here, as in the first layout, are the only bodies built without a
        // texture or a connector.
        PhysicsFactory.createBoxBody(mPhysicsWorld, border3, BodyDef.BodyType.StaticBody, wallFixtureDef);

        //Турбины левые и правые
        Body block7Body;
        // The ramp loop again builds 34 blocks. For example, at i = 9 the left block sits at (24 +
        // 29.25)/32 ≈ 1.66, (78 − 29.25)/32 ≈ 1.52, turned 45°, and its right twin at (580 −
        // 29.25)/32 ≈ 17.21, same height, turned −45°.
        for (int i = 1; i < 18; i++) {

            SimpleSprite block = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);

            block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block, BodyDef.BodyType.StaticBody, wallFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block, block7Body, true, true));
            block7Body.setTransform((24 + i*3.25f)/32, (78 - i*3.25f)/32, MathUtils.degToRad(i*5));

            SimpleSprite block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
            block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
            block7Body.setTransform((580 - i*3.25f)/32, (78 - i*3.25f)/32, MathUtils.degToRad(-i*5));
        }

        //турбины у основания
        for (int i = 0; i < 5; i++) {
            SimpleSprite block = new SimpleSprite(activity.loadTexture("game1/pruzhina00.png"), 0, 0);
            block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block, BodyDef.BodyType.StaticBody, wallFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block, block7Body, true, true));
            block7Body.setTransform((395 + (i+3)*i)/32f, (33 - i*4)/32f, MathUtils.degToRad(65 + i*5));

            SimpleSprite block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina00.png"), 0, 0);
            block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
            block7Body.setTransform((364-i)/32f, (25-i)/32f, MathUtils.degToRad(-30 - i*10));
        }

        //Поддавки

        //Левый  левая
        SimpleSprite block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        // Six single blocks follow: four with the ramp texture and two with the lower texture.
        // Each is its own static body, so their creation order does not change where they end up.
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(90f/32, 892f/32, MathUtils.degToRad(117));

        //Левый  правая
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(195f/32, 946f/32, MathUtils.degToRad(117));

        //Правый  левая
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(465f/32, 910f/32, MathUtils.degToRad(62));

        //Правый  правая
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(402f/32, 945f/32, MathUtils.degToRad(62));

        //Левый нижний
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina77.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(138f/32, 857f/32, MathUtils.degToRad(117));

        //Правый нижний
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina77.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(465f/32, 855f/32, MathUtils.degToRad(62));

    }

    /**
     * Builds the third layout: the same walls, ramp pairs and six single blocks as the other two,
     * but without the base loop, so it creates 44 bodies instead of 54.
     */
    public static void createBorder3(GameActivity activity, Layer gamelayer, PhysicsWorld mPhysicsWorld, FixtureDef wallFixtureDef){
        //Правая граница
        RectangleSprite border = new RectangleSprite(584, 512, 10, 1024, Color.RED, 2);
        PhysicsFactory.createBoxBody(mPhysicsWorld, border, BodyDef.BodyType.StaticBody, wallFixtureDef);

        //Левая граница
        RectangleSprite borderLeft = new RectangleSprite(20, 512, 10, 1024, Color.RED, 2);
        PhysicsFactory.createBoxBody(mPhysicsWorld, borderLeft, BodyDef.BodyType.StaticBody, wallFixtureDef);

        //Нижняя граница
        RectangleSprite borderBot = new RectangleSprite(300, 15, 600, 10, Color.RED, 2);
        PhysicsFactory.createBoxBody(mPhysicsWorld, borderBot, BodyDef.BodyType.StaticBody, wallFixtureDef);

        RectangleSprite border3 = new RectangleSprite(535, 899, 5, 250, Color.RED, 2);
        PhysicsFactory.createBoxBody(mPhysicsWorld, border3, BodyDef.BodyType.StaticBody, wallFixtureDef);

        //Турбины левые и правые
        Body block7Body;
        // The same ramp loop. In this method it is the only loop, so the single blocks follow it
        // directly.
        for (int i = 1; i < 18; i++) {

            SimpleSprite block = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);

            block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block, BodyDef.BodyType.StaticBody, wallFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block, block7Body, true, true));
            block7Body.setTransform((24 + i*3.25f)/32, (78 - i*3.25f)/32, MathUtils.degToRad(i*5));

            SimpleSprite block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
            block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
            block7Body.setTransform((580 - i*3.25f)/32, (78 - i*3.25f)/32, MathUtils.degToRad(-i*5));
        }

        //Поддавки

        //Левый  левая
        SimpleSprite block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        // block2 is declared after the loop, so it does not clash with the loop's own block2,
        // whose scope has ended.
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(90f/32, 892f/32, MathUtils.degToRad(117));

        //Левый  правая
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(195f/32, 946f/32, MathUtils.degToRad(117));

        //Правый  левая
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(465f/32, 910f/32, MathUtils.degToRad(62));

        //Правый  правая
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina07.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        block7Body.setTransform(402f/32, 945f/32, MathUtils.degToRad(62));

        //Левый нижний
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina77.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        // The lower left block uses 117°, the same angle as the left pair above it. The lower
        // right one below uses 62°, like the right pair.
        block7Body.setTransform(138f/32, 857f/32, MathUtils.degToRad(117));

        //Правый нижний
        block2 = new SimpleSprite(activity.loadTexture("game1/pruzhina77.png"), 0, 0);
        block7Body = PhysicsFactory.createBoxBody(mPhysicsWorld, block2, BodyDef.BodyType.StaticBody, wallFixtureDef);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(block2, block7Body, true, true));
        // Last body of this layout. Nothing is added after it, so the world now holds all 44
        // bodies of the third layout.
        block7Body.setTransform(465f/32, 855f/32, MathUtils.degToRad(62));

    }

}

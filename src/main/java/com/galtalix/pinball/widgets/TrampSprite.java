/*
 * A centred light sprite that also keeps a reference to a physics body, which this class stores
 * but never reads.
 */
package com.galtalix.pinball.widgets;

import com.agilengine.Base.Texture;
import com.badlogic.gdx.physics.box2d.Body;

public class TrampSprite extends SimpleSpriteLight
{
    protected Body body;

    public TrampSprite(Texture texture, int x, int y)
    {
        super(texture, x, y);
    }

    public void setBody(Body body)
    {
        this.body = body;
    }
}

// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** Nothing is drawn, so only its age counts: removed once it has lived its lifetime. */
public abstract class Particle {
    protected int age;
    protected int lifetime = 20;
    protected float alpha = 1.0f;
    protected float friction;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
    }

    public void tick() {
        if (age++ >= lifetime) {
            removed = true;
        }
    }

    public boolean isAlive() {
        return !removed;
    }

    public float getAlpha() {
        return alpha;
    }

    public abstract ParticleRenderType getRenderType();
}

// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {}
    @Override public SimpleParticleType getType() { return this; }
}

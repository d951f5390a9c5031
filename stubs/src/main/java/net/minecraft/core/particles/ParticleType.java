// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {}

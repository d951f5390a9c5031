package com.calribex.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Shared particle for venom_sting, venom_drip and rage_aura: the providers differ only in size
 * and lifetime. Drifts with the velocity it was given, slows down and fades out.
 */
public class VenomParticle extends TextureSheetParticle {

    /** Quad size per unit of provider size, in blocks. */
    private static final float SIZE_SCALE = 0.25f;

    private final SpriteSet sprites;

    protected VenomParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                            SpriteSet sprites, float size, int lifetime) {
        super(level, x, y, z, xd, yd, zd);
        this.sprites = sprites;
        this.quadSize = size * SIZE_SCALE;
        this.lifetime = lifetime;
        this.friction = 0.9f;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Fully opaque at birth, invisible on its last tick.
        this.alpha = Math.max(0.0f, 1.0f - (float) this.age / this.lifetime);
        this.setSpriteFromAge(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        private final float size;
        private final int lifetime;

        public Provider(SpriteSet sprites, float size, int lifetime) {
            this.sprites = sprites;
            this.size = size;
            this.lifetime = lifetime;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double xd, double yd, double zd) {
            return new VenomParticle(level, x, y, z, xd, yd, zd, sprites, size, lifetime);
        }
    }
}

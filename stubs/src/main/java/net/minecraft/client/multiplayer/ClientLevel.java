// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers;
    // Host: the live particles.
    public final List<Particle> particles = new ArrayList<>();

    public ClientLevel(Map<ParticleType<?>, ParticleProvider<?>> providers) {
        super(true, 0L);
        this.providers = providers;
    }

    // Made through the provider registered for the type.
    @SuppressWarnings("unchecked")
    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
        particles.add(provider.createParticle(options, this, x, y, z, xd, yd, zd));
    }

    // Host: one client tick of every particle; expired ones are dropped.
    public void tickParticles() {
        particles.forEach(Particle::tick);
        particles.removeIf(p -> !p.isAlive());
    }
}

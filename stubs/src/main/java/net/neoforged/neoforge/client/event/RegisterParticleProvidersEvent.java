// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.neoforge.client.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    // Host: what was registered, to hand to Minecraft.particleProviders.
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    // The sprite set holds the textures listed in assets/<ns>/particles/<name>.json.
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type,
                                                             Function<SpriteSet, ParticleProvider<T>> registration) {
        // Reads the sprite list from the classpath at registration and throws if it is absent;
        // Minecraft fills sprite sets later, when resources load.
        ResourceLocation id = BuiltInRegistries.registry(Registries.PARTICLE_TYPE).getKey(type);
        String path = "/assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
        List<ResourceLocation> sprites = new ArrayList<>();
        try (InputStream in = RegisterParticleProvidersEvent.class.getResourceAsStream(path);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement texture : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures")) {
                sprites.add(ResourceLocation.parse(texture.getAsString()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Missing or unreadable particle definition " + path, e);
        }
        providers.put(type, registration.apply(new SpriteSet(sprites)));
    }
}

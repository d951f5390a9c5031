// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.core;

import com.google.gson.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.enchantment.*;

/** Damage types from data/<ns>/damage_type/*.json plus the vanilla ones named here; looting. */
public final class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    private RegistryAccess() {
        Registry<DamageType> damageTypes = BuiltInRegistries.registry(Registries.DAMAGE_TYPE);
        // Only these two vanilla damage types exist here, unlike Minecraft's full built-in set.
        for (String id : List.of("mob_attack", "player_attack")) damageTypes.register(ResourceLocation.withDefaultNamespace(id), new DamageType(id));
        // Only message_id is read; Minecraft's damage type also takes scaling and exhaustion.
        readData("damage_type").forEach((id, json) -> damageTypes.register(id, new DamageType(json.get("message_id").getAsString())));
        BuiltInRegistries.registry(Registries.ENCHANTMENT).register(Enchantments.LOOTING.location(), new Enchantment());
    }

    /**
     * An unknown key gives a new empty registry here, where Minecraft throws.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return BuiltInRegistries.registry((ResourceKey) key); }

    /** Host: each data/<ns>/<folder>/<path>.json in the classpath's directories, by id. */
    public static Map<ResourceLocation, JsonObject> readData(String folder) {
        Map<ResourceLocation, JsonObject> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        try {
            for (URL url : Collections.list(RegistryAccess.class.getClassLoader().getResources("data"))) {
                if (!url.getProtocol().equals("file")) continue;
                Path root = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        Path rel = root.relativize(file);
                        String ns = rel.getName(0).toString(), name = rel.toString().replace('\\', '/');
                        if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals(folder) || !name.endsWith(".json")) continue;
                        out.put(ResourceLocation.fromNamespaceAndPath(ns, name.substring(ns.length() + folder.length() + 2, name.length() - 5)),
                                JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read data/*/" + folder, e);
        }
        return out;
    }
}

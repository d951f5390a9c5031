// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/** The textures listed in assets/<ns>/particles/<name>.json. */
public class SpriteSet {
    private final List<ResourceLocation> sprites;

    public SpriteSet(List<ResourceLocation> sprites) {
        this.sprites = sprites;
    }

    // Steps through the list over the particle's life.
    public ResourceLocation get(int age, int lifetime) {
        return sprites.get(Math.min(sprites.size() - 1, age * sprites.size() / Math.max(1, lifetime)));
    }
}

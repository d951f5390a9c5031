// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }

    /** block.<ns>.<path>, as for the block. */
    @Override
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.registry(Registries.BLOCK).getKey(block);
        return "block." + id.getNamespace() + "." + id.getPath();
    }
}

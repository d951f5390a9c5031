// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.server.level;

import com.google.gson.JsonObject;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private final MinecraftServer server;
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) { super(level, uuid, name); this.server = server; }

    public MinecraftServer getServer() { return server; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, this, permissionLevel); }
    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { permissionLevel = level; }

    /** Host: Item.use unless the item is on cooldown; the hand takes the result. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || getCooldowns().isOnCooldown(stack.getItem())) return InteractionResultHolder.pass(stack);
        InteractionResultHolder<ItemStack> result = stack.getItem().use(level, this, hand);
        setItemInHand(hand, result.getObject());
        return result;
    }

    /** Host: Item.interactLivingEntity. */
    public InteractionResult useItemOn(LivingEntity target, InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().interactLivingEntity(stack, this, target, hand);
    }

    /** Host: Block.attack. */
    public void attackBlock(BlockPos pos) { level.getBlockState(pos).attack(level, pos, this); }

    /** Host: playerWillDestroy, then removal. */
    public void destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        state.getBlock().playerWillDestroy(level, pos, state, this);
        // No drops, no Block.playerDestroy and no BlockEvent.BreakEvent here, unlike a real break
        // under NeoForge.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** Host: assembles the first data/<ns>/recipe/*.json of a registered serializer that matches; else empty. */
    public ItemStack craft(CraftingInput in) {
        for (JsonObject json : RegistryAccess.readData("recipe").values()) {
            RecipeSerializer<?> s = BuiltInRegistries.registry(Registries.RECIPE_SERIALIZER).get(ResourceLocation.parse(json.get("type").getAsString()));
            // assemble gets null for the registry provider, where Minecraft's crafting passes the
            // level's registry access; recipes are tried in id order, so the first match by id
            // wins.
            if (s != null && s.fromJson(json) instanceof CraftingRecipe r && r.canCraftInDimensions(in.width(), in.height()) && r.matches(in, level)) return r.assemble(in, null);
        }
        return ItemStack.EMPTY;
    }
}

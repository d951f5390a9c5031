// Stand-in for the NeoForge 21.1 loader and an integrated Minecraft 1.21.1 game: the host's part for this mod, and no more.
package example;

import com.calribex.CalriBexMod;
import com.calribex.attachment.VenomData;
import com.calribex.client.CalriBexClient;
import com.calribex.client.ClientVenomState;
import com.calribex.client.KeyBindings;
import com.calribex.core.ModBlocks;
import com.calribex.core.ModEntities;
import com.calribex.entity.KillerBeeEntity;
import com.calribex.venom.VenomSystem;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Boots the mod the way NeoForge and the game would, then runs a short single-player demo. */
public final class ExampleHost {

    /** Registries in the order the game fires them: blocks before items. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = List.of(
            Registries.SOUND_EVENT, Registries.MOB_EFFECT, Registries.BLOCK, Registries.DATA_COMPONENT_TYPE,
            Registries.ENTITY_TYPE, Registries.ITEM, Registries.PARTICLE_TYPE, Registries.RECIPE_SERIALIZER,
            Registries.PLACEMENT_MODIFIER_TYPE, Registries.CREATIVE_MODE_TAB, NeoForgeRegistries.Keys.ATTACHMENT_TYPES);

    /** The running game, plus what the client registration events collected. */
    public record Handle(IEventBus modBus, ModContainer container, MinecraftServer server, Minecraft client,
                         RegisterKeyMappingsEvent keyMappings, EntityRenderersEvent.RegisterLayerDefinitions layers,
                         EntityRenderersEvent.RegisterRenderers renderers) {}

    private ExampleHost() {}

    public static Handle boot(Path gameDir) {
        // The dist is set by hand here, whereas NeoForge sets it from how the game was launched.
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(CalriBexMod.MODID);
        new CalriBexMod(modBus, container);
        // What @EventBusSubscriber(value = Dist.CLIENT) asks of the loader.
        modBus.register(CalriBexClient.class);
        container.loadConfigs(gameDir);
        REGISTRIES.forEach(key -> modBus.post(new RegisterEvent(key)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLClientSetupEvent());
        RegisterKeyMappingsEvent keys = modBus.post(new RegisterKeyMappingsEvent());
        var layers = modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        var renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
        RegisterParticleProvidersEvent particles = modBus.post(new RegisterParticleProvidersEvent());
        RegisterGuiLayersEvent gui = modBus.post(new RegisterGuiLayersEvent());

        MinecraftServer server = new MinecraftServer(gameDir);
        server.start();
        Minecraft client = new Minecraft(server);
        client.particleProviders.putAll(particles.providers);
        client.guiLayers.addAll(gui.layers.values());
        // The integrated client connects as its player joins, before the login event's sync, and
        // hears of its own player's respawn and leave.
        PlayerList players = server.getPlayerList();
        players.beforeLogin = player -> {
            if (client.player == null) client.connect(player);
        };
        players.afterRespawn = player -> {
            if (isLocal(client, player)) client.respawned(player);
        };
        players.afterLeave = player -> {
            if (isLocal(client, player)) client.disconnect();
        };
        return new Handle(modBus, container, server, client, keys, layers, renderers);
    }

    private static boolean isLocal(Minecraft client, ServerPlayer player) {
        return client.player != null && client.player.getUUID().equals(player.getUUID());
    }

    /** One game tick: the server, then the client. */
    public static void tick(Handle host) {
        // Both sides run on one thread here, in this fixed order. The game runs the integrated
        // server on its own thread, so its ticks are not interleaved with the client's like this.
        host.server().tick();
        host.client().tick();
    }

    /** A survival player beside a nest and three killer bees for 60 seconds. */
    public static void main(String[] args) throws Exception {
        Handle host = boot(Path.of("run"));
        ServerLevel level = host.server().overworld();
        ServerPlayer player = host.server().getPlayerList().join("Dev");
        BlockPos nest = new BlockPos(20, 0, 0);
        level.setBlock(nest, ModBlocks.KILLER_BEE_NEST.get().defaultBlockState(), 3);
        List<KillerBeeEntity> bees = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            KillerBeeEntity bee = ModEntities.KILLER_BEE.get().spawn(level, nest.above(1 + i), MobSpawnType.NATURAL);
            bee.setHomeNest(nest);
            bees.add(bee);
        }
        boolean fled = false;
        int promptTicks = 0;
        for (int tick = 1; tick <= 60 * 20; tick++) {
            tick(host);
            VenomData data = VenomSystem.get(player);
            if (!fled && data.venom() >= 40F) {
                // Stung three times, the player runs out of the swarm's reach.
                fled = true;
                player.connection.teleport(player.getX() + 100, player.getY(), player.getZ(), 0F, 0F, Set.of());
                System.out.println("  the player flees the swarm");
            }
            // A second after the prompt opens, the player answers it.
            if (ClientVenomState.isKeepControlActive() && ++promptTicks == 20) {
                ImageIO.write(host.client().renderFrame(0F), "png", new File("run/hud.png"));
                KeyBindings.KEEP_CONTROL.click();
                System.out.println("  Keep Control prompt open: key pressed, HUD frame saved to run/hud.png");
            }
            if (tick % 20 == 0) {
                List<String> states = bees.stream().map(b -> b.isAlive() ? b.getState().name() : "DEAD").toList();
                System.out.printf(Locale.ROOT, "%2ds venom %5.1f pain %5.1f panic %5.1f control %5.1f | bees %s | prompt %s%n",
                        tick / 20, data.venom(), data.pain(), data.panic(), data.control(), states,
                        ClientVenomState.isKeepControlActive() ? "open" : "closed");
            }
        }
        host.server().stop();
    }
}

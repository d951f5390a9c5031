/*
 * Hooks the mod's client side into NeoForge: the annotated handlers register the keep-control key,
 * the killer bee model layer and renderer, three venom particle providers and the venom HUD layer,
 * while client setup adds game-event listeners. Each client tick updates venom state, then symptom
 * audio, then hallucinations, and finally turns pending key presses into at most one keep-control
 * attempt sent to the server. Player clone and logout events clear the cached venom and audio
 * state so nothing carries over into the next session or life.
 */
package com.calribex.client;

import com.calribex.client.gui.VenomHudOverlay;
import com.calribex.client.particle.VenomParticle;
import com.calribex.client.render.KillerBeeModel;
import com.calribex.client.render.KillerBeeModelLayers;
import com.calribex.client.render.KillerBeeRenderer;
import com.calribex.core.ModEntities;
import com.calribex.core.ModParticles;
import com.calribex.network.ModNetworking;
import com.calribex.network.payload.KeepControlAttemptPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Restricted to the client distribution, so none of these registrations run on a dedicated server.
 */
@EventBusSubscriber(modid = "calribex", value = Dist.CLIENT)
public final class CalriBexClient {

    private CalriBexClient() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Per-tick client simulation and hallucinations.
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post tickEvent) -> onClientTick());
        // Camera/FOV effects.
        NeoForge.EVENT_BUS.addListener(CameraEffects::onComputeFov);
        NeoForge.EVENT_BUS.addListener(CameraEffects::onComputeCameraAngles);
        // Reset cached client state after respawn or a trip through the main menu.
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.Clone cloneEvent) -> resetClientState());
        // Logging out resets too, so the next world joined starts with no leftover venom or audio
        // countdowns.
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut logoutEvent) -> resetClientState());
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // The key must be registered here for consumeClick in onClientTick to ever report presses.
        event.register(KeyBindings.KEEP_CONTROL);
    }

    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The layer definition has to exist before the renderer registered below can bake the bee
        // model from KILLER_BEE.
        event.registerLayerDefinition(KillerBeeModelLayers.KILLER_BEE, KillerBeeModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.KILLER_BEE.get(), KillerBeeRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        // All three particle types share VenomParticle.Provider and differ only in the two numeric
        // arguments passed with the sprite set.
        event.registerSpriteSet(ModParticles.VENOM_STING.get(),
                sprites -> new VenomParticle.Provider(sprites, 0.5f, 12));
        event.registerSpriteSet(ModParticles.VENOM_DRIP.get(),
                sprites -> new VenomParticle.Provider(sprites, 0.4f, 24));
        event.registerSpriteSet(ModParticles.RAGE_AURA.get(),
                sprites -> new VenomParticle.Provider(sprites, 0.7f, 10));
    }

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Drawn above every other GUI layer under the calribex:venom_hud id.
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("calribex", "venom_hud"),
                new VenomHudOverlay());
    }

    /**
     * Shared by the clone and logout listeners; it clears both caches together so they never
     * disagree about the player's state.
     */
    private static void resetClientState() {
        ClientVenomState.reset();
        ClientSymptomAudio.reset();
    }

    private static void onClientTick() {
        Minecraft mc = Minecraft.getInstance();
        // With no player or level (menus, loading), nothing ticks at all, including audio and
        // hallucinations.
        if (mc.player == null || mc.level == null) {
            return;
        }
        // A dead player cannot answer an open keep-control window, so it is cancelled locally and
        // no attempt is sent.
        if (mc.player.isDeadOrDying() && ClientVenomState.isKeepControlActive()) {
            ClientVenomState.cancelKeepControl();
        }
        // Venom state ticks first, so the audio and hallucination ticks that read it see this
        // tick's values.
        ClientVenomState.tickClientOnly();
        ClientSymptomAudio.clientTick();
        HallucinationManager.clientTick();
        // Drain all queued presses so at most one attempt is sent per tick.
        boolean pressed = false;
        while (KeyBindings.KEEP_CONTROL.consumeClick()) {
            pressed = true;
        }
        // Presses made while any screen is open are still drained above but then discarded, as are
        // presses with no active window.
        if (pressed && mc.screen == null && ClientVenomState.isKeepControlActive()) {
            ModNetworking.sendToServer(new KeepControlAttemptPayload());
        }
    }
}

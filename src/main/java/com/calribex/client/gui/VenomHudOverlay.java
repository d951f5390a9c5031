package com.calribex.client.gui;

import com.calribex.attachment.VenomData;
import com.calribex.client.ClientVenomState;
import com.calribex.client.HallucinationManager;
import com.calribex.client.KeyBindings;
import com.calribex.config.CalriBexClientConfig;
import com.calribex.venom.KeepControlMath;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * The venom HUD, drawn above every other GUI layer: red tint and sting flash, the bee
 * silhouette hallucination, the breakdown, the four synced gauges and the Keep Control bar.
 * Only synced or client-side state is read; nothing here changes it.
 */
public class VenomHudOverlay implements LayeredDraw.Layer {

    // Gauges, stacked in the top-left corner.
    private static final int MARGIN = 6;
    private static final int LABEL_WIDTH = 40;
    private static final int GAUGE_WIDTH = 60;
    private static final int GAUGE_HEIGHT = 5;
    private static final int ROW_HEIGHT = 10;
    private static final int GAUGE_BACKGROUND = 0x80000000;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int VENOM_COLOR = 0xFF6BC23A;
    private static final int PAIN_COLOR = 0xFFD83A3A;
    private static final int PANIC_COLOR = 0xFFB050E0;
    private static final int CONTROL_COLOR = 0xFF4FA3E0;

    /**
     * Tint alpha at full pain and at a full flash, before intensity. The sum is capped so a sting
     * at high pain never hides the screen.
     */
    private static final float PAIN_TINT_ALPHA = 0.25f;
    private static final float FLASH_TINT_ALPHA = 0.45f;
    private static final float MAX_TINT_ALPHA = 0.6f;
    private static final int TINT_RGB = 0xB00000;

    // Keep Control bar, centred below the crosshair.
    private static final int BAR_WIDTH = 140;
    private static final int BAR_HEIGHT = 8;
    private static final int BAR_OFFSET_Y = 30;
    private static final int BAR_BACKGROUND = 0xC0202020;
    private static final int ZONE_COLOR = 0xFF3CC85A;
    private static final int MARKER_COLOR = 0xFFFFFFFF;
    private static final int SUCCESS_COLOR = 0xFF55FF55;
    private static final int FAIL_COLOR = 0xFFFF5555;

    private static final float BREAKDOWN_DARKEN_ALPHA = 0.5f;

    // Bee silhouette at the screen's centre; size in GUI pixels at scale 1.
    private static final int SILHOUETTE_SIZE = 48;
    private static final int SILHOUETTE_BODY_RGB = 0x1A1400;
    private static final int SILHOUETTE_STRIPE_RGB = 0x806000;
    private static final int SILHOUETTE_WING_RGB = 0xC8D0D8;

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) {
            return;
        }
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);
        float intensity = CalriBexClientConfig.EFFECT_INTENSITY.get().floatValue();
        int width = graphics.guiWidth();
        int height = graphics.guiHeight();

        // Back to front: full-screen washes first, text and bars on top.
        if (CalriBexClientConfig.RED_OVERLAY_ENABLED.get()) {
            float tint = ClientVenomState.smoothedPain() / VenomData.MAX * PAIN_TINT_ALPHA
                    + ClientVenomState.flash() * FLASH_TINT_ALPHA;
            float alpha = Math.min(MAX_TINT_ALPHA, tint * intensity);
            if (alpha > 0.0f) {
                graphics.fill(0, 0, width, height, argb(alpha, TINT_RGB));
            }
        }
        if (HallucinationManager.isSilhouetteFlickering()) {
            float alpha = Math.min(1.0f, HallucinationManager.silhouetteAlpha(partialTick) * intensity);
            renderSilhouette(graphics, width / 2, height / 2,
                    Math.round(SILHOUETTE_SIZE * HallucinationManager.silhouetteScale()), alpha);
        }
        if (ClientVenomState.isBreakdownActive()) {
            graphics.fill(0, 0, width, height, argb(BREAKDOWN_DARKEN_ALPHA * ClientVenomState.breakdownFade(), 0));
            graphics.drawCenteredString(mc.font, Component.translatable("hud.calribex.breakdown"),
                    width / 2, height / 2 - 20, FAIL_COLOR);
        }
        if (ClientVenomState.isEnvenomated() || ClientVenomState.isKeepControlActive()) {
            renderGauges(graphics, mc);
        }
        int barX = (width - BAR_WIDTH) / 2;
        int barY = height / 2 + BAR_OFFSET_Y;
        if (ClientVenomState.isKeepControlActive()) {
            renderKeepControlBar(graphics, mc, barX, barY);
        } else if (ClientVenomState.isResultShown()) {
            boolean success = ClientVenomState.resultSuccess();
            graphics.drawCenteredString(mc.font, Component.translatable(success
                            ? "hud.calribex.keep_control.success" : "hud.calribex.keep_control.fail"),
                    width / 2, barY, success ? SUCCESS_COLOR : FAIL_COLOR);
        }
    }

    private static void renderGauges(GuiGraphics graphics, Minecraft mc) {
        renderGauge(graphics, mc, 0, "hud.calribex.venom", ClientVenomState.venom(), VENOM_COLOR);
        renderGauge(graphics, mc, 1, "hud.calribex.pain", ClientVenomState.pain(), PAIN_COLOR);
        renderGauge(graphics, mc, 2, "hud.calribex.panic", ClientVenomState.panic(), PANIC_COLOR);
        renderGauge(graphics, mc, 3, "hud.calribex.control", ClientVenomState.control(), CONTROL_COLOR);
        graphics.drawString(mc.font, Component.translatable("hud.calribex.stings", ClientVenomState.stingCount()),
                MARGIN, MARGIN + 4 * ROW_HEIGHT, TEXT_COLOR);
    }

    /** One labelled gauge; values run 0 to 100. */
    private static void renderGauge(GuiGraphics graphics, Minecraft mc, int row, String key, float value, int color) {
        int y = MARGIN + row * ROW_HEIGHT;
        int x = MARGIN + LABEL_WIDTH;
        graphics.drawString(mc.font, Component.translatable(key), MARGIN, y, TEXT_COLOR);
        graphics.fill(x, y + 1, x + GAUGE_WIDTH, y + 1 + GAUGE_HEIGHT, GAUGE_BACKGROUND);
        int filled = Math.round(GAUGE_WIDTH * Mth.clamp(value / VenomData.MAX, 0.0f, 1.0f));
        if (filled > 0) {
            graphics.fill(x, y + 1, x + filled, y + 1 + GAUGE_HEIGHT, color);
        }
    }

    /**
     * The marker sweeps at the server's phase for the client's game time, so pressing while it
     * is inside the green zone is what the server will judge a hit.
     */
    private static void renderKeepControlBar(GuiGraphics graphics, Minecraft mc, int x, int y) {
        String key = KeyBindings.KEEP_CONTROL.getTranslatedKeyMessage().getString();
        graphics.drawCenteredString(mc.font, Component.translatable("hud.calribex.keep_control", key),
                x + BAR_WIDTH / 2, y - 11, TEXT_COLOR);
        graphics.fill(x - 1, y - 1, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, BAR_BACKGROUND);
        double zoneStart = ClientVenomState.zoneStart();
        int zoneX0 = x + (int) (zoneStart * BAR_WIDTH);
        int zoneX1 = x + (int) Math.ceil((zoneStart + ClientVenomState.zoneSize()) * BAR_WIDTH);
        graphics.fill(zoneX0, y, zoneX1, y + BAR_HEIGHT, ZONE_COLOR);
        double phase = KeepControlMath.phase(mc.level.getGameTime() - ClientVenomState.promptStartTick(),
                ClientVenomState.promptSpeed());
        int markerX = x + (int) (phase * BAR_WIDTH);
        graphics.fill(markerX - 1, y - 2, markerX + 1, y + BAR_HEIGHT + 2, MARKER_COLOR);
    }

    /** A flat bee: two wings above a dark body with two stripes, and a stinger to the right. */
    private static void renderSilhouette(GuiGraphics graphics, int cx, int cy, int size, float alpha) {
        int half = size / 2;
        int wingTop = cy - size * 11 / 20;
        graphics.fill(cx - half, wingTop, cx - size / 20, cy - size / 5, argb(alpha * 0.6f, SILHOUETTE_WING_RGB));
        graphics.fill(cx + size / 20, wingTop, cx + half, cy - size / 5, argb(alpha * 0.6f, SILHOUETTE_WING_RGB));
        graphics.fill(cx - half, cy - size / 5, cx + half, cy + size / 5, argb(alpha, SILHOUETTE_BODY_RGB));
        for (int stripe = -1; stripe <= 1; stripe += 2) {
            int sx = cx + stripe * size / 6;
            graphics.fill(sx - size / 20, cy - size / 5, sx + size / 20, cy + size / 5,
                    argb(alpha, SILHOUETTE_STRIPE_RGB));
        }
        graphics.fill(cx + half, cy - 1, cx + half + size / 8, cy + 1, argb(alpha, SILHOUETTE_BODY_RGB));
    }

    private static int argb(float alpha, int rgb) {
        return Math.round(Mth.clamp(alpha, 0.0f, 1.0f) * 255.0f) << 24 | rgb;
    }
}

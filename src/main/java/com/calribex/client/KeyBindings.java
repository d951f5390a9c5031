package com.calribex.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

/**
 * The mod's key mappings, registered in CalriBexClient.
 */
public final class KeyBindings {

    private KeyBindings() {
    }

    /** Answers the Keep Control prompt. R is left unbound by vanilla and sits beside WASD. */
    public static final KeyMapping KEEP_CONTROL = new KeyMapping(
            "key.calribex.keep_control",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_R,
            "key.categories.calribex");
}

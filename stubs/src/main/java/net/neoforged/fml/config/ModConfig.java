// Stand-in for FML's ModConfig.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec) {
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}

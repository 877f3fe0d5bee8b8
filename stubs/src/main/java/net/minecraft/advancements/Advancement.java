// Stand-in for Minecraft's Advancement: its criterion names, all required.
package net.minecraft.advancements;

import java.util.Set;

public record Advancement(Set<String> criteria) {}

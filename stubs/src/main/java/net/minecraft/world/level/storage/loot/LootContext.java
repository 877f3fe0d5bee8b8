// Stand-in for Minecraft's LootContext.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params = new HashMap<>();

    public LootContext(ServerLevel level) { this.level = level; }

    public <T> LootContext with(LootContextParam<T> param, T value) { if (value != null) params.put(param, value); return this; }
    public ServerLevel getLevel() { return level; }
    @SuppressWarnings("unchecked")
    public <T> T getOptional(LootContextParam<T> param) { return (T) params.get(param); }
}

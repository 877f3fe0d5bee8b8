// Stand-in for Minecraft's ClientAdvancements.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class ClientAdvancements {
    private final Map<Identifier, AdvancementHolder> known = new HashMap<>();

    /**
     * Filled directly here; the game fills it from server packets.
     */
    public void add(AdvancementHolder advancement) { known.put(advancement.id(), advancement); }
    public AdvancementHolder get(Identifier id) { return known.get(id); }
}

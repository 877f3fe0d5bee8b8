// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Only three of the game's many item tags.
 */
public final class ItemTags {
    private ItemTags() {}

    public static final TagKey<Item> AXES = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("axes"));
    public static final TagKey<Item> ARROWS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("arrows"));
    public static final TagKey<Item> SAPLINGS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("saplings"));
}
